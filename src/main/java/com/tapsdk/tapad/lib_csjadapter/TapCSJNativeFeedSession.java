/*
 * Wraps one provider feed ad behind the adapter session interface. It exposes the ad's text,
 * images, size, price and compliance data, and bind wires the ad into host views. Provider click,
 * show, download and video callbacks are forwarded to an event sink. Every listener reads the sink
 * field when an event fires, so a sink set after bind still receives later events. A destroyed
 * flag makes destroy run once and turns the price and win/loss reports inert afterwards.
 */
package com.tapsdk.tapad.lib_csjadapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.sdk.openadsdk.ComplianceInfo;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.tapsdk.tapad.group.adapter.AdapterAdEventSink;
import com.tapsdk.tapad.group.adapter.AdapterAdMetadata;
import com.tapsdk.tapad.group.adapter.AdapterAppComplianceInfo;
import com.tapsdk.tapad.group.adapter.AdapterNativeFeedBinding;
import com.tapsdk.tapad.group.adapter.AdapterNativeFeedSession;
import com.tapsdk.tapad.group.adapter.AdapterNativeImage;
import com.tapsdk.tapad.lib_csjadapter.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TapCSJNativeFeedSession implements AdapterNativeFeedSession {
    private final TTFeedAd feedAd;
    /**
     * Starting at NONE lets listeners call the sink without null checks before setEventSink runs.
     */
    private AdapterAdEventSink eventSink = AdapterAdEventSink.NONE;
    /**
     * Set only by destroy, and read by isValid, getPrice, sendLoss and sendWin.
     */
    private final AtomicBoolean destroyed = new AtomicBoolean(false);

    public TapCSJNativeFeedSession(TTFeedAd feedAd) {
        this.feedAd = feedAd;
    }

    /**
     * One listener per session, so its flags persist across repeated bind calls and the
     * deduplication below spans the whole session.
     */
    final TTAppDownloadListener downloadListener = new TTAppDownloadListener() {
        // Cleared on pause or failure, so resuming raises onDownloadStart again.
        final AtomicBoolean isDownloading = new AtomicBoolean(false);
        // Never reset, so complete and installed are each reported at most once per session.
        final AtomicBoolean hasFinished = new AtomicBoolean(false);
        final AtomicBoolean hasInstalled = new AtomicBoolean(false);

        @Override
        public void onIdle() {

        }

        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            // Progress is sent only when the total is known. For example, a first call with total
            // 100 and current 10 emits progress and then start, while a later call emits progress
            // alone.
            if (totalBytes > 0) {
                eventSink.onDownloadProgress(feedAd.getAppSize(), totalBytes, currBytes, appName, fileName);
            }
            if (isDownloading.compareAndSet(false, true)) {
                eventSink.onDownloadStart(feedAd.getAppSize(), appName, fileName);
            }
        }

        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            // Clearing the flag makes the next active callback report a fresh start.
            isDownloading.set(false);
            eventSink.onDownloadPause(feedAd.getAppSize(), totalBytes, currBytes, appName, fileName);
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            isDownloading.set(false);
            // The provider callback carries no error detail, so the failure goes out with -1 and
            // an empty message.
            eventSink.onDownloadFailure(feedAd.getAppSize(), totalBytes, currBytes, appName, fileName, -1, "");
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            if (hasFinished.compareAndSet(false, true)) {
                eventSink.onDownloadComplete(feedAd.getAppSize(), totalBytes, appName, fileName);
            }
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            if (hasInstalled.compareAndSet(false, true)) {
                eventSink.onInstalled(feedAd.getAppSize(), appName, fileName);
            }
        }
    };

    @Override
    public void bind(Activity activity, AdapterNativeFeedBinding binding) {
        final FrameLayout container = binding.getContainer();
        final List<View> clickViews = binding.getClickViews();
        final List<View> creativeViews = binding.getCreativeViews();

        // Each bind installs a new provider container.
        binding.installProviderContainer(new FrameLayout(activity));
        // The provider needs the activity to handle download-type ads.
        feedAd.setActivityForDownloadApp(activity);
        final FrameLayout adLogoLayout = new FrameLayout(activity);
        // Translucent background behind the provider's ad logo
        adLogoLayout.setBackgroundColor(0x1a000000);
        // The provider's logo bitmap is stretched to fill the overlay layout.
        final ImageView csjAdView = new ImageView(activity);
        csjAdView.setImageBitmap(feedAd.getAdLogo());
        csjAdView.setScaleType(ImageView.ScaleType.FIT_XY);

        adLogoLayout.addView(csjAdView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        binding.addOverlay(adLogoLayout);
        // In double-window mode the creative views go in the fourth argument with an empty list in
        // the fifth, and otherwise the reverse. The remaining two slots are null.
        feedAd.registerViewForInteraction(
                container,
                null,
                clickViews,
                binding.isDoubleWindow() ? creativeViews : Collections.emptyList(),
                binding.isDoubleWindow() ? Collections.emptyList() : creativeViews,
                null,
                new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                eventSink.onClick(view);
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                eventSink.onCreativeClick(view);
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                // Show is reported against the host container rather than the provider's media
                // view.
                eventSink.onShow(container);
            }
        });

        feedAd.setDownloadListener(downloadListener);

        feedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
            // Holds the latest duration from progress updates. It stays 0 if completion arrives
            // before any update.
            long duration;

            @Override
            public void onProgressUpdate(long current, long duration) {
                this.duration = duration;
            }

            @Override
            public void onVideoAdComplete(TTFeedAd ttFeedAd) {
                eventSink.onVideoComplete(duration);
            }

            @Override
            public void onVideoAdPaused(TTFeedAd ttFeedAd) {
                eventSink.onVideoPause();
            }

            @Override
            public void onVideoAdStartPlay(TTFeedAd ttFeedAd) {
                eventSink.onVideoStart();
            }

            @Override
            public void onVideoError(int errorCode, int extraCode) {
                // The extra code becomes the failure message as its decimal string.
                eventSink.onVideoFailure(errorCode, String.valueOf(extraCode));
            }

            @Override
            public void onVideoLoad(TTFeedAd ttFeedAd) {
                eventSink.onVideoPrepared();
            }

            @Override
            public void onVideoAdContinuePlay(TTFeedAd ttFeedAd) {

            }
        });
    }

    @Override
    public void setEventSink(AdapterAdEventSink sink) {
        // Null is stored as NONE, so listeners never see a null sink.
        eventSink = sink != null ? sink : AdapterAdEventSink.NONE;
    }

    @Override
    public boolean isValid() {
        return !destroyed.get();
    }

    @Override
    public void destroy() {
        // compareAndSet ensures the provider ad is destroyed once, even when destroy is called
        // repeatedly or from several threads.
        if (destroyed.compareAndSet(false, true)) {
            feedAd.destroy();
        }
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
    public float getScore() {
        return feedAd.getAppScore();
    }

    @Override
    public String getApkSize() {
        // The byte size is returned as a decimal string, so 2048 becomes "2048".
        return String.valueOf(feedAd.getAppSize());
    }

    @Override
    public int getInteractionType() {
        // Provider type 4 is a download ad
        return feedAd.getInteractionType() == 4 ? 1 : 0;
    }

    @Override
    public int getImageMode() {
        final int mode = feedAd.getImageMode();
        // Provider modes 5 and 15 map to 2, everything else to 1
        return mode == 5 || mode == 15 ? 2 : 1;
    }

    @Override
    public List<AdapterNativeImage> getImages() {
        final List<AdapterNativeImage> converted = new ArrayList<>();
        // Images keep the provider's order, each carrying its URL, width and height.
        for (final TTImage ttImage : feedAd.getImageList()) {
            converted.add(AdapterNativeImage.fromProviderUrl(ttImage.getImageUrl(), ttImage.getWidth(), ttImage.getHeight()));
        }
        return converted;
    }

    @Override
    public Map<String, Object> getMetadata() {
        return AdapterAdMetadata.fromProvider(feedAd.getMediaExtraInfo());
    }

    @Override
    public long getApkSizeBytes() {
        return feedAd.getAppSize();
    }

    @Override
    public long getPrice() {
        // Returns 0 once destroyed and otherwise delegates to the shared price helper.
        return destroyed.get() ? 0 : Utils.getCSJPrice(feedAd);
    }

    @Override
    public AdapterAppComplianceInfo getComplianceInfo() {
        final ComplianceInfo complianceInfo = feedAd.getComplianceInfo();
        if (complianceInfo == null) {
            // A missing compliance record yields the shared EMPTY value instead of null.
            return AdapterAppComplianceInfo.EMPTY;
        }
        return new AdapterAppComplianceInfo(
                complianceInfo.getAppName(),
                complianceInfo.getAppVersion(),
                complianceInfo.getDeveloperName(),
                complianceInfo.getPrivacyUrl(),
                complianceInfo.getFunctionDescUrl(),
                complianceInfo.getPermissionUrl(),
                ""
        );
    }

    @Override
    public View getMediaView() {
        return feedAd.getAdView();
    }

    @Override
    public void sendLoss(long lossPriceCents, String winReason, String winnerBidder) {
        if (!destroyed.get()) {
            // Reports are skipped once destroyed. The cent value is passed to the provider as a
            // double.
            feedAd.loss((double) lossPriceCents, "102", winnerBidder);
        }
    }

    @Override
    public void sendWin(long winPriceCents, long secondPriceCents, String winnerBidder) {
        if (!destroyed.get()) {
            // Like loss, the win report is dropped after destroy.
            feedAd.win((double) winPriceCents);
        }
    }
}
