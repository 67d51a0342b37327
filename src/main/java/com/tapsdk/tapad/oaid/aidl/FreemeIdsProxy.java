/*
 * Thin wrapper holding a remote binder for the Freeme id service and returning it unchanged from
 * asBinder.
 */
package com.tapsdk.tapad.oaid.aidl;

import android.os.IBinder;

/**
 * Client side of the remote "com.android.creator.IdsSupplier": callers transact on remote.
 */
public final class FreemeIdsProxy implements FreemeIdsInterface {
    public final IBinder remote;

    public FreemeIdsProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
