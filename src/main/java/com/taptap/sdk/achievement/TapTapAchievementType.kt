/*
 * fromValue maps any unknown number to NORMAL, so fromValue(2) gives NORMAL.
 */
package com.taptap.sdk.achievement

/** Achievement kind; value is the service's number for it. */
enum class TapTapAchievementType(val value: Int) {
    NORMAL(0),
    HIDDEN(1);

    companion object {
        @JvmStatic
        fun fromValue(value: Int): TapTapAchievementType = entries.firstOrNull { it.value == value } ?: NORMAL
    }
}
