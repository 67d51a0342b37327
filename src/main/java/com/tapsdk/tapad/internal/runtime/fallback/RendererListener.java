/*
 * Holds only a final reference to the session, which is how the overlay reaches it.
 */
package com.tapsdk.tapad.internal.runtime.fallback;

/**
 * Links a shown fallback overlay to its presentation session: the overlay's back key and close
 * button ask the session to poll the runtime for the next step.
 */
public final class RendererListener {
    public final FallbackPresentationSession session;

    public RendererListener(FallbackPresentationSession session) {
        this.session = session;
    }
}
