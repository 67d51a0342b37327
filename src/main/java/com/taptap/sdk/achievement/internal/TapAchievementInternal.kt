/*
 * Runs the achievement actions. Each unlock or increment passes checkActionValid, stores a local
 * record under a new session id, then hands that id to upload inside runAsync. upload picks unlock
 * or increment by whether steps is null. It removes or keeps the record, then posts success or
 * error to the registered callbacks through dispatchMain, with a toast for newly unlocked
 * achievements. tryUploadLocalData replays kept records through the same upload path.
 * getAchievementUrl caches the list page address in pageUrl.
 */
package com.taptap.sdk.achievement.internal

import com.taptap.sdk.achievement.bean.AchievementInfo
import com.taptap.sdk.achievement.ui.AchievementToastManager
import com.taptap.sdk.initializer.api.model.RegionType
import com.taptap.sdk.initializer.api.service.InitializerService
import com.taptap.sdk.kit.internal.logInfo
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.kit.internal.utils.NetworkUtil
import com.taptap.sdk.login.api.LoginService
import com.taptap.sdk.servicemanager.ServiceManager
import android.content.Intent
import android.net.Uri
import com.taptap.sdk.achievement.TapAchievementCallback
import com.taptap.sdk.achievement.TapTapAchievementResult
import com.taptap.sdk.achievement.TapTapAchievementType
import com.taptap.sdk.achievement.extensions.dispatchMain
import com.taptap.sdk.achievement.extensions.runAsync
import com.taptap.sdk.common.network.throwable.TapNetworkException
import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.extensions.generateSessionId
import com.taptap.sdk.kit.internal.json.TapJson
import kotlinx.coroutines.runBlocking
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Runs the checks in a fixed order (init, region, login) and stops at the first failure, so only
 * one error reaches the callbacks; e.g. with no init and no login, only code 80000 is reported.
 * The id is passed on so callbacks can tell which action was refused.
 */
internal fun checkActionValid(achievementId: String = ""): Boolean {
    if (!checkInit()) {
        logInfo("checkActionValid fail, need initialize first")
        TapAchievementInternal.notifyAchievementError(
            achievementId, 80000, "Currently not initialized, please initialize first."
        )
        return false
    }
    if (!checkRegion()) {
        logInfo("checkActionValid fail, region not supported")
        TapAchievementInternal.notifyAchievementError(
            achievementId,
            80001,
            "Current RegionType not supported, only support TapTapRegionType.CN"
        )
        return false
    }
    if (!checkLogin()) {
        logInfo("checkActionValid fail, need login first")
        TapAchievementInternal.notifyAchievementError(
            achievementId,
            80002,
            "Currently not logged in, please login first."
        )
        return false
    }

    return true
}

internal fun checkInit(): Boolean = TapAchievementInternal.isInitialized()

/**
 * Counts as logged in only when a LoginService is registered, has a current account and that
 * account has a non-null sdkToken; a missing service counts as logged out.
 */
internal fun checkLogin(): Boolean =
    ServiceManager.getService(LoginService::class.java)?.currentTapAccount?.sdkToken != null

/**
 * Only RegionType.CN passes, and regionType starts as CN.
 */
internal fun checkRegion(): Boolean = TapAchievementInternal.regionType == RegionType.CN

internal fun isNetworkAvailable(): Boolean {
    return NetworkUtil.isNetworkAvailable(TapTapKit.context)
}

internal fun testToast(achievementInfo: AchievementInfo) {
    AchievementToastManager.showToast(achievementInfo)
}

/**
 * Achievement state and calls. Each unlock or increment is first stored as a local record, then
 * uploaded; the record is dropped once the service answers, and kept for the next upload round
 * (at init) when the failure may pass on retry.
 */
internal object TapAchievementInternal : InitializerService {
    private const val TAG = "TapAchievement"
    /**
     * Passed to onAchievementSuccess so a callback can tell an unlock result from an increment
     * result.
     */
    const val CODE_UNLOCK = 1
    const val CODE_INCREMENT = 2
    /**
     * Reported by errorOf for any failure that is not a TapNetworkException, since only that type
     * carries its own code.
     */
    const val ERROR_NETWORK = 80010

    /**
     * Volatile so a value written on one thread is seen by checkInit on another.
     */
    @Volatile
    var initialized = false
    var regionType: RegionType = RegionType.CN
    var clientId: String = ""
    var clientToken: String = ""
    /**
     * The setter gets its own JVM name because its default name would clash with
     * setToastEnable(Boolean) below; upload reads it on the main thread before showing a toast.
     */
    @Volatile
    @set:JvmName("updateToastEnable")
    var toastEnable = true

    /**
     * Copy-on-write lets the notify methods iterate while other threads register or unregister,
     * and addIfAbsent keeps a callback from being added and notified twice.
     */
    private val callbacks = CopyOnWriteArrayList<TapAchievementCallback>()

    fun isInitialized(): Boolean = initialized

    fun registerAchievementCallback(callback: TapAchievementCallback) {
        callbacks.addIfAbsent(callback)
    }

    fun unregisterAchievementCallback(callback: TapAchievementCallback) {
        callbacks.remove(callback)
    }

    /**
     * Every registered callback gets the error; with none registered nothing is delivered.
     */
    fun notifyAchievementError(achievementId: String = "", errorCode: Int, errorMessage: String) {
        callbacks.forEach { it.onAchievementFailure(achievementId, errorCode, errorMessage) }
    }

    /**
     * Converts the service's type value through TapTapAchievementType.fromValue and reports it
     * with the id, name and current step count.
     */
    private fun notifySuccess(code: Int, info: AchievementInfo) {
        val result = TapTapAchievementResult(
            info.id, info.name, TapTapAchievementType.fromValue(info.type), info.currentSteps
        )
        callbacks.forEach { it.onAchievementSuccess(code, result) }
    }

    fun setToastEnable(enable: Boolean) {
        toastEnable = enable
    }

    fun unlockAchievement(achievementId: String) {
        if (!checkActionValid(achievementId)) return
        // The session id keys the local record, so upload or tryUploadLocalData can later remove
        // exactly this record.
        val sessionId = generateSessionId()
        // Saving before the upload starts means a failed upload still leaves a record for
        // tryUploadLocalData to resend.
        AchievementDataStore.saveUnlockData(achievementId, sessionId)
        AchievementTracker.trackAction("unlock", achievementId, sessionId)
        runAsync { upload(sessionId, achievementId, null) }
    }

    fun incrementSteps(achievementId: String, steps: Int) {
        if (!checkActionValid(achievementId)) return
        val sessionId = generateSessionId()
        AchievementDataStore.saveIncrementData(achievementId, steps, sessionId)
        AchievementTracker.trackAction("increment", achievementId, sessionId)
        runAsync { upload(sessionId, achievementId, steps) }
    }

    /** Opens the player's achievement list page. */
    fun showAchievements() {
        if (!checkActionValid()) return
        runAsync {
            try {
                // Asks the service on every call instead of reusing pageUrl.
                val url = netApi.listPageUrl().url
                // Starting the activity and notifying callbacks are both posted through
                // dispatchMain; FLAG_ACTIVITY_NEW_TASK lets the start work from a context that may
                // not be an Activity.
                dispatchMain {
                    TapTapKit.context.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                }
            } catch (e: Exception) {
                TapLogger.loge(TAG, "showAchievements failed", e)
                val (code, msg) = errorOf(e)
                dispatchMain { notifyAchievementError(errorCode = code, errorMessage = msg) }
            }
        }
    }

    /**
     * Cached list page address, volatile so a value cached on one thread is read by others.
     */
    @Volatile
    private var pageUrl: String? = null

    /**
     * The list page address that the show action opens, asked of the service on first use (the
     * caller waits for it) and kept; one address serves every kind of page.
     */
    override fun getAchievementUrl(type: String): String? = pageUrl ?: try {
        // runBlocking makes the caller wait for the request. An empty address becomes null and,
        // like a failure, is not cached, so the next call asks again.
        runBlocking { netApi.listPageUrl().url }.ifEmpty { null }?.also { pageUrl = it }
    } catch (e: Exception) {
        TapLogger.loge(TAG, "getAchievementUrl failed", e)
        null
    }

    /** Uploads the records earlier calls left behind, unlocks first. */
    suspend fun tryUploadLocalData() {
        // Replays need login and region CN but skip checkActionValid, so a skipped replay raises
        // no error callback.
        if (!checkLogin() || !checkRegion()) return
        for ((store, steps) in listOf(
            AchievementDataStore.getLocalUnlockData() to false,
            AchievementDataStore.getLocalIncrementData() to true
        )) {
            store ?: continue
            // Keys are copied first because each upload may remove its entry from the store while
            // the loop runs.
            for (sessionId in store.keys().asSequence().toList()) {
                val record = try {
                    TapJson.json.decodeFromString(AchievementLocalData.serializer(), store.getString(sessionId))
                } catch (e: Exception) {
                    // A record that cannot be decoded would fail every round, so it is removed
                    // from the store it came from.
                    TapLogger.loge(TAG, "dropping unreadable record $sessionId", e)
                    if (steps) AchievementDataStore.removeIncrementData(sessionId)
                    else AchievementDataStore.removeUnlockData(sessionId)
                    continue
                }
                // Uploads run one after another, each awaiting the service. Steps are only read
                // from increment records.
                upload(sessionId, record.achievementId, if (steps) record.steps else null)
            }
        }
    }

    /** Unlock when steps is null, else increment by steps. */
    private suspend fun upload(sessionId: String, achievementId: String, steps: Int?) {
        try {
            // e.g. steps = 3 sends AchievementIncrementRequest(id, 3) and reports CODE_INCREMENT;
            // null sends an unlock and reports CODE_UNLOCK.
            val info = if (steps == null) {
                netApi.unlock(AchievementRequest(achievementId))
            } else {
                netApi.increment(AchievementIncrementRequest(achievementId, steps))
            }
            // The record is removed as soon as the service answers, before results are posted.
            removeRecord(sessionId, steps != null)
            dispatchMain {
                notifySuccess(if (steps == null) CODE_UNLOCK else CODE_INCREMENT, info)
                if (toastEnable && info.newlyUnlocked) AchievementToastManager.showToast(info)
            }
        } catch (e: Exception) {
            TapLogger.loge(TAG, "upload $achievementId failed", e)
            // Non-network errors and retryable network errors keep the record. A network error
            // judged not retryable drops it, because it would fail again on replay.
            val keep = e !is TapNetworkException || e.isRetryableAchievementUpload()
            if (!keep) removeRecord(sessionId, steps != null)
            val (code, msg) = errorOf(e)
            // The error is reported whether the record was kept or dropped.
            dispatchMain { notifyAchievementError(achievementId, code, msg) }
        }
    }

    private fun removeRecord(sessionId: String, increment: Boolean) {
        if (increment) AchievementDataStore.removeIncrementData(sessionId)
        else AchievementDataStore.removeUnlockData(sessionId)
    }

    /**
     * e.g. a TapNetworkException reports its err code and msg; an exception with no message
     * reports ERROR_NETWORK with its toString().
     */
    private fun errorOf(e: Exception): Pair<Int, String> =
        if (e is TapNetworkException) e.err.code to e.err.msg else ERROR_NETWORK to (e.message ?: e.toString())
}
