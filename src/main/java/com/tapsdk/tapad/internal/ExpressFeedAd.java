/*
 * Represents one express feed ad item parsed from a JSON object, and shows it in one of two ways:
 * by asking the active runtime instance to present a template into a registered inline host, or by
 * drawing a bundled fallback image. render builds a fresh FrameLayout, and presentTemplate
 * registers it and calls the runtime asynchronously; the result comes back on the owner's main
 * handler in onTemplateAttached. Runtime events arrive through dispatchEvent, which forwards them
 * to the interaction, render and download listeners, while the showReported, validViewReported and
 * renderSucceeded flags keep one-time callbacks from repeating. dispose sets disposedFlag once and
 * runs release on the main thread, which notifies the runtime; destroy(true) then detaches the
 * layout, drops the listeners and removes the item from its owner.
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
import com.tapsdk.tapad.internal.runtime.plugin.stub.InlineSplashHost;
import com.tapsdk.tapad.model.entities.ImageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Public Express Feed advertisement item backed by a lightweight rendering host.
 */
public final class ExpressFeedAd implements TapFeedAd {

    /**
     * Loader that created this item; it supplies the context, the main handler, the active runtime
     * instance and the collection this item is removed from on dispose.
     */
    public final ExpressFeedLoader owner;
    /**
     * Set by dispose or destroy and never cleared; most entry points check it and do nothing once
     * it is true.
     */
    public final AtomicBoolean disposedFlag = new AtomicBoolean(false);

    public final int slotId;

    public final String iconUrl;
    public final float score;
    /**
     * Unmodifiable list of ImageInfo built in the constructor; getImageInfoList hands out copies.
     */
    public final List imageInfos;
    public final String title;
    public final String description;
    public final String apkSize;
    public final long apkSizeBytes;
    public final int interactionType;
    public final int imageMode;
    public final ComplianceInfoImpl compliance;
    /**
     * Bid fields pulled from the item JSON by BidInfoParser; getMediaExtraInfo returns a copy.
     */
    public final HashMap mediaExtraInfo;
    public final long price;
    /**
     * Preferred size in dp, used only to size the aspect-ratio layout when the caller asks for
     * WRAP_CONTENT height.
     */
    public final int preferredWidth;
    public final int preferredHeight;

    /**
     * Created once per item and returned by getAdClickPassiveListener.
     */
    public final FeedPassiveListener passiveClickListener;

    public AdInteractionListener interactionListener;
    public ExpressRenderListener renderListener;
    public TapAppDownloadListener downloadListener;
    public VideoAdListener videoAdListener;
    public FrameLayout adLayout;
    /**
     * Last view clicked through a bound click listener; the onExpressFeedAdClicked event passes it
     * to the click callbacks.
     */
    public View clickedView;
    /** Id of the registered inline host, or -1 when none is registered. */
    public int instanceId = -1;

    /**
     * Set on the first show, by showFallback or by the onExpressFeedAdShow event, and never reset,
     * so the show callbacks fire at most once per item, even across renders.
     */
    public boolean showReported;
    public boolean validViewReported;
    /**
     * Reset by each render so that the new layout can report one render success.
     */
    public boolean renderSucceeded;

    /** When true, the ad renders the bundled fallback image instead of the template. */
    public boolean fallback;

    public ExpressFeedAd(ExpressFeedLoader owner, int slotId, JSONObject itemJson) {
        this.owner = owner;
        this.slotId = slotId;

        iconUrl = itemJson.optString("icon_url", "");
        score = (float) itemJson.optDouble("score", 0.0);
        // A missing images array yields an empty list, and entries that are not JSON objects are
        // skipped.
        JSONArray images = itemJson.optJSONArray("images");
        if (images == null) {
            this.imageInfos = Collections.emptyList();
        } else {
            List<ImageInfo> infos = new ArrayList<>();
            for (int index = 0; index < images.length(); index++) {
                JSONObject imageJson = images.optJSONObject(index);
                if (imageJson != null) {
                    infos.add(new ImageInfo(imageJson));
                }
            }
            this.imageInfos = Collections.unmodifiableList(infos);
        }
        title = itemJson.optString("title", "");
        description = itemJson.optString("description", "");
        apkSize = itemJson.optString("apk_size", "");
        apkSizeBytes = itemJson.optLong("apk_size_bytes", 0);
        interactionType = itemJson.optInt("interaction_type", 0);
        imageMode = itemJson.optInt("image_mode", 0);
        compliance = new ComplianceInfoImpl(itemJson.optJSONObject("compliance"));
        mediaExtraInfo = BidInfoParser.extractBidFields(itemJson);
        price = itemJson.optLong("price", 0);

        // A width outside 1..2000 is replaced wholesale by 375: 0 and 2500 both give 375, while
        // 320 stays 320.
        int aw = itemJson.optInt("preferred_width_dp", 375);
        preferredWidth = (aw > 0 && aw <= 2000) ? aw : 375;
        // Height is clamped rather than replaced: 50 becomes 72, 800 becomes 600, and 162 stays
        // 162.
        int ah = itemJson.optInt("preferred_height_dp", 162);
        preferredHeight = Math.max(72, Math.min(600, ah));

        passiveClickListener = new FeedPassiveListener(this);
    }
    @Override
    public void render(Activity activity, FeedOption option) {
        // A disposed item never renders again; a null option becomes the default built option.
        if (disposedFlag.get()) return;
        if (option == null) {
            option = new FeedOption.Builder().build();
        }

        // The context falls back from the given activity to the owner's stored reference, and then
        // to the owner's application context.
        Context ctx = activity != null ? activity : owner.contextRef.get();
        if (ctx == null) ctx = owner.appContext;

        // Each render starts from scratch. Any host registered by an earlier render is released
        // and instanceId is reset, so the instanceId guard in presentTemplate lets the new layout
        // register.
        int prevIid = instanceId;
        if (prevIid > 0) {
            InlineHostRegistry.release(prevIid);
        }
        instanceId = -1;

        // The earlier layout is detached from its parent and emptied, so it stops showing stale
        // content once it is replaced.
        FrameLayout prevLayout = adLayout;
        if (prevLayout != null) {
            android.view.ViewParent prevParent = prevLayout.getParent();
            if (prevParent instanceof ViewGroup) {
                ((ViewGroup) prevParent).removeView(prevLayout);
            }
            prevLayout.removeAllViews();
        }

        // Use caller-specified dimensions; WRAP_CONTENT uses plugin's preferred dimensions.
        int dpWidth = option.expressWidth;
        int dpHeight = option.expressHeight;
        // The preferred sizes only feed the aspect-ratio layout. The option's width and height go
        // straight to LayoutParams, so they act as pixel sizes or as the MATCH_PARENT and
        // WRAP_CONTENT constants.
        final int effectiveWidth = preferredWidth;
        final int effectiveHeight = preferredHeight;

        final FrameLayout layout;
        // With WRAP_CONTENT height, the layout gets the preferred dp size converted to pixels, for
        // example 375 by 162 dp.
        if (dpHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
            layout = new AspectRatioFrameLayout(ctx,
                    ExpressFeedLoader.dpToPx(ctx, effectiveWidth), ExpressFeedLoader.dpToPx(ctx, effectiveHeight));
        } else {
            layout = new FrameLayout(ctx);
        }
        layout.setBackgroundColor(Color.WHITE);
        layout.setLayoutParams(new FrameLayout.LayoutParams(dpWidth, dpHeight));
        adLayout = layout;
        renderSucceeded = false;

        // The attach listener receives this item and the new layout, and is registered before any
        // presenting happens.
        layout.addOnAttachStateChangeListener(new FeedAttachListener(this, layout));

        // Presenting both here and again below does no harm: showFallback returns when the layout
        // already has children, and presentTemplate returns once a host id is set.
        if (layout.isAttachedToWindow()) {
            if (fallback) {
                showFallback(layout);
            } else {
                presentTemplate(layout);
            }
        }

        // Present right away so getAdView returns content as soon as possible.
        if (fallback) {
            showFallback(adLayout);
        } else {
            presentTemplate(adLayout);
        }
    }

    /**
     * Shows the bundled fallback image with a close button.
     */
    public void showFallback(FrameLayout layout) {
        // Skip if the layout already has content.
        if (layout.getChildCount() > 0) return;
        layout.setBackgroundColor(Color.WHITE);

        // The image fills the whole layout; the close button is stacked on top in the top-right
        // corner, 28 dp square with 8 dp margins.
        ImageView image = new ImageView(layout.getContext());
        image.setImageResource(R.drawable.tapad_feed_extreme_fallback);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        layout.addView(image, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        TextView closeBtn = new TextView(layout.getContext());
        closeBtn.setText("\u00D7");
        closeBtn.setTextColor(Color.WHITE);
        closeBtn.setTextSize(16);
        closeBtn.setGravity(Gravity.CENTER);
        closeBtn.setBackgroundColor(0x99000000);
        // Closing notifies onAdClosed with this layout and then disposes the whole item.
        closeBtn.setOnClickListener(v -> {
            ExpressRenderListener listener = renderListener;
            if (listener != null) listener.onAdClosed(layout);
            dispose();
        });
        FrameLayout.LayoutParams closeLp = new FrameLayout.LayoutParams(
                ExpressFeedLoader.dpToPx(layout.getContext(), 28),
                ExpressFeedLoader.dpToPx(layout.getContext(), 28),
                Gravity.RIGHT | Gravity.TOP);
        closeLp.topMargin = ExpressFeedLoader.dpToPx(layout.getContext(), 8);
        closeLp.rightMargin = ExpressFeedLoader.dpToPx(layout.getContext(), 8);
        layout.addView(closeBtn, closeLp);

        // The fallback counts as rendered at once, so onRenderSuccess fires on each showFallback
        // call that adds content, without consulting renderSucceeded.
        ExpressRenderListener listener = renderListener;
        if (listener != null) listener.onRenderSuccess(layout);

        // Shares showReported with the onExpressFeedAdShow event, so the distinct-show and show
        // callbacks are not repeated.
        if (!showReported) {
            showReported = true;
            AdInteractionListener intListener = interactionListener;
            if (intListener != null) {
                intListener.onDistinctAdShow(this);
                intListener.onAdShow(this);
            }
            ExpressRenderListener erl = renderListener;
            if (erl != null && adLayout != null) erl.onAdShow(adLayout);
        }
        // The valid view is reported one second after display; reportValidView ignores the call if
        // it was already reported or the item was disposed in the meantime.
        owner.mainHandler.postDelayed(ExpressFeedAd.this::reportValidView, 1000);
    }

    // --- Event dispatch ---------------------------------------------------

    public static void dispatchEvent(ExpressFeedAd item, String eventName, JSONObject event) {
        // A null eventName makes the String switch throw NullPointerException, and unlisted names
        // are ignored. event is read only for render-fail and download-state events, which need it
        // to be non-null.
        switch (eventName) {
            case "onExpressFeedAdShow":
                if (!item.showReported) {
                    item.showReported = true;
                    AdInteractionListener listener = item.interactionListener;
                    if (listener != null) {
                        listener.onDistinctAdShow(item);
                        listener.onAdShow(item);
                    }
                    ExpressRenderListener rl = item.renderListener;
                    if (rl != null && item.adLayout != null) rl.onAdShow(item.adLayout);
                }
                break;

            case "onExpressFeedRenderSuccess": {
                FrameLayout layout = item.adLayout;
                // Render success is reported once per render, and not after dispose or when there
                // is no layout.
                if (item.renderSucceeded || item.disposedFlag.get() || layout == null) {
                    break;
                }
                item.renderSucceeded = true;
                ExpressRenderListener listener = item.renderListener;
                if (listener != null) listener.onRenderSuccess(layout);
                break;
            }

            case "onExpressFeedRenderFail": {
                FrameLayout layout = item.adLayout;
                int code = event.optInt("code", -1);
                String message = event.optString("message", "");
                // A render failure frees the inline host, so a later render or presentTemplate can
                // register a new one; code defaults to -1 when it is absent.
                if (item.instanceId > 0) {
                    InlineHostRegistry.release(item.instanceId);
                }
                item.instanceId = -1;
                ExpressRenderListener listener = item.renderListener;
                if (listener != null) listener.onRenderFail(layout, item, code, message);
                break;
            }

            case "onExpressFeedAdClicked": {
                AdInteractionListener listener = item.interactionListener;
                View clickedSource = item.clickedView;
                if (listener != null) listener.onAdClicked(clickedSource, item);
                ExpressRenderListener rl = item.renderListener;
                if (rl != null) {
                    // The render listener gets the clicked view, or the whole ad layout when the
                    // click did not come through a bound view.
                    View target = clickedSource != null ? clickedSource : item.adLayout;
                    rl.onAdClicked(target);
                }
                break;
            }
            case "onExpressFeedAdValidShow":
                item.reportValidView();
                break;

            case "onExpressFeedAdClose": {
                ExpressRenderListener listener = item.renderListener;
                // The listener hears about the close before dispose, because the release that
                // dispose triggers clears the listeners and the layout.
                if (listener != null && item.adLayout != null) listener.onAdClosed(item.adLayout);
                item.dispose();
                break;
            }

            case "onExpressFeedDownloadState": {
                TapAppDownloadListener listener = item.downloadListener;
                if (listener == null) {
                    break;
                }
                // A missing state is read as idle, and unknown states also map to onIdle. Each
                // downloading event calls onDownloadStart again before reporting progress.
                String state = event.optString("state", "idle");
                switch (state) {
                    case "downloading":
                        listener.onDownloadStart();
                        listener.onUpdateDownloadProgress(event.optInt("progress", 0));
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
                        listener.onDownloadError();
                        break;
                    default:
                        listener.onIdle();
                        break;
                }
                break;
            }
        }
    }

    /** Called when the ad content becomes visibly meaningful. */
    public void reportValidView() {
        // One-shot: later calls, including the delayed fallback post and further
        // onExpressFeedAdValidShow events, do nothing.
        if (validViewReported || disposedFlag.get()) {
            return;
        }
        validViewReported = true;
        AdInteractionListener listener = interactionListener;
        if (listener != null) {
            listener.onAdValidView(this);
        }
        ExpressRenderListener renderListener = this.renderListener;
        if (renderListener != null && adLayout != null) {
            renderListener.onAdValidShow(adLayout);
        }
    }

    /**
     * Each non-null view gets a click listener that reports the given role and replaces any
     * earlier listener on that view; a null list is ignored.
     */
    public void bindClickViews(String role, List views) {
        if (views == null) {
            return;
        }
        for (View view : (List<View>) views) {
            if (view != null) {
                view.setOnClickListener(clicked -> reportClick(role, clicked));
            }
        }
    }

    public void reportClick(String role, View clicked) {
        // clickedView is stored before forwarding so that the runtime's later
        // onExpressFeedAdClicked event can name the source view.
        clickedView = clicked;
        JSONObject payload = ExpressFeedLoader.buildEventJson("click");
        // The role is added on a best-effort basis; if put fails, the click is still sent without
        // it. Nothing is sent for the fallback, after dispose, or when no instance is active.
        try {
            payload.put("role", role);
        } catch (Throwable ignored) {
        }
        if (!fallback && !disposedFlag.get()) {
            WasmInstance instance = ExpressFeedLoader.getActiveInstance(owner);
            if (!fallback && instance != null) {
                instance.module.invokeAsync("ad_express_feed_event_instance", null,
                        new Object[]{Integer.valueOf(instance.instanceId), Integer.valueOf(slotId), payload.toString()});
            }
        }
    }

    public void reportBidding(Map bidMap, boolean won) {
        WasmInstance instance = ExpressFeedLoader.getActiveInstance(owner);
        if (fallback || disposedFlag.get() || instance == null) {
            return;
        }
        // Win and loss share this path: won travels as 1 or 0 beside the instance and slot ids,
        // and a null bid map becomes an empty JSON object.
        JSONObject payload = bidMap == null ? new JSONObject() : new JSONObject(bidMap);
        instance.module.invokeAsync("ad_express_feed_bidding_instance", null,
                new Object[]{Integer.valueOf(instance.instanceId), Integer.valueOf(slotId),
                        Integer.valueOf(won ? 1 : 0), payload.toString()});
    }

    /**
     * Marks the item disposed, releases its inline host, detaches and empties the layout, and
     * clears the three listeners. When fromDispose is true, it also removes this slot from the
     * owner and destroys the owner once the owner holds no more ads.
     */
    public void destroy(boolean fromDispose) {
        disposedFlag.set(true);
        int pid = instanceId;
        if (pid > 0) {
            InlineHostRegistry.release(pid);
        }
        instanceId = -1;
        FrameLayout layout = adLayout;
        if (layout != null) {
            android.view.ViewParent parent = layout.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(layout);
            }
            layout.removeAllViews();
        }
        adLayout = null;
        interactionListener = null;
        renderListener = null;
        downloadListener = null;
        if (fromDispose) {
            owner.feedAds.remove(Integer.valueOf(slotId));
            if (owner.feedAds.isEmpty()) {
                owner.destroy();
            }
        }
    }

    /**
     * Ask the template plugin to present native ad content inside the host surface.
     */
    public void presentTemplate(FrameLayout layout) {
        // A registered host (instanceId above 0) means presenting is already under way or finished
        // for the current layout.
        if (disposedFlag.get() || instanceId > 0) {
            return;
        }

        // Without an active runtime instance, the render fails at once with code -1.
        WasmInstance instance = ExpressFeedLoader.getActiveInstance(owner);
        if (instance == null) {
            if (instanceId > 0) {
                InlineHostRegistry.release(instanceId);
            }
            instanceId = -1;
            ExpressRenderListener listener = renderListener;
            if (listener != null) {
                listener.onRenderFail(layout, this, -1,
                        "Express Feed instance unavailable");
            }
            return;
        }

        // The layout is registered as an inline host; an id of 0 or below means registration
        // failed, which is reported as a render fail with code -1.
        int hostId = InlineHostRegistry.register(layout, 6);
        if (hostId <= 0) {
            if (instanceId > 0) {
                InlineHostRegistry.release(instanceId);
            }
            instanceId = -1;
            ExpressRenderListener listener = renderListener;
            if (listener != null) {
                listener.onRenderFail(layout, this, -1,
                        "Express Feed inline host unavailable");
            }
            return;
        }

        // instanceId is set before the async call so that repeated presentTemplate calls return
        // early; the runtime's result is posted back to the main handler.
        instanceId = hostId;
        instance.module.invokeAsync("ad_present_express_feed_template_instance",
                ok -> owner.mainHandler.post(() -> onTemplateAttached(layout, ok)),
                new Object[]{Integer.valueOf(instance.instanceId), Integer.valueOf(slotId), Integer.valueOf(hostId)});
    }

    public void onTemplateAttached(FrameLayout layout, int ok) {
        // Results for a layout that a later render has replaced, or results arriving after
        // dispose, are dropped.
        if (disposedFlag.get() || layout != adLayout) {
            return;
        }
        // A result of 0 or below releases the host and is passed on as the fail code; a positive
        // result reports success once per render.
        if (ok <= 0) {
            if (instanceId > 0) {
                InlineHostRegistry.release(instanceId);
            }
            instanceId = -1;
            ExpressRenderListener listener = renderListener;
            if (listener != null) {
                listener.onRenderFail(layout, this, ok, "Express Feed attach failed");
            }
            return;
        }
        if (renderSucceeded || disposedFlag.get() || layout == null) {
            return;
        }
        renderSucceeded = true;
        ExpressRenderListener listener = renderListener;
        if (listener != null) {
            listener.onRenderSuccess(layout);
        }
    }

    // --- Asset accessors --------------------------------------------------

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getIconUrl() {
        return iconUrl;
    }

    @Override
    public List getImageInfoList() {
        // Returns a copy, so callers cannot change the item's own list.
        return new ArrayList<>(imageInfos);
    }

    @Override
    public float getScore() {
        return score;
    }

    @Override
    public String getApkSize() {
        return apkSize;
    }

    @Override
    public long getApkSizeBytes() {
        return apkSizeBytes;
    }

    @Override
    public int getInteractionType() {
        return interactionType;
    }

    @Override
    public int getImageMode() {
        return imageMode;
    }

    @Override
    public ComplianceInfo getComplianceInfo() {
        return compliance;
    }

    @Override
    public Map getMediaExtraInfo() {
        // Returns a copy, so callers cannot change the item's own map.
        return new HashMap<>(mediaExtraInfo);
    }

    @Override
    public long getPrice() {
        // The fallback ad reports no price.
        if (fallback) {
            return 0L;
        }
        return price;
    }

    @Override
    public TapFeedAd.AdClickPassiveListener getAdClickPassiveListener() {
        return passiveClickListener;
    }

    @Override
    public View getAdView() {
        // Lazily renders with default options on the first call; after dispose the layout is null
        // and null is returned.
        if (adLayout == null && !disposedFlag.get()) {
            render(null, new FeedOption.Builder().build());
        }
        return adLayout;
    }

    @Override
    public void cancelDownload() {
        JSONObject payload = ExpressFeedLoader.buildEventJson("cancel_download");
        // The cancel event reaches the runtime only when the ad is not the fallback, is not
        // disposed and has an active instance; otherwise the call does nothing.
        if (!fallback && !disposedFlag.get()) {
            WasmInstance instance = ExpressFeedLoader.getActiveInstance(owner);
            if (!fallback && instance != null) {
                instance.module.invokeAsync("ad_express_feed_event_instance", null,
                        new Object[]{Integer.valueOf(instance.instanceId), Integer.valueOf(slotId), payload.toString()});
            }
        }
    }

    @Override
    public void confirmDownload() {
        JSONObject payload = ExpressFeedLoader.buildEventJson("confirm_download");
        // Same conditions as cancelDownload, with a confirm_download event.
        if (!fallback && !disposedFlag.get()) {
            WasmInstance instance = ExpressFeedLoader.getActiveInstance(owner);
            if (!fallback && instance != null) {
                instance.module.invokeAsync("ad_express_feed_event_instance", null,
                        new Object[]{Integer.valueOf(instance.instanceId), Integer.valueOf(slotId), payload.toString()});
            }
        }
    }

    // --- Listeners and interaction ----------------------------------------

    @Override
    public void render(FeedOption option) {
        render(null, option);
    }

    @Override
    public void registerViewForInteraction(
            ViewGroup container,
            List ctaViews,
            List adViews,
            List functionViews,
            List privacyViews,
            List permissionViews,
            AdInteractionListener listener) {
        // Delegates with a null activity, so the ad itself decides nothing differently for this
        // overload.
        registerViewForInteraction(null, container, ctaViews, adViews, functionViews,
                privacyViews, permissionViews, listener);
    }

    @Override
    public void registerViewForInteraction(
            Activity activity,
            ViewGroup container,
            List ctaViews,
            List adViews,
            List functionViews,
            List privacyViews,
            List permissionViews,
            AdInteractionListener listener) {
        // Each view list is bound with its own role string, which the runtime receives with every
        // click.
        this.interactionListener = listener;
        bindClickViews("cta", ctaViews);
        bindClickViews("creative", adViews);
        bindClickViews("privacy", privacyViews);
        bindClickViews("permission", permissionViews);
        bindClickViews("function", functionViews);
    }

    @Override
    public void setDownloadListener(TapAppDownloadListener listener) {
        this.downloadListener = listener;
        // A new listener is told onIdle at once, as its starting state.
        if (listener != null) {
            listener.onIdle();
        }
    }

    @Override
    public void setExpressRenderListener(ExpressRenderListener listener) {
        this.renderListener = listener;
    }

    @Override
    public void setVideoAdListener(VideoAdListener listener) {
        this.videoAdListener = listener;
    }

    @Override
    public void sendWinNotification(Map bidMap) {
        reportBidding(bidMap, true);
    }

    @Override
    public void sendLossNotification(Map bidMap) {
        reportBidding(bidMap, false);
    }

    @Override
    public void dispose() {
        // CAS guard — only the first caller proceeds, making dispose() idempotent.
        if (!disposedFlag.compareAndSet(false, true)) return;
        // release touches views, which Android allows only on the main thread, so callers off the
        // main thread post it to the owner's main handler.
        Looper myLooper = Looper.myLooper();
        Runnable cleanup = this::release;
        if (myLooper == Looper.getMainLooper()) {
            cleanup.run();
        } else {
            owner.mainHandler.post(cleanup);
        }
    }

    /**
     * Inner cleanup — runs once after the disposedFlag CAS guard.
     */
    public void release() {
        // The release event goes to the runtime before destroy(true), while the item is still held
        // by the owner; destroy then removes the item and may destroy the owner.
        JSONObject payload = ExpressFeedLoader.buildEventJson("release");
        WasmInstance instance = ExpressFeedLoader.getActiveInstance(owner);
        if (!fallback && instance != null) {
            instance.module.invokeAsync("ad_express_feed_event_instance", null,
                    new Object[]{Integer.valueOf(instance.instanceId), Integer.valueOf(slotId), payload.toString()});
        }
        destroy(true);
    }

    @Override
    public boolean isValid() {
        // Disposed items are invalid and the fallback is otherwise valid. Template items ask the
        // runtime synchronously, and only a result of 1 counts as valid.
        if (disposedFlag.get()) {
            return false;
        }
        // The fallback ad stays valid until disposed.
        if (fallback) {
            return true;
        }
        WasmInstance instance = ExpressFeedLoader.getActiveInstance(owner);
        if (instance == null) {
            return false;
        }
        // Errors from the runtime count as not valid.
        try {
            if (instance.module.invoke("ad_express_feed_is_valid_instance",
                    Integer.valueOf(instance.instanceId), Integer.valueOf(slotId)) == 1) {
                return true;
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    @Override
    public void startVideoPlay() {
        // The video pause state lives on the registered inline host; with no host, this call does
        // nothing.
        int pid = instanceId;
        if (pid > 0) {
            InlineSplashHost host = InlineHostRegistry.get(pid);
            if (host != null) {
                host.setPaused(false);
            }
        }
    }

    @Override
    public void stopVideoPlay() {
        // Mirrors startVideoPlay, pausing the host instead.
        int pid = instanceId;
        if (pid > 0) {
            InlineSplashHost host = InlineHostRegistry.get(pid);
            if (host != null) {
                host.setPaused(true);
            }
        }
    }

    @Override
    public void closeDownloadFloatingDialog() {
    }

    @Override
    public void closeVideoVolume() {
    }

    @Override
    public void openVideoVolume() {
    }

    @Override
    public void setIsSelfDoubleWindow(boolean enabled) {
    }

    @Override
    public void setVideoOption(VideoOption option) {
    }

    @Override
    public void setVideoPlaySelfController(boolean enabled) {
    }

    @Override
    public void setVolumeVisible(boolean visible) {
    }

}
