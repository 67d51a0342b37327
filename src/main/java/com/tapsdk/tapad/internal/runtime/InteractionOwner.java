/*
 * Immutable record of which session, instance and surface asked for an interaction, so that its
 * result can be routed back; -1 marks an id the request did not name.
 */
package com.tapsdk.tapad.internal.runtime;

/**
 * Who asked for an interaction (open url, pin shortcut, ...): the runtime session, and the
 * instance and surface it runs in; -1 where the request named none. Results are dispatched back
 * to this owner.
 */
public final class InteractionOwner {
    public final int sessionId;
    public final int instanceId;
    public final int surfaceId;

    public InteractionOwner(int sessionId, int instanceId, int surfaceId) {
        this.sessionId = sessionId;
        this.instanceId = instanceId;
        this.surfaceId = surfaceId;
    }
}
