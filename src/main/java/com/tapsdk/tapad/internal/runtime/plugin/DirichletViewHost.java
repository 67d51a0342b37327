/*
 * Builds and drives a tree of Android views from handle-based commands. createView makes a view
 * for a numeric type and records it under its handle in several parallel maps. setProperty and
 * applyTypedProperty turn string key/value pairs into layout, background, animation, image, touch,
 * slot and canvas changes, while setImage, setClickAction and setTouchListener attach media and
 * input. Content shown in dialogs goes through two tracks: dialogs holds anchored popovers keyed
 * by content handle, and positionedDialogs holds styled dialogs keyed by dialog id. Named
 * animations keep their animator in a view tag so that resetView can cancel it. removeDialogView
 * and destroy tear down dialogs and overlays first, then each view's slots, animators, images and
 * native resources, then the maps.
 */
package com.tapsdk.tapad.internal.runtime.plugin;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.transition.ChangeBounds;
import android.transition.TransitionManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tapsdk.tapad.R;
import com.tapsdk.tapad.internal.runtime.DirichletRuntime;
import com.tapsdk.tapad.internal.runtime.RenderCallback;
import com.tapsdk.tapad.internal.runtime.VoidCallback;
import com.tapsdk.tapad.internal.runtime.image.DefaultOptionsBuilder;
import com.tapsdk.tapad.internal.runtime.image.ImageLoader;
import com.tapsdk.tapad.internal.runtime.image.ImageOptions;
import com.tapsdk.tapad.internal.runtime.plugin.utils.WindowUtils;
import com.tapsdk.tapad.internal.runtime.view.CanvasShape;
import com.tapsdk.tapad.internal.runtime.view.CanvasStyleHandler;
import com.tapsdk.tapad.internal.runtime.view.CanvasView;
import com.tapsdk.tapad.internal.runtime.view.CommonAttributes;
import com.tapsdk.tapad.internal.runtime.view.ContainerStyleHandler;
import com.tapsdk.tapad.internal.runtime.view.DynamicValue;
import com.tapsdk.tapad.internal.runtime.view.ExitGuardHost;
import com.tapsdk.tapad.internal.runtime.view.ImageStyler;
import com.tapsdk.tapad.internal.runtime.view.LayoutRegistry;
import com.tapsdk.tapad.internal.runtime.view.LinearContainerView;
import com.tapsdk.tapad.internal.runtime.view.LinearStyler;
import com.tapsdk.tapad.internal.runtime.view.LottieView;
import com.tapsdk.tapad.internal.runtime.view.ScalableImageView;
import com.tapsdk.tapad.internal.runtime.view.StyledTextView;
import com.tapsdk.tapad.internal.runtime.view.TextStyler;
import com.tapsdk.tapad.internal.runtime.view.TouchCaptureView;
import com.tapsdk.tapad.internal.runtime.view.VideoStyler;
import com.tapsdk.tapad.internal.runtime.web.CreativeHostView;
import com.tapsdk.tapad.internal.selfrender.RenderParams;
import com.tapsdk.tapad.internal.selfrender.SelfRenderRewardView;
import com.tapsdk.tapad.internal.ui.views.playable.MRAIDWebView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * Receives VoidCallback.onDone, which closes every positioned dialog. All other entry points are
 * plain methods called with integer handles. Every handle-keyed map and every dialog call touches
 * views, windows and animators, so each call must run on the UI thread.
 */
public final class DirichletViewHost implements VoidCallback {

    /**
     * Static counter shared by every host in the process. Unlike nextLocalId, it is not reset per
     * instance.
     */
    public static final AtomicInteger nextViewId = new AtomicInteger(1);

    /**
     * Optional hooks supplied from outside. modalController is told about views whose modalLayer
     * flag changes, and it is released and cleared in destroy. The host does not create either
     * listener.
     */
    public RenderLayoutListener modalController;
    public LayoutListener layoutListener;
    public final ViewRefresher viewRefresher = new ViewRefresher();

    // ========== 视图状态 ==========

    public final SparseArray<View> views = new SparseArray<>();
    /**
     * views, viewStyles and viewTypes are kept in step by handle. createView fills all three, and
     * removeDialogView and destroy clear all three. viewStyles stores the parsed style state that
     * applyBackground and setImage read. setProperty recreates a missing style entry on demand,
     * but viewTypes uses -1 to mean unknown, and typed properties are skipped in that case.
     */
    public final SparseArray<RequestState> viewStyles = new SparseArray<>();
    public final SparseIntArray viewTypes = new SparseIntArray();

    // 触摸拦截层
    public final SparseArray<VideoHolder> touchOverlays = new SparseArray<>();
    // image 加载器
    public final SparseArray<ImageRequest> imageLoaders = new SparseArray<>();

    // viewId → View 快速查找
    public final HashMap<String, View> viewsByTag = new HashMap<>();

    public final AtomicInteger nextLocalId = new AtomicInteger(1);

    // ========== Provider 相关 ==========

    public final MediaSlotSet mediaSlots = new MediaSlotSet();
    /**
     * The three provider slot registries are filled from setProperty by the
     * providerAttributionSlot, providerMediaSlot and providerActionSlot keys. They are emptied per
     * view in removeDialogView and all at once in destroy. The action slot notifies its listeners
     * only when membership actually changes.
     */
    public final ViewHitTester actionSlots = new ViewHitTester();
    public final ProviderAttributionSlots attributionSlots = new ProviderAttributionSlots();

    // ========== 属性动画 ==========

    public final HashMap<String, ObjectAnimator> animators = new HashMap<>();

    // ========== 文本测量 ==========

    public final TextPaint paintPool = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    // ========== Popover 管理 ==========

    public final SparseArray<OverlayDialog> dialogs = new SparseArray<>();
    /**
     * dialogs holds popovers created by showPopover and is keyed by content handle.
     * positionedDialogs holds entries keyed by dialog id that showDialog reuses but never creates,
     * so an id must be registered there before showDialog can show anything for it.
     */
    public final SparseArray<DialogEntry> positionedDialogs = new SparseArray<>();

    public final Context context;
    public final ViewGroup rootView;
    /**
     * Display density is captured once at construction. dpToPx, measureText, dumpView and
     * positionDialog all use this cached value, while positionPopover reads density from the
     * anchor's own resources instead.
     */
    public final float density;
    public final DirichletRuntime runtime;
    public final int instanceId;
    public final int surfaceId;

    public final ContainerStyleHandler frameFactory;
    public final TextStyler textFactory;
    public final ImageStyler imageFactory;
    public final VideoStyler containerFactory;
    public final LinearStyler linearFactory;
    public final CanvasStyleHandler canvasFactory;

    /**
     * Wires the host to its context, root container and runtime, and builds one styler per view
     * family. The styler factories are kept as fields because applyTypedProperty routes typed keys
     * to them. They are then registered with the shared LayoutRegistry.
     */
    public DirichletViewHost(Context context,
                             ViewGroup rootView,
                             DirichletRuntime runtime,
                             int instanceId,
                             int surfaceId) {
        this.context = context;
        this.rootView = rootView;
        this.density = context.getResources().getDisplayMetrics().density;
        this.runtime = runtime;
        this.instanceId = instanceId;
        this.surfaceId = surfaceId;

        this.frameFactory = new ContainerStyleHandler(context);
        this.textFactory = new TextStyler(context);
        this.imageFactory = new ImageStyler(context);
        this.containerFactory = new VideoStyler(context);
        this.linearFactory = new LinearStyler(context);
        this.canvasFactory = new CanvasStyleHandler();

        // LayoutRegistry 单例注册
        LayoutRegistry registry;
        // The LayoutRegistry singleton is created lazily under a lock on its class, so two hosts
        // built on different threads cannot create two registries. Every host registers its own
        // six stylers with whichever registry exists.
        synchronized (LayoutRegistry.class) {
            if (LayoutRegistry.instance == null) {
                LayoutRegistry.instance = new LayoutRegistry();
            }
            registry = LayoutRegistry.instance;
        }
        registry.register(frameFactory);
        registry.register(textFactory);
        registry.register(imageFactory);
        registry.register(containerFactory);
        registry.register(linearFactory);
        registry.register(canvasFactory);
    }

    // ========== Playable ==========

    public static void applyPlayableState(PlayableTracker playable, MRAIDWebView webView) {
        // A null web view is ignored. When the tracker's visible flag is true the game is muted,
        // otherwise it is unmuted. setting playableMuted is what sets visible.
        if (webView == null) return;
        if (playable.visible) webView.muteGame();
        else webView.unmuteGame();
    }

    /**
     * Parses an event or callback id. The string is trimmed first, so " 12 " gives 12. Null, empty
     * or non-numeric input gives -1, which every caller in the class treats as "no event".
     */
    public static int parseIntOrDefault(String s) {
        if (TextUtils.isEmpty(s)) return -1;
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Fades a view out over 180 ms. It first cancels any looping animator stored under the
     * breathing tag and any pending view animation, so two animations never fight over alpha. A
     * view that is already fully transparent is reset to alpha 1 so the fade is visible.
     */
    public static void fadeOutView(View view) {
        Object oldObj = view.getTag(R.id.tapad_dirichlet_breathing_animator_tag);
        if (oldObj instanceof Animator)
            ((Animator) oldObj).cancel();
        view.setTag(R.id.tapad_dirichlet_breathing_animator_tag, null);
        view.animate().cancel();
        view.clearAnimation();
        view.setVisibility(View.VISIBLE);
        if (view.getAlpha() <= 0f) view.setAlpha(1f);
        view.animate()
            .alpha(0f)
            .setDuration(180L)
            .setInterpolator(new DecelerateInterpolator())
            .withEndAction(() -> {
                // The view is hidden only if its named-animation tag still reads cover_fade_out.
                // If a different named animation has replaced it during the 180 ms, the end action
                // does nothing. This is why callers must set the tag before calling, as
                // applyNamedAnimation does, and why this method does not clear it.
                if (!"cover_fade_out".equals(view.getTag(R.id.tapad_dirichlet_named_animation_tag))) return;
                view.setAlpha(0f);
                view.setVisibility(View.INVISIBLE);
            })
            .start();
    }

    /**
     * Returns a view to its neutral transform: it cancels the stored looping animator, clears both
     * animation tags, stops ViewPropertyAnimator and legacy animations, and resets alpha, scale,
     * translation and rotation. Clearing the breathing tag also ends any pulseView loop, because
     * that loop checks its token against this tag. Visibility is left unchanged.
     */
    public static void resetView(View view) {
        if (view == null) return;
        Object oldObj = view.getTag(R.id.tapad_dirichlet_breathing_animator_tag);
        if (oldObj instanceof Animator)
            ((Animator) oldObj).cancel();
        view.setTag(R.id.tapad_dirichlet_breathing_animator_tag, null);
        view.setTag(R.id.tapad_dirichlet_named_animation_tag, null);
        view.animate().cancel();
        view.clearAnimation();
        view.setAlpha(1f);
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setTranslationX(0f);
        view.setTranslationY(0f);
        view.setRotation(0f);
    }

    // ========== 视图创建 ==========

    public final void createView(int handle, int type, String viewId) {
        // Every view starts INVISIBLE. Registering under an existing handle or viewId silently
        // replaces the earlier entry, because each map uses put. Unknown type codes still produce
        // a plain View, so later calls with that handle never fail for lack of a view.
        View v = null;
        // The exit-guard view is built by reflection, and any failure is swallowed. It is used
        // only if the constructed object is both a View and an ExitGuardHost. Otherwise v stays
        // null and the view falls through to the ordinary type-0 TouchCaptureView.
        if (type == 0 && "reward_provider_exit_guard_native".equals(viewId)) {
            try {
                Object created = SelfRenderRewardView.class
                        .getConstructor(Context.class)
                        .newInstance(context);
                v = created instanceof View && created instanceof ExitGuardHost ? (View) created : null;
            } catch (Throwable ignored) {
                v = null;
            }
        }
        // 退出守卫视图不可用时按普通类型创建
        if (v == null) {
            switch (type) {
                case 0:
                    v = new TouchCaptureView(context);
                    break;
                case 1: // TEXT_VIEW
                    StyledTextView textView = TextStyler.createStyledTextView(context);
                    textView.setTextColor(Color.WHITE);
                    v = textView;
                    break;
                case 2: // IMAGE_VIEW
                    ScalableImageView imageView = new ScalableImageView(context);
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    v = imageView;
                    break;
                case 3: // VIDEO_VIEW
                    v = new TouchCaptureView(context);
                    v.setBackgroundColor(Color.BLACK);
                    break;
                case 5: // LOTTIE_VIEW
                    v = new LottieView(context);
                    break;
                case 6: // CANVAS
                    v = new CanvasView(context);
                    break;
                case 103: // LINEAR_LAYOUT
                    LinearContainerView linear = new LinearContainerView(context);
                    linear.setOrientation(LinearLayout.HORIZONTAL);
                    linear.setGravity(Gravity.CENTER_VERTICAL);
                    v = linear;
                    break;
                case 105: // WEB_VIEW
                    MRAIDWebView webView = new MRAIDWebView(context);
                    v = webView;
                    v.setBackgroundColor(Color.BLACK);
                    webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                    webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                    webView.setTelemetryListener(new HostTelemetryListener(this));
                    bindPlayableState(webView);
                    break;
                case 106: // CREATIVE_WEB
                    v = new CreativeHostView(context, runtime, instanceId, surfaceId);
                    break;
                default:
                    v = new View(context);
                    break;
            }
        }

        // Starting INVISIBLE lets the caller finish setting properties before a showView,
        // transition or named animation reveals the view. Nothing in createView makes it visible.
        v.setVisibility(View.INVISIBLE);
        views.put(handle, v);
        viewStyles.put(handle, new RequestState());
        viewTypes.put(handle, type);
        // The viewId is both the lookup key and a view tag. removeDialogView later reads the tag
        // back and removes the map entry only if it still points to this view, so a newer view
        // registered under the same id is kept.
        viewsByTag.put(viewId, v);
        v.setTag(R.id.tapad_dirichlet_view_id_tag, viewId);

        // Only the view with viewId "root" is attached here, filling the host container. Other
        // views become visible only once code outside this method adds them to a parent.
        if ("root".equals(viewId)) {
            rootView.addView(v, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Reports whether any window owned by this host has focus. Both dialog maps are scanned first,
     * skipping entries that are not showing or have no window, and then the root container is
     * checked. A decor or root whose own view root differs is also checked, because focus can sit
     * on the outer view root.
     */
    public final boolean isAnyDialogFocused() {
        for (int i = 0; i < dialogs.size(); i++) {
            OverlayDialog entry = dialogs.valueAt(i);
            if (entry == null || !entry.dialog.isShowing()) continue;
            View decor = entry.dialog.getWindow() != null ? entry.dialog.getWindow().getDecorView() : null;
            if (decor == null) continue;
            if (decor.hasWindowFocus()) return true;
            View root = decor.getRootView();
            if (root != null && root != decor && root.hasWindowFocus()) return true;
        }
        for (int i = 0; i < positionedDialogs.size(); i++) {
            DialogEntry entry = positionedDialogs.valueAt(i);
            if (entry == null || entry.dialog == null || !entry.dialog.isShowing()) continue;
            View decor = entry.dialog.getWindow() != null ? entry.dialog.getWindow().getDecorView() : null;
            if (decor == null) continue;
            if (decor.hasWindowFocus()) return true;
            View root = decor.getRootView();
            if (root != null && root != decor && root.hasWindowFocus()) return true;
        }
        // With no dialog focused, the answer falls back to the host container's window. A null
        // rootView yields false instead of throwing.
        if (rootView == null) return false;
        if (rootView.hasWindowFocus()) return true;
        View root = rootView.getRootView();
        return root != null && root != rootView && root.hasWindowFocus();
    }

    /**
     * When system animations are off, the view is simply reset and shown. Otherwise it enters from
     * alpha 0, offset 2dp downward and scaled to 98%, easing to its natural state over 320 ms. On
     * a density-3 screen the start offset is dpToPx(2) = 6 px.
     */
    public final void showView(View view) {
        if (!areAnimationsEnabled()) {
            resetView(view);
            view.setVisibility(View.VISIBLE);
            return;
        }
        resetView(view);
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0f);
        view.setTranslationY(dpToPx(2f));
        view.setScaleX(0.98f);
        view.setScaleY(0.98f);
        // The tag marks the entrance so applyNamedAnimation skips a repeated request with the same
        // name. It also lets the transition key call resetView on a half-finished entrance before
        // starting a bounds transition.
        view.setTag(R.id.tapad_dirichlet_named_animation_tag, "express_benefit_title_enter_320");
        view.animate()
                .alpha(1f)
                .translationY(0f)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(320L)
                .setInterpolator(new DecelerateInterpolator())
                .start();
    }

    // ========== Offscreen 图片释放 ==========

    public final void releaseOffscreenImages(View v) {
        // Walks every pending image request whose ImageView lies inside v, including v itself, and
        // cancels the in-flight load. Clearing loadTask lets a later load start afresh.
        for (int i = 0; i < imageLoaders.size(); i++) {
            int h = imageLoaders.keyAt(i);
            View iv = views.get(h);
            if (!(iv instanceof ImageView) || !isDescendant(iv, v)) continue;
            ImageRequest l = imageLoaders.valueAt(i);
            // Requests are kept when they are flagged for preload, have no running task, or
            // already show the failure placeholder. Only active, non-preload loads are cancelled.
            if (l.preload || l.preload || l.loadTask == null || l.setDescription) continue;
            String uri = l.uri;
            if (Log.isLoggable("DirichletImage", Log.DEBUG)) {
                if (uri == null) uri = "";
                ImageLoader.hashSourceKey("uri:".concat(uri));
            }
            // The ImageLoader call stops the work bound to this ImageView. Nulling the field
            // afterwards records that the request is no longer running.
            ImageLoader.cancelView(l.imageView);
            l.loadTask = null;
        }
    }

    // ========== destroy ==========

    public final void destroy() {
        // Tears the whole host down, and the order matters. The modal controller is released
        // first, then overlays are removed with their release callbacks, positioned and legacy
        // dialogs are dismissed, animators are cancelled, each view is reset and released, and
        // finally the container and every map are emptied.
        RenderLayoutListener mc = modalController;
        if (mc != null) {
            mc.release();
            modalController = null;
        }

        // The overlay handles are copied into an array first, because removeOverlay deletes
        // entries from touchOverlays and would otherwise shift the indices being iterated.
        int[] overlayViewHandles = new int[touchOverlays.size()];
        for (int i = 0; i < touchOverlays.size(); i++)
            overlayViewHandles[i] = touchOverlays.keyAt(i);
        for (int overlayViewHandle : overlayViewHandles)
            removeOverlay(overlayViewHandle, true);

        // onDone closes every positioned dialog, marking each dismissed before dismissal so no
        // dismiss event reaches the runtime during teardown.
        onDone();
        for (int i = 0; i < dialogs.size(); i++) {
            OverlayDialog overlayDialog = dialogs.valueAt(i);
            // Setting dismissed before dismiss, and clearing the map straight after, means
            // onOverlayDialogDismissed finds no matching entry or sees the flag. Either way it
            // dispatches nothing.
            overlayDialog.dismissed = true;
            if (overlayDialog.dialog.isShowing()) overlayDialog.dialog.dismiss();
        }
        dialogs.clear();

        for (ObjectAnimator anim : animators.values()) anim.cancel();
        animators.clear();

        // Each registered view gets the same per-view cleanup as in removeDialogView: transform
        // reset, image request release, then native release. This happens while viewTypes still
        // holds each type, which releaseView needs.
        for (int i = 0; i < views.size(); i++) {
            int h = views.keyAt(i);
            View v = views.valueAt(i);
            resetView(v);
            releaseImage(h, v);
            releaseView(h, v);
        }
        // The maps are cleared only after every view has been released, because releaseView and
        // releaseImage look handles up in viewTypes and imageLoaders.
        rootView.removeAllViews();
        views.clear();
        viewStyles.clear();
        viewTypes.clear();
        imageLoaders.clear();
        viewsByTag.clear();
        mediaSlots.slots.clear();
        actionSlots.registeredViews.clear();
        actionSlots.listeners.clear();
        attributionSlots.clear();
    }

    // ========== 事件分发 ==========

    public final void dispatchEvent(int eventId) {
        // Forwards a bare event id to the runtime as an int triple whose last two slots are -1.
        // The channel code and the unused slots are passed through unchanged.
        runtime.dispatchEvent(1, new int[]{eventId, -1, -1}, null);
    }

    /**
     * Non-text views are ignored. A text view whose drawable-left tag is set is routed through the
     * text styler, so the compound drawable stays placed alongside the new text; otherwise the
     * text is set directly.
     */
    public final void setText(int handle, String text) {
        View v = views.get(handle);
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            if (tv.getTag(R.id.tapad_dirichlet_drawable_left_tag) != null) {
                textFactory.setTextWithDrawable(tv, text);
                return;
            }
            tv.setText(text);
        }
    }

    // ========== releaseView ==========

    public final void releaseView(int handle, View v) {
        // An unknown handle (type -1) or null view is ignored. The consuming-touch tag is cleared
        // for every type, and touch capture views also lose every listener and pending state. Web,
        // creative and Lottie views return early after their own cleanup.
        int type = viewTypes.get(handle, -1);
        if (type < 0 || v == null) return;
        // Clearing this tag first means any later code that reads it cannot find a stale consuming
        // listener, whatever type the view has.
        v.setTag(R.id.tapad_dirichlet_core_consuming_touch_tag, null);
        if (v instanceof TouchCaptureView) {
            TouchCaptureView fc = (TouchCaptureView) v;
            fc.clearPending();
            fc.attachedListener = null;
            fc.setCoreTouchListener(null);
            fc.setCoreClickAction(null);
            fc.setOnTouchListener(null);
            fc.setOnClickListener(null);
        }
        if (v instanceof MRAIDWebView) {
            MRAIDWebView wv = (MRAIDWebView) v;
            try {
                wv.stopLoading();
                wv.clearHistory();
                wv.removeAllViews();
                wv.setOnPageFinishedListener(null);
                wv.setGameLifeCircleInterface(null);
                wv.release();
            } catch (Throwable ignored) {
            }
            return;
        }
        if (v instanceof CreativeHostView) {
            CreativeHostView ch = (CreativeHostView) v;
            // The destroyed flag makes this block run at most once per view, so a second release,
            // for example from destroy after removeDialogView, does nothing. The flag is set
            // before the executor shutdown and web view teardown.
            if (!ch.destroyed) {
                ch.destroyed = true;
                ch.loadSequence.incrementAndGet();
                ch.executor.shutdownNow();
                if (ch.bridge != null) {
                    ch.bridge.detach();
                    ch.bridge = null;
                }
                WebView old = ch.webView;
                if (old != null) {
                    ch.webView = null;
                    ch.removeView(old);
                    old.stopLoading();
                    old.loadUrl("about:blank");
                    old.removeAllViews();
                    old.destroy();
                }
                ch.removeAllViews();
            }
            return;
        }
        if (v instanceof LottieView) {
            LottieView lv = (LottieView) v;
            lv.released = true;
            // Marking the view released, bumping its generation and dropping the pending callback
            // come before stopAnimation, and autoplay and looping are switched off as well.
            lv.generation++;
            lv.pendingCallback = null;
            lv.autoplay = false;
            lv.looping = false;
            lv.stopAnimation();
            lv.clearAnimation();
            return;
        }
        // For all remaining view types this only ensures the shared LayoutRegistry exists, using
        // the same double-checked creation as the constructor.
        synchronized (LayoutRegistry.class) {
            if (LayoutRegistry.instance == null) {
                LayoutRegistry.instance = new LayoutRegistry();
            }
        }
    }

    // ========== 动画 ==========

    public static void pulseView(View view) {
        // Starts an endless breathing loop. Each cycle waits 150 ms, fades to 0 over 1500 ms,
        // waits 150 ms and fades back to 1 over 1500 ms, about 3300 ms in all, and then schedules
        // itself again through fadeInRef.
        resetView(view);
        view.setAlpha(1f);
        // A fresh identity token is stored in the breathing tag. Every scheduled step checks that
        // the view is still attached and that the tag still holds this exact token, so resetView
        // or another named animation ends the loop at its next step.
        final Object token = new Object();
        view.setTag(R.id.tapad_dirichlet_breathing_animator_tag, token);
        final Runnable[] fadeInRef = new Runnable[1];
        fadeInRef[0] = () -> {
            view.postDelayed(() -> {
                // The check runs inside the delayed callback and not when it is scheduled, because
                // the tag may change during the 150 ms wait.
                if (!view.isAttachedToWindow() || view.getTag(R.id.tapad_dirichlet_breathing_animator_tag) != token) return;
                view.animate().alpha(0f).setDuration(1500).withEndAction(() -> {
                    view.postDelayed(() -> {
                        if (!view.isAttachedToWindow() || view.getTag(R.id.tapad_dirichlet_breathing_animator_tag) != token) return;
                        view.animate().alpha(1f).setDuration(1500).withEndAction(fadeInRef[0]).start();
                    }, 150);
                }).start();
            }, 150);
        };
        fadeInRef[0].run();
    }

    /**
     * Packs a flat key/value array into JSON and sends it as a count event for this host's
     * instance and surface. For example {"a", 1, "b", null, "c"} yields {"a":1}: the null value is
     * dropped and the trailing key has no partner.
     */
    public static void sendEventWithParams(DirichletViewHost host, int eventId, Object[] kv) {
        JSONObject params = new JSONObject();
        // The bound i + 1 < length stops before an unpaired last element. Pairs with a non-String
        // key are skipped, and JSON put failures are swallowed.
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object k = kv[i];
            Object v = kv[i + 1];
            if (k instanceof String && v != null) {
                try {
                    params.put((String) k, v);
                } catch (Throwable ignored) {
                }
            }
        }
        host.runtime.dispatchCountEvent(host.instanceId, host.surfaceId, eventId, params.toString());
    }

    /**
     * An unknown id is a no-op. The entry is flagged dismissed before the dialog closes, so
     * onPositionedDialogDismissed does not report a dismissal that the host itself asked for. The
     * entry is then removed from the map.
     */
    public final void closeDialog(int h) {
        DialogEntry entry = positionedDialogs.get(h);
        if (entry == null) return;
        entry.dismissed = true;
        if (entry.dialog != null && entry.dialog.isShowing()) entry.dialog.dismiss();
        positionedDialogs.remove(h);
    }

    /**
     * Returns the single tracker bound to a web view, creating it on first use. The tracker is
     * cached in a view tag, so repeated calls reuse the same object and install the lifecycle and
     * page-finished hooks only once.
     */
    public static PlayableTracker bindPlayableState(MRAIDWebView webView) {
        Object cached = webView.getTag(R.id.tapad_dirichlet_playable_webview_binding_tag);
        if (cached instanceof PlayableTracker) {
            PlayableTracker playable = (PlayableTracker) cached;
            playable.webView = webView;
            return playable;
        }
        PlayableTracker tracker = new PlayableTracker();
        tracker.webView = webView;
        webView.setTag(R.id.tapad_dirichlet_playable_webview_binding_tag, tracker);
        webView.setGameLifeCircleInterface(tracker);
        // Once each page finishes loading, the tracker's current mute state is applied again, so a
        // newly loaded playable starts with the requested audio state.
        webView.setOnPageFinishedListener(() -> applyPlayableState(tracker, webView));
        return tracker;
    }

    /**
     * Starts an endless vertical bob on the view. The update listener reads the interpolated
     * fraction, which CycleInterpolator(1) turns into a sine over each 3000 ms cycle, so
     * translationY swings between -15 and 15 px. For example, at 750 ms sin(π/2) = 1 gives 15 px.
     */
    public static void startWaveAnimation(View view) {
        resetView(view);
        view.setVisibility(View.VISIBLE);
        view.setAlpha(1f);
        view.setTranslationY(0f);
        ValueAnimator anim = ValueAnimator.ofFloat(-1f, 1f);
        anim.addUpdateListener(a -> {
            // The offset is in raw pixels, not dp, so its visual size varies with screen density.
            float fraction = a.getAnimatedFraction();
            float value = fraction * 15f;
            view.setTranslationY(value);
        });
        anim.setDuration(3000L);
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.setInterpolator(new android.view.animation.CycleInterpolator(1f));
        view.setTag(R.id.tapad_dirichlet_breathing_animator_tag, anim);
        anim.start();
    }

    /**
     * Handles web-view keys through the view's tracker. The four lifecycle keys store event ids,
     * parsed to -1 when invalid. playableMuted accepts "1" or any case of "true". Unknown keys are
     * ignored.
     */
    public static void applyPlayableProperty(MRAIDWebView webView, String key, String value) {
        PlayableTracker playable = bindPlayableState(webView);
        switch (key) {
            case "playableHtmlUrl":
                // An empty URL blanks the page only if something was loaded before. A non-empty
                // URL is loaded only when it differs from the current one, so repeating the same
                // value never reloads. Both branches reset the ended flag.
                if (TextUtils.isEmpty(value)) {
                    if (!TextUtils.isEmpty(playable.currentUrl)) {
                        playable.currentUrl = null;
                        playable.ended = false;
                        webView.loadUrl("about:blank");
                    }
                } else if (!TextUtils.equals(playable.currentUrl, value)) {
                    playable.currentUrl = value;
                    playable.ended = false;
                    playable.loadPage(value);
                }
                break;
            case "playableOnGameInstalled":
                playable.resumeEventId = parseIntOrDefault(value);
                break;
            case "playableOnGameReady":
                playable.showEventId = parseIntOrDefault(value);
                break;
            case "playableOnGameEnd":
                playable.pauseEventId = parseIntOrDefault(value);
                break;
            case "playableOnRenderFailed":
                playable.closeEventId = parseIntOrDefault(value);
                break;
            case "playableMuted":
                // The mute update is posted rather than applied inline, so it runs after the
                // current UI-thread work and on the view's own thread.
                playable.visible = "1".equals(value) || "true".equalsIgnoreCase(value);
                webView.post(() -> updatePlayableVisibility(playable, webView));
                break;
            default:
                break;
        }
    }

    /**
     * Removes system-window padding from a window so content can draw beneath the bars. It
     * disables fits-system-windows on the decor and content views, zeroes their padding, and on
     * API 30 and above also turns off decor fitting.
     */
    public static void setEdgeToEdge(Window window) {
        View decor = window.getDecorView();
        if (decor == null) return;
        decor.setFitsSystemWindows(false);
        decor.setPadding(0, 0, 0, 0);
        if (Build.VERSION.SDK_INT >= 30)
            window.setDecorFitsSystemWindows(false);
        // The insets listener repeats the padding reset on every insets pass. It reports the
        // insets as consumed: as WindowInsets.CONSUMED on API 30 and above, and as all-zero system
        // insets below that. requestApplyInsets then triggers a pass right away.
        decor.setOnApplyWindowInsetsListener((v, insets) -> {
            v.setPadding(0, 0, 0, 0);
            View content = v.findViewById(android.R.id.content);
            if (content != null) {
                content.setFitsSystemWindows(false);
                content.setPadding(0, 0, 0, 0);
            }
            return Build.VERSION.SDK_INT >= 30 ? WindowInsets.CONSUMED
                    : insets.replaceSystemWindowInsets(0, 0, 0, 0);
        });
        decor.requestApplyInsets();
        // The content view is also cleared immediately, because the listener only runs when insets
        // are next dispatched.
        View content = decor.findViewById(android.R.id.content);
        if (content != null) {
            content.setFitsSystemWindows(false);
            content.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Applies the tracker's mute flag to the web view. It is called from the post in
     * applyPlayableProperty, and does nothing when the view is null.
     */
    public static void updatePlayableVisibility(PlayableTracker playable, MRAIDWebView webView) {
        if (webView == null) return;
        if (playable.visible) webView.muteGame();
        else webView.unmuteGame();
    }

    /**
     * Posted so it runs after the pending layout-params change. Setting the same text again forces
     * the TextView to rebuild its text layout at the new size.
     */
    public static void refreshTextLayout(TextView v) {
        v.post(() -> {
            v.setText(v.getText());
            v.requestLayout();
            v.invalidate();
        });
    }

    /**
     * Maps an ease name to an interpolator. Unknown names fall back to a decelerate curve, so
     * "ease_out" and a misspelling look the same. The two cubic-Bezier presets use control points
     * (x1, y1, x2, y2).
     */
    public static Interpolator createInterpolator(String name) {
        return switch (name) {
            case "linear" -> new LinearInterpolator();
            case "ease_in" -> new AccelerateInterpolator();
            case "ease_out" -> new DecelerateInterpolator();
            case "ease_in_out" -> new AccelerateDecelerateInterpolator();
            case "august_wheel" -> new PathInterpolator(0.12f, 0.68f, 0.12f, 1.0f);
            case "august_popup" -> new PathInterpolator(0.2f, 0.9f, 0.2f, 1.0f);
            default -> new DecelerateInterpolator();
        };
    }

    // ========== Attached 视图 ==========

    public final void removeDialogView(int dialogViewHandle) {
        // Detaches the view and releases it along with everything inside it. Any legacy popover or
        // positioned dialog hosting it is dismissed quietly, overlays within it are removed, and
        // each registered descendant is released in turn. Unknown handles are ignored.
        View view = views.get(dialogViewHandle);
        if (view == null) return;
        // Listeners are removed before dismiss, so neither the cancel path nor
        // onOverlayDialogDismissed fires a runtime event for this host-driven close.
        OverlayDialog legacy = dialogs.get(dialogViewHandle);
        if (legacy != null) {
            legacy.dismissed = true;
            Dialog legacyDialog = legacy.dialog;
            legacyDialog.setOnCancelListener(null);
            legacyDialog.setOnDismissListener(null);
            if (legacyDialog.isShowing()) legacyDialog.dismiss();
            dialogs.remove(dialogViewHandle);
        }
        // Positioned entries that show this view keep their slot in the map. Only their dialog and
        // viewHandle are cleared, so showDialog can reuse the same dialog id later.
        for (int i = 0; i < positionedDialogs.size(); i++) {
            DialogEntry entry = positionedDialogs.valueAt(i);
            if (entry == null || entry.viewHandle != dialogViewHandle) continue;
            entry.dismissed = true;
            Dialog d = entry.dialog;
            if (d != null) {
                d.setOnCancelListener(null);
                d.setOnDismissListener(null);
                if (d.isShowing()) d.dismiss();
            }
            entry.dialog = null;
            entry.viewHandle = -1;
        }
        // The view's own overlay is removed first. The loop below then finds overlays registered
        // on any descendant, collecting handles before removing, because removeOverlay mutates
        // touchOverlays.
        removeOverlay(dialogViewHandle, true);
        int[] overlayViewHandles = new int[touchOverlays.size()];
        int overlayCount = 0;
        for (int i = 0; i < touchOverlays.size(); i++) {
            int overlayViewHandle = touchOverlays.keyAt(i);
            View overlayParent = views.get(overlayViewHandle);
            if (overlayParent != null && isDescendant(overlayParent, view))
                overlayViewHandles[overlayCount++] = overlayViewHandle;
        }
        for (int i = 0; i < overlayCount; i++)
            removeOverlay(overlayViewHandles[i], true);

        // isDescendant counts a view as its own descendant, so the root of the removed subtree is
        // collected and released together with its children.
        int[] viewHandles = new int[views.size()];
        int viewCount = 0;
        for (int i = 0; i < views.size(); i++) {
            View child = views.valueAt(i);
            if (child != null && isDescendant(child, view))
                viewHandles[viewCount++] = views.keyAt(i);
        }
        // 自内向外释放子视图
        for (int i = viewCount - 1; i >= 0; i--) {
            // A handle may already be gone if an earlier step of this loop removed it, so a
            // missing view is skipped.
            int childHandle = viewHandles[i];
            View child = views.get(childHandle);
            if (child == null) continue;

            mediaSlots.slots.remove(child);
            if (actionSlots.registeredViews.remove(child)) actionSlots.notifyListeners();
            attributionSlots.unregister(child);
            RenderLayoutListener mc = modalController;
            if (mc != null) mc.setModal(child, false);

            // Slot, modal and tag-map links are dropped before the view is released, so registries
            // never hold a view whose resources are gone.
            String tag = (String) child.getTag(R.id.tapad_dirichlet_view_id_tag);
            if (tag != null) {
                View mapped = viewsByTag.get(tag);
                if (mapped == child) viewsByTag.remove(tag);
            }

            // Property animators are keyed by identity hash and property name, not by handle.
            // Finding those owned by this view therefore means scanning every entry and comparing
            // targets. The iterator's remove keeps the scan valid.
            Iterator<Map.Entry<String, ObjectAnimator>> it = animators.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, ObjectAnimator> e = it.next();
                ObjectAnimator anim = e.getValue();
                if (anim != null && anim.getTarget() == child) {
                    anim.cancel();
                    it.remove();
                }
            }
            resetView(child);
            releaseImage(childHandle, child);
            releaseView(childHandle, child);
            views.remove(childHandle);
            viewStyles.remove(childHandle);
            viewTypes.delete(childHandle);
        }
        // The subtree is detached from its parent only after every descendant has been released.
        if (view.getParent() instanceof ViewGroup)
            ((ViewGroup) view.getParent()).removeView(view);
    }

    /**
     * Animations count as disabled when the global animator duration scale is 0 or below. A
     * settings read that throws falls through to the platform check. On API 26 and above,
     * ValueAnimator.areAnimatorsEnabled also has to agree. Below that, the platform check is
     * skipped and the answer is true.
     */
    public final boolean areAnimationsEnabled() {
        try {
            if (android.provider.Settings.Global.getFloat(
                    context.getContentResolver(), android.provider.Settings.Global.ANIMATOR_DURATION_SCALE, 1f) <= 0f) {
                return false;
            }
        } catch (RuntimeException ignored) {
        }
        // Before API 26 there is no platform query, so animations count as enabled unless the
        // settings scale turned them off.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O || ValueAnimator.areAnimatorsEnabled();
    }

    // ========== property ==========

    public final void setProperty(int handle, String key, String value) {
        // Central property dispatcher. An unknown handle is ignored. Exit-guard keys, animate:*
        // keys and the shared keys in the switch are handled here. Anything else goes to Lottie
        // handling and then to applyTypedProperty by view type. Most parse failures leave the view
        // unchanged rather than throwing.
        View v = views.get(handle);
        RequestState s = viewStyles.get(handle);
        int type = viewTypes.get(handle, -1);

        if (v == null) return;

        // ExitGuardHost 拦截
        if (v instanceof ExitGuardHost) {
            // Both exit-guard keys return before any style state is created. Malformed or null
            // snapshot JSON still applies a state, parsed from an empty JSON object.
            ExitGuardHost egh = (ExitGuardHost) v;
            if ("exitGuardSnapshot".equals(key)) {
                SelfRenderRewardView egView = (SelfRenderRewardView) egh;
                try {
                    JSONObject json = new JSONObject(value != null ? value : "");
                    egView.applyState(RenderParams.fromJson(json));
                } catch (Throwable t) {
                    egView.applyState(RenderParams.fromJson(new JSONObject()));
                }
                return;
            }
            if ("exitGuardCallbackToken".equals(key)) {
                // A callback id of 0 or more installs an action that dispatches that id as an
                // event. -1, or any unparsable value, clears the action.
                final int callbackId = parseIntOrDefault(value);
                egh.setExitGuardClickAction(callbackId >= 0
                        ? () -> dispatchEvent(callbackId) : null);
                return;
            }
        }

        // A style state is recreated here for views that lost theirs, so the background and image
        // keys below can always write to s.
        if (s == null) {
            s = new RequestState();
            viewStyles.put(handle, s);
        }

        // animate:xxx — 统一属性动画
        if (key.startsWith("animate:")) {
            // The value format is from,to,durationMs[,ease], with ease defaulting to ease_out. The
            // property name is passed to ObjectAnimator, which drives it through the view's
            // setter. Fewer than three parts, or any number that fails to parse, does nothing.
            String prop = key.substring("animate:".length());
            try {
                String[] parts = value.split(",");
                if (parts.length >= 3) {
                    float from = Float.parseFloat(parts[0].trim());
                    float to = Float.parseFloat(parts[1].trim());
                    long dur = Long.parseLong(parts[2].trim());
                    String ease = parts.length > 3 ? parts[3].trim() : "ease_out";

                    // dp→px 转换
                    if ("translationX".equals(prop) || "translationY".equals(prop)) {
                        // Only translations are given in dp. With density 3, animate:translationY
                        // = "0,10,300" runs from 0 to 30 px over 300 ms. Other properties are
                        // passed through unchanged.
                        from *= density;
                        to *= density;
                    }

                    // The key combines the view's identity hash and the property, so a new
                    // animation of the same property on the same view cancels the previous one.
                    // Animations of other properties keep running.
                    String aKey = System.identityHashCode(v) + ":" + prop;
                    ObjectAnimator oldObj = animators.get(aKey);
                    if (oldObj != null) oldObj.cancel();

                    ObjectAnimator anim = ObjectAnimator.ofFloat(v, prop, from, to);
                    anim.setDuration(dur);
                    anim.setInterpolator(createInterpolator(ease));
                    animators.put(aKey, anim);
                    anim.start();
                    return;
                }
            } catch (NumberFormatException ignored) {
            }
            return;
        }

        switch (key) {
            // ===== 容器通用 =====
            case "width":
            case "height":
                try {
                    // The value is a single dp size. A view without layout params gets FrameLayout
                    // wrap-content params, so width or height can be set before attachment. Text
                    // views are re-laid out on the next frame.
                    ViewGroup.LayoutParams lp = v.getLayoutParams();
                    if (lp == null)
                        lp = new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    int px = dpToPx(Float.parseFloat(value.trim()));
                    if ("width".equals(key)) lp.width = px;
                    else lp.height = px;
                    v.setLayoutParams(lp);
                    v.requestLayout();
                    v.invalidate();
                    if (v instanceof TextView) refreshTextLayout((TextView) v);
                } catch (NumberFormatException ignored) {
                }
                break;
            // Format "w,h" in dp. Unlike width and height, this key needs existing layout params
            // and does nothing without them. Any part count other than exactly two is ignored.
            case "resize":
                try {
                    String[] parts = value.split(",");
                    if (parts.length == 2) {
                        ViewGroup.LayoutParams lp = v.getLayoutParams();
                        if (lp != null) {
                            lp.width = dpToPx(Float.parseFloat(parts[0].trim()));
                            lp.height = dpToPx(Float.parseFloat(parts[1].trim()));
                            v.setLayoutParams(lp);
                            v.requestLayout();
                            v.invalidate();
                            if (v instanceof TextView) refreshTextLayout((TextView) v);
                        }
                    }
                } catch (NumberFormatException ignored) {
                }
                break;
            // Format "left,top,width,height" in dp. Position comes from FrameLayout margins, and
            // non-Frame params are replaced. For example, "10,20,100,50" at density 2 gives
            // margins 20,40 and size 200 by 100 px.
            case "relayout":
                try {
                    String[] parts = value.split(",");
                    if (parts.length == 4) {
                        FrameLayout.LayoutParams lp = v.getLayoutParams() instanceof FrameLayout.LayoutParams ?
                                (FrameLayout.LayoutParams) v.getLayoutParams() :
                                new FrameLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        lp.leftMargin = dpToPx(Float.parseFloat(parts[0].trim()));
                        lp.topMargin = dpToPx(Float.parseFloat(parts[1].trim()));
                        lp.width = dpToPx(Float.parseFloat(parts[2].trim()));
                        lp.height = dpToPx(Float.parseFloat(parts[3].trim()));
                        v.setLayoutParams(lp);
                        v.requestLayout();
                        v.invalidate();
                        if (v instanceof TextView) refreshTextLayout((TextView) v);
                    }
                } catch (NumberFormatException ignored) {
                }
                break;
            // Transform keys fall back to identity values (alpha and scale 1, rotation 0) when the
            // value is missing, non-numeric, NaN or infinite.
            case "alpha":
                v.setAlpha(parseFloatOr(value, 1f));
                break;
            case "scale":
                float sv = parseFloatOr(value, 1f);
                v.setScaleX(sv);
                v.setScaleY(sv);
                break;
            case "scaleX":
                v.setScaleX(parseFloatOr(value, 1f));
                break;
            case "scaleY":
                v.setScaleY(parseFloatOr(value, 1f));
                break;
            // Pivots arrive in dp and are stored in pixels. An invalid value gives pivot 0, the
            // view's left or top edge.
            case "pivotX":
                v.setPivotX(dpToPx(parseFloatOr(value, 0f)));
                break;
            case "pivotY":
                v.setPivotY(dpToPx(parseFloatOr(value, 0f)));
                break;
            case "rotation":
                v.setRotation(parseFloatOr(value, 0f));
                break;
            // Any colour Color.parseColor accepts, such as #RRGGBB or #AARRGGBB. An empty or
            // invalid value becomes 0, which is fully transparent. applyBackground ignores this
            // colour while a gradient is set.
            case "backgroundColor":
                int color = 0;
                if (value != null && !value.isEmpty()) {
                    try {
                        color = Color.parseColor(value);
                    } catch (Exception ignored) {
                    }
                }
                s.backgroundColor = color;
                applyBackground(v, s);
                break;
            // Format "start,end[,direction]". A colour that fails to parse becomes transparent.
            // With fewer than two parts the gradient is left as it was, but the background is
            // still rebuilt.
            case "gradient":
                String[] gradParts = value.split(",");
                if (gradParts.length >= 2) {
                    int start = 0, end = 0;
                    String startVal = gradParts[0].trim();
                    if (startVal != null && !startVal.isEmpty()) {
                        try {
                            start = Color.parseColor(startVal);
                        } catch (Exception ignored) {
                        }
                    }
                    String endVal = gradParts[1].trim();
                    if (endVal != null && !endVal.isEmpty()) {
                        try {
                            end = Color.parseColor(endVal);
                        } catch (Exception ignored) {
                        }
                    }
                    s.gradientColors = new int[]{start, end};
                    if (gradParts.length >= 3) {
                        String dir = gradParts[2].trim();
                        int gradDir = 0;
                        // lr or horizontal gives 1, tb or vertical gives 0, and bl_tr gives 2. Any
                        // other word also gives 0 because gradDir starts there. Without a third
                        // part the stored orientation is not touched.
                        if ("lr".equals(dir) || "horizontal".equals(dir)) gradDir = 1;
                        else if ("tb".equals(dir) || "vertical".equals(dir)) gradDir = 0;
                        else if ("bl_tr".equals(dir)) gradDir = 2;
                        s.gradientOrientation = gradDir;
                    }
                }
                applyBackground(v, s);
                break;
            // The uniform radius is in dp. applyBackground uses it only while no per-corner radius
            // is set, and only when it is greater than 0.
            case "borderRadius":
                s.cornerRadius = parseFloatOr(value, 0f);
                applyBackground(v, s);
                break;
            case "borderColor":
                int borderColor = 0;
                if (value != null && !value.isEmpty()) {
                    try {
                        borderColor = Color.parseColor(value);
                    } catch (Exception ignored) {
                    }
                }
                s.borderColor = borderColor;
                applyBackground(v, s);
                break;
            case "borderWidth":
                s.borderWidth = parseFloatOr(value, 0f);
                applyBackground(v, s);
                break;
            case "padding":
                try {
                    String[] parts = value.split(",");
                    if (parts.length == 4) {
                        v.setPadding(
                                dpToPx(Float.parseFloat(parts[0].trim())),
                                dpToPx(Float.parseFloat(parts[1].trim())),
                                dpToPx(Float.parseFloat(parts[2].trim())),
                                dpToPx(Float.parseFloat(parts[3].trim())));
                    }
                } catch (NumberFormatException ignored) {
                }
                break;
            case "enabled":
                v.setEnabled("1".equals(value) || Boolean.parseBoolean(value));
                break;
            // The flag is stored in the style state and passed on to the modal controller when one
            // is attached. Without a controller, only the stored flag changes.
            case "modalLayer":
                boolean isModal = "1".equals(value) || Boolean.parseBoolean(value);
                s.modalLayer = isModal;
                if (modalController != null) modalController.setModal(v, isModal);
                break;
            // Stores the motion spec that createTransitionInterpolator reads later, so it must be
            // set before the transition key to take effect.
            case "transitionMotion":
                v.setTag(R.id.tapad_dirichlet_transition_motion_tag, value);
                break;
            case "transition":
                // This exact value runs the showView entrance instead of a bounds transition.
                if ("crossfade_translate_y_2dp_scale_0.98_to_1".equals(value)) {
                    showView(v);
                    break;
                }
                // A half-finished showView entrance is cleared first, so the bounds transition
                // starts from the view's settled transform.
                if ("express_benefit_title_enter_320".equals(v.getTag(R.id.tapad_dirichlet_named_animation_tag)))
                    resetView(v);
                // Any other value is a duration in ms. Only view groups animate, and 0 or negative
                // durations are ignored. beginDelayedTransition animates the bounds changes made
                // in this group during the current frame, so later layout keys in the same batch
                // are the ones animated.
                if (!(v instanceof ViewGroup)) break;
                try {
                    int durationMs = Integer.parseInt(value.trim());
                    if (durationMs <= 0) break;
                    ChangeBounds changeBounds = new ChangeBounds();
                    changeBounds.setDuration(durationMs);
                    changeBounds.setInterpolator(createTransitionInterpolator((ViewGroup) v));
                    TransitionManager.beginDelayedTransition((ViewGroup) v, changeBounds);
                } catch (NumberFormatException ignored) {
                }
                break;
            // A barrier makes the view clickable so it swallows taps that would reach views below,
            // and hides it from accessibility. A view with a click listener keeps the settings
            // setClickAction gave it. setClickAction restores this flag when its action is
            // removed.
            case "inputBarrier":
                s.inputBarrier = "1".equals(value) || Boolean.parseBoolean(value);
                if (!v.hasOnClickListeners()) {
                    v.setClickable(s.inputBarrier);
                    v.setFocusable(false);
                    v.setImportantForAccessibility(s.inputBarrier
                            ? View.IMPORTANT_FOR_ACCESSIBILITY_NO
                            : View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
                }
                break;
            // The blur radius is only stored here. It takes effect on the next setImage, which
            // clamps it to the range 1 to 25.
            case "blurRadius":
                s.blurRadius = parseFloatOr(value, 0f);
                break;
            // Per-corner radii default to -1 when the value is missing or invalid, which
            // applyBackground treats as "not set" for that corner.
            case "borderRadiusTopLeft":
                s.cornerRadiusTopLeft = parseFloatOr(value, -1f);
                applyBackground(v, s);
                break;
            case "borderRadiusTopRight":
                s.cornerRadiusTopRight = parseFloatOr(value, -1f);
                applyBackground(v, s);
                break;
            case "borderRadiusBottomRight":
                s.cornerRadiusBottomRight = parseFloatOr(value, -1f);
                applyBackground(v, s);
                break;
            case "borderRadiusBottomLeft":
                s.cornerRadiusBottomLeft = parseFloatOr(value, -1f);
                applyBackground(v, s);
                break;
            case "clipToOutline":
                v.setClipToOutline("true".equals(value) || "1".equals(value));
                break;
            // Clipping children also clips them to padding. On a view that is not a ViewGroup,
            // only the stored flag changes.
            case "clipChildren":
                s.clipChildren = "true".equals(value) || "1".equals(value);
                if (v instanceof ViewGroup) {
                    ((ViewGroup) v).setClipChildren(s.clipChildren);
                    ((ViewGroup) v).setClipToPadding(s.clipChildren);
                }
                break;
            // ===== 图片 =====
            case "scaleType":
                // The raw name is kept for dumpView. fillWidthTopCrop maps to MATRIX, which leaves
                // placement to whatever matrix the image view applies. Unknown names fall back to
                // FIT_CENTER.
                s.scaleType = value;
                if (v instanceof ImageView) {
                    ImageView iv = (ImageView) v;
                    switch (value) {
                        case "fillWidthTopCrop":
                            iv.setScaleType(ImageView.ScaleType.MATRIX);
                            break;
                        case "fitCenter":
                            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            break;
                        case "fitXY":
                            iv.setScaleType(ImageView.ScaleType.FIT_XY);
                            break;
                        case "centerInside":
                            iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                            break;
                        case "centerCrop":
                            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            break;
                        default:
                            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            break;
                    }
                }
                break;
            case "imageOnReleased":
                s.imageOnReleased = parseIntOrDefault(value);
                break;
            case "imageOnFailure":
                s.imageOnFailure = parseIntOrDefault(value);
                break;
            case "imageOnLoaded":
                s.imageOnLoaded = parseIntOrDefault(value);
                break;
            // Besides storing the id for future setImage calls, the value is copied into the
            // current request's errorEventId, so a load already in flight uses the new id.
            case "imageOnReady":
                s.imageOnReady = parseIntOrDefault(value);
                ImageRequest ril = imageLoaders.get(handle);
                if (ril != null) ril.errorEventId = s.imageOnReady;
                break;
            case "preloadImage":
                s.preloadImage = "1".equals(value) || Boolean.parseBoolean(value);
                // Turning preload on with a request present starts its load at once. Turning it
                // off for a view that is not visibly inside the root cancels the offscreen loads
                // in its subtree.
                ImageRequest pil = imageLoaders.get(handle);
                if (pil != null) {
                    pil.preload = s.preloadImage;
                    if (s.preloadImage) {
                        ImageRequest pl = imageLoaders.get(handle);
                        if (pl != null) pl.load();
                    } else if (!isShownInRoot(v)) {
                        releaseOffscreenImages(v);
                    }
                }
                break;
            // The value is the attempt id from a failure report. The retry runs only if the
            // request is still live, has failed, and its requestId matches, so a late or duplicate
            // retry for an older attempt is ignored.
            case "imageRetry":
                ImageRequest fil = imageLoaders.get(handle);
                if (fil != null) {
                    int attemptId = parseIntOrDefault(value);
                    if (!fil.cancelled && fil.failed && fil.requestId == attemptId) {
                        ImageLoader.cancelView(fil.imageView);
                        fil.loadTask = null;
                        fil.failed = false;
                        fil.load();
                    }
                }
                break;
            // The same attempt-id check guards the placeholder. The original content description
            // is saved only the first time, so repeated failures never overwrite the saved text
            // with the failure message.
            case "imageLoadFailed":
                ImageRequest imgL = imageLoaders.get(handle);
                if (imgL != null) {
                    int attemptId = parseIntOrDefault(value);
                    if (!imgL.cancelled && imgL.failed && imgL.requestId == attemptId) {
                        imgL.imageView.setImageResource(
                                android.R.drawable.ic_menu_report_image);
                        if (!imgL.setDescription) imgL.contentDescription = imgL.imageView.getContentDescription();
                        imgL.setDescription = true;
                        imgL.imageView.setContentDescription("图片加载失败");
                    }
                }
                break;

            // ===== 动画 =====
            case "animation":
                applyNamedAnimation(value, v);
                break;

            // ===== 触摸交互 =====
            case "interactionOwner":
                // Only the value "core" sets the tag, and any other value clears it.
                v.setTag(R.id.tapad_dirichlet_core_action_tag,
                        "core".equals(value) ? Boolean.TRUE : null);
                break;
            case "debugKey":
                v.setTag(R.id.tapad_dirichlet_debug_key_tag, value);
                break;
            // Builds a recursive text dump of this view's subtree, headed with the optional label
            // in brackets, using the same per-view format as dumpView.
            case "debugDump":
                StringBuilder dump = new StringBuilder();
                dump.append("View debug dump");
                if (value != null && !value.isEmpty()) dump.append(" [").append(value).append("]");
                dump.append('\n');
                dumpView(dump, handle, 0);
                break;

            // ===== 不处理 =====
            case "exitGuardSnapshot":
            case "exitGuardCallbackToken":
            case "appIconLayer":
                break;

            // ===== Provider slot =====
            case "providerAttributionSlot":
                // Only a ViewGroup can be an attribution slot. A non-group view, or a false value,
                // clears the tag and unregisters the view.
                if (v instanceof ViewGroup && ("1".equals(value) || Boolean.parseBoolean(value))) {
                    v.setTag(R.id.tapad_dirichlet_provider_attribution_slot_tag, Boolean.TRUE);
                    attributionSlots.register((ViewGroup) v);
                } else {
                    v.setTag(R.id.tapad_dirichlet_provider_attribution_slot_tag, null);
                    attributionSlots.unregister(v);
                }
                break;
            // The contains check keeps each view in the media slot list at most once, however
            // often the key is sent.
            case "providerMediaSlot":
                if ("1".equals(value) || Boolean.parseBoolean(value)) {
                    v.setTag(R.id.tapad_dirichlet_provider_media_slot_tag, Boolean.TRUE);
                    if (!mediaSlots.slots.contains(v)) mediaSlots.slots.add(v);
                } else {
                    v.setTag(R.id.tapad_dirichlet_provider_media_slot_tag, null);
                    mediaSlots.slots.remove(v);
                }
                break;
            // An empty, "0" or any-case "false" value clears all three action tags and unregisters
            // the view.
            case "providerActionSlot":
                if (value == null || value.isEmpty() || "0".equals(value) || "false".equalsIgnoreCase(value)) {
                    v.setTag(R.id.tapad_dirichlet_provider_action_slot_tag, null);
                    v.setTag(R.id.tapad_dirichlet_provider_action_role_tag, null);
                    v.setTag(R.id.tapad_dirichlet_provider_action_callback_tag, null);
                    if (actionSlots.registeredViews.remove(v)) actionSlots.notifyListeners();
                    break;
                }
                // Format "role[:callbackId]". "cta:12" gives role cta and callback 12. "cta" or
                // "cta:x" gives callback -1. The split is limited to two parts, so later colons
                // stay in the callback text and make it unparsable.
                String[] actionParts = value.split(":", 2);
                String role = actionParts.length > 0 ? actionParts[0] : "creative";
                int callbackId = -1;
                if (actionParts.length > 1) {
                    try {
                        callbackId = Integer.parseInt(actionParts[1]);
                    } catch (NumberFormatException ignored) {
                        callbackId = -1;
                    }
                }
                v.setTag(R.id.tapad_dirichlet_provider_action_slot_tag, Boolean.TRUE);
                v.setTag(R.id.tapad_dirichlet_provider_action_role_tag, role);
                v.setTag(R.id.tapad_dirichlet_provider_action_callback_tag, callbackId);
                // Listeners are notified only when the view is newly added. Changing the role or
                // callback of an already registered slot updates its tags without notification.
                if (!actionSlots.registeredViews.contains(v)) {
                    actionSlots.registeredViews.add(v);
                    actionSlots.notifyListeners();
                }
                break;

            // ===== Web creative =====
            case "webCreativePackageConfig":
                // These two keys are handled here whatever the view's recorded type, so they reach
                // a CreativeHostView even when its type entry is missing.
                if (v instanceof CreativeHostView) ((CreativeHostView) v).setPackageConfig(value);
                break;
            case "webCreativeMediaMuted":
                if (v instanceof CreativeHostView)
                    ((CreativeHostView) v).setWebMediaMuted(Boolean.parseBoolean(value));
                break;

            // Lottie keys return as soon as they are handled. A speed or progress value that fails
            // to parse is ignored. Anything not recognised falls through to the typed handler.
            default:
                // ===== Lottie =====
                if (v instanceof LottieView) {
                    LottieView lv = (LottieView) v;
                    switch (key) {
                        case "lottieUrl":
                            lv.setUrl(value);
                            return;
                        case "lottieAutoplay":
                            lv.setAutoplay("true".equals(value) || "1".equals(value));
                            return;
                        case "lottieLoop":
                            lv.setLooping("true".equals(value) || "1".equals(value));
                            return;
                        case "lottieSpeed":
                            try {
                                lv.setSpeed(Float.parseFloat(value));
                            } catch (NumberFormatException ignored) {
                            }
                            return;
                        case "lottieProgress":
                            try {
                                lv.setProgress(Float.parseFloat(value));
                            } catch (NumberFormatException ignored) {
                            }
                            return;
                        default:
                            break;
                    }
                }
                // Typed handling needs a known type, so views whose type entry was removed never
                // reach the stylers.
                if (type >= 0) applyTypedProperty(v, type, key, value);
                break;
        }
    }

    /**
     * Routes a key to the handler for the view's recorded type, but only when the view is also the
     * expected class. A type that does not match its class is silently ignored.
     */
    public final void applyTypedProperty(View v, int type, String key, String value) {
        switch (type) {
            case 0:
                if (v instanceof FrameLayout)
                    frameFactory.applyAttribute((FrameLayout) v, key, value);
                break;
            case 1:
                if (v instanceof TextView)
                    textFactory.applyStyle((TextView) v, key, value);
                break;
            case 2:
                if (v instanceof ImageView)
                    imageFactory.applyAttribute((ImageView) v, key, value);
                break;
            case 3:
                if (v instanceof FrameLayout)
                    CommonAttributes.apply((FrameLayout) v, key, value, containerFactory.density);
                break;
            case 103:
                if (v instanceof LinearLayout) {
                    LinearLayout layout = (LinearLayout) v;
                    // Shared attributes are tried first. Only keys the common handler does not
                    // take reach the orientation and gravity handling below.
                    if (CommonAttributes.apply(layout, key, value, linearFactory.density)) break;
                    if (key.equals("orientation")) {
                        layout.setOrientation("vertical".equals(value) ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
                    } else if (key.equals("gravity")) {
                        int gravity;
                        // end and right both map to END. Unknown values map to START.
                        switch (value) {
                            case "center":
                                gravity = Gravity.CENTER;
                                break;
                            case "center_vertical":
                                gravity = Gravity.CENTER_VERTICAL;
                                break;
                            case "center_horizontal":
                                gravity = Gravity.CENTER_HORIZONTAL;
                                break;
                            case "end":
                            case "right":
                                gravity = Gravity.END;
                                break;
                            case "bottom":
                                gravity = Gravity.BOTTOM;
                                break;
                            default:
                                gravity = Gravity.START;
                                break;
                        }
                        layout.setGravity(gravity);
                    }
                }
                break;
            case 105:
                if (v instanceof MRAIDWebView) applyPlayableProperty((MRAIDWebView) v, key, value);
                break;
            case 106:
                if (v instanceof CreativeHostView) {
                    if ("webCreativePackageConfig".equals(key))
                        ((CreativeHostView) v).setPackageConfig(value);
                    else if ("webCreativeMediaMuted".equals(key))
                        ((CreativeHostView) v).setWebMediaMuted(Boolean.parseBoolean(value));
                }
                break;
            // Canvas keys either set a variable (var_*), animate one (animate_*), or append a
            // drawing command to the shape list. Each change invalidates the canvas so the next
            // frame redraws. Null keys or values are ignored.
            case 6:
                if (v instanceof CanvasView) {
                    CanvasView canvas = (CanvasView) v;
                    if (key == null || value == null) break;
                    // var_progress = "0.5" stores 0.5 under the name progress. A non-numeric value
                    // leaves the old value in place.
                    if (key.startsWith("var_")) {
                        // var_xxx：设置画布变量
                        String name = key.substring(4);
                        try {
                            canvas.variables.put(name, Float.parseFloat(value));
                            canvas.invalidate();
                        } catch (NumberFormatException ignored) {
                        }
                    } else if (key.startsWith("animate_")) {
                        // animate_xxx：from,to,duration,ease 或 to[,duration[,ease]]
                        String name = key.substring(8);
                        // Four or more parts set the start value immediately, then animate from
                        // it. The shorter form animates from the current value and defaults to 300
                        // ms, linear. For example, animate_progress = "1" animates progress to 1
                        // over 300 ms.
                        try {
                            String[] parts = value.split(",");
                            if (parts.length >= 4) {
                                float from = Float.parseFloat(parts[0]);
                                float to = Float.parseFloat(parts[1]);
                                int duration = Integer.parseInt(parts[2]);
                                String ease = parts[3];
                                canvas.variables.put(name, from);
                                canvas.invalidate();
                                canvas.animateVariable(name, to, duration, ease);
                            } else {
                                canvas.animateVariable(name, Float.parseFloat(parts[0]),
                                        parts.length > 1 ? Integer.parseInt(parts[1]) : 300,
                                        parts.length > 2 ? parts[2] : "linear");
                            }
                        } catch (Exception ignored) {
                        }
                    } else {
                        // Each command reads fixed comma positions. A missing part or a bad number
                        // throws, which is swallowed, so a malformed command adds nothing and
                        // never leaves a half-built shape in the list.
                        try {
                            String[] p;
                            switch (key) {
                                // The first numeric constructor argument selects the shape kind.
                                // The remaining arguments carry position, radius or size, colour
                                // and stroke width, in the order each case passes them.
                                case "clearCircle": {
                                    p = value.split(",");
                                    float x = Float.parseFloat(p[0]);
                                    float y = Float.parseFloat(p[1]);
                                    float r = Float.parseFloat(p[2]);
                                    canvas.shapes.add(new CanvasShape(2, x, y, r, 0f, 0f, 0, 0f));
                                    canvas.invalidate();
                                    break;
                                }
                                case "clearStrokeArc": {
                                    p = value.split(",");
                                    float x = Float.parseFloat(p[0]);
                                    float y = Float.parseFloat(p[1]);
                                    float r = Float.parseFloat(p[2]);
                                    DynamicValue start = CanvasStyleHandler.parseValue(p[3]);
                                    DynamicValue sweep = CanvasStyleHandler.parseValue(p[4]);
                                    float strokeWidth = Float.parseFloat(p[5]);
                                    CanvasShape shape = new CanvasShape(10, x, y, r, 0f, 0f, 0, strokeWidth);
                                    shape.startAngle = start;
                                    shape.sweepAngle = sweep;
                                    canvas.shapes.add(shape);
                                    canvas.invalidate();
                                    break;
                                }
                                // clearCommands empties the whole list. The other clear* commands
                                // add shapes instead of removing them.
                                case "clearCommands":
                                    canvas.shapes.clear();
                                    canvas.invalidate();
                                    break;
                                case "clearRect": {
                                    p = value.split(",");
                                    float x = Float.parseFloat(p[0]);
                                    float y = Float.parseFloat(p[1]);
                                    float w = Float.parseFloat(p[2]);
                                    float h = Float.parseFloat(p[3]);
                                    canvas.shapes.add(new CanvasShape(9, x, y, 0f, w, h, 0, 0f));
                                    canvas.invalidate();
                                    break;
                                }
                                // fillArcVar binds the start and sweep angles to named canvas
                                // variables with multiplier 1, so animating those variables
                                // redraws the arc. fillArc stores fixed constants instead.
                                case "fillArcVar": {
                                    p = value.split(",");
                                    float x = Float.parseFloat(p[0]);
                                    float y = Float.parseFloat(p[1]);
                                    float r = Float.parseFloat(p[2]);
                                    String startVar = p[3];
                                    String sweepVar = p[4];
                                    int fill = CanvasStyleHandler.parseColor(p[5]);
                                    CanvasShape shape = new CanvasShape(5, x, y, r, 0f, 0f, fill, 0f);
                                    DynamicValue start = new DynamicValue();
                                    start.variable = startVar;
                                    start.multiplier = 1f;
                                    shape.startAngle = start;
                                    DynamicValue sweep = new DynamicValue();
                                    sweep.variable = sweepVar;
                                    sweep.multiplier = 1f;
                                    shape.sweepAngle = sweep;
                                    canvas.shapes.add(shape);
                                    canvas.invalidate();
                                    break;
                                }
                                case "fillArc": {
                                    p = value.split(",");
                                    float x = Float.parseFloat(p[0]);
                                    float y = Float.parseFloat(p[1]);
                                    float r = Float.parseFloat(p[2]);
                                    float startAngle = Float.parseFloat(p[3]);
                                    float sweepAngle = Float.parseFloat(p[4]);
                                    int fill = CanvasStyleHandler.parseColor(p[5]);
                                    CanvasShape shape = new CanvasShape(5, x, y, r, 0f, 0f, fill, 0f);
                                    DynamicValue start = new DynamicValue();
                                    start.constant = startAngle;
                                    shape.startAngle = start;
                                    DynamicValue sweep = new DynamicValue();
                                    sweep.constant = sweepAngle;
                                    shape.sweepAngle = sweep;
                                    canvas.shapes.add(shape);
                                    canvas.invalidate();
                                    break;
                                }
                                case "fillRect": {
                                    p = value.split(",");
                                    float x = Float.parseFloat(p[0]);
                                    float y = Float.parseFloat(p[1]);
                                    float w = Float.parseFloat(p[2]);
                                    float h = Float.parseFloat(p[3]);
                                    int fill = CanvasStyleHandler.parseColor(p[4]);
                                    canvas.shapes.add(new CanvasShape(1, x, y, 0f, w, h, fill, 0f));
                                    canvas.invalidate();
                                    break;
                                }
                                case "strokeArc": {
                                    p = value.split(",");
                                    float x = Float.parseFloat(p[0]);
                                    float y = Float.parseFloat(p[1]);
                                    float r = Float.parseFloat(p[2]);
                                    DynamicValue start = CanvasStyleHandler.parseValue(p[3]);
                                    DynamicValue sweep = CanvasStyleHandler.parseValue(p[4]);
                                    int stroke = CanvasStyleHandler.parseColor(p[5]);
                                    float strokeWidth = Float.parseFloat(p[6]);
                                    CanvasShape shape = new CanvasShape(4, x, y, r, 0f, 0f, stroke, strokeWidth);
                                    shape.startAngle = start;
                                    shape.sweepAngle = sweep;
                                    canvas.shapes.add(shape);
                                    canvas.invalidate();
                                    break;
                                }
                                // A triangle has no spare constructor slots for a third point, so
                                // the second vertex is stored in the width and height positions
                                // and the third in thirdX and thirdY.
                                case "fillTriangle": {
                                    p = value.split(",");
                                    float x1 = Float.parseFloat(p[0]);
                                    float y1 = Float.parseFloat(p[1]);
                                    float x2 = Float.parseFloat(p[2]);
                                    float y2 = Float.parseFloat(p[3]);
                                    float x3 = Float.parseFloat(p[4]);
                                    float y3 = Float.parseFloat(p[5]);
                                    int fill = CanvasStyleHandler.parseColor(p[6]);
                                    CanvasShape shape = new CanvasShape(8, x1, y1, 0f, x2, y2, fill, 0f);
                                    shape.thirdX = x3;
                                    shape.thirdY = y3;
                                    canvas.shapes.add(shape);
                                    canvas.invalidate();
                                    break;
                                }
                                default:
                                    break;
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    // ========== media ==========

    public final void setImage(int h, String url) {
        // Replaces the image on an ImageView handle. Views of other types are ignored. Any earlier
        // request is released first, so a late result from an old URL cannot land on the view.
        View v = views.get(h);
        RequestState s = viewStyles.get(h);
        if (!(v instanceof ImageView)) return;
        ImageView iv = (ImageView) v;
        releaseImage(h, iv);
        // An empty or null URL just clears the previous load and redraws. No request is recorded.
        if (url == null || url.isEmpty()) {
            iv.invalidate();
            return;
        }
        try {
            DefaultOptionsBuilder builder = new DefaultOptionsBuilder();
            // Blur takes priority over rounded corners. The radius is rounded and clamped to 1 to
            // 25, and only at 25 is the image downsampled by 4. For example, 30.4 becomes 25 with
            // downsample 4, and 3.6 becomes 4 with downsample 1.
            if (s != null && s.blurRadius > 0f) {
                int radius = Math.max(1, Math.min(25, Math.round(s.blurRadius)));
                int sample = radius >= 25 ? 4 : 1;
                builder.blurRadius = radius;
                builder.blurDownsample = sample;
            } else if (s != null && s.cornerRadius > 0) {
                builder.cornerRadius = dpToPx(s.cornerRadius);
            }
            ImageOptions options = new ImageOptions(builder);
            // The ready event and preload flag are read from the style state at this moment. A
            // view with no style state loads with no event and no preload.
            int eventId = s == null ? -1 : s.imageOnReady;
            boolean preloadFlag = s != null && s.preloadImage;
            ImageRequest load = new ImageRequest(this, h, iv, url, options, eventId, preloadFlag);
            imageLoaders.put(h, load);
            load.start();
            ImageRequest l = imageLoaders.get(h);
            if (l != null && l.loadTask == null && Log.isLoggable("DirichletImage", Log.DEBUG)) {
                ImageLoader.hashSourceKey("uri:".concat(url));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Walks up the parent chain while every view is VISIBLE. Reaching the host root returns true.
     * A chain that ends above the root falls back to whether the top view is attached to a window.
     * Any non-visible view on the way returns false.
     */
    public final boolean isShownInRoot(View v) {
        View current = v;
        while (current.getVisibility() == View.VISIBLE) {
            if (current == rootView) return true;
            Object parent = current.getParent();
            if (!(parent instanceof View)) return current.isAttachedToWindow();
            current = (View) parent;
        }
        return false;
    }

    /**
     * A recorded request finishes through its own cleanup. Without one, any loader work bound
     * directly to the ImageView is cancelled. Either way the handle is dropped from imageLoaders.
     */
    public final void releaseImage(int handle, View view) {
        ImageRequest l = imageLoaders.get(handle);
        if (l != null)
            l.finishLoad();
        else if (view instanceof ImageView) ImageLoader.cancelView((ImageView) view);
        imageLoaders.remove(handle);
    }

    // ========== 触摸交互 ==========

    public final void setClickAction(int h, Runnable action) {
        // Sets or clears the tap action. A touch capture view also receives the action, and
        // handleTouch runs it on a clean tap when the view's click is armed.
        View v = views.get(h);
        if (v == null) return;
        if (v instanceof TouchCaptureView)
            ((TouchCaptureView) v).setCoreClickAction(action);
        // Clearing the action restores the clickability chosen by inputBarrier, so a barrier view
        // keeps swallowing taps after its handler is removed.
        if (action == null) {
            v.setOnClickListener(null);
            RequestState s = viewStyles.get(h);
            boolean targetClickable = s != null && s.inputBarrier;
            v.setClickable(targetClickable);
            v.setFocusable(false);
            v.setImportantForAccessibility(targetClickable
                    ? View.IMPORTANT_FOR_ACCESSIBILITY_NO
                    : View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
        } else {
            // A click listener makes the view focusable and visible to accessibility. The lambda
            // runs the captured action.
            v.setClickable(true);
            v.setFocusable(true);
            v.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
            v.setOnClickListener(x -> {
                if (action != null) action.run();
            });
        }
    }

    /**
     * Installs a touch forwarder that reports each frame to cb. A null cb removes the forwarder
     * and the consuming tag.
     */
    public final void setTouchListener(int h, RenderCallback cb, int mode) {
        View v = views.get(h);
        if (v == null) return;
        if (cb == null) {
            v.setTag(R.id.tapad_dirichlet_core_consuming_touch_tag, null);
            v.setOnTouchListener(null);
            if (v instanceof TouchCaptureView)
                ((TouchCaptureView) v).setCoreTouchListener(null);
        } else {
            int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
            // mode 1：由此视图独占触摸序列
            boolean fully = mode == 1;
            // These one-element arrays are state that the lambda shares across the events of one
            // gesture. Each call creates new ones, so two views never share a start point.
            float[] start = {0, 0};
            boolean[] moved = {false};
            View.OnTouchListener ct = (view, e) -> handleTouch(start, moved, fully, slop, cb, view, e);
            View.OnTouchListener ft = fully ? ct : null;
            // Only mode 1 stores the listener in the consuming tag. Other modes clear the tag but
            // still forward frames.
            v.setTag(R.id.tapad_dirichlet_core_consuming_touch_tag, ft);
            v.setOnTouchListener(ct);
            if (v instanceof TouchCaptureView)
                ((TouchCaptureView) v).setCoreTouchListener(ct);
        }
    }

    /**
     * Reports down, move, up and cancel frames to cb. With unconsumed true (mode 1 from
     * setTouchListener), it blocks parent interception for the whole gesture, treats an up with no
     * movement beyond slop as a tap, and consumes every event. Otherwise it returns false so
     * normal dispatch continues.
     */
    public static boolean handleTouch(float[] touchStart, boolean[] justMoved,
                                      boolean unconsumed, int slop,
                                      RenderCallback cb, View host, MotionEvent e) {
        // phase：0 按下，1 移动，2 抬起，3 取消
        int phase = -1;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                phase = 0;
                touchStart[0] = e.getX();
                touchStart[1] = e.getY();
                justMoved[0] = false;
                // Blocking parent interception on down stops scrolling parents from taking over
                // the gesture. It is released again on up or cancel.
                if (unconsumed && host.getParent() != null)
                    host.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                phase = 1;
                // Moving counts once either axis exceeds slop. With slop 24 px, a down at
                // (100,100) then a move to (110,130) has dy 30, so the gesture no longer counts as
                // a tap.
                if (Math.abs(e.getX() - touchStart[0]) > slop
                        || Math.abs(e.getY() - touchStart[1]) > slop)
                    justMoved[0] = true;
                break;
            case MotionEvent.ACTION_UP:
                phase = 2;
                break;
            case MotionEvent.ACTION_CANCEL:
                phase = 3;
                break;
            default:
                break;
        }
        // Pointer-down, pointer-up and other actions keep phase -1 and are not reported. The
        // pointer id comes from the action index when that index is in range, and is otherwise -1.
        if (cb != null && phase >= 0) {
            int ai = e.getActionIndex();
            int pid = ai >= 0 && ai < e.getPointerCount() ? e.getPointerId(ai) : -1;
            cb.onFrame(phase, e.getX(), e.getY(), e.getRawX(), e.getRawY(),
                    pid, ai, e.getPointerCount(), e.getEventTime());
        }
        // In the non-consuming mode the tap logic below never runs. Taps then come from the view's
        // normal click handling instead.
        if (!unconsumed) return false;
        if ((phase == 2 || phase == 3) && host.getParent() != null)
            host.getParent().requestDisallowInterceptTouchEvent(false);
        // The moved flag is reset on up, so the next gesture starts clean even if down is never
        // seen.
        if (phase == 2) {
            boolean moved = justMoved[0];
            justMoved[0] = false;
            if (!moved) {
                // An armed capture view takes over the tap: it runs coreClickAction only when it
                // is consuming and clicks are enabled, and returns true either way. Other views
                // get performClick.
                if (host instanceof TouchCaptureView && ((TouchCaptureView) host).clickArmed) {
                    TouchCaptureView fc = (TouchCaptureView) host;
                    if (!fc.consuming || !fc.clickEnabled)
                        return true;
                    Runnable ca = fc.coreClickAction;
                    if (ca != null) ca.run();
                    return true;
                }
                host.performClick();
            }
        }
        return true;
    }

    // ========== View 查询 ==========

    public final View findViewByDebugKey(String debugKey) {
        // Linear scan in handle order for the first view whose debug-key tag matches. A null or
        // empty key returns null without scanning.
        if (debugKey == null || debugKey.isEmpty()) return null;
        for (int i = 0; i < views.size(); i++) {
            View v = views.valueAt(i);
            if (v != null && debugKey.equals(v.getTag(R.id.tapad_dirichlet_debug_key_tag)))
                return v;
        }
        return null;
    }

    /**
     * Writes seven numbers into m: width, height, visible width, visible height, visible percent
     * of the view, visible percent of the screen, and a 1/0 validity flag. A shorter array is left
     * alone. A missing view leaves all seven at 0.
     */
    public final void measureView(int h, float[] m) {
        if (m == null || m.length < 7) return;
        for (int i = 0; i < 7; i++) m[i] = 0f;
        final View v = views.get(h);
        if (v == null) return;
        int contentWidth = v.getWidth();
        int contentHeight = v.getHeight();
        Rect visibleRect = new Rect();
        // A measurement is valid only when the view is shown, has positive size, and has a global
        // visible rect. The rect is then clipped to the screen size, and a rect that misses the
        // screen entirely invalidates the result.
        boolean valid = v.isShown() && v.getVisibility() == View.VISIBLE
                && contentWidth > 0 && contentHeight > 0
                && v.getGlobalVisibleRect(visibleRect);
        Rect screenRect = new Rect();
        int screenW = 0, screenH = 0;
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null && wm.getDefaultDisplay() != null) {
                wm.getDefaultDisplay().getRectSize(screenRect);
                DisplayMetrics dm = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(dm);
                screenW = dm.widthPixels;
                screenH = dm.heightPixels;
            }
        } catch (Exception ignored) {
        }
        // intersect narrows visibleRect in place, so the visible width and height below are
        // already clipped to the screen.
        if (valid && !screenRect.isEmpty() && !visibleRect.intersect(screenRect))
            valid = false;
        int visW = valid ? Math.max(0, visibleRect.width()) : 0;
        int visH = valid ? Math.max(0, visibleRect.height()) : 0;
        float viewArea = contentWidth * (float) contentHeight;
        float visArea = visW * (float) visH;
        // Pixel sizes come from the window manager's display metrics. If those are unavailable or
        // zero, the resource metrics are used instead.
        if (screenW <= 0 || screenH <= 0) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            screenW = dm.widthPixels;
            screenH = dm.heightPixels;
        }
        float screenArea = screenW * (float) screenH;
        m[0] = contentWidth;
        m[1] = contentHeight;
        m[2] = visW;
        m[3] = visH;
        // For a 200 by 100 view showing 200 by 50, m[4] = 10000 × 100 / 20000 = 50. On a 1080 by
        // 2400 screen, m[5] ≈ 0.39.
        m[4] = viewArea > 0 ? visArea * 100f / viewArea : 0f;
        m[5] = screenArea > 0 ? visArea * 100f / screenArea : 0f;
        m[6] = valid ? 1f : 0f;
    }

    /**
     * Measures text the way a TextView would lay it out, returning {width, height} in dp. Width is
     * the widest wrapped line and height is the bottom of the last line. Null or empty text
     * returns {0, 0}.
     */
    public final float[] measureText(String text, float fontSizeSp, float maxWidthDp, boolean bold) {
        if (text == null || text.isEmpty()) return new float[]{0, 0};
        float sizePx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, fontSizeSp,
                context.getResources().getDisplayMetrics());
        // The shared paint is reconfigured on every call, so the size, density and typeface from
        // an earlier call never leak into this one.
        paintPool.density = context.getResources().getDisplayMetrics().density;
        paintPool.setTextSize(sizePx);
        paintPool.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        // A max width of 0 or less means unbounded. Otherwise the dp limit is converted to pixels.
        int maxWidthPx = maxWidthDp > 0 ? dpToPx(maxWidthDp) : Integer.MAX_VALUE;
        // The wrap width is the natural single-line width capped by the limit, and at least 1 px.
        // For example, 350.2 px of text with a 100dp limit at density 3 wraps at 300 px.
        int naturalWidth = Math.max(1, Math.min((int) Math.ceil(Layout.getDesiredWidth(text, paintPool)), maxWidthPx));
        StaticLayout layout;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            layout = StaticLayout.Builder.obtain(text, 0, text.length(), paintPool, naturalWidth)
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                    .setLineSpacing(0f, 1f)
                    .setIncludePad(false)
                    .setUseLineSpacingFromFallbacks(true)
                    .build();
        } else {
            layout = StaticLayout.Builder.obtain(text, 0, text.length(), paintPool, naturalWidth)
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                    .setLineSpacing(0f, 1f)
                    .setIncludePad(false)
                    .build();
        }

        float maxLine = 0;
        for (int i = 0; i < layout.getLineCount(); i++)
            maxLine = Math.max(maxLine, layout.getLineWidth(i));
        // Pixel results are divided by the cached density, so callers get dp.
        int bottom = layout.getLineBottom(layout.getLineCount() - 1);
        return new float[]{maxLine / density, bottom / density};
    }

    /**
     * Appends one line per registered view, indented two spaces per level, with bounds in dp,
     * visibility, alpha, animation, style state and text details. Children that are registered
     * recurse. Other children get a single nativeChild line.
     */
    public final void dumpView(StringBuilder sb, int h, int depth) {
        View v = views.get(h);
        if (v == null) return;
        for (int i = 0; i < depth; i++) sb.append("  ");
        Object vidO = v.getTag(R.id.tapad_dirichlet_view_id_tag);
        Object dkO = v.getTag(R.id.tapad_dirichlet_debug_key_tag);
        Object animO = v.getTag(R.id.tapad_dirichlet_named_animation_tag);
        int vt = viewTypes.get(h, -1);
        RequestState s = viewStyles.get(h);
        sb.append("handle=").append(h)
                .append(" type=").append(vt)
                .append(" id=").append(vidO != null ? vidO : "")
                .append(" key=").append(dkO != null ? dkO : "")
                .append(" bounds=").append(Math.round(v.getLeft() / density)).append(',')
                .append(Math.round(v.getTop() / density)).append(',')
                .append(Math.round(v.getWidth() / density)).append(',')
                .append(Math.round(v.getHeight() / density))
                .append(" visible=").append(v.getVisibility() == View.VISIBLE)
                .append(" alpha=").append(v.getAlpha());
        if (animO != null)
            sb.append(" animation=").append(animO);
        if (s != null) {
            // The background colour is printed as eight hex digits including alpha, so a
            // transparent 0 shows as #00000000.
            sb.append(" bg=#").append(String.format("%08X", s.backgroundColor))
                    .append(" radius=").append(s.cornerRadius)
                    .append(" scaleType=").append(s.scaleType != null ? s.scaleType : "");
        }
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            sb.append(" textAlign=").append(tv.getGravity())
                    .append(" textSizePx=").append(tv.getTextSize())
                    .append(" text=\"").append(tv.getText()).append("\"");
        }
        sb.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View c = g.getChildAt(i);
                // Each child is matched to its handle by a linear scan of views, so a dump costs
                // about the number of children times the number of registered views.
                int ch = -1;
                for (int j = 0; j < views.size(); j++) {
                    if (views.valueAt(j) == c) {
                        ch = views.keyAt(j);
                        break;
                    }
                }
                if (ch >= 0)
                    dumpView(sb, ch, depth + 1);
                else {
                    for (int k = 0; k <= depth; k++) sb.append("  ");
                    sb.append("nativeChild=").append(c.getClass().getSimpleName())
                            .append(" bounds=").append(Math.round(c.getLeft() / density)).append(',')
                            .append(Math.round(c.getTop() / density)).append(',')
                            .append(Math.round(c.getWidth() / density)).append(',')
                            .append(Math.round(c.getHeight() / density))
                            .append('\n');
                }
            }
        }
    }

    // ========== overlay（触摸拦截层）管理 ==========

    public final void removeOverlay(int handle, boolean dispatchRelease) {
        // Removes a touch overlay and runs its release callback when dispatchRelease is set. The
        // overlay view loses its listeners and is detached, and the underlying view's clickable
        // state is restored if the holder asked for it.
        VideoHolder holder = touchOverlays.get(handle);
        if (holder == null) return;
        // The entry is removed before the callback runs, so a callback that re-enters with the
        // same handle returns early instead of releasing twice.
        touchOverlays.remove(handle);
        if (dispatchRelease) {
            Runnable onRelease = holder.onRelease;
            if (onRelease != null) onRelease.run();
        }
        holder.holderView.setOnClickListener(null);
        holder.holderView.setOnTouchListener(null);
        if (holder.holderView.getParent() instanceof ViewGroup)
            ((ViewGroup) holder.holderView.getParent()).removeView(holder.holderView);
        View v = views.get(handle);
        // The clickable state is restored only if the underlying view is still registered.
        if (v != null && holder.restoreClickable)
            v.setClickable(holder.clickableBefore);
    }

    /**
     * Walks up through View parents. A view counts as its own descendant, and the walk stops at
     * the first parent that is not a View.
     */
    public static boolean isDescendant(View child, View ancestor) {
        View v = child;
        while (v != null) {
            if (v == ancestor) return true;
            if (!(v.getParent() instanceof View)) break;
            v = (View) v.getParent();
        }
        return false;
    }

    // ========== Popover 弹窗管理 ==========

    public final void showPopover(int anchorHandle, int contentHandle, int dismissEventId, int touchX, int touchY) {
        // Shows content in a dialog near a touch point on the anchor. Any popover already showing
        // the same content is dismissed quietly first. A negative touchX shows it full screen
        // instead.
        View anchor = views.get(anchorHandle);
        View content = views.get(contentHandle);
        if (anchor == null || content == null) return;

        // Listeners are removed and dismissed is set before the old dialog closes, so its
        // dismissal never sends the previous dismiss event.
        OverlayDialog previous = dialogs.get(contentHandle);
        if (previous != null) {
            previous.dismissed = true;
            Dialog previousDialog = previous.dialog;
            previousDialog.setOnCancelListener(null);
            previousDialog.setOnDismissListener(null);
            if (previousDialog.isShowing()) previousDialog.dismiss();
            dialogs.remove(contentHandle);
        }
        // The content is detached from its current parent because a view can have only one parent.
        // The dialog's setContentView would fail otherwise.
        if (content.getParent() instanceof ViewGroup)
            ((ViewGroup) content.getParent()).removeView(content);

        ViewGroup.LayoutParams lp = content.getLayoutParams();
        // Only positive layout sizes carry over. MATCH_PARENT and WRAP_CONTENT both become
        // wrap-content, and positionPopover then measures the content unbounded.
        int w = lp != null && lp.width > 0 ? lp.width : ViewGroup.LayoutParams.WRAP_CONTENT;
        int h = lp != null && lp.height > 0 ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT;

        Dialog dialog = new Dialog(context, R.style.tapad_dirichlet_full_screen_dialog);
        dialog.setContentView(content, new ViewGroup.LayoutParams(w, h));
        dialog.setCanceledOnTouchOutside(false);
        // Back-key cancellation is allowed only when a dismiss event is configured. Touching
        // outside never cancels.
        dialog.setCancelable(dismissEventId >= 0);
        OverlayDialog entry = new OverlayDialog(dialog, contentHandle, dismissEventId);
        dialogs.put(contentHandle, entry);
        // The entry is registered before show, so a dismissal at any point finds it. The listener
        // compares the map entry with this one, which keeps a replaced popover from reporting.
        dialog.setOnDismissListener(d -> onOverlayDialogDismissed(entry, d));

        Window window = dialog.getWindow();
        if (window == null) return;
        makeFullscreen(window);
        // 无触点坐标时全屏展示
        if (touchX < 0) {
            // The layout is set both before and after show because showing can reset window
            // attributes. The edge-to-edge pass after show removes any insets that appeared. If
            // show throws, the entry is dropped.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            try {
                dialog.show();
                setEdgeToEdge(window);
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            } catch (Exception exception) {
                dialogs.remove(contentHandle);
            }
            return;
        }
        // Not-touch-modal lets touches outside the popover reach the windows behind it.
        // Positioning is posted so the anchor has its laid-out size and screen location when the
        // popover is placed.
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        anchor.post(() -> positionPopover(w, h, content, anchor, touchX, touchY, anchorHandle, contentHandle,
                window, dialog));
    }

    /**
     * Stale entries, meaning ones replaced or already removed, are ignored. The event goes to the
     * runtime singleton only when the host did not request the close and an event id is set.
     */
    public final void onOverlayDialogDismissed(OverlayDialog entry, DialogInterface dialogInterface) {
        if (dialogs.get(entry.handle) != entry) return;
        if (!entry.dismissed && entry.eventId >= 0)
            DirichletRuntime.getInstance().dispatchEvent(1, new int[]{entry.eventId, -1, -1}, null);
        dialogs.remove(entry.handle);
    }

    /**
     * Measures the content with its fixed size or unbounded, then places the window so that the
     * content's bottom sits at the touch point, horizontally centred on it and kept within the
     * anchor's width.
     */
    public final void positionPopover(int contentWidth, int contentHeight, View content, View anchor,
                                      int touchX, int touchY, int anchorHandle, int contentHandle,
                                      Window window, Dialog dialog) {
        content.measure(contentWidth > 0
                        ? View.MeasureSpec.makeMeasureSpec(contentWidth, View.MeasureSpec.EXACTLY)
                        : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                contentHeight > 0
                        ? View.MeasureSpec.makeMeasureSpec(contentHeight, View.MeasureSpec.EXACTLY)
                        : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int measuredWidth = content.getMeasuredWidth();
        int measuredHeight = content.getMeasuredHeight();
        int anchorWidth = anchor.getWidth();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        float anchorDensity = anchor.getResources().getDisplayMetrics().density;
        // 触点坐标以 0.1dp 为单位
        int relativeX = Math.max(0, Math.min((int) (touchX / 10f * anchorDensity) - measuredWidth / 2,
                anchorWidth - measuredWidth));
        // touchX 1500 at density 2 is 300 px. Content 200 px wide gives 300 - 100 = 200, which the
        // clamp keeps inside an anchor 600 px wide (at most 400). The dialog x is then the
        // anchor's screen x plus 200.
        int dialogX = location[0] + relativeX;
        // The vertical position is not clamped, so a touch near the top can place the popover
        // partly above the screen.
        int dialogY = location[1] + (int) (touchY / 10f * anchorDensity) - measuredHeight;
        window.setGravity(Gravity.LEFT | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = dialogX;
        params.y = dialogY;
        params.width = measuredWidth;
        params.height = measuredHeight;
        window.setAttributes(params);
        try {
            dialog.show();
        } catch (Exception exception) {
            dialogs.remove(contentHandle);
        }
    }

    /**
     * Reuses the registered entry for dialogId. Any dialog it was showing is closed quietly, then
     * a new dialog is built around the content view. The window is laid out by the style's mode,
     * and positioned mode defers showing until the trigger view is measured.
     */
    public final void showDialog(int dialogId, int triggerViewHandle, int contentHandle) {
        DialogEntry entry = positionedDialogs.get(dialogId);
        if (entry == null) return;
        View dialogView = views.get(contentHandle);
        if (dialogView == null) return;

        // dismissed is raised while the old dialog closes and its listeners are removed, then
        // lowered once the new dialog is attached, so only the new dialog can report.
        entry.dismissed = true;
        if (entry.dialog != null) {
            entry.dialog.setOnCancelListener(null);
            entry.dialog.setOnDismissListener(null);
            if (entry.dialog.isShowing()) entry.dialog.dismiss();
        }
        entry.dialog = null;
        entry.viewHandle = -1;

        if (dialogView.getParent() instanceof ViewGroup)
            ((ViewGroup) dialogView.getParent()).removeView(dialogView);

        ViewGroup.LayoutParams lp = dialogView.getLayoutParams();
        int w = lp != null && lp.width > 0 ? lp.width : ViewGroup.LayoutParams.WRAP_CONTENT;
        int h = lp != null && lp.height > 0 ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT;

        Dialog cd = new Dialog(context, R.style.tapad_dirichlet_full_screen_dialog);
        entry.dialog = cd;
        entry.viewHandle = contentHandle;
        entry.dismissed = false;
        // The default dismiss reason is 1. The cancel listener overwrites it with 2 when
        // outside-touch cancellation is enabled, and the dismiss handler forwards it as the third
        // event value.
        entry.dismissReason = 1;
        cd.setContentView(dialogView,
                new ViewGroup.LayoutParams(w, h));
        cd.setCanceledOnTouchOutside(entry.style.cancelOnTouchOutside);
        cd.setCancelable(entry.style.cancelable);
        cd.setOnCancelListener(dialog ->
                entry.dismissReason = entry.style.cancelOnTouchOutside ? 2 : 1);
        cd.setOnDismissListener(dialog -> onPositionedDialogDismissed(entry, cd, dialog));

        Window w2 = cd.getWindow();
        if (w2 != null) {
            // Positioned mode returns here: positionDialog shows the dialog later from a posted
            // task. Every other mode is laid out and shown now, and fullscreen mode forces a
            // full-window size again after show.
            if ("positioned".equals(entry.style.mode)) {
                positionDialog(entry, triggerViewHandle, dialogView, w, h, w2);
                return;
            }
            layoutDialog(w2, entry.style, triggerViewHandle, w, h);
            try {
                cd.show();
                setEdgeToEdge(w2);
                if ("fullscreen".equals(entry.style.mode))
                    w2.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            } catch (Throwable exception) {
                positionedDialogs.remove(dialogId);
            }
        }
    }

    /**
     * Only the dialog currently attached to the entry can report. The event carries the entry's
     * event id, the dialog id and the dismiss reason. The entry is removed from the map only if it
     * is still the one registered under its id.
     */
    public final void onPositionedDialogDismissed(DialogEntry entry, Dialog dialog,
                                                  DialogInterface dialogInterface) {
        if (entry.dialog != dialog) return;
        if (!entry.dismissed && entry.eventId >= 0)
            DirichletRuntime.getInstance().dispatchEvent(
                    17,
                    new int[]{entry.eventId, entry.id, entry.dismissReason}, null);
        entry.dialog = null;
        entry.viewHandle = -1;
        if (positionedDialogs.get(entry.id) == entry)
            positionedDialogs.remove(entry.id);
    }

    /**
     * Iterates backwards because closeDialog removes entries from the same map. Going forwards
     * would skip every other dialog.
     */
    @Override
    public final void onDone() {
        for (int i = positionedDialogs.size() - 1; i >= 0; i--)
            closeDialog(positionedDialogs.keyAt(i));
    }

    /**
     * Styles the window now, then on the trigger view's next frame measures the content and places
     * the window at the style's anchor. A missing trigger view leaves the dialog unshown.
     */
    public final void positionDialog(DialogEntry entry, int triggerView, View dialogView,
                                     int contentWidth, int contentHeight, Window window) {
        View keyView = views.get(triggerView);
        if (keyView == null) return;
        applyDialogStyle(window, entry.style);
        keyView.post(() -> {
            // The posted task bails out if the entry was closed or replaced in the meantime, so no
            // dialog is shown for a removed id.
            if (positionedDialogs.get(entry.id) != entry)
                return;
            int widthSpec = contentWidth > 0
                    ? View.MeasureSpec.makeMeasureSpec(contentWidth, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightSpec = contentHeight > 0
                    ? View.MeasureSpec.makeMeasureSpec(contentHeight, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            dialogView.measure(widthSpec, heightSpec);
            int measuredWidth = dialogView.getMeasuredWidth();
            int measuredHeight = dialogView.getMeasuredHeight();
            int[] location = {0, 0};
            keyView.getLocationOnScreen(location);
            // 锚点坐标以 0.1dp 为单位
            int anchorX = (int) (entry.style.anchorX / 10f * density);
            int anchorY = (int) (entry.style.anchorY / 10f * density);
            int dialogX;
            int dialogY;
            // In screen space the anchor is absolute and the content centres on it. Otherwise it
            // is relative to the trigger view and clamped within its width. With anchorX 800 at
            // density 2 (160 px), content 100 px wide and a trigger 300 px wide, the relative x is
            // min(110, 200) = 110.
            if ("screen".equals(entry.style.anchorSpace)) {
                dialogX = anchorX - measuredWidth / 2;
                dialogY = anchorY - measuredHeight;
            } else {
                int relativeX = Math.max(0, Math.min(anchorX - measuredWidth / 2,
                        keyView.getWidth() - measuredWidth));
                dialogX = location[0] + relativeX;
                dialogY = location[1] + anchorY - measuredHeight;
            }
            // By default the content's bottom edge sits at the anchor. below_touch_center shifts
            // it down by its own height, so its top edge sits at the anchor instead.
            if ("below_touch_center".equals(entry.style.placement))
                dialogY += measuredHeight;
            window.setGravity(Gravity.LEFT | Gravity.TOP);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.LEFT | Gravity.TOP;
            params.x = dialogX;
            params.y = dialogY;
            params.width = measuredWidth;
            params.height = measuredHeight;
            window.setAttributes(params);
            try {
                entry.dialog.show();
            } catch (Throwable exception) {
                positionedDialogs.remove(entry.id);
            }
        });
    }

    /**
     * Applies a style to a dialog window: full-screen flags, background colour, dim level clamped
     * to 0 to 1, background blur on API 31 and above, touch flags, and optionally showing the
     * system bars.
     */
    public static void applyDialogStyle(Window window, DialogStyleParser style) {
        makeFullscreen(window);
        window.setBackgroundDrawable(new ColorDrawable(style.backgroundColor));
        WindowManager.LayoutParams params = window.getAttributes();
        // Dim-behind is switched on only for a positive dim amount. A value of 1.5 is clamped to 1
        // when stored, but still turns the flag on.
        params.dimAmount = Math.max(0f, Math.min(1f, style.dimAmount));
        window.setAttributes(params);
        if (style.dimAmount > 0f)
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        else
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        if (Build.VERSION.SDK_INT >= 31)
            window.setBackgroundBlurRadius(style.blurRadius);
        // A modal style without pass-through blocks touches outside. Anything else lets outside
        // touches through, and pass-through also makes the dialog itself untouchable.
        if (style.modal && !style.passThrough)
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        else {
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            if (style.passThrough)
                window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
        if ("show".equals(style.systemUi))
            window.getDecorView().setSystemUiVisibility(0);
    }

    /**
     * Sizes and places a dialog window by mode after applying its style. centered uses the content
     * size at the window centre, anchored puts the top-left at the trigger view's screen position,
     * and any other mode fills the screen.
     */
    public final void layoutDialog(Window window,
                                   DialogStyleParser s,
                                   int triggerViewHandle,
                                   int fw, int fh) {
        applyDialogStyle(window, s);
        if ("centered".equals(s.mode)) {
            window.setGravity(Gravity.CENTER);
            window.setLayout(fw, fh);
        } else if ("anchored".equals(s.mode)) {
            // A missing trigger view leaves the location at 0,0, so the dialog opens at the
            // screen's top-left.
            View keyView = views.get(triggerViewHandle);
            int[] loc = {0, 0};
            if (keyView != null) keyView.getLocationOnScreen(loc);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.TOP | Gravity.LEFT;
            lp.x = loc[0];
            lp.y = loc[1];
            lp.width = fw;
            lp.height = fh;
            window.setAttributes(lp);
        } else {
            window.setGravity(Gravity.TOP | Gravity.LEFT);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Makes a window full screen and edge to edge: it sets the full-screen flag, lets content draw
     * into display cutouts on API 28 and above, applies the system-bar handling for the API level,
     * and runs the edge-to-edge pass before and after those changes.
     */
    public static void makeFullscreen(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        setEdgeToEdge(window);
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams params = window.getAttributes();
            // API 30 and above use the ALWAYS cutout mode. API 28 and 29 use SHORT_EDGES.
            params.layoutInDisplayCutoutMode = Build.VERSION.SDK_INT >= 30
                    ? WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
                    : WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(params);
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= 30)
            WindowUtils.applyModern(window, true);
        else
            WindowUtils.applyLegacy(window, true);
        setEdgeToEdge(window);
    }

    /**
     * Picks the interpolator for a bounds transition from the view's transitionMotion tag.
     * "spring:<any>:<tension>" gives a spring with that tension, defaulting to 0.35 when the third
     * part is missing or invalid. Anything else gives accelerate-decelerate.
     */
    public static Interpolator createTransitionInterpolator(ViewGroup view) {
        Object motionObj = view.getTag(R.id.tapad_dirichlet_transition_motion_tag);
        String motion = motionObj instanceof String ? (String) motionObj : null;
        // Only the third colon-separated part is read. "spring:soft:0.5" gives tension 0.5, and
        // "spring:soft" gives 0.35.
        if (motion != null && motion.startsWith("spring:")) {
            String[] parts = motion.split(":");
            float tension = 0.35f;
            if (parts.length >= 3) {
                try {
                    tension = Float.parseFloat(parts[2]);
                } catch (NumberFormatException ignored) {
                    tension = 0.35f;
                }
            }
            return new SpringInterpolator(tension);
        }
        return new android.view.animation.AccelerateDecelerateInterpolator();
    }

    // ========== 私有方法 ==========

    public final int dpToPx(float dp) {
        // Rounds half up for non-negative values. 10dp at density 2.75 is 27.5 + 0.5 = 28 px.
        // Negative inputs truncate toward zero instead.
        return (int) (dp * density + 0.5f);
    }

    /**
     * Parses a float, returning the default for null, empty, non-numeric, NaN or infinite input.
     * Property handlers use it so bad values fall back to neutral ones instead of throwing.
     */
    public static float parseFloatOr(String s, float defaultValue) {
        if (s == null || s.isEmpty())
            return defaultValue;
        try {
            float v = Float.parseFloat(s);
            if (Float.isNaN(v) || Float.isInfinite(v)) return defaultValue;
            return v;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Rebuilds the view's background from the full style state each time, so separate keys such as
     * colour, radius and border combine. A gradient wins over the solid colour. Rounded clipping
     * is set through the outline.
     */
    public final void applyBackground(View v, RequestState s) {
        GradientDrawable bg = new GradientDrawable();
        // A gradient needs at least two colours. The stored orientation code maps 1 to left-right,
        // 2 to bottom-left to top-right, and anything else to top-bottom.
        if (s.gradientColors != null && s.gradientColors.length >= 2) {
            bg.setColors(s.gradientColors);
            int d = s.gradientOrientation;
            bg.setOrientation(d == 1 ? GradientDrawable.Orientation.LEFT_RIGHT :
                    d == 2 ? GradientDrawable.Orientation.BL_TR : GradientDrawable.Orientation.TOP_BOTTOM);
        } else {
            bg.setColor(s.backgroundColor);
        }
        float r = 0;
        // Per-corner radii take over as soon as any corner is 0 or more. Corners still at -1 are
        // drawn square, and the uniform radius is then ignored.
        boolean individual = s.cornerRadiusTopLeft >= 0
                || s.cornerRadiusTopRight >= 0
                || s.cornerRadiusBottomRight >= 0
                || s.cornerRadiusBottomLeft >= 0;
        if (individual) {
            float tl = s.cornerRadiusTopLeft >= 0 ? dpToPx(s.cornerRadiusTopLeft) : 0;
            float tr = s.cornerRadiusTopRight >= 0 ? dpToPx(s.cornerRadiusTopRight) : 0;
            float br = s.cornerRadiusBottomRight >= 0 ? dpToPx(s.cornerRadiusBottomRight) : 0;
            float bl = s.cornerRadiusBottomLeft >= 0 ? dpToPx(s.cornerRadiusBottomLeft) : 0;
            bg.setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
            // Equal corners collapse back to a single radius for outline clipping. Top-left 8dp
            // with the others unset gives unequal corners, so r stays 0 and the drawable's corners
            // alone shape the background.
            individual = tl != tr || tr != br || br != bl;
            // 四角不一致时改用背景轮廓裁剪
            r = individual ? 0 : tl;
        } else if (s.cornerRadius > 0) {
            r = dpToPx(s.cornerRadius);
            bg.setCornerRadius(r);
        }
        // A uniform radius clips the view to a rounded outline. Unequal corners switch outline
        // clipping off and fall back to the background outline. When neither applies, the existing
        // outline settings are left unchanged.
        if (r > 0) {
            v.setClipToOutline(true);
            v.setOutlineProvider(new CornerOutlineProvider(r));
        } else if (individual) {
            v.setClipToOutline(false);
            v.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        }
        // A border is drawn only when both its width and colour are non-zero, with the width
        // converted from dp.
        if (s.borderWidth > 0 && s.borderColor != 0)
            bg.setStroke(dpToPx(s.borderWidth), s.borderColor);
        v.setBackground(bg);
    }

    /**
     * Starts a named animation, storing the name in the named-animation tag and any looping
     * animator in the breathing tag so resetView can stop it. Asking again for the name already
     * running does nothing. Unknown names just reset the view.
     */
    public final void applyNamedAnimation(String name, View view) {
        if ("express_benefit_title_enter_320".equals(name) && !areAnimationsEnabled()) {
            resetView(view);
            view.setVisibility(View.VISIBLE);
            return;
        }
        Object previous = view.getTag(R.id.tapad_dirichlet_named_animation_tag);
        // This duplicate check sits after the disabled-animations shortcut, so the title entrance
        // still snaps visible even when it was already requested.
        if (name != null && name.equals(previous)) return;
        // Alpha pulses between 0.1 and 0.4, taking 1500 ms each way, forever.
        if ("breathing_glow".equals(name)) {
            resetView(view);
            view.setVisibility(View.VISIBLE);
            view.setAlpha(0.1f);
            view.setScaleX(1f);
            view.setScaleY(1f);
            ObjectAnimator anim = ObjectAnimator.ofFloat(view, View.ALPHA, 0.1f, 0.4f);
            anim.setDuration(1500L);
            anim.setRepeatCount(ObjectAnimator.INFINITE);
            anim.setRepeatMode(ObjectAnimator.REVERSE);
            anim.setInterpolator(new android.view.animation.AccelerateDecelerateInterpolator());
            view.setTag(R.id.tapad_dirichlet_breathing_animator_tag, anim);
            anim.start();
            view.setTag(R.id.tapad_dirichlet_named_animation_tag, name);
            return;
        }
        if ("breathing".equals(name)) {
            pulseView(view);
            view.setTag(R.id.tapad_dirichlet_named_animation_tag, name);
            return;
        }
        // The view shrinks to 92% and dips 2dp, then returns, every 900 ms. The three animators
        // run together, and each repeats on its own.
        if ("ylh_hand_tap".equals(name)) {
            resetView(view);
            view.setVisibility(View.VISIBLE);
            view.setAlpha(1f);
            view.setScaleX(1f);
            view.setScaleY(1f);
            view.setTranslationY(0f);
            // The three animators start together and have equal durations, so they stay in phase.
            ObjectAnimator[] animators = new ObjectAnimator[]{
                    ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 0.92f, 1f),
                    ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 0.92f, 1f),
                    ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, dpToPx(2f), 0f)
            };
            for (ObjectAnimator animator : animators) {
                animator.setDuration(900L);
                animator.setRepeatCount(ObjectAnimator.INFINITE);
                animator.setInterpolator(new android.view.animation.AccelerateDecelerateInterpolator());
            }
            AnimatorSet set = new AnimatorSet();
            set.playTogether(animators[0], animators[1], animators[2]);
            view.setTag(R.id.tapad_dirichlet_breathing_animator_tag, set);
            set.start();
            view.setTag(R.id.tapad_dirichlet_named_animation_tag, name);
            return;
        }

        // The tag is set before the fade starts because fadeOutView's end action hides the view
        // only while this name is still tagged.
        if ("cover_fade_out".equals(name)) {
            view.setTag(R.id.tapad_dirichlet_named_animation_tag, name);
            fadeOutView(view);
            return;
        }
        if ("banner_wave_bob".equals(name)) {
            startWaveAnimation(view);
            view.setTag(R.id.tapad_dirichlet_named_animation_tag, name);
            return;
        }
        if ("banner_train_door_left".equals(name)) {
            resetView(view);
            view.setVisibility(View.VISIBLE);
            view.setAlpha(1f);
            view.setTranslationX(0f);
            // The left door slides 34dp left after a 1300 ms delay over 500 ms. The right door
            // mirrors it, so the two open from the centre.
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0f, dpToPx(34f) * -1f);
            animator.setStartDelay(1300L);
            animator.setDuration(500L);
            animator.setInterpolator(new android.view.animation.AccelerateDecelerateInterpolator());
            view.setTag(R.id.tapad_dirichlet_breathing_animator_tag, animator);
            animator.start();
            view.setTag(R.id.tapad_dirichlet_named_animation_tag, name);
            return;
        }
        if ("banner_train_door_right".equals(name)) {
            resetView(view);
            view.setVisibility(View.VISIBLE);
            view.setAlpha(1f);
            view.setTranslationX(0f);
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0f, dpToPx(34f) * 1f);
            animator.setStartDelay(1300L);
            animator.setDuration(500L);
            animator.setInterpolator(new android.view.animation.AccelerateDecelerateInterpolator());
            view.setTag(R.id.tapad_dirichlet_breathing_animator_tag, animator);
            animator.start();
            view.setTag(R.id.tapad_dirichlet_named_animation_tag, name);
            return;
        }
        // Both train names share one routine. The lead flag decides whether the view ends past the
        // left edge or at rest.
        if ("banner_train_lead_enter".equals(name) || "banner_train_body_enter".equals(name)) {
            startTrainAnimation(view, "banner_train_lead_enter".equals(name));
            view.setTag(R.id.tapad_dirichlet_named_animation_tag, name);
            return;
        }
        // The content scales from 80% and fades in over 600 ms using a spring with tension 0. The
        // backdrop below only fades in.
        if ("interstitial_popover_content_enter_600ms".equals(name)) {
            resetView(view);
            view.setVisibility(View.VISIBLE);
            view.setAlpha(0f);
            view.setScaleX(0.8f);
            view.setScaleY(0.8f);
            view.animate()
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(600L)
                .setInterpolator(new SpringInterpolator(0f))
                .start();
            view.setTag(R.id.tapad_dirichlet_named_animation_tag, name);
            return;
        }
        if ("interstitial_popover_backdrop_enter_600ms".equals(name)) {
            resetView(view);
            view.setVisibility(View.VISIBLE);
            view.setAlpha(0f);
            view.animate()
                .alpha(1f)
                .setDuration(600L)
                .setInterpolator(new DecelerateInterpolator())
                .start();
            view.setTag(R.id.tapad_dirichlet_named_animation_tag, name);
            return;
        }
        // The call-to-action breathes between full and 84% alpha and between 100% and 96% scale,
        // taking 1200 ms each way.
        if ("interstitial_august_cta_breathe_2400".equals(name)) {
            resetView(view);
            view.setVisibility(View.VISIBLE);
            ObjectAnimator[] cta = new ObjectAnimator[]{
                    ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0.84f),
                    ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 0.96f),
                    ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 0.96f)
            };
            for (ObjectAnimator animator : cta) {
                animator.setDuration(1200L);
                animator.setRepeatCount(ObjectAnimator.INFINITE);
                animator.setRepeatMode(ObjectAnimator.REVERSE);
                animator.setInterpolator(new android.view.animation.AccelerateDecelerateInterpolator());
            }
            AnimatorSet set = new AnimatorSet();
            set.playTogether(cta[0], cta[1], cta[2]);
            view.setTag(R.id.tapad_dirichlet_breathing_animator_tag, set);
            set.start();
            view.setTag(R.id.tapad_dirichlet_named_animation_tag, name);
            return;
        }
        if ("interstitial_august_reward_heading_enter_380".equals(name)) {
            resetView(view);
            view.setVisibility(View.VISIBLE);
            view.setAlpha(0f);
            view.setTranslationY(dpToPx(10f));
            view.animate()
                .alpha(1f)
                .translationY(0f)
                .setStartDelay(80L)
                .setDuration(300L)
                .setInterpolator(new DecelerateInterpolator())
                .start();
            view.setTag(R.id.tapad_dirichlet_named_animation_tag, name);
            return;
        }
        if ("interstitial_august_reward_close_enter_380".equals(name)) {
            resetView(view);
            view.setVisibility(View.VISIBLE);
            view.setAlpha(0f);
            view.animate()
                .alpha(1f)
                .setStartDelay(160L)
                .setDuration(220L)
                .setInterpolator(new DecelerateInterpolator())
                .start();
            view.setTag(R.id.tapad_dirichlet_named_animation_tag, name);
            return;
        }
        if ("splash_august_source_exit_1320".equals(name)) {
            resetView(view);
            view.setVisibility(View.VISIBLE);
            view.setAlpha(1f);
            view.setScaleX(1f);
            view.setScaleY(1f);
            // After 360 ms, the view eases to 96.5% scale and 92% alpha by 45% of the 560 ms run,
            // then to 86% scale and full transparency. Its final state stays in place, because the
            // set does not repeat.
            ObjectAnimator[] exit = new ObjectAnimator[]{
                    ObjectAnimator.ofPropertyValuesHolder(view,
                            PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                                    Keyframe.ofFloat(0f, 1f),
                                    Keyframe.ofFloat(0.45f, 0.965f),
                                    Keyframe.ofFloat(1f, 0.86f))),
                    ObjectAnimator.ofPropertyValuesHolder(view,
                            PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                                    Keyframe.ofFloat(0f, 1f),
                                    Keyframe.ofFloat(0.45f, 0.965f),
                                    Keyframe.ofFloat(1f, 0.86f))),
                    ObjectAnimator.ofPropertyValuesHolder(view,
                            PropertyValuesHolder.ofKeyframe(View.ALPHA,
                                    Keyframe.ofFloat(0f, 1f),
                                    Keyframe.ofFloat(0.45f, 0.92f),
                                    Keyframe.ofFloat(1f, 0f)))
            };
            for (ObjectAnimator animator : exit) {
                // The delay and duration are set on each child animator, so all three wait 360 ms
                // and finish together.
                animator.setStartDelay(360L);
                animator.setDuration(560L);
                animator.setInterpolator(new PathInterpolator(0.4f, 0f, 0.25f, 1f));
            }
            AnimatorSet set = new AnimatorSet();
            set.playTogether(exit[0], exit[1], exit[2]);
            view.setTag(R.id.tapad_dirichlet_breathing_animator_tag, set);
            set.start();
            view.setTag(R.id.tapad_dirichlet_named_animation_tag, name);
            return;
        }
        if ("splash_august_ring_breathe_2200".equals(name)) {
            resetView(view);
            view.setVisibility(View.VISIBLE);
            ObjectAnimator[] ring = new ObjectAnimator[]{
                    ObjectAnimator.ofFloat(view, View.ALPHA, 0.78f, 1f),
                    ObjectAnimator.ofFloat(view, View.SCALE_X, 0.96f, 1.04f),
                    ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.96f, 1.04f)
            };
            for (ObjectAnimator animator : ring) {
                animator.setDuration(1100L);
                animator.setRepeatCount(ObjectAnimator.INFINITE);
                animator.setRepeatMode(ObjectAnimator.REVERSE);
                animator.setInterpolator(new android.view.animation.AccelerateDecelerateInterpolator());
            }
            AnimatorSet set = new AnimatorSet();
            set.playTogether(ring[0], ring[1], ring[2]);
            view.setTag(R.id.tapad_dirichlet_breathing_animator_tag, set);
            set.start();
            view.setTag(R.id.tapad_dirichlet_named_animation_tag, name);
            return;
        }
        if ("splash_august_ring_expand_850".equals(name)) {
            resetView(view);
            view.setVisibility(View.VISIBLE);
            view.setAlpha(1f);
            view.setScaleX(1f);
            view.setScaleY(1f);
            view.animate()
                .alpha(0f)
                .scaleX(4.2f)
                .scaleY(4.2f)
                .setDuration(850L)
                .setInterpolator(new PathInterpolator(0.18f, 0.62f, 0.22f, 1f))
                .start();
            view.setTag(R.id.tapad_dirichlet_named_animation_tag, name);
            return;
        }
        if ("splash_august_hand_lift_2800".equals(name)) {
            resetView(view);
            view.setVisibility(View.VISIBLE);
            // The 2800 ms loop moves the hand in from 12dp right and 14dp down, holds from 42% to
            // 55% with a brief press to 90% scale, then drifts back. Alpha fades in by 18% of the
            // loop and out between 72% and 88%.
            ObjectAnimator[] hand = new ObjectAnimator[]{
                    ObjectAnimator.ofPropertyValuesHolder(view,
                            PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X,
                                    Keyframe.ofFloat(0f, dpToPx(12f)),
                                    Keyframe.ofFloat(0.42f, 0f),
                                    Keyframe.ofFloat(0.48f, 0f),
                                    Keyframe.ofFloat(0.55f, 0f),
                                    Keyframe.ofFloat(1f, dpToPx(7f)))),
                    ObjectAnimator.ofPropertyValuesHolder(view,
                            PropertyValuesHolder.ofKeyframe(View.TRANSLATION_Y,
                                    Keyframe.ofFloat(0f, dpToPx(14f)),
                                    Keyframe.ofFloat(0.42f, 0f),
                                    Keyframe.ofFloat(0.48f, 0f),
                                    Keyframe.ofFloat(0.55f, 0f),
                                    Keyframe.ofFloat(1f, dpToPx(9f)))),
                    ObjectAnimator.ofPropertyValuesHolder(view,
                            PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                                    Keyframe.ofFloat(0f, 0.96f),
                                    Keyframe.ofFloat(0.42f, 1f),
                                    Keyframe.ofFloat(0.48f, 0.9f),
                                    Keyframe.ofFloat(0.55f, 1f),
                                    Keyframe.ofFloat(1f, 0.97f))),
                    ObjectAnimator.ofPropertyValuesHolder(view,
                            PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                                    Keyframe.ofFloat(0f, 0.96f),
                                    Keyframe.ofFloat(0.42f, 1f),
                                    Keyframe.ofFloat(0.48f, 0.9f),
                                    Keyframe.ofFloat(0.55f, 1f),
                                    Keyframe.ofFloat(1f, 0.97f))),
                    ObjectAnimator.ofPropertyValuesHolder(view,
                            PropertyValuesHolder.ofKeyframe(View.ALPHA,
                                    Keyframe.ofFloat(0f, 0f),
                                    Keyframe.ofFloat(0.18f, 1f),
                                    Keyframe.ofFloat(0.72f, 1f),
                                    Keyframe.ofFloat(0.88f, 0f),
                                    Keyframe.ofFloat(1f, 0f)))
            };
            // Each child repeats on its own with the same period, so the five tracks stay in step.
            for (ObjectAnimator animator : hand) {
                animator.setDuration(2800L);
                animator.setRepeatCount(ObjectAnimator.INFINITE);
                animator.setInterpolator(new PathInterpolator(0.22f, 0.72f, 0.22f, 1f));
            }
            AnimatorSet set = new AnimatorSet();
            set.playTogether(hand[0], hand[1], hand[2], hand[3], hand[4]);
            view.setTag(R.id.tapad_dirichlet_breathing_animator_tag, set);
            set.start();
            view.setTag(R.id.tapad_dirichlet_named_animation_tag, name);
            return;
        }
        if ("splash_august_hand_fade_on_action".equals(name)) {
            resetView(view);
            view.setVisibility(View.VISIBLE);
            view.setAlpha(1f);
            view.animate()
                .alpha(0f)
                .translationY(-dpToPx(8f))
                .setDuration(360L)
                .setInterpolator(new DecelerateInterpolator())
                .start();
            view.setTag(R.id.tapad_dirichlet_named_animation_tag, name);
            return;
        }
        if ("splash_august_launch_enter_1320".equals(name)) {
            resetView(view);
            view.setVisibility(View.VISIBLE);
            view.setAlpha(0f);
            view.setTranslationY(dpToPx(34f));
            view.setScaleX(1.075f);
            view.setScaleY(1.075f);
            // After a 700 ms delay, the view rises from 34dp below, overshoots 2dp upward at 55%
            // of the 620 ms run, and settles. Scale starts at 107.5%, and alpha reaches 1 by the
            // midpoint.
            ObjectAnimator[] post = new ObjectAnimator[]{
                    ObjectAnimator.ofPropertyValuesHolder(view,
                            PropertyValuesHolder.ofKeyframe(View.TRANSLATION_Y,
                                    Keyframe.ofFloat(0f, dpToPx(34f)),
                                    Keyframe.ofFloat(0.55f, -dpToPx(2f)),
                                    Keyframe.ofFloat(1f, 0f))),
                    ObjectAnimator.ofPropertyValuesHolder(view,
                            PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                                    Keyframe.ofFloat(0f, 1.075f),
                                    Keyframe.ofFloat(0.55f, 0.994f),
                                    Keyframe.ofFloat(1f, 1f))),
                    ObjectAnimator.ofPropertyValuesHolder(view,
                            PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                                    Keyframe.ofFloat(0f, 1.075f),
                                    Keyframe.ofFloat(0.55f, 0.994f),
                                    Keyframe.ofFloat(1f, 1f))),
                    ObjectAnimator.ofPropertyValuesHolder(view,
                            PropertyValuesHolder.ofKeyframe(View.ALPHA,
                                    Keyframe.ofFloat(0f, 0f),
                                    Keyframe.ofFloat(0.55f, 1f),
                                    Keyframe.ofFloat(1f, 1f)))
            };
            for (ObjectAnimator animator : post) {
                // The starting values are set directly on the view as well as in the keyframes, so
                // it holds them during the 700 ms delay.
                animator.setStartDelay(700L);
                animator.setDuration(620L);
                animator.setInterpolator(new PathInterpolator(0.18f, 0.72f, 0.22f, 1f));
            }
            AnimatorSet set = new AnimatorSet();
            set.playTogether(post[0], post[1], post[2], post[3]);
            view.setTag(R.id.tapad_dirichlet_breathing_animator_tag, set);
            set.start();
            view.setTag(R.id.tapad_dirichlet_named_animation_tag, name);
            return;
        }
        if ("express_benefit_title_enter_320".equals(name)) {
            showView(view);
            return;
        }
        // Unrecognised names, including null, leave the view in its neutral state.
        resetView(view);
    }

    /**
     * Slides a view in from the right edge of its parent. The work is posted so that the parent's
     * width is known. The tag is set first, so a different animation requested before the post
     * runs cancels this one.
     */
    public final void startTrainAnimation(View view, boolean lead) {
        resetView(view);
        final String animationName = lead ? "banner_train_lead_enter" : "banner_train_body_enter";
        view.setTag(R.id.tapad_dirichlet_named_animation_tag, animationName);
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0f);
        view.setTranslationX(0f);
        view.post(() -> {
            if (!animationName.equals(view.getTag(R.id.tapad_dirichlet_named_animation_tag)))
                return;
            // A view with no View parent is not animated. A parent with zero width falls back to
            // the screen width.
            ViewParent parent = view.getParent();
            if (!(parent instanceof View)) return;
            float parentWidth = ((View) parent).getWidth();
            if (parentWidth <= 0f)
                parentWidth = view.getResources().getDisplayMetrics().widthPixels;
            // With a parent 1080 px wide at density 3, the gap is 162 px. The lead view moves from
            // 1080 to -162, and a body view moves from 1242 to 0, keeping a 54dp spacing behind
            // the lead.
            float gap = dpToPx(54f);
            float start = parentWidth + (lead ? 0f : gap);
            float end = lead ? -gap : 0f;
            ObjectAnimator translate = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, start, end);
            translate.setStartDelay(300L);
            translate.setDuration(1000L);
            translate.setInterpolator(new android.view.animation.AccelerateDecelerateInterpolator());
            // The 1 ms fade shares the translation's 300 ms delay. The view stays invisible until
            // it starts moving from off-screen, then appears at once.
            ObjectAnimator fade = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f);
            fade.setStartDelay(300L);
            fade.setDuration(1L);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(translate, fade);
            set.addListener(new TrainAnimatorListener(view));
            view.setTag(R.id.tapad_dirichlet_breathing_animator_tag, set);
            set.start();
        });
    }
}
