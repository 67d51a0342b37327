package com.tapsdk.tapad.internal.runtime;

import com.tapsdk.tapad.internal.shortcut.PinRequestHandle;

import org.json.JSONObject;

/**
 * Payload, slot, key and timestamp are fixed. cache, loaded and listener are set later.
 */
public final class RequestEntry {

    public final JSONObject payload;
    public final InteractionOwner slot;
    public final String key;
    public final long timestamp;
    public PinRequestHandle cache;
    public boolean loaded;
    public ShortcutFocusTask listener;

    public RequestEntry(JSONObject payload, InteractionOwner slot, String key, long timestamp) {
        this.payload = payload;
        this.slot = slot;
        this.key = key;
        this.timestamp = timestamp;
    }
}
