/*
 * Hosts one runtime-driven ad surface in an abstract Activity. onCreate looks up the surface slot
 * named by the intent, takes its module, payload, render mode and style settings, builds a root
 * container and attaches a view host to the runtime. Standard modes render only after the
 * container's size and safe-area insets hold steady across two samples, and they render again on
 * later resizes. Lifecycle, input and system callbacks become numbered runtime events while the
 * instance is alive. A core trap, or a viewport that never settles before presentation, swaps in a
 * fallback session that replays the slot's bytes and reports one terminal outcome.
 */
package com.tapsdk.tapad.internal.runtime.plugin.stub;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.DisplayCutout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import com.tapsdk.tapad.internal.ionia.IoniaController;
import com.tapsdk.tapad.internal.runtime.DirichletRuntime;
import com.tapsdk.tapad.internal.runtime.ModuleSlot;
import com.tapsdk.tapad.internal.runtime.RuntimeEventListener;
import com.tapsdk.tapad.internal.runtime.SlotRegistry;
import com.tapsdk.tapad.internal.runtime.WasmModule;
import com.tapsdk.tapad.internal.runtime.fallback.EffectTypeMapper;
import com.tapsdk.tapad.internal.runtime.fallback.FallbackConfig;
import com.tapsdk.tapad.internal.runtime.fallback.FallbackOverlayRenderer;
import com.tapsdk.tapad.internal.runtime.fallback.FallbackPresentationSession;
import com.tapsdk.tapad.internal.runtime.fallback.FallbackTerminalSettlement;
import com.tapsdk.tapad.internal.runtime.fallback.FinishedEvent;
import com.tapsdk.tapad.internal.runtime.fallback.MainThreadDispatchers;
import com.tapsdk.tapad.internal.runtime.plugin.ActionViewGroups;
import com.tapsdk.tapad.internal.runtime.plugin.DirichletViewHost;
import com.tapsdk.tapad.internal.runtime.plugin.InternalWebViewFragment;
import com.tapsdk.tapad.internal.runtime.plugin.MediaSlotSet;
import com.tapsdk.tapad.internal.runtime.plugin.ModalController;
import com.tapsdk.tapad.internal.runtime.plugin.PluginHost;
import com.tapsdk.tapad.internal.runtime.plugin.PluginTouchListener;
import com.tapsdk.tapad.internal.runtime.plugin.ViewHitTester;
import com.tapsdk.tapad.internal.runtime.plugin.utils.WindowStyler;
import com.tapsdk.tapad.internal.runtime.view.TouchCaptureView;
import com.tapsdk.tapad.internal.runtime.web.CreativeHostView;
import com.tapsdk.tapad.internal.AdSession;
import com.tapsdk.tapad.model.entities.DynamicHeader;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements RuntimeEventListener so the surface registry can push events and close requests to
 * this activity. Orientation checks use instanceof on the concrete activity type whenever the
 * surface config gives no orientation hint.
 */
public abstract class BaseAdActivity extends Activity implements RuntimeEventListener {
    /**
     * -1 means no surface. onCreate finishes the activity if this is still negative after the
     * intent is read.
     */
    public int surfaceId = -1;
    /**
     * The value read from the intent is replaced by the slot's group id when the slot lookup
     * succeeds.
     */
    public int instanceId = -1;
    /**
     * Replaced by the slot's name. It selects the render export in notifySurfaceReady and turns on
     * the interstitial-only PluginHost and modal handling.
     */
    public String renderMode = "ad_render";
    /**
     * Starts as a default instance so that style, color and orientation reads never meet null,
     * even when the slot has no handler.
     */
    public StubEventSink surfaceConfig = new StubEventSink();
    public DirichletViewHost renderHost;
    public WasmModule wasmModule;
    /**
     * Checked with instanceof throughout. A StubAdContract payload takes the provider-media path,
     * and an AdSession payload drives show, close and touch tracking.
     */
    public Object adPayload;
    public FrameLayout adContainer;
    /**
     * Last settled viewport in pixels. Later resizes that move width or height by less than 2 px,
     * with insets unchanged, are skipped.
     */
    public int viewportWidth = -1;
    public int viewportHeight = -1;
    /**
     * Safe-area insets in dp (top, right, bottom, left) captured when the viewport last settled.
     */
    public float[] viewportInsets = null;
    /**
     * Together with activeListener, records the single listener registration that
     * releaseRenderHost removes.
     */
    public ViewHitTester listenerHub;
    public PluginTouchListener activeListener;
    /**
     * Last action-view classification the provider accepted. bindProviderView compares against it
     * to skip unchanged sets.
     */
    public ActionViewGroups boundSlot;
    public boolean mediaAttached;
    public PluginHost pageSwitcher;
    public boolean fallbackActive;
    /**
     * Makes reportTerminal one-shot. It also blocks any later fallback attempt.
     */
    public boolean terminalReported;
    public FallbackPresentationSession fallbackSession;
    public byte[] fallbackBytes;
    /**
     * Set by a presentation commit or onAdShow event. From then on, core failures report a
     * terminal outcome instead of starting a fallback.
     */
    public boolean presented;
    /**
     * Once true, runIfWasmReady and the pause, resume and destroy events stop forwarding anything
     * to the module.
     */
    public boolean coreTerminated;
    public TouchCaptureView interactiveView;
    /**
     * Coalesces layoutTask posts so that only one bindProviderView run is queued at a time.
     */
    public boolean resizePending;
    public Object backCallback;
    public boolean viewportSettled;
    /**
     * True while a checkViewportSettled loop is running. scheduleRender starts no second loop
     * during that time.
     */
    public boolean viewportSettling;
    /**
     * Incremented for each new settle loop and on destroy. A sampling loop whose captured serial
     * no longer matches stops at its next sample.
     */
    public int layoutSerial;
    /**
     * Set only after the surface is attached in onCreate. onDestroy sends the destroy event only
     * if this is true.
     */
    public boolean rendered;
    /**
     * Pairs IoniaController show and close calls: show runs only when this is false, and close
     * only when it is true.
     */
    public boolean surfaceAttached;
    /**
     * Enabled only for the two standard render modes. Other modes never re-render on layout or
     * configuration changes.
     */
    public boolean resizeEnabled;
    /**
     * The render callback built in onCreate and reused by every re-render. While it is null,
     * scheduleRender does nothing.
     */
    public Runnable pendingRender;

    /**
     * Posted with a 64 ms delay after removing any earlier post, so a burst of size changes
     * produces one render check.
     */
    public final Runnable resizeTask = () -> scheduleRender("viewport resize");
    public final Runnable layoutTask = this::bindProviderView;
    public final View.OnLayoutChangeListener layoutListener = this::onContainerLayoutChange;

    /**
     * Turns container size changes into a debounced re-render. It applies only after the first
     * viewport has settled and only when the new size is positive, actually different, allowed by
     * the orientation rules, and not within tolerance of the settled viewport.
     */
    public final void onContainerLayoutChange(View v, int l, int t, int r, int b,
                                              int ol, int ot, int or, int ob) {
        if (!resizeEnabled) return;
        if (!viewportSettled || adContainer == null) return;
        int newW = r - l, newH = b - t;
        if (newW <= 0 || newH <= 0) return;
        int oldW = or - ol, oldH = ob - ot;
        if (newW == oldW && newH == oldH) return;
        if (!isViewportAccepted(newW, newH)) return;
        float[] safe = getSafeAreaInsets();
        // Example: after settling at 1080x2340, a layout to 1081x2340 with the same insets differs
        // by only 1 px, so no render is scheduled.
        if (Math.abs(newW - viewportWidth) < 2
                && Math.abs(newH - viewportHeight) < 2
                && sameInsets(safe, viewportInsets)) return;
        if (adContainer != null && resizeEnabled) {
            // Removing before posting resets the 64 ms delay, so the check runs once, 64 ms after
            // the last change in a burst.
            adContainer.removeCallbacks(resizeTask);
            adContainer.postDelayed(resizeTask, 64L);
        }
    }

    // ------------------------------------------------------------------
    // Lifecycle
    // ------------------------------------------------------------------

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // API 26：通过反射清除 manifest 中声明的屏幕方向
        if (Build.VERSION.SDK_INT == 26) {
            // Any reflection failure is swallowed, leaving the orientation from the manifest in
            // effect.
            try {
                Field f = Activity.class.getDeclaredField("mActivityInfo");
                f.setAccessible(true);
                ActivityInfo ai = (ActivityInfo) f.get(this);
                if (ai != null && ai.screenOrientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
                    ai.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
                }
                f.setAccessible(false);
            } catch (Exception ignored) {
            }
        }
        super.onCreate(savedInstanceState);

        // Registered before any early finish, so onDestroy's unbind always has the callback it
        // expects on API 33 and above.
        registerBackCallback();

        // Both ids default to -1 when the extras are missing. That makes the validity check below
        // fail and the activity finish.
        surfaceId = getIntent().getIntExtra("surface_id", -1);
        instanceId = getIntent().getIntExtra("instance_id", -1);

        // 从独立 surface registry 查找 slot（渲染内容句柄）。
        ModuleSlot surface = DirichletRuntime.getInstance()
                .surfaceRegistry.findOpenSlot(surfaceId);
        // When no open slot exists, wasmModule stays null and the check further down finishes the
        // activity.
        if (surfaceId >= 0 && surface != null) {
            instanceId = surface.groupId;
            wasmModule = surface.module;
            adPayload = surface.key;
            renderMode = surface.name;
            surfaceConfig = surface.stubHandler != null ? surface.stubHandler : new StubEventSink();
        }

        // Must come before setContentView, which runs further down, because window features cannot
        // be requested once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (surfaceConfig.keepScreenOn) {
            getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // Runs after the slot lookup so that styling uses the slot's config instead of the default
        // one.
        applyOrientation();

        final Window window = getWindow();
        if (window != null) {
            try {
                // Content draws behind the system bars. The module instead receives the safe area
                // from getSafeAreaInsets, so it can keep its own layout clear of them.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    window.setDecorFitsSystemWindows(false);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    android.view.WindowManager.LayoutParams lp = window.getAttributes();
                    // API 30 and above allow the cutout area on every edge. API 28 and 29 use
                    // short edges only.
                    int modeCutout = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                            ? android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
                            : android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                    lp.layoutInDisplayCutoutMode = modeCutout;
                    window.setAttributes(lp);
                }
            } catch (Exception ignored) {
            }
        }

        final DirichletRuntime runtime = DirichletRuntime.getInstance();
        // A missing slot, module or live runtime instance aborts setup: the surface is detached
        // and the activity finishes before any layout is built.
        if (surfaceId < 0 || instanceId < 0
                || wasmModule == null || !runtime.hasInstance(instanceId)) {
            runtime.detachSurface(surfaceId);
            finish();
            return;
        }

        // Removed again in onDestroy. Until then, registry events reach onRuntimeEvent and close
        // requests reach closeSurface.
        runtime.surfaceRegistry.addListener(surfaceId, this);

        FrameLayout layout = null;
        // A provider contract may supply its own root. If it throws or returns null, a plain
        // FrameLayout is used instead.
        if (adPayload instanceof StubAdContract) {
            try {
                layout = ((StubAdContract) adPayload).createActivityRoot(this);
            } catch (Throwable ignored) {
            }
        }
        if (layout == null) {
            layout = new FrameLayout(this);
        }
        adContainer = layout;
        adContainer.setBackgroundColor(getBackgroundColor());
        setContentView(adContainer);
        // The listener stays inert until resizeEnabled and viewportSettled are both true.
        adContainer.addOnLayoutChangeListener(layoutListener);

        // Only interstitials get a PluginHost. It reports landscape changes as display-mode
        // events, and its presence stops window-focus events from being sent.
        if ("ad_render_interstitial".equals(renderMode)) {
            pageSwitcher = new PluginHost(adContainer, landscape ->
                    runIfWasmReady(() -> notifyDisplayMode(landscape)));
        }

        renderHost = new DirichletViewHost(this, adContainer, runtime, instanceId, surfaceId);
        if ("ad_render_interstitial".equals(renderMode)
                && adPayload instanceof StubAdContract) {
            // Builds the modal controller once and marks every view whose style has modalLayer
            // set, so existing modal layers are registered immediately.
            DirichletViewHost host = renderHost;
            if (host.modalController == null) {
                host.modalController = new ModalController(host.rootView);
                for (int i = 0; i < host.viewStyles.size(); i++) {
                    if (host.viewStyles.valueAt(i).modalLayer) {
                        View view = host.views.get(host.viewStyles.keyAt(i));
                        if (view != null) {
                            host.modalController.setModal(view, true);
                        }
                    }
                }
            }
        }
        runtime.attachSurface(surfaceId, renderHost);
        // From here on, onDestroy may send the destroy event to the module.
        rendered = true;

        if (wasmModule != null) {
            String mode = renderMode != null ? renderMode : "ad_render";
            // Standard modes render through the viewport-settle loop. Any other mode calls the
            // export named by the mode on the next frame, with whatever size the container has
            // then.
            boolean standard = "ad_render".equals(mode)
                    || "ad_render_interstitial".equals(mode);
            Runnable notifyAndBind = () -> notifySurfaceReady(mode);
            if (standard) {
                resizeEnabled = true;
                pendingRender = notifyAndBind;
                scheduleRender("initial");
            } else {
                adContainer.post(notifyAndBind);
            }
        } else {
            finish();
        }
    }

    /**
     * Re-attaches the render host, resumes hosted web views, sends resume event 7 and starts show
     * tracking once per attach cycle. While a fallback is showing, only the show tracking runs.
     */
    @Override
    public final void onResume() {
        super.onResume();
        applyOrientation();
        if (fallbackSession != null) {
            if (adPayload instanceof AdSession && !surfaceAttached) {
                IoniaController.INSTANCE.scheduleShow(((AdSession) adPayload).getRequestId(), ((AdSession) adPayload).getTrackId());
                surfaceAttached = true;
            }
            return;
        }
        DirichletRuntime rt = DirichletRuntime.getInstance();
        // The runtime instance may have been removed while the activity was paused. In that case
        // the activity closes instead of resuming a dead surface.
        if (instanceId >= 0 && !rt.hasInstance(instanceId)) {
            finish();
            return;
        }
        if (renderHost != null) {
            // Reattached on every resume, not only the first, so the runtime points at this host
            // again after any detach.
            rt.attachSurface(surfaceId, renderHost);
            DirichletViewHost host = renderHost;
            for (int i = 0; i < host.views.size(); i++) {
                View view = host.views.valueAt(i);
                if (view instanceof CreativeHostView) {
                    ((CreativeHostView) view).resumeWebView();
                }
            }
        }
        if (!coreTerminated && wasmModule != null
                && wasmModule.hasExport("wasm_dispatch_envelope")) {
            // Event 7 carries the instance and surface ids. onPause sends 6 and onDestroy sends 8
            // with the same payload.
            rt.dispatchEvent(7, new int[]{instanceId, surfaceId}, null);
        }
        if (adPayload instanceof AdSession && !surfaceAttached) {
            IoniaController.INSTANCE.scheduleShow(((AdSession) adPayload).getRequestId(), ((AdSession) adPayload).getTrackId());
            surfaceAttached = true;
        }
    }

    /**
     * May be called from a non-UI thread. It hops to the UI thread and skips finish if the
     * activity is already finishing or destroyed.
     */
    @Override
    public final void closeSurface() {
        runOnUiThread(() -> {
            if (!isInactive()) {
                finish();
            }
        });
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Close tracking runs before the fallback check, so it happens whether or not a fallback
        // is showing.
        if (surfaceAttached && adPayload instanceof AdSession) {
            IoniaController.INSTANCE.scheduleClose(((AdSession) adPayload).getRequestId(), ((AdSession) adPayload).getTrackId());
            surfaceAttached = false;
        }
        if (fallbackSession != null) return;
        if (renderHost != null) {
            for (int i = 0; i < renderHost.views.size(); i++) {
                View view = renderHost.views.valueAt(i);
                if (view instanceof CreativeHostView) {
                    ((CreativeHostView) view).pauseWebView();
                }
            }
        }
        DirichletRuntime rt = DirichletRuntime.getInstance();
        // Pause event 6 is sent only while the instance exists and the core has not terminated.
        if (rt.hasInstance(instanceId) && !coreTerminated
                && wasmModule != null && wasmModule.hasExport("wasm_dispatch_envelope")) {
            rt.dispatchEvent(6, new int[]{instanceId, surfaceId}, null);
        }
    }

    @Override
    public final void onDestroy() {
        // Teardown order matters. Listeners and callbacks are detached first, the pending settle
        // loop is cancelled through the serial, the module is told about destruction, and only
        // then are the host and surface released.
        if (pageSwitcher != null) {
            pageSwitcher.dispose();
            pageSwitcher = null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && backCallback != null) {
            BackCallbackBinder.unbind(this, backCallback);
            backCallback = null;
        }
        // Removes the listener registration and the posted bind task, not the view host itself.
        // The host is destroyed further down.
        releaseRenderHost();
        if (interactiveView != null) {
            interactiveView.clearPending();
            interactiveView.attachedListener = null;
            interactiveView = null;
        }
        if (fallbackSession != null) {
            // The fallback session gets a final check scheduled before its reference is dropped.
            fallbackSession.scheduleCheck();
            fallbackSession = null;
        }
        super.onDestroy();
        if (surfaceAttached && adPayload instanceof AdSession) {
            IoniaController.INSTANCE.scheduleClose(((AdSession) adPayload).getRequestId(), ((AdSession) adPayload).getTrackId());
            surfaceAttached = false;
        }
        // Bumping the serial makes any queued checkViewportSettled sample return without acting.
        layoutSerial++;
        viewportSettling = false;
        if (adContainer != null) {
            adContainer.removeCallbacks(resizeTask);
            adContainer.removeOnLayoutChangeListener(layoutListener);
        }

        DirichletRuntime runtime = DirichletRuntime.getInstance();
        final boolean instAlive = runtime.hasInstance(instanceId);
        // Destroy event 8 is sent only if onCreate got as far as rendering and the module is still
        // reachable. Otherwise a provider contract is told the runtime is unavailable.
        boolean symbolCallable = rendered && !coreTerminated && instAlive
                && wasmModule != null && wasmModule.hasExport("wasm_dispatch_envelope");
        if (symbolCallable) {
            runtime.dispatchEvent(8, new int[]{instanceId, surfaceId}, null);
        } else if (adPayload instanceof StubAdContract) {
            ((StubAdContract) adPayload).onRuntimeUnavailable();
        }

        DirichletViewHost host = renderHost;
        if (host != null) {
            // The surface is released from the runtime before the host destroys its views.
            runtime.releaseSurface(surfaceId, host);
            host.destroy();
            renderHost = null;
        }

        runtime.surfaceRegistry.removeListener(surfaceId, this);
        runtime.detachSurface(surfaceId);
        IoniaController ionia = IoniaController.INSTANCE;
        // Under the controller's lock, a pending report key triggers an immediate report with zero
        // delay.
        synchronized (ionia.lock) {
            if (!TextUtils.isEmpty(ionia.pendingReportKey)) {
                ionia.scheduleReport(0L);
            }
        }

        // Clearing these makes late posted callbacks such as scheduleRender and bindProviderView
        // find a null container or payload and return.
        adContainer = null;
        wasmModule = null;
        adPayload = null;
        pendingRender = null;
        fallbackBytes = null;
    }

    // ------------------------------------------------------------------
    // Back press
    // ------------------------------------------------------------------

    public final void registerBackCallback() {
        // Only API 33 and above use the callback. Older versions go through onBackPressed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return;
        if (backCallback == null) {
            backCallback = BackCallbackBinder.bind(this, this::dismissFallback);
        }
    }

    @Override
    public final void onBackPressed() {
        // Back only polls the fallback session. super.onBackPressed is never called, so without a
        // fallback the press is consumed and the activity stays open.
        FallbackPresentationSession session = fallbackSession;
        if (session != null) session.schedulePoll();
    }

    public final void dismissFallback() {
        FallbackPresentationSession session = fallbackSession;
        if (session != null) session.schedulePoll();
    }

    // ------------------------------------------------------------------
    // Render layout / style
    // ------------------------------------------------------------------

    public int getBackgroundColor() {
        return surfaceConfig.backgroundColor;
    }

    public boolean isTranslucentLandscape() {
        return this instanceof LandscapeTranslucentActivity;
    }

    /**
     * Applies system bar and window styles picked by the fullscreen and immersive flags. It is
     * re-run on resume, on focus gain and on configuration changes.
     */
    public final void applyOrientation() {
        if (surfaceConfig.fullscreen && surfaceConfig.immersive) {
            if (isTranslucentLandscape()) {
                WindowStyler.applyLandscapeBarStyle(this, surfaceConfig.statusStyle);
            } else {
                WindowStyler.applyBarStyle(this, surfaceConfig.statusStyle);
            }
        } else if (surfaceConfig.fullscreen) {
            WindowStyler.applyWindowStyle(this, surfaceConfig.statusStyle);
            if (!surfaceConfig.immersive) {
                WindowStyler.applyWindowStyle(this, surfaceConfig.windowStyle);
            }
        } else if (surfaceConfig.immersive) {
            WindowStyler.hideSystemBars(this);
            WindowStyler.applyBarStyle(this, surfaceConfig.navStyle);
        } else {
            WindowStyler.applyBarStyle(this, surfaceConfig.navStyle);
            WindowStyler.applyWindowStyle(this, surfaceConfig.windowStyle);
        }
    }

    /**
     * The registry may call this from any thread. dispatchRuntimeEvent moves the handling onto the
     * UI thread.
     */
    @Override
    public final void onRuntimeEvent(String event, String detail) {
        dispatchRuntimeEvent(event, detail);
    }

    @Override
    public final boolean isInactive() {
        return isFinishing() || isDestroyed();
    }

    /**
     * Replaces the runtime-rendered surface with a fallback presentation. It runs at most once,
     * never after a terminal report, and never while the activity is finishing.
     */
    public final void startFallback(final String faultKind, final String faultDetail) {
        // All view and state changes below must happen on the main thread, so calls from other
        // threads are re-posted there.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(() -> startFallback(faultKind, faultDetail));
            return;
        }
        if (fallbackActive || terminalReported || isInactive()) return;
        coreTerminated = true;
        // After presentation, no fallback replaces the content. The failure is reported as
        // terminal outcome 2 with reason 0.
        if (presented) {
            reportTerminal(2, 0, faultKind,
                    "Core failed after presentation commit");
            return;
        }
        final ModuleSlot surface = DirichletRuntime.getInstance().surfaceRegistry
                .findOpenSlot(surfaceId);
        // Without stored slot bytes there is nothing to replay, so the fault becomes a terminal
        // report instead.
        final byte[] bytes = surface != null ? surface.copyData() : null;
        if (bytes == null || bytes.length == 0 || adContainer == null) {
            reportTerminal(2, 0, faultKind,
                    faultDetail);
            return;
        }
        fallbackActive = true;
        fallbackBytes = bytes;
        if (!terminalReported) {
            DirichletRuntime.getInstance().surfaceRegistry.dispatchRuntimeEvent(surfaceId,
                    "onFallbackTakeoverStarted", "{}");
        }

        final DirichletRuntime runtime = DirichletRuntime.getInstance();
        DirichletViewHost host = renderHost;
        // The runtime host is released and destroyed, and the container emptied, so the overlay
        // renderer owns the container alone.
        if (host != null) {
            releaseRenderHost();
            runtime.releaseSurface(surfaceId, host);
            host.destroy();
            renderHost = null;
        }
        adContainer.removeAllViews();
        try {
            // Completion of the session flows into reportFallbackTerminal with the original fault
            // kind and detail.
            fallbackSession = new FallbackPresentationSession(
                    instanceId, surfaceId,
                    new FallbackOverlayRenderer(adContainer),
                    finished -> reportFallbackTerminal(faultKind, faultDetail, finished),
                    new FallbackConfig(),
                    MainThreadDispatchers.mainThreadExecutor(),
                    MainThreadDispatchers.mainThreadScheduler());
            fallbackSession.postNativeBytes(bytes);
        } catch (Throwable t) {
            // A failure while building or feeding the session is reported as terminal, with the
            // exception's class name as the detail.
            reportTerminal(2, 0, faultKind,
                    t.getClass().getSimpleName());
        }
    }

    // ------------------------------------------------------------------
    // Runtime event dispatch
    // ------------------------------------------------------------------

    public final void dispatchRuntimeEvent(final String event, final String detail) {
        // Events that arrive after the runtime instance is gone are dropped before reaching the UI
        // thread.
        if (!DirichletRuntime.getInstance().hasInstance(instanceId)) return;
        runOnUiThread(() -> handleRuntimeEvent(event, detail));
    }

    /**
     * Maps runtime event names to activity actions. Presentation events set presented, a core
     * fatal starts the fallback, errors and close events finish, and provider readiness binds
     * media. Unknown names are ignored.
     */
    public final void handleRuntimeEvent(String event, String detail) {
        switch (event) {
            case "onCorePresentationCommitted":
            case "onAdShow":
                presented = true;
                break;
            case "onCoreRuntimeFatal":
                startFallback("wasm_trap", detail);
                return;
            case "onError":
                // An error closes the activity only when no fallback is showing. A running
                // fallback keeps the screen until it reports its own terminal.
                if (!fallbackActive) finish();
                return;
            case "onAdClose":
            case "onFallbackTerminal":
                finish();
                return;
            case "onProviderSurfaceReady":
            case "onProviderInterstitialSurfaceReady":
                attachProviderMedia();
                return;
            case "open_internal_webview":
                // The event detail is passed through unchanged as the web view request. The theme
                // falls back to 0 without a config.
                InternalWebViewLauncher.openWebView(this, detail,
                        surfaceConfig != null ? surfaceConfig.webViewTheme : 0,
                        instanceId, surfaceId);
                return;
            default:
                break;
        }
    }

    /**
     * Removes every slot in the surface's group, with the removal flag set to true. Negative ids
     * do nothing. The member count is read once before the loop.
     */
    public static void releaseSurfaceSlots(int surfaceId) {
        if (surfaceId >= 0) {
            ArrayList slots = DirichletRuntime.getInstance().surfaceRegistry.getGroupMembers(surfaceId);
            int size = slots.size();
            int i = 0;
            while (i < size) {
                Object slot = slots.get(i);
                i++;
                DirichletRuntime.getInstance().surfaceRegistry.removeSlot(((ModuleSlot) slot).id, true);
            }
        }
    }

    // ------------------------------------------------------------------
    // Provider media
    // ------------------------------------------------------------------

    public final void attachProviderMedia() {
        if (mediaAttached || !(adPayload instanceof StubAdContract)) return;
        StubAdContract contract = (StubAdContract) adPayload;
        DirichletViewHost host = renderHost;
        if (host == null || adContainer == null) {
            contract.onRenderError("Provider renderer is unavailable");
            return;
        }
        boolean interstitialMedia = "interstitial".equals(contract.getAdFormat());
        View visual = null;
        // Interstitials use the first view found under the provider media key, then the image key.
        if (interstitialMedia) {
            for (String key : new String[]{"interstitial.media.provider", "interstitial.media.image"}) {
                visual = host.findViewByDebugKey(key);
                if (visual != null) break;
            }
        } else {
            // Other formats take the first visible media slot, or the first slot when none is
            // visible. The slots are copied into an unmodifiable list first.
            MediaSlotSet slots = host.mediaSlots;
            visual = pickVisibleView(slots.slots.isEmpty() ? Collections.EMPTY_LIST
                    : Collections.unmodifiableList(new ArrayList<>(slots.slots)));
        }
        ViewParent maybeParent = visual != null ? visual.getParent() : null;
        // The media container is the chosen view itself if it is a ViewGroup, otherwise its
        // parent.
        ViewGroup mediaContainer = visual instanceof ViewGroup ? (ViewGroup) visual :
                maybeParent instanceof ViewGroup ? (ViewGroup) maybeParent : null;
        if (mediaContainer == null) {
            // A non-interstitial with an H5 browse web view has no media slot to fill. It is
            // marked attached without binding, so no error is reported.
            if (!interstitialMedia
                    && host.findViewByDebugKey("reward.h5_browse.webview") != null) {
                mediaAttached = true;
                return;
            }
            contract.onRenderError("Provider media slot is unavailable");
            return;
        }
        ViewHitTester siteStore = host.actionSlots;
        // A touch-capture media view hit-tests each touch against the action slots, relative to
        // the ad container.
        if (visual instanceof TouchCaptureView) {
            interactiveView = (TouchCaptureView) visual;
            final FrameLayout container = adContainer;
            final View target = visual;
            interactiveView.attachedListener = ev -> siteStore.hitTest(container, target, ev.getX(), ev.getY());
            interactiveView.attach();
        }
        ActionViewGroups slot = siteStore.classifyActionViews(adContainer);
        // The dismiss view is the first visible entry among the other-views group, or its first
        // entry when none is visible.
        View dismiss = pickVisibleView(slot.otherViews);
        for (View view : (List<View>) slot.allViews()) {
            // Interaction is disabled on every classified view before the views are handed to the
            // provider.
            ViewInteractionDisabler.disableInteraction(view);
        }
        try {
            // Only a successful attach records the bound slot and starts listening for action-slot
            // changes. A throw reports the exception message, or its class name when the message
            // is null.
            contract.attachProviderView(this, adContainer, mediaContainer, dismiss, slot, host.attributionSlots);
            boundSlot = slot;
            mediaAttached = true;
            attachViewportListener(siteStore);
        } catch (Throwable throwable) {
            contract.onRenderError(throwable.getMessage() != null ? throwable.getMessage() : throwable.getClass().getSimpleName());
        }
    }

    /**
     * Drops any earlier registration first, so this activity has at most one listener on an
     * action-slot store at a time.
     */
    public final void attachViewportListener(ViewHitTester s) {
        releaseRenderHost();
        if (s == null) return;
        listenerHub = s;
        activeListener = this::scheduleViewRefresh;
        if (!s.listeners.contains(activeListener)) {
            s.listeners.add(activeListener);
        }
    }

    /**
     * Cancels a queued bind, clears the pending flag and unregisters the action-slot listener.
     * Calling it twice is harmless because each reference is nulled.
     */
    public final void releaseRenderHost() {
        if (adContainer != null) adContainer.removeCallbacks(layoutTask);
        resizePending = false;
        ViewHitTester store = listenerHub;
        PluginTouchListener listener = activeListener;
        if (store != null && listener != null) store.listeners.remove(listener);
        listenerHub = null;
        activeListener = null;
        boundSlot = null;
    }

    /**
     * Called on action-slot changes. It re-arms touch capture, then queues at most one
     * bindProviderView until that run starts.
     */
    public final void scheduleViewRefresh(List bindings) {
        if (interactiveView != null) interactiveView.attach();
        if (!mediaAttached || resizePending || !(adPayload instanceof StubAdContract) || adContainer == null) return;
        resizePending = true;
        adContainer.post(layoutTask);
    }

    public final void bindProviderView() {
        // Cleared first, so a change notified during this run can queue another bind.
        resizePending = false;
        final ViewHitTester s = listenerHub;
        if (!mediaAttached || s == null || !(adPayload instanceof StubAdContract) || isInactive()) return;
        StubAdContract contract = (StubAdContract) adPayload;
        if ("interstitial".equals(contract.getAdFormat())) {
            String[] keys = {"interstitial.media.provider", "interstitial.media.image"};
            for (String k : keys) {
                if (renderHost.findViewByDebugKey(k) != null) break;
            }
        } else {
            MediaSlotSet slots = renderHost.mediaSlots;
            pickVisibleView(slots.slots.isEmpty() ? Collections.EMPTY_LIST
                    : Collections.unmodifiableList(new ArrayList<>(slots.slots)));
        }
        // An unchanged classification compared with the last accepted one needs no rebinding.
        final ActionViewGroups slot = renderHost.actionSlots.classifyActionViews(adContainer);
        if (slot.isSameAs(boundSlot)) return;

        for (View view : (List<View>) slot.allViews()) {
            ViewInteractionDisabler.disableInteraction(view);
        }

        try {
            // boundSlot moves only when the provider accepts the new set. A rejected set is
            // offered again on the next change, and exceptions are swallowed.
            boolean boundOk = contract.updateInteractionViews(slot);
            if (boundOk) boundSlot = slot;
            slot.allViews().size();
        } catch (Throwable ignored) {
        }
    }

    // ------------------------------------------------------------------
    // Host callbacks forwarded to the runtime
    // ------------------------------------------------------------------

    public final void runIfWasmReady(final Runnable callback) {
        // Gate for every forwarded host callback. It requires a live core, a module exporting the
        // dispatch envelope, and a live runtime instance.
        if (coreTerminated) return;
        if (wasmModule == null || !wasmModule.hasExport("wasm_dispatch_envelope")
                || !DirichletRuntime.getInstance().hasInstance(instanceId)) return;
        callback.run();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded as event 9 with the request and result codes plus a summary of the result
        // intent.
        runIfWasmReady(() -> notifyActivityResult(requestCode, resultCode, data));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        runIfWasmReady(() -> notifyPermissionResult(requestCode, permissions, grantResults));
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        runIfWasmReady(() -> notifyIntentNew(intent));
    }

    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // The trim level is passed through unchanged as the memory-pressure value.
        runIfWasmReady(() -> DirichletRuntime.getInstance().onMemoryPressure(level));
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        // 80 matches ComponentCallbacks2.TRIM_MEMORY_COMPLETE, so low memory is reported at the
        // highest trim level.
        runIfWasmReady(() -> DirichletRuntime.getInstance().onMemoryPressure(80));
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch is recorded while show tracking is active, before normal dispatch.
        if (surfaceAttached && adPayload instanceof AdSession) {
            IoniaController.INSTANCE.recordTouch(((AdSession) adPayload).getRequestId(), ((AdSession) adPayload).getTrackId(), ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Styling is reapplied on focus gain because it is re-run on every focus return.
        if (hasFocus) {
            applyOrientation();
        }
        // 存在 PluginHost 时由其回调上报显示模式，不再投递窗口焦点
        if (pageSwitcher != null) return;
        runIfWasmReady(() -> notifyWindowFocus(hasFocus));
    }

    /**
     * Shares event 12 with window focus. The third value is 2 for portrait and 3 for landscape,
     * while focus uses 0 and 1, so the runtime can tell them apart by value.
     */
    public final void notifyDisplayMode(boolean landscape) {
        DirichletRuntime.getInstance().dispatchEvent(12,
                new int[]{instanceId, surfaceId, landscape ? 3 : 2}, null);
    }

    public final void notifyWindowFocus(boolean focused) {
        DirichletRuntime.getInstance().dispatchEvent(12,
                new int[]{instanceId, surfaceId, focused ? 1 : 0}, null);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyOrientation();
        // A null configuration is reported as orientation 0 and a 0x0 dp screen.
        final int orientation = newConfig != null ? newConfig.orientation : 0;
        final int sw = newConfig != null ? newConfig.screenWidthDp : 0;
        final int sh = newConfig != null ? newConfig.screenHeightDp : 0;
        runIfWasmReady(() -> notifyStateChange(orientation, sw, sh));
        // Uses the same 64 ms debounce as layout changes. scheduleRender then skips the render if
        // the geometry did not actually change.
        if (adContainer != null && resizeEnabled) {
            adContainer.removeCallbacks(resizeTask);
            adContainer.postDelayed(resizeTask, 64L);
        }
    }

    // ------------------------------------------------------------------
    // viewport settling
    // ------------------------------------------------------------------

    public final boolean isViewportAccepted(int width, int height) {
        if (width <= 0 || height <= 0) return false;
        String orientation = null;
        if (surfaceConfig != null) {
            orientation = surfaceConfig.orientationHint;
        }
        boolean acceptsLandscape = !TextUtils.isEmpty(orientation)
                ? orientation.toUpperCase(Locale.US).contains("LANDSCAPE")
                : this instanceof LandscapeActivity || this instanceof LandscapeTranslucentActivity;
        if (acceptsLandscape) {
            return width > height;
        }
        orientation = null;
        if (surfaceConfig != null) {
            orientation = surfaceConfig.orientationHint;
        }
        boolean acceptsPortrait = !TextUtils.isEmpty(orientation)
                ? orientation.toUpperCase(Locale.US).contains("PORTRAIT")
                : this instanceof PortraitActivity || this instanceof PortraitTranslucentActivity;
        // Portrait accepts square sizes because it tests height >= width. A hint naming neither
        // orientation skips both class checks and accepts any positive size.
        if (acceptsPortrait) {
            return height >= width;
        }
        return true;
    }

    /**
     * Compares insets in the order top, right, bottom, left, allowing 0.5 dp per side. Example: a
     * top of 24.0 against 24.4 matches, against 24.6 it does not. The same array, or two nulls,
     * always match.
     */
    public static boolean sameInsets(float[] a, float[] b) {
        if (a == b) return true;
        if (b == null || a.length < 4 || b.length < 4) return false;
        for (int i = 0; i < 4; i++) {
            if (Math.abs(a[i] - b[i]) > 0.5f) return false;
        }
        return true;
    }

    // 安全区（dp）：top, right, bottom, left；取窗口度量与根视图 insets 的较大值
    public final float[] getSafeAreaInsets() {
        float density = getResources().getDisplayMetrics().density;
        float top = 0.0F;
        float right = 0.0F;
        float bottom = 0.0F;
        float left = 0.0F;
        try {
            // API 30 and above first read the window-metrics insets, clamped at zero, as a
            // baseline.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowInsets windowInsets = getWindowManager().getCurrentWindowMetrics().getWindowInsets();
                float[] insets = computeSafeInsets(windowInsets, density,
                        surfaceConfig.fullscreen, surfaceConfig.immersive);
                top = Math.max(0.0F, insets[0]);
                right = Math.max(0.0F, insets[1]);
                bottom = Math.max(0.0F, insets[2]);
                left = Math.max(0.0F, insets[3]);
            }
            // Root insets are null until the decor view is attached. In that case only the metrics
            // values, or zeros, are used.
            WindowInsets rootInsets = getWindow().getDecorView().getRootWindowInsets();
            if (rootInsets != null) {
                float[] insets = computeSafeInsets(rootInsets, density,
                        surfaceConfig.fullscreen, surfaceConfig.immersive);
                top = Math.max(top, insets[0]);
                right = Math.max(right, insets[1]);
                bottom = Math.max(bottom, insets[2]);
                left = Math.max(left, insets[3]);
            }
        } catch (Exception ignored) {
        }
        return new float[]{top, right, bottom, left};
    }

    /**
     * Converts window insets to dp in the order top, right, bottom, left. Fullscreen drops the
     * status bar from the top, and immersive drops the navigation bars from the other sides.
     * Example: a 132 px status bar at density 2.75 gives a top of 48 dp.
     */
    public static float[] computeSafeInsets(WindowInsets insets, float density,
                                            boolean fullscreen, boolean immersive) {
        float top = 0.0F;
        if (insets == null) {
            return new float[]{0.0F, 0.0F, 0.0F, 0.0F};
        }
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= Build.VERSION_CODES.R) {
            // Cutout and caption bar always count. Status bars are added unless fullscreen, and
            // navigation bars unless immersive.
            int types = WindowInsets.Type.displayCutout() | WindowInsets.Type.captionBar();
            if (!fullscreen) {
                types |= WindowInsets.Type.statusBars();
            }
            Insets typed = insets.getInsets(!immersive ? types | WindowInsets.Type.navigationBars() : types);
            return new float[]{typed.top / density, typed.right / density,
                    typed.bottom / density, typed.left / density};
        }
        DisplayCutout cutout;
        float right;
        float bottom;
        float left;
        // Before API 30, cutout safe insets are used where available. Before API 28, every side
        // starts at zero.
        if (sdk >= Build.VERSION_CODES.P && (cutout = insets.getDisplayCutout()) != null) {
            top = cutout.getSafeInsetTop() / density;
            right = cutout.getSafeInsetRight() / density;
            bottom = cutout.getSafeInsetBottom() / density;
            left = cutout.getSafeInsetLeft() / density;
        } else {
            left = 0.0F;
            right = 0.0F;
            bottom = 0.0F;
        }
        // The legacy system-window insets raise each side to at least the bar size, under the same
        // fullscreen and immersive rules.
        if (!fullscreen) {
            top = Math.max(top, insets.getSystemWindowInsetTop() / density);
        }
        if (!immersive) {
            right = Math.max(right, insets.getSystemWindowInsetRight() / density);
            bottom = Math.max(bottom, insets.getSystemWindowInsetBottom() / density);
            left = Math.max(left, insets.getSystemWindowInsetLeft() / density);
        }
        return new float[]{top, right, bottom, left};
    }

    /**
     * Entry point for initial and repeated renders. Once settled, it ignores sizes the orientation
     * rules reject and changes within tolerance, and it never starts a second settle loop.
     */
    public final void scheduleRender(String reason) {
        if (adContainer == null || pendingRender == null || isInactive()) return;
        if (viewportSettled) {
            int w = adContainer.getWidth(), h = adContainer.getHeight();
            if (!isViewportAccepted(w, h)) return;
            float[] safe = getSafeAreaInsets();
            if (Math.abs(w - viewportWidth) < 2 && Math.abs(h - viewportHeight) < 2
                    && sameInsets(safe, viewportInsets)) return;
        }
        if (viewportSettling) return;
        waitForViewport(pendingRender, reason);
    }

    /**
     * Starts a sampling loop whose state lives in one-element arrays, because the lambdas need
     * effectively final holders they can update. sample[0] holds the runnable so it can repost
     * itself.
     */
    public final void waitForViewport(Runnable onSettled, final String reason) {
        if (adContainer == null || onSettled == null) return;
        viewportSettling = true;
        final int serial = ++layoutSerial;
        final int[] lastWidth = {-1};
        final int[] lastHeight = {-1};
        final float[][] lastInsets = {null};
        final int[] stable = {0};
        final int[] attempts = {0};
        Runnable[] sample = new Runnable[1];
        sample[0] = () -> checkViewportSettled(serial, lastWidth, lastHeight,
                lastInsets, stable, reason, onSettled, attempts, sample);
        // The first sample is queued through the decor view and then the container, so it runs
        // after work already queued on the main thread.
        getWindow().getDecorView().post(() -> {
            if (adContainer == null) {
                viewportSettling = false;
                return;
            }
            adContainer.post(sample[0]);
        });
    }

    /**
     * One sample of the settle loop. Two consecutive accepted samples with equal size and matching
     * insets settle the viewport and run the render. Otherwise it re-samples every 16 ms, up to
     * 120 times (about 2 s).
     */
    public final void checkViewportSettled(int serial, int[] lastWidth, int[] lastHeight,
                                           float[][] lastInsets, int[] stable,
                                           String reason, Runnable onSettled,
                                           int[] attempts, Runnable[] sample) {
        // A superseded loop stops silently and leaves viewportSettling to the newer loop or to
        // onDestroy.
        if (serial != layoutSerial) return;
        if (isInactive() || !DirichletRuntime.getInstance().hasInstance(instanceId)) {
            viewportSettling = false;
            return;
        }
        if (adContainer == null) {
            viewportSettling = false;
            return;
        }
        int width = adContainer.getWidth();
        int height = adContainer.getHeight();
        float[] safeInsets = getSafeAreaInsets();
        boolean acceptedSize = isViewportAccepted(width, height);
        boolean stableGeometry = acceptedSize
                && width == lastWidth[0]
                && height == lastHeight[0]
                && sameInsets(safeInsets, lastInsets[0]);
        // Example: 0x0 is rejected and stable becomes 0. Then 1080x2340 is accepted and stable
        // becomes 1. The same size and insets again make stable 2, which settles and renders.
        if (stableGeometry) {
            stable[0]++;
        } else if (acceptedSize) {
            stable[0] = 1;
            lastWidth[0] = width;
            lastHeight[0] = height;
            lastInsets[0] = safeInsets;
        } else {
            stable[0] = 0;
            lastWidth[0] = width;
            lastHeight[0] = height;
            lastInsets[0] = safeInsets;
        }
        // The settled geometry becomes the baseline that later resize checks compare against.
        if (acceptedSize && stable[0] >= 2) {
            viewportSettling = false;
            viewportSettled = true;
            viewportWidth = width;
            viewportHeight = height;
            viewportInsets = safeInsets;
            onSettled.run();
            return;
        }
        // The post-increment allows 120 reposts after the first sample, 121 samples in all.
        if (attempts[0]++ < 120) {
            adContainer.postDelayed(sample[0], 16L);
        } else {
            viewportSettling = false;
            String message = "surface viewport did not settle"
                    + " for " + reason
                    + ", surfaceId=" + surfaceId + ", instanceId=" + instanceId
                    + ", viewport=" + width + "x" + height
                    + ", surfaceKind=" + (surfaceConfig != null ? surfaceConfig.orientationHint : null);
            // A timeout before the first settle starts the fallback. A timeout during a later
            // resize keeps the previous render and reports nothing.
            if (!viewportSettled) {
                startFallback("viewport_unavailable", message);
            }
        }
    }

    // ------------------------------------------------------------------
    // Fallback terminal
    // ------------------------------------------------------------------

    public final void reportFallbackTerminal(String faultKind, String faultDetail, FinishedEvent event) {
        byte[] canonical = fallbackBytes;
        int reason = EffectTypeMapper.map(event.effectType);
        int status = FallbackTerminalSettlement.resolveOutcome(reason, canonical);
        reportTerminal(status, reason, faultKind, faultDetail);
    }

    /**
     * Reports the first terminal outcome as JSON through the registry. If nothing accepts the
     * event, or building it throws, the activity finishes directly. Otherwise closing is left to
     * the onFallbackTerminal handling.
     */
    public final void reportTerminal(int status, int reason, String faultKind, String faultDetail) {
        if (terminalReported) return;
        terminalReported = true;
        try {
            JSONObject result = new JSONObject();
            result.put("outcome", status);
            result.put("terminal_reason", reason);
            // Null fault values become empty strings, so the JSON always has all four keys.
            result.put("fault_kind", faultKind == null ? "" : faultKind);
            result.put("detail", faultDetail == null ? "" : faultDetail);
            if (!DirichletRuntime.getInstance().surfaceRegistry.dispatchRuntimeEvent(
                    surfaceId, "onFallbackTerminal", result.toString())) {
                finish();
            }
        } catch (Throwable t) {
            finish();
        }
    }

    // ------------------------------------------------------------------
    // Helpers
    // ------------------------------------------------------------------

    public static View pickVisibleView(List candidates) {
        if (candidates == null || candidates.isEmpty()) return null;
        for (View candidate : (List<View>) candidates) {
            if (candidate != null && candidate.getVisibility() == View.VISIBLE) return candidate;
        }
        return (View) candidates.get(0);
    }

    // ------------------------------------------------------------------
    // Runtime notification helpers
    // ------------------------------------------------------------------

    public final void notifySurfaceReady(String mode) {
        if (isFinishing() || isDestroyed()
                || !DirichletRuntime.getInstance().hasInstance(instanceId)) {
            finish();
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        int physicalWidth = adContainer != null ? adContainer.getWidth() : 0;
        int physicalHeight = adContainer != null ? adContainer.getHeight() : 0;
        if (physicalWidth <= 0 || physicalHeight <= 0) {
            // API 30 and above use the current window bounds. Older versions use the real display
            // metrics, which also supply the density.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Rect bounds = getWindowManager().getCurrentWindowMetrics().getBounds();
                physicalWidth = bounds.width();
                physicalHeight = bounds.height();
            } else {
                DisplayMetrics metrics = new DisplayMetrics();
                //noinspection deprecation
                getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
                density = metrics.density;
                physicalWidth = metrics.widthPixels;
                physicalHeight = metrics.heightPixels;
            }
        }
        // Pixels are converted to dp. Example: 1080 px at density 2.75 is about 392.7 dp.
        float viewportWidthDp = physicalWidth / density;
        float viewportHeightDp = physicalHeight / density;
        float[] safeAreaInsets = getSafeAreaInsets();
        // Both standard modes also pass the four safe-area insets. Any other mode calls the export
        // named exactly by the mode, with only the ids and viewport size.
        if ("ad_render".equals(mode)) {
            wasmModule.invoke("ad_render_surface_with_safe_area",
                    Integer.valueOf(instanceId), Integer.valueOf(surfaceId),
                    Float.valueOf(viewportWidthDp), Float.valueOf(viewportHeightDp),
                    Float.valueOf(safeAreaInsets[0]), Float.valueOf(safeAreaInsets[1]),
                    Float.valueOf(safeAreaInsets[2]), Float.valueOf(safeAreaInsets[3]));
        } else if ("ad_render_interstitial".equals(mode)) {
            wasmModule.invoke("ad_render_interstitial_with_safe_area",
                    Integer.valueOf(instanceId), Integer.valueOf(surfaceId),
                    Float.valueOf(viewportWidthDp), Float.valueOf(viewportHeightDp),
                    Float.valueOf(safeAreaInsets[0]), Float.valueOf(safeAreaInsets[1]),
                    Float.valueOf(safeAreaInsets[2]), Float.valueOf(safeAreaInsets[3]));
        } else {
            wasmModule.invoke(mode,
                    Integer.valueOf(instanceId), Integer.valueOf(surfaceId),
                    Float.valueOf(viewportWidthDp), Float.valueOf(viewportHeightDp));
        }
    }

    public static void notifyActivityResult(int requestCode, int resultCode, Intent data) {
        DirichletRuntime.getInstance().dispatchEvent(9,
                new int[]{requestCode, resultCode}, intentToJson(data));
    }

    /**
     * Builds one JSON entry per permission and sends it as event 11 with the request code. A
     * missing grant entry becomes -1, and granted is true only for 0 (PERMISSION_GRANTED).
     * Example: CAMERA with no grants gives grantResult -1 and granted false.
     */
    public static void notifyPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        DirichletRuntime runtime = DirichletRuntime.getInstance();
        JSONObject r = new JSONObject();
        JSONArray ps = new JSONArray();
        int count = permissions != null ? permissions.length : 0;
        for (int i = 0; i < count; i++) {
            JSONObject p = new JSONObject();
            int grant = grantResults != null && i < grantResults.length ? grantResults[i] : -1;
            try {
                p.put("permission", permissions[i]);
                p.put("grantResult", grant);
                p.put("granted", grant == 0);
                ps.put(p);
            } catch (Throwable ignored) {
            }
        }
        try {
            r.put("permissions", ps);
        } catch (Throwable ignored) {
        }
        runtime.dispatchEvent(11,
                new int[]{requestCode}, r.toString());
    }

    /**
     * Event 10 carries no integer arguments, only the intent summary.
     */
    public static void notifyIntentNew(Intent intent) {
        DirichletRuntime.getInstance().dispatchEvent(10,
                null, intentToJson(intent));
    }

    /**
     * Event 13 carries the orientation and the screen size in dp as reported by the configuration.
     */
    public static void notifyStateChange(int orientation, int screenWidthDp, int screenHeightDp) {
        DirichletRuntime runtime = DirichletRuntime.getInstance();
        runtime.dispatchEvent(13,
                new int[]{orientation, screenWidthDp, screenHeightDp}, null);
    }

    /**
     * Summarizes an intent as JSON with only its action, type, package, data URI and a hasExtras
     * flag. Extra values are never included, and a null intent gives an empty object.
     */
    public static String intentToJson(Intent intent) {
        JSONObject r = new JSONObject();
        if (intent == null) return r.toString();
        try {
            String action = intent.getAction();
            if (action != null) r.put("action", action);
            String type = intent.getType();
            if (type != null) r.put("type", type);
            String pkg = intent.getPackage();
            if (pkg != null) r.put("package", pkg);
            if (intent.getData() != null) {
                String data = intent.getData().toString();
                if (data != null) r.put("data", data);
            }
            if (intent.getExtras() != null) r.put("hasExtras", true);
        } catch (Throwable ignored) {
        }
        return r.toString();
    }

    /**
     * Builds an internal web view request from runtime JSON. Each field is read under its
     * snake_case key first, then its camelCase key. A missing or empty url returns null.
     */
    public static InternalWebViewFragment parseDownloadRequest(
            JSONObject info, int creativeId, int instanceId, int surfaceId) {
        String url = info.optString("url", "");
        if (TextUtils.isEmpty(url)) return null;
        String requestId = info.optString("request_id", info.optString("requestId", ""));
        String trackId = info.optString("track_id", info.optString("trackId", ""));
        // The int id is read only from sessionId. Instance and surface ids default to this
        // activity's values.
        int intId = info.optInt("sessionId", -1);
        int iid = info.optInt("instanceId", instanceId);
        int sid = info.optInt("surfaceId", surfaceId);
        JSONObject dl = info.optJSONObject("android_download");
        // Download fields come from a nested android_download object when present, otherwise from
        // the top-level object.
        if (dl == null) dl = info;
        String pkg = dl.optString("package_name", dl.optString("packageName", ""));
        String appName = dl.optString("app_name", dl.optString("appName", ""));
        String md5 = dl.optString("apk_md5", dl.optString("apkMd5", ""));
        // The snake_case key wins only if it is present. Example: with only apkSize 1024, size is
        // 1024. With neither key it is -1.
        long size = dl.has("apk_size") ? dl.optLong("apk_size", -1L)
                : dl.optLong("apkSize", -1L);
        int verify = dl.has("apk_verify_type") ? dl.optInt("apk_verify_type", -1)
                : dl.optInt("apkVerifyType", -1);
        boolean trackLanding = info.optBoolean("track_landing", false);
        JSONArray lh = info.optJSONArray("landing_headers");
        List<DynamicHeader> headers = null;
        // Non-object header entries are skipped and only string values are kept. An empty result
        // becomes null, as when no headers were given.
        if (lh != null && lh.length() != 0) {
            List<DynamicHeader> out = new ArrayList<>(lh.length());
            for (int i = 0; i < lh.length(); i++) {
                JSONObject h = lh.optJSONObject(i);
                if (h == null) continue;
                JSONArray vs = h.optJSONArray("valueList");
                ArrayList<String> values = new ArrayList<>(vs != null ? vs.length() : 0);
                if (vs != null) {
                    for (int j = 0; j < vs.length(); j++) {
                        Object o = vs.opt(j);
                        if (o instanceof String) values.add((String) o);
                    }
                }
                out.add(new DynamicHeader(h.optString("name", ""), values, h.optInt("mode", 0)));
            }
            headers = out.isEmpty() ? null : out;
        }
        return InternalWebViewFragment.create(url, info.optString("title", ""),
                requestId, trackId, trackLanding, headers, intId, iid, sid,
                creativeId, pkg, appName, md5, size, verify);
    }
}
