/*
 * Applies container style attributes to FrameLayout targets: shared attributes go through
 * CommonAttributes first, then container keys set layout transitions, child clipping or an
 * animated height change. animateHeight keeps a HeightState per container in a weak map. That
 * state remembers the base height and top margin, so a collapse shrinks from that base and an
 * expand returns to it. Each height animator carries a HeightStateResetListener built on that
 * state.
 */
package com.tapsdk.tapad.internal.runtime.view;

import android.animation.LayoutTransition;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import java.util.WeakHashMap;

/**
 * Container style handler.
 */
public final class ContainerStyleHandler extends StyleHandler {
    /**
     * Display density, used to turn dp deltas into pixels.
     */
    public final float density;
    /**
     * Weak keys let a container's entry go away once the FrameLayout is no longer reachable.
     */
    public final WeakHashMap<FrameLayout, HeightState> heightStates = new WeakHashMap<>();

    public ContainerStyleHandler(Context context) {
        this.density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Returns the runtime container target kind.
     *
     * @return target kind
     */
    @Override
    public final int getKind() {
        return 0;
    }

    /**
     * Returns the runtime tag name for this target.
     *
     * @return tag name
     */
    @Override
    public final String getName() {
        return "container";
    }

    /**
     * Applies one style attribute.
     *
     * @param target target view
     * @param key    style key
     * @param value  raw style value
     */
    public final void applyAttribute(FrameLayout target, String key, String value) {
        // Keys that CommonAttributes consumes never reach the switch; keys matched by neither are
        // ignored.
        if (CommonAttributes.apply(target, key, value, density)) {
            return;
        }

        switch (key) {
            case "height_animate":
                animateHeight(target, value);
                break;
            case "animateLayoutChanges":
                // Only "true" or "1" enables transitions; any other value removes them.
                if ("true".equals(value) || "1".equals(value)) {
                    target.setLayoutTransition(new LayoutTransition());
                } else {
                    target.setLayoutTransition(null);
                }
                break;
            case "clipChildren":
                boolean clip = "true".equals(value) || "1".equals(value);
                target.setClipChildren(clip);
                // The same flag sets both child clipping and padding clipping.
                target.setClipToPadding(clip);
                break;
        }
    }

    /**
     * A negative dp value collapses the container by that amount from its base. A zero or positive
     * value restores the base, whatever its size. Example at density 2 with a base of 300 px:
     * "-40" targets a height of 220 and a top margin raised by 80, and "40" returns to 300 and the
     * base margin.
     */
    public final void animateHeight(final FrameLayout container, String value) {
        if (value == null || value.isEmpty()) {
            return;
        }

        try {
            float dpDelta = Float.parseFloat(value);
            // Rounds the absolute pixel change to the nearest whole pixel.
            final int pixelDelta = (int) (Math.abs(dpDelta) * density + 0.5f);
            final boolean collapsing = dpDelta < 0;

            ViewGroup.LayoutParams params = container.getLayoutParams();
            // An explicit positive layout height is preferred; MATCH_PARENT and WRAP_CONTENT are
            // negative, so the measured height is used. A height of zero or less skips the
            // animation.
            int currentHeight = params != null && params.height > 0 ? params.height : container.getHeight();
            if (currentHeight <= 0) {
                return;
            }
            int currentTopMargin = 0;
            if (params instanceof FrameLayout.LayoutParams) {
                currentTopMargin = ((FrameLayout.LayoutParams) params).topMargin;
            }

            HeightState state = heightStates.get(container);
            if (state == null) {
                state = new HeightState(currentHeight, currentTopMargin);
                heightStates.put(container, state);
            } else if (collapsing && !state.collapsing && state.animator == null) {
                state.baseHeight = currentHeight;
                state.baseTopMargin = currentTopMargin;
            }

            // An animation in progress is cancelled; the new one starts from the height and margin
            // the old one had reached.
            if (state.animator != null) {
                ValueAnimator old = state.animator;
                state.animator = null;
                old.cancel();
            }

            final int startHeight = currentHeight;
            final int startTopMargin = currentTopMargin;
            // The collapsed height is clamped at 0.
            final int targetHeight = collapsing ? Math.max(0, state.baseHeight - pixelDelta) : state.baseHeight;
            final int targetTopMargin = collapsing ? state.baseTopMargin + pixelDelta : state.baseTopMargin;
            state.collapsing = collapsing;

            // Drives a 0-to-1 progress over 300 ms that is interpolated linearly between the start
            // and target height and margin.
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(300);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());

            animator.addUpdateListener(anim -> {
                float progress = (float) anim.getAnimatedValue();
                int newHeight = (int) (startHeight + (targetHeight - startHeight) * progress);
                int newTopMargin = (int) (startTopMargin + (targetTopMargin - startTopMargin) * progress);

                ViewGroup.LayoutParams lp = container.getLayoutParams();
                // Frames arriving after the container loses its layout params are skipped.
                if (lp == null) {
                    return;
                }

                lp.height = newHeight;
                if (lp instanceof FrameLayout.LayoutParams) {
                    ((FrameLayout.LayoutParams) lp).topMargin = newTopMargin;
                }
                container.setLayoutParams(lp);
            });

            animator.addListener(new HeightStateResetListener(state));

            state.animator = animator;
            animator.start();
        } catch (NumberFormatException e) {
            // Non-numeric values are ignored.
        }
    }
}
