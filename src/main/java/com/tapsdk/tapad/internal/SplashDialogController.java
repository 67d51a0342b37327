/*
 * Shows a full-screen splash dialog with an image, a label and a close button, and drives its
 * lifetime with two main-thread timers and a one-shot finished flag. show() posts completeTask at
 * 800 ms to report onValidShow and closeTask at 3000 ms to call close(). Whichever of close() or
 * cancel() runs first removes both timers, stops the ReportScheduler and dismisses the dialog. The
 * root view is a SplashTouchLayout2, which feeds touches to the same tracker.
 */
package com.tapsdk.tapad.internal;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tapsdk.tapad.R;
import com.tapsdk.tapad.internal.ionia.ReportScheduler;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SplashDialogController {

    public final AdCloseListener listener;
    public final ReportScheduler tracker;
    public final SplashDialog dialog;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set once by whichever of close() or cancel() runs first; show() also checks it, so a
     * finished controller is not reopened.
     */
    public final AtomicBoolean finished = new AtomicBoolean(false);
    public final Runnable completeTask;
    public final Runnable closeTask;

    public SplashDialogController(Activity activity, AdCloseListener listener, ReportScheduler tracker) {
        this.listener = listener;
        this.tracker = tracker;
        this.dialog = new SplashDialog(this, activity);
        // Reports a valid show only if the splash is still open 800 ms after show() and has not
        // been cancelled.
        this.completeTask = () -> {
            if (!finished.get() && closeOnTimeout) {
                AdCloseListener l = this.listener;
                if (l != null) {
                    l.onValidShow();
                }
            }
        };
        this.closeTask = this::close;

        buildContent(activity);
    }

    /**
     * Declared below the constructor, but field initializers run before the constructor body, so
     * it is already true when the tasks are created.
     */
    public boolean closeOnTimeout = true;

    /**
     * Ends the splash silently: closeOnTimeout is cleared first, so neither onValidShow nor
     * onClose is reported afterwards, while the timers, tracker and dialog are torn down as in
     * close().
     */
    public void cancel() {
        closeOnTimeout = false;
        if (finished.compareAndSet(false, true)) {
            handler.removeCallbacks(completeTask);
            handler.removeCallbacks(closeTask);
            if (tracker != null) tracker.stop();
            if (dialog.isShowing()) dialog.dismiss();
        }
    }

    public void buildContent(Activity activity) {
        FrameLayout root = new SplashTouchLayout2(this, activity);
        root.setBackgroundColor(Color.rgb(18, 18, 18));

        ImageView lavaView = new ImageView(activity);
        lavaView.setImageResource(R.drawable.tapad_default_lava);
        lavaView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        root.addView(lavaView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView adLabel = new TextView(activity);
        adLabel.setText("广告");
        adLabel.setTextColor(Color.WHITE);
        adLabel.setTextSize(12);
        adLabel.setGravity(Gravity.CENTER);
        adLabel.setBackgroundColor(0x1A000000);
        // Sizes are given in dp and converted to pixels; at density 3.0 the 44×26 dp label becomes
        // 132×78 px.
        FrameLayout.LayoutParams labelParams = new FrameLayout.LayoutParams(
                Math.round(44 * activity.getResources().getDisplayMetrics().density),
                Math.round(26 * activity.getResources().getDisplayMetrics().density),
                Gravity.BOTTOM | Gravity.LEFT);
        labelParams.leftMargin = Math.round(16 * activity.getResources().getDisplayMetrics().density);
        labelParams.bottomMargin = Math.round(24 * activity.getResources().getDisplayMetrics().density);
        root.addView(adLabel, labelParams);

        TextView closeButton = new TextView(activity);
        closeButton.setText("关闭");
        closeButton.setTextColor(Color.WHITE);
        closeButton.setTextSize(14);
        closeButton.setGravity(Gravity.CENTER);
        closeButton.setBackgroundColor(0x88000000);
        // A tap goes through the same guarded path as the 3000 ms timer, so onClose is reported at
        // most once.
        closeButton.setOnClickListener(v -> close());
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(
                Math.round(56 * activity.getResources().getDisplayMetrics().density),
                Math.round(36 * activity.getResources().getDisplayMetrics().density),
                Gravity.TOP | Gravity.RIGHT);
        closeParams.rightMargin = Math.round(16 * activity.getResources().getDisplayMetrics().density);
        closeParams.topMargin = Math.round(24 * activity.getResources().getDisplayMetrics().density);
        root.addView(closeButton, closeParams);

        dialog.setContentView(root);
        // Not cancelable, so the back key and touches outside do not dismiss it.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public void show() {
        if (finished.get()) {
            return;
        }
        dialog.show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        }
        if (listener != null) {
            listener.onShow();
        }
        if (tracker != null) {
            tracker.start();
        }
        // The valid-show report at 800 ms comes before the automatic close at 3000 ms; a close
        // before 800 ms removes both tasks, so no onValidShow is sent.
        handler.postDelayed(completeTask, 800);
        handler.postDelayed(closeTask, 3000);
    }

    public void close() {
        if (finished.compareAndSet(false, true)) {
            handler.removeCallbacks(completeTask);
            handler.removeCallbacks(closeTask);
            if (tracker != null) {
                tracker.stop();
            }
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (closeOnTimeout && listener != null) {
                listener.onClose();
            }
        }
    }

}
