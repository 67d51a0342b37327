/*
 * Delegates every IOAID call to one GmsImpl. Support, the read and the name ("Google") are
 * therefore exactly those of the Google reader.
 */
package com.tapsdk.tapad.oaid.impl;

import android.content.Context;

import com.tapsdk.tapad.oaid.IGetter;
import com.tapsdk.tapad.oaid.IOAID;

/**
 * Used where the system MSA service is missing: the Google advertising id (GmsImpl) stands in
 * for the OAID.
 */
public final class FallbackImpl implements IOAID {
    public final GmsImpl gms;

    public FallbackImpl(Context context) {
        this.gms = new GmsImpl(context);
    }

    @Override
    public final void supported() {
        gms.supported();
    }

    @Override
    public final void doGet(IGetter getter) {
        gms.doGet(getter);
    }

    @Override
    public final String getName() {
        return gms.getName();
    }
}
