/*
 * Wraps the native admission-handle calls and turns every missing input or thrown error into a
 * neutral result: 0 from staging, false from claims and readiness checks, and no effect from
 * release. Presenters keep the handle in AbstractAdTracker.admissionHandle and release it during
 * shutdown.
 */
package com.tapsdk.tapad.group.ads;

public abstract class MediationShowAdmissionBridge {

    private static native long nativeStageTransfer(
            long executorId, byte[] batch, long timestamp, int adFormat);

    private static native boolean nativeRelease(long handle);

    private static native int nativeClaim(long handle, int position, int method, boolean enforce);

    private static native boolean nativeIsReady(long handle, int method, boolean nullable);

    /**
     * Returns 0 when the executor id is 0, the batch is null or the timestamp is not positive.
     * A result of 0 means no handle was created.
     */
    public static long stageTransfer(long executorId, byte[] batch, long timestamp, int adFormat) {
        if (executorId == 0 || batch == null || timestamp <= 0) {
            return 0;
        }
        try {
            return nativeStageTransfer(executorId, batch, timestamp, adFormat);
        } catch (Throwable t) {
            return 0;
        }
    }

    /**
     * Zero is skipped, so releasing a handle that shutdown already swapped out does nothing.
     */
    public static void releaseHandle(long handle) {
        if (handle == 0) {
            return;
        }
        try {
            nativeRelease(handle);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Succeeds only when the native claim returns exactly 1; any other value, a zero handle or a
     * thrown error gives false.
     */
    public static boolean claimAdmission(AbstractAdTracker ts, int position, int method, boolean enforce) {
        long admissionHandle = ts.admissionHandle.get();
        if (admissionHandle == 0) {
            return false;
        }
        try {
            return nativeClaim(admissionHandle, position, method, enforce) == 1;
        } catch (Throwable t) {
            return false;
        }
    }

    /**
     * A null tracker or a nullable of false returns false before the native call, and that call is
     * then always passed true.
     */
    public static boolean isAdmissionReady(AbstractAdTracker ts, int method, boolean nullable) {
        if (ts == null || !nullable) {
            return false;
        }
        long admissionHandle = ts.admissionHandle.get();
        if (admissionHandle == 0) {
            return false;
        }
        try {
            return nativeIsReady(admissionHandle, method, true);
        } catch (Throwable t) {
            return false;
        }
    }

}
