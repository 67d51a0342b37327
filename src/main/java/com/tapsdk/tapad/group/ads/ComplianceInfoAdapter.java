/*
 * Exposes an AdapterAppComplianceInfo through the ComplianceInfo interface by forwarding each
 * getter to the wrapped object, with no caching or conversion, so values are read on every call.
 */
package com.tapsdk.tapad.group.ads;

import com.tapsdk.tapad.group.adapter.AdapterAppComplianceInfo;
import com.tapsdk.tapad.group.ads.entities.ComplianceInfo;

/**
 * 合规信息 ComplianceInfo 接口到 AdapterAppComplianceInfo 的适配器。
 */
public final class ComplianceInfoAdapter implements ComplianceInfo {
    public final AdapterAppComplianceInfo info;

    /**
     * info must be non-null, or every getter throws NullPointerException.
     */
    public ComplianceInfoAdapter(AdapterAppComplianceInfo info) {
        this.info = info;
    }

    @Override
    public String getPrivacyUrl() {
        return info.getPrivacyUrl();
    }

    @Override
    public String getFunctionDescUrl() {
        // The names differ between the two interfaces: this getter maps to
        // getFunctionDescriptionUrl.
        return info.getFunctionDescriptionUrl();
    }

    @Override
    public String getPermissionUrl() {
        return info.getPermissionUrl();
    }

    @Override
    public String getDeveloperName() {
        return info.getDeveloperName();
    }

    @Override
    public String getAppVersion() {
        return info.getAppVersion();
    }

    @Override
    public String getAppName() {
        return info.getAppName();
    }

    @Override
    public String getAdLogIconUrl() {
        // The ad log icon URL is served from the wrapped object's ad logo URL.
        return info.getAdLogoUrl();
    }
}
