/*
 * AchievementToastManager implements this to start its next queued toast.
 */
package com.taptap.sdk.achievement.ui

/** Told when a toast finished its cycle, so the next one may start. */
internal interface ToastCallback {
    fun onAnimEnd()
}
