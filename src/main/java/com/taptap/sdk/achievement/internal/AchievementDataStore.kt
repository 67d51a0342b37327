/*
 * Keeps pending achievement increments and unlocks in key-value storage, one store per logged-in
 * account. Each kind sits under its own key as a JSON object that maps a session id to an
 * AchievementLocalData record serialized as a string. The store name comes from getSPName of the
 * current account's openId, so with no account every call does nothing and the reads return null.
 * The save and remove methods are @Synchronized, so their read-modify-write cycles on the whole
 * object never interleave with each other.
 */
package com.taptap.sdk.achievement.internal

import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.kit.internal.utils.KVUtil
import com.taptap.sdk.login.api.LoginService
import com.taptap.sdk.servicemanager.ServiceManager
import kotlinx.serialization.encodeToString
import org.json.JSONObject

internal object AchievementDataStore {

    private const val SP_KEY_INCREMENT = "achv_increment"
    private const val SP_KEY_UNLOCK = "achv_unlock"

    /**
     * Resolved on first use; if the service lookup yields null, the cast throws at that point.
     */
    private val loginService by lazy {
        ServiceManager.getService(LoginService::class.java) as LoginService
    }

    fun getLocalIncrementData(): JSONObject? {
        var json: JSONObject? = null
        // Inside apply, this is the openId, so the store name is tied to the account. Malformed
        // stored text makes the JSONObject constructor throw.
        loginService.getCurrentTapAccount()?.openId?.apply {
            val str = KVUtil.getString(SP_KEY_INCREMENT, getSPName(this))
            if (str != null) {
                json = JSONObject(str)
            }
        }

        return json

    }

    /**
     * Works like getLocalIncrementData but reads the unlock key.
     */
    fun getLocalUnlockData(): JSONObject? {
        var json: JSONObject? = null
        loginService.getCurrentTapAccount()?.openId?.apply {
            val str = KVUtil.getString(SP_KEY_UNLOCK, getSPName(this))
            if (str != null) {
                json = JSONObject(str)
            }
        }

        return json
    }

    @Synchronized
    fun removeIncrementData(sessionId: String) {
        loginService.getCurrentTapAccount()?.openId?.apply {
            val str = KVUtil.getString(SP_KEY_INCREMENT, getSPName(this))
            if (str != null) {
                val json = JSONObject(str)
                // Removing an absent session id changes nothing, yet the object is still written
                // back.
                json.remove(sessionId)
                KVUtil.putString(SP_KEY_INCREMENT, json.toString(), getSPName(this))
            }
        }
    }

    @Synchronized
    fun removeUnlockData(sessionId: String) {
        loginService.getCurrentTapAccount()?.openId?.apply {
            val str = KVUtil.getString(SP_KEY_UNLOCK, getSPName(this))
            if (str != null) {
                val json = JSONObject(str)
                json.remove(sessionId)
                KVUtil.putString(SP_KEY_UNLOCK, json.toString(), getSPName(this))
            }
        }
    }

    @Synchronized
    fun saveIncrementData(achievementId: String, step: Int, sessionId: String) {
        loginService.getCurrentTapAccount()?.openId?.apply {
            val str = KVUtil.getString(SP_KEY_INCREMENT, getSPName(this))
            // The first save for an account starts from an empty object.
            val json = if (str != null) {
                JSONObject(str)
            } else {
                JSONObject()
            }
            // The timestamp records when this save ran, not when the achievement event happened.
            val data = AchievementLocalData(
                achievementId = achievementId,
                steps = step,
                timestamp = System.currentTimeMillis(),
                sessionId = sessionId
            )
            val jsonStr = try {
                TapJson.json.encodeToString(data)
            } catch (e: Exception) {
                TapLogger.loge("TapJson", throwable = e)
                null
            }
            // put replaces any entry with the same session id, so each session keeps only its
            // latest record. The value is a JSON string nested in the object, so readers must
            // parse it a second time. If encoding failed, a fixed placeholder string is stored in
            // its place.
            json.put(sessionId, jsonStr ?: "json convert error")
            KVUtil.putString(SP_KEY_INCREMENT, json.toString(), getSPName(this))
        }
    }

    @Synchronized
    fun saveUnlockData(achievementId: String, sessionId: String) {
        loginService.getCurrentTapAccount()?.openId?.apply {
            val str = KVUtil.getString(SP_KEY_UNLOCK, getSPName(this))
            val json = if (str != null) {
                JSONObject(str)
            } else {
                JSONObject()
            }
            // steps is not passed, so it keeps the default declared on AchievementLocalData.
            val data = AchievementLocalData(
                achievementId = achievementId,
                timestamp = System.currentTimeMillis(),
                sessionId = sessionId
            )
            val jsonStr = try {
                TapJson.json.encodeToString(data)
            } catch (e: Exception) {
                TapLogger.loge("TapJson", throwable = e)
                null
            }
            json.put(sessionId, jsonStr ?: "json convert error")
            KVUtil.putString(SP_KEY_UNLOCK, json.toString(), getSPName(this))
        }
    }
}
