package com.tapsdk.tapad.internal.ui.overlay;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The overlay shown over an ad's video in place of its animation: a plain tap target with a
 * label. A tap or the end of the animation's run dismisses it, once.
 */
public class LottieOverlayView extends FrameLayout {

    public enum DismissReason { AUTO_DISMISS, CLICK, DESTROY }

    public interface DismissListener {
        void onDismissed(DismissReason reason);
    }

    public boolean shown;
    public boolean dismissed;
    public DismissListener dismissListener;

    public LottieOverlayView(Context context) {
        super(context);
        setBackgroundColor(0x66000000);
        TextView label = new TextView(context);
        label.setText("点击了解详情");
        label.setTextColor(Color.WHITE);
        label.setBackgroundColor(0xFF1E88E5);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        label.setPadding(pad, pad / 2, pad, pad / 2);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void show(long durationMs) {
        if (shown) return;
        shown = true;
        setVisibility(VISIBLE);
        postDelayed(() -> dismiss(DismissReason.AUTO_DISMISS), Math.max(durationMs, 0L));
    }

    public void dismiss(DismissReason reason) {
        if (dismissed) return;
        dismissed = true;
        removeCallbacks(null);
        setVisibility(GONE);
        if (getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) getParent()).removeView(this);
        }
        if (dismissListener != null) dismissListener.onDismissed(reason);
    }
}
