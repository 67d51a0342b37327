/*
 * Watches one view and sends a single "view" exposure event the first time it becomes visible on
 * screen. The event carries the page, object type and the context and extra maps. A caller must
 * poll checkVisibilityAndReport, for example on scroll or layout changes, because nothing here
 * listens to the view. After one report, polling does nothing until reset.
 */
package com.taptap.sdk.profile.androidx.internal.track.tracker

import android.graphics.Rect
import android.view.View
import com.taptap.sdk.profile.internal.track.event.DefaultTrackEvent

internal class ElementTracker(
    private val element: View,
    private val page: String,
    private val objType: String = "",
    private val ctxMap: Map<String, String> = mutableMapOf(),
    private val extraMap: Map<String, String> = mutableMapOf()
) {

    private var isViewVisible = false
    private var hasReportedExposure = false


    /**
     * Visible means attached, shown, partly on screen, and with a non-zero area. A 100x0 view
     * gives 0 and counts as hidden.
     */
    private fun isElementVisible(): Boolean {
        return if (!element.isAttachedToWindow || !element.isShown) {
            false
        } else {
            val rect = Rect()
            val visible = element.getGlobalVisibleRect(rect)
            visible && element.width * element.height > 0
        }
    }


    private fun reportElementExposure() {
        hasReportedExposure = true
        DefaultTrackEvent.Builder("view")
            .page(page)
            .objectType(objType)
            .apply {
                ctxMap.forEach { putCtx(it.key, it.value) }
                extraMap.forEach { (key, value) ->
                    putExtras(
                        key,
                        value
                    )
                }
            }
            .build()
            .submit()
    }

    /**
     * Returns true only on the call that submits the event.
     */
    fun checkVisibilityAndReport(): Boolean {
        if (hasReportedExposure) return false

        val isCurrentlyVisible = isElementVisible()

        when {
            isCurrentlyVisible && !isViewVisible -> {
                isViewVisible = true
                reportElementExposure()
                return true
            }

            !isCurrentlyVisible && isViewVisible -> {
                isViewVisible = false
            }
        }
        return false
    }

    /**
     * Re-arms the tracker so the next visible check reports again.
     */
    fun reset() {
        hasReportedExposure = false
        isViewVisible = false
    }
}
