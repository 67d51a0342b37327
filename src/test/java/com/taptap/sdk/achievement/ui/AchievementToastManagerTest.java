/*
 * Initializes the SDK with its services pointed at a local address and queues two achievement
 * unlocks back to back. It then advances the main looper's clock to check that
 * AchievementToastManager shows the second toast only after the first toast's cycle ends, with the
 * second achievement's name in its view.
 */
package com.taptap.sdk.achievement.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.taptap.sdk.achievement.bean.AchievementInfo;
import com.taptap.sdk.common.network.Retrofits;
import com.taptap.sdk.core.TapTapLanguage;
import com.taptap.sdk.core.TapTapSdk;
import com.taptap.sdk.core.TapTapSdkOptions;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AchievementToastManagerTest {

  @Test
  public void unlocksShowOneToastAtATimeInOrder() {
    // Only init needs the local address, so the property is set just around it and cleared before
    // the toasts, which keeps it out of later tests.
    System.setProperty(Retrofits.BASE_URL_PROPERTY, "http://127.0.0.1:9/");
    TapTapSdk.init(RuntimeEnvironment.getApplication(),
        new TapTapSdkOptions("client", "token", 0, "1.0", false, TapTapLanguage.AUTO, 0));
    System.clearProperty(Retrofits.BASE_URL_PROPERTY);
    AchievementToastManager.INSTANCE.showToast(new AchievementInfo("a", "First", 0, 0, true));
    AchievementToastManager.INSTANCE.showToast(new AchievementInfo("b", "Second", 0, 0, true));
    // Both unlocks were requested, yet only one toast has been shown: the second waits in the
    // queue.
    assertEquals(1, ShadowToast.shownToastCount());

    // One cycle: fade in, slide, then the two-second hold.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    // Three seconds of looper time cover the first cycle, after which the queued toast is shown.
    assertEquals(2, ShadowToast.shownToastCount());
    assertEquals("Second", ShadowToast.getLatestToast().getView()
        .<android.widget.TextView>findViewById(com.taptap.sdk.achievement.R.id.achv_toast_achievement_name)
        .getText().toString());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the last cycle ends: no toast is left showing
  }
}
