/*
 * Chooses the service region; fromValue maps 2 or -1 to CN, since only 1 selects GLOBAL.
 */
package com.taptap.sdk.initializer.api.model

/** Service region; the int value is the one the engine bridge passes (0 = CN, 1 = GLOBAL). */
enum class RegionType(val value: Int) {
    CN(0),
    GLOBAL(1);

    companion object {
        /** Any value other than GLOBAL's selects CN. */
        @JvmStatic
        fun fromValue(value: Int): RegionType = if (value == GLOBAL.value) GLOBAL else CN
    }
}
