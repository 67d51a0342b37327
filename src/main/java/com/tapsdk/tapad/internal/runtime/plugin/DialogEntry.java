/*
 * Mutable record of one registered dialog: id and eventId are fixed, while style, the Dialog,
 * viewHandle, dismissed and dismissReason change as the dialog is shown and dismissed.
 */
package com.tapsdk.tapad.internal.runtime.plugin;

import android.app.Dialog;

/**
 * A positioned dialog registered under an id with its style. showDialog puts a content view into a
 * new dialog; viewHandle is -1 while none is shown. dismissReason is 1 for a plain dismiss and 2
 * for an outside-touch cancel.
 */
public final class DialogEntry {
    public final int id;
    public DialogStyleParser style;
    public final int eventId;
    public Dialog dialog;
    public int viewHandle = -1;
    public boolean dismissed;
    public int dismissReason = 1;

    public DialogEntry(int id, DialogStyleParser style, int eventId) {
        this.id = id;
        // A null style falls back to parse(null), the default style, so style is never null after
        // construction.
        this.style = style != null ? style : DialogStyleParser.parse(null);
        this.eventId = eventId;
    }
}
