/*
 * Carries the ad fields that the reward popup displays, copied once from a Builder whose public
 * fields the caller sets first.
 */
package com.tapsdk.tapad;

/**
 * What the reward popup shows of the ad: title, icon, description and whether it is an app ad.
 */
public final class PopupAdInfo {
    public final String title;
    public final String iconUrl;
    public final String description;
    public final boolean appAd;

    /**
     * Fields left unset on the builder stay null, or false for appAd.
     */
    public PopupAdInfo(Builder builder) {
        this.title = builder.title;
        this.iconUrl = builder.iconUrl;
        this.description = builder.description;
        this.appAd = builder.appAd;
    }

    public static final class Builder {
        public String title;
        public String iconUrl;
        public String description;
        public boolean appAd;
    }
}
