/*
 * Unchecked exception with a fixed message, so callers need not declare it.
 */
package errors;

/** Thrown when the configured region has no service host. */
public class UnsupportedRegionException extends RuntimeException {
  public UnsupportedRegionException() {
    super("Unsupported region");
  }
}
