/*
 * Process-wide registry of render sessions keyed by session id, each a SessionCommandHandler held
 * in the surfaces map. The entry points open, updateParams, refreshActivities and release drop
 * empty session ids. They run their work on the main thread, directly when already on it and
 * otherwise through mainHandler. open replaces any session already stored under the id,
 * updateParams pushes parsed RenderParams into a session's view, refreshActivities hands the
 * session its live activities, and release removes and releases it. Calls for an id with no stored
 * session change nothing.
 */
package com.tapsdk.tapad.internal.selfrender;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public final class SelfRenderManager {
    public static final SelfRenderManager instance = new SelfRenderManager();

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Maps session id to SessionCommandHandler; it is a plain HashMap with no locking, reached on
     * the main thread by the entry points.
     */
    public final HashMap surfaces = new HashMap();

    /**
     * Linear interpolation with progress clamped to 0..1; for example, lerp(10, 20, 0.25) is 12.5
     * and lerp(10, 20, 1.5) is 20.
     */
    public static float lerp(float from, float to, float progress) {
        float clamped = Math.max(0.0f, Math.min(1.0f, progress));
        return from + ((to - from) * clamped);
    }

    /**
     * Returns the top inset in pixels: a null activity gives 0. It uses the root window insets
     * when available, otherwise the top of the window's visible display frame, and floors either
     * result at 0.
     */
    public static int getStatusBarHeight(Activity activity) {
        if (activity == null) {
            return 0;
        }
        View decorView = activity.getWindow() == null ? null : activity.getWindow().getDecorView();
        if (decorView != null) {
            android.view.WindowInsets insets = decorView.getRootWindowInsets();
            if (insets != null) {
                return Math.max(0, insets.getSystemWindowInsetTop());
            }
        }
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        return Math.max(0, rect.top);
    }

    /**
     * Parses the JSON on the calling thread, then applies it on the main thread; an empty session
     * id drops the update before any parsing.
     */
    public final void updateParams(JSONObject json, String sessionId) {
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        RenderParams params = RenderParams.fromJson(json);
        Runnable task = () -> applyParams(sessionId, params);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
            return;
        }
        mainHandler.post(task);
    }

    /**
     * Builds the session's alive activities in the order primary, secondary, then extras, and
     * hands the list to applyActivities. Unlike the entry points, this method runs on whichever
     * thread calls it.
     */
    public final void collectActivities(String sessionId) {
        SessionCommandHandler session = (SessionCommandHandler) surfaces.get(sessionId);
        if (session != null) {
            // alive activities of the session, each only once
            ArrayList activities = new ArrayList();
            Activity primary = (Activity) session.primaryActivityRef.get();
            if (session.isAlive(primary) && !activities.contains(primary)) {
                activities.add(primary);
            }
            Activity secondary = (Activity) session.secondaryActivityRef.get();
            if (session.isAlive(secondary) && !activities.contains(secondary)) {
                activities.add(secondary);
            }
            ArrayList extras = session.extraActivityRefs;
            int count = extras.size();
            for (int i = 0; i < count; i++) {
                Activity extra = (Activity) ((WeakReference) extras.get(i)).get();
                if (session.isAlive(extra) && !activities.contains(extra)) {
                    activities.add(extra);
                }
            }
            // The list may be empty when no tracked activity is alive; it is still passed on.
            session.applyActivities(0, activities);
        }
    }

    /**
     * The session is removed before release is called, so it is out of the map even if release
     * throws.
     */
    public final void releaseNow(String sessionId) {
        SessionCommandHandler session = (SessionCommandHandler) surfaces.remove(sessionId);
        if (session != null) {
            session.release();
        }
    }

    public final void release(String sessionId) {
        if (!TextUtils.isEmpty(sessionId)) {
            Runnable task = () -> releaseNow(sessionId);
            if (Looper.myLooper() == Looper.getMainLooper()) {
                task.run();
                return;
            }
            mainHandler.post(task);
        }
    }

    public final void applyParams(String sessionId, RenderParams params) {
        SessionCommandHandler session = (SessionCommandHandler) surfaces.get(sessionId);
        if (session != null) {
            // Params are stored on the session even when it has no view yet, so a later view can
            // read them.
            session.params = params;
            SelfRenderRewardView view = session.view;
            if (view != null) {
                view.applyState(params);
                // INVISIBLE rather than GONE keeps the view's layout space; the view shows only
                // when the session is visible and params.enabled is true.
                session.view.setVisibility(session.visible && params.enabled ? View.VISIBLE : View.INVISIBLE);
                // Runs after applyState, so the holder picks up currentTarget as applyState left
                // it.
                TargetHolder holder = session.targetHolder;
                if (holder != null) {
                    holder.target = session.view.currentTarget;
                }
            }
        }
    }

    public final void refreshActivities(String sessionId) {
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        Runnable task = () -> collectActivities(sessionId);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
            return;
        }
        mainHandler.post(task);
    }

    /**
     * Any session under the same id is released first, so this path keeps at most one live session
     * per id.
     */
    public final void openNow(String sessionId, Application application, Activity activity, SelfRenderCallback callback) {
        SessionCommandHandler previous = (SessionCommandHandler) surfaces.remove(sessionId);
        if (previous != null) {
            previous.release();
        }
        SessionCommandHandler session = new SessionCommandHandler(this, application, sessionId, activity, callback);
        surfaces.put(sessionId, session);
        // attachViews runs after the put, so the new session can already be found by id while it
        // attaches.
        session.attachViews();
    }

    /**
     * The Application comes from the activity when one is given, otherwise from the context's
     * application context if that is an Application. Without an Application, or with an empty
     * session id, nothing opens.
     */
    public final void open(Context context, String sessionId, Activity activity, SelfRenderCallback callback) {
        Application application;
        if (activity != null) {
            application = activity.getApplication();
        } else {
            Context appContext = context == null ? null : context.getApplicationContext();
            application = appContext instanceof Application ? (Application) appContext : null;
        }
        if (application != null && !TextUtils.isEmpty(sessionId)) {
            Application app = application;
            Runnable task = () -> openNow(sessionId, app, activity, callback);
            if (Looper.myLooper() == Looper.getMainLooper()) {
                task.run();
                return;
            }
            mainHandler.post(task);
        }
    }
}
