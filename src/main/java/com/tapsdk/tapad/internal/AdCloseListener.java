/*
 * Lifecycle callbacks for a fallback dialog ad.
 */
package com.tapsdk.tapad.internal;

/**
 * Receives the life of a fallback dialog ad: shown, exposed long enough to count, closed.
 */
public interface AdCloseListener {
    void onShow();

    void onValidShow();

    void onClose();
}
