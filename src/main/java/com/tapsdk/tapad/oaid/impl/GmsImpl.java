/*
 * Google advertising-id reader. supported() requires the Play services package, and doGet binds
 * its identifier service through IntentBinder and reads the id with one transaction.
 */
package com.tapsdk.tapad.oaid.impl;

import android.content.Context;
import android.content.Intent;

import com.tapsdk.tapad.oaid.IGetter;
import com.tapsdk.tapad.oaid.IOAID;
import com.tapsdk.tapad.oaid.IntentBinder;

/**
 * Reads the Google advertising id from the Play services identifier service over AIDL (transaction 1). A result that arrives after GAID collection was switched off is reported as an error (RevocableGetter).
 */
public final class GmsImpl implements IOAID {
    public final Context context;

    public GmsImpl(Context context) {
        this.context = context;
    }

    @Override
    public final void supported() {
        IntentBinder.requirePackage(context, "com.google.android.gms");
    }

    @Override
    public final void doGet(IGetter getter) {
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
        // Setting the package makes the intent explicit, which bindService requires on current
        // Android.
        intent.setPackage("com.google.android.gms");
        // The wrapping happens before bind, so every callback, success or error, passes through
        // the revocable getter.
        getter = new RevocableGetter(getter, getter);
        IntentBinder.bind(context, intent, getter, binder -> IntentBinder.transactString(binder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService", 1));
    }

    @Override
    public final String getName() {
        return "Google";
    }
}
