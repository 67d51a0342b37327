/*
 * Single-outcome wrapper around the MSA read's getter. The AtomicBoolean finished is the shared
 * flag that AidlFallbackGetter also checks; isAllowed and delegate come from OaidGetterBase.
 */
package com.tapsdk.tapad.oaid.impl;

import com.tapsdk.tapad.internal.oaid.OaidGetterBase;
import com.tapsdk.tapad.oaid.IGetter;
import com.tapsdk.tapad.oaid.OaidException;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One MSA read, raced by the reflective path, the AIDL fallback and the timeout: the first outcome
 * goes to the getter and sets finished; later ones are dropped. A success that arrives after
 * consent was withdrawn is reported as an error.
 */
public final class OaidFetchTask extends OaidGetterBase {
    public final AtomicBoolean finished = new AtomicBoolean(false);

    public OaidFetchTask(IGetter getter) {
        super(getter);
    }

    @Override
    public void onOAIDGetComplete(String result) {
        // Losers of the race return here. For example, if the reflective read has already
        // reported, a later fallback success is dropped.
        if (!finished.compareAndSet(false, true)) {
            return;
        }
        // The flag is already set at this point, so a revoked success still ends the task and
        // blocks any later outcome.
        if (!isAllowed()) {
            delegate.onOAIDGetError(new OaidException("OAID collection was revoked"));
            return;
        }
        delegate.onOAIDGetComplete(result);
    }

    @Override
    public void onOAIDGetError(Exception error) {
        if (finished.compareAndSet(false, true)) {
            delegate.onOAIDGetError(error);
        }
    }
}
