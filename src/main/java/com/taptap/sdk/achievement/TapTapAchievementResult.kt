package com.taptap.sdk.achievement

/**
 * 成就操作结果
 * 包含成就ID、名称、类型和进度信息
 */
data class TapTapAchievementResult(
    /**
     * 成就ID
     * 唯一标识一个成就
     */
    val achievementId: String,

    /**
     * 成就名称
     * 成就的显示名称
     */
    val achievementName: String,

    /**
     * 成就类型
     * 成就的类别
     */
    val achievementType: TapTapAchievementType = TapTapAchievementType.NORMAL,

    /**
     * 当前步骤数
     * 当前成就完成的进度
     */
    val currentSteps: Long = 0,
)
