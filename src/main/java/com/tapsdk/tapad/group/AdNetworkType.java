/*
 * Translates between network numbers, the adapter name tags and the protobuf enum. Both
 * conversions fall back to the unknown entry, so neither returns null.
 */
package com.tapsdk.tapad.group;

import com.tapsdk.tapad.group.entities.DirichletSdk;

/**
 * The ad networks the mediation can route to. The value is the number the server and the core
 * module use for a network; the name is the tag in the adapter class names
 * ({@code Tap<name>ManagerHolder}, {@code Tap<name>RewardedAdLoader}).
 */
public enum AdNetworkType {
    /**
     * The fallback entry, with value 0 and an empty name.
     */
    AD_UNKOWN(0, ""),
    AD_TT(1, "CSJ"),
    AD_GDT(2, "GDT"),
    AD_TAP(3, "TapADN"),
    AD_IQY(4, "IQY"),
    AD_BD(5, "BD");

    private final int value;
    private final String name;

    AdNetworkType(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    /** Unknown values map to AD_UNKOWN, never to null. */
    public static AdNetworkType getAdNetworkForValue(int value) {
        // A linear search over the constants: 3 gives AD_TAP, while 9 gives AD_UNKOWN.
        for (AdNetworkType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return AD_UNKOWN;
    }

    /** The protobuf enum carries the same numbers. */
    public DirichletSdk.AdNetworkType transferToPb() {
        // forNumber returns null for a number the protobuf enum lacks, and that case maps to
        // Network_unknown.
        DirichletSdk.AdNetworkType pb = DirichletSdk.AdNetworkType.forNumber(value);
        return pb == null ? DirichletSdk.AdNetworkType.Network_unknown : pb;
    }
}
