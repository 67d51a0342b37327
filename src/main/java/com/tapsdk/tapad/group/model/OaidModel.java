package com.tapsdk.tapad.group.model;

import android.content.Context;
import android.support.annotation.Keep;

import com.tapsdk.tapad.PrivacyConfig;

/**
 * Static pass-through to the PrivacyConfig singleton; cannot be instantiated.
 */
public class OaidModel {

    @Keep
    public static String getOaid() {
        return PrivacyConfig.Holder.INSTANCE.getOaid();
    }

    public static String getGaid() {
        return PrivacyConfig.Holder.INSTANCE.gaidProvider.get();
    }

    public static String getOaidManufacturer() {
        return PrivacyConfig.Holder.INSTANCE.manufacturerProvider.get();
    }

    public static void prefetchAllOaids(Context context) {
        PrivacyConfig.Holder.INSTANCE.prefetchAllOaids(context);
    }

    private OaidModel() {
    }
}
