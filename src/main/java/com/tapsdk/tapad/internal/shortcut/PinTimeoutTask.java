/*
 * Runs on the main handler once the request's timeout has passed and decides the result when no
 * launcher callback has arrived. It queries the pinned shortcuts as a fallback, then completes the
 * request through the same remove, release and dispatch steps as the other completion paths.
 */
package com.tapsdk.tapad.internal.shortcut;

import com.tapsdk.tapad.internal.runtime.HostApiBridge;

public final class PinTimeoutTask implements Runnable {

    public final String token;
    public final PendingPin pending;
    public final String shortcutId;

    public PinTimeoutTask(String token, PendingPin pending, String shortcutId) {
        this.token = token;
        this.pending = pending;
        this.shortcutId = shortcutId;
    }

    @Override
    public void run() {
        final PendingPin current = ShortcutPinRegistry.pendingPins.get(token);
        // An identity check: if the token was already completed, cancelled or mapped to another
        // PendingPin, this task does nothing.
        if (current != pending) {
            return;
        }

        // If the shortcut is found, the result is SUCCESS from PINNED_SHORTCUTS_QUERY; if not, it
        // is CANCELLED_OR_TIMEOUT from TIMEOUT.
        final boolean pinnedNow = ShortcutPinRequester.isShortcutPinned(pending.context, shortcutId);
        final PinResult result = new PinResult(
                shortcutId,
                pinnedNow ? PinResultStatus.SUCCESS : PinResultStatus.CANCELLED_OR_TIMEOUT,
                pinnedNow ? PinResultSource.PINNED_SHORTCUTS_QUERY : PinResultSource.TIMEOUT,
                pinnedNow,
                pinnedNow
                        ? "Shortcut was found in pinned shortcuts after timeout."
                        : "No launcher callback was received before timeout."
        );

        // Only a caller that gets a non-null value from the concurrent remove finishes the
        // request, so the timeout, the receiver and cancel cannot all dispatch; the session is
        // read before release clears it.
        final PendingPin removed = ShortcutPinRegistry.pendingPins.remove(token);
        if (removed != null) {
            final HostApiBridge session = removed.session;
            removed.release();
            if (session != null) {
                ShortcutPinRegistry.dispatchResult(session, result);
            }
        }
    }
}
