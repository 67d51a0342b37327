/*
 * Keeps a tiny transparent dialog above a host activity to carry plugin content, and tracks click
 * interactions, reporting each step to an event sink as a ProviderEvent. Interactions move through
 * state 1 (idle), 2 (pending, armed by scheduleTimeout with a 5000 ms timeout) and 3 (the user
 * left, on focus loss or activity pause). Returning from 3 emits kind 24, the timeout emits kind
 * 27, and leaving emits kind 28 outside legacy mode. attach binds the activity and registers
 * lifecycle callbacks on its Application, onWindowVisibilityChanged turns showing on, and hide or
 * destroy turn it off. Most entry points re-post themselves to the main thread when called
 * elsewhere, and beginInteraction refuses to run off it.
 */
package com.tapsdk.tapad.internal.selfrender;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import com.tapsdk.tapad.R;
import com.tapsdk.tapad.internal.runtime.plugin.HostViewEntry;
import com.tapsdk.tapad.internal.runtime.plugin.PluginHost;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class SurfaceWindowManager implements Application.ActivityLifecycleCallbacks {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Declared as Object but set from an AdEventListener and cast back on each send; when null,
     * every event is dropped.
     */
    public final Object eventSink;
    /**
     * Legacy mode does the following: it accepts click ids 10000..10255 only and ignores
     * PluginHost tags. It skips the paused and content checks in showDialog and keeps watching the
     * activity's decor view in attach. It sends no kind 28 events and no focus-driven reshows.
     */
    public final boolean legacyMode;
    public final BackInterceptor backInterceptor;

    /**
     * Created once so that the same listener instance can later be passed to
     * removeOnWindowFocusChangeListener.
     */
    public final ViewTreeObserver.OnWindowFocusChangeListener focusListener;   
    /**
     * Id of the current interaction; 0 means none.
     */
    public int interactionId;
    public int state;      // 1: idle, 2: interaction pending, 3: interaction left the window
    /**
     * Last issued interaction id, kept within 1000000000..2000000000 by the wraparound in
     * beginInteraction.
     */
    public int nextId;
    public PluginHost pluginHost;
    public Dialog dialog;
    
    public Application application;

    /**
     * Weak, so this manager does not keep the activity alive; get() can return null at any time.
     */
    public WeakReference activityRef;      
    /**
     * The view whose ViewTreeObserver currently holds focusListener; watchFocus and
     * clearFocusListener keep at most one such view.
     */
    public WeakReference focusViewRef;

    /**
     * Set by destroy and never cleared; most methods return early once it is true.
     */
    public boolean destroyed;
    /**
     * Set by any onWindowVisibilityChanged call and cleared by hide and destroy; both tryShow and
     * showDialog require it.
     */
    public boolean active;
    public boolean windowVisible;
    /**
     * True while the tracked activity is paused; it blocks showDialog outside legacy mode and is
     * reset when attach switches activity.
     */
    public boolean paused;
    /**
     * The last posted timeout, kept so that the next scheduleTimeout can remove it from
     * mainHandler.
     */
    private Runnable pendingTimeout;

    public SurfaceWindowManager(AdEventListener eventSink, boolean legacyMode, BackInterceptor backInterceptor) {
        this.activityRef = new WeakReference(null);
        this.focusViewRef = new WeakReference(null);
        this.state = 1;
        this.nextId = 1000000000;
        this.windowVisible = true;
        this.focusListener = this::onFocusChanged;
        this.eventSink = eventSink;
        this.legacyMode = legacyMode;
        this.backInterceptor = backInterceptor;
    }

    /**
     * Regaining focus in state 3 ends the interaction and emits kind 24 with its id; outside
     * legacy mode, a posted tryShow then re-evaluates the dialog. Losing focus while pending moves
     * to state 3 and emits kind 28. These paths match onActivityResumed and onActivityPaused, and
     * whichever fires second finds the state already changed and emits nothing.
     */
    public final void onFocusChanged(boolean hasWindowFocus) {
        if (this.destroyed) {
            return;
        }
        if (hasWindowFocus) {
            if (this.state == 3) {
                int finishedId = this.interactionId;
                // With finishedId 0, resetInteraction clears the state unconditionally, but no
                // event is sent because the id check below fails.
                this.resetInteraction(finishedId);
                Object sink = this.eventSink;
                if (sink != null) {
                    if (finishedId > 0) {
                        ((AdEventListener) sink).onProviderEvent(new ProviderEvent(
                                24,
                                0,
                                0L,
                                0L,
                                0L,
                                "",
                                "",
                                "",
                                finishedId,
                                null
                        ));
                    }
                }
            }

            if (!this.legacyMode && this.active) {
                this.mainHandler.post(this::tryShow);
            }
        } else if (this.state == 2) {
            int id = this.interactionId;
            if (id > 0) {
                this.state = 3;
                if (!this.legacyMode) {
                    Object sink = this.eventSink;
                    if (sink != null) {
                        ((AdEventListener) sink).onProviderEvent(ProviderEvent.createSimple(28, id));
                    }
                }

            }
        }

    }

    /**
     * Runs from the dialog's dismiss listener. It detaches every host entry for this dialog's
     * decor view, iterating backwards so removals do not shift unvisited indices. It then clears
     * the dialog field only if the field still refers to this dialog, so a newer dialog stays in
     * place.
     */
    public final void onDialogDismissed(PluginHost plugin, View view, Dialog dialog, DialogInterface dialogInterface) {
        if (plugin != null) {
            for (int i = plugin.hostEntries.size() - 1; i >= 0; --i) {
                if (plugin.hostEntries.get(i).view == view) {
                    plugin.hostEntries.remove(i).detach();
                }
            }

            plugin.refreshEntries();
        }

        if (this.dialog == dialog) {
            this.dialog = null;
        }
    }

    /**
     * Any call marks the manager active, even with visible false. A hidden window only stops new
     * dialogs in showDialog; it does not itself dismiss one already showing.
     */
    public final void onWindowVisibilityChanged(boolean visible) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            this.mainHandler.post(() -> onWindowVisibilityChanged(visible));
        } else if (this.destroyed) {
        } else {
            this.active = true;
            this.windowVisible = visible;
            tryShow();
        }
    }

    /**
     * Returns 0 when off the main thread, after destroy, when the click id is out of range for the
     * mode, or when the activity is not alive. While an interaction is pending, its id is returned
     * again without re-arming the timeout; otherwise a fresh id is issued and armed. The click id
     * is only validated and never becomes part of the result.
     */
    public final int beginInteraction(int clickId) {
        if (Looper.myLooper() != Looper.getMainLooper() || this.destroyed) {
            return 0;
        }
        boolean validId = this.legacyMode ? clickId >= 10000 && clickId < 10256 : clickId > 0;
        if (validId && isActivityAlive((Activity) this.activityRef.get())) {
            if (this.state == 2) {
                int existing = this.interactionId;
                if (existing > 0) {
                    return existing;
                }
            }
            // Advances the counter with wraparound: 1000000000 gives 1000000001, and 2000000000
            // gives 1000000000 instead of 2000000001.
            int next = this.nextId >= 2000000000 ? 1000000000 : this.nextId + 1;
            this.nextId = next;
            scheduleTimeout(this.nextId);
            return this.nextId;
        } else {
            return 0;
        }
    }

    /**
     * Shows the dialog only when these conditions hold: not destroyed, active, the window visible,
     * no dialog already showing, and the activity alive. Outside legacy mode, the activity must
     * also not be paused and the plugin host must have content.
     */
    public final void showDialog() {
        if (!this.destroyed && this.active && this.windowVisible) {
            if (this.dialog == null || !this.dialog.isShowing()) {
                Activity activity = (Activity) this.activityRef.get();
                if (isActivityAlive(activity)) {
                    if (!this.legacyMode) {
                        if (this.paused) {
                            // the activity is in the background
                            return;
                        }
                        PluginHost host = this.pluginHost;
                        if (host == null || !host.hasContent()) {
                            // nothing to host in the dialog window
                            return;
                        }
                    }
                    // The content is a transparent view sized 2 by 2 pixels, and the dialog is not
                    // cancelable, so back presses and outside touches do not close it.
                    View dialogContent = new View(activity);
                    dialogContent.setBackgroundColor(0);
                    final Dialog dialog = new Dialog(activity);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setContentView(dialogContent, new ViewGroup.LayoutParams(2, 2));
                    Window sdkWindow = dialog.getWindow();
                    // Without a window, nothing is shown and this.dialog is left unchanged.
                    if (sdkWindow != null) {
                        sdkWindow.setBackgroundDrawable(new ColorDrawable(0));
                        sdkWindow.getDecorView().setPadding(0, 0, 0, 0);
                        // No dimming; FLAG_NOT_TOUCH_MODAL lets touches outside the tiny window
                        // reach the activity behind it.
                        sdkWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        sdkWindow.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
                        sdkWindow.setWindowAnimations(0);
                        final PluginHost host = this.pluginHost;
                        final View dialogView = sdkWindow.getDecorView();
                        // The decor view becomes a host entry at most once, and refreshEntries
                        // runs only when an entry was actually added.
                        if (host != null && !host.destroyed && dialogView != null) {
                            ArrayList entries = host.hostEntries;
                            boolean registered = false;
                            int i = 0;

                            for (int n = entries.size(); i < n; ++i) {
                                if (((HostViewEntry) entries.get(i)).view == dialogView) {
                                    registered = true;
                                    break;
                                }
                            }

                            if (!registered) {
                                host.hostEntries.add(new HostViewEntry(host, dialogView));
                                host.refreshEntries();
                            }
                        }

                        // The listener captures this host and decor view so that dismissal undoes
                        // exactly this registration.
                        dialog.setOnDismissListener((dialogInterface) ->
                                onDialogDismissed(host, dialogView, dialog, dialogInterface));

                        try {
                            // The field is assigned before show, so it already holds the dialog if
                            // show throws; the catch below clears it.
                            this.dialog = dialog;
                            dialog.show();
                            // Window attributes are applied after show: 2 by 2 pixels, bottom
                            // centre, no offset and no dim. Focus watching then moves to the
                            // dialog's decor view.
                            android.view.WindowManager.LayoutParams params = sdkWindow.getAttributes();
                            params.width = 2;
                            params.height = 2;
                            params.alpha = 1.0F;
                            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                            params.x = 0;
                            params.y = 0;
                            params.dimAmount = 0.0F;
                            sdkWindow.setAttributes(params);
                            watchFocus(sdkWindow.getDecorView());
                        } catch (android.view.WindowManager.BadTokenException ignore) {
                            if (host != null) {
                                int n = host.hostEntries.size();

                                for (int i = n - 1; i >= 0; --i) {
                                    if (host.hostEntries.get(i).view == dialogView) {
                                        host.hostEntries.remove(i).detach();
                                    }
                                }

                                host.refreshEntries();
                            }

                            this.dialog = null;
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Does nothing for null or for the view already watched. Otherwise it removes the listener
     * from the old view first, and records the new view only when its observer is alive, so a dead
     * observer leaves nothing watched.
     */
    public final void watchFocus(View view) {
        if (view != null) {
            if (this.focusViewRef.get() != view) {
                this.clearFocusListener();
                ViewTreeObserver observer = view.getViewTreeObserver();
                if (observer.isAlive()) {
                    observer.addOnWindowFocusChangeListener(this.focusListener);
                    this.focusViewRef = new WeakReference(view);
                }
            }
        }
    }

    public final void clearFocusListener() {
        View v = (View) this.focusViewRef.get();
        // The reference is cleared before removal, so it ends up empty even when the old observer
        // is no longer alive.
        this.focusViewRef = new WeakReference(null);
        if (v != null) {
            ViewTreeObserver observer = v.getViewTreeObserver();
            if (observer.isAlive()) {
                observer.removeOnWindowFocusChangeListener(this.focusListener);
            }

        }
    }

    /**
     * Returns the interaction to idle and, unless destroyed, emits kind 27 with the id; the reset
     * happens even after destroy.
     */
    public final void onInteractionTimeout(int id) {
        if (this.interactionId == id && this.state == 2) {
            this.resetInteraction(id);
            Object sink = this.eventSink;
            if (sink != null) {
                if (this.destroyed) {
                    return;
                }
                ((AdEventListener) sink).onProviderEvent(new ProviderEvent(
                        27,
                        0,
                        0L,
                        0L,
                        0L,
                        "",
                        "",
                        "",
                        id,
                        null
                ));
            }

        }
    }

    /**
     * Idempotent and runs only on the main thread. Resetting the interaction means any
     * still-posted timeout later finds state 1 and does nothing. dismissDialog runs after
     * destroyed is set, so it does not re-watch the activity, and lifecycle callbacks are
     * unregistered last.
     */
    public final void destroy() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(this::destroy);
        } else if (!this.destroyed) {
            this.destroyed = true;
            this.active = false;
            this.resetInteraction(this.interactionId);
            this.clearFocusListener();
            this.dismissDialog();
            this.pluginHost = null;
            this.activityRef = new WeakReference((Activity) null);
            if (this.application != null) {
                this.application.unregisterActivityLifecycleCallbacks(this);
                this.application = null;
            }

        }
    }

    /**
     * Runs through runWhenAvailable, so the activity check and timeout re-arm come first. If the
     * bridge then reports unavailable, the interaction just armed is reset and an error carrying
     * actionType is sent.
     */
    public final void reportMotionClick(Availability clickBridge, int interactionId, int actionType) {
        this.runWhenAvailable(interactionId, () -> {
            if (!clickBridge.isAvailable()) {
                if (interactionId > 0) {
                    this.resetInteraction(interactionId);
                }

                this.reportError(interactionId, actionType, "Provider motion click bridge is unavailable");
            }
        });
    }

    /**
     * Off the main thread the call is re-posted, and after destroy it does nothing. A dead
     * activity yields an error with action type 2 instead of running the action. Otherwise, a
     * positive id re-arms the 5000 ms timeout and sets the interaction to pending before the
     * action runs.
     */
    public final void runWhenAvailable(int interactionId, Runnable action) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            this.mainHandler.post(() -> this.runWhenAvailable(interactionId, action));
        } else if (!this.destroyed) {
            if (!isActivityAlive((Activity) this.activityRef.get())) {
                this.reportError(interactionId, 2, "Provider action surface is unavailable");
            } else {
                if (interactionId > 0) {
                    this.scheduleTimeout(interactionId);
                }

                action.run();
            }
        }
    }

    /**
     * Uses the same guards as runWhenAvailable, but the error carries actionType. A positive id is
     * armed first. The click must then have a supported action type and be accepted by ClickBridge
     * to emit kind 25; otherwise the interaction is reset and an error is sent.
     */
    public final void reportClick(int interactionId, int actionType, View targetView, List clicks) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            this.mainHandler.post(() -> this.reportClick(interactionId, actionType, targetView, clicks));
        } else if (!this.destroyed) {
            if (!isActivityAlive((Activity) this.activityRef.get())) {
                this.reportError(interactionId, actionType, "Reward provider action surface is unavailable");
            } else {
                if (interactionId > 0) {
                    this.scheduleTimeout(interactionId);
                }

                // Supported types are 0..9, 12, 13, 15 and 16; for example, 10 or 14 fails here
                // and takes the error path.
                boolean bridgeSupported = actionType >= 0 && actionType <= 9 || actionType == 12 || actionType == 13 || actionType == 15 || actionType == 16;

                if (bridgeSupported && ClickBridge.accepts(targetView, clicks)) {
                    if (interactionId > 0) {
                        Object sink = this.eventSink;
                        if (sink != null) {
                            ((AdEventListener) sink).onProviderEvent(ProviderEvent.createSimple(25, interactionId));
                        }

                    }
                } else {
                    if (interactionId > 0) {
                        this.resetInteraction(interactionId);
                    }

                    this.reportError(interactionId, actionType, "Reward provider click bridge is unavailable");
                }
            }
        }
    }

    /**
     * Binds to an activity and ignores dead ones. Outside legacy mode, the PluginHost comes from
     * the root view's tag; a missing or differently typed tag means no host.
     */
    public final void attach(final Activity activity, View rootView) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            this.mainHandler.post(() -> this.attach(activity, rootView));
        } else if (!this.destroyed) {
            if (!isActivityAlive(activity)) {
            } else {
                final Activity oldActivity = (Activity) this.activityRef.get();
                PluginHost plugin = null;
                if (!this.legacyMode) {
                    Object tag;
                    if (rootView == null) {
                        tag = null;
                    } else {
                        tag = rootView.getTag(R.id.tapad_dirichlet_surface_window_focus_tag);
                    }

                    if (tag instanceof PluginHost) {
                        plugin = (PluginHost) tag;
                    } else {
                        plugin = null;
                    }

                }

                // A change of activity or host dismisses the current dialog. This runs before
                // activityRef is replaced, so any re-watch inside dismissDialog targets the old
                // activity and is overridden below.
                if (oldActivity != activity || this.pluginHost != plugin) {
                    this.dismissDialog();
                }

                // Captured before activityRef changes and used to clear paused, which described
                // the previous activity.
                boolean activityChanged = oldActivity != activity;
                this.activityRef = new WeakReference(activity);
                final Application app = activity.getApplication();
                // Lifecycle callbacks move when the Application differs, so this manager stays
                // registered on one Application at a time.
                if (this.application != app) {
                    if (this.application != null) {
                        this.application.unregisterActivityLifecycleCallbacks(this);
                    }

                    this.application = app;
                    app.registerActivityLifecycleCallbacks(this);
                }

                if (activityChanged) {
                    this.paused = false;
                }

                Dialog dialog = null;
                this.pluginHost = plugin;

                final View dirichletWindow;
                // Outside legacy mode, focus is watched on the window of a showing dialog;
                // otherwise it is watched on the activity's decor view.
                if (this.legacyMode || (dialog = this.dialog) == null || !dialog.isShowing()) {
                    dirichletWindow = activity.getWindow().getDecorView();
                } else {
                    dirichletWindow = dialog.getWindow().getDecorView();
                }

                this.watchFocus(dirichletWindow);
                if (this.active) {
                    this.tryShow();
                }

            }
        }
    }

    /**
     * Deactivates, calls the back interceptor with false, and dismisses the dialog; a later
     * onWindowVisibilityChanged reactivates.
     */
    public final void hide() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            this.mainHandler.post(this::hide);
        } else if (!this.destroyed) {
            this.active = false;
            this.backInterceptor.consume(false);
            this.dismissDialog();
        }
    }

    /**
     * The field is cleared before dismiss, so the equality check in onDialogDismissed leaves it
     * alone while still detaching the host entry. An IllegalArgumentException from dismiss is
     * swallowed. After dismissal, focus watching returns to the live activity's decor view unless
     * destroyed.
     */
    public final void dismissDialog() {
        Dialog currentDialog = this.dialog;
        this.dialog = null;
        if (currentDialog != null && currentDialog.isShowing()) {
            try {
                currentDialog.dismiss();
            } catch (IllegalArgumentException ignore) {
            }

            Activity activity = (Activity) this.activityRef.get();
            if (!this.destroyed && isActivityAlive(activity)) {
                this.watchFocus(activity.getWindow().getDecorView());
            }
        }
    }

    /**
     * When the back interceptor returns true for consume(true), the dialog is dismissed instead of
     * shown.
     */
    public final void tryShow() {
        if (!this.destroyed && this.active) {
            if (this.backInterceptor.consume(true)) {
                this.dismissDialog();
            } else {
                this.showDialog();
            }
        }
    }

    /**
     * Every call cancels the previously posted timeout and posts a new 5000 ms one; timeouts that
     * outlive their interaction rely on the id and state check in onInteractionTimeout.
     */
    public final void scheduleTimeout(int id) {
        // Also moves state 3 back to 2, so arming an id after the user left restarts the pending
        // phase.
        this.interactionId = id;
        this.state = 2;
        if (this.pendingTimeout != null) {
            this.mainHandler.removeCallbacks(this.pendingTimeout);
        }
        this.pendingTimeout = () -> this.onInteractionTimeout(id);
        this.mainHandler.postDelayed(this.pendingTimeout, 5000L);
    }

    /**
     * A positive expectedId resets only if it matches, so a stale caller cannot end a newer
     * interaction; 0 or a negative value resets unconditionally. For example, with interactionId
     * 1000000005, resetInteraction(1000000004) does nothing and resetInteraction(0) clears it.
     */
    public final void resetInteraction(int expectedId) {
        if (expectedId > 0) {
            if (this.interactionId != expectedId) {
                return;
            }
        }
        this.state = 1;
        this.interactionId = 0;
    }

    /**
     * Emits kind 23 with actionType as the argument plus the message; nothing is sent without a
     * sink or after destroy.
     */
    public final void reportError(int interactionId, int actionType, String message) {
        Object sink;
        if ((sink = this.eventSink) != null) {
            if (this.destroyed) {
                return;
            }
            ((AdEventListener) sink).onProviderEvent(new ProviderEvent(
                    23,
                    actionType,
                    0L,
                    0L,
                    0L,
                    "",
                    "",
                    message,
                    interactionId,
                    null
            ));
        }

    }

    /**
     * Pausing the tracked activity sets paused. When an interaction is pending, it is marked as
     * left, as on focus loss, emitting kind 28 outside legacy mode. Other activities are ignored.
     */
    @Override
    public final void onActivityPaused(Activity activity) {
        if (!this.destroyed) {
            if (activity != null) {
                if (activity == this.activityRef.get()) {
                    this.paused = true;
                    if (this.state == 2) {
                        int id = this.interactionId;
                        if (id > 0) {
                            this.state = 3;
                            if (!this.legacyMode) {
                                Object sink = this.eventSink;
                                if (sink != null) {
                                    ((AdEventListener) sink).onProviderEvent(ProviderEvent.createSimple(28, id));
                                }
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Resuming the tracked activity clears paused and, in state 3, ends the interaction with kind
     * 24, mirroring regained focus.
     */
    @Override
    public final void onActivityResumed(Activity activity) {
        if (!this.destroyed) {
            if (activity != null) {
                if (activity == this.activityRef.get()) {
                    this.paused = false;
                    if (this.state == 3) {
                        int finishedId = this.interactionId;
                        this.resetInteraction(finishedId);
                        Object sink = this.eventSink;
                        if (sink != null) {
                            if (finishedId > 0) {
                                ((AdEventListener) sink).onProviderEvent(new ProviderEvent(
                                        24,
                                        0,
                                        0L,
                                        0L,
                                        0L,
                                        "",
                                        "",
                                        "",
                                        finishedId,
                                        null
                                ));
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Unlike the other callbacks, this one runs even after destroy. activityRef is cleared before
     * dismissDialog, so dismissal does not re-watch the dying activity's window.
     */
    @Override
    public final void onActivityDestroyed(Activity activity) {
        if (activity != null) {
            if (activity == this.activityRef.get()) {
                this.activityRef = new WeakReference((Activity) null);
                this.resetInteraction(this.interactionId);
                this.clearFocusListener();
                this.dismissDialog();
            }
        }
    }

    /**
     * Alive means non-null, not finishing and not destroyed; the show and action paths all check
     * this before touching the activity.
     */
    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }
}
