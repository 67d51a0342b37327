/*
 * Plays the engine host's part against AppActivity. run() reads "name json" lines from the events
 * file, forwards each one through JsbBridge.sendToNative, then calls printReplies. printReplies
 * pumps the main looper and prints what JsbBridge.takeSent returns. It also sets up the app's own
 * activities that get started, destroys those that finish, and clicks an ad's Close control after
 * a reward; the static screens list and rewarded flag carry that state across calls.
 */
package com.cocos.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.cocos.lib.JsbBridge;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The README's start command, not a test of a job: it does the engine host's part. It starts
 * AppActivity, sends the script events of the file named by -Devents (one "name json" a line),
 * and prints every event that native code sends back to the script, in order.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void run() throws Exception {
        String file = System.getProperty("events", "src/test/resources/start/events.txt");
        ActivityController<AppActivity> host = Robolectric.buildActivity(AppActivity.class).setup();
        for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            int space = line.indexOf(' ');
            // Only the first space splits the line: "taptap_sdk_init {"a": 1}" gives name
            // taptap_sdk_init and arg {"a": 1}, and a line without a space sends an empty arg.
            String name = space < 0 ? line : line.substring(0, space);
            String arg = space < 0 ? "" : line.substring(space + 1).trim();
            System.out.println("> " + name + " " + arg);
            JsbBridge.sendToNative(name, arg);
            // Sign-in answers after the service's first token poll, a second or more later.
            printReplies(name.equals("taptap_sdk_login") ? 15000 : 3000);
        }
        // Destroying the host after the last event lets the final printReplies call print the
        // replies sent during shutdown.
        host.pause().stop().destroy();
        printReplies(3000);
    }

    /**
     * Runs the main looper, its clock moving with the wall clock as on a device, until no reply has
     * come for a second (for the first reply, until firstWait milliseconds: the ad SDK's first init
     * can take over one), printing each reply and each page opened for the player. Starts the
     * app's own activities that it starts (Robolectric only records them) and destroys those that
     * finish; once a reward has come, the player taps the ad's "Close" control.
     */
    private static void printReplies(long firstWait) throws Exception {
        long quietSince = System.currentTimeMillis();
        long wait = firstWait;
        // Stops after wait milliseconds pass without a reply: firstWait until the first reply
        // arrives, then 1000 after each reply.
        while (System.currentTimeMillis() - quietSince < wait) {
            // Advancing the looper 20 ms per pass while the thread sleeps 20 ms keeps the looper's
            // clock close to the wall clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // Drains every start recorded since the last pass: an intent for the app's own package
            // is built and set up as a real activity, and anything else is printed as an opened
            // page.
            for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (started.getComponent() != null
                        && started.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                    screens.add(Robolectric.buildActivity(
                            Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup());
                } else {
                    System.out.println("  opened " + started.getDataString());
                }
            }
            // Walks backward so that removing an entry skips none of the others.
            for (int i = screens.size() - 1; i >= 0; i--) {
                if (screens.get(i).get().isFinishing()) screens.remove(i).pause().stop().destroy();
            }
            List<String[]> sent = JsbBridge.takeSent();
            for (String[] event : sent) {
                System.out.println("< " + event[0] + " " + event[1]);
                if (event[0].equals("taptap_ad_on_reward")) rewarded = true;
            }
            // Only the newest screen is searched; rewarded stays set across passes until a shown
            // Close control is found and clicked.
            if (rewarded && !screens.isEmpty()) {
                ArrayList<View> close = new ArrayList<>();
                screens.get(screens.size() - 1).get().getWindow().getDecorView()
                        .findViewsWithText(close, "Close", View.FIND_VIEWS_WITH_TEXT);
                if (!close.isEmpty() && close.get(0).isShown()) {
                    rewarded = false;
                    close.get(0).performClick();
                }
            }
            if (!sent.isEmpty()) {
                quietSince = System.currentTimeMillis();
                wait = 1000;
            }
            Thread.sleep(20);
        }
    }

    private static final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    private static boolean rewarded;
}
