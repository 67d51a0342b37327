/*
 * Exposes the compliance fields of an ad's JSON through the ComplianceInfo interface. Each getter
 * reads one key with optString and returns an empty string when that key is absent.
 */
package com.tapsdk.tapad.internal;

import com.tapsdk.tapad.ComplianceInfo;

import org.json.JSONObject;

public final class ComplianceInfoImpl2 implements ComplianceInfo {
    public final JSONObject json;

    public ComplianceInfoImpl2(JSONObject json) {
        // A null source is replaced by an empty JSONObject, so the getters never need a null check
        // and return "" for every field.
        this.json = json == null ? new JSONObject() : json;
    }

    @Override public String getAppName() { return json.optString("app_name", ""); }
    @Override public String getAppVersion() { return json.optString("app_version", ""); }
    @Override public String getDeveloperName() { return json.optString("developer_name", ""); }
    @Override public String getPermissionUrl() { return json.optString("permission_url", ""); }
    @Override public String getPrivacyUrl() { return json.optString("privacy_url", ""); }
    @Override public String getFunctionDescUrl() { return json.optString("function_desc_url", ""); }
    @Override public String getAdLogIconUrl() { return json.optString("ad_logo_url", ""); }
}
