/*
 * Drives RewardLoadCallback with a fake reward ad the way the ad SDK would, firing both the load
 * and the cached callback. It then checks that the wrapped AdapterLoadCallback got exactly one
 * list, and that the first session in it passes a reward verification on to an event sink attached
 * afterwards. The fake keeps whatever interaction listener the code under test registers, and the
 * test uses that listener to raise the SDK's reward event.
 */
package com.tapsdk.tapad.lib_tapadadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.tapsdk.tapad.TapRewardVideoAd;
import com.tapsdk.tapad.group.adapter.AdapterAdEventSink;
import com.tapsdk.tapad.group.adapter.AdapterLoadCallback;
import com.tapsdk.tapad.group.adapter.AdapterRewardSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The ad SDK's reward load result reaches the mediation once, as a session that forwards rewards. */
@RunWith(RobolectricTestRunner.class)
public class RewardLoadCallbackTest {

    static final class FakeReward implements TapRewardVideoAd {
        /**
         * Set by the code under test through setRewardAdInteractionListener; the test calls it
         * directly at the end, so if no listener were registered that call would throw
         * NullPointerException.
         */
        RewardAdInteractionListener listener;

        @Override public void setRewardAdInteractionListener(RewardAdInteractionListener l) { listener = l; }
        @Override public void showRewardVideoAd(Activity activity) { }
        @Override public boolean isValid() { return true; }
        @Override public long getPrice() { return 0; }
        /**
         * Builds a new map on every call holding only request_id, so callers get no other extra
         * info from the fake.
         */
        @Override public Map<String, Object> getMediaExtraInfo() {
            Map<String, Object> m = new HashMap<>();
            m.put("request_id", "r-1");
            return m;
        }
        @Override public void sendWinNotification(Map<String, Object> params) { }
        @Override public void sendLossNotification(Map<String, Object> params) { }
        @Override public void dispose() { }
    }

    @Test
    public void loadAndCachedDeliverOneSessionThatForwardsTheReward() {
        List<List<AdapterRewardSession>> results = new ArrayList<>();
        RewardLoadCallback callback = new RewardLoadCallback(new AdapterLoadCallback<AdapterRewardSession>() {
            @Override public void onSuccess(List<AdapterRewardSession> ads) { results.add(ads); }
            // Any failure report ends the test with its error message, since only the success path
            // is expected.
            @Override public void onFailure(int code, String error) { throw new AssertionError(error); }
        });
        FakeReward ad = new FakeReward();
        callback.onRewardVideoAdLoad(ad);
        // Both notifications arrive for the same ad; a callback that answered each with onSuccess
        // would leave two entries and fail the size check below.
        callback.onRewardVideoCached(ad);
        assertEquals(1, results.size());
        AdapterRewardSession session = results.get(0).get(0);

        // A one-element array lets the anonymous sink write a result that the test method can
        // read, since a captured local must stay effectively final.
        boolean[] verified = new boolean[1];
        // The sink is attached only after the session was delivered, so the session has to use the
        // sink it holds when the event fires.
        session.setEventSink(new AdapterAdEventSink() {
            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode,
                                       String errorMsg) {
                // True only when verified and with amount 5, so a session that dropped or changed
                // the amount leaves it false.
                verified[0] = rewardVerify && rewardAmount == 5;
            }
        });
        ad.listener.onRewardVerify(ad, true, 5, "coin", 0, "");
        assertTrue(verified[0]);
    }
}
