/*
 * Event record handed to event listeners and turned into JSON by toJson. The constructor clamps
 * the three byte counts and the interaction id at zero and replaces null strings with empty ones,
 * so readers need no null checks. Kind and argument pass through unchanged. The three factories
 * fill the fields they do not take with zeros, empty strings and a null view.
 */
package com.tapsdk.tapad.internal.selfrender;

import android.view.View;

import org.json.JSONObject;

public final class ProviderEvent {
    public final int kind;
    public final int argument;
    public final long appSize;
    public final long totalBytes;
    public final long currentBytes;
    public final String appName;
    public final String fileName;
    public final String message;
    public final int interactionId;
    public final View view;

    public ProviderEvent(int kind, int argument, long appSize, long totalBytes, long currentBytes, String appName, String fileName, String message, int interactionId, final View view) {
        this.kind = kind;
        this.argument = argument;
        // Negative sizes become 0; for example, appSize -1 is stored as 0.
        this.appSize = Math.max(0L, appSize);
        this.totalBytes = Math.max(0L, totalBytes);
        this.currentBytes = Math.max(0L, currentBytes);
        if (appName == null) {
            appName = "";
        }

        this.appName = appName;
        if (fileName == null) {
            fileName = "";
        }

        this.fileName = fileName;
        if (message == null) {
            message = "";
        }

        this.message = message;
        // 0 doubles as "no interaction": toJson then omits the key, so -3 and 0 serialise alike.
        this.interactionId = Math.max(0, interactionId);
        this.view = view;
    }

    public static ProviderEvent createSimple(int kind, int argument) {
        return new ProviderEvent(kind, argument, 0L, 0L, 0L, "", "", "", 0, (View) null);
    }

    /**
     * The percentage is clamped into 0..100 before it becomes the argument; for example, 130 is
     * stored as 100 and -5 as 0.
     */
    public static ProviderEvent createWithSizes(int kind, int percent, long appSize, long totalBytes, long currentBytes, String appName, String fileName) {
        return new ProviderEvent(kind, Math.max(0, Math.min(100, percent)), appSize, totalBytes, currentBytes, appName, fileName, "", 0, (View) null);
    }

    public static ProviderEvent createWithMessage(int kind, int argument, String message) {
        return new ProviderEvent(kind, argument, 0L, 0L, 0L, "", "", message, 0, (View) null);
    }

    /**
     * Serialises every field except view, and interaction_id appears only when positive. Any
     * exception while building returns the literal "{}" instead of propagating.
     */
    public final String toJson() {
        try {
            JSONObject payload = (new JSONObject()).put("kind", this.kind).put("argument", this.argument).put("app_size", this.appSize).put("total_bytes", this.totalBytes).put("current_bytes", this.currentBytes).put("app_name", this.appName).put("file_name", this.fileName).put("message", this.message);
            if (this.interactionId > 0) {
                payload.put("interaction_id", this.interactionId);
            }

            return payload.toString();
        } catch (Exception e) {
            return "{}";
        }
    }
}
