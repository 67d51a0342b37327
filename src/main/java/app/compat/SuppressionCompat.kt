/*
 * Attaches one throwable to another as suppressed. It calls Throwable.addSuppressed directly when
 * the detected SDK level allows it, and otherwise falls back to the ThrowableSupport base
 * implementation.
 */
package app.compat

import platform.ThrowableSupport

internal open class SuppressionCompat : ThrowableSupport() {

    override fun suppress(cause: Throwable, exception: Throwable) {
        // Android supports Throwable.addSuppressed from API 19
        if (isSdkAtLeast(19)) {
            cause.addSuppressed(exception)
        } else {
            super.suppress(cause, exception)
        }
    }

    private fun isSdkAtLeast(sdk: Int): Boolean {
        val sdkVersion = SdkVersionHolder.sdkVersion
        // A missing or non-positive level counts as supported, so on a plain JVM the direct call
        // is used.
        return sdkVersion == null || sdkVersion >= sdk
    }

    // Android SDK level read by reflection; null when not running on Android
    private object SdkVersionHolder {
        val sdkVersion: Int? = try {
            Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")[null]
                .let { if (it is Int) it else null }
        } catch (_: Throwable) {
            null
        }?.takeIf { it > 0 }
    }
}
