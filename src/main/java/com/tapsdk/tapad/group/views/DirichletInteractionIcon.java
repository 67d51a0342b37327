/*
 * Shows an ad's icon with rounded corners and overlays a pie-shaped progress indicator while the
 * app downloads. The constructors inflate the layout and look up the image and the pie; initView
 * then loads the icon from the ad info's URL through the SDK image loader. As a download listener,
 * the icon shows the pie from zero at start, advances it on each progress event, pauses it on
 * pause, and hides it on completion or install.
 */
package com.tapsdk.tapad.group.views;

import com.tapsdk.tapad.internal.runtime.image.DefaultOptionsBuilder;
import com.tapsdk.tapad.internal.runtime.image.ImageKey;
import com.tapsdk.tapad.internal.runtime.image.ImageOptions;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tapsdk.tapad.R;
import com.tapsdk.tapad.group.config.DirichletAdInfo;

import com.tapsdk.tapad.internal.runtime.image.ImageLoader;

public class DirichletInteractionIcon extends FrameLayout implements ViewDownloadListener {

    ViewGroup progressContainer;
    PieProgressView progressPie;

    AppCompatImageView imageView;

    public DirichletInteractionIcon(Context context) {
        super(context);
        init(context);
    }

    public DirichletInteractionIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DirichletInteractionIcon(Context context, AttributeSet attrs,
                                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public DirichletInteractionIcon(Context context, AttributeSet attrs,
                                    int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // Inflates into this frame, then looks up the children once so later callbacks can use the
        // fields directly.
        LayoutInflater.from(context).inflate(R.layout.dirichlet_interaction_icon, this, true);
        imageView = (AppCompatImageView) findViewById(R.id.dirichlet_ad_icon_img);
        progressPie = (PieProgressView) findViewById(R.id.dirichlet_ad_icon_progress);

    }

    public void initView(DirichletAdInfo info) {

        // Converts an 18 dp corner radius to pixels, e.g. 36 px at a display density of 2.0; the
        // cast drops any fraction.
        int px = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                18, imageView.getResources().getDisplayMetrics());
        DefaultOptionsBuilder options = new DefaultOptionsBuilder();
        options.cornerRadius = px;
        // The last argument, a possible callback, is null, so no code is told whether the load
        // succeeded.
        ImageLoader.displayImage(imageView, ImageKey.forUri(info.getAdIconUrl()),
                new ImageOptions(options), null);
    }

    @Override
    public void onDownloadStart() {
        // Reset to zero so a restarted download does not show the previous progress.
        progressPie.setVisibility(VISIBLE);
        progressPie.setProgress(0);
    }

    @Override
    public void onProgress(int progress) {
        progressPie.setProgress(progress);
    }

    @Override
    public void onDownloadComplete() {
        // Hidden on both completion and install, so a download that ends either way leaves the
        // plain icon.
        progressPie.setVisibility(GONE);
    }

    @Override
    public void onInstalled() {
        progressPie.setVisibility(GONE);
    }

    @Override
    public void onDownloadPause() {
        progressPie.pause();
    }
}
