/*
 * A FrameLayout that holds a native feed ad and forwards download confirm or cancel to it. Both
 * calls do nothing until setAdData has been given a non-null ad. All constructors simply pass
 * through to FrameLayout.
 */
package com.tapsdk.tapad.group.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DirichletDownloadConfirmFrameLayout extends FrameLayout {
    private DirichletNativeFeedAd ad;

    public DirichletDownloadConfirmFrameLayout(Context context) {
        super(context);
    }

    public DirichletDownloadConfirmFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DirichletDownloadConfirmFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DirichletDownloadConfirmFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setAdData(DirichletNativeFeedAd ad) {
        // Passing null detaches the ad, turning confirmDownload and cancelDownload into no-ops.
        this.ad = ad;
    }

    public void confirmDownload() {
        if (ad != null) {
            ad.confirmDownload();
        }
    }

    public void cancelDownload() {
        if (ad != null) {
            ad.cancelDownload();
        }
    }
}
