/*
 * Single check, given a Context, whose yes or no gates preloading on a downloaded core bundle.
 */
package com.tapsdk.tapad.internal.runtime;

import android.content.Context;

/**
 * Tells whether a downloaded core bundle is installed and may be preloaded.
 */
public interface BundleChecker {

    boolean check(Context context);
}
