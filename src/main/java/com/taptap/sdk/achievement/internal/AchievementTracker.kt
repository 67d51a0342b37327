/*
 * Sends the achievement module's business logs through the OpenLogService registered in
 * ServiceManager; when none is registered, every track call does nothing.
 */
package com.taptap.sdk.achievement.internal

import com.taptap.sdk.common.services.OpenLogService
import com.taptap.sdk.servicemanager.ServiceManager

/** Business log of the achievement module. */
internal object AchievementTracker {
    /**
     * Looked up on the first track call, not when the object loads.
     */
    private val openlog by lazy {
        ServiceManager.getService(OpenLogService::class.java)?.obtainOpenlog("TapAchievement", "4.10.9")
    }

    fun trackInit() {
        openlog?.reportBusinessLog(null, "init", emptyMap())
    }

    fun trackAction(action: String, achievementId: String, sessionId: String) {
        openlog?.reportBusinessLog(null, action, mapOf("achievement_id" to achievementId, "session_id" to sessionId))
    }
}
