/*
 * One callback with no arguments, so the listener learns nothing about which view changed and must
 * re-read the whole layout itself.
 */
package com.tapsdk.tapad.internal.runtime.plugin;

/**
 * Told by the host API after the runtime shows, hides or re-parents a view of a
 * {@link DirichletViewHost}, so whoever hosts the render tree can re-read its layout.
 */
public interface LayoutListener {

    void onLayoutChanged();
}
