// Stand-in for the outside ad-network SDK (com.bytedance.sdk.openadsdk), which no package registry
// serves; ad services are not rebuilt. Only what the project's adapters use is here.
// The app details of a download ad; the stand-in serves no app ads, so its ads hold none (null).
package com.bytedance.sdk.openadsdk;

public interface ComplianceInfo {
    String getAppName();

    String getAppVersion();

    String getDeveloperName();

    String getPrivacyUrl();

    String getPermissionUrl();

    String getFunctionDescUrl();
}
