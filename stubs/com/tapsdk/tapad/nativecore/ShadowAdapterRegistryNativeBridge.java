// Part of the stand-in for the native mediation library (see CoreStandIn): the adapter registry.
package com.tapsdk.tapad.nativecore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.tapsdk.tapad.group.config.AdapterRegistryNativeBridge")
public class ShadowAdapterRegistryNativeBridge {

    @Implementation
    protected static String nativeRegister(String adaptersJson) {
        return CoreStandIn.register(adaptersJson);
    }

    @Implementation
    protected static String nativeApply(long handle, int stage, boolean succeeded) {
        return CoreStandIn.apply(handle, stage, succeeded);
    }
}
