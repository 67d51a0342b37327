/*
 * A plain field bag that IoniaRequest's constructor reads. When nothing was configured,
 * IoniaController.initialize builds one with only appId set to the package name and leaves the
 * other fields for that constructor to fill.
 */
package com.tapsdk.tapad.internal.ionia;

/**
 * Mutable settings for an {@link IoniaRequest}. Null strings and an empty endpoint are filled in
 * by the request's constructor; baseUrl points the requests at another server.
 */
public final class ConfigBuilder {
    public String appId;
    public String sdkVersion;
    public String channel;
    public String oaid;
    public String oaidStatus;
    public String appInstallId;
    public String adnId;
    public String baseUrl;
    public String resolvePath;
    public String enrichPath;
    public String securityPath;
    public String securityName;
    public boolean oaidEnabled;
    public boolean androidIdEnabled;
    public boolean imeiEnabled;
    public boolean macEnabled;
    public boolean locationEnabled;
    public boolean appListEnabled;
    public boolean trackingEnabled;
    public boolean showTrackEnabled;
    /**
     * Passed through IoniaRequest.filterPermissionMask before use; a zero mask makes hasSignalMask
     * false and computeMask 0.
     */
    public long permissionMask;
}
