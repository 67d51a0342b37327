/*
 * DSL receiver for the corner radii of the GradientDrawable held in target; DrawableDslMarker
 * keeps nested blocks apart.
 */
package com.taptap.sdk.components.androidx.kdrawable.corners

import android.graphics.drawable.GradientDrawable
import com.taptap.sdk.components.androidx.kdrawable.annotation.DrawableDslMarker

/** Corner radii in pixels; a corner left NaN takes [radius]. */
@DrawableDslMarker
interface KCorners {
    val target: GradientDrawable
    var radius: Float
    var topLeft: Float
    var topRight: Float
    var bottomLeft: Float
    var bottomRight: Float
}
