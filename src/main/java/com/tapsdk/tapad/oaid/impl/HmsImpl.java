/*
 * HMS Core id reader. supported() requires the HMS Core package, and doGet binds its id service by
 * action and package and reads the id in one transaction.
 */
package com.tapsdk.tapad.oaid.impl;

import android.content.Context;
import android.content.Intent;

import com.tapsdk.tapad.oaid.IGetter;
import com.tapsdk.tapad.oaid.IOAID;
import com.tapsdk.tapad.oaid.IntentBinder;

/**
 * Reads the OAID from the HMS Core open-device-identifier service over AIDL (transaction 1).
 */
public final class HmsImpl implements IOAID {
    public final Context context;

    public HmsImpl(Context context) {
        this.context = context;
    }

    @Override
    public final void supported() {
        IntentBinder.requirePackage(context, "com.huawei.hwid");
    }

    @Override
    public final void doGet(IGetter getter) {
        Intent intent = new Intent("com.uodis.opendevice.OPENIDS_SERVICE");
        // The package makes the action intent explicit, as bindService requires.
        intent.setPackage("com.huawei.hwid");
        IntentBinder.bind(context, intent, getter, binder -> IntentBinder.transactString(binder, "com.uodis.opendevice.aidl.OpenDeviceIdentifierService", 1));
    }

    @Override
    public final String getName() {
        return "Huawei";
    }
}
