/*
 * A cubic ease-out that can overshoot 1 before ending at 1.
 */
package com.tapsdk.tapad.internal.runtime.plugin;

import android.view.animation.Interpolator;

/**
 * Spring-like ease-out: tension is the overshoot past the end value before settling (0 gives a
 * plain cubic ease-out, 0.35 a slight bounce).
 */
public final class SpringInterpolator implements Interpolator {
    private final float tension;

    public SpringInterpolator(float tension) {
        this.tension = tension;
    }

    @Override
    public float getInterpolation(float input) {
        // Input 0 gives 0 and input 1 gives 1. With tension 0.35 and input 0.8, t = -0.2, giving
        // 0.04 × 0.08 + 1 = 1.0032.
        float t = input - 1f;
        return t * t * ((tension + 1f) * t + tension) + 1f;
    }
}
