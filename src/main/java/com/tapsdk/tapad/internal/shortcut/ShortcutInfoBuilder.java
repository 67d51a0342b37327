/*
 * Mutable carrier of shortcut fields that ShortcutRequest copies when it is constructed; the four
 * required fields are fixed here and the two labels may be set afterwards.
 */
package com.tapsdk.tapad.internal.shortcut;

import android.content.Intent;

/** Fields of a shortcut request; the two labels after the first are optional. */
public final class ShortcutInfoBuilder {
    public final String id;
    public final String shortLabel;
    public final Intent intent;
    public final ShortcutIcon icon;
    /**
     * Set longLabel and disabledMessage before building a ShortcutRequest; changes made later do
     * not reach a request that already exists.
     */
    public String longLabel;
    public String disabledMessage;

    public ShortcutInfoBuilder(String id, String shortLabel, Intent intent, ShortcutIcon icon) {
        this.id = id;
        this.shortLabel = shortLabel;
        this.intent = intent;
        this.icon = icon;
    }
}
