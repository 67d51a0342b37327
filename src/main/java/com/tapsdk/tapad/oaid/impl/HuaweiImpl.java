/*
 * Two-step Huawei reader. It prefers a value kept in system settings and falls back to the HMS
 * Core reader when that value is empty.
 */
package com.tapsdk.tapad.oaid.impl;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.tapsdk.tapad.oaid.IGetter;
import com.tapsdk.tapad.oaid.IOAID;

/**
 * Reads the OAID that the Huawei system keeps in the global setting "pps_oaid"; without it, asks
 * the HMS Core service (HmsImpl).
 */
public final class HuaweiImpl implements IOAID {
    public final Context context;
    public final HmsImpl hms;

    public HuaweiImpl(Context context) {
        this.context = context;
        this.hms = new HmsImpl(context);
    }

    private String setting() {
        try {
            // An unset setting reads as null, and any read failure also gives null, so both lead
            // to the HMS path.
            return Settings.Global.getString(context.getContentResolver(), "pps_oaid");
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public final void supported() {
        // Support needs either the setting or the HMS Core package. Only when both are missing
        // does hms.supported() throw.
        if (TextUtils.isEmpty(setting())) {
            hms.supported();
        }
    }

    @Override
    public final void doGet(IGetter getter) {
        // The setting is read again here because it may have changed after supported() ran.
        String id = setting();
        if (TextUtils.isEmpty(id)) {
            hms.doGet(getter);
        } else {
            getter.onOAIDGetComplete(id);
        }
    }

    @Override
    public final String getName() {
        return "Huawei";
    }
}
