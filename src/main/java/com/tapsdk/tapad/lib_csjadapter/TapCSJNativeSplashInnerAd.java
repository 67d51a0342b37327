/*
 * Wraps a TTFeedAd as a native splash ad for the ad group framework. It binds the ad's views for
 * clicks and impressions, turns download and video callbacks into framework notify calls, and
 * exposes the feed ad's metadata, price and bidding results. A shared released flag, set once by
 * destroy, turns every callback into a no-op afterwards. destroy also nulls feedAd, so the getters
 * fall back to empty or zero defaults. bindNativeSplashInteraction throws if feedAd is already
 * null; otherwise it registers the views first and then installs the download and video listeners.
 */
package com.tapsdk.tapad.lib_csjadapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTClientBidding;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.tapsdk.tapad.group.ads.DirichletNativeSplashInnerAd;
import com.tapsdk.tapad.group.ads.entities.ComplianceInfo;
import com.tapsdk.tapad.group.ads.entities.ImageInfo;
import com.tapsdk.tapad.group.utils.UIUtils;
import com.tapsdk.tapad.group.views.DirichletAdNativeContainer;
import com.tapsdk.tapad.lib_csjadapter.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class TapCSJNativeSplashInnerAd extends DirichletNativeSplashInnerAd {

    /**
     * Set once by destroy. Every listener callback checks it first, so no notification reaches the
     * framework after release.
     */
    private final AtomicBoolean released = new AtomicBoolean(false);
    /**
     * Cleared by destroy. Methods copy it into a local before the null check, so the check and the
     * later calls use the same reference.
     */
    private TTFeedAd feedAd;

    /**
     * Turns download callbacks into framework notifications, pairing the ad's own APK size with
     * the byte counts from the callback.
     */
    private final TTAppDownloadListener downloadListener = new TTAppDownloadListener() {

        // isDownloading is cleared by pause and failure, so the next active callback reports start
        // again. hasFinished and hasInstalled only ever latch, so complete and installed fire at
        // most once for this ad.
        private final AtomicBoolean isDownloading = new AtomicBoolean(false);
        private final AtomicBoolean hasFinished = new AtomicBoolean(false);
        private final AtomicBoolean hasInstalled = new AtomicBoolean(false);

        @Override
        public void onIdle() {
        }

        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            if (released.get()) {
                return;
            }
            // Progress is skipped while the total is zero or negative. On the first active
            // callback, progress is sent before start.
            if (totalBytes > 0) {
                notifyDownloadProgress(getApkSizeBytes(), totalBytes, currBytes, appName, fileName);
            }
            // Only the first active callback after idle, pause or failure sends start. For
            // example, active, active, paused, active gives two start notifications.
            if (isDownloading.compareAndSet(false, true)) {
                notifyDownloadStart(getApkSizeBytes(), appName, fileName);
            }
        }

        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            if (released.get()) {
                return;
            }
            isDownloading.set(false);
            notifyDownloadPause(getApkSizeBytes(), totalBytes, currBytes, appName, fileName);
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            if (released.get()) {
                return;
            }
            isDownloading.set(false);
            // The failure callback carries no error detail, so -1 and an empty message are passed.
            notifyDownloadError(getApkSizeBytes(), totalBytes, currBytes, appName, fileName, -1, "");
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            if (released.get()) {
                return;
            }
            // Repeated finished callbacks collapse into a single complete notification.
            if (hasFinished.compareAndSet(false, true)) {
                notifyDownloadComplete(getApkSizeBytes(), totalBytes, appName, fileName);
            }
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            if (released.get()) {
                return;
            }
            if (hasInstalled.compareAndSet(false, true)) {
                notifyInstalled(getApkSizeBytes(), appName, fileName);
            }
        }
    };

    private final TTFeedAd.VideoAdListener videoAdListener = new TTFeedAd.VideoAdListener() {

        // Last duration seen by onProgressUpdate. It stays 0 if completion arrives with no
        // progress update before it.
        private long duration;

        @Override
        public void onVideoLoad(TTFeedAd ad) {
            if (released.get()) {
                return;
            }
            notifyVideoPrepared();
        }

        @Override
        public void onVideoError(int errorCode, int extraCode) {
            if (released.get()) {
                return;
            }
            notifyVideoError(errorCode, String.valueOf(extraCode));
        }

        @Override
        public void onVideoAdStartPlay(TTFeedAd ad) {
            if (released.get()) {
                return;
            }
            notifyVideoStart();
        }

        @Override
        public void onVideoAdPaused(TTFeedAd ad) {
            if (released.get()) {
                return;
            }
            notifyVideoPause();
        }

        @Override
        public void onVideoAdContinuePlay(TTFeedAd ad) {
            if (released.get()) {
                return;
            }
            notifyVideoResume();
        }

        @Override
        public void onProgressUpdate(long current, long duration) {
            if (released.get()) {
                return;
            }
            // Only the duration is kept; progress itself is never forwarded to the framework.
            this.duration = duration;
        }

        @Override
        public void onVideoAdComplete(TTFeedAd ad) {
            if (released.get()) {
                return;
            }
            // Completion reports the most recent duration recorded by onProgressUpdate, not a
            // value from this callback.
            notifyVideoComplete(this.duration);
        }
    };

    public TapCSJNativeSplashInnerAd(TTFeedAd feedAd) {
        this.feedAd = feedAd;
    }

    /**
     * Overlays the ad's logo bitmap on the container at 32x14 dp, fit-centered inside its own
     * FrameLayout. Does nothing when the ad has no logo.
     */
    private void addCsjAdLogo(Activity activity, DirichletAdNativeContainer adContainer, TTFeedAd ttFeedAd) {
        Bitmap adLogo = ttFeedAd.getAdLogo();
        if (adLogo != null) {
            FrameLayout frameLayout = new FrameLayout(activity);
            ImageView imageView = new ImageView(activity);
            imageView.setImageBitmap(adLogo);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            frameLayout.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

            FrameLayout.LayoutParams adLogoLayoutParams = getAdLogoLayoutParams(activity);
            // Width and height override whatever the base layout params hold; only the placement
            // comes from getAdLogoLayoutParams.
            adLogoLayoutParams.width = UIUtils.dp2px(activity, 32);
            adLogoLayoutParams.height = UIUtils.dp2px(activity, 14);

            adContainer.addView(frameLayout, adLogoLayoutParams);
        }
    }

    @Override
    protected void bindNativeSplashInteraction(Activity activity, DirichletAdNativeContainer adContainer, List<View> clickViews, List<View> creativeViews) {
        TTFeedAd ttFeedAd = this.feedAd;
        // feedAd is null after destroy, or if the ad was constructed with null.
        if (ttFeedAd == null) {
            throw new IllegalStateException("csj native ad is null");
        }

        // A fresh FrameLayout replaces the provider container before the logo is added on top.
        adContainer.replaceProviderContainer(new FrameLayout(activity));
        addCsjAdLogo(activity, adContainer, ttFeedAd);

        ttFeedAd.setActivityForDownloadApp(activity);

        // Any missing config level counts as single window.
        boolean doubleWindow = getConfig() != null && getConfig().getSpaceConfig() != null
                && getConfig().getSpaceConfig().isDoubleWindow();
        // Click views are passed through unchanged. doubleWindow decides which of the two
        // creative-view slots receives creativeViews; the other slot gets an empty list. Both
        // click callbacks map to the same splash click notification.
        ttFeedAd.registerViewForInteraction(adContainer, null, clickViews,
                doubleWindow ? creativeViews : Collections.emptyList(),
                doubleWindow ? Collections.emptyList() : creativeViews,
                null, new TTNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, TTNativeAd ad) {
                        if (released.get()) {
                            return;
                        }
                        notifySplashAdClick(view);
                    }

                    @Override
                    public void onAdCreativeClick(View view, TTNativeAd ad) {
                        if (released.get()) {
                            return;
                        }
                        notifySplashAdClick(view);
                    }

                    @Override
                    public void onAdShow(TTNativeAd ad) {
                        if (released.get()) {
                            return;
                        }
                        // The impression is reported with the framework container rather than the
                        // view the SDK passes.
                        notifySplashAdShow(adContainer);
                    }
                });

        // The listeners are attached after registration and stay attached until destroy clears
        // them.
        ttFeedAd.setDownloadListener(downloadListener);
        ttFeedAd.setVideoAdListener(videoAdListener);
    }

    @Override
    public void destroy() {
        // compareAndSet lets only the first destroy call proceed. released is set before
        // super.destroy, so the listeners go quiet at once.
        if (!released.compareAndSet(false, true)) {
            return;
        }
        super.destroy();

        TTFeedAd ttFeedAd = this.feedAd;
        // Clearing the field first makes isValid false and sends every later getter to its
        // default.
        this.feedAd = null;

        // 解绑所有监听器，防止回调在 destroy 后触发
        if (ttFeedAd != null) {
            // Each clear is guarded on its own, so an exception in one still lets the other clear
            // and the ad's destroy run.
            try {
                ttFeedAd.setDownloadListener(null);
            } catch (Exception ignored) {
            }
            try {
                ttFeedAd.setVideoAdListener(null);
            } catch (Exception ignored) {
            }
            ttFeedAd.destroy();
        }
    }

    @Override
    protected long getAAA() {
        TTFeedAd ttNativeAd = this.feedAd;
        // Returns 0 after destroy; otherwise the price comes from Utils.getCSJPrice.
        if (ttNativeAd == null) {
            return 0;
        }
        return Utils.getCSJPrice(ttNativeAd);
    }

    @Override
    public long getApkSizeBytes() {
        TTFeedAd ttNativeAd = this.feedAd;
        return ttNativeAd == null ? 0 : ttNativeAd.getAppSize();
    }

    @Override
    public ComplianceInfo getComplianceInfo() {
        TTFeedAd ttNativeAd = this.feedAd;
        com.bytedance.sdk.openadsdk.ComplianceInfo info = ttNativeAd == null ? null : ttNativeAd.getComplianceInfo();
        // Each getter turns a null info object or a null field into an empty string, and the
        // ad-log icon URL is always empty. info is captured when this method runs, so the returned
        // object keeps its values even after destroy.
        return new ComplianceInfo() {
            @Override
            public String getAppName() {
                return info != null && info.getAppName() != null ? info.getAppName() : "";
            }

            @Override
            public String getAppVersion() {
                return info != null && info.getAppVersion() != null ? info.getAppVersion() : "";
            }

            @Override
            public String getAdLogIconUrl() {
                return "";
            }

            @Override
            public String getPrivacyUrl() {
                return info != null && info.getPrivacyUrl() != null ? info.getPrivacyUrl() : "";
            }

            @Override
            public String getPermissionUrl() {
                return info != null && info.getPermissionUrl() != null ? info.getPermissionUrl() : "";
            }

            @Override
            public String getFunctionDescUrl() {
                return info != null && info.getFunctionDescUrl() != null ? info.getFunctionDescUrl() : "";
            }

            @Override
            public String getDeveloperName() {
                return info != null && info.getDeveloperName() != null ? info.getDeveloperName() : "";
            }
        };
    }

    @Override
    public String getDescription() {
        TTFeedAd ttNativeAd = this.feedAd;
        return ttNativeAd == null ? "" : ttNativeAd.getDescription();
    }

    @Override
    public String getIconUrl() {
        TTFeedAd ttNativeAd = this.feedAd;
        TTImage image = ttNativeAd == null ? null : ttNativeAd.getIcon();
        return image == null ? "" : image.getImageUrl();
    }

    @Override
    public List<ImageInfo> getImageInfoList() {
        TTFeedAd ttNativeAd = this.feedAd;
        // A null ad or image list gives an empty immutable list. Null entries are skipped, so [a,
        // null, b] yields two ImageInfo items.
        if (ttNativeAd == null || ttNativeAd.getImageList() == null) {
            return Collections.emptyList();
        }
        List<ImageInfo> imageInfoList = new ArrayList<>();
        for (TTImage tImge : this.feedAd.getImageList()) {
            if (tImge == null) {
                continue;
            }
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.imageUrl = tImge.getImageUrl();
            imageInfo.width = tImge.getWidth();
            imageInfo.height = tImge.getHeight();
            imageInfoList.add(imageInfo);
        }
        return imageInfoList;
    }

    @Override
    public int getImageMode() {
        TTFeedAd ttNativeAd = this.feedAd;
        if (ttNativeAd == null) {
            return 1;
        }
        // Every mode other than 5 or 15 maps to 1, as does a released ad. For example, 15 gives 2
        // and 3 gives 1.
        int imageMode = ttNativeAd.getImageMode();
        // 5 / 15：横版 / 竖版视频
        if (imageMode == 5 || imageMode == 15) {
            return 2;
        }
        return 1;
    }

    @Override
    public int getInteractionType() {
        TTFeedAd ttNativeAd = this.feedAd;
        // 4：下载类广告
        return ttNativeAd != null && ttNativeAd.getInteractionType() == 4 ? 1 : 0;
    }

    @Override
    protected View getInternalAdView(Context context) {
        TTFeedAd ttNativeAd = this.feedAd;
        // Null after destroy.
        return ttNativeAd == null ? null : ttNativeAd.getAdView();
    }

    @Override
    protected Map<String, Object> getMediaExtraInfo() {
        TTFeedAd ttNativeAd = this.feedAd;
        if (ttNativeAd == null) {
            return Collections.emptyMap();
        }
        // The SDK's raw extra map is converted through UIUtils.transferExtraInfo.
        return UIUtils.transferExtraInfo(ttNativeAd.getMediaExtraInfo());
    }

    @Override
    public float getScore() {
        TTFeedAd ttNativeAd = this.feedAd;
        return ttNativeAd == null ? 0f : ttNativeAd.getAppScore();
    }

    @Override
    public String getTitle() {
        TTFeedAd ttNativeAd = this.feedAd;
        return ttNativeAd == null ? "" : ttNativeAd.getTitle();
    }

    @Override
    public void innerLoss(long price, String lossReason, String winnerName) {
        // The feed ad itself is the bidding object. lossReason is not passed on; the fixed code
        // "102" and the winner name are sent with the price as a double.
        TTClientBidding ttClientBidding = this.feedAd;
        if (ttClientBidding != null) {
            ttClientBidding.loss((double) price, "102", winnerName);
        }
    }

    @Override
    public void innerWin(long ecpm, long secondEcpm, String adnName) {
        TTClientBidding ttClientBidding = this.feedAd;
        if (ttClientBidding != null) {
            // Only ecpm is reported, as a double; secondEcpm and adnName are not used.
            ttClientBidding.win((double) ecpm);
        }
    }

    @Override
    public boolean isValid() {
        // Validity depends only on whether feedAd is still set, so it is false after destroy.
        return this.feedAd != null;
    }
}
