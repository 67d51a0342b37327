/*
 * Adapts one native feed ad to the mediation's self-rendered splash contract. bind() installs a
 * provider container, remembers the activity and host container, starts the attribution logo load
 * and registers the binding's views with one interaction listener. updateSplashInteractionViews()
 * repeats that registration with new views, so bind() must run first. Ad and video callbacks pass
 * the released flag before reaching the event sink, which setEventSink can swap at any time.
 * destroy() clears the ad, activity and container, which is why the other methods copy feedAd into
 * a local and test it for null first.
 */
package com.tapsdk.tapad.lib_tapadadapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.tapsdk.tapad.ComplianceInfo;
import com.tapsdk.tapad.TapFeedAd;
import com.tapsdk.tapad.group.adapter.AdapterAdEventSink;
import com.tapsdk.tapad.group.adapter.AdapterAdMetadata;
import com.tapsdk.tapad.group.adapter.AdapterAppComplianceInfo;
import com.tapsdk.tapad.group.adapter.AdapterNativeImage;
import com.tapsdk.tapad.group.adapter.AdapterNativeSplashBinding;
import com.tapsdk.tapad.group.adapter.AdapterNativeSplashSession;
import com.tapsdk.tapad.lib_tapadadapter.utils.BiddingNotifications;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps one native TapFeedAd as a self-rendered splash. After destroy() the ad reference is null,
 * every getter answers empty and no callback reaches the sink.
 */
public final class TapNativeSplashSession implements AdapterNativeSplashSession {
    /** 30 min; fixed at construction. */
    private static final long DEFAULT_EXPIRATION_MILLIS = 30L * 60L * 1000L;

    /**
     * Fixed for the session's life; it decides which list the creative views go into in
     * register().
     */
    private final boolean doubleWindow;
    /**
     * Computed once when the object is created, not at bind, so an ad built at time T stops being
     * valid at T + 1,800,000 ms however late it is shown.
     */
    private final long expirationTimestamp = System.currentTimeMillis() + DEFAULT_EXPIRATION_MILLIS;
    /**
     * Set only by destroy() and checked by every forwarding callback, so events the ad delivers
     * after destroy() never reach the sink, even while the ad still holds the listener objects.
     */
    private final AtomicBoolean released = new AtomicBoolean(false);
    /**
     * Never null, because setEventSink maps null to NONE, so callbacks call it without a check;
     * volatile so that a sink swapped on one thread is seen by callbacks running on another.
     */
    private volatile AdapterAdEventSink eventSink = AdapterAdEventSink.NONE;
    /**
     * Non-null from construction until destroy(); most methods use a null check on a local copy as
     * their released test.
     */
    private TapFeedAd feedAd;
    /**
     * Set by bind() and read by register(); updateSplashInteractionViews refuses to re-register
     * while boundContainer is null, that is before bind() or after destroy().
     */
    private Activity boundActivity;
    private FrameLayout boundContainer;

    public TapNativeSplashSession(TapFeedAd feedAd, boolean doubleWindow) {
        this.feedAd = feedAd;
        this.doubleWindow = doubleWindow;
    }

    /** Throws once destroyed. The ad logo goes into the binding's attribution slot when it has one. */
    @Override
    public void bind(Activity activity, AdapterNativeSplashBinding binding) {
        // Read once into a local so a concurrent destroy() cannot null the field between the check
        // and its uses.
        TapFeedAd ad = feedAd;
        if (ad == null) {
            throw new IllegalStateException("TapADN native splash ad is released");
        }
        binding.installProviderContainer(new FrameLayout(activity));
        boundActivity = activity;
        // Ads register against this host container, and onAdValidView reports it as the shown
        // view.
        final FrameLayout container = binding.getHostContainer();
        boundContainer = container;
        // The logo loads only when the ad carries compliance info; the callback posts through the
        // container so applyProviderAttributionBitmap runs on the UI thread.
        ComplianceInfo info = ad.getComplianceInfo();
        if (info != null) {
            binding.loadProviderAttributionImage(info.getAdLogIconUrl(),
                    bitmap -> container.post(() -> binding.applyProviderAttributionBitmap(bitmap)));
        }
        // The first registration passes no fallback views, so in double-window mode no view starts
        // a download directly until updateSplashInteractionViews supplies some.
        register(ad, binding.getClickViews(), binding.getCreativeViews(), Collections.<View>emptyList());
        // Attached after registration and removed again in destroy() before the ad is disposed.
        ad.setVideoAdListener(videoListener);
    }

    /**
     * In double-window mode the creative views ask before a download and the fallback views start
     * it; otherwise the creative views start it directly.
     */
    private void register(TapFeedAd ad, List<View> clickViews, List<View> creativeViews, List<View> fallbackViews) {
        // Captured into a final local so the listener keeps reporting the container that was
        // current at registration, even after destroy() clears the field.
        final FrameLayout container = boundContainer;
        // Example: with doubleWindow false and creative views [img], the ad gets the click views,
        // an empty ask-first list and [img] as direct-download views; with doubleWindow true it
        // gets [img] as ask-first views and the fallback list as direct views.
        ad.registerViewForInteraction(boundActivity, container,
                safeViews(clickViews),
                doubleWindow ? safeViews(creativeViews) : Collections.<View>emptyList(),
                doubleWindow ? safeViews(fallbackViews) : safeViews(creativeViews),
                Collections.<View>emptyList(), Collections.<View>emptyList(),
                new TapFeedAd.AdInteractionListener() {
                    // Plain and distinct show events are not forwarded; the sink hears of a show
                    // only through onAdValidView.
                    @Override
                    public void onAdShow(TapFeedAd tapFeedAd) {
                    }

                    @Override
                    public void onDistinctAdShow(TapFeedAd tapFeedAd) {
                    }

                    @Override
                    public void onAdValidView(TapFeedAd tapFeedAd) {
                        if (!released.get()) {
                            eventSink.onShow(container);
                        }
                    }

                    @Override
                    public void onAdClicked(View view, TapFeedAd tapFeedAd) {
                        if (!released.get()) {
                            eventSink.onClick(view);
                        }
                    }

                    @Override
                    public void onAdCreativeClick(View view, TapFeedAd tapFeedAd) {
                        if (!released.get()) {
                            eventSink.onCreativeClick(view);
                        }
                    }

                    @Override
                    public void onDownloadWindowConfirm(TapFeedAd tapFeedAd) {
                        if (!released.get()) {
                            eventSink.onDownloadWindowConfirm();
                        }
                    }
                });
    }

    /**
     * Copies the caller's list so later changes to it do not change what the ad registered; null
     * and empty both become the shared immutable empty list.
     */
    private static List<View> safeViews(List<View> views) {
        return views == null || views.isEmpty() ? Collections.<View>emptyList() : new ArrayList<>(views);
    }

    /**
     * One listener instance for the session's life; volume open and close events are dropped, and
     * mute is changed through setVideoMuted instead.
     */
    private final TapFeedAd.VideoAdListener videoListener = new TapFeedAd.VideoAdListener() {
        @Override
        public void onVideoPrepared(TapFeedAd ad) {
            if (!released.get()) {
                eventSink.onVideoPrepared();
            }
        }

        @Override
        public void onVideoStart(TapFeedAd ad) {
            if (!released.get()) {
                eventSink.onVideoStart();
            }
        }

        @Override
        public void onVideoPause(TapFeedAd ad) {
            if (!released.get()) {
                eventSink.onVideoPause();
            }
        }

        @Override
        public void onVideoError(TapFeedAd ad, int code, String message) {
            if (!released.get()) {
                eventSink.onVideoFailure(code, message);
            }
        }

        @Override
        public void onVideoVolumeOpen(TapFeedAd ad) {
        }

        @Override
        public void onVideoVolumeClose(TapFeedAd ad) {
        }
    };

    /**
     * Returns false without touching the ad before bind() or after destroy(); otherwise it
     * re-registers with the new lists and builds a fresh interaction listener.
     */
    @Override
    public boolean updateSplashInteractionViews(List<View> clickViews, List<View> creativeViews,
                                                List<View> fallbackViews) {
        TapFeedAd ad = feedAd;
        if (ad == null || boundContainer == null || released.get()) {
            return false;
        }
        register(ad, clickViews, creativeViews, fallbackViews);
        return true;
    }

    @Override
    public View getMediaView(Context context) {
        TapFeedAd ad = feedAd;
        return ad == null ? null : ad.getAdView();
    }

    @Override
    public boolean supportsVideoMuteControl() {
        return true;
    }

    @Override
    public void setVideoMuted(boolean muted) {
        TapFeedAd ad = feedAd;
        if (ad == null) {
            return;
        }
        if (muted) {
            ad.closeVideoVolume();
        } else {
            ad.openVideoVolume();
        }
    }

    @Override
    public long getExpirationTimestamp() {
        // Reports 0 after destroy(), so a released session looks already expired to callers.
        return feedAd == null ? 0L : expirationTimestamp;
    }

    @Override
    public void setEventSink(AdapterAdEventSink sink) {
        eventSink = sink == null ? AdapterAdEventSink.NONE : sink;
    }

    @Override
    public boolean isValid() {
        TapFeedAd ad = feedAd;
        // All three must hold: the ad is still held, the ad reports itself valid, and less than 30
        // minutes have passed since construction.
        return ad != null && ad.isValid() && System.currentTimeMillis() < expirationTimestamp;
    }

    @Override
    public String getTitle() {
        TapFeedAd ad = feedAd;
        // The getters share one shape: a local copy of feedAd and a neutral value such as "", an
        // empty list, 0, EMPTY or an interface constant once it is null.
        return ad == null ? "" : ad.getTitle();
    }

    @Override
    public String getDescription() {
        TapFeedAd ad = feedAd;
        return ad == null ? "" : ad.getDescription();
    }

    @Override
    public String getIconUrl() {
        TapFeedAd ad = feedAd;
        return ad == null ? "" : ad.getIconUrl();
    }

    @Override
    public List<AdapterNativeImage> getImages() {
        TapFeedAd ad = feedAd;
        // Image and compliance conversion reuse the feed session's helpers, so splash and feed ads
        // map these the same way.
        return ad == null ? Collections.<AdapterNativeImage>emptyList() : TapNativeFeedSession.toImages(ad.getImageInfoList());
    }

    @Override
    public int getInteractionType() {
        TapFeedAd ad = feedAd;
        return ad == null ? INTERACTION_UNKNOWN : ad.getInteractionType();
    }

    @Override
    public int getImageMode() {
        TapFeedAd ad = feedAd;
        return ad == null ? IMAGE_MODE_BIG : ad.getImageMode();
    }

    @Override
    public long getApkSizeBytes() {
        TapFeedAd ad = feedAd;
        return ad == null ? 0L : ad.getApkSizeBytes();
    }

    @Override
    public AdapterAppComplianceInfo getComplianceInfo() {
        TapFeedAd ad = feedAd;
        return ad == null ? AdapterAppComplianceInfo.EMPTY : TapNativeFeedSession.toComplianceInfo(ad.getComplianceInfo());
    }

    @Override
    public long getPrice() {
        TapFeedAd ad = feedAd;
        return ad == null ? 0L : ad.getPrice();
    }

    @Override
    public Map<String, Object> getMetadata() {
        TapFeedAd ad = feedAd;
        return ad == null ? Collections.<String, Object>emptyMap() : AdapterAdMetadata.fromProvider(ad.getMediaExtraInfo());
    }

    @Override
    public void sendWin(long cpmFen, long secondCpmFen, String adn) {
        TapFeedAd ad = feedAd;
        if (ad != null) {
            // The prices reach the ad unchanged as win_price and second_price; nothing is sent
            // after destroy().
            ad.sendWinNotification(BiddingNotifications.create(cpmFen, secondCpmFen));
        }
    }

    @Override
    public void sendLoss(long lostPriceFen, String lossReason, String adn) {
        TapFeedAd ad = feedAd;
        if (ad != null) {
            ad.sendLossNotification(BiddingNotifications.create(lostPriceFen, lossReason));
        }
    }

    @Override
    public void destroy() {
        // Only the first call detaches and disposes; released is set first so late callbacks drop.
        if (released.compareAndSet(false, true)) {
            TapFeedAd ad = feedAd;
            feedAd = null;
            boundActivity = null;
            boundContainer = null;
            if (ad != null) {
                // The listener is cleared before dispose so video callbacks stop at the source;
                // the released flag already drops any that still arrive.
                ad.setVideoAdListener(null);
                ad.dispose();
            }
        }
    }
}
