/*
 * Reflective id reader. supported() only checks that the provider class loads, and doGet creates
 * it and calls getOAID with the stored context.
 */
package com.tapsdk.tapad.oaid.impl;

import android.content.Context;
import android.text.TextUtils;

import com.tapsdk.tapad.oaid.IGetter;
import com.tapsdk.tapad.oaid.IOAID;
import com.tapsdk.tapad.oaid.OaidException;

/**
 * Reads the OAID from the MIUI system id provider (com.android.id.impl.IdProviderImpl#getOAID)
 * by reflection.
 */
public final class GlobalImpl implements IOAID {
    public final Context context;

    public GlobalImpl(Context context) {
        this.context = context;
    }

    @Override
    public final void supported() {
        try {
            Class.forName("com.android.id.impl.IdProviderImpl");
        } catch (Throwable e) {
            throw new OaidException(e);
        }
    }

    @Override
    public final void doGet(IGetter getter) {
        try {
            Class<?> cls = Class.forName("com.android.id.impl.IdProviderImpl");
            // Needs an accessible no-argument constructor; otherwise the failure is reported
            // through the catch.
            Object provider = cls.newInstance();
            Object id = cls.getMethod("getOAID", Context.class).invoke(provider, context);
            // A null or empty id counts as a failed query, so getters never receive "".
            if (id == null || TextUtils.isEmpty(id.toString())) {
                throw new OaidException("OAID query failed");
            }
            getter.onOAIDGetComplete(id.toString());
        } catch (Throwable e) {
            // Reflection errors are wrapped, while the OaidException from above passes through as
            // is.
            getter.onOAIDGetError(e instanceof OaidException ? (OaidException) e : new OaidException(e));
        }
    }

    @Override
    public final String getName() {
        return "Xiaomi";
    }
}
