/*
 * Builds a full-screen splash for a native splash ad. The layers are the network's media view, a
 * bottom card with the title, description and a tagged call-to-action button, and a skip label on
 * top. render must run before any other call except release. It builds the views and hands them to
 * registerNativeSplashInteraction. Touches and shakes report the touched view to the ad before the
 * click proceeds, and release drops the views.
 */
package com.tapsdk.tapad.group.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tapsdk.tapad.group.ads.DirichletNativeSplashInnerAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The splash screen an older-path native splash ad renders itself into: the network's media view,
 * a bottom card with the title, description and the call-to-action button, and a skip button that
 * shows the seconds left. The card and button carry the click tags the ad maps to click kinds.
 */
@SuppressLint("ViewConstructor")
public class DirichletNativeSplashView extends FrameLayout {

    /**
     * Callbacks to the splash host: a render failure message, and taps on the skip label.
     */
    public interface Listener {
        void onRenderFail(String message);

        void onSkipClick();
    }

    private final DirichletNativeSplashInnerAd ad;
    private final Listener listener;
    private final TextView skipView;
    private View adView;

    public DirichletNativeSplashView(Context context, DirichletNativeSplashInnerAd ad, Listener listener) {
        super(context);
        this.ad = ad;
        this.listener = listener;
        setBackgroundColor(Color.BLACK);
        skipView = new TextView(context);
        skipView.setTextColor(Color.WHITE);
        skipView.setBackgroundColor(0x99000000);
        skipView.setPadding(dp(12), dp(6), dp(12), dp(6));
        // The skip label only forwards the tap; the host decides what skipping does.
        skipView.setOnClickListener(v -> listener.onSkipClick());
    }

    /** Lays the ad out and hands its views to the network; false (after onRenderFail) without a media view. */
    @SuppressLint("ClickableViewAccessibility")
    public boolean render(Activity activity) {
        adView = ad.getNativeSplashAdView(getContext());
        if (adView == null) {
            listener.onRenderFail("native splash ad view is null");
            return false;
        }
        DirichletAdNativeContainer container = new DirichletAdNativeContainer(getContext());
        // The network may hand back a view that already has a parent; it must be detached before
        // being added here.
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        container.addView(adView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout card = new LinearLayout(getContext());
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundColor(Color.WHITE);
        card.setPadding(dp(16), dp(12), dp(16), dp(12));
        // The tags let performShakeClick and the ad tell card clicks from button clicks.
        card.setTag("dirichlet_native_splash_bottom_card_click");
        TextView title = new TextView(getContext());
        title.setTextColor(0xFF222222);
        title.setText(ad.getTitle());
        card.addView(title);
        TextView desc = new TextView(getContext());
        desc.setTextColor(0xFF666666);
        desc.setText(ad.getDescription());
        card.addView(desc);
        TextView button = new TextView(getContext());
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(0xFF1E88E5);
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, dp(8), 0, dp(8));
        button.setText(ad.getCallToActionText());
        button.setTag("dirichlet_native_splash_main_button_click");
        card.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container.addView(card, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        // The touched view is recorded on ACTION_DOWN, ahead of any click it leads to. Returning
        // false leaves the touch to the view's normal handling, so the click itself still happens.
        OnTouchListener recordTouch = (v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                ad.recordNativeSplashClickView(v);
            }
            return false;
        };
        card.setOnTouchListener(recordTouch);
        button.setOnTouchListener(recordTouch);

        // The container is added before the skip label, so the label is drawn above the media and
        // card.
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LayoutParams skipParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        skipParams.setMargins(0, dp(24), dp(16), 0);
        addView(skipView, skipParams);
        // The card and button are passed as click views, and only the button as a creative view.
        ad.registerNativeSplashInteraction(activity, container, new ArrayList<>(Arrays.asList(card, button)),
                new ArrayList<>(Arrays.<View>asList(button)));
        return true;
    }

    public void updateSkipText(int seconds) {
        // A fixed label then the seconds left. Like any view update, this must run on the main
        // thread.
        skipView.setText("跳过 " + seconds);
    }

    /** A shake counts as a tap on the call-to-action button. */
    public boolean performShakeClick() {
        List<View> buttons = new ArrayList<>();
        // The search starts at this view. It finds nothing before render or after release, and
        // then no click is made.
        findViewsWithTag(this, "dirichlet_native_splash_main_button_click", buttons);
        if (buttons.isEmpty()) {
            return false;
        }
        ad.recordNativeSplashClickView(buttons.get(0));
        // The result is that of performClick: true only when the button has a click listener that
        // ran.
        return buttons.get(0).performClick();
    }

    /**
     * After this the view holds nothing until render builds it again.
     */
    public void release() {
        skipView.setOnClickListener(null);
        removeAllViews();
        adView = null;
    }

    /**
     * Depth-first search that includes the starting view. Views without a tag never match, since
     * equals(null) is false.
     */
    private static void findViewsWithTag(View view, Object tag, List<View> out) {
        if (tag.equals(view.getTag())) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                findViewsWithTag(((ViewGroup) view).getChildAt(i), tag, out);
            }
        }
    }

    private int dp(int value) {
        // The added 0.5 rounds to the nearest pixel: at density 2.625, 12 dp is 31.5, which gives
        // 32.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
