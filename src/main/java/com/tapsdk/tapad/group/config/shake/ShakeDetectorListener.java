/*
 * Single-method callback that a shake detector calls with the axis type that triggered, the
 * measured value and the detection window.
 */
package com.tapsdk.tapad.group.config.shake;

/**
 * Told when a shake detector's threshold is crossed. type names the axis and sensor: 4/5/6 are the
 * x/y/z rotation (value in degrees), 7/8/9 the x/y/z acceleration (value is the speed); duration
 * is the detector's detection window in milliseconds.
 */
public interface ShakeDetectorListener {
    void onShakeTrigger(int type, double value, long duration);
}
