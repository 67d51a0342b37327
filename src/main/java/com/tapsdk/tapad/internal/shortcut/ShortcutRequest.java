/*
 * Takes a snapshot of a ShortcutInfoBuilder at construction, then validate() checks the required
 * fields in order and throws IllegalArgumentException on the first one that fails. longLabel and
 * disabledMessage are never checked.
 */
package com.tapsdk.tapad.internal.shortcut;

import android.content.Intent;
import android.text.TextUtils;

/** One shortcut to pin, fixed at construction; validate() refuses what the launcher cannot take. */
public final class ShortcutRequest {
    public final String id;
    public final String shortLabel;
    public final String longLabel;
    public final String disabledMessage;
    public final Intent intent;
    public final ShortcutIcon icon;

    /**
     * Copies references, so the builder must be non-null; later changes to the builder's fields
     * leave these final fields untouched, while the Intent object itself is the same instance.
     */
    public ShortcutRequest(ShortcutInfoBuilder builder) {
        this.id = builder.id;
        this.shortLabel = builder.shortLabel;
        this.longLabel = builder.longLabel;
        this.disabledMessage = builder.disabledMessage;
        this.intent = builder.intent;
        this.icon = builder.icon;
    }

    public void validate() {
        if (TextUtils.isEmpty(id)) {
            throw new IllegalArgumentException("Shortcut id must not be empty.");
        }
        if (TextUtils.isEmpty(shortLabel)) {
            throw new IllegalArgumentException("Shortcut short label must not be empty.");
        }
        // A null intent and an intent whose action is null are both refused.
        if (intent == null || intent.getAction() == null) {
            throw new IllegalArgumentException("Shortcut intent must have an action.");
        }
        if (icon == null) {
            throw new IllegalArgumentException("Shortcut icon must not be null.");
        }
    }
}
