/*
 * A holder with no behaviour: the host that shows and closes the dialog reads these fields and
 * sets dismissed.
 */
package com.tapsdk.tapad.internal.runtime.plugin;

import android.app.Dialog;

/**
 * A popover dialog showing the content view of one handle. dismissed is set when the host closes
 * it itself, so only a user or system dismiss sends eventId (below 0: none).
 */
public final class OverlayDialog {
    public final Dialog dialog;
    public final int handle;
    public final int eventId;
    /**
     * False until the host closes the dialog itself.
     */
    public boolean dismissed;

    public OverlayDialog(Dialog dialog, int handle, int eventId) {
        this.dialog = dialog;
        this.handle = handle;
        this.eventId = eventId;
    }
}
