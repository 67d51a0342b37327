/*
 * Exposes identifier reads and a refresh request as static calls that forward to
 * OaidManager.instance, so callers need no manager reference.
 */
package com.tapsdk.tapad.group.model;

import android.content.Context;
import android.support.annotation.Keep;

import com.tapsdk.tapad.internal.oaid.OaidManager;
import com.tapsdk.tapad.internal.runtime.PrivacyState;

/**
 * Static pass-through to the OaidManager singleton; cannot be instantiated.
 */
public class OaidModel {

    @Keep
    public static String getOaid() {
        return OaidManager.instance.getOaid();
    }

    public static String getGaid() {
        return OaidManager.instance.getGaid();
    }

    public static String getOaidManufacturer() {
        return OaidManager.instance.secondarySource.getManufacturer();
    }

    public static void prefetchAllOaids(Context context) {
        OaidManager.instance.scheduleRefresh(PrivacyState.customController, context);
    }

    private OaidModel() {
    }
}
