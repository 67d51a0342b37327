/*
 * Provides small helpers for hashing and for reading the device locale.
 */
package com.taptap.sdk.kit.internal.utils

import java.security.MessageDigest
import java.util.Locale

object CommonUtils {
    /** Lower-case hex MD5 of the bytes. */
    @JvmStatic
    fun getMD5(bytes: ByteArray): String =
        MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }

    /**
     * Returns the JVM default locale, which TapLocalizeUtil uses when the language is AUTO.
     */
    @JvmStatic
    fun getCurrentLocale(): Locale = Locale.getDefault()
}
