/*
 * Runs the GDT native reward ad through the same chain as the CSJ test:
 * TapGDTRewardedAdLoadRunnable loads it and the inner ad is filled and wrapped by
 * RewardVideoLoadListener. The ad is then shown from a plain host, and
 * DirichletGDTRewardPortraitActivity is built from the Intent that host recorded. Its one test
 * recreates the shown screen and checks that it stays open and reports its show only once. The
 * events list is local to the test, and only the interaction listener writes to it.
 */
package com.tapsdk.tapad.lib_gdtadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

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
import com.tapsdk.tapad.lib_gdtadapter.view.DirichletGDTRewardPortraitActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The older path's GDT native reward ad, loaded by TapGDTRewardedAdLoadRunnable (on the GDT
 * stand-in) and shown through DirichletGDTRewardPortraitActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class GDTRewardNativeScreenTest {

    @Test
    public void recreatedScreenKeepsShowingTheAd() {
        // Set on a static holder that outlives this test, so it is set here explicitly before
        // loading.
        TapGDTManagerHolder.initSuccess.set(true);
        // Same space 7, single-ad native feed setup as the CSJ test, but with the GDT network and
        // its own code id.
        AdCodeBitConfig config = new AdCodeBitConfig.Builder()
                .withAdNetworkType(AdNetworkType.AD_GDT)
                .withAdType(AdType.NativeFeedAd)
                .withNetworkSpaceId("gdt-code-1")
                .withScreenType(0)
                .withSpaceConfig(new AdSpaceConfig.AdSpaceConfigBuilder().withSpaceId(7).withAdsCount(1).build())
                .withAdUIConfig(AdUIConfig.getADUIConfig("{}"))
                .build();
        DirichletAdRequest request = new DirichletAdRequest.Builder().withSpaceId(7)
                .withRewardName("coin").withRewardAmount(5).build();
        TapGDTRewardedAdLoadRunnable runnable = new TapGDTRewardedAdLoadRunnable();
        // Only the context, config and request are passed; the other arguments are null or 0.
        runnable.init(Robolectric.setupActivity(Activity.class), config, null, null, request, null, 0);
        List<DirichletRewardVideoInnerAd> loaded = new ArrayList<>();
        runnable.loadAd(runnable.getContext(), request, new IAdIpc.IAdLoadListener<DirichletRewardVideoInnerAd>() {
            @Override public void onLoadSuccess(List<DirichletRewardVideoInnerAd> ads) { loaded.addAll(ads); }
            @Override public void onLoadFail(int code, String message) { throw new AssertionError(message); }
        });
        // Runs whatever the load posted to the main looper. Without it, loaded stays empty and
        // get(0) throws.
        shadowOf(Looper.getMainLooper()).idle();
        // A native code bit must give the native reward inner ad type.
        assertTrue(loaded.get(0) instanceof TapGDTRewardNativeInnerAd);
        DirichletRewardVideoInnerAd inner = loaded.get(0);
        inner.setConfig(config);
        inner.setTrackId("track-1");
        inner.setAdSlot(request);
        // A one-element array holds the ad, because the anonymous listener can only capture
        // effectively final locals.
        DirichletRewardVideoAd[] ad = new DirichletRewardVideoAd[1];
        new RewardVideoLoadListener(new DirichletAdNative.RewardVideoAdListener() {
            // ad[0] is read right after onLoadSuccess with no idling, so the wrapped ad has to be
            // delivered synchronously.
            @Override public void onRewardVideoAdLoad(DirichletRewardVideoAd rewardVideoAd) { ad[0] = rewardVideoAd; }
            @Override public void onError(int code, String message) { throw new AssertionError(message); }
        }).onLoadSuccess(loaded);
        // Reward events are recorded as a bare "reward", because this test only checks that none
        // arrives.
        List<String> events = new ArrayList<>();
        ad[0].setRewardAdInteractionListener(new DirichletRewardVideoAd.RewardAdInteractionListener() {
            @Override public void onAdShow() { events.add("show"); }
            @Override public void onAdClick() { events.add("click"); }
            @Override public void onRewardVerify(boolean verify, int amount, String name, int code, String msg) {
                events.add("reward");
            }
            @Override public void onAdClose() { events.add("close"); }
        });
        Activity host = Robolectric.setupActivity(Activity.class);
        ad[0].showRewardVideoAd(host);
        // Showing launches an activity rather than drawing into the host, so the launch is read
        // back from the host's recorded Intents.
        Intent started = shadowOf(host).getNextStartedActivity();
        // Built from that same Intent, so any ad reference it carries reaches the screen. setup()
        // takes it through create, start and resume.
        ActivityController<DirichletGDTRewardPortraitActivity> controller =
                Robolectric.buildActivity(DirichletGDTRewardPortraitActivity.class, started).setup();
        // Lets the show callback and any posted layout work finish before the recreate.
        shadowOf(Looper.getMainLooper()).idle();

        // A configuration change recreates the screen, which finds the same ad again.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // A screen that failed to find its ad after recreation would finish itself, so not
        // finishing is the check.
        assertFalse(controller.get().isFinishing());
        // Only the first show is recorded: recreation adds no second show and no close.
        assertEquals(Arrays.asList("show"), events);
    }
}
