/*
 * Turns one adapter session's callbacks into mediation fact reports and runs the ad's shutdown.
 * The constructor makes the presenter the session's event sink, and each callback builds a
 * parameter map with AdEventTracker and passes it to MediationControl.reportFacts under an event
 * code. For subclasses that support playback, onShow may start a ReportScheduler; click handlers
 * feed it and cancelTimeout stops it. Shutdown goes through finishOnce or destroy, which share the
 * closing flag so the release steps run once, while the separate destroyed flag guards teardown of
 * the adapter session.
 */
package com.tapsdk.tapad.group.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.tapsdk.tapad.group.adapter.AdapterAdEventSink;
import com.tapsdk.tapad.group.adapter.AdapterAdSession;
import com.tapsdk.tapad.internal.ionia.IoniaRequest;
import com.tapsdk.tapad.internal.ionia.IoniaController;
import com.tapsdk.tapad.internal.ionia.ReportScheduler;
import com.tapsdk.tapad.internal.runtime.MediationControl;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AbstractAdPresenter extends AbstractAdTracker implements AdapterAdEventSink {

    /**
     * Shared by every presenter; cancelTimeout removes this presenter's timeoutTask from the
     * main-thread queue.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Set by whichever of finishOnce or destroy wins the compare-and-set first, so later calls
     * skip the release steps; isActive reports false once it is set.
     */
    public final AtomicBoolean closing = new AtomicBoolean(false);
    /**
     * Kept apart from closing so that destroy still tears down the adapter session once, even when
     * finishOnce already set closing and then reached destroy through onDestroy.
     */
    public final AtomicBoolean destroyed = new AtomicBoolean(false);
    /**
     * Written by cancelTimeout under the presenter's lock and never reset here, so after the first
     * cancel onShow no longer starts a scheduler.
     */
    public boolean finished;
    /**
     * Running it calls cancelTimeout, which also removes this same task from mainHandler.
     */
    public final Runnable timeoutTask = this::cancelTimeout;
    /**
     * Set and cleared while holding the presenter's monitor. Because cancelTimeout sets finished
     * permanently and onShow also requires a null field, at most one scheduler is ever created per
     * presenter.
     */
    public volatile ReportScheduler ioniaSession;

    public final AdapterAdSession adapterSession;

    /**
     * Rejects a null session, then registers this presenter as the session's sink so adapter
     * callbacks reach the overrides below; destroy clears the sink again.
     */
    public AbstractAdPresenter(AdapterAdSession adapterSession) {
        if (adapterSession == null) {
            throw new IllegalArgumentException("missing adapter session");
        }
        this.adapterSession = adapterSession;
        this.adapterSession.setEventSink(this);
    }

    /**
     * Subclasses returning true get scheduler tracking and window watching in onShow.
     */
    public boolean supportsPlayback() {
        return false;
    }

    /**
     * Runs the task inline on the caller's thread; onAttach routes finishOnce through here, so an
     * override can move that work to another thread.
     */
    public void runOn(Runnable task) {
        task.run();
    }

    /**
     * Called from destroy at most once, guarded by destroyed, before the sink is cleared and the
     * adapter session destroyed.
     */
    public void onReleaseResources() {
    }

    @Override
    public void onTimeOver() {
        // Reports the same fact code that onCloseClicked reports.
        MediationControl.reportFacts(40, AdEventTracker.buildParams(this, 0, "", null, null));
    }

    @Override
    public void onShow(View view) {
        // The screenshot helper receives the shown view after the show fact is sent.
        MediationControl.reportFacts(51, AdEventTracker.buildParams(this, 0, "", null, view));
        eventParams.screenshotHelper.captureWhenReady(this, view);
        // Native feed wrappers report an extra code on top of the generic show fact.
        if (this instanceof NativeFeedAdWrapper) {
            MediationControl.reportFacts(48, AdEventTracker.buildParams(this, 0, "", null, view));
        }
        if (supportsPlayback()) {
            // Holding the lock that cancelTimeout also holds means a scheduler can't start after
            // finished is set, and two concurrent shows can't each start one.
            synchronized (this) {
                if (!finished && ioniaSession == null) {
                    IoniaController controller = IoniaController.INSTANCE;
                    // A scheduler starts only if the controller is enabled and ready, its config
                    // enables both tracking and show tracking, and the bound session has non-empty
                    // track and ad ids; before bindSession both ids are empty, so nothing starts.
                    if (controller.enabled && controller.isReady()) {
                        IoniaRequest config = controller.config;
                        if (config != null && config.trackingEnabled && config.showTrackEnabled) {
                            String trackId = getTrackId();
                            String adId = getAdId();
                            if (!TextUtils.isEmpty(trackId) && !TextUtils.isEmpty(adId)) {
                                ioniaSession = new ReportScheduler(0L, trackId, adId);
                                ioniaSession.start();
                            }
                        }
                    }
                }
            }
            // Runs for every show that supports playback, even when no scheduler was started;
            // finishOnce, destroy and onCloseClicked stop it.
            WindowWatchManager.INSTANCE.start(this);
        }
    }

    @Override
    public void onClick(View view) {
        MediationControl.reportFacts(39, AdEventTracker.buildParams(this, 0, "", null, view));
        // Reading the field under the lock stops a concurrent cancelTimeout from stopping the
        // scheduler between the null check and reportEvent.
        synchronized (this) {
            ReportScheduler s = ioniaSession;
            if (s != null) {
                // A plain click reports 1 to the scheduler, while onCreativeClick reports 2.
                s.reportEvent(1);
            }
        }
        if (this instanceof NativeFeedAdWrapper) {
            MediationControl.reportFacts(46, AdEventTracker.buildParams(this, 0, "", null, view));
        }
    }

    @Override
    public void onCreativeClick(View view) {
        // Sends the same fact code as onClick; the is_creative flag in the params tells the two
        // apart.
        HashMap<String, Object> params = AdEventTracker.buildParams(this, 0, "", null, view);
        params.put("is_creative", Boolean.TRUE);
        MediationControl.reportFacts(39, params);
        synchronized (this) {
            ReportScheduler s = ioniaSession;
            if (s != null) {
                s.reportEvent(2);
            }
        }
        if (this instanceof NativeFeedAdWrapper) {
            MediationControl.reportFacts(46, AdEventTracker.buildParams(this, 0, "", null, view));
        }
    }

    @Override
    public final void onAttach() {
        // Despite its name this shuts the ad down; finishOnce's compare-and-set makes repeated
        // calls harmless.
        runOn(this::finishOnce);
    }

    public void onDestroy() {
        destroy();
    }

    /**
     * Releases the show state once: stops window watching, cancels the timeout and scheduler,
     * swaps the admission handle to 0 before releasing it, and marks the event params ready, then
     * tears down through onDestroy. A second call, or a call after destroy, returns at the
     * compare-and-set.
     */
    public final void finishOnce() {
        if (!closing.compareAndSet(false, true)) {
            return;
        }
        WindowWatchManager.INSTANCE.stop(this);
        cancelTimeout();
        MediationShowAdmissionBridge.releaseHandle(admissionHandle.getAndSet(0));
        // A failure in markReady is swallowed so that onDestroy still runs.
        try {
            eventParams.markReady(this);
        } catch (Exception ignored) {
        }
        onDestroy();
    }

    @Override
    public void onClose() {
        onCloseClicked();
        cancelTimeout();
    }

    /**
     * Stops screenshot capture, reports the close fact, then shuts down through onAttach; the
     * trailing stop repeats the one in finishOnce for the case where runOn defers it.
     */
    public final void onCloseClicked() {
        eventParams.screenshotHelper.released = true;
        MediationControl.reportFacts(40, AdEventTracker.buildParams(this, 0, "", null, null));
        onAttach();
        WindowWatchManager.INSTANCE.stop(this);
    }

    /**
     * Removes the pending timeout and sets finished so no new scheduler starts, then clears the
     * field before stopping the scheduler, so a repeat call finds null and does nothing more.
     */
    public final synchronized void cancelTimeout() {
        mainHandler.removeCallbacks(timeoutTask);
        finished = true;
        ReportScheduler s = ioniaSession;
        if (s != null) {
            ioniaSession = null;
            s.stop();
        }
    }

    @Override
    public final void onSkip() {
        MediationControl.reportFacts(53, AdEventTracker.buildParams(this, 0, "", null, null));
    }

    @Override
    public void onVideoStart() {
        MediationControl.reportFacts(59, AdEventTracker.buildCreativeParams(this));
    }

    @Override
    public void onVideoPause() {
        MediationControl.reportFacts(56, AdEventTracker.buildCreativeParams(this));
    }

    @Override
    public final void onVideoResume() {
        MediationControl.reportFacts(58, AdEventTracker.buildCreativeParams(this));
    }

    @Override
    public final void onVideoComplete(long videoPosition) {
        HashMap<String, Object> params = AdEventTracker.buildCreativeParams(this);
        // The passed position replaces video_duration when it is positive, or fills it in when the
        // creative params have none; for example, 0 keeps an existing duration, while 12 replaces
        // it.
        if (videoPosition > 0L || !params.containsKey("video_duration")) {
            params.put("video_duration", videoPosition);
        }
        MediationControl.reportFacts(54, params);
    }

    @Override
    public void onVideoPrepared() {
        MediationControl.reportFacts(57, AdEventTracker.buildParams(this, 0, "", null, null));
    }

    @Override
    public void onVideoFailure(int code, String msg) {
        MediationControl.reportFacts(55, AdEventTracker.buildParams(this, code, msg, null, null));
    }

    @Override
    public void onDownloadWindowConfirm() {
        MediationControl.reportFacts(31, AdEventTracker.buildParams(this, 0, "", null, null));
    }

    @Override
    public void onDownloadStart(long total, String mimeType, String fileName) {
        MediationControl.reportFacts(44, AdEventTracker.buildDownloadParams(
                this, total, 0L, 0L, mimeType, fileName, 0, ""));
    }

    @Override
    public void onDownloadPause(long length, long max, long veryContentLength,
                                String mimeType, String fileName) {
        MediationControl.reportFacts(43, AdEventTracker.buildDownloadParams(
                this, length, max, veryContentLength, mimeType, fileName, 0, ""));
    }

    @Override
    public void onDownloadFailure(long length, long max, long veryContentLength,
                                  String mimeType, String fileName,
                                  int code, String message) {
        MediationControl.reportFacts(41, AdEventTracker.buildDownloadParams(
                this, length, max, veryContentLength, mimeType, fileName, code, message));
    }

    @Override
    public void onDownloadComplete(long max, long veryContentLength,
                                   String mimeType, String fileName) {
        // The first two size slots get max and veryContentLength here, where onDownloadPause
        // passes length and max.
        MediationControl.reportFacts(42, AdEventTracker.buildDownloadParams(
                this, max, veryContentLength, 0L, mimeType, fileName, 0, ""));
    }

    /**
     * Progress callbacks send no report.
     */
    @Override
    public void onDownloadProgress(long max, long veryContentLength,
                                   long length, String mimeType, String fileName) {
    }

    @Override
    public void onInstalled(long length, String mimeType, String fileName) {
        MediationControl.reportFacts(45, AdEventTracker.buildDownloadParams(
                this, length, 0L, 0L, mimeType, fileName, 0, ""));
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        MediationControl.reportFacts(50, AdEventTracker.buildParams(this, 0, "", null, view));
    }

    @Override
    public void onRenderFailure(View view, int code, String msg) {
        MediationControl.reportFacts(49, AdEventTracker.buildParams(this, code, msg, null, view));
    }

    @Override
    public final void onViewAcquired(View view) {
        AdEventTracker.reportViewShow(this, view);
    }

    @Override
    public final void onItemElseClick(View view) {
        MediationControl.reportFacts(47, AdEventTracker.buildParams(this, 0, "", null, view));
    }

    @Override
    public final void onInvalidShow(View view, String reason, Object vpid) {
        HashMap<String, Object> params = AdEventTracker.buildParams(this, 0, "", null, view);
        // A null reason is sent as an empty string, and value is added only when vpid is non-null.
        params.put("invalid_reason", reason == null ? "" : reason);
        if (vpid != null) {
            params.put("value", vpid);
        }
        MediationControl.reportFacts(76, params);
    }

    /**
     * True only until either shutdown path sets closing, and only while the adapter session
     * reports itself valid.
     */
    public final boolean isActive() {
        return !closing.get() && adapterSession.isValid();
    }

    /**
     * The first block does finishOnce's release work when destroy is reached first. The second
     * block runs once whichever path came first, and it clears the sink before destroying the
     * session, so the session no longer holds this presenter.
     */
    public final void destroy() {
        if (closing.compareAndSet(false, true)) {
            WindowWatchManager.INSTANCE.stop(this);
            cancelTimeout();
            MediationShowAdmissionBridge.releaseHandle(admissionHandle.getAndSet(0));
            try {
                eventParams.markReady(this);
            } catch (Exception ignored) {
            }
        }
        // Reached from finishOnce too, through onDestroy, after closing is already set; this
        // separate flag is what lets teardown still happen there.
        if (destroyed.compareAndSet(false, true)) {
            onReleaseResources();
            adapterSession.setEventSink(null);
            adapterSession.destroy();
        }
    }

}
