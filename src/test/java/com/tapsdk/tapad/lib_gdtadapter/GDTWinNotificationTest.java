package com.tapsdk.tapad.lib_gdtadapter;

import static org.junit.Assert.assertEquals;

import com.qq.e.ads.rewardvideo.RewardVideoAD;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** A won GDT reward ad tells the network the price it pays and the highest losing price. */
@RunWith(RobolectricTestRunner.class)
public class GDTWinNotificationTest {

    @Test
    public void winSendsThePaidPriceAsExpectedCostAndTheSecondAsHighestLoss() {
        Map<String, Object> sent = new HashMap<>();
        RewardVideoAD ad = new RewardVideoAD(RuntimeEnvironment.getApplication(), "gdt-pos-1", null) {
            @Override
            public void sendWinNotification(Map<String, Object> map) {
                sent.putAll(map);
            }
        };
        // AdEventTracker.reportWin hands on the settled first (paid) price, then the second.
        new TapGDTRewardSession(ad).sendWin(120L, 80L, "gdt");
        assertEquals(120L, sent.get("expectCostPrice"));
        assertEquals(80L, sent.get("highestLossPrice"));
    }
}
