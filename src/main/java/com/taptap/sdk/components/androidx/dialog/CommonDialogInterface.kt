/*
 * Common contract for SDK dialogs that control their own visibility.
 */
package com.taptap.sdk.components.androidx.dialog

/** A dialog that shows and hides itself. */
interface CommonDialogInterface {
  fun show()

  fun hide()
}
