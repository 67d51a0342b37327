package com.taptap.sdk.achievement.ui

import android.widget.Toast
import com.taptap.sdk.achievement.bean.AchievementInfo
import com.taptap.sdk.kit.internal.TapTapKit

/** Tells the player an achievement was just unlocked. */
internal object AchievementToastManager {
    fun showToast(achievementInfo: AchievementInfo) {
        Toast.makeText(TapTapKit.context, achievementInfo.name, Toast.LENGTH_LONG).show()
    }
}
