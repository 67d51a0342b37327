/*
 * Builds a PopupWindow whose content comes from an AbstractDelegate. The Builder gathers the
 * delegate and an optional size into an immutable Params. The constructor checks the required
 * values and then runs initialize. Initialize asks the delegate for the view and lets it set up a
 * ViewHolder. It then configures the window and finally asks the delegate to bind data. The
 * ViewHolder caches child views by id, so repeated updates skip new lookups.
 */
package com.taptap.sdk.components.androidx.popupwindow

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.Dimension
import androidx.annotation.DrawableRes

class CommonPopupWindow private constructor(
    private val context: Context,
    private val delegate: AbstractDelegate,
    private val windowHeight: Int?,
    private val windowWidth: Int?,
    private val outsideTouchable: Boolean = true,
    private val touchable: Boolean = true,
    private val focusable: Boolean = true
) : PopupWindow() {

    /**
     * Throws IllegalStateException if the delegate was never set. The touch and focus flags keep
     * their Params defaults of true, because the Builder has no setters for them.
     */
    constructor(builder: Builder) : this(
        context = checkNotNull(builder.context),
        delegate = checkNotNull(builder.params.delegate),
        windowHeight = builder.params.height,
        windowWidth = builder.params.width,
        outsideTouchable = builder.params.outsideTouchable,
        touchable = builder.params.touchable,
        focusable = builder.params.focusable
    ) {
        initialize()
    }

    private fun initialize() {
        val inflater = LayoutInflater.from(context)
        val contentView = delegate.onCreateView(inflater)
        val holder = ViewHolder(contentView)
        // The holder goes to the delegate before the window is configured, and binding waits until
        // the content view and flags are in place.
        delegate.onCreateHolder(holder)

        setContentView(holder.containerView)
        // A null size leaves the PopupWindow's own width or height untouched.
        windowWidth?.let {
            width = it
        }
        windowHeight?.let {
            height = it
        }
        isOutsideTouchable = outsideTouchable
        // The background is fully transparent, so only the delegate's view shows.
        setBackgroundDrawable(ColorDrawable(0))
        isFocusable = focusable
        isTouchable = touchable

        delegate.onBindHolder(holder)
    }

    class ViewHolder(val containerView: View) {

        private val viewArray = SparseArray<View>()

        fun context(): Context = containerView.context

        fun visible(viewId: Int, predicate: () -> Boolean) {
            val view = getView<View>(viewId)
            view.visibility = if (predicate()) View.VISIBLE else View.GONE
        }

        fun setImageResource(viewId: Int, @DrawableRes resId: Int) {
            val imageView = getView<ImageView>(viewId)
            imageView.setImageResource(resId)
        }

        fun setText(viewId: Int, text: CharSequence) {
            val textView = getView<TextView>(viewId)
            textView.text = text
        }

        // Looks the view up once and caches it by id
        @Suppress("UNCHECKED_CAST")
        fun <T> getView(viewId: Int): T {
            // A cached hit returns straight out of getView. A miss calls findViewById and stores
            // the result for the next call.
            return viewArray[viewId]?.let {
                return it as T
            } ?: run {
                containerView.findViewById<View>(viewId).also {
                    viewArray.put(viewId, it)
                }
            } as T
        }
    }

    class Builder(internal val context: Context) {

        internal var params = Params()

        fun setDelegate(delegate: AbstractDelegate): Builder {
            // Each setter replaces Params with a changed copy instead of mutating it.
            params = params.copy(delegate = delegate)
            return this
        }

        fun setHeight(@Dimension height: Int): Builder {
            params = params.copy(height = height)
            return this
        }

        fun setWidth(@Dimension width: Int): Builder {
            params = params.copy(width = width)
            return this
        }

        fun build(): CommonPopupWindow {
            return CommonPopupWindow(this)
        }
    }


    data class Params(
        val view: View? = null,
        val width: Int? = null,
        val height: Int? = null,
        val outsideTouchable: Boolean = true,
        val touchable: Boolean = true,
        val focusable: Boolean = true,
        val delegate: AbstractDelegate? = null
    )
}
