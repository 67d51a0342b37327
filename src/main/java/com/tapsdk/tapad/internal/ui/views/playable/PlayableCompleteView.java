/*
 * A full-size frame with a translucent black backdrop that holds one NewRewardCompleteBannerView.
 * Callers fill the banner through the public bannerView field.
 */
package com.tapsdk.tapad.internal.ui.views.playable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.tapsdk.tapad.internal.ui.views.banner.NewRewardCompleteBannerView;

/**
 * The page a playable screen shows over the game once the reward is done: the ad's complete
 * banner, centred.
 */
public class PlayableCompleteView extends FrameLayout {

    public final NewRewardCompleteBannerView bannerView;

    public PlayableCompleteView(Context context) {
        this(context, null);
    }

    public PlayableCompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // An alpha of 0xCC is about 80% opaque, so whatever lies behind the banner stays faintly
        // visible.
        setBackgroundColor(0xCC000000);
        bannerView = new NewRewardCompleteBannerView(context);
        // The banner spans the full width at its own height, and the gravity centres it
        // vertically.
        addView(bannerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
