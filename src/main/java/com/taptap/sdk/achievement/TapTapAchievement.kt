/*
 * A public facade for achievements that passes every call on to TapAchievementInternal. The four
 * operations that act on achievements or their popups first run TapSdkChecker.checkInitialize. If
 * that check fails, they report error 80000 with the message "TapSDK is not initialized" through
 * notifyAchievementError and return without forwarding. Adding and removing callbacks skip that
 * check.
 */
package com.taptap.sdk.achievement

import com.taptap.sdk.achievement.internal.TapAchievementInternal
import com.taptap.sdk.initializer.api.check.TapSdkChecker

/**
 * TapTap 成就系统
 * 提供成就的解锁、递增、显示等功能
 */
object TapTapAchievement {

    /**
     * 显示成就界面
     * 在 Kotlin 中可以直接使用: TapTapAchievement.showAchievements()
     * 在 Java 中使用: TapTapAchievement.showAchievements()
     */
    @JvmStatic
    fun showAchievements() {
        // No achievement ID is sent with this error because the call is not about one achievement.
        if (!TapSdkChecker.checkInitialize()) {
            TapAchievementInternal.notifyAchievementError(
                errorCode = 80000,
                errorMessage = "TapSDK is not initialized"
            )
            return
        }
        TapAchievementInternal.showAchievements()
    }

    /**
     * 注册成就回调监听器
     * 接收成就操作的成功和失败回调
     *
     * @param callback 成就回调接口实现
     */
    @JvmStatic
    fun registerCallback(callback: TapAchievementCallback) {
        // This is not gated on initialization, so a callback can be added before the SDK is ready.
        TapAchievementInternal.registerAchievementCallback(callback)
    }

    /**
     * 取消注册成就回调监听器
     * 移除已注册的监听器
     *
     * @param callback 成就回调接口实现
     */
    @JvmStatic
    fun unregisterCallback(callback: TapAchievementCallback) {
        TapAchievementInternal.unregisterAchievementCallback(callback)
    }

    /**
     * 解锁成就
     * 将指定ID的成就标记为已完成
     *
     * @param achievementId 要解锁的成就ID
     */
    @JvmStatic
    fun unlock(achievementId: String) {
        // Here the ID is included so the failure can be matched to the achievement that was
        // requested.
        if (!TapSdkChecker.checkInitialize()) {
            TapAchievementInternal.notifyAchievementError(
                achievementId = achievementId,
                errorCode = 80000,
                errorMessage = "TapSDK is not initialized"
            )
            return
        }
        TapAchievementInternal.unlockAchievement(achievementId)
    }

    /**
     * 增加成就进度
     * 为指定ID的成就增加步骤数
     *
     * @param achievementId 要递增的成就ID
     * @param steps 增加的步骤数
     */
    @JvmStatic
    fun increment(achievementId: String, steps: Int = 0) {
        if (!TapSdkChecker.checkInitialize()) {
            TapAchievementInternal.notifyAchievementError(
                achievementId = achievementId,
                errorCode = 80000,
                errorMessage = "TapSDK is not initialized"
            )
            return
        }
        // Steps defaults to 0, so increment(id) forwards 0 steps to incrementSteps.
        TapAchievementInternal.incrementSteps(achievementId, steps)
    }

    /**
     * 设置成就弹窗是否启用
     *
     * @param enable true 启用弹窗提示，false 禁用弹窗提示
     */
    @JvmStatic
    fun setToastEnable(enable: Boolean) {
        // Like showAchievements, this error carries no achievement ID.
        if (!TapSdkChecker.checkInitialize()) {
            TapAchievementInternal.notifyAchievementError(
                errorCode = 80000,
                errorMessage = "TapSDK is not initialized"
            )
            return
        }
        TapAchievementInternal.setToastEnable(enable)
    }
}
