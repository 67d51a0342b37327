/*
 * Sends an ACTION_VIEW intent for an ad's link and reports whether an activity took it.
 */
package com.tapsdk.tapad;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tapsdk.tapad.model.entities.AdInfo;

/**
 * Opens one of an ad's app links (permissions, description, privacy policy) in the browser.
 */
public final class LinkOpener {

    private LinkOpener() {
    }

    /** False when the ad has no such link or nothing can open it. */
    public static boolean open(Activity activity, String url, AdInfo adInfo) {
        // A missing activity, or a null or empty URL, returns false without building an intent.
        if (activity == null || TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
