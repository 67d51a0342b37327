/*
 * Adapts one CSJ TTFeedAd to the Dirichlet native-feed ad contract. Getters read titles, images,
 * app data and compliance fields live from the wrapped ad, and compliance values fall back to
 * empty strings. registerViewForInteraction is where the ad becomes interactive: it lets the base
 * class register first, then adds the CSJ logo to the container and hands the views to CSJ. It
 * also attaches the interaction, download and video listeners, each of which forwards events to
 * getListener(). Bid results and price pass straight through, and destroy releases the CSJ ad
 * after the base class.
 */
package com.tapsdk.tapad.lib_csjadapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.tapsdk.tapad.group.ads.DirichletNativeFeedAd;
import com.tapsdk.tapad.group.ads.DirichletNativeFeedInnerAd;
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

public class TapCSJNativeFeedInnerAd extends DirichletNativeFeedInnerAd {

    /**
     * Every getter reads through this reference on each call, and nothing is cached.
     */
    TTFeedAd feedAd;

    public TapCSJNativeFeedInnerAd(TTFeedAd feedAd) {
        this.feedAd = feedAd;
    }

    @Override
    public String getTitle() {
        return feedAd.getTitle();
    }

    @Override
    public String getDescription() {
        return feedAd.getDescription();
    }

    @Override
    public String getIconUrl() {
        return feedAd.getIcon().getImageUrl();
    }

    @Override
    public List<ImageInfo> getImageInfoList() {
        // A new list is built on each call, copying the URL, width and height of each CSJ image in
        // order.
        List<ImageInfo> result = new ArrayList<>();
        for (TTImage image : feedAd.getImageList()) {
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.imageUrl = image.getImageUrl();
            imageInfo.width = image.getWidth();
            imageInfo.height = image.getHeight();
            result.add(imageInfo);
        }
        return result;
    }

    @Override
    public int getInteractionType() {
        // CSJ interaction type 4 maps to 1, every other type to 0
        return feedAd.getInteractionType() == 4 ? 1 : 0;
    }

    @Override
    public int getImageMode() {
        // CSJ image modes 5 and 15 map to 2, every other mode to 1
        switch (feedAd.getImageMode()) {
            case 5:
            case 15:
                return 2;
            default:
                return 1;
        }
    }

    @Override
    public float getScore() {
        return feedAd.getAppScore();
    }

    @Override
    public String getApkSize() {
        // The byte count is returned as a plain decimal string with no unit formatting; for
        // example, 1048576 becomes "1048576".
        return String.valueOf(feedAd.getAppSize());
    }

    @Override
    public long getApkSizeBytes() {
        return feedAd.getAppSize();
    }

    @Override
    protected View getInternalAdView() {
        View view = feedAd.getAdView();
        // The view is reported to the listener before it is returned, so the listener sees the
        // same instance the caller gets.
        getListener().codebitGetView(this, view);
        return view;
    }

    @Override
    public ComplianceInfo getComplianceInfo() {
        // The CSJ compliance object is fetched once per call. The returned wrapper reads its
        // fields on demand, and a null object or null field yields "". The logo icon URL is always
        // "".
        final com.bytedance.sdk.openadsdk.ComplianceInfo csjInfo = feedAd.getComplianceInfo();
        return new ComplianceInfo() {
            @Override
            public String getAppName() {
                if (csjInfo == null) return "";
                return csjInfo.getAppName() == null ? "" : csjInfo.getAppName();
            }

            @Override
            public String getAppVersion() {
                if (csjInfo == null) return "";
                return csjInfo.getAppVersion() == null ? "" : csjInfo.getAppVersion();
            }

            @Override
            public String getPermissionUrl() {
                if (csjInfo == null) return "";
                return csjInfo.getPermissionUrl() == null ? "" : csjInfo.getPermissionUrl();
            }

            @Override
            public String getDeveloperName() {
                if (csjInfo == null) return "";
                return csjInfo.getDeveloperName() == null ? "" : csjInfo.getDeveloperName();
            }

            @Override
            public String getPrivacyUrl() {
                if (csjInfo == null) return "";
                return csjInfo.getPrivacyUrl() == null ? "" : csjInfo.getPrivacyUrl();
            }

            @Override
            public String getFunctionDescUrl() {
                if (csjInfo == null) return "";
                return csjInfo.getFunctionDescUrl() == null ? "" : csjInfo.getFunctionDescUrl();
            }

            @Override
            public String getAdLogIconUrl() {
                return "";
            }
        };
    }

    /**
     * This listener is a field, so its flags outlive repeated registerViewForInteraction calls.
     * Completion and install are therefore reported at most once per ad, even if the views are
     * registered again.
     */
    final TTAppDownloadListener downloadListener = new TTAppDownloadListener() {
        final AtomicBoolean isDownloading = new AtomicBoolean(false);
        final AtomicBoolean hasFinished = new AtomicBoolean(false);
        final AtomicBoolean hasInstalled = new AtomicBoolean(false);

        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            if (totalBytes > 0) {
                // Unlike the interstitial adapter, the first size slot carries feedAd.getAppSize()
                // and the second carries the size from the callback. Progress is sent only when
                // that callback size is positive.
                getListener().onDownloadProgress(TapCSJNativeFeedInnerAd.this, feedAd.getAppSize(), totalBytes, currBytes, appName, fileName);
            }

            // Start is reported only when the flag moves from false to true, so a stream of active
            // callbacks reports it once until a pause or failure clears the flag.
            if (isDownloading.compareAndSet(false, true)) {
                getListener().onDownloadStart(TapCSJNativeFeedInnerAd.this, feedAd.getAppSize(), appName, fileName);
            }
        }

        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            // Resetting the flag lets the next active callback after a resume report a new start.
            isDownloading.set(false);
            getListener().onDownloadPause(TapCSJNativeFeedInnerAd.this, feedAd.getAppSize(), totalBytes, currBytes, appName, fileName);
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            isDownloading.set(false);
            // The CSJ failure callback carries no code or message, so -1 and an empty string are
            // sent.
            getListener().onDownloadError(TapCSJNativeFeedInnerAd.this, feedAd.getAppSize(), totalBytes, currBytes, appName, fileName, -1, "");

        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            if (hasFinished.compareAndSet(false, true)) {
                getListener().onDownloadComplete(TapCSJNativeFeedInnerAd.this, feedAd.getAppSize(), totalBytes, appName, fileName);
            }
        }

        @Override
        public void onIdle() {

        }

        @Override
        public void onInstalled(String fileName, String appName) {
            if (hasInstalled.compareAndSet(false, true)) {
                getListener().onInstalled(TapCSJNativeFeedInnerAd.this, feedAd.getAppSize(), appName, fileName);
            }
        }
    };

    @Override
    public void registerViewForInteraction(Activity activity, DirichletAdNativeContainer container, List<View> clickViewList,
                                           List<View> creativeViewList, DirichletNativeFeedAd.AdInteractionListener interactionListener) {
        // The base class registers first, so its own setup happens before the CSJ views and
        // listeners are wired.
        super.registerViewForInteraction(activity, container, clickViewList, creativeViewList, interactionListener);

        container.replaceProviderContainer(new FrameLayout(activity));
        // CSJ is given the activity it can use for app-download interactions started from this ad.
        feedAd.setActivityForDownloadApp(activity);
        // The CSJ logo bitmap is stretched with FIT_XY to fill its frame, which is sized and
        // placed by getLogoLayoutParams.
        FrameLayout logoView = new FrameLayout(activity);
        ImageView imageView = new ImageView(activity);
        imageView.setImageBitmap(feedAd.getAdLogo());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        logoView.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(logoView, getLogoLayoutParams(activity));
        // The creative views go into exactly one of the two lists after clickViewList. With
        // isDoubleWindow true they fill the first list and the second is empty; otherwise the two
        // are swapped.
        feedAd.registerViewForInteraction(container, null, clickViewList,
                getConfig().getSpaceConfig().isDoubleWindow() ? creativeViewList : Collections.<View>emptyList(),
                getConfig().getSpaceConfig().isDoubleWindow() ? Collections.<View>emptyList() : creativeViewList, null, new TTNativeAd.AdInteractionListener() {

                    @Override
                    public void onAdClicked(View view, TTNativeAd ttNativeAd) {
                        getListener().onClick(TapCSJNativeFeedInnerAd.this, view, null);
                    }

                    @Override
                    public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
                        getListener().onCreativeClick(TapCSJNativeFeedInnerAd.this, view, null);
                    }

                    @Override
                    public void onAdShow(TTNativeAd ttNativeAd) {
                        // The show event reports the container as the shown view, not any view
                        // from the CSJ callback.
                        getListener().onShow(TapCSJNativeFeedInnerAd.this, container);
                    }
                });
        // The download listener is attached only here, so no download events are forwarded before
        // views are registered.
        feedAd.setDownloadListener(downloadListener);
        feedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
            @Override
            public void onVideoLoad(TTFeedAd ad) {
                getListener().onVideoPrepared(TapCSJNativeFeedInnerAd.this);
            }

            @Override
            public void onVideoError(int what, int extra) {
                // CSJ's extra code is passed as the message text, converted to a string.
                getListener().onVideoError(TapCSJNativeFeedInnerAd.this, what, String.valueOf(extra));
            }

            @Override
            public void onVideoAdStartPlay(TTFeedAd ad) {
                getListener().onVideoStart(TapCSJNativeFeedInnerAd.this);
            }

            @Override
            public void onVideoAdPaused(TTFeedAd ad) {
                getListener().onVideoPause(TapCSJNativeFeedInnerAd.this);
            }

            @Override
            public void onVideoAdContinuePlay(TTFeedAd ad) {

            }

            // Holds the last duration from onProgressUpdate so completion can report it. It stays
            // 0 if no progress update arrived before completion.
            long duration;

            @Override
            public void onProgressUpdate(long current, long duration) {
                this.duration = duration;
            }

            @Override
            public void onVideoAdComplete(TTFeedAd ad) {
                getListener().onVideoComplete(TapCSJNativeFeedInnerAd.this, duration);
            }
        });


    }

    @Override
    public void destroy() {
        super.destroy();
        // The CSJ ad is destroyed after the base class, but the reference is kept.
        feedAd.destroy();
    }

    @Override
    protected Map<String, Object> getMediaExtraInfo() {
        return UIUtils.transferExtraInfo(feedAd.getMediaExtraInfo());
    }

    @Override
    public void innerWin(long price, long secondPrice, String currency) {
        // Only the price goes to CSJ, converted to double.
        feedAd.win((double) price);
    }

    @Override
    public void innerLoss(long price, String lossReason, String winnerName) {
        // CSJ receives the price as a double, the fixed reason code "102" and the winner name.
        feedAd.loss((double) price, "102", winnerName);
    }

    @Override
    protected long getAAA() {
        return Utils.getCSJPrice(feedAd);
    }

    @Override
    public boolean isValid() {
        // No expiry check is made here, so the ad always reports itself valid.
        return true;
    }
}
