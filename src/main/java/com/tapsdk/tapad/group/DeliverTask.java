/*
 * A Runnable posted to the main thread for one delivery. It shows the object only while the
 * session is open and the lease is still current. In every other case, or when showAd throws, it
 * posts an evict event and gives the consumer the error.
 */
package com.tapsdk.tapad.group;

/**
 * Shows one delivered pool object to the consumer that waited for it, on the main thread. A lease
 * that is no longer current, or a show that fails, evicts the lease and gives the consumer error
 * 200004.
 */
public final class DeliverTask implements Runnable {
    public final MediationAutoPoolShell shell;
    public final AutoPoolSessionImpl session;
    public final long handle;
    public final AdTicket lease;
    public final long requestToken;
    public final AutoConsumer target;
    public final ProviderHandleInfo poolObject;
    public final long leaseId;

    public DeliverTask(MediationAutoPoolShell shell, AutoPoolSessionImpl session, long handle, AdTicket lease,
            long requestToken, AutoConsumer target, ProviderHandleInfo poolObject, long leaseId) {
        this.shell = shell;
        this.session = session;
        this.handle = handle;
        this.lease = lease;
        this.requestToken = requestToken;
        this.target = target;
        this.poolObject = poolObject;
        this.leaseId = leaseId;
    }

    @Override
    public void run() {
        // The lease is checked when the task runs, because it may have been replaced between
        // queuing and running.
        if (!session.closed.get() && MediationAutoPoolShell.isLeaseCurrent(shell, lease)) {
            try {
                target.showAd(poolObject.provider, lease);
                return;
            } catch (Throwable ignored) {
            }
        }
        // The evict event carries whether the provider is still valid.
        shell.postLeaseEvent(session, handle, leaseId, "evict", MediationAutoPoolShell.isAdValid(poolObject.provider), null);
        // The consumer hears of the failure only after the evict event has been posted.
        target.onError(200004, "\u5e7f\u544a\u5df2\u5931\u6548");
    }
}
