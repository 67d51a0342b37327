package collections;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** Small collection helpers for generated start-up task tables. */
public final class CollectionUtils {
  private CollectionUtils() {
  }

  /** A set of the given items in their given order; null gives an empty set. */
  public static <T> Set<T> toSet(T[] items) {
    Set<T> set = new LinkedHashSet<>();
    if (items != null) {
      Collections.addAll(set, items);
    }
    return set;
  }
}
