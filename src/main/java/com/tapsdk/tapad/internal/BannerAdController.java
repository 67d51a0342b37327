/*
 * Drives one banner ad through its life. load checks the module's exports and queues instance
 * creation on the runtime worker, which starts an asynchronous ad_load_instance call. Runtime
 * events then arrive in onEvent, which records bid metadata and tells the load listener on the
 * main thread. getContainer builds the host view, and present hands it to the module through
 * InlineHostRegistry. If a runtime error comes once the ad is ready or presenting, a local static
 * fallback with a close button replaces it. Earlier failures go through fail. destroy tears
 * everything down once and drops the listeners.
 */
package com.tapsdk.tapad.internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.R;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapBannerAd;
import com.tapsdk.tapad.constants.ErrorCodeEnum;
import com.tapsdk.tapad.internal.ionia.IoniaController;
import com.tapsdk.tapad.internal.ionia.ReportScheduler;
import com.tapsdk.tapad.internal.runtime.DirichletRuntime;
import com.tapsdk.tapad.internal.runtime.WasmInstance;
import com.tapsdk.tapad.internal.runtime.WasmModule;
import com.tapsdk.tapad.internal.runtime.WindowVisibility;
import com.tapsdk.tapad.internal.runtime.plugin.BannerPlugin;
import com.tapsdk.tapad.internal.runtime.plugin.stub.InlineHostRegistry;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * Owns one Core Dirichlet Banner plugin instance and its developer callbacks.
 */
public final class BannerAdController implements BannerPlugin {
    public final Context appContext;
    public final WeakReference<Context> contextRef;
    public final AdRequest request;
    /**
     * Main-looper handler that moves listener callbacks and the fallback switch onto the UI
     * thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final RequestState requestState = new RequestState();
    public final HashMap<String, Object> extras = new HashMap<>();
    /**
     * Set once by destroy; entry points check it first, so late runtime events do nothing.
     */
    public final AtomicBoolean destroyed = new AtomicBoolean(false);
    public TapAdNative.BannerAdListener bannerListener;
    public TapBannerAd.BannerInteractionListener interactionListener;
    /**
     * Held weakly; currentInstance also checks the instance's own destroyed flag before returning
     * it.
     */
    public WeakReference<WasmInstance> instanceRef = new WeakReference<>(null);
    public FrameLayout container;
    /**
     * InlineHostRegistry id of the presented host, or -1 when none; only positive ids are released
     * or detached.
     */
    public int viewId = -1;
    public long price;
    public int orientation;
    public int preferredWidth;
    /**
     * Height in dp; stays 94 unless a load response reports a height from 48 to 200.
     */
    public int preferredHeight = 94;
    public boolean loaded;
    /**
     * ready allows one presentation: present clears it as it sets presenting.
     */
    public volatile boolean ready;
    public volatile boolean presenting;
    public boolean shown;
    public boolean validShown;
    public boolean useFallback;
    public boolean fallbackShown;
    public String adnTrackId = "";
    public ReportScheduler exposureTimer;
    /**
     * Posted one second after the fallback appears; reports a valid show only for the fallback,
     * and only once.
     */
    public final Runnable validShowRunnable = () -> {
        if (!destroyed.get() && fallbackShown && !validShown) {
            validShown = true;
            if (interactionListener != null) interactionListener.onAdValidShow();
        }
    };

    public BannerAdController(Context context, AdRequest request) {
        this.appContext = context.getApplicationContext();
        this.contextRef = new WeakReference<>(context);
        this.request = request;
    }

    public final void load(DirichletRuntime runtime, WasmModule module) {
        // A destroyed or already loaded controller ignores repeated load calls.
        if (destroyed.get() || loaded) return;
        // Every listed export must exist before an instance is made; the first missing name fails
        // the request.
        for (String required : new String[] {
                "ad_load_instance", "ad_is_ready_instance", "ad_present_banner_instance_v2",
                "ad_render_banner", "ad_send_win_notification_instance",
                "ad_send_loss_notification_instance"
        }) {
            if (!module.hasExport(required)) {
                fail(new IllegalStateException("Core Banner export missing: " + required));
                return;
            }
        }
        // Instance creation runs on the runtime worker; if the queue refuses the task, the request
        // fails at once.
        if (!runtime.postToWorker(() -> createInstance(runtime, module))) {
            fail(new IllegalStateException("Core runtime queue unavailable"));
        }
    }

    public final void createInstance(DirichletRuntime runtime, WasmModule module) {
        try {
            // The ADN publisher must be initialized before any instance exists.
            if (!AdnInitializer.INSTANCE.ensureInitialized(appContext, runtime, module)) {
                fail(new IllegalStateException("ADN publisher is not initialized"));
                return;
            }
            WeakReference<WasmInstance> created = WasmInstance.create(module, this::onEvent);
            WasmInstance instance = created.get();
            // The weak reference may already be empty, or the controller may have been destroyed
            // meanwhile; a freshly made instance is then destroyed so it does not outlive the
            // request.
            if (instance == null || destroyed.get()) {
                if (instance != null) instance.destroy();
                fail(new IllegalStateException("Core Banner instance creation failed"));
                return;
            }
            // A request that has already left idle keeps its instance; this one is torn down.
            if (requestState.state.get() != 0) {
                instance.destroy();
                return;
            }
            instanceRef = created;
            runtime.registerAdSurface(instance.instanceId, module, this, this);
            JSONObject requestJson = AdRequestJsonBuilder.buildRequestJson(request);
            // Only the first caller moves the request from idle (0) to loading (1).
            if (!requestState.state.compareAndSet(0, 1)) return;
            module.invokeAsync("ad_load_instance", instance.instanceId, "banner", requestJson.toString());
        } catch (Throwable t) {
            // Any throwable during preparation, including building the request JSON, fails the
            // request with the cause attached.
            fail(new RuntimeException("Core Banner preparation failed", t));
        }
    }

    @Override
    public final void onEvent(String event, String payload) {
        if (destroyed.get()) return;
        switch (event) {
            case "onBannerAdLoaded":
                try {
                    // A null payload is parsed as an empty object so every default below applies.
                    JSONObject response = new JSONObject(payload == null ? "{}" : payload);
                    price = response.optLong("price", 0L);
                    String trackId = response.optString("adn_track_id", "");
                    String fallbackTrackId = response.optString("track_id", "");
                    // adn_track_id wins; track_id is used only when it is empty.
                    if (TextUtils.isEmpty(trackId)) {
                        trackId = fallbackTrackId == null ? "" : fallbackTrackId;
                    }
                    adnTrackId = trackId;
                    orientation = response.optInt("orientation", 0);
                    preferredWidth = response.optInt("preferred_width_dp", 0);
                    int reportedHeight = response.optInt("preferred_height_dp", 94);
                    // Example: a reported 300 lies outside 48..200, so 94 is used, while 120 is
                    // kept.
                    preferredHeight = reportedHeight >= 48 && reportedHeight <= 200
                            ? reportedHeight : 94;
                    // A landscape response with no width (orientation 2) gets a 375 dp width.
                    if (preferredWidth <= 0 && orientation == 2) preferredWidth = 375;
                    applyMetadata(response);
                    String reqUuid;
                    synchronized (extras) {
                        Object value = extras.get("req_uuid");
                        reqUuid = value == null ? "" : String.valueOf(value);
                    }
                    // Created after applyMetadata has refilled extras, so it picks up the
                    // response's req_uuid, or an empty string when none came.
                    exposureTimer = new ReportScheduler(
                            15000L, adnTrackId, reqUuid);
                    reportLoad();
                } catch (Throwable error) {
                }
                // Runs even when parsing threw, so the load is still reported with the fields set
                // so far.
                ready = true;
                notifyLoaded();
                break;
            case "onBannerAdError":
                fail(RewardAdController.toClientException(payload));
                break;
            // onAdShow falls through the next two cases, and onAdValidShow falls through to
            // onAdClick, so one listener block dispatches all three events by name.
            case "onAdShow":
                shown = true;
                if (exposureTimer != null) exposureTimer.start();
            case "onAdValidShow":
                if ("onAdValidShow".equals(event)) validShown = true;
            case "onAdClick":
                if (interactionListener != null) {
                    if ("onAdShow".equals(event)) interactionListener.onAdShow();
                    else if ("onAdValidShow".equals(event)) interactionListener.onAdValidShow();
                    else interactionListener.onAdClick();
                }
                break;
            case "onAdClose":
                handler.post(this::notifyClosed);
                break;
            case "onError":
            case "onCoreRuntimeFatal":
                // Once the ad is ready or presenting, a runtime error swaps in the fallback on the
                // main thread; before that it fails the request.
                if (presenting || ready) {
                    handler.post(this::showFallback);
                } else {
                    fail(RewardAdController.toClientException(payload));
                }
                break;
        }
    }

    /**
     * Reports the close, then tears down; the destroyed check turns a second close, such as a
     * button tap after a runtime close, into a no-op.
     */
    public final void notifyClosed() {
        if (destroyed.get()) return;
        if (interactionListener != null) interactionListener.onAdClose();
        destroy();
    }

    /**
     * Returns the instance only if the weak reference is still live and the instance's destroyed
     * flag, read under its lock, is false.
     */
    public final WasmInstance currentInstance() {
        WasmInstance instance = instanceRef.get();
        if (instance != null) {
            boolean released;
            synchronized (instance) {
                released = instance.destroyed;
            }
            if (!released) return instance;
        }
        return null;
    }

    /**
     * compareAndSet lets the teardown run once. It cancels the pending valid show and timer,
     * releases the registry view, destroys the instance and unparents the container. Clearing the
     * listeners last means no callback fires after destroy.
     */
    public final void destroy() {
        if (!destroyed.compareAndSet(false, true)) return;
        handler.removeCallbacks(validShowRunnable);
        if (exposureTimer != null) exposureTimer.stop();
        exposureTimer = null;
        if (viewId > 0) {
            InlineHostRegistry.release(viewId);
            viewId = -1;
        }
        WasmInstance instance = instanceRef.get();
        instanceRef = new WeakReference<>(null);
        if (instance != null) instance.destroy();
        if (container != null && container.getParent() instanceof ViewGroup) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
        if (container != null) container.removeAllViews();
        container = null;
        ready = false;
        presenting = false;
        fallbackShown = false;
        bannerListener = null;
        interactionListener = null;
    }

    public final void notifyLoaded() {
        // Calls from other threads repost themselves, so the listener always runs on the main
        // thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(this::notifyLoaded);
            return;
        }
        // loaded guarantees that onBannerAdLoad is delivered at most once. The listener field is
        // cleared before the call, so a re-entrant call cannot deliver it again.
        if (!destroyed.get() && !loaded) {
            loaded = true;
            BannerAdWrapper wrapper = new BannerAdWrapper(this);
            TapAdNative.BannerAdListener listener = bannerListener;
            bannerListener = null;
            if (listener != null) listener.onBannerAdLoad(wrapper);
        }
    }

    public final void fail(Exception exception) {
        // The phase returned by markFailed decides the outcome: 3 means stop here, and 1 marks a
        // request error that handleError turns into a fallback load.
        int phase = requestState.markFailed();
        if (phase == 3) return;
        boolean requestError = phase == 1;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(() -> handleError(exception, requestError));
        } else {
            handleError(exception, requestError);
        }
    }

    public final void handleError(Exception exception, boolean notifyRequest) {
        // Does nothing once loaded or destroyed, so a failure after a successful load is not
        // reported through the load listener.
        if (destroyed.get() || loaded) return;
        WasmInstance instance = instanceRef.get();
        instanceRef = new WeakReference<>(null);
        if (instance != null) instance.destroy();
        // For a request error, the banner is reported as loaded with the static fallback and its
        // fixed track id instead of as an error.
        if (notifyRequest) {
            useFallback = true;
            ready = true;
            adnTrackId = "dirichlet-extreme-banner";
            extras.put("extreme_fallback", Boolean.TRUE);
            notifyLoaded();
            return;
        }
        // Setting loaded first keeps any later event from reporting a load after the error. The
        // error code comes from the exception, or INTERNAL_ERROR when it has none.
        loaded = true;
        CommonListener listener = bannerListener;
        bannerListener = null;
        if (listener != null) {
            listener.onError(RewardAdController.codeOf(exception, ErrorCodeEnum.INTERNAL_ERROR.getCode()),
                    RewardAdController.messageOf(exception));
        }
    }

    /**
     * Builds the AdTouchView host once and reuses it; returns null when the controller is
     * destroyed or the caller's context has been collected.
     */
    public static FrameLayout getContainer(BannerAdController controller) {
        if (controller.destroyed.get()) return null;
        FrameLayout existing = controller.container;
        if (existing != null) return existing;
        Context context = controller.contextRef.get();
        if (context == null) return null;
        AdTouchView hostView = new AdTouchView(controller, context);
        hostView.setBackgroundColor(Color.WHITE);
        // Example: 94 dp at density 2.0 gives a 188 px minimum and layout height. A width of 0 dp
        // means MATCH_PARENT.
        hostView.setMinimumHeight(dpToPx(hostView, controller.preferredHeight));
        int width = controller.preferredWidth > 0
                ? dpToPx(hostView, controller.preferredWidth) : FrameLayout.LayoutParams.MATCH_PARENT;
        hostView.setLayoutParams(new FrameLayout.LayoutParams(width, dpToPx(hostView, controller.preferredHeight)));
        // Attach and detach of the host are handled by ContainerAttachListener.
        hostView.addOnAttachStateChangeListener(new ContainerAttachListener(controller, hostView));
        controller.container = hostView;
        return hostView;
    }

    public final void present(AdTouchView hostView) {
        // Runs only when ready and not already presenting; clearing ready right away makes each
        // load present once.
        if (destroyed.get() || presenting || !ready) return;
        presenting = true;
        ready = false;
        // The fallback is shown when it was already chosen, when the instance is gone, or when the
        // registry gives no positive view id.
        if (useFallback) {
            showFallback();
            return;
        }
        WasmInstance instance = currentInstance();
        if (instance == null) {
            showFallback();
            return;
        }
        DirichletRuntime.getInstance().registerAdSurface(
                instance.instanceId, instance.module, this, this);
        viewId = InlineHostRegistry.register(hostView, 1);
        if (viewId <= 0) {
            showFallback();
            return;
        }
        // Passes the instance id, the view id, 1 and the host's current visibility flags;
        // onErrorCode receives the result code.
        instance.module.invokeAsync("ad_present_banner_instance_v2", this::onErrorCode,
                new Object[] {instance.instanceId, viewId, 1, WindowVisibility.viewVisibilityFlags(hostView)});
    }

    public final void onErrorCode(int code) {
        // Before any show, codes -9360 to -9351 destroy the banner, and other codes of 0 or less
        // switch to the fallback. Example: 0 before a show leads to the fallback. After a show, no
        // code does anything.
        switch (code) {
            // These codes end the banner instead of showing the fallback.
            case -9360:
            case -9359:
            case -9358:
            case -9357:
            case -9356:
            case -9355:
            case -9354:
            case -9353:
            case -9352:
            case -9351:
                if (!shown && !destroyed.get()) {
                    destroy();
                    return;
                }
            default:
                if (code <= 0 && !shown && !destroyed.get()) showFallback();
        }
    }

    public final void showFallback() {
        // fallbackShown makes the switch happen once.
        if (destroyed.get() || fallbackShown) return;
        if (exposureTimer != null) exposureTimer.stop();
        exposureTimer = null;
        if (viewId > 0) {
            // The presented host is taken back from the registry and becomes the container the
            // fallback draws into.
            FrameLayout presentedView = InlineHostRegistry.detach(viewId);
            if (presentedView != null) container = presentedView;
            viewId = -1;
        }
        WasmInstance instance = instanceRef.get();
        instanceRef = new WeakReference<>(null);
        if (instance != null) instance.destroy();
        // Without a container nothing is drawn, and fallbackShown stays false, so a later call can
        // still try.
        if (container == null) return;
        useFallback = true;
        fallbackShown = true;
        // Price, track id and extras are reset to describe the fallback rather than the lost bid.
        price = 0L;
        adnTrackId = "dirichlet-extreme-banner";
        synchronized (extras) {
            extras.clear();
            extras.put("extreme_fallback", Boolean.TRUE);
        }
        buildFallbackView(container);
        // onAdShow is reported only if the real ad never showed; the valid show follows one second
        // later through validShowRunnable.
        if (!shown) {
            shown = true;
            if (interactionListener != null) interactionListener.onAdShow();
        }
        handler.postDelayed(validShowRunnable, 1_000L);
    }

    /**
     * Replaces the host's content with a full-size static image and a 24 dp round close button
     * placed 6 dp in from the top-right corner; the button leads to notifyClosed.
     */
    public final void buildFallbackView(FrameLayout host) {
        host.removeAllViews();
        host.setBackgroundColor(Color.WHITE);
        ImageView static500 = new ImageView(host.getContext());
        static500.setImageResource(R.drawable.tapad_banner_extreme_fallback);
        static500.setScaleType(ImageView.ScaleType.FIT_XY);
        // Let taps reach the host view.
        static500.setClickable(false);
        host.addView(static500, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        TextView close = new TextView(host.getContext());
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setTextSize(16);
        close.setGravity(Gravity.CENTER);
        GradientDrawable circle = new GradientDrawable();
        circle.setColor(0x99000000);
        circle.setShape(GradientDrawable.OVAL);
        close.setBackground(circle);
        close.setOnClickListener(view -> notifyClosed());
        FrameLayout.LayoutParams topRight = new FrameLayout.LayoutParams(
                dpToPx(host, 24), dpToPx(host, 24), Gravity.TOP | Gravity.RIGHT);
        topRight.topMargin = dpToPx(host, 6);
        topRight.rightMargin = dpToPx(host, 6);
        host.addView(close, topRight);
    }

    public static void notifyWinLoss(BannerAdController controller, boolean win, Map params) {
        // Without a live instance there is nothing to notify. Params become the JSON payload, the
        // call is synchronous, and any error from it is not passed to the caller.
        WasmInstance instance = controller.currentInstance();
        if (instance == null) return;
        try {
            JSONObject payload = params == null ? new JSONObject() : new JSONObject(params);
            instance.module.invoke(win
                    ? "ad_send_win_notification_instance"
                    : "ad_send_loss_notification_instance", instance.instanceId, payload.toString());
        } catch (Throwable error) {
        }
    }

    public static int dpToPx(FrameLayout view, int dp) {
        float density = view.getResources().getDisplayMetrics().density;
        // A density of zero or less counts as 1. Example: 24 dp at 2.75 gives 66 px.
        return Math.round(dp * (density <= 0.0F ? 1.0F : density));
    }

    /**
     * Sends a load notice keyed by the stored req_uuid, or by an empty string when it is absent.
     */
    public final void reportLoad() {
        Object value;
        synchronized (extras) {
            value = extras.get("req_uuid");
        }
        IoniaController.INSTANCE.scheduleNotice(
                value == null ? "" : String.valueOf(value), "", false, 0L);
    }

    /**
     * Depends on onEvent having set price and adnTrackId first. request_id falls back to the
     * request's id. trace_id is req_uuid, or the request id when req_uuid is empty. Extras are
     * replaced as a whole under their lock.
     */
    public final void applyMetadata(JSONObject response) {
        HashMap<String, Object> bid = BidInfoParser.extractBidFields(response);
        bid.put("bid_price", price);
        if (!TextUtils.isEmpty(adnTrackId)) bid.put("adn_track_id", adnTrackId);
        String requestId = response.optString("request_id", request.requestId);
        if (!TextUtils.isEmpty(requestId)) bid.put("request_id", requestId);
        String uuid = response.optString("req_uuid", "");
        if (!TextUtils.isEmpty(uuid)) bid.put("req_uuid", uuid);
        String trace = uuid;
        if (TextUtils.isEmpty(trace)) {
            trace = request.requestId == null ? "" : request.requestId;
        }
        if (!TextUtils.isEmpty(trace)) bid.put("trace_id", trace);
        synchronized (extras) {
            extras.clear();
            extras.putAll(bid);
        }
    }
}
