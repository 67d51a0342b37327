package function;

import android.graphics.drawable.Drawable;

/** Creates the drawable of one state of a state list. */
public interface StateBlock {
  Drawable create();
}
