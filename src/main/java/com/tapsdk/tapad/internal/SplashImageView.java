/*
 * Fills a host FrameLayout with an image splash: the ad image or a default drawable, an ad label
 * and a skip button. Construction starts the splash at once: it reports onShow, then posts
 * timeoutTask at 1000 ms to report onValidShow and skipTask at 5000 ms to end the splash. The
 * finished flag lets only the first of a skip tap or the 5000 ms timer remove the timers and call
 * onClosed, passing true for a skip and false for the timeout.
 */
package com.tapsdk.tapad.internal;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tapsdk.tapad.R;
import com.tapsdk.tapad.internal.runtime.LocalAssetReader;
import com.tapsdk.tapad.internal.runtime.image.DefaultOptionsBuilder;
import com.tapsdk.tapad.internal.runtime.image.ImageKey;
import com.tapsdk.tapad.internal.runtime.image.ImageLoadCallback;
import com.tapsdk.tapad.internal.runtime.image.ImageLoader;
import com.tapsdk.tapad.internal.runtime.image.ImageOptions;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SplashImageView {

    public final FrameLayout container;
    public final ImageSplashListener listener;
    /**
     * Bound to the main looper, so both delayed tasks and the listener calls they make run on the
     * UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final AtomicBoolean finished = new AtomicBoolean(false);
    public final Runnable timeoutTask;
    public final Runnable skipTask;
    /**
     * Assigned in buildContent and read later by the image-load callback to change its scale type.
     */
    public ImageView imageView;

    public SplashImageView(FrameLayout container, String imageUrl, ImageSplashListener listener) {
        this.container = container;
        this.listener = listener;
        // Reports a valid show only if the splash is still open 1000 ms after construction; a skip
        // before then removes this task.
        this.timeoutTask = () -> {
            if (!finished.get()) {
                this.listener.onValidShow();
            }
        };
        this.skipTask = this::onTimeout;

        buildContent(imageUrl);
        listener.onShow();

        // Both timers start at construction, not when the container becomes visible.
        handler.postDelayed(timeoutTask, 1000);
        handler.postDelayed(skipTask, 5000);
    }

    /**
     * onClosed(true) marks a user skip, while onTimeout reports false.
     */
    public void onSkipClicked(View view) {
        if (!finished.compareAndSet(false, true)) {
            return;
        }
        handler.removeCallbacks(timeoutTask);
        handler.removeCallbacks(skipTask);
        listener.onClosed(true);
    }

    public void onTimeout() {
        if (!finished.compareAndSet(false, true)) {
            return;
        }
        handler.removeCallbacks(timeoutTask);
        handler.removeCallbacks(skipTask);
        listener.onClosed(false);
    }

    public void buildContent(String imageUrl) {
        // Views already in the container are removed first, so reusing a container replaces an
        // earlier splash.
        container.removeAllViews();
        container.setBackgroundColor(0xFF000000);

        imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setBackgroundColor(0xFF10141A);
        container.addView(imageView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Stays true only when LocalAssetReader throws IOException for the URL; in that case the
        // default drawable is shown and no load is started.
        boolean missing = true;
        try {
            LocalAssetReader.toLocalAssetFile(imageUrl);
            missing = false;
        } catch (IOException e) {
        }
        if (missing) {
            imageView.setImageResource(R.drawable.tapad_default_lava);
        } else {
            DefaultOptionsBuilder builder = new DefaultOptionsBuilder();
            builder.errorResId = R.drawable.tapad_default_lava;
            builder.placeholderRes = R.drawable.tapad_default_lava;
            ImageOptions options = new ImageOptions(builder);
            // On success the loaded bitmap switches to CENTER_CROP; on error the fallback drawable
            // keeps CENTER_INSIDE.
            ImageLoadCallback callback = (key, bitmap, error) -> {
                if (error == null) {
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
            };
            ImageLoader.displayImage(imageView, ImageKey.forUri(imageUrl), options, callback);
        }

        TextView adLabel = new TextView(container.getContext());
        adLabel.setText("广告");
        adLabel.setTextColor(Color.WHITE);
        adLabel.setTextSize(12);
        adLabel.setGravity(Gravity.CENTER);
        // The fill set here is replaced two lines below through getBackground, so the label ends
        // with a 0x1A000000 fill and the 18 dp corner radius.
        GradientDrawable adLabelBg = new GradientDrawable();
        adLabelBg.setColor(0x99000000);
        adLabelBg.setCornerRadius(dp(18));
        adLabel.setBackground(adLabelBg);
        ((GradientDrawable) adLabel.getBackground()).setColor(0x1A000000);
        FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(dp(48), dp(28),
                Gravity.BOTTOM | Gravity.LEFT);
        adParams.leftMargin = dp(16);
        adParams.bottomMargin = dp(16);
        container.addView(adLabel, adParams);

        TextView skipBtn = new TextView(container.getContext());
        skipBtn.setText("跳过");
        skipBtn.setTextColor(Color.WHITE);
        skipBtn.setTextSize(14);
        skipBtn.setGravity(Gravity.CENTER);
        GradientDrawable skipBg = new GradientDrawable();
        skipBg.setColor(0x99000000);
        skipBg.setCornerRadius(dp(18));
        skipBtn.setBackground(skipBg);
        skipBtn.setOnClickListener(this::onSkipClicked);
        FrameLayout.LayoutParams skipParams = new FrameLayout.LayoutParams(dp(72), dp(36),
                Gravity.TOP | Gravity.RIGHT);
        skipParams.rightMargin = dp(16);
        skipParams.topMargin = dp(16);
        container.addView(skipBtn, skipParams);
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel and treating a density of 0 or less as
     * 1; for example, dp(48) at density 2.75 is 132.
     */
    public int dp(int value) {
        float density = container.getResources().getDisplayMetrics().density;
        return Math.round(value * (density <= 0 ? 1 : density));
    }
}
