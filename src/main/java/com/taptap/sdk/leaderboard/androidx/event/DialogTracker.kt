/*
 * Reports a dialog exposure event at most once until reset, and only while the host lifecycle is
 * resumed and the dialog is marked visible. Lifecycle callbacks set the resumed flag and
 * setDialogVisible sets the visible flag. Each change rechecks the condition. On the first match,
 * the builder configured through the chaining setters is built and submitted. reset, also run on
 * ON_DESTROY, clears all flags so exposure can be reported again.
 */
package com.taptap.sdk.leaderboard.androidx.event

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.taptap.sdk.leaderboard.event.DefaultTrackEvent

/**
 * 排行榜Dialog BI上报
 */
class DialogTracker(action: String) : LifecycleEventObserver {
    private val trackBuilder: DefaultTrackEvent.Builder = DefaultTrackEvent.Builder(action)

    private var isVisible = false
    private var isResumed = false
    private var hasReported = false

    fun objectType(objectType: String): DialogTracker {
        trackBuilder.objectType(objectType)
        return this
    }

    fun page(page: String): DialogTracker {
        trackBuilder.page(page)
        return this
    }

    fun putCtx(key: String, value: String): DialogTracker {
        trackBuilder.putCtx(key, value)
        return this
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                isResumed = true
                updateVisibilityAndReport()
            }
            Lifecycle.Event.ON_PAUSE -> {
                isResumed = false
                updateVisibilityAndReport()
            }
            Lifecycle.Event.ON_DESTROY -> reset()
            else -> {}
        }
    }

    fun reset() {
        hasReported = false
        isVisible = false
        isResumed = false
    }

    private fun updateVisibilityAndReport() {
        // Example: after ON_RESUME, setDialogVisible(true) reports. A later pause and resume does
        // not report again until reset clears hasReported.
        if (isResumed && isVisible && !hasReported) {
            reportDialogExposure()
            hasReported = true
        }
    }

    private fun reportDialogExposure() {
        trackBuilder.build().submit()
    }

    // 用于Dialog手动设置可见性的方法
    fun setDialogVisible(visible: Boolean) {
        // Repeating the current value is ignored and triggers no recheck.
        if (isVisible != visible) {
            isVisible = visible
            updateVisibilityAndReport()
        }
    }
}
