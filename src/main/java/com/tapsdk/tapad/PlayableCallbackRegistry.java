/*
 * Keeps a process-wide map from callback id to the callback of the ad being shown, so an ad
 * activity started by intent can reach the code that started it. The map is concurrent, so
 * putting, looking up and removing callbacks from different threads needs no locking.
 */
package com.tapsdk.tapad;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The callbacks of the ads being shown, by the callback id the ad activities get as the intent
 * extra "c_id". The code that starts an ad activity puts its callback here; the activity looks it
 * up in onCreate, reports everything through it and removes it in onDestroy.
 */
public final class PlayableCallbackRegistry {

    /**
     * Keys are the "c_id" extras, and putting an id a second time replaces the earlier callback.
     * ConcurrentHashMap rejects null keys and values, so a null callback cannot be registered.
     */
    public static final Map<Integer, PlayableCallback> callbacks = new ConcurrentHashMap<>();

    private PlayableCallbackRegistry() {
    }

    /** What an ad activity reports to the ad it shows. */
    public interface PlayableCallback {

        void onAdShown(AdShownEvent event);

        void onExposure(ExposureEvent event);

        void onDialogEvent(DialogEvent event);

        /** The ad's end event (how it was closed); null for a plain close. */
        void onGameEnd(PlayableEvent event);

        void onReady();

        void onRendered();

        void onAdSkipped();

        void onAdComplete();

        void onVideoError();

        void onRewardVerify(int rewardAmount, String rewardName);

        /**
         * The request's listener is how the outcome of the new load is reported back.
         */
        void requestPlayAgain(PlayAgainRequest request);
    }
}
