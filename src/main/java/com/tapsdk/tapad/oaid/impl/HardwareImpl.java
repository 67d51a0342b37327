/*
 * Coolpad reader. supported() requires the vendor package, and doGet binds its service by explicit
 * class name and reads the id with one transaction.
 */
package com.tapsdk.tapad.oaid.impl;

import android.content.Context;
import android.content.Intent;

import com.tapsdk.tapad.oaid.IGetter;
import com.tapsdk.tapad.oaid.IOAID;
import com.tapsdk.tapad.oaid.IntentBinder;

/**
 * Reads the OAID from the Coolpad device-id service over AIDL (transaction 2, given this app's package).
 */
public final class HardwareImpl implements IOAID {
    public final Context context;

    public HardwareImpl(Context context) {
        this.context = context;
    }

    @Override
    public final void supported() {
        IntentBinder.requirePackage(context, "com.coolpad.deviceidsupport");
    }

    @Override
    public final void doGet(IGetter getter) {
        Intent intent = new Intent();
        intent.setClassName("com.coolpad.deviceidsupport", "com.coolpad.deviceidsupport.DeviceIdService");
        // Read before binding, so the reader lambda captures a plain string. The service receives
        // it as the transaction's only argument.
        String pkg = context.getPackageName();
        IntentBinder.bind(context, intent, getter, binder -> IntentBinder.transactString(binder, "com.coolpad.deviceidsupport.IDeviceIdManager", 2, pkg));
    }

    @Override
    public final String getName() {
        return "Coolpad";
    }
}
