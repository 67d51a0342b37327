/*
 * A FrameLayout that takes whole gestures away from its children while a core touch listener is
 * set. The choice is made once per gesture in dispatchTouchEvent, on the down event, and stored in
 * consuming. onInterceptTouchEvent then reads consuming for every event of that gesture. attach()
 * switches from taking every gesture to letting attachedListener choose, and clearPending()
 * switches back.
 */
package com.tapsdk.tapad.internal.runtime.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.tapsdk.tapad.internal.runtime.plugin.ClickSourceHelper;

/**
 * Container of runtime views of type 0 and 3 that can capture the touches of its subtree for the
 * core. While a core touch listener is set and the current gesture is consumed, the gesture is
 * taken from the children. Once armed with {@link #attach()}, each gesture is consumed only where
 * the attached listener accepts its down event (e.g. a hit on a provider action slot), and a tap
 * then runs the core click action.
 */
public class TouchCaptureView extends FrameLayout {

    /** Decides from a gesture's down event whether the gesture belongs to the core. */
    public interface TouchFilter {
        boolean accept(MotionEvent event);
    }

    /**
     * Consulted only while clickArmed is set; when it is null, an armed view still takes every
     * gesture.
     */
    public TouchFilter attachedListener;
    /** True between attach() and clearPending(). */
    public boolean clickArmed;
    /** Whether the current gesture is consumed (decided on its down event). */
    public boolean consuming = true;
    /**
     * Mirrors the enabled state passed to setEnabled.
     */
    public boolean clickEnabled = true;
    public Runnable coreClickAction;
    public OnTouchListener coreTouchListener;

    public TouchCaptureView(Context context) {
        super(context);
    }

    public TouchCaptureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attach() {
        clickArmed = true;
        consuming = false;
    }

    public void clearPending() {
        clickArmed = false;
        consuming = true;
    }

    public void setCoreTouchListener(OnTouchListener listener) {
        coreTouchListener = listener;
    }

    public void setCoreClickAction(Runnable action) {
        coreClickAction = action;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        clickEnabled = enabled;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            TouchFilter filter = attachedListener;
            // Set before super.dispatchTouchEvent because FrameLayout asks onInterceptTouchEvent
            // during that call. Example: the view is armed and the filter rejects the down event,
            // so consuming becomes false and the children keep the whole gesture.
            consuming = !clickArmed || filter == null || filter.accept(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Interception needs both a core touch listener and a consumed gesture. Once it returns
        // true, the framework sends the children a cancel and routes the rest of the gesture to
        // this view.
        if (coreTouchListener != null && consuming) return true;
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Every click listener, including one set from outside, passes through
        // ClickSourceHelper.wrapClickListener before it is stored.
        super.setOnClickListener(ClickSourceHelper.wrapClickListener(this, l));
    }
}
