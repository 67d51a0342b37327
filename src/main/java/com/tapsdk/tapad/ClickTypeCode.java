package com.tapsdk.tapad;

/**
 * Names of the click kinds the ad views report (the click_trigger of a click event). Codes 4-6
 * are the rotation shakes and 7-9 the acceleration shakes (x, y, z) of the shake detectors; their
 * names start with "shake". An unknown code is named "click_" and the code.
 */
public final class ClickTypeCode {

    private ClickTypeCode() {
    }

    public static String nameOf(int code) {
        switch (code) {
            case 0: return "button";
            case 3: return "card";
            case 4: return "shake_rotation_x";
            case 5: return "shake_rotation_y";
            case 6: return "shake_rotation_z";
            case 7: return "shake_acceleration_x";
            case 8: return "shake_acceleration_y";
            case 9: return "shake_acceleration_z";
            case 14: return "interaction_icon";
            case 15: return "landing_return";
            case 16: return "top_notification";
            default: return "click_" + code;
        }
    }

    // The callers name the same lookup in several ways.
    public static String of(int code) { return nameOf(code); }

    public static String fromCode(int code) { return nameOf(code); }

    public static String toClickTrigger(int code) { return nameOf(code); }
}
