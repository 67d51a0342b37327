/*
 * Wraps a GradientDrawable in a DSL. Property setters write straight through to the drawable. Each
 * block function makes a new sub-builder on the same drawable, runs the block and returns that
 * builder's build result. All changes are applied as they are made, and build only returns this
 * builder.
 */
package com.taptap.sdk.components.androidx.kdrawable

import android.graphics.drawable.GradientDrawable
import com.taptap.sdk.components.androidx.kdrawable.corners.KCorners
import com.taptap.sdk.components.androidx.kdrawable.corners.KCornersBuilder
import com.taptap.sdk.components.androidx.kdrawable.error.NoGetterError
import com.taptap.sdk.components.androidx.kdrawable.gradient.KGradient
import com.taptap.sdk.components.androidx.kdrawable.gradient.KGradientBuilder
import com.taptap.sdk.components.androidx.kdrawable.shape.KShape
import com.taptap.sdk.components.androidx.kdrawable.size.KSize
import com.taptap.sdk.components.androidx.kdrawable.size.KSizeBuilder
import com.taptap.sdk.components.androidx.kdrawable.stroke.KStroke
import com.taptap.sdk.components.androidx.kdrawable.stroke.KStrokeBuilder
import com.taptap.sdk.components.androidx.kdrawable.utils.VersionUtil

class KGradientDrawableBuilder(override val target: GradientDrawable) : KGradientDrawable {
    /**
     * The getter returns the last value set through this builder, not a shape set on the drawable
     * directly. Until the first set, it reports Rectangle without writing it.
     */
    override var shape: KShape = KShape.Rectangle
        set(value) {
            target.shape = value.raw
            field = value
        }

    override fun corners(block: KCornersBuilder.() -> Unit): KCorners {
        val builder = KCornersBuilder(target)
        builder.block()
        return builder.build()
    }

    /**
     * When VersionUtil.isAtLeastN() is false, the getter returns NaN instead of reading the
     * drawable.
     */
    override var cornerRadius: Float
        get() = if (VersionUtil.isAtLeastN()) target.cornerRadius else Float.NaN
        set(value) {
            target.cornerRadius = value
        }

    /**
     * Setting size to 48 makes the drawable 48 by 48. The getter reads back only the intrinsic
     * width.
     */
    override var size: Int
        get() = target.intrinsicWidth
        set(value) {
            target.setSize(value, value)
        }

    /**
     * Write-only: reading it throws NoGetterError.
     */
    override var solidColor: Int
        get() = throw NoGetterError()
        set(value) {
            target.setColor(value)
        }

    /**
     * Each call creates a fresh builder on the shared target, so repeated calls apply on top of
     * earlier changes.
     */
    override fun gradient(block: KGradientBuilder.() -> Unit): KGradient {
        val builder = KGradientBuilder(target)
        builder.block()
        return builder.build()
    }

    override fun size(block: KSizeBuilder.() -> Unit): KSize {
        val builder = KSizeBuilder(target)
        builder.block()
        return builder.build()
    }

    override fun stroke(block: KStrokeBuilder.() -> Unit): KStroke {
        val sBuilder = KStrokeBuilder(target)
        sBuilder.block()
        return sBuilder.build()
    }

    fun build(): KGradientDrawable {
        return this
    }
}
