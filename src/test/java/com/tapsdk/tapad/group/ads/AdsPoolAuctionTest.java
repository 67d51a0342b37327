/*
 * Checks AdsPool's auction with PricedAd, a DirichletRewardVideoInnerAd whose innerWin and
 * innerLoss append lines to results. pollAdsAndSendLossWin ranks the pool, returns the winners and
 * notifies every ad. The other tests check how the reward listener treats an invalid partner
 * reward, and that ExitGuardSession.destroy runs an exit callback held behind an unfinished task.
 */
package com.tapsdk.tapad.group.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.tapsdk.tapad.group.AdNetworkType;
import com.tapsdk.tapad.group.BiddingType;
import com.tapsdk.tapad.group.DirichletAdRequest;
import com.tapsdk.tapad.group.config.AdCodeBitConfig;
import com.tapsdk.tapad.group.config.AdSpaceConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The older path's auction: the pool ranks real-time bids by the network's price and waterfall
 * code bits by their configured price; a winner settles at the next price, and every loser is told
 * the top winner's price.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsPoolAuctionTest {

    /**
     * Filled by innerWin and innerLoss; sorted before comparison, so the order of notifications is
     * not checked.
     */
    private final List<String> results = new ArrayList<>();

    private final class PricedAd extends DirichletRewardVideoInnerAd {
        private final long networkPrice;

        PricedAd(String trackId, BiddingType type, long configPrice, long networkPrice) {
            this.networkPrice = networkPrice;
            setTrackId(trackId);
            setAdSlot(new DirichletAdRequest.Builder().withSpaceId(1).build());
            setConfig(new AdCodeBitConfig.Builder().withBiddingType(type).withPrice(configPrice)
                    .withAdNetworkType(AdNetworkType.AD_TT)
                    .withSpaceConfig(new AdSpaceConfig.AdSpaceConfigBuilder().withSpaceId(1).build()).build());
        }

        /**
         * Used as the bid for RTB ads; waterfall-400 returns 9999 yet loses, so for waterfall ads
         * the configured price counts instead.
         */
        @Override protected long getAAA() { return networkPrice; }
        @Override protected Map<String, Object> getMediaExtraInfo() { return Collections.emptyMap(); }
        @Override protected void innerShowRewardVideoAd(Activity activity) { }
        @Override public boolean isValid() { return true; }
        @Override public void innerWin(long settlePrice, long bidPrice, String adn) {
            results.add(getTrackId() + " wins " + bidPrice + " pays " + settlePrice);
        }
        @Override public void innerLoss(long winnerPrice, String lossReason, String winnerName) {
            results.add(getTrackId() + " loses to " + winnerPrice);
        }
    }

    @Test
    public void winnerPaysTheNextPriceAndLosersHearTheWinningPrice() {
        AdsPool<DirichletRewardVideoInnerAd, DirichletRewardVideoAd> pool = new AdsPool<>();
        pool.addAds(Arrays.<DirichletRewardVideoInnerAd>asList(
                new PricedAd("rtb-200", BiddingType.RTB, 0, 200),
                new PricedAd("waterfall-400", BiddingType.WATERFALL, 400, 9999),
                new PricedAd("rtb-500", BiddingType.RTB, 0, 500)));

        // Asks for a single winner.
        List<DirichletRewardVideoInnerAd> winners = pool.pollAdsAndSendLossWin(null, 1);

        assertEquals("rtb-500", winners.get(0).getTrackId());
        Collections.sort(results);
        // rtb-500 bids 500 and pays 400, the next price, taken from the waterfall's configured 400
        // and not from rtb-200's 200; both losers hear 500.
        assertEquals(Arrays.asList("rtb-200 loses to 500", "rtb-500 wins 500 pays 400", "waterfall-400 loses to 500"), results);
    }

    @Test
    public void invalidPartnerRewardLeavesTheFallbackRewardOpen() {
        PricedAd ad = new PricedAd("reward-1", BiddingType.RTB, 0, 100);
        DirichletRewardVideoInnerAd.RewardVideoListener listener =
                (DirichletRewardVideoInnerAd.RewardVideoListener) ad.getListener();
        // A failed verification from "partner" comes first.
        listener.handleRewardVerify(ad, false, 0, "", 1, "invalid", "partner");
        // The fallback countdown's verification still goes through after the partner's failure,
        // returning true.
        assertTrue(listener.handleRewardVerify(ad, true, 5, "coin", 0, "", "fallback_countdown"));
        // Once the fallback has granted, a later partner success returns false.
        assertFalse(listener.handleRewardVerify(ad, true, 5, "coin", 0, "", "partner"));
    }

    @Test
    public void destroyRunsAHeldExitCallback() {
        ExitGuardSession guard = new ExitGuardSession(null, null, null);
        guard.instanceReady = true;
        guard.taskQueue.enqueue(done -> { });   // a task that is still running holds the queue
        boolean[] ran = {false};
        guard.awaitExitResult(() -> ran[0] = true);
        // The callback is held while the queued task has not called done.
        assertFalse(ran[0]);
        guard.destroy();
        // destroy runs the held callback even though the task never finished.
        assertTrue(ran[0]);
    }
}
