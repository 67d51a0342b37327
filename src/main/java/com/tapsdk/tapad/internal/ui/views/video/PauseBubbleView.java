/*
 * A TextView styled entirely in code with the bubble background, centred white 14sp text and
 * padding. It has no logic of its own and gets its text from ControlPausedButtonFrameLayout.
 */
package com.tapsdk.tapad.internal.ui.views.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.tapsdk.tapad.R;

/**
 * Bubble shown over the paused reward video; it carries the ad's interaction text (for example
 * the download call to action) that {@link ControlPausedButtonFrameLayout} hands it.
 */
public class PauseBubbleView extends TextView {

    public PauseBubbleView(Context context) {
        super(context);
        init();
    }

    public PauseBubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PauseBubbleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Every constructor runs init after super, so this styling overrides the same properties
        // set by XML attributes.
        setBackgroundResource(R.drawable.tapad_bubble_default);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics());
        // 8dp of vertical and 16dp of horizontal padding; at density 3.0 that is 24px and 48px.
        setPadding(pad * 2, pad, pad * 2, pad);
    }
}
