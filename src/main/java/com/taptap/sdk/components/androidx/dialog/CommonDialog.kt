/*
 * Builds an AppCompat dialog whose content view and behaviour come from a Params value and its
 * AbstractDelegate. In onCreate the delegate inflates the view, wraps it in a ViewHolder, and
 * binds it with the extras Bundle. Window size, gravity, animation and dim are applied on every
 * show, and the delegate hears of the view's end on dismiss. A delegate is required: onCreate and
 * dismiss both throw IllegalStateException without one.
 */
package com.taptap.sdk.components.androidx.dialog

import android.content.Context
import android.os.Bundle
import android.util.SparseArray
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialog

import com.taptap.sdk.components.androidx.AndroidxComponentsResources

class CommonDialog @JvmOverloads constructor(
  context: Context,
  themeResId: Int = AndroidxComponentsResources.style.com_taptap_sdk_ui_common_dialog,
  val params: Params
) : AppCompatDialog(
  context,
  themeResId
) {

  /**
   * The theme comes from params.themesResId, so the Builder's theme always matches its Params.
   */
  private constructor(builder: Builder) : this(builder.context, builder.params.themesResId, builder.params)

  /**
   * A null width or height in Params means the window fills the screen in that dimension.
   */
  private fun applyWindowStyle(window: Window?) {
    window?.apply {
      setGravity(params.gravity)
      val attributes = attributes.apply {
        width = params.width ?: ViewGroup.LayoutParams.MATCH_PARENT
        height = params.height ?: ViewGroup.LayoutParams.MATCH_PARENT
      }
      params.anim?.also {
        setWindowAnimations(it)
      }
      attributes.dimAmount = params.dimAmount
      setAttributes(attributes)
      decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
      addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    }
  }

  override fun dismiss() {
    super.dismiss()
    // This runs after the base dismiss, so the delegate is told only once the window has been
    // closed.
    checkNotNull(params.delegate).onViewDestroyed()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val delegate = checkNotNull(params.delegate)
    // The delegate sees the holder before it is set as content, and binds it only after the cancel
    // flags are set.
    val holder =
      ViewHolder(delegate.onCreateView(layoutInflater)).apply {
        delegate.onCreateViewHolder(this)
      }
    setContentView(holder.containerView)
    setCanceledOnTouchOutside(params.cancelableOutside)
    setCancelable(params.cancelable)
    delegate.onBindHolder(this, holder, params.extras)
  }

  /**
   * The window style is applied after super.show, once the window has been created and attached.
   */
  override fun show() {
    super.show()
    applyWindowStyle(window)
  }

  class Builder(
    val context: Context
  ) {
    /**
     * Params can only be replaced through setParams, which returns the same Builder for chaining.
     */
    var params: Params = Params()
      private set

    fun setParams(params: Params): Builder {
      this.params = params
      return this
    }

    fun build(): CommonDialog {
      return CommonDialog(this)
    }
  }

  data class Params(
    val delegate: AbstractDelegate? = null,
    val themesResId: Int = AndroidxComponentsResources.style.com_taptap_sdk_ui_common_dialog,
    val width: Int? = null,
    val height: Int? = null,
    val gravity: Int = Gravity.CENTER,
    val cancelable: Boolean = false,
    val cancelableOutside: Boolean = false,
    val anim: Int? = null,
    val dimAmount: Float = 0.5f,
    val extras: Bundle = Bundle()
  ) {
    /**
     * The value is written into this instance's extras Bundle, and the copy shares that same
     * Bundle. Earlier Params copies therefore see the new key too. Types not listed here are
     * silently dropped. String is matched before CharSequence, so a String is stored with
     * putString.
     */
    fun put(key: String, value: Any): Params {
      when (value) {
        is Int -> extras.putInt(key, value)
        is String -> extras.putString(key, value)
        is Boolean -> extras.putBoolean(key, value)
        is Float -> extras.putFloat(key, value)
        is Long -> extras.putLong(key, value)
        is Double -> extras.putDouble(key, value)
        is Short -> extras.putShort(key, value)
        is Byte -> extras.putByte(key, value)
        is Char -> extras.putChar(key, value)
        is CharSequence -> extras.putCharSequence(key, value)
        is Bundle -> extras.putBundle(key, value)
        else -> {
          //ignore
        }
      }
      return copy(extras = extras)
    }
  }

  /**
   * Caches child views by id so each findViewById runs only once per id.
   */
  class ViewHolder(val containerView: View) {
    private val viewArray = SparseArray<View>()
    fun context(): Context = containerView.context

    @Suppress("UNCHECKED_CAST")
    fun <T> getView(id: Int): T {
      // A missing id yields null and is not cached, so it is looked up again on every call.
      if (viewArray[id] == null) {
        viewArray.put(id, containerView.findViewById(id))
      }
      // The cast is unchecked, so asking for the wrong view type fails with ClassCastException at
      // the caller.
      return viewArray[id] as T
    }

    fun setImageResource(id: Int, resId: Int) = getView<ImageView>(id).setImageResource(resId)

    fun setText(id: Int, text: CharSequence) {
      getView<TextView>(id).text = text
    }

    fun visible(id: Int, predicate: () -> Boolean) {
      getView<View>(id).visibility = if (predicate()) {
        View.VISIBLE
      } else {
        View.GONE
      }
    }
  }

  interface PositiveListener {
    fun onPositive(dialog: CommonDialog)
  }

  interface NegativeListener {
    fun onNegative(dialog: CommonDialog)
  }
}
