/*
 * Collects corner radii for a GradientDrawable and writes them as its radii array on build, with
 * unset corners taking the shared radius.
 */
package com.taptap.sdk.components.androidx.kdrawable.corners

import android.graphics.drawable.GradientDrawable

import androidx.annotation.Px

class KCornersBuilder(override val target: GradientDrawable) : KCorners {

    @Px
    override var radius: Float = 0f
    @Px
    override var topLeft: Float = Float.NaN
    @Px
    override var topRight: Float = Float.NaN
    @Px
    override var bottomLeft: Float = Float.NaN
    @Px
    override var bottomRight: Float = Float.NaN

    // Negative or unset (NaN) corner values fall back to the shared radius
    internal fun orRadius(radius: Float): Float {
        return radius.takeIf { it >= 0f } ?: this.radius
    }

    fun build(): KCorners {
        // Each corner gets an x and y pair in the order top-left, top-right, bottom-right,
        // bottom-left, so radius 8 with only topRight set to 4 gives 8,8,4,4,8,8,8,8.
        target.cornerRadii = floatArrayOf(
            orRadius(topLeft), orRadius(topLeft),
            orRadius(topRight), orRadius(topRight),
            orRadius(bottomRight), orRadius(bottomRight),
            orRadius(bottomLeft), orRadius(bottomLeft)
        )
        return this
    }
}
