/*
 * Immutable value object for app-download compliance data. The constructor passes every field
 * through orEmpty, so all getters keep their NonNull promise and callers test for a missing value
 * with isEmpty instead of a null check. Because nothing can change after construction, instances
 * can be shared freely between the adapter that builds them and the views that read them.
 */
package com.tapsdk.tapad.group.adapter;

import androidx.annotation.NonNull;

/**
 * The app-download compliance facts a network gives for an ad: app, version, developer and the
 * privacy, function-description and permission pages, plus the ad logo. Null values become "".
 */
public final class AdapterAppComplianceInfo {
    /**
     * Shared instance for ads that carry no compliance data. It is immutable, so one copy serves
     * every caller.
     */
    public static final AdapterAppComplianceInfo EMPTY =
            new AdapterAppComplianceInfo("", "", "", "", "", "", "");

    private final String appName;
    private final String appVersion;
    private final String developerName;
    private final String privacyUrl;
    private final String functionDescriptionUrl;
    private final String permissionUrl;
    private final String adLogoUrl;

    /**
     * Order matters here: the arguments are seven Strings of the same type, so swapping two of
     * them still compiles and silently mislabels the data.
     */
    public AdapterAppComplianceInfo(String appName, String appVersion, String developerName, String privacyUrl,
                                    String functionDescriptionUrl, String permissionUrl, String adLogoUrl) {
        this.appName = orEmpty(appName);
        this.appVersion = orEmpty(appVersion);
        this.developerName = orEmpty(developerName);
        this.privacyUrl = orEmpty(privacyUrl);
        this.functionDescriptionUrl = orEmpty(functionDescriptionUrl);
        this.permissionUrl = orEmpty(permissionUrl);
        this.adLogoUrl = orEmpty(adLogoUrl);
    }

    /**
     * Maps null to "" and leaves every other string unchanged, blank strings included.
     */
    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    @NonNull
    public String getAppName() {
        return appName;
    }

    @NonNull
    public String getAppVersion() {
        return appVersion;
    }

    @NonNull
    public String getDeveloperName() {
        return developerName;
    }

    @NonNull
    public String getPrivacyUrl() {
        return privacyUrl;
    }

    @NonNull
    public String getFunctionDescriptionUrl() {
        return functionDescriptionUrl;
    }

    @NonNull
    public String getPermissionUrl() {
        return permissionUrl;
    }

    @NonNull
    public String getAdLogoUrl() {
        return adLogoUrl;
    }
}
