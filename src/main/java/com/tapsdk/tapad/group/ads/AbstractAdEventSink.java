/*
 * Turns provider callbacks into ProviderEvent objects with numeric event codes and sends each one
 * through dispatch to the listener held in eventTarget. The callbacks cover show, click, close,
 * render failure, and the video and download lifecycles. Subclasses supply the current playback
 * position and may override isActive and the after* hooks; the callback methods themselves are
 * final. isActive gates delivery: dispatch drops every event while the sink is inactive or has no
 * target, and the show, click and view-acquired callbacks also skip their hooks. Positions and
 * progress values are clamped to int range and to 0 to 100.
 */
package com.tapsdk.tapad.group.ads;

import android.view.View;

import com.tapsdk.tapad.group.adapter.AdapterAdEventSink;
import com.tapsdk.tapad.internal.selfrender.AdEventListener;
import com.tapsdk.tapad.internal.selfrender.ProviderEvent;

public abstract class AbstractAdEventSink implements AdapterAdEventSink {
    /**
     * volatile, so a target set on one thread is seen by callbacks on another. dispatch reads it
     * once into a local, so the null check and the call use the same value. A non-null value must
     * be an AdEventListener, or the cast in dispatch throws ClassCastException.
     */
    public volatile Object eventTarget;

    public abstract long currentPositionMs();

    /**
     * Active by default; a subclass overrides this to suppress hooks and events.
     */
    public boolean isActive() {
        return true;
    }

    /**
     * The hooks do nothing by default. They run before the event is dispatched, and only while the
     * sink is active.
     */
    public void afterViewAcquired(View view) {
    }

    public void afterClick(View view) {
    }

    public void afterShow(View view) {
    }

    @Override
    public final void onViewAcquired(View view) {
        if (!isActive()) return;
        afterViewAcquired(view);
    }

    @Override
    public final void onRenderFailure(View view, int errorCode, String message) {
        // A render failure carries the error code and message but not the view.
        dispatch(ProviderEvent.createWithMessage(
                13, errorCode, message));
    }

    @Override
    public final void onShow(View view) {
        if (!isActive()) return;
        afterShow(view);
        dispatch(ProviderEvent.createSimple(3, 0));
    }

    @Override
    public final void onCreativeClick(View view) {
        if (!isActive()) return;
        afterClick(view);
        // onCreativeClick and onClick send identical events, each carrying the clicked view.
        dispatch(new ProviderEvent(
                4, 0, 0, 0, 0,
                "", "", "", 0, view));
    }

    @Override
    public final void onClick(View view) {
        if (!isActive()) return;
        afterClick(view);
        dispatch(new ProviderEvent(
                4, 0, 0, 0, 0,
                "", "", "", 0, view));
    }

    @Override
    public final void onClose() {
        dispatch(ProviderEvent.createSimple(14, 0));
    }

    @Override
    public final void onVideoStart() {
        // The position is clamped to the range 0 to Integer.MAX_VALUE. While inactive, the
        // position is not read and 0 is used.
        dispatch(ProviderEvent.createSimple(5,
                isActive() ? (int) Math.min(Integer.MAX_VALUE, Math.max(0L, currentPositionMs())) : 0));
    }

    @Override
    public final void onVideoPause() {
        dispatch(ProviderEvent.createSimple(6,
                isActive() ? (int) Math.min(Integer.MAX_VALUE, Math.max(0L, currentPositionMs())) : 0));
    }

    @Override
    public final void onVideoResume() {
        dispatch(ProviderEvent.createSimple(7,
                isActive() ? (int) Math.min(Integer.MAX_VALUE, Math.max(0L, currentPositionMs())) : 0));
    }

    @Override
    public final void onVideoComplete(long durationMs) {
        long relativeMs;
        // A positive duration takes precedence: 30000 ms is reported as 30000. Otherwise the
        // current position is used, so 0 with a position of 12500 reports 12500.
        if (durationMs > 0) {
            relativeMs = Math.min(Integer.MAX_VALUE, durationMs);
        } else {
            relativeMs = isActive()
                    ? Math.min(Integer.MAX_VALUE, Math.max(0, currentPositionMs()))
                    : 0;
        }
        dispatch(ProviderEvent.createSimple(8,
                (int) relativeMs));
    }

    @Override
    public final void onVideoFailure(int errorCode, String message) {
        dispatch(ProviderEvent.createWithMessage(
                18, errorCode, message));
    }

    @Override
    public final void onVideoPrepared() {
        dispatch(ProviderEvent.createSimple(17, 0));
    }

    @Override
    public final void onDownloadStart(long appSize, String packageName, String displayName) {
        dispatch(ProviderEvent.createWithSizes(
                9, 0, appSize, 0, 0,
                packageName, displayName));
    }

    @Override
    public final void onDownloadProgress(long appSize, long totalWritten, long writtenNow,
                                         String packageName, String displayName) {
        // Progress is writtenNow times 100 divided by totalWritten, capped at 100, and 0 when
        // totalWritten is 0 or less. With writtenNow 250 and totalWritten 1000, this gives 25.
        dispatch(ProviderEvent.createWithSizes(
                15, totalWritten <= 0L
                        ? 0
                        : (int) Math.min(100L, Math.max(0L, writtenNow) * 100L / totalWritten),
                appSize, totalWritten, writtenNow,
                packageName, displayName));
    }

    @Override
    public final void onDownloadProgressPercent(int progressPercent, long appSize, long totalWritten,
                                                long writtenNow, String packageName, String displayName) {
        // The caller's percentage is clamped: 120 becomes 100 and -5 becomes 0.
        dispatch(ProviderEvent.createWithSizes(
                15,
                Math.max(0, Math.min(100, progressPercent)),
                appSize, totalWritten, writtenNow,
                packageName, displayName));
    }

    @Override
    public final void onDownloadPause(long appSize, long totalWritten, long writtenNow,
                                       String packageName, String displayName) {
        dispatch(ProviderEvent.createWithSizes(
                10, 0,
                appSize, totalWritten, writtenNow,
                packageName, displayName));
    }

    @Override
    public final void onDownloadComplete(long appSize, long totalWritten, String packageName,
                                          String displayName) {
        // Completion always reports 100 and passes totalWritten for both the total and the current
        // written values.
        dispatch(ProviderEvent.createWithSizes(
                11, 100,
                appSize, totalWritten, totalWritten,
                packageName, displayName));
    }

    @Override
    public final void onDownloadFailure(long appSize, long totalWritten, long writtenNow,
                                         String packageName, String displayName, int errorCode,
                                         String message) {
        // The full constructor is used so the failure message travels with the sizes; no view is
        // attached.
        dispatch(new ProviderEvent(
                16, errorCode,
                appSize, totalWritten, writtenNow,
                packageName, displayName, message, 0, null));
    }

    @Override
    public final void onInstalled(long appSize, String packageName, String displayName) {
        // An install reports appSize as the size, the total written and the current written
        // values.
        dispatch(ProviderEvent.createWithSizes(
                12, 100,
                appSize, appSize, appSize,
                packageName, displayName));
    }

    /**
     * Every callback above routes through this method, which delivers the event only when a target
     * is set and the sink is active.
     */
    public final void dispatch(ProviderEvent event) {
        Object target = eventTarget;
        if (target != null && isActive())
            ((AdEventListener) target).onProviderEvent(event);
    }
}
