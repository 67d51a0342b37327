package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cocos.lib.JsbBridge;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void scriptEventsReachTheGameServicesBridge() throws Exception {
        Robolectric.buildActivity(AppActivity.class).setup();
        JsbBridge.takeSent();

        JsbBridge.sendToNative("taptap_sdk_login", "{}");
        JsbBridge.sendToNative("taptap_sdk_init",
                "{\"clientId\":\"client\",\"clientToken\":\"token\",\"region\":\"CN\"}");

        List<String> names = new ArrayList<>();
        for (int i = 0; i < 100 && names.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (String[] event : JsbBridge.takeSent()) names.add(event[0]);
            Thread.sleep(20);
        }
        assertEquals("taptap_sdk_on_error", names.get(0));
        assertTrue(names.contains("taptap_sdk_on_init_ok"));
    }

    @Test
    public void adEventsReachTheAdBridge() throws Exception {
        Robolectric.buildActivity(AppActivity.class).setup();
        JsbBridge.takeSent();

        JsbBridge.sendToNative("taptap_ad_load_rewarded", "{\"adUnitId\":\"1001\"}");
        // The bridge's media key is still a placeholder, which the SDK's argument check refuses.
        JsbBridge.sendToNative("taptap_ad_init", "{\"debugMode\":false}");

        List<String[]> events = new ArrayList<>();
        for (int i = 0; i < 100 && events.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            events.addAll(JsbBridge.takeSent());
            Thread.sleep(20);
        }
        assertEquals("taptap_ad_on_load_failed", events.get(0)[0]);
        assertEquals("taptap_ad_on_init_failed", events.get(1)[0]);
        assertTrue(events.get(1)[1].contains("mediaKey"));
    }
}
