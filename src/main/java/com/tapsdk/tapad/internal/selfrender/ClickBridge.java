/*
 * A static helper that picks one shown view from the provider's click list and plays a synthetic
 * tap on it. If the tap is not consumed, it falls back to performClick. It returns whether either
 * path reported success.
 */
package com.tapsdk.tapad.internal.selfrender;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

/**
 * Hands a core-requested click to the provider: the provider listens on the action views it was
 * given, so a tap is played on one of them (the target view when it is one of them, else the first
 * shown one). accepts answers whether a view took the tap.
 */
public final class ClickBridge {
    private ClickBridge() {
    }

    public static boolean accepts(View targetView, List clicks) {
        if (clicks == null || clicks.isEmpty()) return false;
        View chosen = null;
        // The target view is used only when it is in the list and currently shown. Otherwise the
        // first shown View in list order is chosen, and entries that are not Views are skipped.
        if (targetView != null && clicks.contains(targetView) && targetView.isShown()) {
            chosen = targetView;
        } else {
            for (Object candidate : clicks) {
                if (candidate instanceof View && ((View) candidate).isShown()) {
                    chosen = (View) candidate;
                    break;
                }
            }
        }
        if (chosen == null) return false;
        // performClick runs only when tap returns false, so a consumed tap never produces a second
        // click.
        return tap(chosen) || chosen.performClick();
    }

    /** Plays a down/up pair at the view's centre; true when the view consumed both. */
    static boolean tap(View view) {
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        long downTime = SystemClock.uptimeMillis();
        // Coordinates are in the view's own space because the events go straight to this view, not
        // through its parent.
        MotionEvent down = MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(downTime, downTime + 50L, MotionEvent.ACTION_UP, x, y, 0);
        try {
            // The non-short-circuit & sends the up event even when the down event was not
            // consumed, so the view never sees half a gesture. Recycling in finally returns both
            // events to the pool even if dispatch throws.
            return view.dispatchTouchEvent(down) & view.dispatchTouchEvent(up);
        } finally {
            down.recycle();
            up.recycle();
        }
    }
}
