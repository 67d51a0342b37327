/*
 * Queues unlocked achievements and shows them one at a time, each in its own AchievementToastView
 * held by a long toast at the top centre. The view reports the end of its cycle through onAnimEnd,
 * which takes the next queued item. An empty queue clears current, so the next showToast starts at
 * once. For example, if A, B and C arrive together, A shows first, B follows the end of A and C
 * follows the end of B.
 */
package com.taptap.sdk.achievement.ui

import android.view.Gravity
import android.widget.Toast
import com.taptap.sdk.achievement.bean.AchievementInfo
import com.taptap.sdk.kit.internal.TapTapKit

/**
 * Tells the player an achievement was just unlocked, one AchievementToastView at a time: unlocks
 * that arrive while one shows wait in order until its cycle ends. Called on the main thread.
 */
internal object AchievementToastManager : ToastCallback {
    private val pending = ArrayDeque<AchievementInfo>()
    private var current: AchievementToastView? = null

    fun showToast(achievementInfo: AchievementInfo) {
        pending.addLast(achievementInfo)
        if (current?.isShowing != true) showNext()
    }

    override fun onAnimEnd() {
        showNext()
    }

    @Suppress("DEPRECATION")
    private fun showNext() {
        val info = pending.removeFirstOrNull() ?: run {
            current = null
            return
        }
        val view = AchievementToastView(TapTapKit.context).also { it.setToastCallback(this) }
        current = view
        // A toast window holds the view; its long duration outlasts one cycle of the view.
        Toast(TapTapKit.context).apply {
            setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, 0)
            duration = Toast.LENGTH_LONG
            this.view = view
        }.show()
        view.showNext(info)
    }
}
