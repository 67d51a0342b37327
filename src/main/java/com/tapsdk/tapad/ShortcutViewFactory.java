/*
 * Builds a padded text button whose label and color depend on showReward, and adds it to the
 * activity's content frame with bottom-end gravity. It returns the button, or null when there is
 * no content view or ad info.
 */
package com.tapsdk.tapad;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tapsdk.tapad.model.entities.AdInfo;

/**
 * Adds the shortcut button of the shortcut popup style to an ad screen, at the bottom right over
 * its content: "领取奖励" when it still offers the reward, else the app's action.
 */
public final class ShortcutViewFactory {

    private ShortcutViewFactory() {
    }

    public static TextView create(Activity activity, AdInfo adInfo, boolean showReward) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null || adInfo == null) return null;
        TextView button = new TextView(activity);
        button.setText(showReward ? "领取奖励" : "立即下载");
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(showReward ? 0xFFFF8F00 : 0xFF1E88E5);
        float density = activity.getResources().getDisplayMetrics().density;
        // Sizes are dp values times density: 12 dp of padding (half that vertically) and a larger
        // bottom margin. At density 2, for example, the padding is 24 px and the bottom margin 320
        // px.
        int pad = (int) (12 * density);
        button.setPadding(pad, pad / 2, pad, pad / 2);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END);
        lp.setMargins(pad, pad, pad, (int) (160 * density));
        // Each call adds a new button, so calling twice puts two buttons on the screen.
        content.addView(button, lp);
        return button;
    }
}
