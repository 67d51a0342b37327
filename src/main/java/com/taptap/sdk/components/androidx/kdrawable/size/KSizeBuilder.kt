/*
 * Holds a width and height for a GradientDrawable and applies them through setSize on build; both
 * stay -1 unless set.
 */
package com.taptap.sdk.components.androidx.kdrawable.size

import android.graphics.drawable.GradientDrawable

import androidx.annotation.Px

class KSizeBuilder(override val target: GradientDrawable) : KSize {

    @Px
    override var width: Int = -1

    @Px
    override var height: Int = -1

    fun build(): KSize {
        target.setSize(width, height)
        return this
    }

}
