/*
 * Reads the advertising id from a system id service without an SDK inside the app. supported()
 * requires the service package. doGet binds to the named service class and hands the binder to
 * MsaImpl.readMsaOaid, which reports to the same getter.
 */
package com.tapsdk.tapad.oaid.impl;

import android.content.Context;
import android.content.Intent;

import com.tapsdk.tapad.oaid.IGetter;
import com.tapsdk.tapad.oaid.IOAID;
import com.tapsdk.tapad.oaid.IntentBinder;

/**
 * Reads the OAID from the system MSA id service (com.mdid.msa) over AIDL, the way MsaImpl's
 * fallback does, without the app's MSA SDK.
 */
public final class PrimaryImpl implements IOAID {
    public final Context context;

    public PrimaryImpl(Context context) {
        this.context = context;
    }

    @Override
    public final void supported() {
        IntentBinder.requirePackage(context, "com.mdid.msa");
    }

    @Override
    public final void doGet(IGetter getter) {
        Intent intent = new Intent("com.bun.msa.action.bindto.service");
        intent.setClassName("com.mdid.msa", "com.mdid.msa.service.MsaIdService");
        // The caller's package name travels as an extra on the bind intent.
        intent.putExtra("com.bun.msa.param.pkgname", context.getPackageName());
        IntentBinder.bind(context, intent, getter, binder -> MsaImpl.readMsaOaid(getter, binder));
    }

    @Override
    public final String getName() {
        return "MSA";
    }
}
