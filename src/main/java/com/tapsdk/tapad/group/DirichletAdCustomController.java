/*
 * Abstract only so that publishers subclass it. No method is abstract, so an empty subclass, such
 * as the one DirichletAdConfig makes, grants every permission.
 */
package com.tapsdk.tapad.group;

/**
 * Lets the publisher decide which device data the mediation and its ad networks may read. Each
 * method may be overridden; the defaults allow the data and supply no identifiers of their own.
 */
public abstract class DirichletAdCustomController {

    public boolean isCanUseLocation() {
        return true;
    }

    public DirichletAdLocation getDirichletAdLocation() {
        // null means the publisher gives no position.
        return null;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }

    public String getDevImei() {
        // The empty string means no IMEI is supplied, and getDevOaid uses the same convention.
        return "";
    }

    public String getDevOaid() {
        return "";
    }

    public boolean isCanUseWifiState() {
        return true;
    }

    public boolean isCanUseWriteExternal() {
        return true;
    }

    public boolean isCanUseAndroidId() {
        return true;
    }

    public boolean isCanUsePhoneMacAddress() {
        return true;
    }

    /** Whether the list of installed apps may be read. */
    public boolean alist() {
        return true;
    }
}
