/*
 * Serializable record of one local achievement entry; the defaults let decoding succeed when keys
 * are missing.
 */
package com.taptap.sdk.achievement.internal

import kotlinx.serialization.Serializable

@Serializable
internal
data class AchievementLocalData(
    val achievementId: String = "",
    val achievementType: Int = -1,
    val steps: Int = -1,
    val timestamp: Long = 0,
    val sessionId: String = ""
)
