/*
 * Thin wrapper keeping the MSA service binder and returning it unchanged from asBinder.
 */
package com.tapsdk.tapad.oaid.aidl;

import android.os.IBinder;

/**
 * Client side of the remote "com.bun.lib.MsaIdInterface": callers transact on remote.
 */
public final class MsaIdProxy implements MsaIdInterface {
    public final IBinder remote;

    public MsaIdProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
