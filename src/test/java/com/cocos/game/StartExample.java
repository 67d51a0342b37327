package com.cocos.game;

import static org.robolectric.Shadows.shadowOf;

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
            printReplies();
        }
        host.pause().stop().destroy();
        printReplies();
    }

    /** Runs the main looper until no reply has come for a second, printing each reply. */
    private static void printReplies() throws InterruptedException {
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 1000) {
            shadowOf(Looper.getMainLooper()).idle();
            List<String[]> sent = JsbBridge.takeSent();
            for (String[] event : sent) {
                System.out.println("< " + event[0] + " " + event[1]);
            }
            if (!sent.isEmpty()) quietSince = System.currentTimeMillis();
            Thread.sleep(20);
        }
    }
}
