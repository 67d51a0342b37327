package com.taptap.sdk.achievement.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** An achievement as the service returns it after an unlock or increment. */
@Serializable
data class AchievementInfo(
    @SerialName("achievement_id") val id: String = "",
    val name: String = "",
    val type: Int = 0,
    @SerialName("current_steps") val currentSteps: Long = 0,
    /** True when this call completed the achievement (the toast is shown only then). */
    @SerialName("newly_unlocked") val newlyUnlocked: Boolean = false,
)
