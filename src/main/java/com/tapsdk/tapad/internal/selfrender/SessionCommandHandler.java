/*
 * Per-session state that registers for activity lifecycle callbacks in attachViews and unregisters
 * in release. Activities it meets are held as weak references in three tiers: primary, secondary
 * and extras. Lifecycle events for them call manager.collectActivities. applyActivities takes a
 * list of activities and an index, and moves the overlay onto the chosen activity, rebuilding it
 * on each host change. Ready and shown are each reported at most once per session, guarded by
 * their flags.
 */
package com.tapsdk.tapad.internal.selfrender;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * One self-render session of SelfRenderManager: its reward overlay view, shown over the first
 * alive activity of the session (the opening one, then the one resumed after it, then others the
 * session met), moved when that activity goes away. It reports to the session's callback: ready
 * when first attached, shown when first visible, skipped on a click on the active exit target,
 * closed when no activity is left to host it, failed when it never found one.
 */
public final class SessionCommandHandler implements Application.ActivityLifecycleCallbacks {
    public final SelfRenderManager manager;
    public final Application application;
    public final String sessionId;
    public final SelfRenderCallback callback;
    /**
     * Weak references throughout, so the session never keeps a finished activity alive; a cleared
     * reference simply stops matching in isKnown.
     */
    public final WeakReference primaryActivityRef;
    public WeakReference secondaryActivityRef = new WeakReference<>(null);
    /**
     * A raw list of WeakReferences to activities resumed later. Here it only grows, until release
     * clears it.
     */
    public final ArrayList extraActivityRefs = new ArrayList();
    public final TargetHolder targetHolder = new TargetHolder();
    public SelfRenderRewardView view;
    public RenderParams params;
    /**
     * Gates the one-time shown report; it starts true.
     */
    public boolean visible = true;
    /**
     * applyActivities, onExitClicked and the two lifecycle handlers all check this flag and return
     * early once release has run.
     */
    public boolean released;
    public boolean readyReported;
    public boolean shownReported;
    /**
     * The activity that currently holds the overlay; an empty reference means the view is not
     * attached anywhere.
     */
    public WeakReference hostRef = new WeakReference<>(null);

    public SessionCommandHandler(SelfRenderManager manager, Application application, String sessionId,
                                 Activity activity, SelfRenderCallback callback) {
        this.manager = manager;
        this.application = application;
        this.sessionId = sessionId;
        this.primaryActivityRef = new WeakReference<>(activity);
        this.callback = callback;
    }

    public final boolean isAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public final void attachViews() {
        // Registered before collecting, so activities resumed from now on reach onActivityResumed.
        application.registerActivityLifecycleCallbacks(this);
        manager.collectActivities(sessionId);
        // Failure is judged from hostRef after collectActivities returns. If no host has been set
        // by then, failure is reported with an empty activity name, and the callbacks stay
        // registered.
        if (hostRef.get() == null && callback != null) {
            callback.onSplashFailed(info(null), false, "no alive activity to host the self-render view");
        }
    }

    /** Puts the view over activities[index]; with none left the view is removed and the session closed. */
    public final void applyActivities(int index, ArrayList activities) {
        if (released) return;
        // An out-of-range index, including -1, means no host, and so does a null entry.
        Activity host = index >= 0 && index < activities.size() ? (Activity) activities.get(index) : null;
        if (host == null) {
            // Closed is reported only when a view was actually hosted, so a session that never
            // found a host does not also report closed.
            boolean wasHosted = hostRef.get() != null;
            detachView();
            hostRef = new WeakReference<>(null);
            if (wasHosted && callback != null) callback.onSplashClosed(info(null));
            return;
        }
        // The host is unchanged and the view is still attached, so nothing is done; repeated
        // collections therefore do not rebuild the view.
        if (host == hostRef.get() && view != null && view.getParent() != null) return;
        detachView();
        // A new view is built for each new host, with that activity passed first and onExitClicked
        // as the exit callback.
        view = new SelfRenderRewardView(host, this::onExitClicked);
        // The view is then added to the host's decor view at full size, so the overlay covers the
        // whole window.
        hostRef = new WeakReference<>(host);
        ((ViewGroup) host.getWindow().getDecorView()).addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Known params are applied to the new view again through the manager; without params, the
        // view is kept invisible.
        if (params != null) manager.applyParams(sessionId, params);
        else view.setVisibility(View.INVISIBLE);
        // Ready is reported only on the first successful attach, with that host's name.
        if (!readyReported && callback != null) {
            readyReported = true;
            callback.onSplashReady(info(host));
        }
        // Shown is also reported once, and only while visible is true; later host changes repeat
        // neither report.
        if (!shownReported && visible && callback != null) {
            shownReported = true;
            callback.onSplashShown(info(host));
        }
    }

    public final void onExitClicked() {
        // A skip is reported only while an exit target is set. detachView clears the target, so a
        // click arriving after the view was removed reports nothing.
        if (released || targetHolder.target == null || callback == null) return;
        callback.onSplashSkipped(info((Activity) hostRef.get()));
    }

    public final void detachView() {
        if (view == null) return;
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(view);
        view = null;
        // Clearing the target here stops an old target from allowing a skip on the next view.
        targetHolder.target = null;
    }

    public final void release() {
        // A second call does nothing. Unregistering comes first, so no lifecycle event reaches a
        // released session.
        if (released) return;
        released = true;
        application.unregisterActivityLifecycleCallbacks(this);
        detachView();
        hostRef = new WeakReference<>(null);
        extraActivityRefs.clear();
    }

    public final RemoteComponentInfo info(Activity activity) {
        // Application.getProcessName needs API 28; on older versions the package name is reported
        // as the process name.
        String process = Build.VERSION.SDK_INT >= 28 ? Application.getProcessName() : application.getPackageName();
        return new RemoteComponentInfo(Process.myPid(), process,
                activity != null ? activity.getClass().getName() : "");
    }

    public final boolean isKnown(Activity activity) {
        // Activities are compared by identity; a cleared reference returns null and so matches no
        // live activity.
        if (activity == primaryActivityRef.get() || activity == secondaryActivityRef.get()) return true;
        for (Object ref : extraActivityRefs) {
            if (((WeakReference) ref).get() == activity) return true;
        }
        return false;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The first activity resumed after the opening one becomes the secondary host; later
        // ones are kept as extras.
        if (released || isKnown(activity)) return;
        if (secondaryActivityRef.get() == null) {
            secondaryActivityRef = new WeakReference<>(activity);
        } else {
            extraActivityRefs.add(new WeakReference<>(activity));
        }
        // Each newly met activity triggers a new collection, so the choice of host can change.
        manager.collectActivities(sessionId);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only activities the session already tracks cause a new collection; all others are
        // ignored.
        if (released || !isKnown(activity)) return;
        manager.collectActivities(sessionId);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
