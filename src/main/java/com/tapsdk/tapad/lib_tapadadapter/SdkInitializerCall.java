/*
 * A single-method interface, so a lambda can supply the SDK start step.
 */
package com.tapsdk.tapad.lib_tapadadapter;

import android.content.Context;

import com.tapsdk.tapad.TapAdConfig;

/** Starts the ad SDK with its config; true when the SDK accepts it. */
public interface SdkInitializerCall {
    boolean start(Context context, TapAdConfig config);
}
