/*
 * DSL receiver for the intrinsic width and height of the GradientDrawable held in target.
 */
package com.taptap.sdk.components.androidx.kdrawable.size

import android.graphics.drawable.GradientDrawable
import com.taptap.sdk.components.androidx.kdrawable.annotation.DrawableDslMarker

/** Intrinsic size in pixels; -1 means none. */
@DrawableDslMarker
interface KSize {
    val target: GradientDrawable
    var width: Int
    var height: Int
}
