/*
 * Serializable request body pairing an achievement id with a step count.
 */
package com.taptap.sdk.achievement.internal

import kotlinx.serialization.Serializable

@Serializable
internal data class AchievementIncrementRequest(
    val achievement_id: String,
    val steps: Int
)
