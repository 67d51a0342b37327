/*
 * Reads the advertising id from a system id service. supported() requires its package. doGet binds
 * by action, limited to that package rather than to a class, then runs transaction 3 on the binder
 * with only the interface descriptor and no arguments.
 */
package com.tapsdk.tapad.oaid.impl;

import android.content.Context;
import android.content.Intent;

import com.tapsdk.tapad.oaid.IGetter;
import com.tapsdk.tapad.oaid.IOAID;
import com.tapsdk.tapad.oaid.IntentBinder;

/**
 * Reads the OAID from the Qiku (360 OS) id service over AIDL (transaction 3).
 */
public final class UiVersionImpl implements IOAID {
    public final Context context;

    public UiVersionImpl(Context context) {
        this.context = context;
    }

    @Override
    public final void supported() {
        IntentBinder.requirePackage(context, "com.qiku.id");
    }

    @Override
    public final void doGet(IGetter getter) {
        Intent intent = new Intent("qiku.service.action.id");
        intent.setPackage("com.qiku.id");
        IntentBinder.bind(context, intent, getter, binder -> IntentBinder.transactString(binder, "com.qiku.id.IOAIDInterface", 3));
    }

    @Override
    public final String getName() {
        return "Qiku";
    }
}
