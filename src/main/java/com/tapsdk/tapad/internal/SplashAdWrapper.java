/*
 * Public TapSplashAd handle that notifyLoaded hands to the host; every call forwards to the shared
 * SplashAdImpl. destroyView and dispose both end in destroy. Both show methods attach the single
 * memoized container from createView, either into the activity content or into a given ViewGroup.
 */
package com.tapsdk.tapad.internal;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.tapsdk.tapad.TapSplashAd;
import com.tapsdk.tapad.internal.runtime.WasmInstance;

import java.util.HashMap;
import java.util.Map;

public final class SplashAdWrapper implements TapSplashAd {
    public final SplashAdImpl splashAd;

    public SplashAdWrapper(SplashAdImpl splashAd) {
        this.splashAd = splashAd;
    }

    @Override
    public void destroyView() {
        splashAd.destroy();
    }

    @Override
    public void dispose() {
        splashAd.destroy();
    }

    @Override
    public long getExpirationTimestamp() {
        return splashAd.expireTimestamp;
    }

    @Override
    public Map getMediaExtraInfo() {
        // The copy is taken under the extras lock, so the caller gets a snapshot that later
        // fillExtras calls do not change.
        synchronized (splashAd.extras) {
            return new HashMap<>(splashAd.extras);
        }
    }

    @Override
    public long getPrice() {
        return splashAd.price;
    }

    @Override
    public View getSplashView(Activity activity) {
        return SplashAdImpl.createView(splashAd, activity);
    }

    @Override
    public boolean isValid() {
        WasmInstance s = splashAd.currentInstance();
        // The ad is invalid after present or destroy.
        if (splashAd.presented || splashAd.destroyed.get()) return false;
        // In fallback mode there is no instance to ask, so the ready flag alone decides.
        if (splashAd.fallbackMode) return splashAd.ready;
        if (s == null) return false;
        try {
            // The module must return exactly 1; any other value or an exception counts as not
            // ready.
            return s.module.invoke("ad_is_ready_instance",
                    new Object[]{s.instanceId}) == 1;
        } catch (Throwable t) {
            return false;
        }
    }

    @Override
    public void sendLossNotification(Map mediaExtraInfo) {
        SplashAdImpl.sendNotification(splashAd, false, mediaExtraInfo);
    }

    @Override
    public void sendWinNotification(Map mediaExtraInfo) {
        SplashAdImpl.sendNotification(splashAd, true, mediaExtraInfo);
    }

    @Override
    public void setSplashInteractionListener(AdInteractionListener l) {
        splashAd.interactionListener = l;
    }

    @Override
    public void show(Activity activity) {
        if (activity != null) {
            View root = SplashAdImpl.createView(splashAd, activity);
            android.view.View content = activity.findViewById(android.R.id.content);
            // The container is added only when it has no parent, so repeated calls never add it
            // twice.
            if (root != null && content instanceof android.view.ViewGroup
                    && root.getParent() == null) {
                ((android.view.ViewGroup) content).addView(root,
                        new android.view.ViewGroup.LayoutParams(
                                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                                android.view.ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
    }

    @Override
    public void show(ViewGroup viewGroup) {
        Activity activity = null;
        // Walk the context chain up to the hosting Activity.
        for (android.content.Context c = viewGroup != null ? viewGroup.getContext() : null;
             c != null; ) {
            if (c instanceof Activity) { activity = (Activity) c; break; }
            if (!(c instanceof android.content.ContextWrapper)) break;
            android.content.Context next = ((android.content.ContextWrapper) c).getBaseContext();
            // Stops when a wrapper's base context is itself, preventing an endless loop.
            if (next == c) break;
            c = next;
        }
        // If no Activity is found, nothing is attached.
        if (activity != null) {
            View root = SplashAdImpl.createView(splashAd, activity);
            if (root != null) {
                // A container already attached somewhere else is moved into viewGroup.
                if (root.getParent() instanceof android.view.ViewGroup
                        && root.getParent() != viewGroup) {
                    ((android.view.ViewGroup) root.getParent()).removeView(root);
                }
                if (root.getParent() == null) {
                    viewGroup.addView(root, new android.view.ViewGroup.LayoutParams(
                            android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                            android.view.ViewGroup.LayoutParams.MATCH_PARENT));
                }
            }
        }
    }
}
