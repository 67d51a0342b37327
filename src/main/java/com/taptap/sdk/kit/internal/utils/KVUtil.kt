/*
 * Stores strings in private shared-preference files named by prefix plus name.
 */
package com.taptap.sdk.kit.internal.utils

import android.content.Context
import android.content.SharedPreferences
import com.taptap.sdk.kit.internal.TapTapKit

/** Key-value store in shared preferences; each name prefix gets its own file. */
object KVUtil {
    private const val FILE_PREFIX = "tap_sdk_kv_"

    /**
     * The default empty name maps every call without a name to the single file "tap_sdk_kv_"; each
     * other name gets its own file.
     */
    private fun prefs(name: String): SharedPreferences =
        TapTapKit.context.getSharedPreferences(FILE_PREFIX + name, Context.MODE_PRIVATE)

    @JvmStatic
    @JvmOverloads
    fun getString(key: String, name: String = ""): String? = prefs(name).getString(key, null)

    @JvmStatic
    @JvmOverloads
    fun putString(key: String, value: String?, name: String = "") {
        // apply writes to disk in the background, but a getString in the same process sees the new
        // value at once; a null value removes the key.
        prefs(name).edit().putString(key, value).apply()
    }

    @JvmStatic
    @JvmOverloads
    fun remove(key: String, name: String = "") {
        prefs(name).edit().remove(key).apply()
    }
}
