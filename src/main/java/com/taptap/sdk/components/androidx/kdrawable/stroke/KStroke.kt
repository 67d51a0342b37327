/*
 * DSL receiver for the outline of the GradientDrawable held in target, with dash width and gap in
 * pixels.
 */
package com.taptap.sdk.components.androidx.kdrawable.stroke

import android.graphics.drawable.GradientDrawable
import com.taptap.sdk.components.androidx.kdrawable.annotation.DrawableDslMarker

/** Outline width and colour; a positive dash width draws a dashed line. */
@DrawableDslMarker
interface KStroke {
    val target: GradientDrawable
    var width: Int
    var color: Int
    var dashWidth: Float
    var dashGap: Float
}
