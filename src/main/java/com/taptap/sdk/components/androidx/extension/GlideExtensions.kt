/*
 * Loads an image URL into this ImageView with Glide through a custom target, shows the drawable
 * once it is ready, then posts a step that adds a top-to-bottom gradient overlay using the given
 * color, alphas and corner radius. Two shorter overloads forward to the full version with start
 * alpha 0.4 and end alpha 1.0. Errors from adding the overlay are caught and logged. A failed or
 * cleared load is only logged, and the view is left as it was.
 */
package com.taptap.sdk.components.androidx.extension

import android.graphics.drawable.Drawable
import android.util.Log
import android.widget.ImageView
import androidx.annotation.ColorInt
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.taptap.sdk.common.utils.GradientOverlayUtils
import com.taptap.sdk.kit.internal.extensions.toPx

/**
 * Glide扩展函数
 */

/**
 * 使用Glide加载图片并添加渐变蒙层效果的扩展函数
 * 
 * 这个扩展函数能够简化图片加载流程，专门处理Glide加载完成后再添加渐变蒙层的情况。
 * 适用于需要在图片加载完成后再添加渐变蒙层的场景。
 * 
 * @param imageUrl 图片URL
 * @param color 渐变蒙层颜色
 * @param startAlpha 起始透明度(0-1)
 * @param endAlpha 结束透明度(0-1)
 * @param cornerRadius 圆角值
 * @param requestOptions Glide请求选项
 */
fun ImageView.loadImageWithGradientOverlay(
    imageUrl: String,
    @ColorInt color: Int,
    startAlpha: Float = 0.4f,
    endAlpha: Float = 1.0f,
    cornerRadius: Int = 20f.toPx(),
    requestOptions: RequestOptions? = null
) {
    // 默认的请求选项
    val options = requestOptions ?: RequestOptions()
        
    // 使用Glide加载图片
    Log.d("GlideExtensions", "开始加载图片: $imageUrl")
    // A CustomTarget does not change any view by itself, so onResourceReady must set the drawable.
    // Its no-argument constructor asks Glide for the image at its original size, not fitted to the
    // view.
    Glide.with(context)
        .load(imageUrl)
        .apply(options)
        .into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                Log.d("GlideExtensions", "图片加载完成，准备添加渐变蒙层")
                // The drawable is set before the overlay is scheduled, so the overlay is applied
                // to a view that already shows the loaded image.
                setImageDrawable(resource)
                
                // 在ImageView绘制完成后添加渐变蒙层
                post {
                    // post runs this block later on the view's UI queue, after the current work.
                    // The block keeps color, startAlpha, endAlpha and cornerRadius from the
                    // original call.
                    Log.d("GlideExtensions", "开始添加渐变蒙层")
                    try {
                        // The receiver view is named with a label because inside the anonymous
                        // target a plain this would refer to the CustomTarget.
                        GradientOverlayUtils.addGradientOverlay(
                            this@loadImageWithGradientOverlay,
                            color,
                            startAlpha,
                            endAlpha,
                            GradientOverlayUtils.GradientDirection.TOP_TO_BOTTOM,
                            cornerRadius
                        )
                        Log.d("GlideExtensions", "渐变蒙层添加完成")
                    } catch (e: Exception) {
                        // Only the exception message is logged. The image stays displayed without
                        // an overlay.
                        Log.e("GlideExtensions", "添加渐变蒙层失败: ${e.message}")
                    }
                }
            }
        
            // The ImageView's drawable is not cleared here, so the last image set stays visible.
            override fun onLoadCleared(placeholder: Drawable?) {
                Log.d("GlideExtensions", "图片加载被清除")
            }
            
            // errorDrawable is ignored, so the view keeps whatever it showed before the request.
            override fun onLoadFailed(errorDrawable: Drawable?) {
                Log.e("GlideExtensions", "图片加载失败")
            }
        })
}

/**
 * 简化版的加载图片并添加渐变蒙层方法
 */
fun ImageView.loadImageWithGradientOverlay(
    imageUrl: String,
    @ColorInt color: Int
) {
    // Passes the same values as the full version's defaults. requestOptions is left null, so a
    // fresh RequestOptions is used.
    loadImageWithGradientOverlay(
        imageUrl = imageUrl,
        color = color,
        startAlpha = 0.4f,
        endAlpha = 1.0f,
        cornerRadius = 20f.toPx()
    )
}

/**
 * 简化版的加载图片并添加渐变蒙层方法
 */
fun ImageView.loadImageWithGradientOverlay(
    imageUrl: String,
    @ColorInt color: Int,
    cornerRadius: Int
) {
    // Only the radius comes from the caller. It is passed unchanged, so it should be in the same
    // unit as the default 20f.toPx().
    loadImageWithGradientOverlay(
        imageUrl = imageUrl,
        color = color,
        startAlpha = 0.4f,
        endAlpha = 1.0f,
        cornerRadius = cornerRadius
    )
}
