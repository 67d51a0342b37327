/*
 * A frame whose own visibility follows the paused state. setPausedState either shows it with a dim
 * backdrop, the centred play button and the bubble, or hides all of them. The interaction text and
 * the bubble can be set in either order, because whichever comes second copies the text into the
 * bubble. The bubble is shown only when that text is non-empty. The bubble is held here but never
 * added as a child, so the caller decides where it sits.
 */
package com.tapsdk.tapad.internal.ui.views.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Layer over the reward video that shows the paused state: a dimmed cover with a play button in
 * the middle and, when one is set, the bubble with the ad's interaction text.
 */
public class ControlPausedButtonFrameLayout extends FrameLayout {

    /** The centred play button; hidden while the video plays. */
    public View pauseButton;
    public boolean paused;

    private PauseBubbleView bubbleView;
    private CharSequence interactionText;

    public ControlPausedButtonFrameLayout(Context context) {
        super(context);
        init(context);
    }

    public ControlPausedButtonFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ControlPausedButtonFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        ImageView button = new ImageView(context);
        button.setImageResource(android.R.drawable.ic_media_play);
        button.setContentDescription("play");
        // 64dp converted to pixels gives the button's square size.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64,
                getResources().getDisplayMetrics());
        addView(button, new LayoutParams(size, size, Gravity.CENTER));
        // Starts hidden; only setPausedState(true) shows it.
        button.setVisibility(View.GONE);
        pauseButton = button;
    }

    public void setBubbleView(PauseBubbleView bubble) {
        bubbleView = bubble;
        // A text set before the bubble existed is applied now, so the call order does not matter.
        if (bubble != null && interactionText != null) {
            bubble.setText(interactionText);
        }
    }

    public void setInteractionText(CharSequence text) {
        interactionText = text;
        if (bubbleView != null) {
            bubbleView.setText(text);
        }
    }

    /** Shows the layer, the play button and the bubble while paused; hides them otherwise. */
    public void setPausedState(boolean paused) {
        this.paused = paused;
        int visibility = paused ? View.VISIBLE : View.GONE;
        // An alpha of 0x66 is 40% black. The tint is cleared while playing, so the hidden layer
        // leaves nothing behind.
        setBackgroundColor(paused ? Color.argb(0x66, 0, 0, 0) : Color.TRANSPARENT);
        setVisibility(visibility);
        if (pauseButton != null) {
            pauseButton.setVisibility(visibility);
        }
        if (bubbleView != null) {
            // A null or empty text keeps the bubble hidden even while paused.
            bubbleView.setVisibility(paused && interactionText != null && interactionText.length() > 0
                    ? View.VISIBLE : View.GONE);
        }
    }
}
