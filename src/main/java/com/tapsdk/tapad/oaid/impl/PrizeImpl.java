/*
 * Hands every call to one FreemeImpl built from the same context, so support checks and reads
 * behave as FreemeImpl's do; only getName differs.
 */
package com.tapsdk.tapad.oaid.impl;

import android.content.Context;

import com.tapsdk.tapad.oaid.IGetter;
import com.tapsdk.tapad.oaid.IOAID;

/**
 * Prize devices carry the com.android.creator id supplier, read as FreemeImpl does.
 */
public final class PrizeImpl implements IOAID {
    public final FreemeImpl freeme;

    public PrizeImpl(Context context) {
        this.freeme = new FreemeImpl(context);
    }

    @Override
    public final void supported() {
        freeme.supported();
    }

    @Override
    public final void doGet(IGetter getter) {
        freeme.doGet(getter);
    }

    @Override
    public final String getName() {
        return "Prize";
    }
}
