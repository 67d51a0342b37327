/*
 * A Runnable that gives one PinResult to the session's host API on whichever thread runs it;
 * ShortcutPinRegistry posts it to the main looper.
 */
package com.tapsdk.tapad.internal.shortcut;

import com.tapsdk.tapad.internal.runtime.HostApiBridge;

public final class PinResultDispatch implements Runnable {
    public final HostApiBridge session;
    public final PinResult result;

    public PinResultDispatch(HostApiBridge session, PinResult result) {
        this.session = session;
        this.result = result;
    }

    @Override
    public void run() {
        session.hostApi.completeShortcutPinSession(session.delegate, result);
    }
}
