/*
 * Enumerates the ad formats with the integer codes used to look them up, plus a fallback for
 * unknown values. Declaration order differs from code order, so lookup matches on the stored value
 * rather than on ordinal.
 */
package com.tapsdk.tapad.group;

import android.support.annotation.Keep;

@Keep
public enum AdType {
    @Keep UNKOWN(0),
    @Keep Banner(2),
    @Keep RewardedAd(3),
    @Keep SplashAd(4),
    @Keep InterstitialAd(6),
    @Keep NativeFeedAd(1),
    @Keep ExpressFeedAd(5);
    int value;

    AdType(int v) {
        this.value = v;
    }

    /**
     * Scans every constant and returns UNKOWN for any code without a match, so callers never
     * receive null.
     */
    public static AdType getAdTypeForValue(int value) {
        for (AdType adNetworkType : values()) {
            if (value == adNetworkType.value) {
                return adNetworkType;
            }
        }

        return UNKOWN;
    }

    @Keep
    public String getName() {
        switch (this) {
            case Banner:
                return "Banner";
            case RewardedAd:
                return "RewardedAd";
            case SplashAd:
                return "SplashAd";
            case NativeFeedAd:
                return "NativeFeedAd";
            case InterstitialAd:
                return "InterstitialAd";
            case ExpressFeedAd:
                return "ExpressFeedAd";
            // UNKOWN falls through here and yields an empty name.
            default:
                return "";
        }
    }
}
