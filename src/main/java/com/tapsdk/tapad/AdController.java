/*
 * Listeners register by adding to the public list. bindAd stores the ad and notifies them. The
 * first plain AdEvent marks the controller destroyed, notifies the listeners once and clears the
 * list, after which bindAd still stores an ad but reaches no listener.
 */
package com.tapsdk.tapad;

import android.app.Activity;

import com.tapsdk.tapad.group.AdType;
import com.tapsdk.tapad.model.entities.AdInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs one ad shown on an ad screen: holds the screen, the ad and its reward callback, and tells
 * its listeners (the banners of the screen) when the ad is bound and when the screen is gone.
 * A plain {@link AdEvent} ends the session.
 */
public class AdController {

    public final Activity activity;
    public final RewardAdCallback callback;
    public final Object owner;
    public final AdType adType;
    /**
     * Copy-on-write, so a listener may add or remove itself while a notification loop is
     * iterating.
     */
    public final List<AdControllerListener> listeners = new CopyOnWriteArrayList<>();
    public AdInfo adInfo;
    public boolean destroyed;

    public AdController(Activity activity, RewardAdCallback callback, Object owner, AdType adType) {
        this.activity = activity;
        this.callback = callback;
        this.owner = owner;
        this.adType = adType;
    }

    public void bindAd(AdInfo info) {
        adInfo = info;
        for (AdControllerListener listener : listeners) {
            listener.onAdBound(info);
        }
    }

    /**
     * 0 before an ad is bound, 1 while the bound ad runs, 2 once a plain {@link AdEvent} ended it.
     */
    public int getInteractionState() {
        return destroyed ? 2 : (adInfo != null ? 1 : 0);
    }

    public void onEvent(AdEvent event) {
        // This is an exact class match, so an AdEvent subclass never ends the session; a second
        // plain event is ignored because destroyed is already true.
        if (event == null || event.getClass() != AdEvent.class || destroyed) {
            return;
        }
        destroyed = true;
        for (AdControllerListener listener : listeners) {
            listener.onAdDestroyed();
        }
        listeners.clear();
    }
}
