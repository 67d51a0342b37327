/*
 * Honor id reader. It requires the Honor ID package, binds its OAID service by action and package,
 * and reads the id with a single transaction on the bound binder.
 */
package com.tapsdk.tapad.oaid.impl;

import android.content.Context;
import android.content.Intent;

import com.tapsdk.tapad.oaid.IGetter;
import com.tapsdk.tapad.oaid.IOAID;
import com.tapsdk.tapad.oaid.IntentBinder;

/**
 * Reads the OAID from the Honor ID service over AIDL (transaction 2).
 */
public final class HonorImpl implements IOAID {
    public final Context context;

    public HonorImpl(Context context) {
        this.context = context;
    }

    @Override
    public final void supported() {
        IntentBinder.requirePackage(context, "com.hihonor.id");
    }

    @Override
    public final void doGet(IGetter getter) {
        Intent intent = new Intent("com.hihonor.id.HnOaidService");
        intent.setPackage("com.hihonor.id");
        IntentBinder.bind(context, intent, getter, binder -> IntentBinder.transactString(binder, "com.hihonor.cloudservice.oaid.IOAIDService", 2));
    }

    @Override
    public final String getName() {
        return "Honor";
    }
}
