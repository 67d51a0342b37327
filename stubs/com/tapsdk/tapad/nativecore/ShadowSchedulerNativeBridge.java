// Part of the stand-in for the native mediation library (see CoreStandIn): the load scheduler.
package com.tapsdk.tapad.nativecore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.tapsdk.tapad.group.SchedulerNativeBridge")
public class ShadowSchedulerNativeBridge {

    @Implementation
    protected static long nativeBegin(byte[] normalizedSpec) {
        return CoreStandIn.begin(normalizedSpec);
    }

    @Implementation
    protected static byte[] nativeStart(long executorId, long now) {
        return CoreStandIn.start(executorId, now);
    }

    @Implementation
    protected static byte[] nativeAdapterLoadFact(long executorId, long mediationRunId, int receiptCode,
            int candidateCount, long createdNanos, byte[] request) {
        return CoreStandIn.loadFact(executorId, mediationRunId, receiptCode, candidateCount, createdNanos, request);
    }

    @Implementation
    protected static int nativeClaimExecution(long executorId, byte[] payload) {
        return CoreStandIn.claim(executorId);
    }

    @Implementation
    protected static boolean nativeSettleExecution(long executorId, byte[] payload, int completedCommands,
            boolean success) {
        return CoreStandIn.settle(executorId);
    }
}
