/*
 * Drives a CSJ native reward ad end to end under Robolectric. showOlderPathAd loads the ad through
 * TapCSJRewardedAdLoadRunnable and wraps the result with RewardVideoLoadListener. It then attaches
 * a listener that appends to events, shows the ad from a plain host activity and builds
 * DirichletCSJRewardPortraitActivity from the Intent the host recorded. Each test then runs the
 * main looper, sometimes for fake seconds, to reach the countdown, the close confirmation,
 * recreation or the missing-data path. The events list is the only state the listener and the
 * assertions share, and its order is what the tests check.
 */
package com.tapsdk.tapad.lib_csjadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.tapsdk.tapad.group.AdNetworkType;
import com.tapsdk.tapad.group.AdType;
import com.tapsdk.tapad.group.DirichletAdNative;
import com.tapsdk.tapad.group.DirichletAdRequest;
import com.tapsdk.tapad.group.IAdIpc;
import com.tapsdk.tapad.group.ads.DirichletRewardVideoAd;
import com.tapsdk.tapad.group.ads.DirichletRewardVideoInnerAd;
import com.tapsdk.tapad.group.config.AdCodeBitConfig;
import com.tapsdk.tapad.group.config.AdSpaceConfig;
import com.tapsdk.tapad.group.config.AdUIConfig;
import com.tapsdk.tapad.group.config.RewardVideoLoadListener;
import com.tapsdk.tapad.group.views.DirichletRewardFragment;
import com.tapsdk.tapad.lib_csjadapter.views.DirichletCSJRewardPortraitActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The older path's CSJ native reward ad: loaded by TapCSJRewardedAdLoadRunnable (on the CSJ
 * stand-in), handed on by RewardVideoLoadListener, shown through DirichletCSJRewardPortraitActivity
 * and its DirichletRewardFragment, which grants the reward after its countdown and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class CSJRewardNativeScreenTest {

    /**
     * Filled in call order by the interaction listener. JUnit makes a new test instance for each
     * test method, so every test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();

    /** Loads, fills and shows an older-path CSJ native reward ad; returns the screen it starts. */
    private ActivityController<DirichletCSJRewardPortraitActivity> showOlderPathAd() {
        // The flag lives in a static holder and outlives a single test, so each call sets it again
        // rather than relying on test order.
        TapCSJManagerHolder.initSuccess.set(true);
        // A CSJ (AD_TT) native feed code bit for space 7 that asks for one ad, with a UI config
        // parsed from an empty JSON object.
        AdCodeBitConfig config = new AdCodeBitConfig.Builder()
                .withAdNetworkType(AdNetworkType.AD_TT)
                .withAdType(AdType.NativeFeedAd)
                .withNetworkSpaceId("csj-code-1")
                .withScreenType(0)
                .withSpaceConfig(new AdSpaceConfig.AdSpaceConfigBuilder().withSpaceId(7).withAdsCount(1).build())
                .withAdUIConfig(AdUIConfig.getADUIConfig("{}"))
                .build();
        // The reward name "coin" and amount 5 set here come back in the "reward true 5 coin" event
        // that the countdown test expects.
        DirichletAdRequest request = new DirichletAdRequest.Builder().withSpaceId(7)
                .withRewardName("coin").withRewardAmount(5).build();

        // The code bit loads as AdLoadRunnable.run has it load, and is filled as it fills it.
        TapCSJRewardedAdLoadRunnable runnable = new TapCSJRewardedAdLoadRunnable();
        // Only the context, config and request are given; every other argument is null or 0.
        runnable.init(Robolectric.setupActivity(Activity.class), config, null, null, request, null, 0);
        List<DirichletRewardVideoInnerAd> loaded = new ArrayList<>();
        // onLoadFail throws an AssertionError, so a failed load fails the test with the network's
        // message instead of leaving loaded empty.
        runnable.loadAd(runnable.getContext(), request, new IAdIpc.IAdLoadListener<DirichletRewardVideoInnerAd>() {
            @Override public void onLoadSuccess(List<DirichletRewardVideoInnerAd> ads) { loaded.addAll(ads); }
            @Override public void onLoadFail(int code, String message) { throw new AssertionError(message); }
        });
        // Runs whatever the load posted to the main looper before loaded is read. Without it,
        // get(0) on an empty list would throw IndexOutOfBoundsException.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loaded.get(0) instanceof TapCSJRewardNativeInnerAd);
        DirichletRewardVideoInnerAd inner = loaded.get(0);
        // Config, track id and request are set on the inner ad before it is wrapped, so the
        // wrapped ad and the screen it starts can read them.
        inner.setConfig(config);
        inner.setTrackId("track-1");
        inner.setAdSlot(request);

        // A one-element array works as a mutable holder, since the anonymous listener can only
        // capture effectively final locals.
        DirichletRewardVideoAd[] ad = new DirichletRewardVideoAd[1];
        // ad[0] is read on the next statement without idling, so this relies on
        // onRewardVideoAdLoad being called synchronously inside onLoadSuccess.
        new RewardVideoLoadListener(new DirichletAdNative.RewardVideoAdListener() {
            @Override public void onRewardVideoAdLoad(DirichletRewardVideoAd rewardVideoAd) { ad[0] = rewardVideoAd; }
            @Override public void onError(int code, String message) { throw new AssertionError(message); }
        }).onLoadSuccess(loaded);
        ad[0].setRewardAdInteractionListener(new DirichletRewardVideoAd.RewardAdInteractionListener() {
            @Override public void onAdShow() { events.add("show"); }
            @Override public void onAdClick() { events.add("click"); }
            // Records verify, amount and name together, so the assertion checks all three values
            // at once.
            @Override public void onRewardVerify(boolean verify, int amount, String name, int code, String msg) {
                events.add("reward " + verify + " " + amount + " " + name);
            }
            @Override public void onAdClose() { events.add("close"); }
        });

        // Showing starts a new activity rather than drawing into the host, so a separate host is
        // used and its recorded Intent is read afterwards.
        Activity host = Robolectric.setupActivity(Activity.class);
        ad[0].showRewardVideoAd(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        // Showing a native CSJ ad must launch the CSJ portrait screen.
        assertEquals(DirichletCSJRewardPortraitActivity.class.getName(), started.getComponent().getClassName());

        // The screen is built from the exact Intent the host started, so its extras reach it.
        // setup() runs create, start and resume.
        return Robolectric.buildActivity(DirichletCSJRewardPortraitActivity.class, started).setup();
    }

    @Test
    public void nativeRewardShowsTheFragmentRewardsAndCloses() {
        ActivityController<DirichletCSJRewardPortraitActivity> controller = showOlderPathAd();
        DirichletCSJRewardPortraitActivity screen = controller.get();
        // Lets the posted fragment work and the show callback run before anything is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = screen.getSupportFragmentManager().findFragmentById(R.id.dirichlet_reward_ad_container);
        assertTrue(fragment instanceof DirichletRewardFragment);
        // Checks that the fragment is resumed and its view visible, not merely attached.
        assertTrue(fragment.isResumed() && fragment.getView().isShown());
        // "show" must be the first event, before any reward or close.
        assertEquals("show", events.get(0));

        // The 30-second countdown grants the reward; closing then finishes the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(events.contains("reward true 5 coin"));
        // The close view belongs to the fragment's view, so it is looked up there rather than on
        // the activity.
        fragment.getView().findViewById(com.tapsdk.tapad.R.id.dirichlet_close_view).performClick();
        assertTrue(screen.isFinishing());
        // Takes the screen through pause, stop and destroy, then idles, because the close event is
        // only checked once teardown has run.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // "close" is checked as the last event, after the reward.
        assertEquals("close", events.get(events.size() - 1));
    }

    @Test
    public void closingBeforeTheRewardAsksFirstAndGrantsNoReward() {
        ActivityController<DirichletCSJRewardPortraitActivity> controller = showOlderPathAd();
        shadowOf(Looper.getMainLooper()).idle();
        // The close view is reached through the activity, since the fragment's view sits inside
        // the activity's hierarchy.
        View closeView = controller.get().findViewById(com.tapsdk.tapad.R.id.dirichlet_close_view);

        // "Continue" keeps the screen and its countdown.
        closeView.performClick();
        // The first click opens a confirmation dialog. Its continue button must dismiss it without
        // finishing the screen.
        ShadowDialog.getLatestDialog().findViewById(com.tapsdk.tapad.R.id.tapad_reward_dialog_continue).performClick();
        assertFalse(controller.get().isFinishing());

        // Ten seconds is still inside the thirty-second countdown, so no reward has been granted
        // when the user closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        closeView.performClick();
        // The dialog's close button is what finishes the screen on an early close.
        ShadowDialog.getLatestDialog().findViewById(com.tapsdk.tapad.R.id.tapad_reward_dialog_close).performClick();
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
        // Idles a further 30 seconds after destroy so a countdown left running would still get the
        // chance to add a reward event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // Exactly show then close: no reward event, and no second show.
        assertEquals(Arrays.asList("show", "close"), events);
    }

    @Test
    public void recreatedScreenKeepsShowingTheAd() {
        ActivityController<DirichletCSJRewardPortraitActivity> controller = showOlderPathAd();
        shadowOf(Looper.getMainLooper()).idle();
        // Destroys the activity and builds a new instance with the saved state, as a configuration
        // change would.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(controller.get().isFinishing());
        // The recreated screen must not report a second show, nor a close.
        assertEquals(Arrays.asList("show"), events);
    }

    @Test
    public void fragmentWithoutInitDataFinishesItsScreenWithoutCrashing() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new DirichletRewardFragment()).commitNow();
        assertTrue(host.isFinishing());
    }
}
