/*
 * Holds the display details of one ad: its title, description, icon URL and logo bytes, developer
 * name, app version, the privacy, permission and function-description URLs, and whether it is an
 * app ad. The private constructor means every instance comes from the nested Builder. Values are
 * collected through chained with* calls, and build copies them into a fresh object that has only
 * getters afterwards. Both the class and the Builder carry the Android support @Keep annotation,
 * which stops code-shrinking tools from removing or renaming them.
 */
package com.tapsdk.tapad.group.config;

import android.support.annotation.Keep;


import java.io.Serializable;

@Keep
public class DirichletAdInfo implements Serializable {
    private String appVersion;

    /** 广告的描述信息 */
    private String description;

    /** 权限申请内容的网页地址, 可能为空 */
    private String permissionUrl;

    /** 隐私协议内容地址，可能为空 */
    private String privacyUrl;

    /** 开发者名称，可能为空 */
    private String developerName;

    /** 功能描述地址 */
    private String functionDescUrl;

    /** 是否为 app 广告 */
    private boolean isAppAd;

    /** 广告图标 链接 */
    private String adIconUrl;

    /** 广告图标 图片数据 */
    private byte[] adLogoBitmap;

    /** 广告名称 */
    private String title;

    /**
     * Private so that Builder.build is the only creation path.
     */
    private DirichletAdInfo() {

    }

    public String getAdIconUrl() {
        return adIconUrl;
    }

    /**
     * Returns the stored array itself, so changes made by the caller show up in this instance.
     */
    public byte[] getAdLogoBitmap() {
        return adLogoBitmap;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDescription() {
        return description;
    }

    public String getDeveloperName() {
        return developerName;
    }

    public String getFunctionDescUrl() {
        return functionDescUrl;
    }

    public String getPermissionUrl() {
        return permissionUrl;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public String getTitle() {
        return title;
    }

    public boolean isAppAd() {
        return isAppAd;
    }

    @Keep
    public static final class Builder {
        private String appVersion;
        private String description;
        private String permissionUrl;
        private String privacyUrl;
        private String developerName;
        private String functionDescUrl;
        private boolean isAppAd;
        private String adIconUrl;
        private String title;
        private byte[] adLogoBitmap;

        /**
         * Static entry point; each call returns an independent, empty builder.
         */
        public static Builder aRewardInfo() {
            return new Builder();
        }

        public Builder withAdIconUrl(String adIconUrl) {
            // Only the icon URL goes through UrlSchemeUpgrader.upgradeToHttps. The other URL setters store
            // their argument unchanged.
            this.adIconUrl = com.tapsdk.tapad.group.adapter.UrlSchemeUpgrader.upgradeToHttps(adIconUrl);
            return this;
        }

        /**
         * The array reference is kept as given, without a copy, and build passes that same
         * reference on.
         */
        public Builder withAdLogoBitmap(byte[] adLogoBitmap) {
            this.adLogoBitmap = adLogoBitmap;
            return this;
        }

        public Builder withAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder withDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder withDeveloperName(String developerName) {
            this.developerName = developerName;
            return this;
        }

        public Builder withFunctionDescUrl(String functionDescUrl) {
            this.functionDescUrl = functionDescUrl;
            return this;
        }

        public Builder withIsAppAd(boolean isAppAd) {
            this.isAppAd = isAppAd;
            return this;
        }

        public Builder withPermissionUrl(String permissionUrl) {
            this.permissionUrl = permissionUrl;
            return this;
        }

        public Builder withPrivacyUrl(String privacyUrl) {
            this.privacyUrl = privacyUrl;
            return this;
        }

        public Builder withTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Copies all ten builder fields one by one; a field added to either class must also be
         * copied here or it will stay at its default.
         */
        public DirichletAdInfo build() {
            DirichletAdInfo dirichletAdInfo = new DirichletAdInfo();
            dirichletAdInfo.appVersion = this.appVersion;
            dirichletAdInfo.description = this.description;
            dirichletAdInfo.functionDescUrl = this.functionDescUrl;
            dirichletAdInfo.privacyUrl = this.privacyUrl;
            dirichletAdInfo.isAppAd = this.isAppAd;
            dirichletAdInfo.permissionUrl = this.permissionUrl;
            dirichletAdInfo.developerName = this.developerName;
            dirichletAdInfo.adIconUrl = this.adIconUrl;
            dirichletAdInfo.title = this.title;
            dirichletAdInfo.adLogoBitmap = this.adLogoBitmap;
            return dirichletAdInfo;
        }
    }
}
