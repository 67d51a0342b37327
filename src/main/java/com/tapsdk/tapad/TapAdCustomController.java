/*
 * Base class whose defaults allow every use and hand in no ids, so a subclass overrides only the
 * checks it denies. It is abstract without abstract methods, so even a publisher that denies
 * nothing needs a subclass, which may be empty.
 */
package com.tapsdk.tapad;

/**
 * The publisher's privacy switches. Each check allows the use by default; a publisher overrides the
 * ones it denies. getDevImei and getDevOaid let the publisher hand in ids itself (null: none).
 */
public abstract class TapAdCustomController {

    /**
     * requestPermissionIfNecessary consults this, isCanUsePhoneState and isCanUseWriteExternal
     * when choosing which permissions to ask for.
     */
    public boolean isCanUseLocation() { return true; }

    public boolean isCanUsePhoneState() { return true; }

    public String getDevImei() { return null; }

    public boolean isCanUseWifiState() { return true; }

    public boolean isCanUseWriteExternal() { return true; }

    public boolean isCanUseAndroidId() { return true; }

    public boolean isCanUsePhoneMacAddress() { return true; }

    public boolean isCanUseOaid() { return true; }

    public String getDevOaid() { return null; }

    public boolean isCanUseSensor() { return true; }

    public boolean alist() { return true; }

    public boolean isCanUseSsid() { return true; }

    public boolean isCanUseBssid() { return true; }
}
