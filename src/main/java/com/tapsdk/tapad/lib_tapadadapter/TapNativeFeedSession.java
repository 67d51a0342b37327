/*
 * Adapts a self-rendered TapFeedAd to the native feed session. bind wires the publisher's views
 * and installs three inner relays, the getters pass the ad's creative data through with null-safe
 * conversions, and bidding calls go out only while the session is live. The relays are inner
 * classes, so they read the session's destroyed flag and eventSink directly and drop every event
 * once destroy has run. destroy detaches only the video and download relays; the interaction relay
 * stays registered and is silenced by the flag alone.
 */
package com.tapsdk.tapad.lib_tapadadapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tapsdk.tapad.ComplianceInfo;
import com.tapsdk.tapad.TapAppDownloadListener;
import com.tapsdk.tapad.TapFeedAd;
import com.tapsdk.tapad.group.adapter.AdapterAdEventSink;
import com.tapsdk.tapad.group.adapter.AdapterAdMetadata;
import com.tapsdk.tapad.group.adapter.AdapterAppComplianceInfo;
import com.tapsdk.tapad.group.adapter.AdapterNativeFeedBinding;
import com.tapsdk.tapad.group.adapter.AdapterNativeFeedSession;
import com.tapsdk.tapad.group.adapter.AdapterNativeImage;
import com.tapsdk.tapad.internal.runtime.image.DefaultOptionsBuilder;
import com.tapsdk.tapad.internal.runtime.image.ImageKey;
import com.tapsdk.tapad.internal.runtime.image.ImageLoader;
import com.tapsdk.tapad.internal.runtime.image.ImageOptions;
import com.tapsdk.tapad.lib_tapadadapter.utils.BiddingNotifications;
import com.tapsdk.tapad.model.entities.ImageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps one native (self-rendered) TapFeedAd. The ad SDK's interaction, video and download
 * callbacks reach the sink set last; after destroy() they reach nobody.
 */
public final class TapNativeFeedSession implements AdapterNativeFeedSession {
    private final Context context;
    private final TapFeedAd feedAd;
    private final AtomicBoolean destroyed = new AtomicBoolean(false);
    /** Never null: setEventSink maps null to NONE. */
    private volatile AdapterAdEventSink eventSink = AdapterAdEventSink.NONE;

    public TapNativeFeedSession(Context context, TapFeedAd feedAd) {
        // Prefers the application context, so the context kept for image loading is not the
        // caller's possibly short-lived one.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.feedAd = feedAd;
    }

    @Override
    public void bind(Activity activity, AdapterNativeFeedBinding binding) {
        // Read before the provider container is installed; this view is the one registered for
        // interaction and later passed to onShow.
        FrameLayout container = binding.getContainer();
        binding.installProviderContainer(new FrameLayout(activity));
        addAdLogo(activity, binding);
        feedAd.setIsSelfDoubleWindow(binding.isSelfDoubleWindow());
        // With the provider's confirmation window the creative views ask before a download;
        // otherwise they start it directly.
        List<View> creativeViews = binding.getCreativeViews();
        // Exactly one of the two creative-view slots receives the views: with isDoubleWindow true
        // they go in the first slot and the second is empty, and the reverse when it is false. The
        // last two slots are always empty.
        feedAd.registerViewForInteraction(activity, container,
                binding.getClickViews(),
                binding.isDoubleWindow() ? creativeViews : Collections.<View>emptyList(),
                binding.isDoubleWindow() ? Collections.<View>emptyList() : creativeViews,
                Collections.<View>emptyList(), Collections.<View>emptyList(),
                new TapNativeInteractionRelay(container));
        // These two listeners are set after registration, and they are the only ones destroy
        // detaches.
        feedAd.setVideoAdListener(new TapNativeVideoRelay());
        feedAd.setDownloadListener(new TapNativeDownloadRelay());
    }

    /** The ad logo the ad SDK names in its compliance info, loaded into an overlay once bound. */
    private void addAdLogo(Activity activity, AdapterNativeFeedBinding binding) {
        ComplianceInfo info = feedAd.getComplianceInfo();
        String logoUrl = info == null ? null : info.getAdLogIconUrl();
        // With no logo URL no overlay view is created.
        if (logoUrl == null || logoUrl.isEmpty()) {
            return;
        }
        final ImageView logoView = new ImageView(activity);
        logoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The overlay is added at once, empty, and filled when the bitmap arrives.
        binding.addOverlay(logoView);
        ImageLoader.prefetch(context, ImageKey.forUri(logoUrl), new ImageOptions(new DefaultOptionsBuilder()),
                (request, bitmap, error) -> {
                    // A destroyed session skips the update, and a failed load leaves the overlay
                    // blank.
                    if (bitmap != null && !destroyed.get()) {
                        // View.post moves the bitmap onto the UI thread, whatever thread the
                        // loader calls back on.
                        logoView.post(() -> logoView.setImageBitmap(bitmap));
                    }
                });
    }

    @Override
    public void setEventSink(AdapterAdEventSink sink) {
        eventSink = sink != null ? sink : AdapterAdEventSink.NONE;
    }

    @Override
    public boolean isValid() {
        // The flag is checked first, so a destroyed ad is not queried.
        return !destroyed.get() && feedAd.isValid();
    }

    @Override
    public void destroy() {
        // Only the first call detaches the listeners and disposes the ad.
        if (destroyed.compareAndSet(false, true)) {
            feedAd.setVideoAdListener(null);
            feedAd.setDownloadListener(null);
            feedAd.dispose();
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
        return feedAd.getIconUrl();
    }

    @Override
    public List<AdapterNativeImage> getImages() {
        return toImages(feedAd.getImageInfoList());
    }

    /** Null entries are skipped. */
    static List<AdapterNativeImage> toImages(List<ImageInfo> infos) {
        // Null and empty input both give an immutable empty list; for example, [a, null, b] gives
        // two images.
        if (infos == null || infos.isEmpty()) {
            return Collections.emptyList();
        }
        List<AdapterNativeImage> images = new ArrayList<>();
        for (ImageInfo info : infos) {
            if (info != null) {
                images.add(AdapterNativeImage.fromProviderUrl(info.imageUrl, info.width, info.height));
            }
        }
        return images;
    }

    @Override
    public int getInteractionType() {
        return feedAd.getInteractionType();
    }

    @Override
    public int getImageMode() {
        return feedAd.getImageMode();
    }

    @Override
    public String getApkSize() {
        return feedAd.getApkSize();
    }

    @Override
    public long getApkSizeBytes() {
        return feedAd.getApkSizeBytes();
    }

    @Override
    public View getMediaView() {
        return feedAd.getAdView();
    }

    @Override
    public float getScore() {
        return feedAd.getScore();
    }

    @Override
    public AdapterAppComplianceInfo getComplianceInfo() {
        return toComplianceInfo(feedAd.getComplianceInfo());
    }

    /** A null provider result is EMPTY, never null. */
    static AdapterAppComplianceInfo toComplianceInfo(ComplianceInfo info) {
        if (info == null) {
            return AdapterAppComplianceInfo.EMPTY;
        }
        // The constructor takes its values by position: app name, version, developer, privacy URL,
        // function description URL, permission URL and logo URL.
        return new AdapterAppComplianceInfo(info.getAppName(), info.getAppVersion(), info.getDeveloperName(),
                info.getPrivacyUrl(), info.getFunctionDescUrl(), info.getPermissionUrl(), info.getAdLogIconUrl());
    }

    @Override
    public void confirmDownload() {
        feedAd.confirmDownload();
    }

    @Override
    public void cancelDownload() {
        feedAd.cancelDownload();
    }

    @Override
    public long getPrice() {
        // Reports zero after destroy instead of the ad's price.
        return destroyed.get() ? 0 : feedAd.getPrice();
    }

    @Override
    public Map<String, Object> getMetadata() {
        return AdapterAdMetadata.fromProvider(feedAd.getMediaExtraInfo());
    }

    @Override
    public void sendWin(long cpmFen, long secondCpmFen, String adn) {
        // After destroy, win notices are dropped, and sendLoss below does the same; adn is never
        // forwarded.
        if (!destroyed.get()) {
            feedAd.sendWinNotification(BiddingNotifications.create(cpmFen, secondCpmFen));
        }
    }

    @Override
    public void sendLoss(long lostPriceFen, String lossReason, String adn) {
        if (!destroyed.get()) {
            feedAd.sendLossNotification(BiddingNotifications.create(lostPriceFen, lossReason));
        }
    }

    /** Show is reported once, from the valid view, with the publisher's container. */
    private final class TapNativeInteractionRelay implements TapFeedAd.AdInteractionListener {
        /**
         * The publisher container from bind, which is reported as the shown view.
         */
        private final View container;

        TapNativeInteractionRelay(View container) {
            this.container = container;
        }

        @Override
        public void onAdShow(TapFeedAd ad) {
        }

        @Override
        public void onDistinctAdShow(TapFeedAd ad) {
        }

        @Override
        public void onAdValidView(TapFeedAd ad) {
            if (!destroyed.get()) {
                eventSink.onShow(container);
            }
        }

        @Override
        public void onAdClicked(View view, TapFeedAd ad) {
            if (!destroyed.get()) {
                // The view reported by the ad SDK is forwarded, not the container.
                eventSink.onClick(view);
            }
        }

        @Override
        public void onAdCreativeClick(View view, TapFeedAd ad) {
            if (!destroyed.get()) {
                eventSink.onCreativeClick(view);
            }
        }

        @Override
        public void onDownloadWindowConfirm(TapFeedAd ad) {
            if (!destroyed.get()) {
                eventSink.onDownloadWindowConfirm();
            }
        }
    }

    private final class TapNativeVideoRelay implements TapFeedAd.VideoAdListener {
        @Override
        public void onVideoPrepared(TapFeedAd ad) {
            if (!destroyed.get()) {
                eventSink.onVideoPrepared();
            }
        }

        @Override
        public void onVideoStart(TapFeedAd ad) {
            if (!destroyed.get()) {
                eventSink.onVideoStart();
            }
        }

        @Override
        public void onVideoPause(TapFeedAd ad) {
            if (!destroyed.get()) {
                eventSink.onVideoPause();
            }
        }

        @Override
        public void onVideoError(TapFeedAd ad, int code, String message) {
            if (!destroyed.get()) {
                eventSink.onVideoFailure(code, message);
            }
        }

        /**
         * Volume changes have no sink counterpart and are dropped.
         */
        @Override
        public void onVideoVolumeOpen(TapFeedAd ad) {
        }

        @Override
        public void onVideoVolumeClose(TapFeedAd ad) {
        }
    }

    /**
     * The ad SDK reports download progress as a percent only; the byte counts are worked out from
     * the package size. Start is reported once per run, and pause or error re-arms it.
     */
    private final class TapNativeDownloadRelay implements TapAppDownloadListener {
        /**
         * Belongs to this relay, and bind creates a new relay each time, so each bind starts with
         * no download marked as running.
         */
        private final AtomicBoolean downloading = new AtomicBoolean(false);

        private String appName() {
            ComplianceInfo info = feedAd.getComplianceInfo();
            // Without compliance info the name is the empty string.
            return info == null ? "" : info.getAppName();
        }

        @Override
        public void onIdle() {
        }

        @Override
        public void onDownloadStart() {
            // compareAndSet ensures that repeated start callbacks within one run are reported
            // once.
            if (!destroyed.get() && downloading.compareAndSet(false, true)) {
                eventSink.onDownloadStart(feedAd.getApkSizeBytes(), "", appName());
            }
        }

        @Override
        public void onUpdateDownloadProgress(int progress) {
            if (destroyed.get()) {
                return;
            }
            // For example, a 50,000,000-byte package at 40 percent reports 20,000,000 bytes done;
            // multiplying before dividing keeps small percentages from rounding to zero, and a
            // size of 0 gives 0 at any percent.
            long total = feedAd.getApkSizeBytes();
            eventSink.onDownloadProgressPercent(progress, 0L, total, total * progress / 100, "", appName());
        }

        @Override
        public void onDownloadPause() {
            if (!destroyed.get()) {
                // Clearing the flag lets the next onDownloadStart be reported again after a
                // resume.
                downloading.set(false);
                eventSink.onDownloadPause(0L, feedAd.getApkSizeBytes(), 0L, "", appName());
            }
        }

        @Override
        public void onDownloadComplete() {
            if (!destroyed.get()) {
                // Completion and install leave the flag set; only pause and error clear it.
                eventSink.onDownloadComplete(0L, feedAd.getApkSizeBytes(), "", appName());
            }
        }

        @Override
        public void onInstalled() {
            if (!destroyed.get()) {
                eventSink.onInstalled(feedAd.getApkSizeBytes(), "", appName());
            }
        }

        @Override
        public void onDownloadError() {
            if (!destroyed.get()) {
                // Reported with code -1 and an empty message, because this callback carries no
                // error details.
                downloading.set(false);
                eventSink.onDownloadFailure(0L, feedAd.getApkSizeBytes(), 0L, "", appName(), -1, "");
            }
        }
    }
}
