/*
 * Builds reward popup settings from JSON. parse(extraInfo) reads the "reward_popup" object of an
 * extra-info string, and parse(override, base) lays an override object over an earlier template.
 * Both start from a template's current values and go through read, which keeps a field's value for
 * every key the JSON lacks. Any JSON error gives null rather than a partly filled template.
 */
package com.tapsdk.tapad;

import org.json.JSONObject;

/**
 * The reward popup's settings: its layout template (5 is the shortcut style), the button type
 * (1 red, 3 green), the seconds before it shows, its own countdown, the seconds the reward
 * countdown drops to after the user acts, and the delay before it can be closed.
 */
public final class PopupTemplate {

    /**
     * These initial values are the defaults used when neither the JSON nor a base sets a key.
     */
    public int templateType = 1;
    public int type;
    public int popupDelaySeconds = 10;
    public int countdownSeconds = 5;
    public int accelerateSeconds = 5;
    public int closeDelaySeconds;

    /** The template under "reward_popup" in an extra-info string; null when there is none. */
    public static PopupTemplate parse(String extraInfo) {
        try {
            JSONObject popup = new JSONObject(extraInfo).optJSONObject("reward_popup");
            // A missing "reward_popup" object gives null, not a template of defaults.
            return popup == null ? null : read(popup, new PopupTemplate());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * An override template (a JSON object of the same keys) laid over base: keys the override
     * lacks keep base's values. Null when the override is missing or unreadable.
     */
    public static PopupTemplate parse(String override, PopupTemplate base) {
        // A blank override gives null even when base is set, so a blank override never yields a
        // copy of base.
        if (override == null || override.trim().isEmpty()) {
            return null;
        }
        try {
            // A fresh template is filled from base, so base itself is never changed; when base is
            // null, the field defaults apply.
            PopupTemplate start = new PopupTemplate();
            if (base != null) {
                start.templateType = base.templateType;
                start.type = base.type;
                start.popupDelaySeconds = base.popupDelaySeconds;
                start.countdownSeconds = base.countdownSeconds;
                start.accelerateSeconds = base.accelerateSeconds;
                start.closeDelaySeconds = base.closeDelaySeconds;
            }
            return read(new JSONObject(override), start);
        } catch (Exception e) {
            return null;
        }
    }

    private static PopupTemplate read(JSONObject json, PopupTemplate t) {
        // optInt also accepts numeric strings, so "popup_delay_seconds":"8" gives 8. A key that is
        // absent or does not read as a number keeps t's current value.
        t.templateType = json.optInt("template_type", t.templateType);
        t.type = json.optInt("type", t.type);
        t.popupDelaySeconds = json.optInt("popup_delay_seconds", t.popupDelaySeconds);
        t.countdownSeconds = json.optInt("countdown_seconds", t.countdownSeconds);
        t.accelerateSeconds = json.optInt("accelerate_seconds", t.accelerateSeconds);
        t.closeDelaySeconds = json.optInt("close_delay_seconds", t.closeDelaySeconds);
        return t;
    }
}
