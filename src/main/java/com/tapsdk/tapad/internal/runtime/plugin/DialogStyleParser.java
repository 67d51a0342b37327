/*
 * Turns a JSON style payload into public fields that start at their defaults. parse first builds a
 * default instance and then overwrites each field whose key is present, so a partial payload
 * changes only the keys it names. JSON that cannot be parsed returns the untouched defaults; a bad
 * color string keeps the transparent default while the other keys still apply.
 */
package com.tapsdk.tapad.internal.runtime.plugin;

import android.graphics.Color;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Style of a positioned dialog, parsed from the runtime's JSON payload. Keys are the field names;
 * anchors are in 0.1dp. A missing, invalid or null payload gives the defaults: a fullscreen,
 * modal, cancelable dialog on a transparent background.
 */
public final class DialogStyleParser {
    /** "fullscreen", "centered", "anchored" or "positioned". */
    public String mode = "fullscreen";
    public int backgroundColor = Color.TRANSPARENT;
    public float dimAmount;
    public int blurRadius;
    public boolean modal = true;
    public boolean passThrough;
    /** "show" shows the system bars; anything else keeps them hidden. */
    public String systemUi = "";
    public boolean cancelable = true;
    public boolean cancelOnTouchOutside;
    public int anchorX;
    public int anchorY;
    /** "screen" for screen coordinates, else relative to the trigger view. */
    public String anchorSpace = "view";
    /** "below_touch_center" puts the top edge on the anchor, else the bottom edge. */
    public String placement = "";

    public static DialogStyleParser parse(String json) {
        DialogStyleParser s = new DialogStyleParser();
        JSONObject o;
        try {
            // Null is parsed as an empty object, so it takes the same path as a payload with no
            // keys.
            o = new JSONObject(json != null ? json : "{}");
        } catch (JSONException e) {
            return s;
        }
        s.mode = o.optString("mode", s.mode);
        // The color is read as a string first, so a missing key and a blank value both skip
        // parsing; parseColor accepts forms such as #RRGGBB and #AARRGGBB.
        String color = o.optString("backgroundColor", "");
        if (!color.isEmpty()) {
            try {
                // An unknown color name or malformed hex throws IllegalArgumentException, which is
                // swallowed so one bad field does not discard the rest.
                s.backgroundColor = Color.parseColor(color);
            } catch (IllegalArgumentException ignored) {
            }
        }
        // Each opt call falls back to the current default when its key is missing or cannot be
        // coerced, so "modal": "yes" leaves modal true while "blurRadius": "12" gives 12.
        s.dimAmount = (float) o.optDouble("dimAmount", s.dimAmount);
        s.blurRadius = o.optInt("blurRadius", s.blurRadius);
        s.modal = o.optBoolean("modal", s.modal);
        s.passThrough = o.optBoolean("passThrough", s.passThrough);
        s.systemUi = o.optString("systemUi", s.systemUi);
        s.cancelable = o.optBoolean("cancelable", s.cancelable);
        s.cancelOnTouchOutside = o.optBoolean("cancelOnTouchOutside", s.cancelOnTouchOutside);
        // Anchors stay in units of 0.1dp here, so an anchorX of 125 means 12.5dp.
        s.anchorX = o.optInt("anchorX", s.anchorX);
        s.anchorY = o.optInt("anchorY", s.anchorY);
        s.anchorSpace = o.optString("anchorSpace", s.anchorSpace);
        s.placement = o.optString("placement", s.placement);
        return s;
    }
}
