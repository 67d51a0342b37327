/*
 * Event sink for a NativeSplashAd. bindSplash makes the given presenter the event target and
 * records the activity and media slot on the ad. When the image mode is 2 it inserts the session's
 * media view, and it then binds the splash session's interaction views. The first bind creates an
 * AdapterNativeSplashBinding and stores it on the ad; later binds only refresh the view lists. The
 * sink counts as active until the ad's releasedFlag is set, and show and click callbacks update
 * the ad's mediaView.
 */
package com.tapsdk.tapad.group.ads;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.tapsdk.tapad.group.adapter.AdapterNativeSplashBinding;
import com.tapsdk.tapad.group.adapter.AdapterViewSupport;
import com.tapsdk.tapad.group.views.DirichletAdNativeContainer;
import com.tapsdk.tapad.internal.runtime.plugin.ActionViewGroups;
import com.tapsdk.tapad.internal.runtime.plugin.ProviderAttributionSlots;
import com.tapsdk.tapad.internal.selfrender.ProviderSplashPresenter;

import java.util.List;

public final class SplashProviderAdapter extends AbstractAdEventSink {
    public final NativeSplashAd session;

    public SplashProviderAdapter(NativeSplashAd session) {
        this.session = session;
    }

    @Override
    public boolean isActive() {
        return !session.releasedFlag.get();
    }

    public void bindSplash(
            Activity activity,
            FrameLayout rootView,
            View mediaSlot,
            ActionViewGroups actionViewGroups,
            ProviderAttributionSlots attributionSlots,
            ProviderSplashPresenter eventSink) {
        // The target is set before the root type check, so it stays set even when that check
        // throws.
        eventTarget = eventSink;
        if (!(rootView instanceof DirichletAdNativeContainer)) {
            throw new IllegalArgumentException("Splash provider root type mismatch");
        }
        session.activity = activity;
        session.mediaView = mediaSlot;
        // Image mode 2 needs a ViewGroup slot. The session's media view is reported as shown,
        // detached from any old parent and added to fill the cleared slot. Detaching it first
        // avoids the IllegalStateException that addView throws for a view that already has a
        // parent.
        if (session.session.getImageMode() == 2) {
            if (!(mediaSlot instanceof ViewGroup)) {
                throw new IllegalStateException("Splash provider media slot is unavailable");
            }
            View renderedMedia = session.session.getMediaView(activity);
            if (renderedMedia != null) {
                AdEventTracker.reportViewShow(session, renderedMedia);
            }
            if (renderedMedia == null) {
                throw new IllegalStateException("Splash provider media view is unavailable");
            }
            ViewParent oldParent = renderedMedia.getParent();
            if (oldParent instanceof ViewGroup) {
                ((ViewGroup) oldParent).removeView(renderedMedia);
            }
            ((ViewGroup) mediaSlot).removeAllViews();
            ((ViewGroup) mediaSlot).addView(
                    renderedMedia,
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The stored binding marks the first bind. On later calls, updateSplashInteractionViews
        // must return true or the bind fails.
        if (session.binding == null) {
            DirichletAdNativeContainer splashContainer = (DirichletAdNativeContainer) rootView;
            List<View> clickViews = actionViewGroups.clickViews;
            List<View> creativeViews = actionViewGroups.otherViews;
            List<View> directDownloadViews = actionViewGroups.directDownloadViews;
            FrameLayout.LayoutParams attributionLayoutParams = new FrameLayout.LayoutParams(
                    AdapterViewSupport.dpToPx(activity, 34f),
                    AdapterViewSupport.dpToPx(activity, 16f));
            int currentMode = session.splashMode;
            // The label is 34x16dp. Mode 1 places it top-right with 52dp top and 87dp right
            // margins. Mode 2 places it bottom-left with 87dp left and 27dp bottom. Mode 3 places
            // it bottom-right with 87dp right and 27dp bottom. Any other value, including 0,
            // places it bottom-right with only a 27dp bottom margin.
            attributionLayoutParams.gravity = currentMode == 1
                    ? (Gravity.TOP | Gravity.RIGHT)
                    : currentMode == 2 ? (Gravity.BOTTOM | Gravity.LEFT)
                    : (Gravity.BOTTOM | Gravity.RIGHT);
            attributionLayoutParams.setMargins(
                    AdapterViewSupport.dpToPx(activity, currentMode == 2 ? 87f : 0f),
                    AdapterViewSupport.dpToPx(activity, currentMode == 1 ? 52f : 0f),
                    AdapterViewSupport.dpToPx(activity, currentMode == 1 || currentMode == 3 ? 87f : 0f),
                    AdapterViewSupport.dpToPx(activity, currentMode == 1 ? 0f : 27f));
            AdapterNativeSplashBinding binding =
                    AdapterNativeSplashBinding.withDynamicAttributionSlots(
                            splashContainer,
                            clickViews,
                            creativeViews,
                            directDownloadViews,
                            attributionLayoutParams,
                            attributionSlots);
            session.binding = binding;
            session.session.bind(activity, binding);
        } else if (!session.session.updateSplashInteractionViews(
                actionViewGroups.clickViews,
                actionViewGroups.otherViews,
                actionViewGroups.directDownloadViews)) {
            throw new IllegalStateException("Splash provider cannot refresh interaction Views");
        }
    }

    @Override
    public long currentPositionMs() {
        return session.session.getDurationMillis();
    }

    @Override
    public void afterViewAcquired(View mediaView) {
        // Null views are skipped here, whereas FullscreenAdProvider passes the view on unchecked.
        if (mediaView != null) {
            AdEventTracker.reportViewShow(session, mediaView);
        }
    }

    @Override
    public void afterShow(View targetView) {
        // Keeps the ad's mediaView at the latest shown or clicked view, which
        // NativeSplashAd.onClick falls back to when it gets a null view.
        session.mediaView = targetView;
    }

    @Override
    public void afterClick(View targetView) {
        session.mediaView = targetView;
    }

}
