/*
 * Holds stroke settings and applies them to the GradientDrawable in one setStroke call on build.
 */
package com.taptap.sdk.components.androidx.kdrawable.stroke

import android.graphics.drawable.GradientDrawable

import androidx.annotation.ColorInt
import androidx.annotation.Px

class KStrokeBuilder(override val target: GradientDrawable) : KStroke {

    @Px
    override var width: Int = -1
    @ColorInt
    override var color: Int = -1
    @Px
    override var dashWidth: Float = -1f
    @Px
    override var dashGap: Float = -1f

    fun build(): KStroke {
        target.setStroke(width, color, dashWidth, dashGap)
        return this
    }

}
