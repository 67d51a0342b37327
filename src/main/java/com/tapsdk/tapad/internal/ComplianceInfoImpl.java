/*
 * Wraps the compliance JSON object of an ad item and exposes its fields as strings through the
 * ComplianceInfo getters, reading the JSON again on each call.
 */
package com.tapsdk.tapad.internal;

import com.tapsdk.tapad.ComplianceInfo;

import org.json.JSONObject;

/**
 * Host-side compliance metadata bridge.
 */
public final class ComplianceInfoImpl implements ComplianceInfo {

    public final JSONObject complianceJson;

    public ComplianceInfoImpl(JSONObject complianceJson) {
        // A null object is replaced with an empty one, so every getter returns an empty string
        // instead of failing; missing keys also yield an empty string.
        this.complianceJson = complianceJson != null ? complianceJson : new JSONObject();
    }

    @Override
    public String getAppName() {
        return complianceJson.optString("app_name", "");
    }

    @Override
    public String getDeveloperName() {
        return complianceJson.optString("developer_name", "");
    }

    @Override
    public String getAppVersion() {
        return complianceJson.optString("app_version", "");
    }

    @Override
    public String getPermissionUrl() {
        return complianceJson.optString("permission_url", "");
    }

    @Override
    public String getPrivacyUrl() {
        return complianceJson.optString("privacy_url", "");
    }

    @Override
    public String getFunctionDescUrl() {
        return complianceJson.optString("function_desc_url", "");
    }

    @Override
    public String getAdLogIconUrl() {
        // Reads the ad_logo_url key.
        return complianceJson.optString("ad_logo_url", "");
    }
}
