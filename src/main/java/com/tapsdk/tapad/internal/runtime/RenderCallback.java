/*
 * Callback taking a slot, four float values, a width and height, a rotation and a sequence number.
 */
package com.tapsdk.tapad.internal.runtime;

public interface RenderCallback {
    void onFrame(int slot, float active0, float active1, float active2, float active3,
                 int activeWidth, int activeHeight, int rotation90, long seq);
}
