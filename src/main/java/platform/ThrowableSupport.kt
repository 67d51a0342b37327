/*
 * Attaches one exception to another as suppressed through a reflective call and swallows any
 * Throwable from it, so suppress never throws. The class is open, so the method can be overridden.
 */
package platform

/**
 * Adds a suppressed exception to a cause. Where the runtime lacks Throwable.addSuppressed the call
 * is looked up by reflection, and it is dropped when that fails too.
 */
open class ThrowableSupport {
    open fun suppress(cause: Throwable, exception: Throwable) {
        try {
            Throwable::class.java.getMethod("addSuppressed", Throwable::class.java).invoke(cause, exception)
        } catch (_: Throwable) {
        }
    }
}
