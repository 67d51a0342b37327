/*
 * Builds the drawer in code: a hidden dark panel holding the title, the description and a
 * right-aligned row with skip and install buttons. bind fills the texts from the ad's material and
 * wires the buttons. The install button reports a button click to the controller's callback, and
 * skip runs whatever listener the caller passes. expand shows the panel once and slides it up from
 * a start that sits one panel height below its place.
 */
package com.tapsdk.tapad.internal.ui.views.playable;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tapsdk.tapad.AdController;
import com.tapsdk.tapad.R;
import com.tapsdk.tapad.model.entities.AdInfo;

/**
 * The drawer at the bottom of a playable ad: the ad's title and description, an install button
 * that is the ad's click, and a skip button that takes the screen's skip path. It opens (expand)
 * when the game asks for it.
 */
public class PlayableDrawerInteractionView extends LinearLayout {

    /** Click type of the drawer's install button (a button click). */
    public static final int CLICK_TYPE_BUTTON = 0;

    public final TextView titleView;
    public final TextView descView;
    public final TextView installView;
    public final TextView skipView;
    public final LinearLayout panel;
    /**
     * Set by the first expand and never cleared here, so the drawer opens at most once per view.
     */
    public boolean expanded;

    public PlayableDrawerInteractionView(Context context) {
        this(context, null);
    }

    public PlayableDrawerInteractionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 12dp of padding turned into pixels; at density 2.0 this is 24px.
        int pad = Math.round(12 * getResources().getDisplayMetrics().density);

        panel = new LinearLayout(context);
        panel.setOrientation(VERTICAL);
        panel.setBackgroundColor(0xEE202020);
        panel.setPadding(pad, pad, pad, pad);
        // GONE until expand, so the closed drawer takes no space in the layout.
        panel.setVisibility(GONE);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        descView = new TextView(context);
        descView.setTextColor(Color.LTGRAY);
        panel.addView(titleView);
        panel.addView(descView);

        LinearLayout buttons = new LinearLayout(context);
        // Gravity END pushes both buttons to the trailing edge. Skip is added first, so it sits
        // before install.
        buttons.setGravity(Gravity.END);
        skipView = new TextView(context);
        skipView.setText(R.string.tapad_btn_skip);
        skipView.setTextColor(Color.WHITE);
        skipView.setPadding(pad, pad, pad, pad);
        installView = new TextView(context);
        installView.setText(R.string.tapad_btn_install);
        installView.setTextColor(Color.WHITE);
        installView.setBackgroundColor(0xFF15C5CE);
        installView.setPadding(pad, pad, pad, pad);
        buttons.addView(skipView);
        buttons.addView(installView);
        panel.addView(buttons);
        addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void bind(AdInfo adInfo, Activity activity, AdController adController, View.OnClickListener skipListener) {
        // Without material, the texts keep whatever they held, but the buttons below are still
        // wired.
        if (adInfo != null && adInfo.materialInfo != null) {
            titleView.setText(adInfo.materialInfo.title);
            descView.setText(adInfo.materialInfo.description);
        }
        installView.setOnClickListener(v -> {
            // A missing controller or callback turns the click into a no-op rather than a crash.
            if (adController != null && adController.callback != null) {
                adController.callback.onClick(CLICK_TYPE_BUTTON);
            }
        });
        skipView.setOnClickListener(skipListener);
    }

    /** Opens the drawer, sliding it up from the bottom after delayMillis. */
    public void expand(Activity activity, int delayMillis) {
        // If the drawer is already open, or the activity is null or finishing, there is nothing to
        // animate.
        if (expanded || activity == null || activity.isFinishing()) {
            return;
        }
        expanded = true;
        panel.setVisibility(VISIBLE);
        // Posted so that it runs after the now-visible panel has been laid out. Before layout,
        // getHeight would be 0 and the panel would not start off-screen.
        panel.post(() -> {
            panel.setTranslationY(panel.getHeight());
            // A negative delay is clamped to 0, and the slide always takes 300 ms.
            panel.animate().translationY(0f).setStartDelay(Math.max(0, delayMillis)).setDuration(300L).start();
        });
    }
}
