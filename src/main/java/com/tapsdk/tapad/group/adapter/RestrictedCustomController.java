/*
 * A controller that refuses every device-data capability it is asked about. Each capability query,
 * including alist, returns false, and the device IMEI is reported as an empty string.
 */
package com.tapsdk.tapad.group.adapter;

import com.tapsdk.tapad.TapAdCustomController;

public final class RestrictedCustomController extends TapAdCustomController {

    @Override
    public String getDevImei() {
        // The IMEI is returned as an empty string rather than null.
        return "";
    }

    @Override
    public boolean alist() {
        return false;
    }

    @Override
    public boolean isCanUseWifiState() {
        return false;
    }

    @Override
    public boolean isCanUseWriteExternal() {
        return false;
    }

    @Override
    public boolean isCanUseAndroidId() {
        return false;
    }

    @Override
    public boolean isCanUseLocation() {
        return false;
    }

    @Override
    public boolean isCanUsePhoneState() {
        return false;
    }

    @Override
    public boolean isCanUsePhoneMacAddress() {
        return false;
    }

    @Override
    public boolean isCanUseOaid() {
        return false;
    }

    @Override
    public boolean isCanUseSensor() {
        return false;
    }

    @Override
    public boolean isCanUseSsid() {
        return false;
    }

    @Override
    public boolean isCanUseBssid() {
        return false;
    }
}
