package com.tapsdk.tapad.internal.runtime;

import com.tapsdk.tapad.internal.shortcut.PinRequestHandle;

import org.json.JSONObject;

/**
 * Config, owner, shortcutId and timestamp are fixed. pinHandle, completed and focusTask are set later.
 */
public final class RequestEntry {

    public final JSONObject config;
    public final InteractionOwner owner;
    public final String shortcutId;
    public final long timestamp;
    public PinRequestHandle pinHandle;
    public boolean completed;
    public ShortcutFocusTask focusTask;

    public RequestEntry(JSONObject config, InteractionOwner owner, String shortcutId, long timestamp) {
        this.config = config;
        this.owner = owner;
        this.shortcutId = shortcutId;
        this.timestamp = timestamp;
    }
}
