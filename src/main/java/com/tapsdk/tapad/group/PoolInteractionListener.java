/*
 * Passes one pooled show's interstitial events to the caller's listener, tied to that show's
 * ticket. Show and close go through the shell's lease event posting with the ticket's session,
 * handle and lease id, and the caller is notified from the posted callback. Click is forwarded
 * directly, but only while the ticket's lease is still current.
 */
package com.tapsdk.tapad.group;

import com.tapsdk.tapad.group.ads.DirichletInterstitialAd;

/** Forwards the interstitial callbacks of one pooled show to the caller's listener. */
public final class PoolInteractionListener implements DirichletInterstitialAd.InterstitialAdInteractionListener {
    public final AutoPoolShowCallback owner;
    public final AdTicket target;

    public PoolInteractionListener(AutoPoolShowCallback owner, AdTicket target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void onAdShow() {
        owner.shell.postLeaseEvent(target.session, target.handle, target.leaseId, "shown", true, () -> { if (owner.listener != null) owner.listener.onAdShow(); });
    }

    @Override
    public void onAdClick() {
        if (!MediationAutoPoolShell.isLeaseCurrent(owner.shell, target)) return;
        if (owner.listener != null) owner.listener.onAdClick();
    }

    @Override
    public void onAdClose() {
        owner.shell.postLeaseEvent(target.session, target.handle, target.leaseId, "close", false, () -> { if (owner.listener != null) owner.listener.onAdClose(); });
    }
}
