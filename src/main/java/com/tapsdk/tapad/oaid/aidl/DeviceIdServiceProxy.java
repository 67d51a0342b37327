/*
 * Thin wrapper holding the binder of the Samsung id service. asBinder returns exactly the binder
 * it was built with.
 */
package com.tapsdk.tapad.oaid.aidl;

import android.os.IBinder;

/**
 * Client side of the remote "com.samsung.android.deviceidservice.IDeviceIdService": callers transact on remote.
 */
public final class DeviceIdServiceProxy implements IDeviceIdInterface {
    public final IBinder remote;

    public DeviceIdServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
