/*
 * Upload request body; the snake_case property name is used as the JSON key.
 */
package com.taptap.sdk.achievement.internal

import kotlinx.serialization.Serializable

/**
 * 成就上传请求数据
 */
@Serializable
internal
data class AchievementRequest(
    val achievement_id : String
)
