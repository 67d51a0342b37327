/*
 * Thin wrapper that holds a remote binder for the Asus id service and returns that same binder
 * from asBinder.
 */
package com.tapsdk.tapad.oaid.aidl;

import android.os.IBinder;

/**
 * Client side of the remote "com.asus.msa.SupplementaryDID.IDidAidlInterface": callers transact on remote.
 */
public final class AsusDidProxy implements AsusDidInterface {
    public final IBinder remote;

    public AsusDidProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
