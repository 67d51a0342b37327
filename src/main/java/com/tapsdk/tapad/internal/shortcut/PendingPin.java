/*
 * Holds the waiting state of one pin request: the context that owns its result receiver, the
 * shortcut id, the host session to notify, and the scheduled timeout task. register attaches a
 * receiver that matches only this request's token. release cancels the timeout, unregisters the
 * receiver and drops the session. Whichever completion path removes the entry from
 * ShortcutPinRegistry.pendingPins first reads the session and then calls release.
 */
package com.tapsdk.tapad.internal.shortcut;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.PatternMatcher;

import com.tapsdk.tapad.internal.runtime.HostApiBridge;

public final class PendingPin {

    public final Context context;
    public final String shortcutId;
    /**
     * Not final because release sets it to null; completers must read it before calling release.
     */
    public HostApiBridge session;
    public ShortcutPinResultReceiver resultReceiver;
    public boolean receiverRegistered;
    public PinTimeoutTask timeoutTask;

    public PendingPin(Context context, String shortcutId, HostApiBridge session) {
        this.context = context;
        this.shortcutId = shortcutId;
        this.session = session;
    }

    public static void register(PendingPin pendingPin, String token) {
        pendingPin.resultReceiver = new ShortcutPinResultReceiver();
        final IntentFilter intentFilter = new IntentFilter("com.tapsdk.tapad.internal.shortcut.action.STANDARD_RESULT");
        intentFilter.addDataScheme("tapad-shortcut-pin");
        intentFilter.addDataAuthority("result", null);
        intentFilter.addDataPath("/".concat(token), PatternMatcher.PATTERN_LITERAL);
        // API 33 and later take an explicit export flag for context-registered receivers;
        // NOT_EXPORTED keeps the receiver private to this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            pendingPin.context.registerReceiver(pendingPin.resultReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            pendingPin.context.registerReceiver(pendingPin.resultReceiver, intentFilter);
        }
        pendingPin.receiverRegistered = true;
    }

    public void release() {
        // The pending timeout is removed first so it cannot run once the request has been
        // released.
        if (timeoutTask != null) {
            ShortcutPinRegistry.mainHandler.removeCallbacks(timeoutTask);
            timeoutTask = null;
        }
        // With no registered receiver there is nothing to unregister, so only the session
        // reference is dropped.
        if (!receiverRegistered || resultReceiver == null) {
            session = null;
            return;
        }
        try {
            // Errors from unregistering are ignored, and the fields below are cleared either way,
            // so release can finish even if unregistering fails.
            context.unregisterReceiver(resultReceiver);
        } catch (Throwable ignored) {
        }
        receiverRegistered = false;
        resultReceiver = null;
        session = null;
    }

}
