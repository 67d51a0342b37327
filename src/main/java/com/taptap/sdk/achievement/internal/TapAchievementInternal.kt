package com.taptap.sdk.achievement.internal

import com.taptap.sdk.achievement.bean.AchievementInfo
import com.taptap.sdk.achievement.ui.AchievementToastManager
import com.taptap.sdk.initializer.api.model.RegionType
import com.taptap.sdk.kit.internal.logInfo
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.kit.internal.utils.NetworkUtil
import com.taptap.sdk.login.api.LoginService
import com.taptap.sdk.servicemanager.ServiceManager

/**
 * Checks run in order init, region, login. Only the first failure is reported, with code 80000,
 * 80001 or 80002, and the call returns false. An empty id is sent when no achievement applies.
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
 * False when the login service is not registered, no account is signed in, or the account has no
 * sdkToken.
 */
internal fun checkLogin(): Boolean =
    ServiceManager.getService(LoginService::class.java)?.currentTapAccount?.sdkToken != null

/**
 * Only the CN region passes.
 */
internal fun checkRegion(): Boolean = TapAchievementInternal.regionType == RegionType.CN

internal fun isNetworkAvailable(): Boolean {
    return NetworkUtil.isNetworkAvailable(TapTapKit.context)
}

internal fun testToast(achievementInfo: AchievementInfo) {
    AchievementToastManager.showToast(achievementInfo)
}
