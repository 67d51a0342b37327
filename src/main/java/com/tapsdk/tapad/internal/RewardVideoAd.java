/*
 * Publisher handle that wraps a swappable RewardAdController reference and a disposal flag. Each
 * method reads the reference once into a local, so a concurrent swap only affects later calls.
 * After dispose the reference is null and the flag is set. Calls then do nothing or return
 * defaults: 0 price, empty extras, false validity.
 */
package com.tapsdk.tapad.internal;

import android.app.Activity;

import com.tapsdk.tapad.TapRewardVideoAd;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Handle given to the app in onRewardVideoAdLoad. Every call goes to the controller it currently
 * points at; a change-ad swap moves it to the replacement controller.
 */
public final class RewardVideoAd implements TapRewardVideoAd {
    /**
     * Replaced by a change-ad swap and cleared to null by dispose; a null here means disposed.
     */
    public final AtomicReference<RewardAdController> controller;
    /**
     * Set once by dispose; the listener setter, show and isValid check it as well as the
     * reference, which covers the moment before the reference is cleared.
     */
    public final AtomicBoolean destroyed = new AtomicBoolean(false);

    public RewardVideoAd(RewardAdController controller) {
        this.controller = new AtomicReference<>(controller);
    }

    @Override
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        RewardAdController c = controller.get();
        // A listener set after dispose is dropped instead of reaching a controller that is being
        // destroyed.
        if (c != null && !destroyed.get()) {
            c.rewardListener = listener;
        }
    }

    @Override
    public void showRewardVideoAd(Activity activity) {
        RewardAdController c = controller.get();
        // A disposed handle ignores show silently, without reporting a video error.
        if (c == null || destroyed.get()) {
            return;
        }
        // present answers 2 when the ad is not ready and 3 when it cannot be shown on this
        // activity: both end the show as a video error.
        if (c.present(activity) != 1) {
            c.handleVideoError();
        }
    }

    @Override
    public boolean isValid() {
        RewardAdController c = controller.get();
        // All three must hold, so a replacement controller that has not finished loading reports
        // false.
        return c != null && !destroyed.get() && c.isReady();
    }

    @Override
    public long getPrice() {
        RewardAdController c = controller.get();
        // After dispose the price reads 0, not the last known value.
        return c == null ? 0L : c.price;
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        RewardAdController c = controller.get();
        // After dispose the caller gets an empty, modifiable map rather than null.
        if (c == null) {
            return new HashMap<>();
        }
        // The copy is made under the map's monitor, so the caller gets a snapshot.
        synchronized (c.requestParams) {
            return new HashMap<>(c.requestParams);
        }
    }

    @Override
    public void sendWinNotification(Map<String, Object> params) {
        RewardAdController c = controller.get();
        // After dispose win and loss notices are skipped, because the reference is null.
        if (c != null) {
            c.sendBidNotification(params, true);
        }
    }

    @Override
    public void sendLossNotification(Map<String, Object> params) {
        RewardAdController c = controller.get();
        if (c != null) {
            c.sendBidNotification(params, false);
        }
    }

    @Override
    public void dispose() {
        // Set first, so a concurrent change-ad swap sees it and destroys the replacement itself.
        if (!destroyed.compareAndSet(false, true)) {
            return;
        }
        // getAndSet ensures the controller held at that moment is taken out exactly once, so
        // destroy is not called twice on it.
        RewardAdController c = controller.getAndSet(null);
        if (c != null) {
            c.destroy();
        }
    }
}
