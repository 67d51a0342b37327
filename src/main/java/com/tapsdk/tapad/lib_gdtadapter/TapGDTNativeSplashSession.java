/*
 * Wraps one provider native ad as a splash session. bind installs a provider container into the
 * host binding, registers the click, creative and logo views, and forwards provider click,
 * exposure, error, app-download and video callbacks to a replaceable event sink. The shared
 * released flag is set once by destroy. After that every forwarding callback returns early, and
 * getters that read adData fall back to empty or zero values. Video reaches the provider only if
 * getMediaView created the MediaView before bind runs, and the mute state set before bind becomes
 * the autoplay setting.
 */
package com.tapsdk.tapad.lib_gdtadapter;

import android.app.Activity;
import android.content.Context;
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
import com.tapsdk.tapad.group.adapter.AdapterNativeImage;
import com.tapsdk.tapad.group.adapter.AdapterNativeSplashBinding;
import com.tapsdk.tapad.group.adapter.AdapterNativeSplashSession;
import com.tapsdk.tapad.group.adapter.AdapterSplashLoadRequest;
import com.tapsdk.tapad.group.adapter.AdapterViewSupport;
import com.tapsdk.tapad.lib_gdtadapter.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

final class TapGDTNativeSplashSession implements AdapterNativeSplashSession {
    /**
     * Thirty minutes in milliseconds: 30 * 60 * 1000 = 1,800,000.
     */
    private static final long DEFAULT_EXPIRATION_MILLIS = 30 * 60 * 1000L;

    /**
     * Held weakly so the session does not keep the context from being collected; getMediaView
     * falls back to it only when no context is passed.
     */
    private final WeakReference<android.content.Context> contextRef;
    private final AdapterSplashLoadRequest request;
    /**
     * Set once by destroy; every callback and most public methods check it so nothing reaches the
     * sink or the provider ad after release.
     */
    private final AtomicBoolean released = new AtomicBoolean(false);
    /**
     * True between a provider status that starts a download and one that ends it; it stops
     * repeated start events and makes the download confirm dialog cancel a second download.
     */
    private final AtomicBoolean haveDownloading = new AtomicBoolean(false);
    /**
     * Fixed when the session object is constructed, not when it is bound or shown.
     */
    private final long expirationTimestamp = System.currentTimeMillis() + DEFAULT_EXPIRATION_MILLIS;

    private NativeUnifiedADData adData;
    /**
     * Volatile because provider callbacks may read it on another thread while setEventSink swaps
     * it; never null, since null is replaced by the no-op sink.
     */
    private volatile AdapterAdEventSink eventSink = AdapterAdEventSink.NONE;
    /**
     * The bound fields keep what bind used so that updateSplashInteractionViews can rebind with
     * the same activity, container and logo params; destroy clears them.
     */
    private Activity boundActivity;
    private NativeAdContainer boundContainer;
    private FrameLayout.LayoutParams boundAttributionParams;
    private AdapterNativeSplashBinding boundBinding;
    private volatile long videoDurationMs;
    /**
     * Created lazily by getMediaView and read by bind, so getMediaView must run first for the
     * video to be bound.
     */
    private volatile MediaView mediaView;
    /**
     * Starts muted; setVideoMuted updates it, and bind passes it as the autoplay-muted option.
     */
    private boolean videoMuted = true;

    TapGDTNativeSplashSession(NativeUnifiedADData adData, AdapterSplashLoadRequest request, android.content.Context context) {
        this.adData = adData;
        this.request = request;
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    public void bind(Activity activity, AdapterNativeSplashBinding binding) {
        // Read once into a local so a concurrent destroy clearing the field cannot switch objects
        // halfway through binding.
        NativeUnifiedADData current = adData;
        if (current == null) {
            throw new IllegalStateException("gdt native ad is null");
        }

        // A fresh container on each bind; the binding installs it, and the views and logo are then
        // registered against it.
        NativeAdContainer container = new NativeAdContainer(activity);
        binding.installProviderContainer(container);
        boundActivity = activity;
        boundContainer = container;
        boundBinding = binding;

        FrameLayout hostContainer = binding.getHostContainer();
        List<View> clickViews = binding.getClickViews();
        List<View> creativeViews = binding.getCreativeViews();
        FrameLayout.LayoutParams attributionParams = binding.getAdLogoLayoutParams();
        boundAttributionParams = attributionParams;
        bindInteractionViews(current, activity, container, attributionParams, clickViews, creativeViews);
        binding.attachProviderAttributionView(attributionParams);

        // The listener is created here, so its appName and apkSize are captured once at bind time
        // and are not re-read on later status changes.
        current.setNativeAdEventListener(new NativeADEventListenerWithClickInfo() {
            final String appName = getComplianceInfo().getAppName();
            final long apkSize = getApkSizeBytes();

            @Override
            public void onADClicked(View view) {
                if (released.get()) {
                    return;
                }
                eventSink.onClick(view);
            }

            @Override
            public void onADError(AdError error) {
                if (released.get()) {
                    return;
                }
                eventSink.onRenderFailure(hostContainer, error.getErrorCode(), error.getErrorMsg());
            }

            @Override
            public void onADExposed() {
                if (released.get()) {
                    return;
                }
                eventSink.onShow(hostContainer);
            }

            @Override
            public void onADStatusChanged() {
                if (released.get()) {
                    return;
                }
                // Provider app status: 4 downloading, 8 downloaded, 1 installed, 16 failed, 32 paused
                int status = current.getAppStatus();
                if (status == 4) {
                    startDownload(appName, apkSize);
                }
                if (status == 8) {
                    stopDownload();
                    eventSink.onDownloadComplete(apkSize, apkSize, appName, "");
                }
                if (status == 1) {
                    stopDownload();
                    eventSink.onInstalled(apkSize, appName, "");
                }
                if (status == 16) {
                    stopDownload();
                    // Current bytes are estimated from the provider's percent progress; see
                    // currentBytes.
                    eventSink.onDownloadFailure(apkSize, apkSize, currentBytes(current, apkSize), appName, "", -1, "");
                }
                if (status == 32) {
                    stopDownload();
                    eventSink.onDownloadPause(apkSize, apkSize, currentBytes(current, apkSize), appName, "");
                }
            }
        });

        // Only bound when a MediaView already exists and the ad is in image mode 2, the same
        // condition under which getMediaView creates one.
        if (mediaView != null && getImageMode() == 2) {
            current.bindMediaView(mediaView, new VideoOption.Builder()
                    .setAutoPlayMuted(videoMuted)
                    .setAutoPlayPolicy(1)
                    .setNeedCoverImage(true)
                    .setNeedProgressBar(true)
                    .setEnableUserControl(false)
                    .build(), mediaListener);
        }

        // Registered only for single-window requests; otherwise the provider's own download
        // confirmation is left in place.
        if (!request.isDoubleWindow()) {
            current.setDownloadConfirmListener(new DownloadConfirmListener() {
                @Override
                public void onDownloadConfirm(Activity activity, int currentApkInfoStatus, String url, DownloadConfirmCallBack callBack) {
                    if (released.get()) {
                        callBack.onCancel();
                        return;
                    }
                    // A second download request while one is running is cancelled, and only the
                    // first is confirmed.
                    if (haveDownloading.get()) {
                        callBack.onCancel();
                    } else {
                        callBack.onConfirm();
                    }
                }
            });
        }
    }

    /**
     * Skips null or empty URLs, so the list holds only usable entries; width and height are stored
     * as given, including 0.
     */
    private void addImageInfo(List<AdapterNativeImage> images, String url, int width, int height) {
        if (images == null || url == null || url.length() == 0) {
            return;
        }
        images.add(new AdapterNativeImage(url, width, height));
    }

    private static void bindInteractionViews(
            NativeUnifiedADData current,
            Activity activity,
            NativeAdContainer container,
            FrameLayout.LayoutParams attributionParams,
            List<View> clickViews,
            List<View> creativeViews) {
        // Copies the caller's lists so later changes by the caller do not affect what the provider
        // holds; a null list becomes an empty one.
        List<View> safeCreativeViews = creativeViews == null ? java.util.Collections.<View>emptyList() : new ArrayList<>(creativeViews);
        List<View> safeClickViews = clickViews == null ? java.util.Collections.<View>emptyList() : new ArrayList<>(clickViews);
        current.bindAdToView(activity, container, attributionParams, safeCreativeViews, safeClickViews);
    }

    /**
     * Converts clamped percent progress into bytes, for example apkSize 50,000,000 at progress 40
     * gives 20,000,000, and progress 130 clamps to 100 and gives the full size. Any exception from
     * the provider reports 0.
     */
    private long currentBytes(NativeUnifiedADData current, long apkSize) {
        try {
            int progress = Math.max(0, Math.min(100, current.getProgress()));
            return apkSize * progress / 100L;
        } catch (Exception ignored) {
            return 0L;
        }
    }

    private void startDownload(String appName, long apkSize) {
        // compareAndSet ensures one start event per download even if the provider reports status 4
        // several times; after release no start is sent.
        if (!released.get() && haveDownloading.compareAndSet(false, true)) {
            eventSink.onDownloadStart(apkSize, appName, "");
        }
    }

    private void stopDownload() {
        haveDownloading.set(false);
    }

    @Override
    public void destroy() {
        // compareAndSet makes destroy run once; later calls return immediately.
        if (!released.compareAndSet(false, true)) {
            return;
        }
        stopDownload();
        boundActivity = null;
        boundContainer = null;
        boundAttributionParams = null;
        boundBinding = null;
        NativeUnifiedADData current = adData;
        // adData is cleared before the provider ad is destroyed, so getters and notifications from
        // this point see null and return their defaults.
        adData = null;
        if (current != null) {
            // Each listener is detached in its own try, so an exception from one still lets the
            // other detach and the ad be destroyed.
            try {
                current.setNativeAdEventListener(null);
            } catch (Exception ignored) {
            }
            try {
                current.setDownloadConfirmListener(null);
            } catch (Exception ignored) {
            }
            current.destroy();
        }
        mediaView = null;
    }

    @Override
    public void setEventSink(AdapterAdEventSink eventSink) {
        this.eventSink = eventSink == null ? AdapterAdEventSink.NONE : eventSink;
    }

    @Override
    public boolean supportsVideoMuteControl() {
        return true;
    }

    @Override
    public void setVideoMuted(boolean muted) {
        NativeUnifiedADData current = adData;
        // Ignored once released or without an ad, so the remembered state only changes while the
        // provider ad can also change.
        if (current == null || released.get()) {
            return;
        }
        videoMuted = muted;
        current.setVideoMute(muted);
    }

    @Override
    public boolean updateSplashInteractionViews(List<View> clickViews, List<View> creativeViews, List<View> interactionViews) {
        NativeUnifiedADData current = adData;
        // Fails with false until bind has stored an activity and container, and after destroy. The
        // new views are bound with the logo params saved at bind.
        if (current == null || boundActivity == null || boundContainer == null || released.get()) {
            return false;
        }
        bindInteractionViews(current, boundActivity, boundContainer, boundAttributionParams, clickViews, creativeViews);
        AdapterNativeSplashBinding currentBinding = boundBinding;
        // released is checked again because destroy may have run during the provider rebind call.
        if (currentBinding != null && !released.get()) {
            currentBinding.attachProviderAttributionView(boundAttributionParams);
        }
        return true;
    }

    @Override
    public int getInteractionType() {
        NativeUnifiedADData current = adData;
        // Reports 1 for provider app ads and 0 otherwise, including when the ad has been released.
        return current != null && current.isAppAd() ? 1 : 0;
    }

    @Override
    public int getImageMode() {
        NativeUnifiedADData current = adData;
        // Any provider pattern other than 2, and a released ad, map to mode 1.
        if (current != null && current.getAdPatternType() == 2) {
            return 2;
        }
        return 1;
    }

    @Override
    public String getTitle() {
        NativeUnifiedADData current = adData;
        return current == null ? "" : current.getTitle();
    }

    @Override
    public String getDescription() {
        NativeUnifiedADData current = adData;
        return current == null ? "" : current.getDesc();
    }

    @Override
    public String getIconUrl() {
        NativeUnifiedADData current = adData;
        return current == null ? "" : current.getIconUrl();
    }

    @Override
    public List<AdapterNativeImage> getImages() {
        // The provider's main image comes first with its reported size, then each list URL with
        // size 0 by 0; the same URL may appear twice, because nothing removes duplicates.
        NativeUnifiedADData current = adData;
        if (current == null) {
            return Collections.emptyList();
        }
        ArrayList<AdapterNativeImage> images = new ArrayList<>();
        addImageInfo(images, current.getImgUrl(), current.getPictureWidth(), current.getPictureHeight());
        List<String> imgList = current.getImgList();
        if (imgList != null) {
            for (String url : imgList) {
                addImageInfo(images, url, 0, 0);
            }
        }
        return images;
    }

    @Override
    public long getDurationMillis() {
        // Returns the cached value unless it is still not positive, then asks the provider and
        // caches only a positive answer. The method returns the cache, so it stays 0 until some
        // source gives a positive duration.
        if (released.get()) {
            return 0L;
        }
        NativeUnifiedADData current = adData;
        long duration = videoDurationMs;
        if (duration <= 0 && current != null) {
            duration = current.getVideoDuration();
            if (duration > 0) {
                videoDurationMs = duration;
            }
        }
        return videoDurationMs;
    }

    /**
     * Sizes fall back in order: the image-specific accepted size, the common accepted size, then
     * the screen size; only positive values are taken.
     */
    private int resolveWidth(Context context) {
        if (request.getAcceptedImageWidthPx() > 0) {
            return request.getAcceptedImageWidthPx();
        }
        if (request.getCommon().getAcceptedWidthPx() > 0) {
            return request.getCommon().getAcceptedWidthPx();
        }
        return resolveScreenDimension(context, true);
    }

    private int resolveHeight(Context context) {
        if (request.getAcceptedImageHeightPx() > 0) {
            return request.getAcceptedImageHeightPx();
        }
        if (request.getCommon().getAcceptedHeightPx() > 0) {
            return request.getCommon().getAcceptedHeightPx();
        }
        return resolveScreenDimension(context, false);
    }

    private int resolveScreenDimension(Context context, boolean width) {
        int providedWidth = AdapterViewSupport.screenWidthPx(context);
        int providedHeight = AdapterViewSupport.screenHeightPx(context);
        // Orientation 1 gives width the longer screen side and orientation 2 gives height the
        // longer side. For example, a 1080 by 1920 screen under orientation 1 yields width 1920
        // and height 1080; any other value keeps the reported sides.
        if (request.getScreenOrientation() == 1) {
            return width ? Math.max(providedWidth, providedHeight) : Math.min(providedWidth, providedHeight);
        }
        if (request.getScreenOrientation() == 2) {
            return width ? Math.min(providedWidth, providedHeight) : Math.max(providedWidth, providedHeight);
        }
        return width ? providedWidth : providedHeight;
    }

    /**
     * Returns null outside image mode 2 or when no context is available, and otherwise always
     * returns the same MediaView once it is created.
     */
    @Override
    public View getMediaView(Context context) {
        if (getImageMode() != 2) {
            return null;
        }
        MediaView current = mediaView;
        if (current != null) {
            return current;
        }
        Context resolvedContext = context;
        if (resolvedContext == null) {
            resolvedContext = contextRef.get();
        }
        if (resolvedContext == null) {
            return null;
        }
        current = new MediaView(resolvedContext);
        current.setLayoutParams(new FrameLayout.LayoutParams(resolveWidth(resolvedContext), resolveHeight(resolvedContext)));
        current.setVisibility(View.VISIBLE);
        mediaView = current;
        return current;
    }

    @Override
    public boolean isVideoMutedByDefault() {
        return videoMuted;
    }

    /**
     * Passed to the provider only from bind. Each forwarding callback checks released first;
     * loading, clicked and init are ignored.
     */
    private final NativeADMediaListener mediaListener = new NativeADMediaListener() {
        @Override
        public void onVideoCompleted() {
            if (released.get()) {
                return;
            }
            // Duration comes from getDurationMillis, so it is whatever positive value
            // onVideoLoaded or the provider reported, or 0.
            eventSink.onVideoComplete(getDurationMillis());
        }

        @Override
        public void onVideoError(AdError error) {
            if (released.get()) {
                return;
            }
            eventSink.onVideoFailure(error.getErrorCode(), error.getErrorMsg());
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
        public void onVideoLoaded(int duration) {
            // Only a positive duration is cached, so a later 0 cannot overwrite a known length.
            if (released.get() || duration <= 0) {
                return;
            }
            videoDurationMs = duration;
        }

        @Override
        public void onVideoClicked() {
        }

        @Override
        public void onVideoInit() {
        }

        @Override
        public void onVideoResume() {
            if (released.get()) {
                return;
            }
            eventSink.onVideoResume();
        }

        @Override
        public void onVideoStop() {
            if (released.get()) {
                return;
            }
            // Stop is reported to the sink as a pause, because no separate stop event is
            // forwarded.
            eventSink.onVideoPause();
        }
    };

    @Override
    public void sendLoss(long secondPrice, String landingPageUrl, String failureMsg) {
        // Both notifications do nothing once adData is cleared by destroy; the win map is built
        // from secondPrice and price, and nativePrice is not used.
        IBiddingLoss current = adData;
        if (current != null) {
            current.sendLossNotification(Utils.getLossMap(secondPrice, landingPageUrl, failureMsg));
        }
    }

    @Override
    public void sendWin(long price, long secondPrice, String nativePrice) {
        IBidding current = adData;
        if (current != null) {
            current.sendWinNotification(Utils.getWinMap(secondPrice, price));
        }
    }

    @Override
    public long getPrice() {
        LADI current = adData;
        return current == null ? 0L : current.getECPM();
    }

    @Override
    public boolean isValid() {
        LADI current = adData;
        return current != null && current.isValid();
    }

    @Override
    public long getExpirationTimestamp() {
        return expirationTimestamp;
    }

    @Override
    public Map<String, Object> getMetadata() {
        LADI current = adData;
        if (current == null) {
            return Collections.emptyMap();
        }
        return AdapterAdMetadata.fromProvider(current.getExtraInfo());
    }

    @Override
    public long getApkSizeBytes() {
        NativeUnifiedADData current = adData;
        // Returns 0 when there is no ad or no compliance info.
        NativeUnifiedADAppMiitInfo info = current == null ? null : current.getAppMiitInfo();
        return info == null ? 0L : info.getPackageSizeBytes();
    }

    @Override
    public AdapterAppComplianceInfo getComplianceInfo() {
        NativeUnifiedADData current = adData;
        // Without an ad or info the shared EMPTY object is returned, otherwise a new object from
        // the provider's compliance fields with an empty last field.
        NativeUnifiedADAppMiitInfo info = current == null ? null : current.getAppMiitInfo();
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
                "");
    }
}
