/*
 * Subclasses supply the popup's view and then fill the CommonPopupWindow.ViewHolder that wraps it,
 * first setting it up and then binding data.
 */
package com.taptap.sdk.components.androidx.popupwindow

import android.view.LayoutInflater
import android.view.View

/** A CommonPopupWindow's content: view creation, holder setup, then binding. */
abstract class AbstractDelegate {
    abstract fun onCreateView(inflater: LayoutInflater): View

    abstract fun onCreateHolder(holder: CommonPopupWindow.ViewHolder)

    abstract fun onBindHolder(holder: CommonPopupWindow.ViewHolder)
}
