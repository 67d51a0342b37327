/*
 * Launches the portrait and landscape reward screens under Robolectric with an image-only AdInfo,
 * an AdRequest and a callback id as intent extras. It checks their work through a Recorder placed
 * in PlayableCallbackRegistry.callbacks under that id. Setup must report the ad as shown, and the
 * pause-stop-destroy teardown must report game end and drop the registry entry. A screen whose id
 * has no callback finishes in onCreate, and completing the reward timer must leave it in state 5
 * on either screen. Each test registers its own Recorder first, which empties the shared call
 * list, and then builds the activity.
 */
package com.tapsdk.tapad.stub.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.AdShownEvent;
import com.tapsdk.tapad.DialogEvent;
import com.tapsdk.tapad.ExposureEvent;
import com.tapsdk.tapad.PlayAgainRequest;
import com.tapsdk.tapad.PlayableCallbackRegistry;
import com.tapsdk.tapad.PlayableEvent;
import com.tapsdk.tapad.model.entities.AdInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StandardRewardScreensTest {

    /**
     * Shared by every Recorder and emptied in its constructor, so it only holds calls made since
     * the latest Recorder was created.
     */
    private static final List<String> calls = new ArrayList<>();

    /**
     * Portrait default: a 720 by 1280 cover for the portrait screen.
     */
    private static Intent intent(int cId) throws Exception {
        return intent(Stub_Standard_Portrait_Activity.class, cId, 720, 1280);
    }

    /**
     * width and height become the cover's size, so the landscape tests pass 1280 by 720 to match
     * their screen.
     */
    private static Intent intent(Class<?> screen, int cId, int width, int height) throws Exception {
        // An image ad (no video URL): the cover shows and the countdown starts at once.
        AdInfo ad = new AdInfo(new JSONObject("{\"track_id\":\"t1\",\"incentive_time\":15,\"app_info\":{\"package_name\":\"com.example.game\"},"
                + "\"material_info\":{\"title\":\"Game\",\"description\":\"Play\","
                + "\"videos\":[{\"url\":\"\",\"cover\":{\"image_url\":\"\",\"width\":" + width + ",\"height\":" + height + "}}]}}"));
        // The reward name and amount reach the screen only through the request extra.
        AdRequest request = new AdRequest.Builder().withRewardName("coin").withRewardAmount(5).build();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("data", ad);
        intent.putExtra("request", request);
        // The tests pair this id with a registry entry put under the same number beforehand; 99 is
        // never registered.
        intent.putExtra("c_id", cId);
        return intent;
    }

    @Test
    public void portraitScreenShowsTheAdThroughItsRegisteredCallback() throws Exception {
        // Registered before the activity is built, because the screen needs it while being
        // created; without it the screen finishes, as the test with id 99 shows.
        PlayableCallbackRegistry.callbacks.put(7, new Recorder());
        // setup() takes the activity through create, start and resume, so the shown event must be
        // recorded by the time it returns.
        ActivityController<Stub_Standard_Portrait_Activity> c =
                Robolectric.buildActivity(Stub_Standard_Portrait_Activity.class, intent(7)).setup();
        Stub_Standard_Portrait_Activity screen = c.get();

        assertFalse(screen.isFinishing());
        assertTrue(calls.contains("shown"));
        assertEquals(View.VISIBLE, screen.portraitBanner.getVisibility());
        // An image ad starts the countdown at once, so the countdown text already holds its
        // waiting message.
        assertTrue(screen.countDownText.getText().toString().contains("秒后可获得奖励"));

        // Full teardown: destroy has to report game end and remove key 7, so the entry does not
        // outlive the screen.
        c.pause().stop().destroy();
        assertTrue(calls.contains("gameEnd"));
        assertFalse(PlayableCallbackRegistry.callbacks.containsKey(7));
    }

    @Test
    public void landscapeScreenShowsTheAdThroughItsRegisteredCallback() throws Exception {
        PlayableCallbackRegistry.callbacks.put(8, new Recorder());
        ActivityController<Stub_Standard_Landscape_Activity> c = Robolectric.buildActivity(
                Stub_Standard_Landscape_Activity.class, intent(Stub_Standard_Landscape_Activity.class, 8, 1280, 720)).setup();

        assertFalse(c.get().isFinishing());
        assertTrue(calls.contains("shown"));

        c.pause().stop().destroy();
        assertTrue(calls.contains("gameEnd"));
        assertFalse(PlayableCallbackRegistry.callbacks.containsKey(8));
    }

    @Test
    public void portraitScreenWithoutCallbackFinishes() throws Exception {
        // Android goes straight to onDestroy after a finish() in onCreate.
        ActivityController<Stub_Standard_Portrait_Activity> c =
                Robolectric.buildActivity(Stub_Standard_Portrait_Activity.class, intent(99)).create();
        // Only create() is run, so isFinishing() reflects the finish() made during onCreate.
        assertTrue(c.get().isFinishing());
        // The controller is still destroyed so the finished activity goes through onDestroy.
        c.destroy();
    }

    @Test
    public void completePageWithoutAppIconDoesNotCrash() throws Exception {
        // The test ad has app_info but no app_icon: both complete pages use the default icon.
        PlayableCallbackRegistry.callbacks.put(9, new Recorder());
        ActivityController<Stub_Standard_Portrait_Activity> portrait =
                Robolectric.buildActivity(Stub_Standard_Portrait_Activity.class, intent(9)).setup();
        // complete() is called directly instead of letting the countdown run out, and state 5 is
        // what it must leave behind.
        portrait.get().rewardTimer.complete();
        assertEquals(5, portrait.get().rewardTimer.state);
        portrait.pause().stop().destroy();
        PlayableCallbackRegistry.callbacks.put(10, new Recorder());
        ActivityController<Stub_Standard_Landscape_Activity> landscape = Robolectric.buildActivity(
                Stub_Standard_Landscape_Activity.class, intent(Stub_Standard_Landscape_Activity.class, 10, 1280, 720)).setup();
        // The landscape screen names its timer rewardCountdown rather than rewardTimer but is
        // checked the same way.
        landscape.get().rewardCountdown.complete();
        assertEquals(5, landscape.get().rewardCountdown.state);
        landscape.pause().stop().destroy();
    }

    /**
     * Records shown, exposure, dialog, gameEnd and reward as strings in the shared list and
     * ignores the other callbacks; of these, only shown and gameEnd are asserted.
     */
    private static final class Recorder implements PlayableCallbackRegistry.PlayableCallback {
        Recorder() { calls.clear(); }
        @Override public void onAdShown(AdShownEvent event) { calls.add("shown"); }
        @Override public void onExposure(ExposureEvent event) { calls.add("exposure"); }
        @Override public void onDialogEvent(DialogEvent event) { calls.add("dialog"); }
        @Override public void onGameEnd(PlayableEvent event) { calls.add("gameEnd"); }
        @Override public void onReady() { }
        @Override public void onRendered() { }
        @Override public void onAdSkipped() { }
        @Override public void onAdComplete() { }
        @Override public void onVideoError() { }
        @Override public void onRewardVerify(int rewardAmount, String rewardName) { calls.add("reward"); }
        @Override public void requestPlayAgain(PlayAgainRequest request) { }
    }
}
