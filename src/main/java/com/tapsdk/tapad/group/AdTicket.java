/*
 * Immutable record of one lease. Session, handle and lease id together name the delivery, and
 * BannerAutoDelivery schedules a refresh only when refreshDelayMs is above zero.
 */
package com.tapsdk.tapad.group;

/**
 * The lease under which one pooled object was delivered: its session, handle and lease id, and
 * the delay the core asks before the next refresh.
 */
public final class AdTicket {
    public final AutoPoolSessionImpl session;
    public final long handle;
    public final long leaseId;
    public final long refreshDelayMs;

    public AdTicket(AutoPoolSessionImpl session, long handle, long leaseId, long refreshDelayMs) {
        this.session = session;
        this.handle = handle;
        this.leaseId = leaseId;
        this.refreshDelayMs = refreshDelayMs;
    }
}
