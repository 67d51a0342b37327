/*
 * Single-method factory the mediation uses per format to turn an adapter's session into its
 * AbstractAdTracker, so callers must handle a null result.
 */
package com.tapsdk.tapad.group;

import com.tapsdk.tapad.group.adapter.AdapterAdSession;
import com.tapsdk.tapad.group.ads.AbstractAdTracker;

/**
 * Wraps one adapter session into the mediation's ad object; null when the session is of another
 * kind than the format expects.
 */
public interface SessionFactory {
    AbstractAdTracker createSession(AdapterAdSession session);
}
