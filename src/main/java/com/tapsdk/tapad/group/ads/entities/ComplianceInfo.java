/*
 * Read-only view of the compliance strings; implementations supply each value, and the interface
 * adds no behaviour or defaults.
 */
package com.tapsdk.tapad.group.ads.entities;

/**
 * The app-download compliance facts a native ad shows: app, version, developer, and the privacy,
 * function-description and permission pages, plus the ad logo icon.
 */
public interface ComplianceInfo {
    String getPrivacyUrl();

    String getFunctionDescUrl();

    String getPermissionUrl();

    String getDeveloperName();

    String getAppVersion();

    String getAppName();

    String getAdLogIconUrl();
}
