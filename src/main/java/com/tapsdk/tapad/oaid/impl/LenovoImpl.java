/*
 * ZUI reader. supported() requires the device-id package, and doGet binds its service by explicit
 * component and reads the id with one transaction through IntentBinder.
 */
package com.tapsdk.tapad.oaid.impl;

import android.content.Context;
import android.content.Intent;

import com.tapsdk.tapad.oaid.IGetter;
import com.tapsdk.tapad.oaid.IOAID;
import com.tapsdk.tapad.oaid.IntentBinder;

/**
 * Reads the OAID from the ZUI device-id service over AIDL (transaction 1).
 */
public final class LenovoImpl implements IOAID {
    public final Context context;

    public LenovoImpl(Context context) {
        this.context = context;
    }

    @Override
    public final void supported() {
        IntentBinder.requirePackage(context, "com.zui.deviceidservice");
    }

    @Override
    public final void doGet(IGetter getter) {
        Intent intent = new Intent();
        intent.setClassName("com.zui.deviceidservice", "com.zui.deviceidservice.DeviceidService");
        IntentBinder.bind(context, intent, getter, binder -> IntentBinder.transactString(binder, "com.zui.deviceidservice.IDeviceidInterface", 1));
    }

    @Override
    public final String getName() {
        return "Lenovo";
    }
}
