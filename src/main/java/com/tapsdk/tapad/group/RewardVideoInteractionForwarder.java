/*
 * Relays reward-video interaction events for one lease to the listener of the owning
 * RewardVideoLoadCallback. Reward and click events are forwarded directly, and only while
 * MediationAutoPoolShell.isLeaseCurrent accepts the ticket. Show and close events are posted to
 * the shell with the ticket's session, handle and lease id, and the listener call runs only inside
 * the callback handed over.
 */
package com.tapsdk.tapad.group;

import com.tapsdk.tapad.group.ads.DirichletRewardVideoAd;

/**
 * 激励视频交互转发
 */
public final class RewardVideoInteractionForwarder implements DirichletRewardVideoAd.RewardAdInteractionListener {
    public final RewardVideoLoadCallback owner;
    public final AdTicket ticket;

    public RewardVideoInteractionForwarder(RewardVideoLoadCallback owner, AdTicket ticket) {
        this.owner = owner;
        this.ticket = ticket;
    }

    @Override
    public final void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
        if (MediationAutoPoolShell.isLeaseCurrent(owner.shell, ticket) && owner.listener != null) {
            owner.listener.onRewardVerify(rewardVerify, rewardAmount, rewardName, code, msg);
        }
    }
    @Override
    public final void onAdShow() {
        // owner.listener is read when the posted callback runs, and a null listener is skipped.
        owner.shell.postLeaseEvent(ticket.session, ticket.handle, ticket.leaseId, "shown", true, () -> {
            if (owner.listener != null) owner.listener.onAdShow();
        });
    }
    @Override
    public final void onAdClick() {
        if (MediationAutoPoolShell.isLeaseCurrent(owner.shell, ticket) && owner.listener != null) {
            owner.listener.onAdClick();
        }
    }
    @Override
    public final void onAdClose() {
        owner.shell.postLeaseEvent(ticket.session, ticket.handle, ticket.leaseId, "close", false, () -> {
            if (owner.listener != null) owner.listener.onAdClose();
        });
    }
}
