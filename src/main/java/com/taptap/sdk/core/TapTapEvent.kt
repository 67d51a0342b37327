/*
 * Each call builds an EventRecord on the caller's thread with the current user id, device id and
 * time. It then posts the record from one background thread, so events leave in call order. The
 * user id is kept in KV storage: start restores it during init, and setUserId or clearUser change
 * it.
 */
package com.taptap.sdk.core

import android.content.Context
import com.taptap.sdk.common.network.provideRetrofit
import com.taptap.sdk.db.internal.EventApi
import com.taptap.sdk.db.internal.EventRecord
import com.taptap.sdk.initializer.api.check.TapSdkChecker
import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.TapSDKHost
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.kit.internal.identifier.TapIdentifierUtil
import com.taptap.sdk.kit.internal.time.TapTime
import com.taptap.sdk.kit.internal.utils.KVUtil
import com.taptap.sdk.kit.internal.json.TapJson
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import org.json.JSONObject
import java.util.concurrent.Executors

/** Game events and the user they belong to, sent to the event collection service in call order. */
object TapTapEvent {
    private const val TAG = "TapEvent"
    private const val KEY_USER_ID = "event_user_id"

    /**
     * A single thread keeps sends in order and off the caller's thread.
     */
    private val executor = Executors.newSingleThreadExecutor { Thread(it, "tap_event") }
    private val api: EventApi by lazy {
        provideRetrofit("https://${TapSDKHost.INSTANCE.apiHost}").create(EventApi::class.java)
    }

    /**
     * Written by the API methods and read while building records; volatile, so a write on one
     * thread is seen by the next send on another.
     */
    @Volatile
    private var userId: String? = null

    internal fun start(context: Context) {
        userId = KVUtil.getString(KEY_USER_ID)
    }

    /** Sends a game event with its properties. */
    @JvmStatic
    fun logEvent(name: String, properties: JSONObject?) {
        // Before init, the event is dropped after a warning.
        if (!TapSdkChecker.checkInitialize()) return
        send("track", name, properties)
    }

    /** Sets the user later events belong to, and sends a login event for that user. */
    @JvmStatic
    fun setUserId(userId: String, properties: JSONObject?) {
        if (!TapSdkChecker.checkInitialize()) return
        // Set before sending, so the login event already carries the new user id.
        this.userId = userId
        KVUtil.putString(KEY_USER_ID, userId)
        send("user", "user_login", properties)
    }

    /** Later events belong to no user. */
    @JvmStatic
    fun clearUser() {
        if (!TapSdkChecker.checkInitialize()) return
        userId = null
        KVUtil.remove(KEY_USER_ID)
    }

    private fun send(type: String, name: String, properties: JSONObject?) {
        // Org.json properties are turned into a kotlinx JsonObject through their JSON text; null
        // properties send an empty object.
        val record = EventRecord(
            clientId = TapTapKit.clientId,
            deviceId = TapIdentifierUtil.getDeviceId(TapTapKit.context).orEmpty(),
            userId = userId,
            type = type,
            name = name,
            properties = properties?.let { TapJson.json.parseToJsonElement(it.toString()).jsonObject }
                ?: JsonObject(emptyMap()),
            gameVersion = TapTapKit.gameVersion,
            time = TapTime.currentTimeInMillis,
        )
        executor.execute {
            try {
                // Exceptions are logged and the event is dropped; nothing is retried.
                api.send(record).execute()
            } catch (e: Exception) {
                TapLogger.loge(TAG, "send event $name failed", e)
            }
        }
    }
}
