package com.taptap.sdk.achievement

/**
 * 成就回调接口
 * 用于接收成就服务的结果回调
 */
interface TapAchievementCallback {
    /**
     * 成就操作成功回调
     *
     * @param code 成功码
     * @param result 操作结果信息，包含成就ID、名称、类型和进度
     */
    fun onAchievementSuccess(code: Int, result: TapTapAchievementResult? = null)

    /**
     * 成就操作失败回调
     *
     * @param achievementId 成就ID，如果是全局操作可以为空
     * @param errorCode 错误码
     * @param errorMessage 错误消息
     */
    fun onAchievementFailure(
        achievementId: String = "",
        errorCode: Int,
        errorMessage: String,
    )
}
