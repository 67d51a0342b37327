/*
 * Maps click codes to trigger names and uses them on two paths. When a click is reported, the
 * controller's callback takes precedence over the monitor URLs. When a click is carried out, an
 * installed app is launched; otherwise a store page opens and the package is recorded for the
 * install dialog.
 */
package com.tapsdk.tapad;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tapsdk.tapad.group.AdType;
import com.tapsdk.tapad.model.entities.AdInfo;

import java.util.HashMap;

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
            // Example: code 12 gives "click_12", and codes 1 and 2 also fall to this branch.
            default: return "click_" + code;
        }
    }

    // The callers name the same lookup in several ways.
    public static String of(int code) { return nameOf(code); }

    public static String fromCode(int code) { return nameOf(code); }

    public static String toClickTrigger(int code) { return nameOf(code); }

    /**
     * Reports a click on an ad to its click monitors, through the controller's callback when
     * there is one. The flags and the ad type go with the report.
     */
    public static void reportClick(Activity activity, AdInfo adInfo, AdController controller, int clickType,
                                   boolean userClick, boolean autoClick, AdType adType) {
        // When the controller has a callback, the click goes only there, and this method hits no
        // monitor URL.
        if (controller != null && controller.callback != null) {
            controller.callback.onClick(clickType);
            return;
        }
        if (adInfo == null) {
            return;
        }
        // Macro values for the monitor report: the flags become "1" or "0", and a missing ad type
        // becomes an empty string.
        HashMap<String, String> macros = new HashMap<>();
        macros.put("__CLICK_TYPE__", nameOf(clickType));
        macros.put("__USER_CLICK__", userClick ? "1" : "0");
        macros.put("__AUTO_CLICK__", autoClick ? "1" : "0");
        macros.put("__AD_TYPE__", adType == null ? "" : adType.name());
        ViewMonitorReporter.report(adInfo.clickMonitorUrls, macros, adInfo.getClickMonitorHeaderListWrapper());
    }

    /**
     * Carries out a click: opens the ad's app when it is installed, else its store page (and
     * remembers it so the install dialog can offer to open it later). False when nothing opened.
     */
    public static boolean handleClick(Activity activity, AdController controller, AdInfo adInfo) {
        if (activity == null || adInfo == null || adInfo.appInfo == null
                || TextUtils.isEmpty(adInfo.appInfo.packageName)) {
            return false;
        }
        String pkg = adInfo.appInfo.packageName;
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(pkg);
        // A missing launch intent covers an app that is not installed or has no launcher entry; in
        // both cases the store page opens instead.
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
            // The package is marked before the start, so it stays pending even when no store app
            // handles the intent and false is returned.
            AppInstallDialogManager.AppInstallDialogManagerHolder.INSTANCE.markInstallStarted(adInfo);
        }
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
