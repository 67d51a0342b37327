/*
 * Names fixed drawable state sets so StateListDrawable entries can be added without writing raw
 * attribute arrays.
 */
package com.taptap.sdk.components.androidx.kdrawable

/**
 * Each object holds one attribute id. A negative id means the state must be absent, so Disabled
 * (-state_enabled) matches any state set that lacks enabled.
 */
sealed class KDrawableStates constructor(val value: IntArray) {
    object Selected : KDrawableStates(intArrayOf(android.R.attr.state_selected))
    object Enabled : KDrawableStates(intArrayOf(android.R.attr.state_enabled))
    object Disabled : KDrawableStates(intArrayOf(-android.R.attr.state_enabled))
    object Checked : KDrawableStates(intArrayOf(android.R.attr.state_checked))
    object UnChecked : KDrawableStates(intArrayOf(-android.R.attr.state_checked))
    object Pressed : KDrawableStates(intArrayOf(android.R.attr.state_pressed))
    object UnPressed : KDrawableStates(intArrayOf(-android.R.attr.state_pressed))
    object UnSelected : KDrawableStates(intArrayOf(-android.R.attr.state_selected))
}
