/*
 * Builds a two-stop GradientDrawable in one colour with different alphas and sets it as the
 * ImageView's foreground, so it draws above the image.
 */
package com.taptap.sdk.common.utils

import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import androidx.annotation.ColorInt
import kotlin.math.roundToInt

/** Lays a one-colour gradient over what an ImageView shows. */
object GradientOverlayUtils {

    enum class GradientDirection(val orientation: GradientDrawable.Orientation) {
        TOP_TO_BOTTOM(GradientDrawable.Orientation.TOP_BOTTOM),
    }

    /**
     * The overlay goes from [color] at [startAlpha] to [color] at [endAlpha] (each 0 to 1) along
     * [direction], with corners of [cornerRadius] pixels; it replaces an earlier overlay.
     */
    @JvmStatic
    fun addGradientOverlay(
        imageView: ImageView,
        @ColorInt color: Int,
        startAlpha: Float,
        endAlpha: Float,
        direction: GradientDirection,
        cornerRadius: Int
    ) {
        imageView.foreground = GradientDrawable(
            direction.orientation,
            intArrayOf(withAlpha(color, startAlpha), withAlpha(color, endAlpha))
        ).apply { this.cornerRadius = cornerRadius.toFloat() }
    }

    /**
     * Replaces the colour's alpha byte: alpha 0.5 gives 127.5, rounded to 128 (0x80), so
     * 0xFF336699 becomes 0x80336699; alphas outside 0 to 1 are clamped first.
     */
    private fun withAlpha(color: Int, alpha: Float): Int =
        ((alpha.coerceIn(0f, 1f) * 255).roundToInt() shl 24) or (color and 0x00FFFFFF)
}
