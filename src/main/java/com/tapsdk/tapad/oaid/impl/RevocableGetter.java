/*
 * Forwards OAID results from OaidGetterBase to delegate2. A success is passed on only while
 * GaidSwitch.enabled is set, read when the result arrives; otherwise it is turned into a
 * revocation error. Errors are always forwarded unchanged.
 */
package com.tapsdk.tapad.oaid.impl;

import com.tapsdk.tapad.internal.oaid.OaidGetterBase;
import com.tapsdk.tapad.oaid.IGetter;
import com.tapsdk.tapad.oaid.OaidException;

public final class RevocableGetter extends OaidGetterBase {
    public final IGetter delegate2;

    public RevocableGetter(IGetter getter, IGetter delegate) {
        super(getter);
        delegate2 = delegate;
    }

    @Override
    public final void onOAIDGetComplete(String result) {
        if (!GaidSwitch.enabled) {
            delegate2.onOAIDGetError(new OaidException("GAID collection was revoked"));
            return;
        }
        delegate2.onOAIDGetComplete(result);
    }

    @Override
    public final void onOAIDGetError(Exception error) {
        delegate2.onOAIDGetError(error);
    }
}
