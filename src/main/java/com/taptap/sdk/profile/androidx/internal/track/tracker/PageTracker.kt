/*
 * Records page views and how long each one lasts, as a LifecycleEventObserver. A session runs only
 * while three flags are true: lifecycle resumed, fragment visible and app in foreground. Lifecycle
 * events and setFragmentVisible update these flags and then call updateTrackingState. That method
 * emits "page_view" when a session starts and "pageTime" with the elapsed milliseconds when it
 * stops. isFirstShown stays true until the first session stops, so every event up to then carries
 * is_resume "0" and later ones carry "1".
 */
package com.taptap.sdk.profile.androidx.internal.track.tracker

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.taptap.sdk.kit.internal.time.TapTime
import com.taptap.sdk.profile.internal.track.event.DefaultTrackEvent

/**
 * is_resume:
 * 0: resume by open app or create fragment
 * 1: resume by foreground or show
 */
internal class PageTracker(
    private val page: String,
    private val ctxMap: Map<String, String> = mutableMapOf()
) : LifecycleEventObserver {

    private var isTracking = false
    private var isResumed = false
    private var isFragmentVisible = true
    private var isAppInForeground = true
    private var isFirstShown = true

    private var startTimeMillis = 0L

    private fun reportExposure() {
        // With an empty page no event is sent, but the timing state still changes.
        if (page.isNotEmpty()) {
            val builder = DefaultTrackEvent.Builder("page_view").page(page)
            ctxMap.forEach { builder.putCtx(it.key, it.value) }

            // is_resume:
            // 0: open app or create fragment
            // 1: resume by foreground or show
            builder.putCtx("is_resume", if (isFirstShown) "0" else "1")

            builder.build().submit()
        }
    }

    private fun reportSessionDuration(duration: Long) {
        if (page.isNotEmpty()) {
            val builder = DefaultTrackEvent.Builder("pageTime").page(page)
            ctxMap.forEach { builder.putCtx(it.key, it.value) }

            // Example: a session started at 1000 and stopped at 4500 sends "3500".
            builder.putArgs("page_duration", duration.toString())

            // is_resume:
            // 0: open app or create fragment
            // 1: resume by foreground or show
            builder.putCtx("is_resume", if (isFirstShown) "0" else "1")

            builder.build().submit()
        }
    }

    private fun startTracking() {
        isTracking = true
        startTimeMillis = TapTime.currentTimeInMillis
    }

    /**
     * Reports the duration before clearing isFirstShown, so the first pageTime event still carries
     * is_resume "0".
     */
    private fun stopTracking() {
        if (isTracking) {
            isTracking = false
            reportSessionDuration(TapTime.currentTimeInMillis - startTimeMillis)
            if (isFirstShown) {
                isFirstShown = false
            }
        }
    }

    private fun updateTrackingState() {
        // 检查所有条件是否满足：恢复状态 && 片段可见 && 应用在前台
        val shouldTrack = isResumed && isFragmentVisible && isAppInForeground

        when {
            shouldTrack && !isTracking -> {
                // 所有条件满足且未在跟踪，开始跟踪并上报曝光
                startTracking()
                reportExposure()
            }

            !shouldTrack && isTracking -> {
                // 有条件不满足且正在跟踪，停止跟踪
                stopTracking()
            }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // When the fragment is hidden, the flag is still recorded, so a later
            // setFragmentVisible(true) starts tracking if the page is resumed.
            Lifecycle.Event.ON_RESUME -> {
                isResumed = true
                if (isFragmentVisible) updateTrackingState()
            }

            Lifecycle.Event.ON_PAUSE -> {
                isResumed = false
                if (isFragmentVisible) updateTrackingState()
            }

            // Ends any open session but leaves isResumed as it was.
            Lifecycle.Event.ON_DESTROY -> {
                if (isTracking) {
                    stopTracking()
                }
            }

            else -> {}
        }
    }

    fun reset() {
        if (isTracking) stopTracking()
    }

    /**
     * Ignores repeated values, so calling it twice does not restart a session or send a second
     * exposure.
     */
    fun setFragmentVisible(visible: Boolean) {
        if (isFragmentVisible != visible) {
            isFragmentVisible = visible
            updateTrackingState()
        }
    }
}
