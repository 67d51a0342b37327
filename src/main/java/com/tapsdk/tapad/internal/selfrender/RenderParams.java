/*
 * A plain mutable value object filled by fromJson. Every key is read with an opt call, so a
 * missing or wrongly typed key leaves the field at its initializer. The views read these fields
 * when drawing; e.g. AccelerateProgressView uses topOffsetPercent, inactiveColor, progressColor
 * and countdownSeconds.
 */
package com.tapsdk.tapad.internal.selfrender;

import android.graphics.Color;

import org.json.JSONObject;

/**
 * One snapshot of the reward exit-guard view's state, as Core sends it (snake_case keys). Missing
 * or malformed values fall back to the defaults below.
 */
public final class RenderParams {
    /**
     * Defaults to true, both here and in fromJson, unlike the other flags.
     */
    public boolean enabled = true;
    /** "A", "B", "TOP_PROGRESS" or "TOP_PROGRESS_ACCELERATE". */
    public String type = "";
    public boolean active;
    public boolean accelerateEnabled;
    public boolean leftAligned;
    public boolean bottomAligned;
    public boolean showTrack;
    public float progress;
    public float offsetPercent;
    public float topOffsetPercent;
    public float trackWidth;
    public int countdownSeconds;
    public int dotCount;
    public int activeIndex;
    public String imageUrl = "";
    public int activeColor = Color.WHITE;
    public int inactiveColor = 0x99000000;
    public int progressColor = 0xFFFF8A00;
    public int trackColor = 0x33FFFFFF;
    public int outlineColor = 0x4DFFFFFF;
    public int glowColor = 0x80FF8A00;

    public static RenderParams fromJson(JSONObject json) {
        RenderParams p = new RenderParams();
        // A null object yields all defaults instead of failing.
        if (json == null) {
            return p;
        }
        p.enabled = json.optBoolean("enabled", true);
        p.type = json.optString("type", "");
        p.active = json.optBoolean("active", false);
        p.accelerateEnabled = json.optBoolean("accelerate_enabled", false);
        p.leftAligned = json.optBoolean("left_aligned", false);
        p.bottomAligned = json.optBoolean("bottom_aligned", false);
        p.showTrack = json.optBoolean("show_track", false);
        // Numbers are read as double and narrowed to float. No range is enforced here, so the
        // drawing code clamps progress itself.
        p.progress = (float) json.optDouble("progress", 0.0);
        p.offsetPercent = (float) json.optDouble("offset_percent", 0.0);
        p.topOffsetPercent = (float) json.optDouble("top_offset_percent", 0.0);
        p.trackWidth = (float) json.optDouble("track_width", 0.0);
        // optInt truncates fractional numbers, e.g. 4.7 becomes 4.
        p.countdownSeconds = json.optInt("countdown_seconds", 0);
        p.dotCount = json.optInt("dot_count", 0);
        p.activeIndex = json.optInt("active_index", 0);
        p.imageUrl = json.optString("image_url", "");
        // Each colour starts from its field initializer, so that value is also the fallback passed
        // to color.
        p.activeColor = color(json, "active_color", p.activeColor);
        p.inactiveColor = color(json, "inactive_color", p.inactiveColor);
        p.progressColor = color(json, "progress_color", p.progressColor);
        p.trackColor = color(json, "track_color", p.trackColor);
        p.outlineColor = color(json, "outline_color", p.outlineColor);
        p.glowColor = color(json, "glow_color", p.glowColor);
        return p;
    }

    /** A colour is either an ARGB number or a "#RRGGBB" / "#AARRGGBB" string. */
    static int color(JSONObject json, String key, int fallback) {
        Object value = json.opt(key);
        // A JSON number is taken as packed ARGB. A value above the int range, such as 4294967295
        // for opaque white, wraps through intValue to the same 32 bits.
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                // Color.parseColor also accepts some colour names; an unknown name or a malformed
                // string throws, and the fallback is used.
                return Color.parseColor((String) value);
            } catch (IllegalArgumentException ignored) {
            }
        }
        return fallback;
    }
}
