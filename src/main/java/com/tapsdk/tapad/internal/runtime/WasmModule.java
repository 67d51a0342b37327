package com.tapsdk.tapad.internal.runtime;

/**
 * A module that DirichletRuntime's native loader has instantiated, held by its native handle.
 * Exports are called by name with boxed arguments and answer an int status; op calls pass a byte
 * payload and answer a status with bytes.
 */
public final class WasmModule {

    static {
        NativeLoader.load();
    }

    public final long handle;

    public WasmModule(long handle) {
        this.handle = handle;
    }

    public final boolean hasExport(String export) {
        return export != null && nativeHasExport(handle, export);
    }

    /**
     * Calls the export on the calling thread and returns its result.
     */
    public final int invoke(String export, Object... args) {
        return nativeInvoke(handle, export, args == null ? new Object[0] : args);
    }

    public final void invokeAsync(String export, Object... args) {
        invokeAsync(export, null, args);
    }

    /**
     * Queues the call on the runtime worker; the result reaches callback (may be null) on the
     * main thread. Throws when the worker queue does not take the call.
     */
    public final void invokeAsync(String export, IntCallback callback, Object... args) {
        final DirichletRuntime runtime = DirichletRuntime.getInstance();
        final Object[] copy = args == null ? new Object[0] : args.clone();
        boolean posted = runtime.postToWorker(() -> {
            final int result = invoke(export, copy);
            if (callback != null) {
                runtime.mainHandler.post(() -> callback.onValue(result));
            }
        });
        if (!posted) {
            throw new IllegalStateException("Runtime queue unavailable");
        }
    }

    /**
     * Runs the numbered core operation with a UTF-8 payload; the reply holds its status and bytes.
     */
    public final ByteResult callOp(int opCode, byte[] payload) {
        return nativeCallOp(handle, opCode, payload);
    }

    /**
     * Reads the data of one surface slot of a group.
     */
    public final ByteResult fetch(int groupId, int slotId) {
        return nativeFetch(handle, groupId, slotId);
    }

    private static native boolean nativeHasExport(long moduleHandle, String export);

    private static native int nativeInvoke(long moduleHandle, String export, Object[] args);

    private static native ByteResult nativeCallOp(long moduleHandle, int opCode, byte[] payload);

    private static native ByteResult nativeFetch(long moduleHandle, int groupId, int slotId);
}
