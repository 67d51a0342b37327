package com.taptap.sdk.achievement

/**
 * 成就错误信息
 * 包含错误码和错误消息
 */
data class TapAchievementError(
    /**
     * 错误码
     * 标识错误类型
     */
    val errorCode: Int = -1,

    /**
     * 错误消息
     * 提供错误的详细描述
     */
    val errorMessage: String = "",
)
