/*
 * Declares the advertised app's details that a feed ad shows for compliance: names, version and
 * link URLs.
 */
package com.tapsdk.tapad;

/**
 * The advertised app's compliance details that a feed ad shows.
 */
public interface ComplianceInfo {
    String getAppName();

    String getDeveloperName();

    String getAppVersion();

    String getPermissionUrl();

    String getPrivacyUrl();

    String getFunctionDescUrl();

    String getAdLogIconUrl();
}
