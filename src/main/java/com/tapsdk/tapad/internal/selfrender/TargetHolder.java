/*
 * Holds one mutable reference to the frame that currently takes exit clicks, read and replaced by
 * its users.
 */
package com.tapsdk.tapad.internal.selfrender;

import android.widget.FrameLayout;

/**
 * The frame of a self-render session's view that currently takes exit clicks; null while the
 * view is inactive. SelfRenderManager refreshes it after each params update.
 */
public final class TargetHolder {
    public FrameLayout target;
}
