/*
 * Represents one loaded native feed ad, built from an ad JSON object and tied to a
 * NativeFeedAdLoader that supplies the active Wasm core, the main handler and the map of live ads.
 * Host actions such as clicks, video control, visibility changes and bidding results become small
 * JSON events, sent asynchronously to the core's instance functions together with this ad's id.
 * Events from the core come back through dispatchNativeEvent and are passed on to whichever host
 * listeners are set. When there is no core, or media presentation fails, fallbackMode shows a
 * local placeholder image, stops all traffic to the core and raises the show callbacks locally.
 * dispose runs teardown only once, on the main thread: it reports the release, clears views, media
 * ids and listeners, and destroys the loader once its last ad is gone.
 */
package com.tapsdk.tapad.internal;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tapsdk.tapad.R;
import com.tapsdk.tapad.ComplianceInfo;
import com.tapsdk.tapad.TapAppDownloadListener;
import com.tapsdk.tapad.TapFeedAd;
import com.tapsdk.tapad.feed.FeedOption;
import com.tapsdk.tapad.feed.VideoOption;
import com.tapsdk.tapad.internal.runtime.WasmInstance;
import com.tapsdk.tapad.internal.runtime.plugin.stub.InlineHostRegistry;
import com.tapsdk.tapad.model.entities.ImageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public final class NativeFeedAdImpl implements TapFeedAd {
    /**
     * Delay between showing the fallback image and calling reportValidView; with 1000 the host's
     * onAdValidView arrives one second after the placeholder appears.
     */
    private static final int FALLBACK_CLOSE_DELAY_MS = 1000;

    public final NativeFeedAdLoader adContext;
    /**
     * Set by the first dispose through compareAndSet and again by destroyInternal; isValid,
     * getAdView, presentMedia, sendEvent and sendBidding all check it and stop early once it is
     * true.
     */
    public final AtomicBoolean destroyed = new AtomicBoolean(false);
    public final ComplianceInfoImpl2 complianceInfo;
    /**
     * Map produced by BidInfoParser.extractBidFields; getMediaExtraInfo hands out a copy rather
     * than this instance.
     */
    public final HashMap mediaExtraInfo;
    /**
     * Either the shared empty list or an unmodifiable wrapper; getImageInfoList still returns a
     * new ArrayList copy.
     */
    public final List<ImageInfo> imageInfoList;
    public final FeedPassiveClickListener clickPassiveListener =
            new FeedPassiveClickListener(this);

    /**
     * Key of this ad in adContext.itemsById, and sent with the core's instance id on every call
     * into the core.
     */
    public final int adId;
    public final String iconUrl;
    public final float score;
    public final String title;
    public final String description;
    public final String apkSize;
    public final long apkSizeBytes;
    public final int interactionType;
    public final int imageMode;
    public final long price;
    /**
     * Black frame created lazily by getAdView; it stays null until then and is cleared again by
     * destroyInternal.
     */
    public FrameLayout adView;
    /**
     * Poller for the current viewability target, which is the registered container if any,
     * otherwise adView; updateViewabilityChecker replaces it.
     */
    public ViewabilityChecker viewabilityChecker;
    public ViewGroup container;
    public View clickedView;
    public VideoOption videoOption;
    public boolean selfVideoController;
    /**
     * Makes onDistinctAdShow and onAdShow fire at most once, whether the show comes from the core
     * event, the fallback visibility path or showFallbackImage.
     */
    public boolean adShown;
    public boolean validViewReported;
    /**
     * Once set it is never cleared here: getPrice returns 0, isValid returns true, and sendEvent,
     * sendBidding and the release report no longer reach the core.
     */
    public boolean fallbackMode;
    /**
     * Media id from InlineHostRegistry for the container handed to the core; -1 means none, and
     * presentMedia refuses to start a second presentation while it is positive.
     */
    public int pendingMediaId = -1;
    /**
     * Fallback counterpart of pendingMediaId; renderWithFallback reads it only when a close button
     * is requested, and destroyInternal releases it.
     */
    public int pendingFallbackMediaId = -1;
    /**
     * Remembers that onDownloadStart was sent, so later "downloading" states only report progress.
     */
    public boolean downloadStarted;
    public TapFeedAd.AdInteractionListener interactionListener;
    public TapFeedAd.VideoAdListener videoAdListener;
    public TapFeedAd.ExpressRenderListener expressRenderListener;
    public TapAppDownloadListener downloadListener;

    public NativeFeedAdImpl(NativeFeedAdLoader adContext, int adId, JSONObject adObject) {
        this.adContext = adContext;
        this.adId = adId;
        // Every field uses an opt default, so a missing key yields "", 0 or 0.0 instead of an
        // exception.
        iconUrl = adObject.optString("icon_url", "");
        score = (float) adObject.optDouble("score", 0d);
        title = adObject.optString("title", "");
        description = adObject.optString("description", "");
        apkSize = adObject.optString("apk_size", "");
        apkSizeBytes = adObject.optLong("apk_size_bytes", 0L);
        interactionType = adObject.optInt("interaction_type", 0);
        imageMode = adObject.optInt("image_mode", 0);
        price = adObject.optLong("price", 0L);
        adObject.optInt("template_preferred_height_dp", 162);

        // A missing "images" array gives an empty list, and array entries that are not objects are
        // skipped.
        JSONArray images = adObject.optJSONArray("images");
        if (images == null) {
            imageInfoList = Collections.emptyList();
        } else {
            ArrayList<ImageInfo> localImageInfos = new ArrayList<>();
            for (int i = 0; i < images.length(); i++) {
                JSONObject image = images.optJSONObject(i);
                if (image != null) {
                    localImageInfos.add(new ImageInfo(image));
                }
            }
            imageInfoList = Collections.unmodifiableList(localImageInfos);
        }
        // A missing "compliance" object passes null, which ComplianceInfoImpl2 turns into an empty
        // object.
        complianceInfo = new ComplianceInfoImpl2(adObject.optJSONObject("compliance"));
        mediaExtraInfo = BidInfoParser.extractBidFields(adObject);
    }

    // -- native feed event callbacks --

    public static void dispatchNativeEvent(NativeFeedAdImpl ad, String name, JSONObject data) {
        // Maps an event name from the core to host listener calls; unknown names fall through to
        // the default branch and do nothing. Each branch skips a listener that is null at the time
        // of the event, so events that arrive before a listener is set are lost.
        switch (name) {
            case "onNativeFeedAdShow":
                if (!ad.adShown) {
                    ad.adShown = true;
                    // The local copy keeps the same listener for both calls.
                    TapFeedAd.AdInteractionListener listener = ad.interactionListener;
                    if (listener != null) {
                        listener.onDistinctAdShow(ad);
                        listener.onAdShow(ad);
                    }
                }
                break;
            case "onNativeFeedAdValidShow":
                ad.reportValidView();
                break;
            // Both click kinds also notify the express render listener, passing the view last
            // stored by reportClick.
            case "onNativeFeedAdClicked":
                if (ad.interactionListener != null) {
                    ad.interactionListener.onAdClicked(ad.clickedView, ad);
                }
                if (ad.expressRenderListener != null) {
                    ad.expressRenderListener.onAdClicked(ad.clickedView);
                }
                break;
            case "onNativeFeedAdCreativeClick":
                if (ad.interactionListener != null) {
                    ad.interactionListener.onAdCreativeClick(ad.clickedView, ad);
                }
                if (ad.expressRenderListener != null) {
                    ad.expressRenderListener.onAdClicked(ad.clickedView);
                }
                break;
            case "onNativeFeedDownloadConfirmRequired":
                if (ad.interactionListener != null) {
                    ad.interactionListener.onDownloadWindowConfirm(ad);
                }
                break;
            case "onNativeFeedDownloadState":
                if (ad.downloadListener != null) {
                    // A missing "state" counts as "idle" and lands in the default branch. For
                    // example, "downloading" with progress 40 calls onDownloadStart and then
                    // onUpdateDownloadProgress(40); a following "downloading" with 60 only reports
                    // the progress value 60.
                    String state = data.optString("state", "idle");
                    TapAppDownloadListener listener = ad.downloadListener;
                    switch (state) {
                        case "downloading":
                            if (!ad.downloadStarted) {
                                ad.downloadStarted = true;
                                listener.onDownloadStart();
                            }
                            listener.onUpdateDownloadProgress(data.optInt("progress", 0));
                            break;
                        case "paused":
                            listener.onDownloadPause();
                            break;
                        case "completed":
                            listener.onDownloadComplete();
                            break;
                        case "installed":
                            listener.onInstalled();
                            break;
                        case "error":
                            // Error and unknown states clear downloadStarted, so the next
                            // "downloading" state reports a fresh start.
                            ad.downloadStarted = false;
                            listener.onDownloadError();
                            break;
                        default:
                            ad.downloadStarted = false;
                            listener.onIdle();
                            break;
                    }
                }
                break;
            case "onNativeFeedVideoPrepared":
                if (ad.videoAdListener != null) {
                    ad.videoAdListener.onVideoPrepared(ad);
                }
                break;
            case "onNativeFeedVideoStart":
                if (ad.videoAdListener != null) {
                    ad.videoAdListener.onVideoStart(ad);
                }
                break;
            case "onNativeFeedVideoPause":
                if (ad.videoAdListener != null) {
                    ad.videoAdListener.onVideoPause(ad);
                }
                break;
            case "onNativeFeedVideoError":
                if (ad.videoAdListener != null) {
                    // A missing code or message becomes -1 or "" respectively.
                    ad.videoAdListener.onVideoError(ad, data.optInt("code", -1), data.optString("message", ""));
                }
                break;
            case "onNativeFeedVideoVolumeOpen":
                if (ad.videoAdListener != null) {
                    ad.videoAdListener.onVideoVolumeOpen(ad);
                }
                break;
            case "onNativeFeedVideoVolumeClose":
                if (ad.videoAdListener != null) {
                    ad.videoAdListener.onVideoVolumeClose(ad);
                }
                break;
            case "onNativeFeedRenderFail":
                // When a view exists, its content is replaced with the fallback image and the
                // express listener is not told. The second argument is false in this branch, so no
                // close button is added.
                if (ad.adView != null) {
                    ad.renderWithFallback(ad.adView, ad.adView == null);
                    break;
                }
                // onRenderFail reaches the express listener only when no view was ever created,
                // and it carries a null view.
                if (ad.expressRenderListener != null) {
                    ad.expressRenderListener.onRenderFail(ad.adView, ad, data.optInt("code", -1), data.optString("message", ""));
                }
                break;
            case "onNativeFeedAdClose":
                // Repeated close events are harmless, because only the first dispose call gets
                // past the compareAndSet.
                ad.dispose();
                break;
            default:
                break;
        }
    }

    // -- host-facing getters --

    @Override public String getIconUrl() { return iconUrl; }
    @Override public String getTitle() { return title; }
    @Override public String getDescription() { return description; }
    @Override public float getScore() { return score; }
    @Override public int getInteractionType() { return interactionType; }
    @Override public ComplianceInfo getComplianceInfo() { return complianceInfo; }
    /**
     * Copying stops callers from changing the stored map.
     */
    @Override public Map getMediaExtraInfo() { return new HashMap<>(mediaExtraInfo); }
    @Override public String getApkSize() { return apkSize; }
    @Override public long getApkSizeBytes() { return apkSizeBytes; }
    @Override public List<ImageInfo> getImageInfoList() { return new ArrayList<>(imageInfoList); }
    /**
     * Ads in fallback mode report a price of 0 whatever value was parsed.
     */
    @Override public long getPrice() { return fallbackMode ? 0L : price; }
    @Override public int getImageMode() { return imageMode; }

    @Override
    public boolean isValid() {
        // Valid means not destroyed, and then either in fallback mode or confirmed by the core
        // returning 1; a missing core or any throwable from the call gives false.
        if (destroyed.get()) return false;
        if (fallbackMode) return true;
        WasmInstance ins = NativeFeedAdLoader.getActiveCore(adContext);
        if (ins == null) return false;
        try {
            return ins.module.invoke("ad_native_feed_is_valid_instance", ins.instanceId, adId) == 1;
        } catch (Throwable ignored) {
            return false;
        }
    }

    @Override
    public View getAdView() {
        // The frame is built once; later calls return the same instance until destroyInternal
        // clears it.
        if (destroyed.get()) return null;
        if (adView == null) {
            // Fixed height of 220 dp, converted by NativeFeedAdLoader.dpToPx, with the width
            // matching the parent.
            int height = NativeFeedAdLoader.dpToPx(adContext.appContext, 220);
            // Prefers the context held in contextRef and falls back to appContext once that
            // reference has been cleared.
            Context ctx = adContext.contextRef.get();
            if (ctx == null) ctx = adContext.appContext;
            FrameLayout frame = new FrameLayout(ctx);
            frame.setBackgroundColor(Color.BLACK);
            frame.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height));
            adView = frame;
            // A new frame becomes the viewability target unless a container is already registered.
            updateViewabilityChecker();
            frame.addOnAttachStateChangeListener(new FeedAttachStateListener(this, frame));
        }
        return adView;
    }

    @Override
    public void registerViewForInteraction(
            Activity act,
            ViewGroup container,
            List<View> clickViews,
            List<View> creativeViews,
            List<View> downloadViews,
            List<View> closeViews,
            List<View> muteViews,
            AdInteractionListener listener
    ) {
        // Each list is bound with its own role string, which reportClick sends to the core;
        // setOnClickListener replaces any listener those views already had.
        interactionListener = listener;
        bindClickListeners("view", clickViews);
        bindClickListeners("creative", creativeViews);
        bindClickListeners("description", downloadViews);
        bindClickListeners("privacy", closeViews);
        bindClickListeners("permission", muteViews);
        // A registered container takes priority over adView as the viewability target, so the
        // checker is rebuilt for it.
        this.container = container;
        updateViewabilityChecker();
    }

    @Override
    public void registerViewForInteraction(
            ViewGroup container,
            List<View> clickViews,
            List<View> creativeViews,
            List<View> downloadViews,
            List<View> closeViews,
            List<View> muteViews,
            AdInteractionListener listener
    ) {
        // Delegates with a null activity.
        registerViewForInteraction(null, container, clickViews, creativeViews,
                downloadViews, closeViews, muteViews, listener);
    }

    @Override public void render(FeedOption option) { render(null, option); }

    @Override
    public void render(Activity act, FeedOption option) {
        // Native Feed is app-composed: no render(). Host attaches getAdView()
        // and binds click views. Report a render failure via the express
        // callback so apps on the express flow can see why.
        if (expressRenderListener != null) {
            expressRenderListener.onRenderFail(null, this,
                    -53, "Native Feed is app-composed; call getAdView(), or load Express Feed");
        }
    }

    @Override public void dispose() {
        // Only the first call proceeds; later calls return here, as does any call after
        // destroyInternal has set the flag.
        if (!destroyed.compareAndSet(false, true)) return;
        Runnable reportAndDestroy = this::reportRelease;
        // reportRelease touches views, so on any other thread it is posted to
        // adContext.mainHandler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            reportAndDestroy.run();
        } else {
            adContext.mainHandler.post(reportAndDestroy);
        }
    }

    /**
     * The release event is sent here directly, because sendEvent returns early once destroyed is
     * true. The core hears about it only outside fallback mode, while the local teardown,
     * including removal from the loader, runs in every case.
     */
    public void reportRelease() {
        JSONObject event = NativeFeedAdLoader.buildErrorJson("release");
        if (!fallbackMode) {
            WasmInstance ins = NativeFeedAdLoader.getActiveCore(adContext);
            if (ins != null) {
                ins.module.invokeAsync("ad_native_feed_event_instance", null,
                        new Object[]{ins.instanceId, adId, event.toString()});
            }
        }
        destroyInternal(true);
    }

    @Override
    public TapFeedAd.AdClickPassiveListener getAdClickPassiveListener() {
        return clickPassiveListener;
    }

    @Override
    public void setExpressRenderListener(TapFeedAd.ExpressRenderListener listener) {
        this.expressRenderListener = listener;
    }

    @Override
    public void setVideoAdListener(TapFeedAd.VideoAdListener listener) {
        this.videoAdListener = listener;
    }

    @Override
    public void setDownloadListener(TapAppDownloadListener listener) {
        downloadListener = listener;
        // A new listener immediately receives onIdle, so it starts in a known state;
        // downloadStarted is left unchanged.
        if (listener != null) listener.onIdle();
    }

    @Override
    public void sendLossNotification(Map<String, Object> map) {
        sendBidding(map, false);
    }

    @Override
    public void sendWinNotification(Map<String, Object> map) {
        sendBidding(map, true);
    }

    @Override
    public void closeDownloadFloatingDialog() {
    }

    @Override
    public void setIsSelfDoubleWindow(boolean isSelfDoubleWindow) {
        JSONObject event = NativeFeedAdLoader.buildErrorJson("self_double_window");
        // A failing put is swallowed, and the event is then sent without the "enabled" field.
        try { event.put("enabled", isSelfDoubleWindow); } catch (Throwable ignored) { }
        sendEvent(event);
    }

    @Override
    public void setVolumeVisible(boolean visible) {
    }

    @Override
    public void setVideoPlaySelfController(boolean isSelfController) {
        // Both video settings resend the whole option event, so the core always receives the
        // current policy, self-control flag and Wi-Fi state together.
        selfVideoController = isSelfController;
        sendVideoOption();
    }

    @Override
    public void setVideoOption(VideoOption videoOption) {
        this.videoOption = videoOption;
        sendVideoOption();
    }

    @Override
    public void startVideoPlay() {
        // Play, pause, unmute and mute all share the "video_control" event type with a different
        // "command"; like every sendEvent call, they are dropped in fallback mode, after
        // destruction, or when there is no core.
        JSONObject event = NativeFeedAdLoader.buildErrorJson("video_control");
        try { event.put("command", "play"); } catch (Throwable ignored) { }
        sendEvent(event);
    }

    @Override
    public void stopVideoPlay() {
        JSONObject event = NativeFeedAdLoader.buildErrorJson("video_control");
        try { event.put("command", "pause"); } catch (Throwable ignored) { }
        sendEvent(event);
    }

    @Override
    public void openVideoVolume() {
        JSONObject event = NativeFeedAdLoader.buildErrorJson("video_control");
        try { event.put("command", "unmute"); } catch (Throwable ignored) { }
        sendEvent(event);
    }

    @Override
    public void closeVideoVolume() {
        JSONObject event = NativeFeedAdLoader.buildErrorJson("video_control");
        try { event.put("command", "mute"); } catch (Throwable ignored) { }
        sendEvent(event);
    }

    @Override
    public void confirmDownload() {
        sendEvent(NativeFeedAdLoader.buildErrorJson("confirm_download"));
    }

    @Override
    public void cancelDownload() {
        sendEvent(NativeFeedAdLoader.buildErrorJson("cancel_download"));
    }

    public void presentMedia(FrameLayout container) {
        // Returns if the ad is destroyed or a presentation is already pending.
        if (destroyed.get() || pendingMediaId > 0) return;
        WasmInstance ins = NativeFeedAdLoader.getActiveCore(adContext);
        if (ins == null) {
            renderWithFallback(container, false);
            return;
        }
        // Registering the container gives the core a media id it can refer to; an id of 0 or less
        // is treated as a failure and shows the fallback image.
        int mediaId = InlineHostRegistry.register(container, 4);
        if (mediaId <= 0) {
            renderWithFallback(container, false);
            return;
        }
        pendingMediaId = mediaId;
        // pendingMediaId is set before the async call and stays set on success until
        // destroyInternal releases it. A callback result of 0 or less switches to the fallback
        // image, which detaches the registered container through that id.
        ins.module.invokeAsync("ad_present_native_feed_media_instance", result -> {
            if (result <= 0) {
                renderWithFallback(container, false);
            }
        }, new Object[]{ins.instanceId, adId, mediaId});
    }

    public void reportVisibility(boolean isVisible, int visiblePercent, int width, int height,
                                 boolean isWifi) {
        // In fallback mode the core is unreachable, so the first report that is visible with more
        // than 0 percent raises the show callbacks locally. For example, (true, 0, …) does
        // nothing, while (true, 35, …) fires them once.
        if (fallbackMode) {
            if (isVisible && visiblePercent > 0 && !adShown) {
                adShown = true;
                TapFeedAd.AdInteractionListener listener = interactionListener;
                if (listener != null) {
                    listener.onDistinctAdShow(this);
                    listener.onAdShow(this);
                }
            }
            return;
        }
        // Outside fallback mode the isVisible flag is sent under the "attached" key, along with
        // the percentage, size and Wi-Fi state.
        JSONObject event = NativeFeedAdLoader.buildErrorJson("visibility");
        try { event.put("attached", isVisible); } catch (Throwable ignored) { }
        try { event.put("visible_percent", visiblePercent); } catch (Throwable ignored) { }
        try { event.put("width", width); } catch (Throwable ignored) { }
        try { event.put("height", height); } catch (Throwable ignored) { }
        try { event.put("is_wifi", isWifi); } catch (Throwable ignored) { }
        sendEvent(event);
    }

    public void updateViewabilityChecker() {
        ViewGroup candidate = adView != null ? adView : null;
        // The registered container wins over adView as the target.
        if (container != null) candidate = container;
        // When the target is unchanged the running checker is kept, so repeated calls do not start
        // a second polling loop.
        if (viewabilityChecker != null && viewabilityChecker.container == candidate) return;
        if (viewabilityChecker != null) {
            // Clearing scheduled stops the old checker even if a run is already queued, because
            // run returns at once when the flag is false.
            viewabilityChecker.scheduled = false;
            viewabilityChecker.container.removeCallbacks(viewabilityChecker);
        }
        viewabilityChecker = candidate == null ? null : new ViewabilityChecker(this, candidate);
        // With no target, an invisible zero-size state is reported straight away.
        if (viewabilityChecker == null) {
            reportVisibility(false, 0, 0, 0,
                    NativeFeedAdLoader.isWifiConnected(adContext.appContext));
        } else if (!viewabilityChecker.scheduled) {
            viewabilityChecker.scheduled = true;
            viewabilityChecker.container.post(viewabilityChecker);
        }
    }

    public void reportValidView() {
        // Reported at most once and never after destruction, so the delayed post from
        // showFallbackImage is ignored if dispose ran first.
        if (validViewReported || destroyed.get()) return;
        validViewReported = true;
        if (interactionListener != null) {
            interactionListener.onAdValidView(this);
        }
    }

    public void renderWithFallback(FrameLayout container, boolean closeButton) {
        // closeButton selects which pending media id to reclaim.
        int mediaId = closeButton ? pendingFallbackMediaId : pendingMediaId;
        if (mediaId > 0) {
            // If the registry still holds the container registered under that id, the fallback is
            // drawn there instead of in the container passed in.
            FrameLayout hostContainer = InlineHostRegistry.detach(mediaId);
            if (hostContainer != null) {
                container = hostContainer;
            }
        }
        if (closeButton) {
            pendingFallbackMediaId = -1;
        } else {
            pendingMediaId = -1;
        }
        // Set before drawing, so every later event and bidding call skips the core.
        fallbackMode = true;
        showFallbackImage(container, closeButton);
    }

    public void showFallbackImage(FrameLayout container, boolean closeButton) {
        // Removes whatever the container held before and paints a white background behind the
        // image.
        container.removeAllViews();
        container.setBackgroundColor(Color.WHITE);
        ImageView imageView = new ImageView(container.getContext());
        imageView.setImageResource(R.drawable.tapad_feed_extreme_fallback);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        container.addView(imageView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        ));
        if (closeButton) {
            addCloseButton(container);
        }
        // Raises the show callbacks only if no earlier path has already done so.
        if (!adShown) {
            adShown = true;
            TapFeedAd.AdInteractionListener listener = interactionListener;
            if (listener != null) {
                listener.onDistinctAdShow(this);
                listener.onAdShow(this);
            }
        }
        // The valid-view report is delayed by FALLBACK_CLOSE_DELAY_MS and passes through
        // reportValidView's once-only guard.
        adContext.mainHandler.postDelayed(
                this::reportValidView,
                FALLBACK_CLOSE_DELAY_MS
        );
    }

    public void addCloseButton(FrameLayout container) {
        TextView closeView = new TextView(container.getContext());
        closeView.setText("×");
        closeView.setTextColor(Color.WHITE);
        closeView.setTextSize(16);
        closeView.setGravity(Gravity.CENTER);
        closeView.setBackgroundColor(0x99000000);
        // A tap tells the express listener that the container was closed, then disposes the ad,
        // which runs teardown only once.
        closeView.setOnClickListener(v -> {
            if (expressRenderListener != null) {
                expressRenderListener.onAdClosed(container);
            }
            dispose();
        });
        // A 28 dp square pinned to the top-right corner, with 8 dp top and right margins.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                NativeFeedAdLoader.dpToPx(container.getContext(), 28),
                NativeFeedAdLoader.dpToPx(container.getContext(), 28),
                Gravity.TOP | Gravity.RIGHT
        );
        params.topMargin = params.rightMargin = NativeFeedAdLoader.dpToPx(container.getContext(), 8);
        container.addView(closeView, params);
    }

    public void destroyInternal(boolean removeFromLoader) {
        // Sets the flag directly rather than through compareAndSet, so later dispose calls return
        // early.
        destroyed.set(true);
        if (viewabilityChecker != null) {
            viewabilityChecker.scheduled = false;
            viewabilityChecker.container.removeCallbacks(viewabilityChecker);
        }
        viewabilityChecker = null;
        container = null;
        // Positive ids are handed back to InlineHostRegistry, and then both ids are reset to -1.
        if (pendingMediaId > 0) {
            InlineHostRegistry.release(pendingMediaId);
        }
        if (pendingFallbackMediaId > 0) {
            InlineHostRegistry.release(pendingFallbackMediaId);
        }
        pendingFallbackMediaId = -1;
        pendingMediaId = -1;
        if (adView != null) {
            FrameLayout frame = adView;
            // The frame is detached from its parent and emptied, so it no longer sits in the
            // host's layout.
            if (frame.getParent() instanceof ViewGroup) {
                ((ViewGroup) frame.getParent()).removeView(frame);
            }
            frame.removeAllViews();
        }
        adView = null;
        interactionListener = null;
        videoAdListener = null;
        expressRenderListener = null;
        downloadListener = null;
        // With true, the ad leaves itemsById, and removing the last ad destroys the whole loader;
        // with false the loader map is untouched.
        if (removeFromLoader) {
            adContext.itemsById.remove(Integer.valueOf(adId));
            if (adContext.itemsById.isEmpty()) {
                adContext.destroy();
            }
        }
    }

    public void bindClickListeners(String role, List<View> targets) {
        // A null list, or null entries within it, are skipped.
        if (targets == null) return;
        for (View target : targets) {
            if (target == null) continue;
            target.setOnClickListener(v -> reportClick(role, v));
        }
    }

    public void reportClick(String role, View clicked) {
        // The clicked view is stored before the event is sent, so the core's later click event can
        // pass that view to the listeners.
        clickedView = clicked;
        JSONObject event = NativeFeedAdLoader.buildErrorJson("click");
        try { event.put("role", role); } catch (Throwable ignored) { }
        sendEvent(event);
    }

    public void sendVideoOption() {
        // autoplay_policy is 1 only when a VideoOption with the WIFI policy is set; no option, or
        // any other policy, gives 2.
        final int autoplayPolicy = videoOption != null
                && videoOption.autoPlayPolicy == VideoOption.AutoPlayPolicy.WIFI ? 1 : 2;
        JSONObject event = NativeFeedAdLoader.buildErrorJson("video_option");
        try { event.put("autoplay_policy", autoplayPolicy); } catch (Throwable ignored) { }
        boolean isWifi = NativeFeedAdLoader.isWifiConnected(adContext.appContext);
        try { event.put("is_wifi", isWifi); } catch (Throwable ignored) { }
        try { event.put("self_video_controller", selfVideoController); } catch (Throwable ignored) { }
        sendEvent(event);
    }

    public void sendEvent(JSONObject event) {
        // Every host-side event passes through this method and is dropped in fallback mode, after
        // destruction, or when no core is active. Otherwise the JSON goes out as a string with no
        // result callback.
        if (fallbackMode || destroyed.get()) return;
        if (fallbackMode) return;
        WasmInstance ins = NativeFeedAdLoader.getActiveCore(adContext);
        if (ins == null) return;
        ins.module.invokeAsync("ad_native_feed_event_instance", null,
                new Object[]{ins.instanceId, adId, event.toString()});
    }

    public void sendBidding(Map<String, Object> map, boolean isWin) {
        if (fallbackMode || destroyed.get()) return;
        WasmInstance ins = NativeFeedAdLoader.getActiveCore(adContext);
        if (ins == null) return;
        // A null map sends "{}", and the win flag travels as 1 or 0.
        JSONObject payload = map == null ? new JSONObject() : new JSONObject(map);
        ins.module.invokeAsync("ad_native_feed_bidding_instance", null,
                new Object[]{ins.instanceId, adId, isWin ? 1 : 0, payload.toString()});
    }
}
