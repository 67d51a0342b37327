/*
 * Connects one splash container to a runtime surface and keeps the runtime informed of the
 * container's size and visibility. attach binds the slot, creates the DirichletViewHost and
 * registers listeners. From then on, layout, attach and window-focus callbacks lead to reportSize
 * and updateVisibility, which send the size through slot.module.invoke and visibility as events 7
 * and 6. Runtime events trigger bindMediaView, which wires the touch capture view, disables
 * non-action views and hands the views to the presenter; later slot changes re-run it through
 * refreshTask. release tears all of this down exactly once.
 */
package com.tapsdk.tapad.internal.runtime.plugin.stub;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.tapsdk.tapad.R;
import com.tapsdk.tapad.group.ads.SplashProviderAdapter;
import com.tapsdk.tapad.internal.runtime.DirichletRuntime;
import com.tapsdk.tapad.internal.runtime.ModuleSlot;
import com.tapsdk.tapad.internal.runtime.RuntimeEventListener;
import com.tapsdk.tapad.internal.runtime.plugin.ActionViewGroups;
import com.tapsdk.tapad.internal.runtime.plugin.DirichletViewHost;
import com.tapsdk.tapad.internal.runtime.plugin.PluginHost;
import com.tapsdk.tapad.internal.runtime.plugin.PluginTouchListener;
import com.tapsdk.tapad.internal.runtime.plugin.ProviderAttributionSlots;
import com.tapsdk.tapad.internal.runtime.plugin.ViewHitTester;
import com.tapsdk.tapad.internal.runtime.view.TouchCaptureView;
import com.tapsdk.tapad.internal.selfrender.ProviderEvent;
import com.tapsdk.tapad.internal.selfrender.ProviderSplashPresenter;

import java.util.List;

/**
 * 把 Splash 素材与核心生命周期/交互指令连接起来的输入窗口适配层。
 */
public final class InlineSplashHost implements RuntimeEventListener, View.OnAttachStateChangeListener,
        View.OnLayoutChangeListener, ViewTreeObserver.OnWindowFocusChangeListener {

    public final int hostId;
    public final FrameLayout container;
    public final int activityId;
    /**
     * -1 means unbound; once this is non-negative, attach refuses to bind again.
     */
    public int runtimeSurfaceId = -1;
    /**
     * Copied from the slot's groupId; together with runtimeSurfaceId it forms the {session,
     * surface} pair sent with runtime events.
     */
    public int sessionId = -1;
    public ModuleSlot slot;
    public DirichletViewHost surface;
    public PluginHost visibilityWatcher;
    public boolean paused;
    public boolean released;
    /**
     * Set by the first size report that is actually sent; visibility cannot turn true before it,
     * and the close event in release depends on it.
     */
    public boolean sized;
    /**
     * The last visibility sent to the runtime, so updateVisibility dispatches only when the value
     * changes.
     */
    public boolean visibleReported;

    public View mediaView;
    public TouchCaptureView touchView;
    public ViewHitTester interactionHub;
    public PluginTouchListener interactionListener;
    public ActionViewGroups interactionSlots;
    /**
     * Stops a second refreshTask from being posted before the first one has run.
     */
    public boolean refreshPending;
    /**
     * Starts at -1 so the first real measurement can never match it.
     */
    public int lastWidth = -1;
    public int lastHeight = -1;

    /*
     * 在主线程上重新绑定 Splash 素材视图。
     */
    public final Runnable refreshTask = () -> {
        // The flag is cleared before rebinding, so slot changes that arrive during bindMediaView
        // can post a new refresh.
        refreshPending = false;
        bindMediaView();
    };

    public InlineSplashHost(int hostId, FrameLayout container, int activityId) {
        this.hostId = hostId;
        this.container = container;
        this.activityId = activityId;
    }

    /**
     * 绑定 runtime surface，成功后开始监听容器的挂载和布局变化。
     */
    public boolean attach(int runtimeSurfaceId) {
        // Fails when released, when the id is negative, or when already bound.
        if (released || runtimeSurfaceId < 0 || this.runtimeSurfaceId >= 0) {
            return false;
        }
        DirichletRuntime runtime = DirichletRuntime.getInstance();
        ModuleSlot candidateSlot = runtime.surfaceRegistry.findSlot(runtimeSurfaceId);
        if (candidateSlot == null || candidateSlot.module == null) {
            return false;
        }

        slot = candidateSlot;
        this.runtimeSurfaceId = runtimeSurfaceId;
        sessionId = candidateSlot.groupId;
        surface = new DirichletViewHost(container.getContext(), container, DirichletRuntime.getInstance(), -1, -1);
        // If the runtime rejects the surface, every field set above is rolled back, so attach can
        // be retried.
        if (!runtime.attachSurface(this.runtimeSurfaceId, surface)) {
            surface.destroy();
            surface = null;
            slot = null;
            this.runtimeSurfaceId = -1;
            sessionId = -1;
            return false;
        }
        // These three listeners are added only after the runtime has accepted the surface; release
        // removes them again.
        runtime.surfaceRegistry.addListener(this.runtimeSurfaceId, this);
        container.addOnAttachStateChangeListener(this);
        container.addOnLayoutChangeListener(this);
        // A container that is already attached will not receive onViewAttachedToWindow, so the
        // watcher is created here instead.
        if (container.isAttachedToWindow()) {
            ensureWatcher();
        }
        // Posted rather than called directly; reportSize sends nothing while width or height is
        // still 0.
        container.post(this::reportSize);
        return true;
    }

    public void setPaused(boolean paused) {
        Runnable changePause = () -> {
            // The comparison runs on the main thread, so repeated calls with the same value
            // dispatch nothing.
            if (released || this.paused == paused) {
                return;
            }
            this.paused = paused;
            updateVisibility();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            changePause.run();
        } else {
            container.post(changePause);
        }
    }

    /**
     * 找到 splash.role.media 素材视图后绑定交互视图和触摸命中测试。
     */
    public void bindMediaView() {
        // Only slots keyed by an InlineSurfaceHost are handled; below, that key is cast to
        // ProviderSplashPresenter.
        if (slot == null || !(slot.key instanceof InlineSurfaceHost)) {
            return;
        }
        InlineSurfaceHost target = (InlineSurfaceHost) slot.key;
        View installedMediaView = surface.findViewByDebugKey("splash.role.media");
        if (installedMediaView == null) {
            ((ProviderSplashPresenter) target).onProviderEvent(ProviderEvent.createWithMessage(
                    2, -1, "Splash media slot is unavailable"));
            return;
        }
        ActionViewGroups groups = surface.actionSlots.classifyActionViews(container);
        // The same media view with equivalent action groups needs no work.
        if (mediaView == installedMediaView && groups.isSameAs(interactionSlots)) {
            return;
        }
        if (mediaView != installedMediaView) {
            // The old touch view is detached first, so its pending input and hit-test closure do
            // not carry over to the new media view.
            if (touchView != null) {
                touchView.clearPending();
                touchView.attachedListener = null;
            }
            touchView = installedMediaView instanceof TouchCaptureView
                    ? (TouchCaptureView) installedMediaView : null;
            if (touchView != null) {
                ViewHitTester hitTester = surface.actionSlots;
                // Touches on the media view are hit-tested in container coordinates against the
                // surface's action slots.
                touchView.attachedListener = event ->
                        hitTester.hitTest(container, installedMediaView, event.getX(), event.getY());
                touchView.attach();
            }
        }
        List<View> collectedViews = groups.allViews();
        // Each classified view loses its own click, long-click and focus handling unless it is
        // tagged as a core action.
        for (View disabledView : collectedViews) {
            ViewInteractionDisabler.disableInteraction(disabledView);
        }
        try {
            // A new media view gets a full presenter binding, and bindPlugin then subscribes this
            // host to slot changes.
            if (mediaView != installedMediaView) {
                container.getContext();
                ProviderAttributionSlots slots = surface.attributionSlots;
                ((ProviderSplashPresenter) target).onProviderBinding(container, installedMediaView, groups, slots);
                mediaView = installedMediaView;
                interactionSlots = groups;
                bindPlugin(surface.actionSlots);
                return;
            }
            // Same media view but different groups: only the session's interaction view lists are
            // updated. The stored groups change only when the update returns true, so a refused
            // update is attempted again on the next refresh.
            if (!groups.isSameAs(interactionSlots)) {
                ProviderSplashPresenter presenter = (ProviderSplashPresenter) target;
                SplashProviderAdapter adapter = presenter.adSlot;
                boolean updated = adapter.session.session.updateSplashInteractionViews(
                        groups.clickViews, groups.otherViews, groups.directDownloadViews);
                if (updated) {
                    presenter.attributionState = groups;
                    interactionSlots = groups;
                }
            }
        } catch (Throwable error) {
            // Any failure during binding is reported as provider event code 2, with the
            // exception's class name used when it has no message.
            String message = error.getMessage();
            if (message == null) {
                message = error.getClass().getSimpleName();
            }
            ((ProviderSplashPresenter) target).onProviderEvent(ProviderEvent.createWithMessage(2, -1, message));
        }
    }

    public void updateVisibility() {
        // Every condition must hold. For example, pausing makes this false, which sends event 6 if
        // visible had been reported.
        boolean visible = !released && !paused && sized
                && container.isAttachedToWindow()
                && container.getWindowVisibility() == View.VISIBLE
                && visibilityWatcher != null
                && visibilityWatcher.isOpen();
        // Nothing is sent while unbound (ids of -1) or when the value has not changed.
        if (visible == visibleReported || sessionId < 0 || runtimeSurfaceId < 0) {
            return;
        }
        visibleReported = visible;
        DirichletRuntime runtime = DirichletRuntime.getInstance();
        int[] identity = new int[]{sessionId, runtimeSurfaceId};
        if (visible) {
            runtime.dispatchEvent(7, identity, null);
        } else {
            runtime.dispatchEvent(6, identity, null);
        }
    }

    public void ensureWatcher() {
        if (visibilityWatcher != null) {
            return;
        }
        // The watcher's callback goes through onWindowFocusChanged, so its changes recheck
        // visibility and may re-report the size.
        visibilityWatcher = new PluginHost(container, this::onWindowFocusChanged);
    }

    /**
     * layout 变化时把容器尺寸写回 Core；尺寸不变时只刷新可见状态。
     */
    public void reportSize() {
        // If any precondition fails, only visibility is refreshed; while sized is false, that
        // result stays false.
        if (released || slot == null || surface == null || !container.isAttachedToWindow()
                || container.getWindowVisibility() != View.VISIBLE
                || visibilityWatcher == null
                || !visibilityWatcher.isOpen() || container.getWidth() <= 0
                || container.getHeight() <= 0) {
            updateVisibility();
            return;
        }
        int currentWidth = container.getWidth();
        int currentHeight = container.getHeight();
        updateVisibility();
        // After the first report, unchanged dimensions send nothing further.
        if (sized && currentWidth == lastWidth && currentHeight == lastHeight) {
            return;
        }
        lastWidth = currentWidth;
        lastHeight = currentHeight;
        sized = true;
        // Converts pixels to density-independent units, e.g. 1080x1920 at density 3 is sent as
        // 360x640; a density of 0 or less is treated as 1 so the division cannot yield Infinity.
        float density = container.getResources().getDisplayMetrics().density;
        if (density <= 0f) {
            density = 1f;
        }
        // A null or empty slot name falls back to the default element name.
        String elementName = slot.name == null || slot.name.length() == 0
                ? "ad_render_splash"
                : slot.name;
        slot.module.invoke(elementName, sessionId, runtimeSurfaceId,
                currentWidth / density, currentHeight / density);
        // Checked again because sized may have just turned true, which can change the result
        // computed before the report.
        updateVisibility();
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only size changes trigger a report; moving from (0,0,100,100) to (10,0,110,100) keeps
        // 100x100 and only rechecks visibility.
        if ((right - left) != (oldRight - oldLeft)
                || (bottom - top) != (oldBottom - oldTop)) {
            container.post(this::reportSize);
        } else {
            updateVisibility();
        }
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        ensureWatcher();
        container.post(this::reportSize);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        // The watcher is kept here, so a later reattach reuses it.
        updateVisibility();
    }

    @Override
    public void onWindowFocusChanged(boolean focused) {
        updateVisibility();
        // Regaining focus also posts reportSize, which sends a size only when the dimensions
        // differ from the last report.
        if (focused) {
            container.post(this::reportSize);
        }
    }

    /**
     * 销毁请求统一切回主线程执行。
     */
    @Override
    public void closeSurface() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Releases without a close event and removes the container from its parent.
            release(false, false);
        } else {
            container.post(() -> release(false, false));
        }
    }

    public void bindPlugin(ViewHitTester hub) {
        // Binding again to the same hub with a live listener is a no-op.
        if (interactionHub == hub && interactionListener != null) {
            return;
        }
        // The pending refresh is cancelled and the old hub's listener removed, so the host listens
        // to only one hub at a time.
        container.removeCallbacks(refreshTask);
        refreshPending = false;
        if (interactionHub != null && interactionListener != null) {
            interactionHub.listeners.remove(interactionListener);
        }
        interactionListener = null;
        interactionSlots = null;
        interactionHub = hub;
        interactionListener = this::onSlotsChanged;
        if (!hub.listeners.contains(interactionListener)) {
            hub.listeners.add(interactionListener);
        }
    }

    public void onSlotsChanged(List nextSlots) {
        // The touch view is re-attached on every slot change, even when a refresh is already
        // pending or the host is released.
        if (touchView != null) {
            touchView.attach();
        }
        if (released || refreshPending) {
            return;
        }
        // Coalesces updates: several slot changes before the post runs lead to a single
        // bindMediaView.
        refreshPending = true;
        container.post(refreshTask);
    }

    /**
     * Splash 相关事件转换到宿主侧 WebView、素材绑定和统一资源释放。
     */
    @Override
    public void onRuntimeEvent(String event, String payload) {
        if (released) {
            return;
        }
        if ("open_internal_webview".equals(event)) {
            // The host's activity, session and surface ids are passed along; the launcher fills in
            // any non-positive ids from the payload.
            InternalWebViewLauncher.openWebView(container.getContext(), payload, activityId,
                    sessionId, runtimeSurfaceId);
            return;
        }
        if ("onProviderSplashSurfaceReady".equals(event)) {
            bindMediaView();
            return;
        }
        if ("onCoreRuntimeFatal".equals(event)) {
            // A fatal runtime error hands the splash back to the presenter's fallback instead of
            // releasing the host here.
            if (slot != null && slot.key instanceof InlineSurfaceHost) {
                ((ProviderSplashPresenter) slot.key).fallback("Core Splash runtime became unavailable");
            }
            return;
        }
        if ("onAdClose".equals(event)) {
            // Always posted, even on the main thread; it reports close and removes the container.
            container.post(() -> release(true, false));
        }
    }

    @Override
    public boolean isInactive() {
        return released;
    }

    /**
     * 释放可见性监听、布局监听、消费者和容器；{@code keepContainer} 供外层容器复用。
     */
    public void release(boolean reportClose, boolean keepContainer) {
        // Makes release run at most once; later calls and runtime events see released as true.
        if (released) {
            return;
        }
        released = true;
        // Drops the registry entry, so releasing through the handle later finds nothing.
        InlineHostRegistry.take(hostId);
        if (visibilityWatcher != null) {
            visibilityWatcher.dispose();
        }
        visibilityWatcher = null;
        container.removeOnAttachStateChangeListener(this);
        container.removeOnLayoutChangeListener(this);
        container.removeCallbacks(refreshTask);
        refreshPending = false;
        if (interactionHub != null && interactionListener != null) {
            interactionHub.listeners.remove(interactionListener);
        }
        interactionHub = null;
        interactionListener = null;
        interactionSlots = null;
        if (touchView != null) {
            touchView.clearPending();
            touchView.attachedListener = null;
            touchView = null;
        }
        DirichletViewHost oldSurface = surface;
        surface = null;
        mediaView = null;
        if (runtimeSurfaceId >= 0) {
            DirichletRuntime runtime = DirichletRuntime.getInstance();
            // Close event 8 is sent only if a size was reported and the runtime still holds the
            // session.
            if (reportClose && sized && runtime.hasInstance(sessionId)) {
                runtime.dispatchEvent(8, new int[]{sessionId, runtimeSurfaceId}, null);
            }
            // Order: stop listening, release the surface from the runtime, detach it, and only
            // then destroy the view host.
            runtime.surfaceRegistry.removeListener(runtimeSurfaceId, this);
            if (oldSurface != null) {
                runtime.releaseSurface(runtimeSurfaceId, oldSurface);
            }
            runtime.detachSurface(runtimeSurfaceId);
        }
        if (oldSurface != null) {
            oldSurface.destroy();
        }
        if (!keepContainer) {
            // The container is removed from its ViewGroup parent; without such a parent, its
            // children are cleared instead.
            if (container.getParent() instanceof ViewGroup) {
                ((ViewGroup) container.getParent()).removeView(container);
            } else {
                container.removeAllViews();
            }
        }
        // Clearing the tag drops the container's strong reference to this host.
        container.setTag(R.id.tapad_dirichlet_inline_surface_host_tag, null);
        slot = null;
        // With the ids back at -1, updateVisibility can no longer dispatch anything.
        runtimeSurfaceId = -1;
        sessionId = -1;
    }
}
