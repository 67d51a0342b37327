// Part of the stand-in for the native mediation library (see CoreStandIn): there is no
// libdirichlet to load, so loading it does nothing.
package com.tapsdk.tapad.nativecore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.tapsdk.tapad.internal.runtime.NativeLoader")
public class ShadowNativeLoader {

    @Implementation
    protected static void load() {
    }
}
