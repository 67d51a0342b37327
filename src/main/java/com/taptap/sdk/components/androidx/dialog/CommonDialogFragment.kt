/*
 * Wraps CommonDialog in a DialogFragment so it survives lifecycle events. The fragment holds the
 * FragmentManager and Params it was built with, and hands the Params to CommonDialog in
 * onCreateDialog. Show and dismiss are guarded against a destroyed or saved manager and against a
 * fragment that is not attached. Failures are printed rather than thrown.
 */
package com.taptap.sdk.components.androidx.dialog

import android.app.Dialog
import android.os.Bundle

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

class CommonDialogFragment(
  private val manager: FragmentManager?,
  private val params: CommonDialog.Params
) : DialogFragment(), CommonDialogInterface {

  private constructor(builder: Builder) : this(builder.manager, builder.params)

  // The system re-creates a shown fragment through this constructor after a configuration change
  // or process death. The delegate is not kept, so such a fragment closes instead of showing.
  constructor() : this(null, CommonDialog.Params())

  companion object {
    private const val TAG = "com_taptap_sdk_common_ui_dialog_common_dialog_fragment"
  }

  init {
    // The extras Bundle becomes the fragment arguments, so those values are saved with the
    // fragment state.
    arguments = params.extras
  }

  override fun show() {
    // Showing does nothing when the fragment was built without a manager, as in the no-argument
    // constructor.
    manager?.also {
      show(it, TAG)
    }
  }

  override fun dismiss() {
    if (isAdded) {
      runCatching {
        super.dismiss()
      }.onFailure {
        it.printStackTrace()
      }
    }
  }

  override fun hide() {
    dismiss()
  }

  override fun show(manager: FragmentManager, tag: String?) {
    // Committing after state is saved throws IllegalStateException, so the call is skipped
    // instead.
    if (manager.isDestroyed || manager.isStateSaved) {
      return
    }
    runCatching {
      super.show(manager, tag)
    }.onFailure {
      it.printStackTrace()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    if (savedInstanceState != null && params.delegate == null) {
      // Turning off showsDialog keeps onCreateDialog from running. Without it,
      // CommonDialog.onCreate would throw on the null delegate.
      showsDialog = false
      dismissAllowingStateLoss()
    }
  }

  override fun onDestroyView() {
    dialog?.setDismissMessage(null)
    super.onDestroyView()
  }

  /**
   * This throws if the fragment has no context.
   */
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = CommonDialog
    .Builder(context = context!!)
    .setParams(params)
    .build()

  class Builder(
    val manager: FragmentManager?
  ) {
    // Each setter copies the Params, so earlier copies keep their values. The exception is extras,
    // which put fills in place.
    internal var params = CommonDialog.Params()

    fun setGravity(gravity: Int) = also {
      params = params.copy(gravity = gravity)
    }

    fun setThemesResId(themesResId: Int) = also {
      params = params.copy(themesResId = themesResId)
    }

    fun setDimAmount(dimAmount: Float) = also {
      params = params.copy(dimAmount = dimAmount)
    }

    fun setAnim(anim: Int) = also {
      params = params.copy(anim = anim)
    }

    fun setHeight(height: Int) = also {
      params = params.copy(height = height)
    }

    fun setWidth(width: Int) = also {
      params = params.copy(width = width)
    }

    fun setCanceledOnTouchOutside(cancel: Boolean) = also {
      params = params.copy(cancelableOutside = cancel)
    }

    fun setCancelable(cancelable: Boolean) = also {
      params = params.copy(cancelable = cancelable)
    }

    fun setDelegate(delegate: AbstractDelegate) = also {
      params = params.copy(delegate = delegate)
    }

    fun putExtras(key: String, value: Any) = also {
      params = params.put(key, value)
    }

    fun build() = CommonDialogFragment(this)
  }
}
