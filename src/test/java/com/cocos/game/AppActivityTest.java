/*
 * Robolectric tests that start AppActivity, send script events to the native side through
 * JsbBridge and check the events sent back. They cover TapTap init after a premature login,
 * rewarded ad init, load, show, reward and close, and the release of the ad SDK when the activity
 * is destroyed. Each test first discards what setup sent with takeSent, then waits for a set
 * number of replies with awaitEvents, which pumps the main looper. The static block sets the media
 * settings before any test runs, and the placeholder key test clears them and restores them at its
 * end.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cocos.lib.JsbBridge;
import com.tapsdk.tapad.group.DirichletAdConfig;
import com.tapsdk.tapad.group.DirichletAdCustomController;
import com.tapsdk.tapad.group.DirichletSdk;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * TapTapBridge reads the media settings once, when its class loads in a Robolectric sandbox. The
 * instrumented packages only give these tests sandboxes of their own (one with the settings below,
 * one for the placeholder key), so no other test class loads TapTapBridge first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.cocos.game")
public class AppActivityTest {

    /**
     * One 64-character key shared by the static block and the restoring finally block, so both set
     * the same value.
     */
    private static final String MEDIA_KEY = "k".repeat(64);

    static {
        // Set in a static initializer so the values are in place before the first activity is
        // built and TapTapBridge loads.
        System.setProperty("tapad.mediaId", "1");
        System.setProperty("tapad.mediaKey", MEDIA_KEY);
    }

    @Test
    public void scriptEventsReachTheGameServicesBridge() throws Exception {
        Robolectric.buildActivity(AppActivity.class).setup();
        // Discards whatever setup sent, so the waits below count only replies to these events.
        JsbBridge.takeSent();

        // Login is sent before init, so the first reply is expected to be an error, and init must
        // still report success after it.
        JsbBridge.sendToNative("taptap_sdk_login", "{}");
        JsbBridge.sendToNative("taptap_sdk_init",
                "{\"clientId\":\"client\",\"clientToken\":\"token\",\"region\":\"CN\"}");

        List<String> names = new ArrayList<>();
        // Only the event names are kept. The first must be the error, while the init reply is
        // checked wherever it landed.
        for (String[] event : awaitEvents(2)) names.add(event[0]);
        assertEquals("taptap_sdk_on_error", names.get(0));
        assertTrue(names.contains("taptap_sdk_on_init_ok"));
    }

    /**
     * The different instrumented package gives this test its own sandbox, where TapTapBridge loads
     * only when the activity below is built, after the properties are cleared.
     */
    @Test
    @Config(instrumentedPackages = "com.cocos.lib")
    public void placeholderMediaKeyFailsInit() throws Exception {
        System.clearProperty("tapad.mediaId");
        System.clearProperty("tapad.mediaKey");
        try {
            Robolectric.buildActivity(AppActivity.class).setup();
            JsbBridge.takeSent();

            // Load is sent before init, so the load failure comes first and the init failure
            // second, carrying the media key message checked below.
            JsbBridge.sendToNative("taptap_ad_load_rewarded", "{\"adUnitId\":\"1001\"}");
            JsbBridge.sendToNative("taptap_ad_init", "{\"debugMode\":false}");

            List<String[]> events = awaitEvents(2);
            assertEquals("taptap_ad_on_load_failed", events.get(0)[0]);
            assertEquals("taptap_ad_on_init_failed", events.get(1)[0]);
            assertTrue(events.get(1)[1].contains("mediaKey 不合法"));
        } finally {
            // Restores the settings even when an assertion fails, since system properties are
            // shared by every later test in this JVM.
            System.setProperty("tapad.mediaId", "1");
            System.setProperty("tapad.mediaKey", MEDIA_KEY);
        }
    }

    @Test
    public void adInitSucceeds() throws Exception {
        ActivityController<AppActivity> host = Robolectric.buildActivity(AppActivity.class).setup();
        JsbBridge.takeSent();

        // A single reply is expected, the init result, and it must be a success.
        assertEquals("taptap_ad_on_init_ok", send("taptap_ad_init", "{\"debugMode\":false}", 1).get(0)[0]);
        host.destroy();
    }

    @Test
    public void rewardedAdLoads() throws Exception {
        ActivityController<AppActivity> host = Robolectric.buildActivity(AppActivity.class).setup();
        JsbBridge.takeSent();
        // Init is answered before the load is sent, so the single reply below belongs to the load.
        send("taptap_ad_init", "{}", 1);

        List<String[]> events = send("taptap_ad_load_rewarded", "{\"adUnitId\":\"1001\"}", 1);
        assertEquals("taptap_ad_on_loaded", events.get(0)[0]);
        // The loaded event's payload names the ad unit it was loaded for.
        assertTrue(events.get(0)[1].contains("1001"));
        host.destroy();
    }

    @Test
    public void rewardedAdShowsRewardsAndCloses() throws Exception {
        ActivityController<AppActivity> host = Robolectric.buildActivity(AppActivity.class).setup();
        JsbBridge.takeSent();
        send("taptap_ad_init", "{}", 1);
        send("taptap_ad_load_rewarded", "{\"adUnitId\":\"1001\"}", 1);

        // One show gives three events in this order: show, reward, close. The close payload
        // records that the reward was granted.
        List<String[]> events = send("taptap_ad_show_rewarded", "{\"adUnitId\":\"1001\"}", 3);
        assertEquals("taptap_ad_on_show", events.get(0)[0]);
        assertEquals("taptap_ad_on_reward", events.get(1)[0]);
        assertEquals("taptap_ad_on_close", events.get(2)[0]);
        assertTrue(events.get(2)[1].contains("\"reward\":true"));
        // The ad is used up once it closes.
        assertEquals("taptap_ad_on_show_failed",
                send("taptap_ad_show_rewarded", "{\"adUnitId\":\"1001\"}", 1).get(0)[0]);
        host.destroy();
    }

    @Test
    public void destroyingTheActivityReleasesTheAdAndTheSdk() throws Exception {
        ActivityController<AppActivity> host = Robolectric.buildActivity(AppActivity.class).setup();
        JsbBridge.takeSent();
        send("taptap_ad_init", "{}", 1);
        send("taptap_ad_load_rewarded", "{\"adUnitId\":\"1001\"}", 1);

        // Full teardown of the first activity. A second activity is then built so the bridge is
        // live again, without a new init.
        host.pause().stop().destroy();
        Robolectric.buildActivity(AppActivity.class).setup();
        // The ad loaded before the destroy is gone, so showing it fails.
        assertEquals("taptap_ad_on_show_failed",
                send("taptap_ad_show_rewarded", "{\"adUnitId\":\"1001\"}", 1).get(0)[0]);
        List<String[]> load = send("taptap_ad_load_rewarded", "{\"adUnitId\":\"1001\"}", 1);
        assertEquals("taptap_ad_on_load_failed", load.get(0)[0]);
        // The destroy also released the SDK, so a load without a new init fails with this message.
        assertTrue(load.get(0)[1].contains("sdk not initialized"));
    }

    @Test
    public void showWithoutALoadedAdFails() throws Exception {
        ActivityController<AppActivity> host = Robolectric.buildActivity(AppActivity.class).setup();
        JsbBridge.takeSent();
        send("taptap_ad_init", "{}", 1);

        // With init done but nothing loaded, show must fail at once rather than wait.
        assertEquals("taptap_ad_on_show_failed",
                send("taptap_ad_show_rewarded", "{\"adUnitId\":\"1001\"}", 1).get(0)[0]);
        host.destroy();
    }

    /** Media 0: the SDK's own network refuses it and no other network is set up, so no adapter starts. */
    @Test
    public void initFailsWhenNoAdapterInitSucceeds() throws Exception {
        // Holds the outcome: 0 while waiting, 1 on success, or the failure code. It is an array so
        // the anonymous listener can write to it.
        int[] failure = new int[1];
        DirichletSdk.init(RuntimeEnvironment.getApplication(), new DirichletAdConfig.Builder()
                .withMediaId(0).withMediaKey(MEDIA_KEY)
                .withCustomController(new DirichletAdCustomController() {
                }).build(), new DirichletSdk.InitListener() {
                    @Override
                    public void onInitSuccess() {
                        failure[0] = 1;
                    }

                    @Override
                    public void onInitFail(int code, String message) {
                        failure[0] = code;
                    }
                });
        // Pumps the main looper for at most 500 rounds of 20 ms, about 10 s, until a listener has
        // written.
        for (int i = 0; i < 500 && failure[0] == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A success would leave 1 and a timeout would leave 0, so both fail this check.
        assertEquals(-9503, failure[0]);
    }

    /**
     * Sends one script event and waits for the given number of replies. If the wait runs out,
     * fewer come back and a later get fails with an index error.
     */
    private static List<String[]> send(String name, String json, int replies) throws InterruptedException {
        JsbBridge.sendToNative(name, json);
        return awaitEvents(replies);
    }

    /** Runs the main looper until the given number of events reached the script, or 10 s passed. */
    private static List<String[]> awaitEvents(int count) throws InterruptedException {
        List<String[]> events = new ArrayList<>();
        // Each round runs pending main-thread work, collects what was sent and sleeps so
        // background threads can answer. It may return more events than asked when several arrive
        // in one round.
        for (int i = 0; i < 500 && events.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            events.addAll(JsbBridge.takeSent());
            Thread.sleep(20);
        }
        return events;
    }
}
