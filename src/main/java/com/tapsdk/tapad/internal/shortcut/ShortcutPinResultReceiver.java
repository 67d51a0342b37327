/*
 * Receives the launcher's result broadcast for one pin request, which arrives through the
 * PendingIntent that ShortcutPinRequester creates. It finds the request by the token extra and
 * reports SUCCESS, using a pinned query only to set the confirmed flag and message. It then
 * completes the request through the registry's remove, release and dispatch steps.
 */
package com.tapsdk.tapad.internal.shortcut;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tapsdk.tapad.internal.runtime.HostApiBridge;

public final class ShortcutPinResultReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        final String action = intent.getAction();
        // Anything other than the request's own result action is ignored.
        if (!"com.tapsdk.tapad.internal.shortcut.action.STANDARD_RESULT".equals(action)) {
            return;
        }

        // The token comes from the extra, not the data URI; without it the request cannot be
        // matched.
        final String token = intent.getStringExtra("com.tapsdk.tapad.internal.shortcut.extra.TOKEN");
        if (token == null) {
            return;
        }

        final PendingPin pendingPin = ShortcutPinRegistry.pendingPins.get(token);
        // The shortcut id extra is preferred; the PendingPin's id is the fallback, and with
        // neither the broadcast is dropped.
        String shortcutId = intent.getStringExtra("com.tapsdk.tapad.internal.shortcut.extra.SHORTCUT_ID");
        if (shortcutId == null && pendingPin != null) {
            shortcutId = pendingPin.shortcutId;
        }

        if (shortcutId == null) {
            return;
        }

        // Receiving the callback counts as SUCCESS; the pinned query only decides whether success
        // is marked confirmed and which message is used.
        final boolean pinnedNow = ShortcutPinRequester.isShortcutPinned(context.getApplicationContext(), shortcutId);
        final PinResult result = new PinResult(
                shortcutId,
                PinResultStatus.SUCCESS,
                PinResultSource.STANDARD_CALLBACK,
                pinnedNow,
                pinnedNow
                        ? "Launcher accepted the pin request and pinned shortcuts confirms it."
                        : "Launcher accepted the pin request. Pinned shortcuts did not confirm it yet."
        );

        // If the timeout or cancel already removed the token, this late callback reports nothing.
        final PendingPin completed = ShortcutPinRegistry.pendingPins.remove(token);
        if (completed == null) {
            return;
        }

        // The session is read before release clears it, then dispatched on the main thread.
        final HostApiBridge session = completed.session;
        completed.release();
        if (session != null) {
            ShortcutPinRegistry.dispatchResult(session, result);
        }
    }
}
