/*
 * Adapts one GDT NativeUnifiedADData to the host's AdapterNativeFeedSession, forwarding SDK show,
 * click, video and download callbacks to an AdapterAdEventSink. bind wraps the host container in a
 * NativeAdContainer that sorts touches into creative or normal views, registers the SDK listeners,
 * and picks a download-confirm strategy from the binding flags. Download state comes from
 * getAppStatus codes. While status 4 is tracked, a Timer polls getProgress every 300 ms to report
 * bytes. A touch or click on a normal view opens a 3 s window in which SDK-started downloads are
 * rolled back by reflective calls. Touches on the creative during a download can become host
 * confirm windows. The host answers those windows through confirmDownload or cancelDownload, which
 * act on the one pendingDownloadDecision. destroy sets the released flag that the SDK listener
 * callbacks check before emitting.
 */
package com.tapsdk.tapad.lib_gdtadapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListenerWithClickInfo;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.pi.IBiddingLoss;
import com.qq.e.comm.pi.LADI;
import com.qq.e.comm.util.AdError;
import com.tapsdk.tapad.group.adapter.AdapterAdEventSink;
import com.tapsdk.tapad.group.adapter.AdapterAdMetadata;
import com.tapsdk.tapad.group.adapter.AdapterAppComplianceInfo;
import com.tapsdk.tapad.group.adapter.AdapterNativeFeedBinding;
import com.tapsdk.tapad.group.adapter.AdapterNativeFeedSession;
import com.tapsdk.tapad.group.adapter.AdapterNativeImage;
import com.tapsdk.tapad.lib_gdtadapter.utils.Utils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public final class TapGDTNativeFeedSession implements AdapterNativeFeedSession {
    /**
     * Log tag used by logDownloadFlow; every message is prefixed with the uptime in ms and "GDT"
     * so interleaved callbacks can be ordered.
     */
    private static final String DOWNLOAD_FLOW_TAG = "AppDownloadFlow";
    /**
     * Length of the window after a normal-view touch or click during which status 4 or 32
     * callbacks are treated as caused by that click. A click at uptime 10000 suppresses through
     * 13000 inclusive.
     */
    private static final long NORMAL_CLICK_DOWNLOAD_SUPPRESS_MS = 3000L;
    /**
     * After 120 s, an SDK confirm that was deferred from a normal click and never answered by the
     * host is cancelled by a delayed runnable.
     */
    private static final long PENDING_NORMAL_CLICK_CONFIRM_MS = 120000L;
    /**
     * A creative touch up must arrive within 1200 ms of its intercepted down to emit a host
     * confirm. A later up falls through to normal dispatch.
     */
    private static final long PAUSED_CREATIVE_RESUME_MS = 1200L;
    /**
     * Names tried on rollback when nothing was downloading before the normal click. Each name
     * found on the target is invoked, so more than one may run.
     */
    private static final String[] STOP_DOWNLOAD_METHODS = new String[]{
            "cancelAppDownload",
            "cancelDownload",
            "stopAppDownload",
            "pauseAppDownload"
    };
    /**
     * Used when a creative control answer must pause a running download.
     */
    private static final String[] PAUSE_DOWNLOAD_METHODS = new String[]{
            "pauseAppDownload"
    };
    /**
     * Used to resume a paused download and to roll back a normal click that happened while a
     * download was already running.
     */
    private static final String[] RESUME_DOWNLOAD_METHODS = new String[]{
            "resumeAppDownload"
    };

    /**
     * Held weakly so the session does not keep the Context alive. getMediaView returns null once
     * it is collected.
     */
    private final WeakReference<Context> context;
    /**
     * Set to null by destroy. Getters check it and return empty or zero defaults afterwards.
     */
    private NativeUnifiedADData adData;
    /**
     * Never null: setEventSink substitutes NONE for null, so callbacks can emit without checks.
     */
    private AdapterAdEventSink eventSink = AdapterAdEventSink.NONE;
    /**
     * Flipped once by destroy. Listener callbacks return early, or cancel the SDK callback, once
     * it is true.
     */
    private final AtomicBoolean released = new AtomicBoolean(false);

    /**
     * True from a successful startDownload until stopDownload. It guards against starting a second
     * progress timer and drives how host answers are mapped.
     */
    final AtomicBoolean haveDownloading = new AtomicBoolean(false);
    /**
     * Uptime deadline in ms for the normal-click window. 0 means no window, because uptime is
     * always past it.
     */
    final AtomicLong normalClickDownloadSuppressUntil = new AtomicLong(0L);
    /**
     * Snapshot of haveDownloading at the moment of the normal click. It selects resume versus stop
     * for rollback, and whether a deferred SDK confirm is answered at once.
     */
    final AtomicBoolean normalClickWasDownloading = new AtomicBoolean(false);
    /**
     * Reset on each normal click. Only the first suppressed status callback in a window launches
     * the rollback schedule; later ones just report suppressed.
     */
    final AtomicBoolean normalClickSuppressHandled = new AtomicBoolean(false);
    /**
     * Deadline set by an intercepted creative touch down and read on the matching up.
     */
    final AtomicLong pausedCreativeResumeUntil = new AtomicLong(0L);
    private final int acceptedWidth;
    private final int acceptedHeight;

    /**
     * Volatile for the double-checked lazy creation in getMediaView. Cleared by destroy.
     */
    volatile MediaView mediaView;
    /**
     * Byte count derived from the last polled progress. It is written by the timer thread and
     * reported in failure and pause events.
     */
    long curBytes = 0;
    /**
     * Created anew by each startDownload and cancelled by stopDownload.
     */
    Timer progressTimer;
    TimerTask progressTimerTask;
    /**
     * At most one outstanding answer for a host download window. A newer one replaces an older
     * one, and cancelDownload or confirmDownload act on whichever is current.
     */
    private volatile DownloadDecision pendingDownloadDecision;

    /**
     * acceptedWidth and acceptedHeight become the layout size of the lazily created MediaView.
     */
    public TapGDTNativeFeedSession(NativeUnifiedADData adData, int acceptedWidth, int acceptedHeight, Context context) {
        this.adData = adData;
        this.acceptedWidth = acceptedWidth;
        this.acceptedHeight = acceptedHeight;
        this.context = new WeakReference<>(context);
    }

    @Override
    public void bind(Activity activity, AdapterNativeFeedBinding binding) {
        // Local copy so the listeners created here keep working on this ad even after destroy sets
        // the field to null.
        final NativeUnifiedADData bindAdData = adData;
        // bind requires a live ad; after destroy it throws instead of binding nothing.
        if (bindAdData == null) {
            throw new IllegalStateException("gdt native ad is null");
        }

        final FrameLayout adContainer = binding.getContainer();
        List<View> originNormalClicks = binding.getClickViews();
        List<View> originCreativeClicks = binding.getCreativeViews();

        // Filled after the wrapper exists, with the host container replaced by the wrapper. The
        // touch override reads these same list objects, so filling them later still takes effect.
        final List<View> normalClicks = new ArrayList<>();
        final List<View> creativeClicks = new ArrayList<>();

        // Intercepts down and up events before children see them, classifying each by raw screen
        // coordinates against the creative and normal view lists.
        final NativeAdContainer nativeAdContainer = new NativeAdContainer(activity) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                try {
                    int action = ev.getActionMasked();
                    if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
                        // Creative takes priority: a point inside both a creative and a normal
                        // view counts as creative.
                        boolean fromCreative = isTouchInList(ev.getRawX(), ev.getRawY(), creativeClicks);
                        boolean fromNormal = !fromCreative && isTouchInList(ev.getRawX(), ev.getRawY(), normalClicks);
                        if (fromCreative) {
                            // A creative touch closes any normal-click window, so a download it
                            // starts is not rolled back.
                            normalClickDownloadSuppressUntil.set(0L);
                            if (isCreativeDownloadControlStatus()) {
                                // Consuming the down means children never receive this gesture's
                                // down. The 1200 ms window then decides whether the up becomes a
                                // host confirm.
                                if (action == MotionEvent.ACTION_DOWN) {
                                    pausedCreativeResumeUntil.set(SystemClock.uptimeMillis() + PAUSED_CREATIVE_RESUME_MS);
                                    logDownloadFlow("creative download control touch down intercepted, status=" + getCurrentAppStatusForLog());
                                    return true;
                                }
                                // Up within the window: the window is closed and a host confirm
                                // window is emitted instead of letting the SDK handle the click.
                                if (isPausedCreativeResumePending(pausedCreativeResumeUntil)) {
                                    pausedCreativeResumeUntil.set(0L);
                                    logDownloadFlow("creative download control touch up -> emit host control confirm, status=" + getCurrentAppStatusForLog());
                                    emitCreativeDownloadControlConfirm();
                                    return true;
                                }
                            }
                        } else if (fromNormal) {
                            // Both down and up of a normal touch restart the 3 s window and
                            // re-snapshot whether a download was running.
                            markNormalClickDownloadSuppress(normalClickDownloadSuppressUntil, normalClickWasDownloading);
                        }
                    } else if (action == MotionEvent.ACTION_CANCEL) {
                        // A cancelled gesture must not leave either window open for later
                        // callbacks.
                        normalClickDownloadSuppressUntil.set(0L);
                        pausedCreativeResumeUntil.set(0L);
                    }
                } catch (Throwable ignored) {
                    normalClickDownloadSuppressUntil.set(0L);
                    pausedCreativeResumeUntil.set(0L);
                }
                // 当前触摸事件传递给子view
                return super.dispatchTouchEvent(ev);
            }
        };

        // The host places the wrapper into its layout; the SDK is then bound to this wrapper
        // rather than to the host container.
        binding.installProviderContainer(nativeAdContainer);

        // The host container itself is swapped for the wrapper in both lists, so touch tests,
        // click matching and SDK registration all refer to the view actually registered.
        for (View view : originNormalClicks) {
            if (view == adContainer) {
                normalClicks.add(nativeAdContainer);
            } else {
                normalClicks.add(view);
            }
        }
        for (View view : originCreativeClicks) {
            if (view == adContainer) {
                creativeClicks.add(nativeAdContainer);
            } else {
                creativeClicks.add(view);
            }
        }

        // Registers the wrapper and both view lists with the SDK. The lists are the same instances
        // the touch override and onADClicked consult.
        bindAdData.bindAdToView(
                activity,
                nativeAdContainer,
                binding.getLogoLayoutParams(),
                creativeClicks,
                normalClicks
        );

        NativeADEventListenerWithClickInfo nativeADEventListenerWithClickInfo = new NativeADEventListenerWithClickInfo() {
            // Captured once when the listener is created. apkSize is 0 when the ad has no MIIT
            // info.
            final String appName = getComplianceInfo().getAppName();
            final long apkSize = bindAdData.getAppMiitInfo() == null ? 0 : bindAdData.getAppMiitInfo().getPackageSizeBytes();

            @Override
            public void onADError(AdError error) {
                if (released.get()) {
                    return;
                }
                eventSink.onRenderFailure(null, error.getErrorCode(), error.getErrorMsg());
            }

            @Override
            public void onADExposed() {
                if (released.get()) {
                    return;
                }
                eventSink.onShow(adContainer);
            }

            @Override
            public void onADStatusChanged() {
                if (released.get()) {
                    return;
                }
                // Status codes follow appStatusToString: 4 downloading, 8 finished, 1 installed,
                // 16 failed, 32 paused.
                int appStatus = bindAdData.getAppStatus();
                logDownloadFlow("onADStatusChanged status=" + appStatusToString(appStatus)
                        + ", haveDownloading=" + haveDownloading.get()
                        + ", suppressing=" + isNormalClickDownloadSuppressing(normalClickDownloadSuppressUntil));
                // A download start inside a normal-click window is rolled back and not reported.
                // Otherwise startDownload begins polling; repeated 4 callbacks are no-ops there.
                if (appStatus == 4) {
                    if (trySuppressNormalClickDownload(nativeAdContainer, normalClickDownloadSuppressUntil, normalClickWasDownloading)) {
                        logDownloadFlow("onADStatusChanged suppressed downloading callback");
                        return;
                    }
                    startDownload(bindAdData, appName, apkSize);
                }
                if (appStatus == 8) {
                    stopDownload();
                    eventSink.onDownloadComplete(apkSize, apkSize, appName, "");
                }
                if (appStatus == 1) {
                    stopDownload();
                    eventSink.onInstalled(apkSize, appName, "");
                }
                if (appStatus == 16) {
                    stopDownload();
                    // Failure reports the last polled curBytes and error code -1.
                    eventSink.onDownloadFailure(apkSize, apkSize, curBytes, appName, "", -1, "");
                }
                // A pause inside the window is also swallowed, since rollback itself may pause
                // when stop methods run.
                if (appStatus == 32) {
                    if (trySuppressNormalClickDownload(nativeAdContainer, normalClickDownloadSuppressUntil, normalClickWasDownloading)) {
                        logDownloadFlow("onADStatusChanged suppressed paused callback");
                        return;
                    }
                    stopDownload();
                    eventSink.onDownloadPause(apkSize, apkSize, curBytes, appName, "");
                }
            }

            @Override
            public void onADClicked(View view) {
                if (released.get()) {
                    return;
                }
                try {
                    // isViewInList matches the clicked view or any of its ancestors, so a click on
                    // a child of a registered view still classifies.
                    boolean fromCreative = isViewInList(view, creativeClicks);
                    boolean fromNormal = !fromCreative && isViewInList(view, normalClicks);
                    logDownloadFlow("onADClicked fromCreative=" + fromCreative
                            + ", fromNormal=" + fromNormal
                            + ", suppressing=" + isNormalClickDownloadSuppressing(normalClickDownloadSuppressUntil)
                            + ", status=" + getCurrentAppStatusForLog());
                    if (fromCreative) {
                        normalClickDownloadSuppressUntil.set(0L);
                    } else if (fromNormal || isNormalClickDownloadSuppressing(normalClickDownloadSuppressUntil)) {
                        markNormalClickDownloadSuppress(normalClickDownloadSuppressUntil, normalClickWasDownloading);
                    }
                } catch (Throwable ignored) {
                    normalClickDownloadSuppressUntil.set(0L);
                }
                // The host receives onClick for every click that reaches here, with a null view.
                eventSink.onClick(null);
            }
        };
        bindAdData.setNativeAdEventListener(nativeADEventListenerWithClickInfo);
        // Reports state that existed before the listener was set. For example, an ad already at
        // status 4 starts the progress timer immediately.
        syncCurrentDownloadStatus(bindAdData);

        // 绑定视频播放
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayMuted(true)
                .setAutoPlayPolicy(1)
                // 显示首帧图
                .setNeedCoverImage(true)
                // 显示进度条
                .setNeedProgressBar(true)
                .setEnableUserControl(false)
                .build();
        // Both onVideoPause and onVideoStop are forwarded as onVideoPause, and completion reports
        // 0.
        bindAdData.bindMediaView(
                mediaView,
                videoOption,
                new NativeADMediaListener() {
                    @Override
                    public void onVideoClicked() {

                    }

                    @Override
                    public void onVideoError(AdError error) {
                        if (released.get()) {
                            return;
                        }
                        eventSink.onVideoFailure(error.getErrorCode(), error.getErrorMsg());
                    }

                    @Override
                    public void onVideoInit() {

                    }

                    @Override
                    public void onVideoLoading() {

                    }

                    @Override
                    public void onVideoPause() {
                        if (released.get()) {
                            return;
                        }
                        eventSink.onVideoPause();
                    }

                    @Override
                    public void onVideoReady() {
                        if (released.get()) {
                            return;
                        }
                        eventSink.onVideoPrepared();
                    }

                    @Override
                    public void onVideoStart() {
                        if (released.get()) {
                            return;
                        }
                        eventSink.onVideoStart();
                    }

                    @Override
                    public void onVideoStop() {
                        if (released.get()) {
                            return;
                        }
                        eventSink.onVideoPause();
                    }

                    @Override
                    public void onVideoResume() {
                        if (released.get()) {
                            return;
                        }
                        eventSink.onVideoResume();

                    }

                    @Override
                    public void onVideoCompleted() {
                        if (released.get()) {
                            return;
                        }
                        eventSink.onVideoComplete(0);
                    }

                    @Override
                    public void onVideoLoaded(int videoDuration) {
                    }
                }
        );
        // Non-app ads get no download-confirm listener and no download handling.
        if (!bindAdData.isAppAd()) {
            return;
        }

        // Host-owned confirm window: the SDK callback is held in a DownloadDecision until the host
        // answers through confirmDownload or cancelDownload.
        if (binding.isSelfDoubleWindow()) {
            // 接入方对应应用下载弹窗
            bindAdData.setDownloadConfirmListener(new DownloadConfirmListener() {
                @Override
                public void onDownloadConfirm(
                        Activity activity,
                        int scenes,
                        String confirmInfoUrl,
                        DownloadConfirmCallBack gdtCallBack
                ) {
                    // After destroy, the SDK callback is cancelled so it is not left waiting for
                    // an answer.
                    if (released.get()) {
                        gdtCallBack.onCancel();
                        return;
                    }
                    logDownloadFlow("GDT onDownloadConfirm scenes=" + scenes
                            + ", status=" + getCurrentAppStatusForLog()
                            + ", haveDownloading=" + haveDownloading.get()
                            + ", suppressing=" + isNormalClickDownloadSuppressing(normalClickDownloadSuppressUntil)
                            + ", hasInfoUrl=" + (confirmInfoUrl != null && confirmInfoUrl.length() > 0));
                    // The SDK asked for confirmation inside a normal-click window, so this request
                    // is treated as triggered by the normal click.
                    if (isNormalClickDownloadSuppressing(normalClickDownloadSuppressUntil)) {
                        // A download was already running before the normal click: confirming lets
                        // the SDK keep it, and no host window is shown.
                        if (normalClickWasDownloading.get()) {
                            try {
                                gdtCallBack.onConfirm();
                            } catch (Throwable t) {
                                logDownloadFlow("normal-click suppress gdt callback failed: " + t.getClass().getSimpleName());
                            }
                            logDownloadFlow("normal-click suppress kept downloading gdt confirm");
                            return;
                        }
                            // Otherwise the SDK answer is deferred until a creative control tap
                            // resolves it. The one-element array lets the decision refer to
                            // itself, so clearDownloadDecision removes it only while it is still
                            // current.
                            final DownloadDecision[] pendingListener = new DownloadDecision[1];
                            pendingListener[0] = new DownloadDecision() {
                                @Override
                                public void onDownloadCancel() {
                                    try {
                                        logDownloadFlow("pending normal-click cancel -> gdtCallBack.onCancel(), status=" + getCurrentAppStatusForLog());
                                        gdtCallBack.onCancel();
                                    } catch (Throwable t) {
                                        logDownloadFlow("pending normal-click cancel failed: " + t.getClass().getSimpleName());
                                    }
                                    clearDownloadDecision(pendingListener[0]);
                                }

                                @Override
                                public void onDownloadConfirm() {
                                    try {
                                        logDownloadFlow("pending normal-click confirm -> gdtCallBack.onConfirm(), status=" + getCurrentAppStatusForLog());
                                        gdtCallBack.onConfirm();
                                    } catch (Throwable t) {
                                        logDownloadFlow("pending normal-click confirm failed: " + t.getClass().getSimpleName());
                                    }
                                    clearDownloadDecision(pendingListener[0]);
                                }
                            };
                            setDownloadDecision(pendingListener[0]);
                            // Timeout cancel after 120 s. The identity check skips it when the
                            // host already answered or a newer decision replaced this one.
                            nativeAdContainer.postDelayed(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            if (pendingDownloadDecision != pendingListener[0]) {
                                                return;
                                            }
                                            try {
                                                gdtCallBack.onCancel();
                                            } catch (Throwable t) {
                                                logDownloadFlow("pending normal-click timeout cancel failed: " + t.getClass().getSimpleName());
                                            }
                                            clearDownloadDecision(pendingListener[0]);
                                            logDownloadFlow("pending normal-click gdt confirm timeout canceled");
                                        }
                                    },
                                    PENDING_NORMAL_CLICK_CONFIRM_MS
                            );
                        logDownloadFlow("normal-click suppress deferred gdt confirm to creative control");
                        return;
                        }
                    // Outside a window the click is a real request: the window is closed, a host
                    // decision is stored, and the host is asked to show its confirm UI.
                    normalClickDownloadSuppressUntil.set(0L);
                    logDownloadFlow("emit host onDownloadWindowConfirm");
                    setDownloadDecision(new DownloadDecision() {
                        @Override
                        public void onDownloadCancel() {
                            if (released.get()) {
                                gdtCallBack.onCancel();
                                setDownloadDecision(null);
                                return;
                            }
                            logDownloadFlow("host onDownloadCancel status=" + getCurrentAppStatusForLog()
                                    + ", haveDownloading=" + haveDownloading.get());
                            // Host cancel maps to SDK confirm while a download is tracked, and to
                            // SDK cancel when idle.
                            if (haveDownloading.get()) {
                                logDownloadFlow("host cancel while downloading -> gdtCallBack.onConfirm()");
                                gdtCallBack.onConfirm();
                            } else {
                                logDownloadFlow("host cancel idle -> gdtCallBack.onCancel()");
                                gdtCallBack.onCancel();
                            }
                            setDownloadDecision(null);
                        }

                        @Override
                        public void onDownloadConfirm() {
                            if (released.get()) {
                                gdtCallBack.onCancel();
                                setDownloadDecision(null);
                                return;
                            }
                            logDownloadFlow("host onDownloadConfirm status=" + getCurrentAppStatusForLog()
                                    + ", haveDownloading=" + haveDownloading.get());
                            // On status 32, a successful reflective resume is followed by
                            // cancelling the SDK callback. For example, a paused ad whose
                            // resumeAppDownload is found resumes and gets onCancel.
                            if (isCurrentAppStatus(32) && reflectResumeAppDownload()) {
                                logDownloadFlow("paused resume reflected -> gdtCallBack.onCancel()");
                                gdtCallBack.onCancel();
                            } else if (haveDownloading.get()) {
                                logDownloadFlow("host confirm while downloading -> gdtCallBack.onCancel()");
                                gdtCallBack.onCancel();
                            } else {
                                logDownloadFlow("host confirm idle -> gdtCallBack.onConfirm()");
                                gdtCallBack.onConfirm();
                            }
                            setDownloadDecision(null);
                        }
                    });
                    eventSink.onDownloadWindowConfirm();
                }
            });
        } else if (!binding.isDoubleWindow()) {
            bindAdData.setDownloadConfirmListener(new DownloadConfirmListener() {
                @Override
                public void onDownloadConfirm(
                        Activity activity,
                        int scenes,
                        String confirmInfoUrl,
                        DownloadConfirmCallBack gdtCallBack
                ) {
                    if (released.get()) {
                        gdtCallBack.onCancel();
                        return;
                    }
                    if (haveDownloading.get()) {
                        // 已经在下载中，点击应取消
                        gdtCallBack.onCancel();
                    } else {
                        // 未处于下载状态，点击应开始下载
                        gdtCallBack.onConfirm();
                    }
                }
            });
        }
    }

    @Override
    public void destroy() {
        // compareAndSet makes the teardown run once even if destroy is called repeatedly or
        // concurrently.
        if (!released.compareAndSet(false, true)) {
            return;
        }
        // Stops the progress timer first. Its task also checks released, so a run already in
        // flight emits nothing.
        stopDownload();
        pendingDownloadDecision = null;
        NativeUnifiedADData ad = adData;
        adData = null;
        if (ad != null) {
            try {
                // Listeners are detached before destroying the ad. Failures while detaching are
                // swallowed so destroy still runs.
                ad.setNativeAdEventListener(null);
            } catch (Exception ignored) {
            }
            try {
                ad.setDownloadConfirmListener(null);
            } catch (Exception ignored) {
            }
            ad.destroy();
        }
        mediaView = null;
    }

    @Override
    public void cancelDownload() {
        // Read once into a local, because the decision clears the field while it runs.
        DownloadDecision decision = pendingDownloadDecision;
        if (decision != null) {
            decision.onDownloadCancel();
        }
    }

    @Override
    public void confirmDownload() {
        DownloadDecision decision = pendingDownloadDecision;
        if (decision != null) {
            decision.onDownloadConfirm();
        }
    }

    @Override
    public void pauseDownload() {
        // Acts only on app ads at status 4, calling the SDK directly without reflection. Failures
        // are only logged.
        if (adData == null || !adData.isAppAd()) {
            logDownloadFlow("pauseDownload skip not-app, status=" + getCurrentAppStatusForLog());
            return;
        }
        if (!isCurrentAppStatus(4)) {
            logDownloadFlow("pauseDownload skip, status=" + getCurrentAppStatusForLog());
            return;
        }
        try {
            adData.pauseAppDownload();
            logDownloadFlow("pauseDownload direct, status=" + getCurrentAppStatusForLog());
        } catch (Throwable t) {
            logDownloadFlow("pauseDownload direct failed: " + t.getClass().getSimpleName());
        }
    }

    @Override
    public void resumeDownload() {
        // Mirrors pauseDownload: resumes only app ads at status 32.
        if (adData == null || !adData.isAppAd()) {
            logDownloadFlow("resumeDownload skip not-app, status=" + getCurrentAppStatusForLog());
            return;
        }
        if (!isCurrentAppStatus(32)) {
            logDownloadFlow("resumeDownload skip, status=" + getCurrentAppStatusForLog());
            return;
        }
        try {
            adData.resumeAppDownload();
            logDownloadFlow("resumeDownload direct, status=" + getCurrentAppStatusForLog());
        } catch (Throwable t) {
            logDownloadFlow("resumeDownload direct failed: " + t.getClass().getSimpleName());
        }
    }

    @Override
    public String getApkSize() {
        // Decimal string of the package size, or "0" when no ad or MIIT info exists.
        if (adData != null && adData.getAppMiitInfo() != null) {
            return "" + adData.getAppMiitInfo().getPackageSizeBytes();
        }
        return "0";
    }

    @Override
    public long getApkSizeBytes() {
        if (adData != null && adData.getAppMiitInfo() != null) {
            return  adData.getAppMiitInfo().getPackageSizeBytes();
        }
        return 0;
    }

    @Override
    public AdapterAppComplianceInfo getComplianceInfo() {
        // Returns EMPTY without ad data or MIIT info. The seventh field is always an empty string.
        NativeUnifiedADAppMiitInfo info = adData == null ? null : adData.getAppMiitInfo();
        if (info == null) {
            return AdapterAppComplianceInfo.EMPTY;
        }
        return new AdapterAppComplianceInfo(
                info.getAppName(),
                info.getVersionName(),
                info.getAuthorName(),
                info.getPrivacyAgreement(),
                info.getDescriptionUrl(),
                info.getPermissionsUrl(),
                ""
        );
    }

    @Override
    public String getDescription() {
        if (adData == null) {
            return "";
        }
        return adData.getDesc();
    }

    @Override
    public String getIconUrl() {
        if (adData == null) {
            return "";
        }
        return adData.getIconUrl();
    }

    @Override
    public int getImageMode() {
        // Pattern type 2 maps to image mode 2; every other type, and a destroyed session, maps to
        // 1.
        if (adData == null || adData.getAdPatternType() != 2) {
            return 1;
        }
        return 2;
    }

    @Override
    public List<AdapterNativeImage> getImages() {
        // With adData null the getter calls throw, and the catch returns an empty list.
        try {
            return Collections.singletonList(
                    new AdapterNativeImage(
                            adData.getImgUrl(),
                            adData.getPictureWidth(),
                            adData.getPictureHeight()
                    )
            );
        } catch (Exception e) {
            return Collections.emptyList();
        }
    }

    @Override
    public int getInteractionType() {
        // Returns 1 for app (download) ads, 0 otherwise or after destroy.
        if (adData == null || !adData.isAppAd()) {
            return 0;
        }
        return 1;
    }

    @Override
    public View getMediaView() {
        // Double-checked lazy creation: a fast volatile read, then a re-check under the lock so
        // concurrent callers get the same MediaView.
        MediaView current = mediaView;
        if (current != null) {
            return current;
        }
        synchronized (this) {
            current = mediaView;
            if (current == null) {
                Context ctx = context.get();
                if (ctx == null){
                    return null;
                }
                current = new MediaView(ctx);
                // Existing params are resized in place; otherwise new FrameLayout params with the
                // accepted size are created. The cast assumes FrameLayout params when present.
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) current.getLayoutParams();
                if (lp == null) {
                    lp = new FrameLayout.LayoutParams(acceptedWidth, acceptedHeight);
                } else {
                    lp.width = acceptedWidth;
                    lp.height = acceptedHeight;
                }
                current.setLayoutParams(lp);
                current.setVisibility(View.VISIBLE);
                mediaView = current;
            }
            return current;
        }
    }

    @Override
    public Map<String, Object> getMetadata() {
        // Reads extra info through the LADI view of the same ad object. An empty map is returned
        // after destroy.
        LADI result = adData;
        if (result == null) {
            return Collections.emptyMap();
        }
        return AdapterAdMetadata.fromProvider(result.getExtraInfo());
    }

    @Override
    public long getPrice() {
        // eCPM from the ad, or 0 after destroy.
        LADI result = adData;
        if (result == null) {
            return 0L;
        }
        return result.getECPM();
    }

    @Override
    public float getScore() {
        if (adData == null) {
            return 0f;
        }
        return adData.getAppScore();
    }

    @Override
    public String getTitle() {
        if (adData == null) {
            return "";
        }
        return adData.getTitle();
    }

    @Override
    public boolean isValid() {
        return adData != null && adData.isValid();
    }

    @Override
    public void sendLoss(long ecpm, String lossReason, String winAdnId) {
        // Loss notice built by Utils from the ecpm, the loss reason and the winning network id.
        // Nothing is sent after destroy.
        IBiddingLoss result = adData;
        if (result != null) {
            result.sendLossNotification(Utils.getLossMap(ecpm, lossReason, winAdnId));
        }
    }

    @Override
    public void sendWin(long ecpm, long secondEcpm, String winAdnId) {
        IBidding result = adData;
        if (result != null) {
            // The win map is built from secondEcpm and ecpm, in that argument order.
            result.sendWinNotification(Utils.getWinMap(secondEcpm, ecpm));
        }
    }

    @Override
    public void setEventSink(AdapterAdEventSink eventSink) {
        // Null is normalized to NONE so callbacks never need a null check.
        this.eventSink = eventSink == null ? AdapterAdEventSink.NONE : eventSink;
    }

    /**
     * compareAndSet gives one timer per download. A second status-4 callback, or the bind-time
     * sync, returns without rescheduling.
     */
    void startDownload(final NativeUnifiedADData downloadAdData, final String appName, final long apkSize) {
        if (released.get() || !haveDownloading.compareAndSet(false, true)) {
            return;
        }
        this.eventSink.onDownloadStart(apkSize, appName, "");
        // java.util.Timer runs its task on its own background thread, so progress events reach the
        // sink off the main thread.
        progressTimer = new Timer();
        progressTimerTask = new TimerTask() {
            @Override
            public void run() {
                if (released.get()) {
                    return;
                }
                int progress;
                try {
                    progress = downloadAdData.getProgress();
                } catch (Exception e) {
                    return;
                }
                if (released.get()) {
                    return;
                }
                // Progress is a percentage of the MIIT size. For example, apkSize 50,000,000 at
                // progress 40 gives 20,000,000 bytes; a size of 0 always reports 0.
                curBytes = apkSize * progress / 100;
                eventSink.onDownloadProgress(apkSize, apkSize, curBytes, appName, "");
            }
        };
        // First poll immediately, then every 300 ms until stopDownload cancels.
        progressTimer.schedule(progressTimerTask, 0, 300);
    }

    /**
     * Clears the flag, then cancels the task and timer. Each is null-checked, so calling it with
     * nothing running does nothing more.
     */
    void stopDownload() {
        haveDownloading.set(false);
        if (progressTimerTask != null) {
            progressTimerTask.cancel();
            progressTimerTask = null;
        }
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }

    /**
     * One-shot equivalent of onADStatusChanged at bind time, without normal-click suppression,
     * since no click has happened yet.
     */
    private void syncCurrentDownloadStatus(NativeUnifiedADData adData) {
        if (!adData.isAppAd() || released.get()) {
            return;
        }
        int appStatus = adData.getAppStatus();
        String appName = getComplianceInfo().getAppName();
        long apkSize = getApkSizeBytes();
        if (appStatus == 4) {
            startDownload(adData, appName, apkSize);
        } else if (appStatus == 8) {
            stopDownload();
            eventSink.onDownloadComplete(apkSize, apkSize, appName, "");
        } else if (appStatus == 1) {
            stopDownload();
            eventSink.onInstalled(apkSize, appName, "");
        } else if (appStatus == 16) {
            stopDownload();
            eventSink.onDownloadFailure(apkSize, apkSize, curBytes, appName, "", -1, "");
        } else if (appStatus == 32) {
            stopDownload();
            eventSink.onDownloadPause(apkSize, apkSize, curBytes, appName, "");
        }
    }

    /**
     * Hit test in screen coordinates; views that are null or not VISIBLE are skipped.
     * Rect.contains excludes the right and bottom edges: a view at (100,200) sized 50x30 contains
     * (149,229) but not (150,229).
     */
    private boolean isTouchInList(float rawX, float rawY, List<View> views) {
        if (views == null || views.isEmpty()) {
            return false;
        }
        Rect rect = new Rect();
        int[] location = new int[2];
        for (View view : views) {
            if (view == null || view.getVisibility() != View.VISIBLE) {
                continue;
            }
            view.getLocationOnScreen(location);
            rect.set(
                    location[0],
                    location[1],
                    location[0] + view.getWidth(),
                    location[1] + view.getHeight()
            );
            if (rect.contains((int) rawX, (int) rawY)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the target is a listed view or has one as an ancestor, walking parents while they
     * are Views.
     */
    private boolean isViewInList(View target, List<View> views) {
        if (target == null || views == null || views.isEmpty()) {
            return false;
        }
        for (View view : views) {
            if (view == null) {
                continue;
            }
            if (target == view) {
                return true;
            }
            View current = target;
            while (current.getParent() instanceof View) {
                current = (View) current.getParent();
                if (current == view) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Snapshots the download state before restarting the window, and re-arms the one-time
     * rollback.
     */
    private void markNormalClickDownloadSuppress(AtomicLong until, AtomicBoolean wasDownloading) {
        wasDownloading.set(haveDownloading.get());
        normalClickSuppressHandled.set(false);
        until.set(SystemClock.uptimeMillis() + NORMAL_CLICK_DOWNLOAD_SUPPRESS_MS);
    }

    /**
     * Inclusive deadline check. A stored 0 reads as closed, because uptime is past it.
     */
    private boolean isNormalClickDownloadSuppressing(AtomicLong until) {
        return SystemClock.uptimeMillis() <= until.get();
    }

    private boolean isPausedCreativeResumePending(AtomicLong until) {
        return SystemClock.uptimeMillis() <= until.get();
    }

    /**
     * Returns true when the status callback should be swallowed. Only the first caller in a window
     * performs the rollback; a thrown error closes the window and lets the callback through.
     */
    private boolean trySuppressNormalClickDownload(
            final NativeAdContainer container,
            final AtomicLong until,
            final AtomicBoolean wasDownloading
    ) {
        try {
            if (!isNormalClickDownloadSuppressing(until)) {
                return false;
            }
            if (normalClickSuppressHandled.compareAndSet(false, true)) {
                return suppressNormalClickDownload(container, until, wasDownloading);
            }
            return true;
        } catch (Throwable t) {
            until.set(0L);
            return false;
        }
    }

    /**
     * Rollback is attempted immediately. If no control method could be invoked, the window closes
     * and the callback is reported normally.
     */
    private boolean suppressNormalClickDownload(
            final NativeAdContainer container,
            final AtomicLong until,
            final AtomicBoolean wasDownloading
    ) {
        if (!reflectRollbackNormalClickDownload(wasDownloading.get())) {
            until.set(0L);
            return false;
        }
        // Re-applies the rollback at these offsets from now, each only while the window is still
        // open, to catch status changes the SDK makes after the first call. The last, at 2200 ms,
        // stays inside the 3000 ms window.
        final long[] delays = new long[]{60L, 180L, 420L, 900L, 1400L, 2200L};
        for (long delay : delays) {
            container.postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (isNormalClickDownloadSuppressing(until)) {
                                    reflectRollbackNormalClickDownload(wasDownloading.get());
                                }
                            } catch (Throwable t) {
                                until.set(0L);
                            }
                        }
                    },
                    delay
            );
        }
        return true;
    }

    /**
     * Any exception from the SDK reads as a non-matching status.
     */
    private boolean isCurrentAppStatus(int status) {
        try {
            return adData != null && adData.isAppAd() && adData.getAppStatus() == status;
        } catch (Throwable t) {
            return false;
        }
    }

    private boolean hasPendingDownloadDecision() {
        return pendingDownloadDecision != null;
    }

    /**
     * A creative touch is intercepted when paused, downloading, finished with a downloaded task
     * found, or when a host decision is waiting.
     */
    private boolean isCreativeDownloadControlStatus() {
        if (isCurrentAppStatus(32)
                || isCurrentAppStatus(4)
                || (isCurrentAppStatus(8) && hasDownloadedApkTask())
                || hasPendingDownloadDecision()) {
            return true;
        }
        return false;
    }

    /**
     * Chooses what the host's next answer will do, based on the status at the moment of the
     * creative tap.
     */
    private void emitCreativeDownloadControlConfirm() {
        boolean downloading = isCurrentAppStatus(4) || haveDownloading.get();
        boolean paused = isCurrentAppStatus(32);
        boolean finished = isCurrentAppStatus(8);
        // Idle with a waiting decision, which is the deferred normal-click SDK confirm: the window
        // is emitted without replacing that decision, so the host's answer reaches the SDK
        // callback.
        if (!downloading && !paused && hasPendingDownloadDecision()) {
            logDownloadFlow("idle creative control -> emit host confirm with pending gdt callback, status=" + getCurrentAppStatusForLog());
            eventSink.onDownloadWindowConfirm();
            return;
        }
        // Finished: host confirm triggers a reflective install of the downloaded task, and cancel
        // only clears the decision.
        if (finished) {
            setDownloadDecision(new DownloadDecision() {
                @Override
                public void onDownloadCancel() {
                    logDownloadFlow("finished creative host cancel, status=" + getCurrentAppStatusForLog());
                    setDownloadDecision(null);
                }

                @Override
                public void onDownloadConfirm() {
                    boolean installed = reflectInstallDownloadedApp();
                    logDownloadFlow("finished creative host confirm -> reflect install=" + installed + ", status=" + getCurrentAppStatusForLog());
                    setDownloadDecision(null);
                }
            });
            eventSink.onDownloadWindowConfirm();
            return;
        }
        // Captured at tap time. When downloading, both answers pause; when paused, confirm resumes
        // and cancel does nothing.
        final boolean wasDownloading = downloading;
        setDownloadDecision(new DownloadDecision() {
            @Override
            public void onDownloadCancel() {
                if (wasDownloading) {
                    logDownloadFlow("downloading creative host cancel -> reflect pause, status=" + getCurrentAppStatusForLog());
                    boolean invoked = reflectPauseAppDownload();
                    logDownloadFlow("downloading creative reflected pause=" + invoked + ", status=" + getCurrentAppStatusForLog());
                } else {
                    logDownloadFlow("paused creative host cancel, status=" + getCurrentAppStatusForLog());
                }
                setDownloadDecision(null);
            }

            @Override
            public void onDownloadConfirm() {
                if (wasDownloading) {
                    logDownloadFlow("downloading creative host confirm -> reflect pause, status=" + getCurrentAppStatusForLog());
                    boolean invoked = reflectPauseAppDownload();
                    logDownloadFlow("downloading creative reflected pause=" + invoked + ", status=" + getCurrentAppStatusForLog());
                } else {
                    logDownloadFlow("paused creative host confirm -> reflect resume, status=" + getCurrentAppStatusForLog());
                    boolean invoked = reflectResumeAppDownload();
                    logDownloadFlow("paused creative reflected resume=" + invoked + ", status=" + getCurrentAppStatusForLog());
                }
                setDownloadDecision(null);
            }
        });
        eventSink.onDownloadWindowConfirm();
    }

    /**
     * Invokes pause on the ad and on any distinct delegate ad found in its fields. The result is
     * true if either call succeeded.
     */
    private boolean reflectPauseAppDownload() {
        boolean invoked = invokeDownloadControlMethods(adData, PAUSE_DOWNLOAD_METHODS);
        Object delegate = getDelegateAdData(adData);
        if (delegate != null && delegate != adData) {
            invoked |= invokeDownloadControlMethods(delegate, PAUSE_DOWNLOAD_METHODS);
        }
        logDownloadFlow("reflectPauseAppDownload invoked=" + invoked + ", status=" + getCurrentAppStatusForLog());
        return invoked;
    }

    private boolean reflectResumeAppDownload() {
        boolean invoked = invokeDownloadControlMethods(adData, RESUME_DOWNLOAD_METHODS);
        Object delegate = getDelegateAdData(adData);
        if (delegate != null && delegate != adData) {
            invoked |= invokeDownloadControlMethods(delegate, RESUME_DOWNLOAD_METHODS);
        }
        logDownloadFlow("reflectResumeAppDownload invoked=" + invoked + ", status=" + getCurrentAppStatusForLog());
        return invoked;
    }

    /**
     * Looks for the downloaded task on the ad first, then on its delegate, and reports whether the
     * install call was made.
     */
    private boolean reflectInstallDownloadedApp() {
        Object downloadedTask = getDownloadedApkTask(adData);
        Object delegate = getDelegateAdData(adData);
        if (downloadedTask == null && delegate != null && delegate != adData) {
            downloadedTask = getDownloadedApkTask(delegate);
        }
        boolean invoked = invokeInstallDownloadedApkTask(downloadedTask);
        logDownloadFlow("reflectInstallDownloadedApp invoked=" + invoked + ", task=" + (downloadedTask == null ? "null" : downloadedTask.getClass().getName()));
        return invoked;
    }

    /**
     * Probes the ad and then its delegate; used only to decide whether a finished status should be
     * intercepted.
     */
    private boolean hasDownloadedApkTask() {
        Object downloadedTask = getDownloadedApkTask(adData);
        Object delegate = getDelegateAdData(adData);
        return downloadedTask != null
                || (delegate != null && delegate != adData && getDownloadedApkTask(delegate) != null);
    }

    /**
     * Resolves the task by the ad's download package name through SDK classes loaded with the ad's
     * own class loader. Static e is invoked, then c with the package name on its result; any
     * missing step or exception yields null.
     */
    private Object getDownloadedApkTask(Object adDataObj) {
        String packageName = getDownloadPackageName(adDataObj);
        if (packageName == null || packageName.length() == 0 || adDataObj == null) {
            return null;
        }
        try {
            Class<?> managerClass = Class.forName(
                    "com.qq.e.comm.plugin.apkmanager.l",
                    true,
                    adDataObj.getClass().getClassLoader()
            );
            Method getInstance = findNoArgMethod(managerClass, "e");
            if (getInstance == null) {
                return null;
            }
            getInstance.setAccessible(true);
            Object manager = getInstance.invoke(null);
            if (manager == null) {
                return null;
            }
            Method getTask = findOneArgMethod(manager.getClass(), "c", String.class);
            if (getTask == null) {
                return null;
            }
            getTask.setAccessible(true);
            return getTask.invoke(manager, packageName);
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Invokes the static one-argument b of the named SDK class with the task. True only if the
     * invoke completed without throwing.
     */
    private boolean invokeInstallDownloadedApkTask(Object task) {
        if (task == null) {
            return false;
        }
        try {
            Class<?> installerClass = Class.forName(
                    "com.qq.e.comm.plugin.pf",
                    true,
                    task.getClass().getClassLoader()
            );
            Method install = findOneArgMethod(installerClass, "b", task.getClass());
            if (install == null) {
                return false;
            }
            install.setAccessible(true);
            install.invoke(null, task);
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    /**
     * Follows no-argument calls v, then F, then e, and accepts only a String result. Null on any
     * missing link or failure.
     */
    private String getDownloadPackageName(Object target) {
        try {
            Object q = invokeNoArgObject(target, "v");
            if (q == null) {
                return null;
            }
            Object apkId = invokeNoArgObject(q, "F");
            if (apkId == null) {
                return null;
            }
            Object packageName = invokeNoArgObject(apkId, "e");
            return packageName instanceof String ? (String) packageName : null;
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Reflective no-argument call that returns null instead of throwing.
     */
    private Object invokeNoArgObject(Object target, String methodName) {
        if (target == null) {
            return null;
        }
        try {
            Method method = findNoArgMethod(target.getClass(), methodName);
            if (method == null) {
                return null;
            }
            method.setAccessible(true);
            return method.invoke(target);
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Declared methods are searched up the class chain first, which includes non-public ones, then
     * public inherited ones. A match needs the name and a single parameter that accepts argType.
     */
    private Method findOneArgMethod(Class<?> type, String methodName, Class<?> argType) {
        Class<?> current = type;
        while (current != null) {
            Method method = findOneArgDeclaredMethod(current, methodName, argType);
            if (method != null) {
                return method;
            }
            current = current.getSuperclass();
        }
        for (Method method : type.getMethods()) {
            if (isOneArgMethodMatch(method, methodName, argType)) {
                return method;
            }
        }
        return null;
    }

    private Method findOneArgDeclaredMethod(Class<?> type, String methodName, Class<?> argType) {
        for (Method method : type.getDeclaredMethods()) {
            if (isOneArgMethodMatch(method, methodName, argType)) {
                return method;
            }
        }
        return null;
    }

    private boolean isOneArgMethodMatch(Method method, String methodName, Class<?> argType) {
        if (!methodName.equals(method.getName())) {
            return false;
        }
        Class<?>[] parameterTypes = method.getParameterTypes();
        return parameterTypes.length == 1 && parameterTypes[0].isAssignableFrom(argType);
    }

    /**
     * Identity comparison, so a stale decision or timeout cannot clear a newer decision that
     * replaced it.
     */
    private void clearDownloadDecision(DownloadDecision decision) {
        if (pendingDownloadDecision == decision) {
            pendingDownloadDecision = null;
        }
    }

    private void setDownloadDecision(DownloadDecision decision) {
        pendingDownloadDecision = decision;
    }

    /**
     * Each name is looked up and invoked independently, and failures are swallowed. Returns true
     * if at least one invocation completed.
     */
    private boolean invokeDownloadControlMethods(Object target, String[] methodNames) {
        if (target == null) {
            return false;
        }
        boolean invoked = false;
        for (String methodName : methodNames) {
            try {
                Method method = findNoArgMethod(target.getClass(), methodName);
                if (method == null) {
                    continue;
                }
                method.setAccessible(true);
                method.invoke(target);
                logDownloadFlow("invokeDownloadControlMethods success method=" + methodName + ", target=" + target.getClass().getName());
                invoked = true;
            } catch (Throwable ignored) {
            }
        }
        return invoked;
    }

    /**
     * Undoes a normal-click effect. If a download was running before the click it is resumed;
     * otherwise every stop name found is invoked.
     */
    private boolean reflectRollbackNormalClickDownload(boolean wasDownloading) {
        String[] methodNames = wasDownloading ? RESUME_DOWNLOAD_METHODS : STOP_DOWNLOAD_METHODS;
        boolean invoked = invokeDownloadControlMethods(adData, methodNames);
        Object delegate = getDelegateAdData(adData);
        if (delegate != null && delegate != adData) {
            invoked |= invokeDownloadControlMethods(delegate, methodNames);
        }
        return invoked;
    }

    /**
     * Returns the value of the first field typed as NativeUnifiedADData, searching the class then
     * its superclasses. That value may be null or the ad itself; callers skip both cases.
     */
    private Object getDelegateAdData(Object adDataObj) {
        if (adDataObj == null) {
            return null;
        }
        Class<?> type = adDataObj.getClass();
        while (type != null) {
            for (Field field : type.getDeclaredFields()) {
                if (!NativeUnifiedADData.class.isAssignableFrom(field.getType())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    return field.get(adDataObj);
                } catch (Throwable ignored) {
                    return null;
                }
            }
            type = type.getSuperclass();
        }
        return null;
    }

    /**
     * getDeclaredMethod per class up the chain, including non-public methods, then a public lookup
     * as a last resort. Null when neither finds the name.
     */
    private Method findNoArgMethod(Class<?> type, String methodName) {
        Class<?> current = type;
        while (current != null) {
            try {
                return current.getDeclaredMethod(methodName);
            } catch (NoSuchMethodException ignored) {
                current = current.getSuperclass();
            }
        }
        try {
            return type.getMethod(methodName);
        } catch (NoSuchMethodException ignored) {
            return null;
        }
    }

    /**
     * Log labels for the status codes compared throughout; any other value logs as OTHER with its
     * number.
     */
    private String appStatusToString(int status) {
        if (status == 0) {
            return "UNKNOWN(" + status + ")";
        }
        if (status == 1) {
            return "INSTALLED(" + status + ")";
        }
        if (status == 4) {
            return "DOWNLOADING(" + status + ")";
        }
        if (status == 8) {
            return "FINISHED(" + status + ")";
        }
        if (status == 16) {
            return "FAILED(" + status + ")";
        }
        if (status == 32) {
            return "PAUSED(" + status + ")";
        }
        return "OTHER(" + status + ")";
    }

    /**
     * Never throws, so it can be used inside any log message, even during teardown.
     */
    private String getCurrentAppStatusForLog() {
        try {
            if (adData == null || !adData.isAppAd()) {
                return "not_app";
            }
            return appStatusToString(adData.getAppStatus());
        } catch (Throwable t) {
            return "error:" + t.getClass().getSimpleName();
        }
    }

    private void logDownloadFlow(String message) {
        Log.d(DOWNLOAD_FLOW_TAG, SystemClock.uptimeMillis() + " GDT " + message);
    }

    /**
     * The two answers a host gives to a download window. Implementations clear themselves from
     * pendingDownloadDecision once they have run.
     */
    private interface DownloadDecision {
        void onDownloadCancel();

        void onDownloadConfirm();
    }
}
