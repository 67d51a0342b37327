/*
 * Drives a native splash ad from render to close, with its countdown and shake clicks run on the
 * main thread; subclasses supply the platform ad view, the creative fields and the interaction
 * binding. innerShow fills the host container with a DirichletNativeSplashView and, on a
 * successful render, reports success, starts the skip countdown and, if configured, shake
 * detection. The countdown reposts itself on a main-looper handler until time runs out, and
 * overlays can pause and resume it. Skip, time-out and render failure share the closed flag, so
 * only the first of them runs, and each tears the view down through removeSplashView. Subclasses
 * relay platform callbacks through the notify methods, which add tracking and forward to the
 * listener.
 */
package com.tapsdk.tapad.group.ads;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.annotation.Keep;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.tapsdk.tapad.ClickTypeCode;
import com.tapsdk.tapad.SplashCountdownConfig;
import com.tapsdk.tapad.TrackingHelper;
import com.tapsdk.tapad.group.ads.entities.ComplianceInfo;
import com.tapsdk.tapad.group.ads.entities.ImageInfo;
import com.tapsdk.tapad.group.config.AdUIConfig;
import com.tapsdk.tapad.group.config.shake.ShakeDetector;
import com.tapsdk.tapad.group.config.shake.ShakeDetectorListener;
import com.tapsdk.tapad.group.tracking.SdkStatusEvent;
import com.tapsdk.tapad.group.tracking.TrackingManager;
import com.tapsdk.tapad.group.utils.UIUtils;
import com.tapsdk.tapad.group.views.DirichletAdNativeContainer;
import com.tapsdk.tapad.group.views.DirichletNativeSplashView;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 原生开屏 base 类。
 *
 * <p>不同聚合平台只需要提供各自的原生广告对象即可接入。
 * 开屏渲染、跳过倒计时、关闭流程由基类统一处理。</p>
 */
@Keep
public abstract class DirichletNativeSplashInnerAd extends DirichletSplashInnerAd implements ShakeDetectorListener {

    /**
     * Evaluated in int arithmetic as 1,800,000, which fits without overflow; it is added to
     * UIUtils.getTimeStamp() once, at construction.
     */
    private static final long DEFAULT_EXPIRATION_MILLIS = 30 * 60 * 1000;
    /**
     * Fallback used when the configured countdown throws or falls outside the 1,000 to 30,000
     * range below.
     */
    private static final long DEFAULT_COUNTDOWN_MILLIS = 5_000L;
    /**
     * Also serves as the tick length: the countdown reposts after min(1000, remaining), so the
     * skip text refreshes about once per second.
     */
    private static final long MIN_COUNTDOWN_MILLIS = 1_000L;
    private static final long MAX_COUNTDOWN_MILLIS = 30_000L;
    /**
     * A recorded touch view older than this no longer stands in for an untrackable click view.
     */
    private static final long TOUCH_CLICK_VIEW_VALID_MILLIS = 1_000L;
    /**
     * Shakes within this many milliseconds of the last accepted one are dropped, measured on
     * SystemClock.elapsedRealtime().
     */
    private static final long SHAKE_CLICK_INTERVAL_MILLIS = 3_000L;
    private static final int ERROR_RENDER_FAIL = 200010;

    /**
     * Bound to the main looper, so countdown ticks and shake clicks run on the UI thread whatever
     * thread posts them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set by whichever of skip, time-out or render failure wins first; the other close paths,
     * overlay pause/resume and shake triggers all check it and back off.
     */
    private final AtomicBoolean closed = new AtomicBoolean(false);
    /**
     * Makes destroy() run its teardown at most once, even though closeByTimeOver calls it and the
     * host may call it as well.
     */
    private final AtomicBoolean destroyed = new AtomicBoolean(false);
    /**
     * These three flags make their tracking steps fire once per ad instance, however often the
     * triggering path repeats.
     */
    private final AtomicBoolean renderFailTracked = new AtomicBoolean(false);
    private final AtomicBoolean shownTracked = new AtomicBoolean(false);
    private final AtomicBoolean skipShowTracked = new AtomicBoolean(false);
    /**
     * Fixed when the object is created, not when it is shown, so the expiry window starts at load
     * time.
     */
    private final long expirationTimestamp = UIUtils.getTimeStamp() + DEFAULT_EXPIRATION_MILLIS;

    private DirichletNativeSplashView splashView;
    private ViewGroup container;
    private Activity activity;
    /**
     * Absolute end of the countdown on the SystemClock.uptimeMillis() clock; stays 0 until
     * startCountdown or a resume sets it.
     */
    private long countdownEndTimeMillis;
    /**
     * Set on the first notifySplashAdShow; getViewDuration returns 0 while it is still 0.
     */
    private long showTimeMillis;
    private long renderStartTimeMillis;
    private long renderDurationForTracking;
    /**
     * While paused, pausedCountdownMillis holds the time left at the moment of pausing, and no
     * tick is queued.
     */
    private boolean countdownPaused;
    private long pausedCountdownMillis;
    private long lastShakeClickTimeMillis;
    /**
     * True only while performShakeClick runs, so a click report reached during it is skipped by
     * trackClickIfNeeded.
     */
    private boolean shakeClickInProgress;
    // 最近一次记录的点击视图，在有效期内用于点击上报。
    private View lastTouchedClickView;
    private long lastTouchedClickViewTimeMillis;

    private final Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Recomputed from the end time on each tick rather than decremented, so late ticks do
            // not drift the countdown.
            long leftMillis = countdownEndTimeMillis - SystemClock.uptimeMillis();
            if (splashView != null) {
                splashView.updateSkipText(toDisplaySeconds(leftMillis));
            }
            // The skip text is updated before this check, so it shows 0 on the final tick before
            // the ad closes.
            if (leftMillis <= 0L) {
                closeByTimeOver();
                return;
            }
            // Example: with 2,400 ms left the next tick comes after 1,000 ms; with 400 ms left it
            // comes after 400 ms, landing on the end time.
            handler.postDelayed(this, Math.min(MIN_COUNTDOWN_MILLIS, leftMillis));
        }
    };

    @Override
    public void destroy() {
        // Only the first caller passes; later calls return without touching the view or the
        // superclass.
        if (!destroyed.compareAndSet(false, true)) {
            return;
        }
        // The pending tick is removed before the view goes, so it cannot fire against a destroyed
        // ad.
        stopCountdown();
        removeSplashView();
        super.destroy();
    }

    /**
     * 获取平台 SDK 给出的开屏原生广告视图。
     */
    @Keep
    protected abstract View getInternalAdView(Context context);

    /**
     * 由子类绑定平台的原生广告交互。
     */
    @Keep
    protected abstract void bindNativeSplashInteraction(Activity activity,
                                                     DirichletAdNativeContainer container,
                                                     List<View> clickViews,
                                                     List<View> creativeViews);

    /**
     * Clamped so a clock step backwards cannot yield a negative duration; it stays 0 until render
     * succeeds or first fails.
     */
    public long getRenderDurationForTracking() {
        return Math.max(0L, renderDurationForTracking);
    }

    /**
     * Time left on the running countdown, never negative; after a pause it keeps falling although
     * no tick runs.
     */
    public long getLeftMillisForTracking() {
        return getLeftMillis();
    }

    /**
     * Milliseconds since the first show callback, or 0 if none has arrived.
     */
    public long getViewDurationForTracking() {
        return getViewDuration();
    }

    @Override
    public long getExpirationTimestamp() {
        return expirationTimestamp;
    }

    @Keep
    public List<String> getDecisionTags() {
        return Collections.emptyList();
    }

    @Keep
    public abstract String getTitle();

    @Keep
    public abstract String getDescription();

    @Keep
    public abstract String getIconUrl();

    @Keep
    public abstract List<ImageInfo> getImageInfoList();

    @Keep
    public String getCallToActionText() {
        // Chooses between two fixed labels: the first when getInteractionType() is 1, the second
        // for any other value.
        return getInteractionType() == 1 ? "立即下载" : "查看详情";
    }

    @Keep
    public abstract int getImageMode();

    @Keep
    public abstract long getApkSizeBytes();

    @Keep
    public abstract int getInteractionType();

    @Keep
    public abstract float getScore();

    @Keep
    public abstract ComplianceInfo getComplianceInfo();

    /**
     * The listener hears about the view only when the subclass returns a non-null one.
     */
    public final View getNativeSplashAdView(Context context) {
        View adView = getInternalAdView(context);
        notifyNativeSplashGetView(adView);
        return adView;
    }

    public final void registerNativeSplashInteraction(Activity activity,
                                                      DirichletAdNativeContainer container,
                                                      List<View> clickViews,
                                                      List<View> creativeViews) {
        bindNativeSplashInteraction(activity, container, clickViews, creativeViews);
    }

    public final void clearNativeSplashClickView() {
        // Clearing the time as well means resolveClickTrackingView cannot use a stale touch after
        // the view is reset.
        lastTouchedClickView = null;
        lastTouchedClickViewTimeMillis = 0L;
    }

    /**
     * A null view is ignored, so the previously recorded view and its time stay in effect.
     */
    public final void recordNativeSplashClickView(View clickView) {
        if (clickView == null) {
            return;
        }
        lastTouchedClickView = clickView;
        lastTouchedClickViewTimeMillis = SystemClock.uptimeMillis();
    }

    @Override
    public final void innerShow(ViewGroup container) {
        // Wall-clock start used both by the success callback and by trackRenderFailOnce to compute
        // render duration.
        renderStartTimeMillis = System.currentTimeMillis();
        HashMap<String, Object> renderStartParams = TrackingHelper.createAdParams(this, container);
        TrackingHelper.putViewInfo(container, "container", renderStartParams);
        TrackingManager.getInstance().reportStatusEvent(
                SdkStatusEvent.DIRICHLET_NATIVE_SPLASH_RENDER_START,
                renderStartParams
        );
        // The render-start event is reported before this check, so a failed show still leaves a
        // start event followed by a failure.
        if (container == null) {
            trackRenderFailOnce(ERROR_RENDER_FAIL, "container is null");
            getListener().onRenderFail(this, null, ERROR_RENDER_FAIL, "container is null");
            closeByRenderFail();
            return;
        }
        // resolveActivity walks ContextWrapper bases, so a container built on a wrapped Activity
        // context still renders.
        Activity renderActivity = resolveActivity(container);
        if (renderActivity == null) {
            trackRenderFailOnce(ERROR_RENDER_FAIL, "container context is not activity");
            getListener().onRenderFail(this, null, ERROR_RENDER_FAIL, "container context is not activity");
            closeByRenderFail();
            return;
        }
        // Kept for shake and click callbacks and for removeSplashView; both fields are reset to
        // null when the view is removed.
        this.activity = renderActivity;
        this.container = container;

        final DirichletNativeSplashView nativeSplashView = new DirichletNativeSplashView(container.getContext(), this,
                new DirichletNativeSplashView.Listener() {
                    @Override
                    public void onRenderFail(String message) {
                        // Render failures reported by the view follow the same path as
                        // notifyRenderFail: track once, tell the listener, then close.
                        trackRenderFailOnce(ERROR_RENDER_FAIL, message);
                        getListener().onRenderFail(DirichletNativeSplashInnerAd.this, splashView, ERROR_RENDER_FAIL, message);
                        closeByRenderFail();
                    }

                    @Override
                    public void onSkipClick() {
                        closeBySkip();
                    }
                });
        this.splashView = nativeSplashView;

        // Any earlier children of the host container are dropped so the splash fills it alone.
        container.removeAllViews();
        container.addView(nativeSplashView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        // On a false result nothing here reports or closes the ad, and no countdown or shake
        // detection starts.
        if (!nativeSplashView.render(renderActivity)) {
            return;
        }

        getListener().codebitShow(this, renderActivity);
        // Deferred with post so the view has a chance to be laid out before its width and height
        // are read for onRenderSuccess.
        nativeSplashView.post(new Runnable() {
            @Override
            public void run() {
                renderDurationForTracking = System.currentTimeMillis() - renderStartTimeMillis;
                getListener().onRenderSuccess(
                        DirichletNativeSplashInnerAd.this,
                        nativeSplashView,
                        nativeSplashView.getWidth(),
                        nativeSplashView.getHeight()
                );
            }
        });
        // The skip button is tracked as shown before the countdown starts; the flag keeps this to
        // one report even if innerShow runs again.
        trackSkipShowOnce();
        startCountdown();
        startShakeDetection();
    }

    public final void notifyNativeSplashGetView(View adView) {
        if (adView != null) {
            getListener().codebitGetView(this, adView);
        }
    }

    /**
     * For subclasses whose platform fails after innerShow; the render duration is recorded only on
     * the first failure.
     */
    public final void notifyRenderFail(int errorCode, String message) {
        trackRenderFailOnce(errorCode, message);
        getListener().onRenderFail(this, splashView, errorCode, message);
        closeByRenderFail();
    }

    public final void pauseCountdownForOverlay() {
        // Calling twice in a row is a no-op, so a nested overlay cannot overwrite the saved
        // remaining time.
        if (closed.get() || destroyed.get() || countdownPaused) {
            return;
        }
        // Read before stopCountdown so the saved time matches the moment of pausing; e.g. 3,200 ms
        // left shows 4 on the skip text.
        pausedCountdownMillis = getLeftMillis();
        countdownPaused = true;
        stopCountdown();
        if (splashView != null) {
            splashView.updateSkipText(toDisplaySeconds(pausedCountdownMillis));
        }
    }

    public final void resumeCountdownForOverlay() {
        if (closed.get() || destroyed.get() || !countdownPaused) {
            return;
        }
        // The saved value is cleared before use, so a second resume without a pause returns at the
        // top instead of reapplying it.
        long leftMillis = pausedCountdownMillis;
        countdownPaused = false;
        pausedCountdownMillis = 0L;
        // With nothing left the ad closes as a time-out at once rather than scheduling a
        // zero-length tick.
        if (leftMillis <= 0L) {
            closeByTimeOver();
            return;
        }
        // The end time is re-based on now, so the time spent paused does not count; e.g. 3,200 ms
        // saved ends 3,200 ms after this call.
        countdownEndTimeMillis = SystemClock.uptimeMillis() + leftMillis;
        if (splashView != null) {
            splashView.updateSkipText(toDisplaySeconds(leftMillis));
        }
        handler.postDelayed(countdownRunnable, Math.min(MIN_COUNTDOWN_MILLIS, leftMillis));
    }

    /**
     * 子类收到下载开始回调后调用。
     */
    public final void notifyDownloadStart(long progress, String headers, String cookies) {
        getListener().onDownloadStart(this, progress, headers, cookies);
    }

    /**
     * 子类收到下载进度回调后调用。
     */
    public final void notifyDownloadProgress(long totalBytes, long downloadedBytes, long progress, String headers, String cookies) {
        getListener().onDownloadProgress(this, totalBytes, downloadedBytes, progress, headers, cookies);
    }

    public final void notifyDownloadProgress(long totalBytes, long downloadedBytes, int percent, String fileName) {
        getListener().onDownloadProgress(this, totalBytes, downloadedBytes, percent, fileName);
    }

    /**
     * 子类收到下载完成回调后调用。
     */
    public final void notifyDownloadComplete(long totalBytes, long downloadedBytes, String headers, String cookies) {
        getListener().onDownloadComplete(this, totalBytes, downloadedBytes, headers, cookies);
    }

    /**
     * 子类收到下载失败回调后调用。
     */
    public final void notifyDownloadError(long totalBytes,
                                          long downloadedBytes,
                                          long speed,
                                          String fileName,
                                          String appName,
                                          int errorCode,
                                          String errorMessage) {
        getListener().onDownloadError(
                this,
                totalBytes,
                downloadedBytes,
                speed,
                fileName,
                appName,
                errorCode,
                errorMessage
        );
    }

    /**
     * 子类收到下载暂停回调后调用。
     */
    public final void notifyDownloadPause(long totalBytes, long downloadedBytes, long progress, String headers, String cookies) {
        getListener().onDownloadPause(this, totalBytes, downloadedBytes, progress, headers, cookies);
    }

    /**
     * 子类收到安装完成回调后调用。
     */
    public final void notifyInstalled(long totalSize, String fileName, String appName) {
        getListener().onInstalled(this, totalSize, fileName, appName);
    }

    /**
     * 子类收到曝光回调后调用。
     */
    public final void notifySplashAdShow(View view) {
        // Only the first show sets showTimeMillis, so view durations in skip and auto-close events
        // count from the earliest exposure.
        trackAdShownOnce(view);
        getListener().onShow(this, view);
    }

    /**
     * 子类收到点击回调后调用。
     */
    public final void notifySplashAdClick(View view) {
        notifySplashAdClick(view, null);
    }

    /**
     * The listener's onClick gets the same resolved view that the click report used, which may be
     * the recently touched view rather than the one passed in.
     */
    public final void notifySplashAdClick(View view, MotionEvent event) {
        View trackView = resolveClickTrackingView(view);
        trackClickIfNeeded(trackView, event);
        getListener().onClick(this, trackView, event);
    }

    public final void notifyVideoPrepared() {
        getListener().onVideoPrepared(this);
    }

    public final void notifyVideoStart() {
        getListener().onVideoStart(this);
    }

    public final void notifyVideoPause() {
        getListener().onVideoPause(this);
    }

    public final void notifyVideoResume() {
        getListener().onVideoResume(this);
    }

    public final void notifyVideoComplete(long positionMillis) {
        getListener().onVideoComplete(this, positionMillis);
    }

    public final void notifyVideoError(int errorCode, String message) {
        getListener().onVideoError(this, errorCode, message);
    }

    /**
     * Example: a configured 500 ms or 45,000 ms both fall back to 5,000 ms; 30,000 ms is kept as
     * the upper bound is inclusive.
     */
    private long resolveCountdownMillis() {
        long duration;
        try {
            duration = SplashCountdownConfig.getCountdownMillis();
        } catch (Exception e) {
            duration = DEFAULT_COUNTDOWN_MILLIS;
        }
        if (duration < MIN_COUNTDOWN_MILLIS || duration > MAX_COUNTDOWN_MILLIS) {
            return DEFAULT_COUNTDOWN_MILLIS;
        }
        return duration;
    }

    private void startCountdown() {
        // Any queued tick is removed first, so a restart never leaves two countdown loops running.
        stopCountdown();
        countdownPaused = false;
        pausedCountdownMillis = 0L;
        long countdownMillis = resolveCountdownMillis();
        countdownEndTimeMillis = SystemClock.uptimeMillis() + countdownMillis;
        if (splashView != null) {
            splashView.updateSkipText(toDisplaySeconds(countdownMillis));
        }
        HashMap<String, Object> params = TrackingHelper.createAdParams(this, null);
        params.put("countdown_duration", countdownMillis);
        TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_NATIVE_SPLASH_COUNTDOWN_START, params);
        // The first tick comes after at most one second; with the 5,000 ms default the text goes
        // 5, 4, 3, 2, 1, 0 and then the ad closes.
        handler.postDelayed(countdownRunnable, Math.min(MIN_COUNTDOWN_MILLIS, countdownMillis));
    }

    private void stopCountdown() {
        handler.removeCallbacks(countdownRunnable);
    }

    /**
     * Detection starts only when an ad UI config exists and enables shake; otherwise shakes never
     * reach onShakeTrigger.
     */
    private void startShakeDetection() {
        AdUIConfig adUIConfig = getAdUIConfig();
        if (adUIConfig != null && adUIConfig.isShake()) {
            ShakeDetector.getInstance().registerShakeDetector(adUIConfig, this);
        }
    }

    private void stopShakeDetection() {
        ShakeDetector.getInstance().clearShakeDetector();
    }

    /**
     * 触发摇一摇动作时的回调。
     */
    public void onShakeTrigger(int shakeType, Object value) {
        // Values that are not numbers become NaN, and the timestamp is passed as 0 since this form
        // carries none.
        double shakeValue = value instanceof Number ? ((Number) value).doubleValue() : Double.NaN;
        onShakeTrigger(shakeType, shakeValue, 0L);
    }

    @Override
    public void onShakeTrigger(final int shakeType, final double value, final long timeStamp) {
        // Taken before the closed check, but stored only after the shake passes the debounce
        // below.
        long now = SystemClock.elapsedRealtime();
        if (closed.get() || destroyed.get()) {
            return;
        }
        // The lastShakeClickTimeMillis > 0 test lets the very first shake through; later ones
        // within 3,000 ms are dropped, e.g. shakes at 10,000 and 12,500 keep only the first.
        if (lastShakeClickTimeMillis > 0L && now - lastShakeClickTimeMillis <= SHAKE_CLICK_INTERVAL_MILLIS) {
            return;
        }
        lastShakeClickTimeMillis = now;
        HashMap<String, Object> params = TrackingHelper.createAdParams(this, null);
        TrackingHelper.putShakeParams(params, shakeType, value, timeStamp);
        TrackingManager.getInstance().reportStatusEvent(
                SdkStatusEvent.DIRICHLET_NATIVE_SPLASH_SHAKE_TRIGGER,
                params
        );
        AdUIConfig shakeConfig = getAdUIConfig();
        if (shakeConfig != null) {
            ShakeDetector.getInstance().resetShakeParms(shakeConfig);
        }
        // Detection is stopped after one accepted shake, and nothing here restarts it, so each
        // show yields at most one shake click.
        stopShakeDetection();
        // The click is posted to the main thread, so the view is touched on the UI thread, and the
        // closed check is repeated in case the ad closed meanwhile.
        handler.post(new Runnable() {
            @Override
            public void run() {
                DirichletNativeSplashView currentSplashView = splashView;
                if (closed.get() || destroyed.get() || currentSplashView == null) {
                    return;
                }
                shakeClickInProgress = true;
                boolean success;
                try {
                    success = currentSplashView.performShakeClick();
                } finally {
                    shakeClickInProgress = false;
                }
                // The shake path reports its own click with the shake type, value and timestamp,
                // which is why ordinary click reporting is suppressed during it.
                if (success) {
                    getListener().selfNativeClick(DirichletNativeSplashInnerAd.this, activity, currentSplashView, null, shakeType, value, timeStamp);
                }
            }
        });
    }

    /**
     * Order matters: the skip event is built before the countdown stops, so remaining time is
     * still live; e.g. 2,300 ms left reports remaining_seconds 3.
     */
    private void closeBySkip() {
        if (!closed.compareAndSet(false, true)) {
            return;
        }
        long viewDuration = getViewDuration();
        long leftMillis = getLeftMillis();
        long skipTime = System.currentTimeMillis();
        int remainingSeconds = toDisplaySeconds(leftMillis);
        HashMap<String, Object> params = TrackingHelper.createAdParams(this, null);
        params.put("click_area", "skip_button");
        params.put("click_type", "skip");
        params.put("skip_time", skipTime);
        params.put("remaining_seconds", remainingSeconds);
        params.put("remaining_time", Math.max(0L, leftMillis));
        params.put("view_duration", Math.max(0L, viewDuration));
        TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_NATIVE_SPLASH_SKIP_CLICK, params);
        stopCountdown();
        // The listener hears onSkip before the view is removed and onClose after, without destroy
        // being called here.
        getListener().onSkip(this);
        removeSplashView();
        getListener().onClose(this);
    }

    /**
     * Unlike skip and render failure, this path reports onAdTimeOver instead of onClose and then
     * calls destroy itself.
     */
    private void closeByTimeOver() {
        if (!closed.compareAndSet(false, true)) {
            return;
        }
        long viewDuration = getViewDuration();
        HashMap<String, Object> params = TrackingHelper.createAdParams(this, null);
        params.put("close_reason", "countdown_finished");
        params.put("view_duration", Math.max(0L, viewDuration));
        TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_NATIVE_SPLASH_AUTO_CLOSE, params);
        stopCountdown();
        removeSplashView();
        getListener().onAdTimeOver(this);
        destroy();
    }

    /**
     * Reached from every render failure path; it reports onClose without tracking, since the
     * failure was tracked by the caller.
     */
    private void closeByRenderFail() {
        if (!closed.compareAndSet(false, true)) {
            return;
        }
        stopCountdown();
        removeSplashView();
        getListener().onClose(this);
    }

    /**
     * Shared by every close path and by destroy; once splashView is null, a repeat call only stops
     * shake detection and clears the fields again.
     */
    private void removeSplashView() {
        stopShakeDetection();
        clearNativeSplashClickView();
        DirichletNativeSplashView currentSplashView = splashView;
        if (currentSplashView != null) {
            currentSplashView.release();
            // Detaches from the view's actual parent first, falling back to the saved container
            // only when the parent is not a ViewGroup.
            ViewParent parent = currentSplashView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(currentSplashView);
            } else if (container != null) {
                container.removeView(currentSplashView);
            }
        }
        splashView = null;
        container = null;
        activity = null;
    }

    private int toDisplaySeconds(long millis) {
        // Rounds up to whole seconds with negatives treated as 0: 1,500 ms shows 2, 1,000 ms shows
        // 1, and -300 ms shows 0.
        return Math.max((int) Math.ceil(Math.max(0L, millis) / 1000F), 0);
    }

    private long getLeftMillis() {
        // Before any countdown has started the end time is 0, so this returns 0.
        return Math.max(0L, countdownEndTimeMillis - SystemClock.uptimeMillis());
    }

    private void trackRenderFailOnce(int errorCode, String message) {
        if (!renderFailTracked.compareAndSet(false, true)) {
            return;
        }
        // If innerShow never set the start time, the duration is recorded as 0 rather than the
        // current clock.
        renderDurationForTracking = renderStartTimeMillis > 0L
                ? System.currentTimeMillis() - renderStartTimeMillis
                : 0L;
    }

    private void trackAdShownOnce(View view) {
        if (!shownTracked.compareAndSet(false, true)) {
            return;
        }
        showTimeMillis = System.currentTimeMillis();
    }

    private void trackSkipShowOnce() {
        if (!skipShowTracked.compareAndSet(false, true)) {
            return;
        }
        HashMap<String, Object> params = TrackingHelper.createAdParams(this, null);
        params.put("show_time", System.currentTimeMillis());
        TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_NATIVE_SPLASH_SKIP_SHOW, params);
    }

    private long getViewDuration() {
        // Wall-clock based, unlike the countdown, which uses uptime.
        return showTimeMillis > 0L ? System.currentTimeMillis() - showTimeMillis : 0L;
    }

    private AdUIConfig getAdUIConfig() {
        // Returns null when either the ad config is missing, so callers treat that as shake
        // disabled or use defaults.
        return getConfig() == null ? null : getConfig().getAdUIConfig();
    }

    /**
     * The 34 by 16 dp ad logo is placed away from the close control: position 1 puts it top-right
     * with 52 dp top and 87 dp right margins; 2 puts it bottom-left with 87 dp left and 27 dp
     * bottom; 3 puts it bottom-right with 87 dp right and 27 dp bottom.
     */
    public FrameLayout.LayoutParams getAdLogoLayoutParams(Context context) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                UIUtils.dp2px(context, 34F),
                UIUtils.dp2px(context, 16F)
        );
        int closePosition = getNativeSplashClosePosition();
        int bottomMargin = getAdLogoBottomMargin();
        params.gravity = getAdLogoGravity(closePosition);
        params.setMargins(
                UIUtils.dp2px(context, getAdLogoLeft(closePosition)),
                UIUtils.dp2px(context, getAdLogoTop(closePosition)),
                UIUtils.dp2px(context, getAdLogoRight(closePosition)),
                UIUtils.dp2px(context, getAdLogoBottom(closePosition, bottomMargin))
        );
        return params;
    }

    private int getAdLogoBottomMargin() {
        return 22;
    }

    private int getAdLogoGravity(int closePosition) {
        // Any position other than 1 or 2 uses bottom-right, including unknown values.
        return closePosition == 1 ? Gravity.TOP | Gravity.RIGHT :
                closePosition == 2 ? Gravity.BOTTOM | Gravity.LEFT : Gravity.BOTTOM | Gravity.RIGHT;
    }

    private float getAdLogoLeft(int closePosition) {
        return closePosition == 2 ? 87F : 0F;
    }

    private float getAdLogoTop(int closePosition) {
        return closePosition == 1 ? 52F : 0F;
    }

    private float getAdLogoRight(int closePosition) {
        // Only positions 1 and 3 get the 87 dp right inset, so an unknown position such as 4 sits
        // bottom-right with no right margin.
        return (closePosition == 1 || closePosition == 3) ? 87F : 0F;
    }

    private float getAdLogoBottom(int closePosition, int bottomMargin) {
        // Every position except 1 gets the 22 dp base plus 5, giving 27 dp.
        return closePosition == 1 ? 0F : bottomMargin + 5F;
    }

    private int getNativeSplashClosePosition() {
        // Without a config or UI config, position 3 is assumed, which gives the bottom-right logo
        // with its 87 dp right inset.
        return getConfig() == null || getConfig().getAdUIConfig() == null
                ? 3 : getConfig().getAdUIConfig().getNativeSplashClosePosition();
    }

    private void trackClickIfNeeded(View clickView, MotionEvent event) {
        if (shakeClickInProgress) {
            return;
        }
        // A null view gives a null tag and a non-String tag gives an empty one; both fall through
        // to the default click id 3.
        String tag = clickView == null ? null : clickView.getTag() instanceof String
                ? (String) clickView.getTag() : "";
        int clickId = 3;
        // Mapping by view tag: the main button and tap prompt use 0, the top notification uses 16,
        // and the bottom card and anything else use 3.
        if ("dirichlet_native_splash_main_button_click".equals(tag)
                || "dirichlet_native_splash_tap_prompt_click".equals(tag)) {
            clickId = 0;
        } else if ("dirichlet_native_splash_top_notification_click".equals(tag)) {
            clickId = 16;
        } else if ("dirichlet_native_splash_bottom_card_click".equals(tag)) {
            clickId = 3;
        }
        getListener().selfNativeClick(this, activity, clickView, event, ClickTypeCode.fromCode(clickId), null);
    }

    private View resolveClickTrackingView(View currentClickView) {
        // A view TrackingHelper accepts is used as is; otherwise a view touched within the last
        // 1,000 ms stands in, e.g. a touch at 10,000 and a click at 10,800 use the touched view,
        // but a click at 11,200 keeps the passed view.
        if (TrackingHelper.isTrackableClickView(currentClickView)) {
            return currentClickView;
        }
        if (lastTouchedClickView != null
                && SystemClock.uptimeMillis() - lastTouchedClickViewTimeMillis <= TOUCH_CLICK_VIEW_VALID_MILLIS) {
            return lastTouchedClickView;
        }
        return currentClickView;
    }

    private Activity resolveActivity(View view) {
        if (view == null) {
            return null;
        }
        Context context = view.getContext();
        if (context instanceof Activity) {
            return (Activity) context;
        }
        // Walks the wrapper chain until it finds an Activity, stops if a wrapper returns itself as
        // base to avoid looping, and ends with null when the chain reaches a non-wrapper or a null
        // base.
        while (context instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            if (baseContext == context) {
                return null;
            }
            if (baseContext instanceof Activity) {
                return (Activity) baseContext;
            }
            context = baseContext;
        }
        return null;
    }
}
