/*
 * Three callbacks without return values; the close callback carries a flag that says what ended
 * the splash.
 */
package com.tapsdk.tapad.internal;

/**
 * Receives the life of an image splash: shown, exposed long enough to count, closed by a skip
 * (true) or by its timer (false).
 */
public interface ImageSplashListener {
    void onShow();

    void onValidShow();

    void onClosed(boolean skipped);
}
