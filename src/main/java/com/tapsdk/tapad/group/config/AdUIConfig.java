/*
 * Turns an extra-info JSON string into a read-only set of ad UI settings: the shake switch and its
 * per-axis angle and speed values, where the native splash close button goes, a reward popup
 * template, an exposure object, a screenshot delay and a notification config. getADUIConfig starts
 * from field defaults and then reads each group in its own try block, so one bad group leaves the
 * groups before and after it intact. The exposure and popup objects are parsed from the raw string
 * by their own parsers even when the JSON is invalid. Since there are no setters,
 * withRewardPopupObject is the only way to derive a changed copy.
 */
package com.tapsdk.tapad.group.config;

import com.tapsdk.tapad.NotificationConfig;
import com.tapsdk.tapad.PopupTemplate;
import com.tapsdk.tapad.group.views.trace.DirichletExposureObject;

import org.json.JSONObject;

public class AdUIConfig {
    /**
     * Only these three numeric codes are accepted from JSON by readPosition; any other number
     * falls back to the default, which is bottom right.
     */
    public static final int NATIVE_SPLASH_CLOSE_TOP_RIGHT = 1;
    public static final int NATIVE_SPLASH_CLOSE_BOTTOM_LEFT = 2;
    public static final int NATIVE_SPLASH_CLOSE_BOTTOM_RIGHT = 3;

    private DirichletExposureObject exposureObject;
    /**
     * Every shake setting keeps its default (false, 30 or 150) when its key is missing or its
     * value cannot be read.
     */
    private boolean isShake = false;
    private boolean xDegreeEnable = false;
    private boolean yDegreeEnable = false;
    private boolean zDegreeEnable = false;
    private boolean xSpeedEnable = false;
    private boolean ySpeedEnable = false;
    private boolean zSpeedEnable = false;
    private int xDegree = 30;
    private int yDegree = 30;
    private int zDegree = 30;
    private int xSpeed = 150;
    private int ySpeed = 150;
    private int zSpeed = 150;
    private PopupTemplate rewardPopupObject;
    private int nativeSplashClosePosition = NATIVE_SPLASH_CLOSE_BOTTOM_RIGHT;
    /**
     * Stays 0 unless a readable "screen_shot_delay" value is present.
     */
    private long screenShotDelay;
    /**
     * Stays null unless "notification" holds a JSON object that NotificationConfig.parse accepts
     * without throwing.
     */
    private NotificationConfig notification = null;

    /**
     * Private, so instances come only from getADUIConfig and withRewardPopupObject.
     */
    private AdUIConfig() {
    }

    /**
     * Never returns null. If the string is not valid JSON, the exception is swallowed, jsonObject
     * stays null and every JSON-read field keeps its default.
     */
    public static AdUIConfig getADUIConfig(String extraInfoStr) {
        AdUIConfig adUIConfig = new AdUIConfig();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(extraInfoStr);
        } catch (Exception ignore) {
        }

        if (jsonObject != null) {
            try {
                // The alias keys are checked in order, but the first key that is present decides
                // the outcome. For example, {"is_shake":"maybe","shake_enable":true} yields false
                // because readBoolean stops at the unrecognised value.
                adUIConfig.isShake = readBoolean(jsonObject, adUIConfig.isShake,
                        "is_shake", "shake_v2_enable", "shake_enable", "enable_shake", "shakeEnabled");
                // When "shake_params" is absent or is not an object, all twelve per-axis values
                // keep their defaults.
                JSONObject shakeParamsObject = jsonObject.optJSONObject("shake_params");
                if (shakeParamsObject != null) {
                    adUIConfig.xDegreeEnable = readBoolean(shakeParamsObject, adUIConfig.xDegreeEnable, "x_degree_enable");
                    adUIConfig.yDegreeEnable = readBoolean(shakeParamsObject, adUIConfig.yDegreeEnable, "y_degree_enable");
                    adUIConfig.zDegreeEnable = readBoolean(shakeParamsObject, adUIConfig.zDegreeEnable, "z_degree_enable");
                    adUIConfig.xSpeedEnable = readBoolean(shakeParamsObject, adUIConfig.xSpeedEnable, "x_speed_enable");
                    adUIConfig.ySpeedEnable = readBoolean(shakeParamsObject, adUIConfig.ySpeedEnable, "y_speed_enable");
                    adUIConfig.zSpeedEnable = readBoolean(shakeParamsObject, adUIConfig.zSpeedEnable, "z_speed_enable");

                    adUIConfig.xDegree = readInt(shakeParamsObject, adUIConfig.xDegree, "x_degree");
                    adUIConfig.yDegree = readInt(shakeParamsObject, adUIConfig.yDegree, "y_degree");
                    adUIConfig.zDegree = readInt(shakeParamsObject, adUIConfig.zDegree, "z_degree");

                    adUIConfig.xSpeed = readInt(shakeParamsObject, adUIConfig.xSpeed, "x_speed");
                    adUIConfig.ySpeed = readInt(shakeParamsObject, adUIConfig.ySpeed, "y_speed");
                    adUIConfig.zSpeed = readInt(shakeParamsObject, adUIConfig.zSpeed, "z_speed");
                }
                // This sits in the same try block as the shake reads, so an exception thrown
                // earlier in that block would skip it and leave the bottom-right default.
                adUIConfig.nativeSplashClosePosition = readPosition(jsonObject, adUIConfig.nativeSplashClosePosition);
            } catch (Exception ignore) {
            }

        }
        // Both calls take the raw string instead of jsonObject, so they run even when JSON parsing
        // failed above.
        adUIConfig.exposureObject = DirichletExposureObject.getDirichletExposureObject(extraInfoStr);
        adUIConfig.rewardPopupObject = PopupTemplate.parse(extraInfoStr);
        if (jsonObject != null) {
            try {
                if (jsonObject.has("screen_shot_delay")) {
                    // A value that getLong cannot convert throws, is caught here, and leaves the
                    // delay at 0.
                    adUIConfig.screenShotDelay = jsonObject.getLong("screen_shot_delay");
                }
            } catch (Exception ignore) {
            }
        }
        try {
            if (jsonObject != null && jsonObject.has("notification")) {
                // getJSONObject throws when the value is not an object; the catch keeps
                // notification null.
                adUIConfig.notification = NotificationConfig.parse(jsonObject.getJSONObject("notification"));
            }
        } catch (Exception ignore) {
        }
        return adUIConfig;
    }

    private static boolean isValidNativeSplashClosePosition(int value) {
        return value == NATIVE_SPLASH_CLOSE_TOP_RIGHT
                || value == NATIVE_SPLASH_CLOSE_BOTTOM_LEFT
                || value == NATIVE_SPLASH_CLOSE_BOTTOM_RIGHT;
    }

    /**
     * Resolves the first of the keys that is present. A Boolean is returned as is. A Number is
     * true when its int value is non-zero, so 2 gives true and 0.5 truncates to 0 and gives false.
     * A string is trimmed and compared case-insensitively: "1", "true", "yes" and "on" give true,
     * and "0", "false", "no" and "off" give false. A null or unrecognised value ends the search
     * and returns defaultValue, so later aliases are never consulted.
     */
    private static boolean readBoolean(JSONObject jsonObject, boolean defaultValue, String... keys) {
        for (String key : keys) {
            if (!jsonObject.has(key)) {
                continue;
            }
            Object value = jsonObject.opt(key);
            if (value instanceof Boolean) {
                return (Boolean) value;
            }
            if (value instanceof Number) {
                return ((Number) value).intValue() != 0;
            }
            if (value == null || value == JSONObject.NULL) {
                break;
            }
            String strValue = String.valueOf(value).trim();
            if ("1".equals(strValue) || "true".equalsIgnoreCase(strValue) || "yes".equalsIgnoreCase(strValue) || "on".equalsIgnoreCase(strValue)) {
                return true;
            }
            if ("0".equals(strValue) || "false".equalsIgnoreCase(strValue) || "no".equalsIgnoreCase(strValue) || "off".equalsIgnoreCase(strValue)) {
                return false;
            }
            break;
        }
        return defaultValue;
    }

    private static int readInt(JSONObject jsonObject, int defaultValue, String key) {
        if (!jsonObject.has(key)) {
            return defaultValue;
        }
        try {
            // getInt throws when the value cannot be read as an int; that case returns
            // defaultValue instead.
            return jsonObject.getInt(key);
        } catch (Exception ignore) {
            return defaultValue;
        }
    }

    /**
     * A Number is truncated with intValue and kept only if it equals 1, 2 or 3, so 2.7 gives
     * bottom left and 4 gives the default. A String is matched case-insensitively after trimming
     * against "top_right", "bottom_left" and "bottom_right". Any other type or value returns
     * defaultValue.
     */
    private static int readPosition(JSONObject jsonObject, int defaultValue) {
        if (!jsonObject.has("native_splash_close_position")) {
            return defaultValue;
        }
        Object position = jsonObject.opt("native_splash_close_position");
        if (position instanceof Number) {
            int value = ((Number) position).intValue();
            if (isValidNativeSplashClosePosition(value)) {
                return value;
            }
        }
        if (position instanceof String) {
            String strValue = ((String) position).trim();
            if ("top_right".equalsIgnoreCase(strValue)) {
                return NATIVE_SPLASH_CLOSE_TOP_RIGHT;
            }
            if ("bottom_left".equalsIgnoreCase(strValue)) {
                return NATIVE_SPLASH_CLOSE_BOTTOM_LEFT;
            }
            if ("bottom_right".equalsIgnoreCase(strValue)) {
                return NATIVE_SPLASH_CLOSE_BOTTOM_RIGHT;
            }
        }
        return defaultValue;
    }

    public DirichletExposureObject getExposureObject() {
        return exposureObject;
    }

    public int getNativeSplashClosePosition() {
        return nativeSplashClosePosition;
    }

    public NotificationConfig getNotification() {
        return notification;
    }

    public PopupTemplate getRewardPopupObject() {
        return rewardPopupObject;
    }

    public long getScreenShotDelay() {
        return screenShotDelay;
    }

    public int getxDegree() {
        return xDegree;
    }

    public int getxSpeed() {
        return xSpeed;
    }

    public int getyDegree() {
        return yDegree;
    }

    public int getySpeed() {
        return ySpeed;
    }

    public int getzDegree() {
        return zDegree;
    }

    public int getzSpeed() {
        return zSpeed;
    }

    public boolean isShake() {
        return isShake;
    }

    public boolean isxDegreeEnable() {
        return xDegreeEnable;
    }

    public boolean isxSpeedEnable() {
        return xSpeedEnable;
    }

    public boolean isyDegreeEnable() {
        return yDegreeEnable;
    }

    public boolean isySpeedEnable() {
        return ySpeedEnable;
    }

    public boolean iszDegreeEnable() {
        return zDegreeEnable;
    }

    public boolean iszSpeedEnable() {
        return zSpeedEnable;
    }

    /**
     * Builds a new instance that copies every field except the popup, which is replaced by the
     * argument. The receiver is left unchanged. exposureObject and notification are assigned by
     * reference, so both configs point at the same objects.
     */
    public AdUIConfig withRewardPopupObject(PopupTemplate rewardPopupObject) {
        AdUIConfig newAdUIConfig = new AdUIConfig();

        newAdUIConfig.isShake = this.isShake;

        newAdUIConfig.xDegreeEnable = this.xDegreeEnable;
        newAdUIConfig.yDegreeEnable = this.yDegreeEnable;
        newAdUIConfig.zDegreeEnable = this.zDegreeEnable;
        newAdUIConfig.xSpeedEnable = this.xSpeedEnable;
        newAdUIConfig.ySpeedEnable = this.ySpeedEnable;
        newAdUIConfig.zSpeedEnable = this.zSpeedEnable;
        newAdUIConfig.xDegree = this.xDegree;
        newAdUIConfig.yDegree = this.yDegree;
        newAdUIConfig.zDegree = this.zDegree;
        newAdUIConfig.xSpeed = this.xSpeed;
        newAdUIConfig.ySpeed = this.ySpeed;
        newAdUIConfig.zSpeed = this.zSpeed;
        newAdUIConfig.exposureObject = this.exposureObject;
        newAdUIConfig.rewardPopupObject = rewardPopupObject;
        newAdUIConfig.nativeSplashClosePosition = this.nativeSplashClosePosition;
        newAdUIConfig.screenShotDelay = this.screenShotDelay;
        newAdUIConfig.notification = this.notification;

        return newAdUIConfig;
    }

}
