// Part of the stand-in for the native mediation library (see CoreStandIn): show admission of a
// loaded ad.
package com.tapsdk.tapad.nativecore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.tapsdk.tapad.group.ads.MediationShowAdmissionBridge")
public class ShadowMediationShowAdmissionBridge {

    @Implementation
    protected static long nativeStageTransfer(long executorId, byte[] batch, long timestamp, int adFormat) {
        return CoreStandIn.stageTransfer(executorId);
    }

    @Implementation
    protected static boolean nativeIsReady(long handle, int method, boolean nullable) {
        return CoreStandIn.isReady(handle);
    }

    @Implementation
    protected static int nativeClaim(long handle, int position, int method, boolean enforce) {
        return CoreStandIn.claimShow(handle);
    }
}
