/*
 * Adapts a GDT NativeUnifiedADData feed ad to the Dirichlet native feed interface. The getters
 * turn GDT fields such as title, icon, eCPM and app info into the host model, and fall back to
 * neutral defaults once destroy has cleared adData. registerViewForInteraction binds the ad to a
 * NativeAdContainer that replaces the host's provider container, then forwards GDT ad, video and
 * download-confirm events to getListener(). Touches on creative views and on normal click views
 * open two short timed windows, and these change how status changes and confirm requests are
 * handled. GDT status changes start and stop a 300 ms progress Timer, and the released flag set by
 * destroy silences most callbacks.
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
import com.tapsdk.tapad.group.DirichletAdRequest;
import com.tapsdk.tapad.group.ads.DirichletDownloadConfirmListener;
import com.tapsdk.tapad.group.ads.DirichletNativeFeedAd;
import com.tapsdk.tapad.group.ads.DirichletNativeFeedInnerAd;
import com.tapsdk.tapad.group.ads.entities.ComplianceInfo;
import com.tapsdk.tapad.group.ads.entities.ImageInfo;
import com.tapsdk.tapad.group.utils.UIUtils;
import com.tapsdk.tapad.group.views.DirichletAdNativeContainer;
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

public class TapGDTNativeFeedInnerAd extends DirichletNativeFeedInnerAd {

    /**
     * Length of the normal-click suppress window: after a touch or click on a normal click view, a
     * downloading or paused status callback inside this time is treated as caused by that click
     * and rolled back. For example, a touch at uptime 10000 keeps the window open until 13000.
     */
    private static final long NORMAL_CLICK_DOWNLOAD_SUPPRESS_MS = 3000L;

    /**
     * Time allowed between an intercepted ACTION_DOWN on a creative view and its ACTION_UP. An UP
     * that arrives later is not treated as a control tap and is dispatched normally to the
     * children.
     */
    private static final long PAUSED_CREATIVE_RESUME_MS = 1200L;

    /**
     * How long a deferred GDT confirm callback waits for the host to answer. After 120000 ms, if
     * the pending listener is still installed, GDT is told to cancel.
     */
    private static final long PENDING_NORMAL_CLICK_CONFIRM_MS = 120000L;
    private static final String DOWNLOAD_FLOW_TAG = "HostDownloadFlow";

    /**
     * Tried in this order when a normal click started a download from idle. Every one of these
     * methods that exists on the target is invoked, so more than one can run.
     */
    private static final String[] STOP_DOWNLOAD_METHODS = {
            "cancelAppDownload",
            "cancelDownload",
            "stopAppDownload",
            "pauseAppDownload",
    };

    /**
     * Used when a normal click paused a running download, so the download restarts, and when the
     * host confirms a resume of a paused download.
     */
    private static final String[] RESUME_DOWNLOAD_METHODS = {
            "resumeAppDownload",
    };

    /**
     * Used when the host answers a creative control tap made during a download.
     */
    private static final String[] PAUSE_DOWNLOAD_METHODS = {
            "pauseAppDownload",
    };
    /**
     * Held weakly so the ad does not keep an Activity alive. getInternalAdView returns null once
     * the context has been collected.
     */
    WeakReference<Context> context = new WeakReference<>(null);
    /**
     * Volatile so the double-checked creation in getInternalAdView publishes a fully built
     * MediaView to other threads.
     */
    volatile MediaView mediaView;

    /**
     * Set to null by destroy. Most methods copy it to a local and null-check it, so after destroy
     * they return defaults instead of touching the GDT object.
     */
    NativeUnifiedADData adData;
    DirichletAdRequest adRequest;
    /**
     * Flips to true exactly once in destroy. Listener callbacks check it so no host event is sent
     * after release.
     */
    private final AtomicBoolean released = new AtomicBoolean(false);

    /**
     * True from startDownload until stopDownload. It keeps to one progress timer, and the confirm
     * listeners read it to decide whether a GDT request would restart a download already running.
     */
    final AtomicBoolean haveDownloading = new AtomicBoolean(false);
    /**
     * Uptime deadline of the normal-click suppress window. Zero closes the window, because uptime
     * is always greater than zero.
     */
    final AtomicLong normalClickDownloadSuppressUntil = new AtomicLong(0L);
    /**
     * Value of haveDownloading when the suppress window opened. It chooses between resuming and
     * stopping when the click is rolled back.
     */
    final AtomicBoolean normalClickWasDownloading = new AtomicBoolean(false);
    /**
     * Makes the rollback in trySuppressNormalClickDownload start at most once per window.
     * markNormalClickDownloadSuppress resets it each time a window opens.
     */
    final AtomicBoolean normalClickSuppressHandled = new AtomicBoolean(false);
    /**
     * Uptime deadline for the ACTION_UP that completes a creative control tap. Zero means no tap
     * is pending.
     */
    final AtomicLong pausedCreativeResumeUntil = new AtomicLong(0L);
    /**
     * Estimated downloaded bytes, derived from the GDT progress percentage by the timer task. It
     * is reported with pause and error events.
     */
    long curBytes = 0L;

    /**
     * Created by startDownload and cancelled by stopDownload. It is null whenever no download is
     * being tracked.
     */
    Timer progressTimer;

    TimerTask progressTimerTask;

    /**
     * The request supplies the MediaView size used in getInternalAdView. The context is stored
     * weakly.
     */
    public TapGDTNativeFeedInnerAd(NativeUnifiedADData data, DirichletAdRequest request, Context context) {
        this.adData = data;
        this.adRequest = request;
        this.context = new WeakReference<>(context);
    }

    @Override
    public void destroy() {
        if (!released.compareAndSet(false, true)) {
            return;
        }
        super.destroy();
        stopDownload();
        NativeUnifiedADData data = this.adData;
        this.adData = null;
        if (data != null) {
            try {
                data.setNativeAdEventListener(null);
            } catch (Exception ignored) {
            }
            try {
                data.setDownloadConfirmListener(null);
            } catch (Exception ignored) {
            }
            data.destroy();
        }
        this.mediaView = null;
    }

    /**
     * eCPM价格
     */
    @Override
    protected long getAAA() {
        LADI adData = this.adData;
        if (adData == null) {
            return 0;
        }
        return adData.getECPM();
    }

    @Override
    public String getApkSize() {
        NativeUnifiedADData data = this.adData;
        if (data == null || data.getAppMiitInfo() == null) {
            return "0";
        }
        return this.adData.getAppMiitInfo().getPackageSizeBytes() + "";
    }

    @Override
    public long getApkSizeBytes() {
        NativeUnifiedADData data = this.adData;
        if (data == null || data.getAppMiitInfo() == null) {
            return 0;
        }
        return this.adData.getAppMiitInfo().getPackageSizeBytes();
    }

    @Override
    public ComplianceInfo getComplianceInfo() {
        NativeUnifiedADData data = this.adData;
        NativeUnifiedADAppMiitInfo info = data == null ? null : data.getAppMiitInfo();
        return new ComplianceInfo() {
            @Override
            public String getAdLogIconUrl() {
                // This adapter supplies no logo icon URL, so the host always gets an empty string
                // here.
                return "";
            }

            @Override
            public String getAppName() {
                if (info == null || info.getAppName() == null) {
                    return "";
                }
                return info.getAppName();
            }

            @Override
            public String getAppVersion() {
                if (info == null || info.getVersionName() == null) {
                    return "";
                }
                return info.getVersionName();
            }

            @Override
            public String getDeveloperName() {
                if (info == null || info.getAuthorName() == null) {
                    return "";
                }
                return info.getAuthorName();
            }

            @Override
            public String getFunctionDescUrl() {
                if (info == null || info.getDescriptionUrl() == null) {
                    return "";
                }
                return info.getDescriptionUrl();
            }

            @Override
            public String getPermissionUrl() {
                if (info == null || info.getPermissionsUrl() == null) {
                    return "";
                }
                return info.getPermissionsUrl();
            }

            @Override
            public String getPrivacyUrl() {
                if (info == null || info.getPrivacyAgreement() == null) {
                    return "";
                }
                return info.getPrivacyAgreement();
            }
        };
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

    /**
     * 图片信息
     */
    @Override
    public List<ImageInfo> getImageInfoList() {

        try {
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.imageUrl = adData.getImgUrl();
            imageInfo.width = adData.getPictureWidth();
            imageInfo.height = adData.getPictureHeight();
            return Collections.singletonList(imageInfo);
        } catch (Exception ignore) {
        }
        return Collections.emptyList();
    }

    @Override
    public int getImageMode() {
        if (adData == null) {
            return 1;
        }
        return adData.getAdPatternType() == 2 ? 2 : 1;
    }

    @Override
    public int getInteractionType() {
        if (adData == null) {
            return 0;
        }
        if (adData.isAppAd()) {
            return 1;
        }
        return 0;
    }

    @Override
    protected View getInternalAdView() {
        if (mediaView != null) {
            getListener().codebitGetView(this, mediaView);
            return mediaView;
        }
        if (mediaView == null) {
            // The lock keeps two threads from each building a MediaView; the second thread finds
            // the field already set.
            synchronized (this) {
                if (mediaView == null) {
                    Context c = this.context.get();
                    if (c == null) {
                        return null;
                    }
                    mediaView = new MediaView(c);
                    FrameLayout.LayoutParams imageViewLayoutParams = (FrameLayout.LayoutParams) mediaView.getLayoutParams();
                    // A new MediaView normally has no layout params, so the first branch usually
                    // runs; the else branch resizes params that are already attached.
                    if (imageViewLayoutParams == null) {
                        imageViewLayoutParams = new FrameLayout.LayoutParams(adRequest.expressImageAcceptedWidth, adRequest.expressImageAcceptedHeight);
                    } else {
                        imageViewLayoutParams.width = adRequest.expressImageAcceptedWidth;
                        imageViewLayoutParams.height = adRequest.expressImageAcceptedHeight;
                    }

                    mediaView.setLayoutParams(imageViewLayoutParams);
                    mediaView.setVisibility(View.VISIBLE);

                    getListener().codebitGetView(this, mediaView);
                }
            }
        }
        return mediaView;
    }

    @Override
    protected Map<String, Object> getMediaExtraInfo() {
        LADI adData = this.adData;
        if (adData == null) {
            return Collections.emptyMap();
        }
        return UIUtils.transferExtraInfo(adData.getExtraInfo());
    }

    @Override
    public float getScore() {
        NativeUnifiedADData adData = this.adData;
        if (adData == null) {
            return 0.0f;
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
    public void innerLoss(long eCpm, String reason, String winAdnId) {
        IBiddingLoss adData = this.adData;
        if (adData != null) {
            adData.sendLossNotification(Utils.getLossMap(eCpm, reason, winAdnId));
        }
    }

    @Override
    public void innerWin(long secECpm, long firstECpm, String firstAdnId) {
        IBidding adData = this.adData;
        if (adData != null) {
            adData.sendWinNotification(Utils.getWinMap(secECpm, firstECpm));
        }
    }

    @Override
    public boolean isValid() {
        LADI adData = this.adData;
        if (adData == null) {
            return false;
        }
        return adData.isValid();
    }

    @Override
    public void pauseDownload() {
        NativeUnifiedADData data = this.adData;
        if (data == null || !data.isAppAd()) {
            logDownloadFlow("pauseDownload skip not-app, status=" + getCurrentAppStatusForLog());
            return;
        }
        if (!isCurrentAppStatus(4)) {
            logDownloadFlow("pauseDownload skip, status=" + getCurrentAppStatusForLog());
            return;
        }
        try {
            this.adData.pauseAppDownload();
            logDownloadFlow("pauseDownload direct, status=" + getCurrentAppStatusForLog());
        } catch (Throwable e) {
            logDownloadFlow("pauseDownload direct failed: " + e.getClass().getSimpleName());
        }
    }

    @Override
    public void registerViewForInteraction(final Activity activity, final DirichletAdNativeContainer adContainer, final List<View> clickViews, final List<View> creativeViews, DirichletNativeFeedAd.AdInteractionListener listener) {
        //注册视图交互
        final NativeUnifiedADData adData = this.adData;
        if (adData == null) {
            throw new IllegalStateException("gdt native ad is null");
        }
        // 注册listener
        super.registerViewForInteraction(activity, adContainer, clickViews, creativeViews, listener);

        // The container below reads these lists at touch time. They are filled after it is built,
        // because the container itself has to stand in for adContainer in them.
        final List<View> newClickViews = new ArrayList<>();
        final List<View> newCreativeViews = new ArrayList<>();
        // On DOWN and UP it hit-tests the raw screen point, and creative views take priority over
        // normal click views. When a creative view is hit while a download can be controlled, the
        // DOWN is consumed and opens the 1200 ms window, and an UP inside that window is consumed
        // and raises the host control confirm. A hit on a normal click view only opens the
        // suppress window, and the event still reaches the children.
        final NativeAdContainer nativeAdContainer = new NativeAdContainer(activity) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent event) {
                try {
                    int action = event.getActionMasked();
                    if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
                        boolean touchCreative = isTouchInList(event.getRawX(), event.getRawY(), newCreativeViews);
                        boolean touchNormalClick = !touchCreative && isTouchInList(event.getRawX(), event.getRawY(), newClickViews);
                        if (touchCreative) {
                            // A creative touch closes the normal-click window, so a status change
                            // that follows is not taken for a normal-click side effect.
                            normalClickDownloadSuppressUntil.set(0L);
                            if (isCreativeDownloadControlStatus()) {
                                if (action == MotionEvent.ACTION_DOWN) {
                                    pausedCreativeResumeUntil.set(SystemClock.uptimeMillis() + PAUSED_CREATIVE_RESUME_MS);
                                    logDownloadFlow("creative download control touch down intercepted, status="
                                            + getCurrentAppStatusForLog());
                                    // Consuming the DOWN keeps the gesture from reaching GDT's
                                    // views, so GDT never handles this tap as its own click.
                                    return true;
                                }
                                if (action == MotionEvent.ACTION_UP
                                        && isPausedCreativeResumePending(pausedCreativeResumeUntil)) {
                                    pausedCreativeResumeUntil.set(0L);
                                    logDownloadFlow("creative download control touch up -> emit host control confirm, status="
                                            + getCurrentAppStatusForLog());
                                    emitCreativeDownloadControlConfirm();
                                    return true;
                                }
                            }
                        } else if (touchNormalClick) {
                            // The window opens on both DOWN and UP, which pushes the deadline past
                            // the end of the click. The event is still dispatched, so GDT sees the
                            // click.
                            markNormalClickDownloadSuppress(normalClickDownloadSuppressUntil, normalClickWasDownloading);
                        }
                    } else if (action == MotionEvent.ACTION_CANCEL) {
                        // A cancelled gesture closes both windows, so a stale deadline cannot
                        // affect the next gesture.
                        normalClickDownloadSuppressUntil.set(0L);
                        pausedCreativeResumeUntil.set(0L);
                    }
                } catch (Throwable ignored) {
                    // Any failure during hit-testing closes both windows, and the event is then
                    // dispatched as if it had not been intercepted.
                    normalClickDownloadSuppressUntil.set(0L);
                    pausedCreativeResumeUntil.set(0L);
                }
                return super.dispatchTouchEvent(event);
            }
        };
        adContainer.replaceProviderContainer(nativeAdContainer);
        // GDT needs its own container, so any entry that is adContainer itself is replaced by
        // nativeAdContainer; all other views are kept as they are.
        for (View i : clickViews) {
            if (i != adContainer) {
                newClickViews.add(i);
            } else {
                newClickViews.add(nativeAdContainer);
            }
        }
        for (View i : creativeViews) {
            if (i != adContainer) {
                newCreativeViews.add(i);
            } else {
                newCreativeViews.add(nativeAdContainer);
            }
        }

        // The creative and click lists go to GDT in this order and are the same list objects the
        // touch handler reads.
        adData.bindAdToView(activity, nativeAdContainer, getLogoLayoutParams(activity), newCreativeViews, newClickViews);
        NativeADEventListenerWithClickInfo listenerGdt = new NativeADEventListenerWithClickInfo() {
            // App name and package size are captured once, when the listener is built, and every
            // download callback below reports them.
            final String appName = getComplianceInfo().getAppName();
            final long apkSize = adData.getAppMiitInfo() == null ? 0 : adData.getAppMiitInfo().getPackageSizeBytes();

            @Override
            public void onADError(AdError adError) {
                if (released.get()) {
                    return;
                }
                // GDT ad errors are reported to the host as a render failure, with no view.
                getListener().onRenderFail(TapGDTNativeFeedInnerAd.this, null, adError.getErrorCode(), adError.getErrorMsg());
            }

            @Override
            public void onADExposed() {
                if (released.get()) {
                    return;
                }
                // The exposure is reported with the host's container, not with the GDT wrapper.
                getListener().onShow(TapGDTNativeFeedInnerAd.this, adContainer);
            }

            @Override
            public void onADClicked(View clickView) {
                if (released.get()) {
                    return;
                }
                try {
                    // Classifies the clicked view by walking its parents. A creative click closes
                    // the window and a normal click opens it again. An unknown view extends the
                    // window only if one is already open, since GDT may report a descendant of the
                    // touched view. The host onClick is sent in every case.
                    boolean fromCreativeView = isViewInList(clickView, newCreativeViews);
                    boolean fromNormalClickView = !fromCreativeView && isViewInList(clickView, newClickViews);
                    logDownloadFlow("onADClicked fromCreative=" + fromCreativeView
                            + ", fromNormal=" + fromNormalClickView
                            + ", suppressing=" + isNormalClickDownloadSuppressing(normalClickDownloadSuppressUntil)
                            + ", status=" + getCurrentAppStatusForLog());
                    if (fromCreativeView) {
                        normalClickDownloadSuppressUntil.set(0L);
                    } else if (fromNormalClickView) {
                        markNormalClickDownloadSuppress(normalClickDownloadSuppressUntil, normalClickWasDownloading);
                    } else if (isNormalClickDownloadSuppressing(normalClickDownloadSuppressUntil)) {
                        markNormalClickDownloadSuppress(normalClickDownloadSuppressUntil, normalClickWasDownloading);
                    }
                } catch (Throwable ignored) {
                    normalClickDownloadSuppressUntil.set(0L);
                }
                getListener().onClick(TapGDTNativeFeedInnerAd.this, null, null);
            }

            @Override
            public void onADStatusChanged() {
                if (released.get()) {
                    return;
                }
                // Status codes follow appStatusToString: 4 downloading, 8 finished, 1 installed,
                // 16 failed, 32 paused. Any other code only logs.
                int status = adData.getAppStatus();
                logDownloadFlow("onADStatusChanged status=" + appStatusToString(status)
                        + ", haveDownloading=" + haveDownloading.get()
                        + ", suppressing=" + isNormalClickDownloadSuppressing(normalClickDownloadSuppressUntil));
                if (status == 4) {
                    // Inside the suppress window the first callback starts the rollback, and later
                    // callbacks in the same window return early as well, so the host never sees a
                    // download start caused by a normal click.
                    if (trySuppressNormalClickDownload(nativeAdContainer, normalClickDownloadSuppressUntil, normalClickWasDownloading)) {
                        logDownloadFlow("onADStatusChanged suppressed downloading callback");
                        return;
                    }
                    startDownload(adData, appName, apkSize);
                }
                if (status == 8) {
                    stopDownload();
                    getListener().onDownloadComplete(TapGDTNativeFeedInnerAd.this, apkSize, apkSize, appName, "");
                }
                if (status == 1) {
                    stopDownload();
                    getListener().onInstalled(TapGDTNativeFeedInnerAd.this, apkSize, appName, "");
                }
                if (status == 16) {
                    stopDownload();
                    // No GDT error code is available here, so -1 is reported together with the
                    // last estimated byte count.
                    getListener().onDownloadError(TapGDTNativeFeedInnerAd.this, apkSize, apkSize, curBytes, appName, "", -1, "");
                }
                if (status == 32) {
                    // A pause raised by a normal click during a running download is rolled back by
                    // resuming, and the host is not told about the pause.
                    if (trySuppressNormalClickDownload(nativeAdContainer, normalClickDownloadSuppressUntil, normalClickWasDownloading)) {
                        logDownloadFlow("onADStatusChanged suppressed paused callback");
                        return;
                    }
                    stopDownload();
                    getListener().onDownloadPause(TapGDTNativeFeedInnerAd.this, apkSize, apkSize, curBytes, appName, "");
                }
            }
        };
        adData.setNativeAdEventListener(listenerGdt);
        // 同步当前下载状态
        syncCurrentDownloadStatus(adData);
        // Binds the media to whatever mediaView holds at this point; getInternalAdView is what
        // fills that field. The video starts muted, with a cover image and a progress bar, and
        // user controls are turned off.
        adData.bindMediaView(mediaView, new VideoOption.Builder()
                .setAutoPlayMuted(true)
                .setAutoPlayPolicy(1)
                .setNeedCoverImage(true)
                .setNeedProgressBar(true)
                .setEnableUserControl(false)
                .build(), new NativeADMediaListener() {
            @Override
            public void onVideoCompleted() {
                if (released.get()) {
                    return;
                }
                getListener().onVideoComplete(TapGDTNativeFeedInnerAd.this, 0);
            }

            @Override
            public void onVideoError(AdError adError) {
                if (released.get()) {
                    return;
                }
                getListener().onVideoError(TapGDTNativeFeedInnerAd.this, adError.getErrorCode(), adError.getErrorMsg());
            }

            @Override
            public void onVideoPause() {
                if (released.get()) {
                    return;
                }
                getListener().onVideoPause(TapGDTNativeFeedInnerAd.this);
            }

            @Override
            public void onVideoReady() {
                if (released.get()) {
                    return;
                }
                getListener().onVideoPrepared(TapGDTNativeFeedInnerAd.this);
            }

            @Override
            public void onVideoStart() {
                if (released.get()) {
                    return;
                }
                getListener().onVideoStart(TapGDTNativeFeedInnerAd.this);
            }

            @Override
            public void onVideoResume() {
                if (released.get()) {
                    return;
                }
                getListener().onVideoResume(TapGDTNativeFeedInnerAd.this);
            }

            @Override
            public void onVideoStop() {
                if (released.get()) {
                    return;
                }
                // A stopped video is reported to the host as a pause, because the host listener
                // offers no separate stop event.
                getListener().onVideoPause(TapGDTNativeFeedInnerAd.this);
            }

            @Override
            public void onVideoLoading() {
            }

            @Override
            public void onVideoLoaded(int i) {
            }

            @Override
            public void onVideoInit() {

            }

            @Override
            public void onVideoClicked() {
            }
        });

        // Only app ads get a confirm listener. With isSelfDoubleWindow the host's window decides.
        // Otherwise, when the space config has no double window, the adapter answers GDT itself.
        // With a double window and no self window, no listener is set here.
        if (adData.isAppAd()) {
            if (isSelfDoubleWindow()) {
                adData.setDownloadConfirmListener(new DownloadConfirmListener() {
                    @Override
                    public void onDownloadConfirm(final Activity activity, int scenes, String infoUrl, final DownloadConfirmCallBack gdtCallBack) {
                        // After destroy, GDT is always told to cancel, so no download starts for a
                        // released ad.
                        if (released.get()) {
                            gdtCallBack.onCancel();
                            return;
                        }
                        logDownloadFlow("GDT onDownloadConfirm scenes=" + scenes
                                + ", status=" + getCurrentAppStatusForLog()
                                + ", haveDownloading=" + haveDownloading.get()
                                + ", suppressing=" + isNormalClickDownloadSuppressing(normalClickDownloadSuppressUntil)
                                + ", hasInfoUrl=" + (infoUrl != null && infoUrl.length() > 0));
                        // A confirm request inside the normal-click window came from a normal
                        // click. If a download was already running, confirming keeps it going. If
                        // not, the GDT callback is parked until a creative tap or the timeout
                        // resolves it.
                        if (isNormalClickDownloadSuppressing(normalClickDownloadSuppressUntil)) {
                            if (normalClickWasDownloading.get()) {
                                try {
                                    gdtCallBack.onConfirm();
                                } catch (Throwable t) {
                                    logDownloadFlow("normal-click suppress gdt callback failed: " + t.getClass().getSimpleName());
                                }
                                logDownloadFlow("normal-click suppress kept downloading gdt confirm");
                            } else {
                                // A one-element array lets the listener refer to itself, so it can
                                // clear itself by identity without removing a newer listener.
                                final DirichletDownloadConfirmListener[] pendingListener = new DirichletDownloadConfirmListener[1];
                                pendingListener[0] = new DirichletDownloadConfirmListener() {
                                    @Override
                                    public void onDownloadCancel() {
                                        try {
                                            logDownloadFlow("pending normal-click cancel -> gdtCallBack.onCancel(), status="
                                                    + getCurrentAppStatusForLog());
                                            gdtCallBack.onCancel();
                                        } catch (Throwable t) {
                                            logDownloadFlow("pending normal-click cancel failed: " + t.getClass().getSimpleName());
                                        }
                                        clearDownloadConfirmListener(pendingListener[0]);
                                    }

                                    @Override
                                    public void onDownloadConfirm() {
                                        try {
                                            logDownloadFlow("pending normal-click confirm -> gdtCallBack.onConfirm(), status="
                                                    + getCurrentAppStatusForLog());
                                            gdtCallBack.onConfirm();
                                        } catch (Throwable t) {
                                            logDownloadFlow("pending normal-click confirm failed: " + t.getClass().getSimpleName());
                                        }
                                        clearDownloadConfirmListener(pendingListener[0]);
                                    }
                                };
                                // While this listener is installed,
                                // isCreativeDownloadControlStatus is true, so the next creative
                                // tap goes through emitCreativeDownloadControlConfirm and asks the
                                // host, which then resolves the parked GDT callback.
                                setDownloadConfirmListener(pendingListener[0]);
                                nativeAdContainer.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The identity check makes the timeout do nothing if the
                                        // host already answered or another listener replaced this
                                        // one.
                                        if (getDownloadConfirmListener() != pendingListener[0]) {
                                            return;
                                        }
                                        try {
                                            gdtCallBack.onCancel();
                                        } catch (Throwable t) {
                                            logDownloadFlow("pending normal-click timeout cancel failed: " + t.getClass().getSimpleName());
                                        }
                                        clearDownloadConfirmListener(pendingListener[0]);
                                        logDownloadFlow("pending normal-click gdt confirm timeout canceled");
                                    }
                                }, PENDING_NORMAL_CLICK_CONFIRM_MS);
                                logDownloadFlow("normal-click suppress deferred gdt confirm to creative control");
                            }
                            return;
                        }
                        // Outside the window the host shows its confirm window, and the listener
                        // installed next turns the host's one answer into a GDT answer, then
                        // removes itself.
                        normalClickDownloadSuppressUntil.set(0L);
                        logDownloadFlow("emit host onDownloadWindowConfirm");
                        getListener().onDownloadWindowConfirm(TapGDTNativeFeedInnerAd.this);
                        setDownloadConfirmListener(new DirichletDownloadConfirmListener() {
                            @Override
                            public void onDownloadCancel() {
                                if (released.get()) {
                                    gdtCallBack.onCancel();
                                    setDownloadConfirmListener(null);
                                    return;
                                }
                                logDownloadFlow("host onDownloadCancel status=" + getCurrentAppStatusForLog()
                                        + ", haveDownloading=" + haveDownloading.get());
                                // A host cancel during a running download still confirms to GDT,
                                // so the running download is not cancelled. When idle, the cancel
                                // is passed on.
                                if (haveDownloading.get()) {
                                    logDownloadFlow("host cancel while downloading -> gdtCallBack.onConfirm()");
                                    gdtCallBack.onConfirm();
                                } else {
                                    logDownloadFlow("host cancel idle -> gdtCallBack.onCancel()");
                                    gdtCallBack.onCancel();
                                }
                                setDownloadConfirmListener(null);
                            }

                            @Override
                            public void onDownloadConfirm() {
                                if (released.get()) {
                                    gdtCallBack.onCancel();
                                    setDownloadConfirmListener(null);
                                    return;
                                }
                                logDownloadFlow("host onDownloadConfirm status=" + getCurrentAppStatusForLog()
                                        + ", haveDownloading=" + haveDownloading.get());
                                // A paused download that resumes through reflection needs no new
                                // GDT download, so GDT is told to cancel. The same holds while a
                                // download is already running. Only an idle ad lets GDT start a
                                // download.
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
                                setDownloadConfirmListener(null);
                            }
                        });
                    }
                });
            } else if (!getConfig().getSpaceConfig().isDoubleWindow()) {
                // With no host window, a request is refused while a download is running and
                // accepted otherwise.
                adData.setDownloadConfirmListener(new DownloadConfirmListener() {
                    @Override
                    public void onDownloadConfirm(Activity activity, int scenes, String infoUrl, final DownloadConfirmCallBack gdtCallBack) {
                        if (released.get()) {
                            gdtCallBack.onCancel();
                            return;
                        }
                        if (haveDownloading.get()) {
                            gdtCallBack.onCancel();
                            return;
                        }
                        gdtCallBack.onConfirm();
                    }
                });
            }
        }
    }

    private void emitCreativeDownloadControlConfirm() {
        // Captures the state at tap time, so the listener below acts on what the user saw even if
        // the status changes before the host answers. A downloading state counts either from GDT's
        // status or from this adapter's own flag.
        final boolean wasDownloading = isCurrentAppStatus(4)
                || haveDownloading.get();
        final boolean wasPaused = isCurrentAppStatus(32);
        final boolean wasFinished = isCurrentAppStatus(8);
        // Idle with a parked GDT confirm: the pending listener from the normal-click path already
        // holds the GDT callback, so only the host events are sent and that listener answers GDT.
        if (!wasDownloading && !wasPaused && hasPendingDownloadConfirmListener()) {
            logDownloadFlow("idle creative control -> emit host confirm with pending gdt callback, status="
                    + getCurrentAppStatusForLog());
            getListener().onClick(TapGDTNativeFeedInnerAd.this, null, null);
            getListener().onDownloadWindowConfirm(TapGDTNativeFeedInnerAd.this);
            return;
        }

        // A finished download offers installation. A host confirm starts the downloaded task's
        // install through reflection, and a host cancel only clears the listener.
        if (wasFinished) {
            setDownloadConfirmListener(new DirichletDownloadConfirmListener() {
                @Override
                public void onDownloadCancel() {
                    logDownloadFlow("finished creative host cancel, status=" + getCurrentAppStatusForLog());
                    setDownloadConfirmListener(null);
                }

                @Override
                public void onDownloadConfirm() {
                    boolean reflected = reflectInstallDownloadedApp();
                    logDownloadFlow("finished creative host confirm -> reflect install=" + reflected
                            + ", status=" + getCurrentAppStatusForLog());
                    setDownloadConfirmListener(null);
                }
            });
            getListener().onClick(TapGDTNativeFeedInnerAd.this, null, null);
            getListener().onDownloadWindowConfirm(TapGDTNativeFeedInnerAd.this);
            return;
        }

        // During a download, either host answer pauses it. When paused, only a host confirm
        // resumes it, and a cancel leaves it paused.
        setDownloadConfirmListener(new DirichletDownloadConfirmListener() {
            @Override
            public void onDownloadCancel() {
                if (wasDownloading) {
                    logDownloadFlow("downloading creative host cancel -> reflect pause, status="
                            + getCurrentAppStatusForLog());
                    boolean reflected = reflectPauseAppDownload();
                    logDownloadFlow("downloading creative reflected pause=" + reflected
                            + ", status=" + getCurrentAppStatusForLog());
                } else {
                    logDownloadFlow("paused creative host cancel, status=" + getCurrentAppStatusForLog());
                }
                setDownloadConfirmListener(null);
            }

            @Override
            public void onDownloadConfirm() {
                if (wasDownloading) {
                    logDownloadFlow("downloading creative host confirm -> reflect pause, status="
                            + getCurrentAppStatusForLog());
                    boolean reflected = reflectPauseAppDownload();
                    logDownloadFlow("downloading creative reflected pause=" + reflected
                            + ", status=" + getCurrentAppStatusForLog());
                } else {
                    logDownloadFlow("paused creative host confirm -> reflect resume, status="
                            + getCurrentAppStatusForLog());
                    boolean reflected = reflectResumeAppDownload();
                    logDownloadFlow("paused creative reflected resume=" + reflected
                            + ", status=" + getCurrentAppStatusForLog());
                }
                setDownloadConfirmListener(null);
            }
        });
        // The intercepted tap never reached GDT, so onClick is sent here before the confirm
        // window, as in the other two branches.
        getListener().onClick(TapGDTNativeFeedInnerAd.this, null, null);
        getListener().onDownloadWindowConfirm(TapGDTNativeFeedInnerAd.this);
    }

    private boolean hasPendingDownloadConfirmListener() {
        // True while any host confirm listener is waiting for an answer, whichever path installed
        // it.
        return getDownloadConfirmListener() != null;
    }

    private void clearDownloadConfirmListener(DirichletDownloadConfirmListener listener) {
        // Clears only when the given listener is still current, so a late callback or timeout
        // cannot remove a newer listener.
        if (getDownloadConfirmListener() == listener) {
            setDownloadConfirmListener(null);
        }
    }

    private void syncCurrentDownloadStatus(final NativeUnifiedADData data) {
        // Applies the same status mapping as onADStatusChanged but skips suppression, since no
        // click has happened yet. It does nothing for non-app ads or after destroy.
        if (!data.isAppAd() || released.get()) {
            return;
        }
        final int status = data.getAppStatus();
        final String appName = getComplianceInfo().getAppName();
        final long apkSize = getApkSizeBytes();
        if (status == 4) {
            startDownload(data, appName, apkSize);
        } else if (status == 8) {
            stopDownload();
            getListener().onDownloadComplete(TapGDTNativeFeedInnerAd.this, apkSize, apkSize, appName, "");
        } else if (status == 1) {
            stopDownload();
            getListener().onInstalled(TapGDTNativeFeedInnerAd.this, apkSize, appName, "");
        } else if (status == 16) {
            stopDownload();
            getListener().onDownloadError(TapGDTNativeFeedInnerAd.this, apkSize, apkSize, curBytes, appName, "", -1, "");
        } else if (status == 32) {
            stopDownload();
            getListener().onDownloadPause(TapGDTNativeFeedInnerAd.this, apkSize, apkSize, curBytes, appName, "");
        }
    }

    @Override
    public void resumeDownload() {
        NativeUnifiedADData data = this.adData;
        if (data == null || !data.isAppAd()) {
            logDownloadFlow("resumeDownload skip not-app, status=" + getCurrentAppStatusForLog());
            return;
        }
        if (!isCurrentAppStatus(32)) {
            logDownloadFlow("resumeDownload skip, status=" + getCurrentAppStatusForLog());
            return;
        }
        try {
            this.adData.resumeAppDownload();
            logDownloadFlow("resumeDownload direct, status=" + getCurrentAppStatusForLog());
        } catch (Throwable e) {
            logDownloadFlow("resumeDownload direct failed: " + e.getClass().getSimpleName());
        }
    }

    private String getCurrentAppStatusForLog() {
        // Used only for log text, so every failure becomes a label instead of an exception.
        try {
            NativeUnifiedADData data = this.adData;
            if (data == null || !data.isAppAd()) {
                return "not_app";
            }
            return appStatusToString(data.getAppStatus());
        } catch (Throwable e) {
            return "error:" + e.getClass().getSimpleName();
        }
    }

    private boolean isCurrentAppStatus(int targetStatus) {
        // Any exception, a non-app ad or a destroyed ad gives false, so callers can use this
        // without their own guards.
        try {
            NativeUnifiedADData data = this.adData;
            return data != null && data.isAppAd() && data.getAppStatus() == targetStatus;
        } catch (Throwable e) {
            return false;
        }
    }

    private boolean isCreativeDownloadControlStatus() {
        // A creative tap is taken over when the download is paused or running, when it is finished
        // and a downloaded task can be found by reflection, or when a host confirm listener is
        // pending.
        return isCurrentAppStatus(32)
                || isCurrentAppStatus(4)
                || (isCurrentAppStatus(8)
                && hasDownloadedApkTask())
                || hasPendingDownloadConfirmListener();
    }

    private boolean isPausedCreativeResumePending(AtomicLong pausedResumeUntil) {
        // The comparison is inclusive: with a deadline of 6200, an UP at exactly 6200 still
        // counts.
        return SystemClock.uptimeMillis() <= pausedResumeUntil.get();
    }

    private boolean hasDownloadedApkTask() {
        // Looks on adData first, then on the delegate field found inside it. The delegate is
        // skipped when it is the same object.
        Object task = getDownloadedApkTask(adData);
        Object delegate = getDelegateAdData(adData);
        if (task != null) {
            return true;
        }
        return delegate != null && delegate != adData && getDownloadedApkTask(delegate) != null;
    }

    private boolean isNormalClickDownloadSuppressing(AtomicLong downloadSuppressUntil) {
        // Inclusive like the creative check. A deadline of zero is always in the past.
        return SystemClock.uptimeMillis() <= downloadSuppressUntil.get();
    }

    private void markNormalClickDownloadSuppress(AtomicLong downloadSuppressUntil, AtomicBoolean wasDownloading) {
        // Snapshots the download flag first and re-arms the one-time rollback before moving the
        // deadline, so a status callback that reads the new deadline also finds the matching
        // snapshot.
        wasDownloading.set(haveDownloading.get());
        normalClickSuppressHandled.set(false);
        downloadSuppressUntil.set(SystemClock.uptimeMillis() + NORMAL_CLICK_DOWNLOAD_SUPPRESS_MS);
    }

    private boolean trySuppressNormalClickDownload(
            final View holderView,
            final AtomicLong downloadSuppressUntil,
            final AtomicBoolean wasDownloading) {
        // Returns true when the caller should swallow the status callback. The first caller in a
        // window runs the rollback, and later ones just swallow. If anything throws, the window
        // closes and the callback proceeds normally.
        try {
            if (!isNormalClickDownloadSuppressing(downloadSuppressUntil)) {
                return false;
            }
            if (!normalClickSuppressHandled.compareAndSet(false, true)) {
                return true;
            }
            return suppressNormalClickDownload(holderView, downloadSuppressUntil, wasDownloading);
        } catch (Throwable ignored) {
            downloadSuppressUntil.set(0L);
            return false;
        }
    }

    private boolean suppressNormalClickDownload(
            final View holderView,
            final AtomicLong downloadSuppressUntil,
            final AtomicBoolean wasDownloading) {
        // If no rollback method could be invoked, the window closes and false lets the status
        // callback report normally.
        boolean suppressed = reflectRollbackNormalClickDownload(wasDownloading.get());
        if (!suppressed) {
            downloadSuppressUntil.set(0L);
            return false;
        }
        // GDT may change status again after the first rollback, so the rollback is repeated while
        // the window is open. With a window opened at click time t, the last retry at t+2200 still
        // falls before t+3000.
        long[] delays = new long[]{60L, 180L, 420L, 900L, 1400L, 2200L};
        for (long delay : delays) {
            holderView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (isNormalClickDownloadSuppressing(downloadSuppressUntil)) {
                            reflectRollbackNormalClickDownload(wasDownloading.get());
                        }
                    } catch (Throwable ignored) {
                        downloadSuppressUntil.set(0L);
                    }
                }
            }, delay);
        }
        return true;
    }

    private boolean reflectRollbackNormalClickDownload(boolean wasDownloading) {
        // Picks resume when the click interrupted a running download, and stop when it started a
        // download from idle. It runs on adData and on a distinct delegate, and returns true if
        // any call on either succeeded.
        String[] methods = wasDownloading ? RESUME_DOWNLOAD_METHODS : STOP_DOWNLOAD_METHODS;
        boolean invoked = invokeDownloadControlMethods(adData, methods);
        Object delegate = getDelegateAdData(adData);
        if (delegate != null && delegate != adData) {
            invoked |= invokeDownloadControlMethods(delegate, methods);
        }
        return invoked;
    }

    private boolean reflectPauseAppDownload() {
        // Calls pauseAppDownload on adData and on a distinct delegate, and logs the result for
        // tracing.
        boolean invoked = invokeDownloadControlMethods(adData, PAUSE_DOWNLOAD_METHODS);
        Object delegate = getDelegateAdData(adData);
        if (delegate != null && delegate != adData) {
            invoked |= invokeDownloadControlMethods(delegate, PAUSE_DOWNLOAD_METHODS);
        }
        logDownloadFlow("reflectPauseAppDownload invoked=" + invoked + ", status=" + getCurrentAppStatusForLog());
        return invoked;
    }

    private boolean reflectResumeAppDownload() {
        // Calls resumeAppDownload on adData and on a distinct delegate. The host confirm path uses
        // the result to decide between cancelling and confirming GDT.
        boolean invoked = invokeDownloadControlMethods(adData, RESUME_DOWNLOAD_METHODS);
        Object delegate = getDelegateAdData(adData);
        if (delegate != null && delegate != adData) {
            invoked |= invokeDownloadControlMethods(delegate, RESUME_DOWNLOAD_METHODS);
        }
        logDownloadFlow("reflectResumeAppDownload invoked=" + invoked + ", status=" + getCurrentAppStatusForLog());
        return invoked;
    }

    private boolean reflectInstallDownloadedApp() {
        // Takes the downloaded task from adData, or from the delegate when adData has none, then
        // hands it to the install call. The result is false when no task is found.
        Object task = getDownloadedApkTask(adData);
        Object delegate = getDelegateAdData(adData);
        if (task == null && delegate != null && delegate != adData) {
            task = getDownloadedApkTask(delegate);
        }
        boolean invoked = invokeInstallDownloadedApkTask(task);
        logDownloadFlow("reflectInstallDownloadedApp invoked=" + invoked
                + ", task=" + (task == null ? "null" : task.getClass().getName()));
        return invoked;
    }

    /**
     * Invokes every name that resolves, in array order. A name that is missing or throws is
     * skipped, and the result is true only if at least one call returned without throwing.
     */
    private boolean invokeDownloadControlMethods(Object target, String[] methodNames) {
        if (target == null) {
            return false;
        }
        boolean invoked = false;
        for (String methodName : methodNames) {
            try {
                Method m = findNoArgMethod(target.getClass(), methodName);
                if (m != null) {
                    m.setAccessible(true);
                    m.invoke(target);
                    invoked = true;
                    logDownloadFlow("invokeDownloadControlMethods success method=" + methodName
                            + ", target=" + target.getClass().getName());
                }
            } catch (Throwable ignored) {
            }
        }
        return invoked;
    }

    /**
     * Searches declared methods, private ones included, from the concrete class up through its
     * superclasses, then falls back to public methods, which also covers interface methods.
     * Returns null when nothing matches.
     */
    private Method findNoArgMethod(Class<?> clazz, String name) {
        Class<?> current = clazz;
        while (current != null) {
            try {
                return current.getDeclaredMethod(name);
            } catch (NoSuchMethodException ignored) {
                current = current.getSuperclass();
            }
        }
        try {
            return clazz.getMethod(name);
        } catch (NoSuchMethodException ignored) {
            return null;
        }
    }

    /**
     * Returns the value of the first field whose type is NativeUnifiedADData or a subtype,
     * searching from the concrete class upward. The value can be null or the same object, so
     * callers check. An access failure returns null without looking at further fields.
     */
    private Object getDelegateAdData(Object thisAdData) {
        if (thisAdData == null) {
            return null;
        }
        Class<?> clazz = thisAdData.getClass();
        while (clazz != null) {
            for (Field f : clazz.getDeclaredFields()) {
                if (NativeUnifiedADData.class.isAssignableFrom(f.getType())) {
                    try {
                        f.setAccessible(true);
                        return f.get(thisAdData);
                    } catch (Throwable ignored) {
                        return null;
                    }
                }
            }
            clazz = clazz.getSuperclass();
        }
        return null;
    }

    /**
     * Chains the no-arg calls v, F and e. invokeNoArgObject returns null for a null target, so any
     * missing step makes the result null, and a non-String result also gives null.
     */
    private String getDownloadPackageName(Object adData) {
        try {
            Object v = invokeNoArgObject(adData, "v");
            Object f = invokeNoArgObject(v, "F");
            Object pkg = invokeNoArgObject(f, "e");
            return pkg instanceof String ? (String) pkg : null;
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * Without a non-empty package name there is nothing to look up. The class is loaded with
     * adData's class loader, so it resolves in the same loader as the ad object.
     */
    private Object getDownloadedApkTask(Object adData) {
        String pkg = getDownloadPackageName(adData);
        if (pkg == null || pkg.length() == 0 || adData == null) {
            return null;
        }
        try {
            Class<?> apkManagerClass = Class.forName(
                    "com.qq.e.comm.plugin.apkmanager.l",
                    true,
                    adData.getClass().getClassLoader()
            );
            // The no-arg method e is invoked statically, with a null receiver, and a null result
            // ends the lookup.
            Method getInstanceMethod = findNoArgMethod(apkManagerClass, "e");
            if (getInstanceMethod == null) {
                return null;
            }
            getInstanceMethod.setAccessible(true);
            Object apkManager = getInstanceMethod.invoke(null);
            if (apkManager == null) {
                return null;
            }
            // The lookup method c is matched by name and a parameter that accepts a String.
            Method getTaskMethod = findOneArgMethod(apkManager.getClass(), "c", String.class);
            if (getTaskMethod == null) {
                return null;
            }
            getTaskMethod.setAccessible(true);
            return getTaskMethod.invoke(apkManager, pkg);
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * Passes the task to the static one-argument method b, matched against the task's runtime
     * class. Returns true only when that call returns without throwing.
     */
    private boolean invokeInstallDownloadedApkTask(Object apkTask) {
        if (apkTask == null) {
            return false;
        }
        try {
            Class<?> pfClass = Class.forName(
                    "com.qq.e.comm.plugin.pf",
                    true,
                    apkTask.getClass().getClassLoader()
            );
            Method installMethod = findOneArgMethod(pfClass, "b", apkTask.getClass());
            if (installMethod == null) {
                return false;
            }
            installMethod.setAccessible(true);
            installMethod.invoke(null, apkTask);
            return true;
        } catch (Throwable ignored) {
            return false;
        }
    }

    /**
     * Uses the same search order as findNoArgMethod, but matches on name and parameter
     * compatibility instead of an exact signature.
     */
    private Method findOneArgMethod(Class<?> clazz, String name, Class<?> paramType) {
        Class<?> current = clazz;
        while (current != null) {
            Method m = findOneArgDeclaredMethod(current, name, paramType);
            if (m != null) {
                return m;
            }
            current = current.getSuperclass();
        }
        for (Method m : clazz.getMethods()) {
            if (isOneArgMethodMatch(m, name, paramType)) {
                return m;
            }
        }
        return null;
    }

    private Method findOneArgDeclaredMethod(Class<?> clazz, String name, Class<?> paramType) {
        for (Method m : clazz.getDeclaredMethods()) {
            if (isOneArgMethodMatch(m, name, paramType)) {
                return m;
            }
        }
        return null;
    }

    private boolean isOneArgMethodMatch(Method m, String name, Class<?> paramType) {
        if (!name.equals(m.getName())) {
            return false;
        }
        Class<?>[] params = m.getParameterTypes();
        // isAssignableFrom lets a parameter declared as a supertype of paramType match. For
        // example, a parameter of type Object matches String.
        return params.length == 1 && params[0].isAssignableFrom(paramType);
    }

    private Object invokeNoArgObject(Object target, String name) {
        // Returns null for a null target, a missing method or a throw, so call chains can pass the
        // result on without checks.
        if (target == null) {
            return null;
        }
        try {
            Method m = findNoArgMethod(target.getClass(), name);
            if (m == null) {
                return null;
            }
            m.setAccessible(true);
            return m.invoke(target);
        } catch (Throwable ignored) {
            return null;
        }
    }

    private String appStatusToString(int status) {
        // Turns GDT status codes into labels for logs only. Codes not listed here show as OTHER
        // together with their number.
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

    private void logDownloadFlow(String message) {
        // Uptime is prefixed to each line so the timing of the suppress windows can be matched in
        // the log.
        Log.d(DOWNLOAD_FLOW_TAG, SystemClock.uptimeMillis() + " GDT " + message);
    }

    private boolean isViewInList(View target, List<View> views) {
        // True when target is one of the views or sits anywhere inside one of them, found by
        // walking up its View parents. A null target or list gives false.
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
            View parent = target;
            while (parent.getParent() instanceof View) {
                parent = (View) parent.getParent();
                if (parent == view) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isTouchInList(float rawX, float rawY, List<View> views) {
        // Compares each visible view's on-screen rectangle with the raw touch point, truncated to
        // int. Rect.contains treats the right and bottom edges as outside, so a view at x 0 with
        // width 100 covers x 0 to 99.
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
            rect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
            if (rect.contains((int) rawX, (int) rawY)) {
                return true;
            }
        }
        return false;
    }

    void startDownload(final NativeUnifiedADData data, final String appName, final long apkSize) {
        // compareAndSet makes repeated status-4 callbacks send onDownloadStart once and start only
        // one timer. The task runs at once and then every 300 ms on the Timer's own thread.
        if (released.get()) {
            return;
        }
        if (!haveDownloading.compareAndSet(false, true)) {
            return;
        }
        getListener().onDownloadStart(TapGDTNativeFeedInnerAd.this, apkSize, appName, "");
        progressTimer = new Timer();
        progressTimerTask = new TimerTask() {
            @Override
            public void run() {
                if (released.get()) {
                    return;
                }
                int progress;
                try {
                    progress = data.getProgress();
                } catch (Exception e) {
                    return;
                }
                if (released.get()) {
                    return;
                }
                // The progress is treated as a percentage. For example, apkSize 50,000,000 with
                // progress 40 gives 20,000,000 bytes.
                curBytes = apkSize * progress / 100L;
                getListener().onDownloadProgress(TapGDTNativeFeedInnerAd.this, apkSize, apkSize, progress, appName);
            }
        };
        progressTimer.schedule(progressTimerTask, 0, 300);
    }

    /**
     * Can be called repeatedly. It clears the download flag first, then cancels the task and the
     * timer, which ends the timer thread. The null fields make later calls do nothing.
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
}
