package com.cocos.game;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.cocos.lib.JsbBridge;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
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
            String name = space < 0 ? line : line.substring(0, space);
            String arg = space < 0 ? "" : line.substring(space + 1).trim();
            System.out.println("> " + name + " " + arg);
            JsbBridge.sendToNative(name, arg);
            // Sign-in answers after the service's first token poll, a second or more later.
            printReplies(name.equals("taptap_sdk_login") ? 15000 : 1000);
        }
        host.pause().stop().destroy();
        printReplies(1000);
    }

    /**
     * Runs the main looper until no reply has come for a second (for the first reply, until
     * firstWait milliseconds), printing each reply and each page opened for the player.
     */
    private static void printReplies(long firstWait) throws InterruptedException {
        long quietSince = System.currentTimeMillis();
        long wait = firstWait;
        while (System.currentTimeMillis() - quietSince < wait) {
            shadowOf(Looper.getMainLooper()).idle();
            List<String[]> sent = JsbBridge.takeSent();
            for (String[] event : sent) {
                System.out.println("< " + event[0] + " " + event[1]);
            }
            for (Intent page; (page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                System.out.println("  opened " + page.getDataString());
            }
            if (!sent.isEmpty()) {
                quietSince = System.currentTimeMillis();
                wait = 1000;
            }
            Thread.sleep(20);
        }
    }
}
