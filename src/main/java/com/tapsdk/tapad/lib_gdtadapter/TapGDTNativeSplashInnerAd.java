/*
 * Adapts a native unified ad to the native splash ad contract. The constructor keeps the ad data,
 * the request and a weak context. The getters read title, images, compliance details and price
 * from that data. bindNativeSplashInteraction attaches the ad to a new provider container and
 * forwards exposure, click, error, app-status and video events to the base class notify methods.
 * App download progress is polled on a Timer that a status change starts and later statuses or
 * destroy stop. The released flag is set once by destroy; after that the notifying callbacks and
 * the timer task return early, and the getters fall back to empty or zero values because adData is
 * null.
 */
package com.tapsdk.tapad.lib_gdtadapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;
import com.tapsdk.tapad.group.DirichletAdRequest;
import com.tapsdk.tapad.group.ads.DirichletNativeSplashInnerAd;
import com.tapsdk.tapad.group.ads.entities.ComplianceInfo;
import com.tapsdk.tapad.group.ads.entities.ImageInfo;
import com.tapsdk.tapad.group.utils.UIUtils;
import com.tapsdk.tapad.group.views.DirichletAdNativeContainer;
import com.tapsdk.tapad.lib_gdtadapter.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public class TapGDTNativeSplashInnerAd extends DirichletNativeSplashInnerAd {
    /**
     * Held weakly so this ad does not keep the Context alive; it is read only in
     * getInternalAdView, when no context is passed in.
     */
    private final WeakReference<Context> contextRef;
    /**
     * Volatile because getInternalAdView creates it with double-checked locking.
     * bindNativeSplashInteraction binds video only if getInternalAdView has already created this
     * view.
     */
    private volatile MediaView mediaView;
    /**
     * destroy sets this to null, and every getter treats null as "released" and returns an empty
     * or zero value.
     */
    private NativeUnifiedADData adData;
    /**
     * destroy switches this from false to true exactly once. Listeners, the poller and
     * startDownload all check it before doing anything.
     */
    private final AtomicBoolean released = new AtomicBoolean(false);
    private final DirichletAdRequest adRequest;
    /**
     * Ensures only one progress poller runs. startDownload starts polling only when it flips this
     * from false to true, and stopDownload resets it. While it is true, the download confirm
     * listener cancels new download requests.
     */
    private final AtomicBoolean haveDownloading = new AtomicBoolean(false);
    private Timer progressTimer;
    private TimerTask progressTimerTask;
    /**
     * Last byte estimate written by the poller. The error and pause notifications report it, so it
     * stays 0 if no poll has run yet.
     */
    private long curBytes = 0;

    public TapGDTNativeSplashInnerAd(NativeUnifiedADData nativeUnifiedAD, DirichletAdRequest adRequest, Context context) {
        this.adData = nativeUnifiedAD;
        this.adRequest = adRequest;
        this.contextRef = new WeakReference<>(context);
    }

    /**
     * Skips a null list and null or empty URLs, so the result holds only images with a URL; a
     * width and height of 0 mean the size is unknown.
     */
    private void addImageInfo(List<ImageInfo> list, String imgUrl, int width, int height) {
        if (list == null) return;
        if (imgUrl == null || imgUrl.length() == 0) return;

        ImageInfo imageInfo = new ImageInfo();
        imageInfo.imageUrl = imgUrl;
        imageInfo.width = width;
        imageInfo.height = height;

        list.add(imageInfo);
    }

    /**
     * Returns the first height that is above 0: the request's accepted image height, then its
     * accepted view height, then a screen dimension.
     */
    private int resolveHeight(Context context) {
        if (adRequest != null && adRequest.expressImageAcceptedHeight > 0) {
            return adRequest.expressImageAcceptedHeight;
        }
        if (adRequest != null && adRequest.expressViewAcceptedHeight > 0) {
            return adRequest.expressViewAcceptedHeight;
        }
        return resolveScreenDimension(context, false);
    }

    /**
     * Screen type 1 takes the longer side as width and type 2 the shorter. For a 1080x2340 px
     * screen, type 1 gives width 2340 and height 1080, and type 2 gives the reverse. With any
     * other type or no config, the raw screen values are used.
     */
    private int resolveScreenDimension(Context context, boolean isWidth) {
        int screenWidth = UIUtils.getScreenWidthInPx(context);
        int screenHeight = UIUtils.getScreenHeightInPx(context);
        if (getConfig() != null && getConfig().getScreenType() == 1) {
            return isWidth ? Math.max(screenWidth, screenHeight) : Math.min(screenWidth, screenHeight);
        } else if (getConfig() != null && getConfig().getScreenType() == 2) {
            return isWidth ? Math.min(screenWidth, screenHeight) : Math.max(screenWidth, screenHeight);
        }
        return isWidth ? screenWidth : screenHeight;
    }

    /**
     * Same preference order as resolveHeight, applied to widths.
     */
    private int resolveWidth(Context context) {
        if (adRequest != null && adRequest.expressImageAcceptedWidth > 0) {
            return adRequest.expressImageAcceptedWidth;
        }
        if (adRequest != null && adRequest.expressViewAcceptedWidth > 0) {
            return adRequest.expressViewAcceptedWidth;
        }
        return resolveScreenDimension(context, true);
    }

    /**
     * Returns early when released or already polling, so repeated status-4 callbacks produce one
     * Timer and one download-start notification.
     */
    private void startDownload(NativeUnifiedADData adData, String appName, long apkSize) {
        if (released.get()) {
            return;
        }
        if (!haveDownloading.compareAndSet(false, true)) return;
        notifyDownloadStart(apkSize, appName, "");
        progressTimer = new Timer();
        // Polls the download progress every 300 ms
        progressTimerTask = new TimerTask() {
            @Override
            public void run() {
                if (released.get()) {
                    return;
                }
                int progress = 0;
                try {
                    // If getProgress throws, only this tick is skipped; the timer keeps running.
                    progress = adData.getProgress();
                } catch (Exception e) {
                    return;
                }
                // Checked again because destroy can run on another thread while getProgress is in
                // progress.
                if (released.get()) {
                    return;
                }
                // For apkSize 50,000,000 and progress 40, this gives 2,000,000,000 / 100 =
                // 20,000,000. Multiplying before dividing, in long arithmetic, keeps the result
                // from rounding down to 0.
                curBytes = apkSize * progress / 100;
                notifyDownloadProgress(apkSize, apkSize, progress, appName);
            }
        };
        // The first poll runs immediately, then every 300 ms on the Timer's own thread.
        progressTimer.schedule(progressTimerTask, 0, 300);
    }

    /**
     * Resets the flag first so a later status 4 can start a fresh poller. The null checks let
     * destroy and any status call this when no poller is running.
     */
    private void stopDownload() {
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

    @Override
    protected void bindNativeSplashInteraction(final Activity activity, final DirichletAdNativeContainer adContainer, final List<View> clickViews, List<View> creativeViews) {
        // Copied into a local so the listeners below keep a reference after destroy nulls the
        // field. Binding after destroy throws.
        final NativeUnifiedADData adData = this.adData;
        if (adData == null) {
            throw new IllegalStateException("gdt native ad is null");
        }
        // Swaps a new NativeAdContainer into adContainer's provider slot, so bindAdToView attaches
        // the ad inside it.
        NativeAdContainer regionContainer = new NativeAdContainer(activity);
        adContainer.replaceProviderContainer(regionContainer);

        final FrameLayout.LayoutParams lp = getAdLogoLayoutParams(activity);
        adData.bindAdToView(activity, regionContainer, lp, creativeViews, clickViews);

        adData.setNativeAdEventListener(new NativeADEventListener() {
            // Read once when the listener is created, so all download notifications use the app
            // name and size known at bind time.
            final String appName = getComplianceInfo().getAppName();
            final long apkSize = getApkSizeBytes();
            @Override
            public void onADExposed() {
                if (released.get()) {
                    return;
                }
                notifySplashAdShow(adContainer);
            }

            @Override
            public void onADClicked() {
                if (released.get()) {
                    return;
                }
                notifySplashAdClick(adContainer);
            }

            @Override
            public void onADError(AdError adError) {
                if (released.get()) {
                    return;
                }
                notifyRenderFail(adError.getErrorCode(), adError.getErrorMsg());
            }

            @Override
            public void onADStatusChanged() {
                if (released.get()) {
                    return;
                }
                // Each status handled here maps to one action. 4 starts polling; 8, 1, 16 and 32
                // stop polling and then report complete, installed, error and pause in that order.
                // Any other value is ignored.
                int status = adData.getAppStatus();
                if (status == 4) {
                    startDownload(adData, appName, apkSize);
                }
                if (status == 8) {
                    stopDownload();
                    notifyDownloadComplete(apkSize, apkSize, appName, "");
                }
                if (status == 1) {
                    stopDownload();
                    notifyInstalled(apkSize, appName, "");
                }
                if (status == 16) {
                    stopDownload();
                    notifyDownloadError(apkSize, apkSize, curBytes, appName, "", -1, "");
                }
                if (status == 32) {
                    stopDownload();
                    notifyDownloadPause(apkSize, apkSize, curBytes, appName, "");
                }
            }
        });

        // Video is bound only for video-mode ads whose MediaView getInternalAdView has already
        // created. It plays muted with a cover image and a progress bar, and user control is
        // turned off.
        if (mediaView != null && getImageMode() == 2) {
            adData.bindMediaView(mediaView, new VideoOption.Builder()
                    .setAutoPlayMuted(true)
                    .setAutoPlayPolicy(1)
                    .setNeedCoverImage(true)
                    .setNeedProgressBar(true)
                    .setEnableUserControl(false)
                    .build(), mediaListener);
        }

        // With a double-window space config, no download confirm listener is installed.
        if (getConfig() != null && getConfig().getSpaceConfig() != null && getConfig().getSpaceConfig().isDoubleWindow()) {
            return;
        }

        adData.setDownloadConfirmListener(new DownloadConfirmListener() {
            @Override
            public void onDownloadConfirm(Activity activity, int i, String s, DownloadConfirmCallBack downloadConfirmCallBack) {
                if (released.get()) {
                    downloadConfirmCallBack.onCancel();
                    return;
                }
                if (haveDownloading.get()) {
                    downloadConfirmCallBack.onCancel();
                    return;
                }
                downloadConfirmCallBack.onConfirm();
            }
        });
    }

    @Override
    public void destroy() {
        // Only the first call does any work, so repeated destroy calls are harmless.
        if (!released.compareAndSet(false, true)) {
            return;
        }
        super.destroy();
        // The poller is stopped before the ad data is destroyed, so no later tick reads destroyed
        // data.
        stopDownload();
        final NativeUnifiedADData adData = this.adData;
        this.adData = null;
        if (adData != null) {
            try {
                // Each listener reset is wrapped in its own try block, so a failure here cannot
                // skip adData.destroy.
                adData.setNativeAdEventListener(null);
            } catch (Exception e) {
                // ignore
            }
            try {
                adData.setDownloadConfirmListener(null);
            } catch (Exception e) {
                // ignore
            }
            adData.destroy();
        }
        mediaView = null;
    }

    @Override
    protected long getAAA() {
        if (adData == null) {
            return 0L;
        }
        return adData.getECPM();
    }

    @Override
    public long getApkSizeBytes() {
        // Returns 0 when released or when the ad has no app info.
        NativeUnifiedADAppMiitInfo appMiitInfo = adData == null ? null : adData.getAppMiitInfo();
        if (appMiitInfo == null) {
            return 0;
        }
        return appMiitInfo.getPackageSizeBytes();
    }

    @Override
    public ComplianceInfo getComplianceInfo() {
        // The app info is read once. The returned object answers from that snapshot and replaces
        // null with "". Its ad logo icon URL is always "".
        final NativeUnifiedADAppMiitInfo info = adData == null ? null : adData.getAppMiitInfo();
        return new ComplianceInfo() {
            @Override
            public String getDeveloperName() {
                if (info == null || info.getAuthorName() == null) {
                    return "";
                }
                return info.getAuthorName();
            }

            @Override
            public String getPrivacyUrl() {
                if (info == null || info.getPrivacyAgreement() == null) {
                    return "";
                }
                return info.getPrivacyAgreement();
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
            public String getPermissionUrl() {
                if (info == null || info.getPermissionsUrl() == null) {
                    return "";
                }
                return info.getPermissionsUrl();
            }

            @Override
            public String getFunctionDescUrl() {
                if (info == null || info.getDescriptionUrl() == null) {
                    return "";
                }
                return info.getDescriptionUrl();
            }

            @Override
            public String getAdLogIconUrl() {
                return "";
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

    @Override
    public List<ImageInfo> getImageInfoList() {
        if (adData == null) {
            return Collections.emptyList();
        }
        List<ImageInfo> imageInfos = new ArrayList<>();
        // The main image comes first with its reported pixel size, followed by each listed URL
        // with size 0x0. A URL that appears in both places is added twice.
        addImageInfo(imageInfos, adData.getImgUrl(), adData.getPictureWidth(), adData.getPictureHeight());
        List<String> urls = adData.getImgList();
        if (urls != null) {
            for (String url : urls) {
                addImageInfo(imageInfos, url, 0, 0);
            }
        }
        return imageInfos;
    }

    @Override
    public int getImageMode() {
        // 2 = video, 1 = image
        if (adData != null && adData.getAdPatternType() == 2) {
            return 2;
        }
        return 1;
    }

    @Override
    public int getInteractionType() {
        // Returns 1 for app ads and 0 otherwise, including after destroy.
        if (adData != null && adData.isAppAd()) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    protected View getInternalAdView(Context context) {
        // Only video-mode ads get an internal view; image mode returns null.
        if (getImageMode() != 2) {
            return null;
        }
        if (mediaView != null) {
            return mediaView;
        }
        // The second check under the lock guarantees that concurrent callers share a single
        // MediaView.
        synchronized (this) {
            if (mediaView != null) {
                return mediaView;
            }
            if (context == null) {
                // Falls back to the constructor's context; returns null if that context has been
                // garbage-collected.
                context = contextRef.get();
            }
            if (context == null) return null;
            mediaView = new MediaView(context);
            // Sized by resolveWidth and resolveHeight, which prefer the request's accepted sizes
            // over the screen size.
            mediaView.setLayoutParams(new FrameLayout.LayoutParams(resolveWidth(context), resolveHeight(context)));
            mediaView.setVisibility(View.VISIBLE);
        }
        return mediaView;
    }

    @Override
    protected Map<String, Object> getMediaExtraInfo() {
        if (adData == null) {
            return Collections.emptyMap();
        }
        return UIUtils.transferExtraInfo(adData.getExtraInfo());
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
    public void innerLoss(long winPrice, String lossReason, String adnId) {
        if (adData != null) {
            // Sends the loss map built by Utils.getLossMap; does nothing after destroy.
            adData.sendLossNotification(Utils.getLossMap(winPrice, lossReason, adnId));
        }
    }

    @Override
    public void innerWin(long secPrice, long ownPrice, String adnId) {
        if (adData != null) {
            // The win map uses only the two prices; adnId is not passed on.
            adData.sendWinNotification(Utils.getWinMap(secPrice, ownPrice));
        }
    }

    @Override
    public boolean isValid() {
        if (adData != null && adData.isValid()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Forwards video events while not released. A stop is reported as a pause, and completion is
     * reported with 0. Init, loading, loaded and clicked are ignored.
     */
    private final NativeADMediaListener mediaListener = new NativeADMediaListener() {
        @Override
        public void onVideoInit() {

        }

        @Override
        public void onVideoLoading() {

        }

        @Override
        public void onVideoReady() {
            if (released.get()) {
                return;
            }
            notifyVideoPrepared();
        }

        @Override
        public void onVideoLoaded(int i) {

        }

        @Override
        public void onVideoStart() {
            if (released.get()) {
                return;
            }
            notifyVideoStart();
        }

        @Override
        public void onVideoPause() {
            if (released.get()) {
                return;
            }
            notifyVideoPause();
        }

        @Override
        public void onVideoStop() {
            if (released.get()) {
                return;
            }
            notifyVideoPause();
        }

        @Override
        public void onVideoCompleted() {
            if (released.get()) {
                return;
            }
            notifyVideoComplete(0);
        }

        @Override
        public void onVideoError(AdError adError) {
            if (released.get()) {
                return;
            }
            notifyVideoError(adError.getErrorCode(), adError.getErrorMsg());
        }

        @Override
        public void onVideoClicked() {

        }

        @Override
        public void onVideoResume() {
            if (released.get()) {
                return;
            }
            notifyVideoResume();
        }
    };
}
