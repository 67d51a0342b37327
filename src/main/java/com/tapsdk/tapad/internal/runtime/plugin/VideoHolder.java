/*
 * A plain mutable record with no behaviour: every field is public and starts at zero, false or
 * null until the placing code sets it.
 */
package com.tapsdk.tapad.internal.runtime.plugin;

import android.view.View;

/**
 * A touch overlay placed over a runtime view: the overlay view, what runs when it is released, and
 * the clickable state of the covered view to restore. videoHandle names the video whose layout
 * is the overlay view.
 */
public final class VideoHolder {
    public int videoHandle;
    public View holderView;
    public Runnable onRelease;
    public boolean restoreClickable;
    public boolean clickableBefore;
}
