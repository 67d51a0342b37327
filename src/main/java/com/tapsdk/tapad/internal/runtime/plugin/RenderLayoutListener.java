/*
 * Two calls: setModal switches one view's modal state, and release drops every modal view at once.
 */
package com.tapsdk.tapad.internal.runtime.plugin;

import android.view.View;

/**
 * Keeps the host's modal layers: while a view is modal, the rest of the render tree is hidden
 * from accessibility. release() undoes everything.
 */
public interface RenderLayoutListener {

    void setModal(View view, boolean modal);

    void release();
}
