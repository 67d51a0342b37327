// Part of the stand-in for the native mediation library (see CoreStandIn): the core module's
// exports and numbered operations.
package com.tapsdk.tapad.nativecore;

import com.tapsdk.tapad.internal.runtime.ByteResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.tapsdk.tapad.internal.runtime.WasmModule")
public class ShadowWasmModule {

    @Implementation
    protected static boolean nativeHasExport(long moduleHandle, String export) {
        return CoreStandIn.hasExport(export);
    }

    @Implementation
    protected static int nativeInvoke(long moduleHandle, String export, Object[] args) {
        return CoreStandIn.invoke(export, args);
    }

    @Implementation
    protected static ByteResult nativeCallOp(long moduleHandle, int opCode, byte[] payload) {
        return CoreStandIn.callOp(opCode, payload);
    }
}
