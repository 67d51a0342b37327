package com.tapsdk.tapad.oaid.aidl;

import android.os.IInterface;

/**
 * The id service "com.samsung.android.deviceidservice.IDeviceIdService" as seen through its binder.
 */
public interface IDeviceIdInterface extends IInterface {
}
