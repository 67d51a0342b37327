package com.tapsdk.tapad.internal.runtime.plugin;

import android.view.View;

/**
 * A touch overlay placed over a runtime view: the overlay view, what runs when it is released, and
 * the clickable state of the covered view to restore.
 */
public final class VideoHolder {
    public View holderView;
    public Runnable onRelease;
    public boolean restoreClickable;
    public boolean clickableBefore;
}
