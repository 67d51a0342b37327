/*
 * Maps the type number of the config to a way of taking part in a load, and the lookup never
 * returns null.
 */
package com.tapsdk.tapad.group;

/**
 * How a code bit takes part in a load: by waterfall order, by real-time bid, or as the fallback
 * ("reveal") code bit. The value is the type number of the space config's ad network config.
 */
public enum BiddingType {
    WATERFALL(0),
    RTB(1),
    REVEAL(2);

    private final int value;

    BiddingType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** Unknown values count as waterfall, the protobuf enum's default. */
    public static BiddingType getBiddingTypeForValue(int value) {
        // 1 gives RTB, while an unknown 7 falls through to WATERFALL, so an unknown type takes
        // part in waterfall order.
        for (BiddingType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return WATERFALL;
    }
}
