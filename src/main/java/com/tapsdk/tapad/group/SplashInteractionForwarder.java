/*
 * Relays splash interaction events for one lease to the listener of the owning SplashShowCallback.
 * Clicks are forwarded only while isLeaseCurrent accepts the ticket, and close and show events go
 * through shell.postLeaseEvent with the ticket's session, handle and lease id.
 */
package com.tapsdk.tapad.group;

import com.tapsdk.tapad.group.ads.DirichletSplashAd;

/**
 * 开屏交互转发
 */
public final class SplashInteractionForwarder implements DirichletSplashAd.AdInteractionListener {
    public final SplashShowCallback owner;
    public final AdTicket ticket;

    public SplashInteractionForwarder(SplashShowCallback owner, AdTicket ticket) {
        this.owner = owner;
        this.ticket = ticket;
    }

    @Override
    public final void onAdClick() {
        if (MediationAutoPoolShell.isLeaseCurrent(owner.shell, ticket) && owner.listener != null) {
            owner.listener.onAdClick();
        }
    }
    @Override
    public final void onAdClose() {
        // Close and show pass different event names and booleans; the listener call runs only
        // inside the posted callback, and a null listener is skipped.
        owner.shell.postLeaseEvent(ticket.session, ticket.handle, ticket.leaseId, "close", false, () -> {
            if (owner.listener != null) owner.listener.onAdClose();
        });
    }
    @Override
    public final void onAdShow() {
        owner.shell.postLeaseEvent(ticket.session, ticket.handle, ticket.leaseId, "shown", true, () -> {
            if (owner.listener != null) owner.listener.onAdShow();
        });
    }
}
