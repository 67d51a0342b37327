/*
 * Maps the device's active network to one small integer code: a permission check first, then the
 * connectivity service's active network info, then its transport type, and for mobile links an
 * optional split by radio subtype. Every failure path, including a missing service or an exception
 * from it, ends in 0, so callers never see an exception or a negative value. The two methods share
 * no state; getConnectType hands the subtype to mobileGeneration only when the caller allows it.
 */
package com.tapsdk.tapad.internal.utils;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * The active connection as the connect_type code the requests and telemetry send: 0 unknown or
 * none, 1 ethernet, 2 wifi, 3 mobile of unknown generation, 4 2G, 5 3G, 6 4G, 7 5G.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * The mobile generation is told only when the privacy policy allows phone-state use;
     * otherwise a mobile connection is 3. Without ACCESS_NETWORK_STATE the type is 0.
     */
    public static int getConnectType(Context context, boolean allowPhoneState) {
        // The permission is checked before the connectivity service is touched, because reading
        // the active network needs it; a null context also ends here.
        if (context == null || !PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
            return 0;
        }
        NetworkInfo info;
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            info = manager == null ? null : manager.getActiveNetworkInfo();
        } catch (Throwable t) {
            // A throwing system service is treated as no network rather than passed to the caller.
            return 0;
        }
        // A network that exists but is still connecting or has dropped counts as none.
        if (info == null || !info.isConnected()) {
            return 0;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_ETHERNET:
                return 1;
            case ConnectivityManager.TYPE_WIFI:
                return 2;
            case ConnectivityManager.TYPE_MOBILE:
                // For example, an LTE subtype gives 6 when allowPhoneState is true and 3 when it
                // is false.
                return allowPhoneState ? mobileGeneration(info.getSubtype()) : 3;
            default:
                return 0;
        }
    }

    /**
     * Buckets a TelephonyManager subtype into 4 to 7; any subtype not listed, including unknown
     * ones, falls back to 3, the same code as a mobile link whose generation is withheld.
     */
    static int mobileGeneration(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return 4;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return 5;
            case TelephonyManager.NETWORK_TYPE_LTE:
            // IWLAN is counted together with LTE as 6.
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return 6;
            case TelephonyManager.NETWORK_TYPE_NR:
                return 7;
            default:
                return 3;
        }
    }
}
