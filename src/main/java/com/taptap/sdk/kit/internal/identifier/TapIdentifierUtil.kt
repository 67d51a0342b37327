/*
 * Keeps one random device id per install: it is created on the first call and then read back from
 * KVUtil.
 */
package com.taptap.sdk.kit.internal.identifier

import android.content.Context
import com.taptap.sdk.kit.internal.utils.KVUtil
import java.util.UUID

/** The install's device id: made once, kept in the key-value store. */
object TapIdentifierUtil {
    private const val KEY_DEVICE_ID = "gid_device_id"

    @JvmStatic
    @Synchronized
    fun getDeviceId(context: Context): String? {
        // @Synchronized keeps two threads from both missing the key and storing different ids.
        KVUtil.getString(KEY_DEVICE_ID)?.let { return it }
        val id = UUID.randomUUID().toString()
        KVUtil.putString(KEY_DEVICE_ID, id)
        return id
    }
}
