/*
 * Builds a black full-screen cover in code: a centred title and progress bar, a sound toggle at
 * the top start and a close button at the top end. bind takes the listener, wires both buttons and
 * starts a 0-to-100 animator that runs for LOADING_DURATION_MS. finishLoading is called from the
 * animator's end only when pageLoaded is already true. If pageLoaded is set after the progress has
 * run out, the caller must call finishLoading itself, because nothing here watches that flag.
 * release cancels the animator and sets released, which turns every later end or finish into a
 * no-op, so onLoadingFinished reaches the listener at most once.
 */
package com.tapsdk.tapad.internal.ui.views.playable;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tapsdk.tapad.R;
import com.tapsdk.tapad.model.entities.AdInfo;

/**
 * The page that covers a playable ad while its game loads: the ad's title, a progress bar that runs
 * for a fixed time, a sound toggle and a close button. Loading ends once both the page has loaded
 * (pageLoaded, set by the screen) and the progress has run out.
 */
public class PlayableLoadingPageView extends FrameLayout {

    /** How long the loading progress runs, in milliseconds. */
    public static final long LOADING_DURATION_MS = 3000L;

    /**
     * Hooks the page calls back into. isMuted picks the sound icon, and the other three forward
     * the two buttons and the end of loading.
     */
    public interface PlayableLoadingListener {
        boolean isMuted();

        void onCloseClick();

        void onToggleSound();

        void onLoadingFinished();
    }

    /** 0 portrait, 1 landscape. */
    public final int orientation;
    /**
     * Only written from outside this class; it is read here just once, when the progress runs out.
     */
    public volatile boolean pageLoaded = false;
    public volatile boolean animationFinished = false;
    public volatile boolean released = false;

    private PlayableLoadingListener listener;
    private ValueAnimator animator;
    private final TextView titleView;
    private final ProgressBar progressBar;
    private final TextView soundView;
    private final TextView closeView;

    public PlayableLoadingPageView(Context context, int orientation) {
        super(context);
        this.orientation = orientation;
        setBackgroundColor(Color.BLACK);
        // Clickable, so touches on the cover are consumed and do not reach the views beneath it.
        setClickable(true);

        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        column.addView(titleView);
        // The bar is 320dp wide in landscape (orientation 1) and 240dp otherwise.
        column.addView(progressBar, new LinearLayout.LayoutParams(
                orientation == 1 ? dp(320) : dp(240), LinearLayout.LayoutParams.WRAP_CONTENT));
        addView(column, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        soundView = new TextView(context);
        soundView.setTextColor(Color.WHITE);
        soundView.setPadding(dp(12), dp(12), dp(12), dp(12));
        addView(soundView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));

        closeView = new TextView(context);
        closeView.setTextColor(Color.WHITE);
        closeView.setPadding(dp(12), dp(12), dp(12), dp(12));
        closeView.setText(R.string.tapad_btn_close);
        addView(closeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    /** Shows the ad and starts the loading progress. */
    public void bind(AdInfo adInfo, Activity activity, PlayableLoadingListener listener) {
        this.listener = listener;
        if (adInfo != null && adInfo.materialInfo != null && adInfo.materialInfo.title != null) {
            titleView.setText(adInfo.materialInfo.title);
        }
        // Draws the icon from the listener's current state before any click happens.
        updateSound();
        soundView.setOnClickListener(v -> {
            if (this.listener != null) {
                this.listener.onToggleSound();
            }
            // Redrawn after the toggle so the icon follows the listener's new state. With no
            // listener it stays on the muted icon.
            updateSound();
        });
        closeView.setOnClickListener(v -> {
            if (this.listener != null) {
                this.listener.onCloseClick();
            }
        });

        // Kept in a field so that release can cancel it.
        animator = ValueAnimator.ofInt(0, 100);
        animator.setDuration(LOADING_DURATION_MS);
        // Goes from 0 to 100 over 3000 ms with the default ease-in-out curve, so at 1500 ms the
        // bar shows 50.
        animator.addUpdateListener(a -> progressBar.setProgress((Integer) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Ignores an end that arrives after release, so a released page never finishes.
                if (released) {
                    return;
                }
                animationFinished = true;
                // If the page has not loaded yet, only animationFinished is recorded, and
                // finishing is left to whoever sets pageLoaded.
                if (pageLoaded) {
                    finishLoading();
                }
            }
        });
        animator.start();
    }

    /** Ends the loading page: it is released and the listener takes it away. */
    public void finishLoading() {
        // The second and later calls return here, which is why onLoadingFinished fires at most
        // once.
        if (released) {
            return;
        }
        // Released before the listener runs, so a listener that removes the page or calls back
        // into it finds it already inert.
        release();
        if (listener != null) {
            listener.onLoadingFinished();
        }
    }

    /** Stops the progress; the page does nothing more after this. */
    public void release() {
        released = true;
        // The field is cleared first, so release can run more than once. Listeners are removed
        // before cancel so that no end callback fires.
        ValueAnimator running = animator;
        animator = null;
        if (running != null) {
            running.removeAllListeners();
            running.cancel();
        }
    }

    private void updateSound() {
        // No listener counts as muted.
        boolean muted = listener == null || listener.isMuted();
        soundView.setCompoundDrawablesWithIntrinsicBounds(
                muted ? R.drawable.tapad_ic_sound_off : R.drawable.tapad_ic_sound_on, 0, 0, 0);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
