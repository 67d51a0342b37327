/*
 * Robolectric tests of rewarded ads served by the SDK's own network. A local HTTP server from
 * AdServerStandIn answers ad requests, and system properties point the SDK at it and set the media
 * settings for this class only. Tests send script events through JsbBridge and read replies one at
 * a time with next. next also turns each started PortraitActivity intent into a real activity, so
 * its buttons can be clicked. After each test the host activity is torn down so the next init
 * starts afresh. The last test drives RewardAdController directly.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.cocos.lib.JsbBridge;
import com.sun.net.httpserver.HttpServer;
import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.TapRewardVideoAd;
import com.tapsdk.tapad.internal.RewardAdController;
import com.tapsdk.tapad.internal.RewardVideoAd;
import com.tapsdk.tapad.internal.runtime.plugin.stub.PortraitActivity;
import com.tapsdk.tapad.nativecore.AdServerStandIn;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Rewarded ads through the SDK's own network (the core stand-in set to "tap"), with the ad server
 * stand-in on this machine. TapTapBridge reads the media settings once per sandbox: these tests run
 * in the sandbox of the instrumented package com.cocos.game, where no test wants the placeholder
 * key, and set the settings (AppActivityTest's values) for their time only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.cocos.game")
public class OwnNetworkAdTest {

    private static HttpServer adServer;

    @BeforeClass
    public static void startAdServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below. The spec gives space
        // 1001 a reward of 7 gem, as the show test checks, and gives 1002 no ad.
        adServer = AdServerStandIn.start(0, "1001=gem:7");
        System.setProperty("tapad.standin.adServer", "http://127.0.0.1:" + adServer.getAddress().getPort() + "/");
        System.setProperty("tapad.standin.network", "tap");
        System.setProperty("tapad.mediaId", "1");
        System.setProperty("tapad.mediaKey", "k".repeat(64));
    }

    @AfterClass
    public static void stopAdServer() {
        // Cleared after the class, so tests in other classes do not inherit these settings.
        System.clearProperty("tapad.standin.adServer");
        System.clearProperty("tapad.standin.network");
        System.clearProperty("tapad.mediaId");
        System.clearProperty("tapad.mediaKey");
        adServer.stop(0);
    }

    private ActivityController<AppActivity> host;

    /** The bridge releases the SDK when its activity goes, so the next test's init starts afresh. */
    @After
    public void destroyHost() {
        // host stays null when a test built no activity, as the controller test does, since each
        // test gets a new instance.
        if (host != null) host.pause().stop().destroy();
    }

    @Test
    public void showStartsThePluginScreenWhichShowsRewardsAndCloses() throws Exception {
        host = Robolectric.buildActivity(AppActivity.class).setup();
        JsbBridge.takeSent();
        // The ad unit id goes in the init payload as well as in the load and show payloads.
        JsbBridge.sendToNative("taptap_ad_init", "{\"adUnitId\":\"1001\",\"debugMode\":false}");
        assertEquals("taptap_ad_on_init_ok", next()[0]);
        JsbBridge.sendToNative("taptap_ad_load_rewarded", "{\"adUnitId\":\"1001\"}");
        assertEquals("taptap_ad_on_loaded", next()[0]);

        JsbBridge.sendToNative("taptap_ad_show_rewarded", "{\"adUnitId\":\"1001\"}");
        assertEquals("taptap_ad_on_show", next()[0]);
        String[] reward = next();
        assertEquals("taptap_ad_on_reward", reward[0]);
        assertEquals(7, new JSONObject(reward[1]).getInt("amount"));
        // screen is set inside next when it sees the started PortraitActivity intent, so null
        // means the show started no ad screen.
        assertNotNull("no ad screen started", screen);
        PortraitActivity ad = screen.get();
        // The ad screen shows the reward from the server spec, 7 gem.
        assertTrue(shown(ad, "Win 7 gem").isShown());

        shown(ad, "Close").performClick();
        assertEquals("taptap_ad_on_close", next()[0]);
        // Clicking Close reports close to the script and finishes the ad screen.
        assertTrue(ad.isFinishing());
    }

    @Test
    public void aSpaceTheServerHasNoAdForIsNoFill() throws Exception {
        host = Robolectric.buildActivity(AppActivity.class).setup();
        JsbBridge.takeSent();
        JsbBridge.sendToNative("taptap_ad_init", "{\"adUnitId\":\"1002\",\"debugMode\":false}");
        assertEquals("taptap_ad_on_init_ok", next()[0]);
        JsbBridge.sendToNative("taptap_ad_load_rewarded", "{\"adUnitId\":\"1002\"}");
        String[] failed = next();
        assertEquals("taptap_ad_on_load_failed", failed[0]);
        // The failure text must carry this code for a space without an ad, and it is also the
        // assertion message, so a mismatch shows it.
        assertTrue(failed[1], failed[1].contains("200002"));
    }

    @Test
    public void aRewardPayloadMissingAFieldIsDropped() {
        // Built directly, without the bridge or the server, so onEvent can be fed payloads by
        // hand.
        RewardAdController controller = new RewardAdController(RuntimeEnvironment.getApplication(),
                new AdRequest.Builder().withSpaceId(1001).build());
        // These fields are set by hand because no load ran, and the listener only records reward
        // amounts.
        controller.rewardAd = new RewardVideoAd(controller);
        List<Integer> rewards = new ArrayList<>();
        controller.rewardListener = new TapRewardVideoAd.RewardAdInteractionListener() {
            @Override public void onAdShow(TapRewardVideoAd ad) { }
            @Override public void onAdValidShow(TapRewardVideoAd ad) { }
            @Override public void onAdClick(TapRewardVideoAd ad) { }
            @Override public void onAdClose(TapRewardVideoAd ad) { }
            @Override public void onVideoComplete(TapRewardVideoAd ad) { }
            @Override public void onVideoError(TapRewardVideoAd ad) { }
            @Override public void onSkippedVideo(TapRewardVideoAd ad) { }
            @Override public void onRewardVerify(TapRewardVideoAd ad, boolean verified, int amount, String name,
                                                 int code, String message) {
                rewards.add(amount);
            }
        };
        // Without a message field, the reward is not passed to the listener.
        controller.onEvent("onRewardVerify", "{\"success\":true,\"amount\":7,\"name\":\"gem\",\"code\":0}");
        assertTrue(rewards.isEmpty());
        // With the message field present, the same payload reaches the listener once, with amount
        // 7.
        controller.onEvent("onRewardVerify", "{\"success\":true,\"amount\":7,\"name\":\"gem\",\"code\":0,\"message\":\"\"}");
        assertEquals(List.of(7), rewards);
    }

    private ActivityController<PortraitActivity> screen;

    /** Runs the main looper with its clock until the next script event, starting recorded screens. */
    private String[] next() throws InterruptedException {
        // At most 250 rounds. Events left over from an earlier call are returned first, one per
        // call, in arrival order.
        for (int i = 0; i < 250; i++) {
            List<String[]> sent = JsbBridge.takeSent();
            pending.addAll(sent);
            if (!pending.isEmpty()) return pending.remove(0);
            // idleFor moves the looper clock on by 20 ms, so delayed posts also run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // Robolectric records started activities without creating them, so the ad screen is
            // built here by hand. getNextStartedActivity removes each intent, and other activities
            // are dropped.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null && started.getComponent().getClassName().equals(PortraitActivity.class.getName())) {
                screen = Robolectric.buildActivity(PortraitActivity.class, started).setup();
            }
            Thread.sleep(20);
        }
        // Reached only after every round passed with no event.
        throw new AssertionError("no script event");
    }

    /**
     * Events already taken from the bridge but not yet handed out by next.
     */
    private final List<String[]> pending = new ArrayList<>();

    /**
     * Finds views by their visible text anywhere in the window, fails naming the text when none
     * match, and returns the first match.
     */
    private static View shown(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertFalse(text, found.isEmpty());
        return found.get(0);
    }
}
