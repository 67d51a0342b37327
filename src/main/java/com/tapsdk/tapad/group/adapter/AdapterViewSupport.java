/*
 * Static helpers that convert between dp and pixels using the display density and that read the
 * screen size. It also attaches a banner view into an activity's content frame, anchored to the
 * top or the bottom with a gap. The class cannot be instantiated.
 */
package com.tapsdk.tapad.group.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

public final class AdapterViewSupport {
    private AdapterViewSupport() {}

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * Screen size is read from the application context's resources, not from the context that was
     * passed in.
     */
    private static DisplayMetrics appMetrics(Context context) {
        return context.getApplicationContext().getResources().getDisplayMetrics();
    }

    public static int dpToPx(Context ctx, float dp) {
        // The cast truncates toward zero: 10 dp at density 2.0 gives 20 px, and 10.3 dp at density
        // 1.5 gives 15.45, which becomes 15.
        return (int) (dp * metrics(ctx).density);
    }

    public static float pxToDp(Context ctx, float px) {
        return px / metrics(ctx).density;
    }

    public static float screenWidthDp(Context ctx) {
        DisplayMetrics dm = metrics(ctx);
        // A density of zero or less is treated as 1 to avoid dividing by it. Then 0.5 is added
        // without rounding: 1080 px at density 2.75 gives about 392.73, and 393.23 is returned.
        float dp = dm.widthPixels / (dm.density <= 0 ? 1f : dm.density);
        return dp + 0.5f;
    }

    public static int screenWidthPx(Context ctx) {
        return appMetrics(ctx).widthPixels;
    }

    public static int screenHeightPx(Context ctx) {
        return appMetrics(ctx).heightPixels;
    }

    public static boolean attachBanner(Activity activity, View bannerView,
                                       int bannerType, int gapPx) {
        if (activity == null || bannerView == null) {
            return false;
        }
        // Returns false if the activity's content view is not a FrameLayout, so nothing is
        // attached.
        View content = activity.getWindow().getDecorView()
                .findViewById(android.R.id.content);
        if (!(content instanceof FrameLayout)) {
            return false;
        }
        // The banner is detached from any earlier parent so that it can be added to the content
        // frame.
        ViewParent parent = bannerView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(bannerView);
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Type 0 places the banner at the top, with the gap as a top margin; any other value
        // places it at the bottom, with the gap as a bottom margin.
        if (bannerType == 0) {
            lp.setMargins(0, gapPx, 0, 0);
            lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        } else {
            lp.setMargins(0, 0, 0, gapPx);
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }
        ((FrameLayout) content).addView(bannerView, lp);
        return true;
    }
}
