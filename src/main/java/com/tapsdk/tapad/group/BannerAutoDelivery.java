/*
 * Runs an auto banner as a loop. start queues openRequest on the shell's worker, the shell calls
 * showAd with a leased banner, and showAd installs it and schedules the next start after the
 * lease's refresh delay. onTerminal reports the error and also schedules a new start. The loop
 * ends when the session closes, when the container or context has been collected, or when the core
 * sends a delay of zero or less.
 */
package com.tapsdk.tapad.group;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tapsdk.tapad.group.ads.DirichletBannerAd;

import java.lang.ref.WeakReference;

/**
 * One auto banner slot: requests an ad from the pool session, puts the delivered banner into the
 * publisher's container, and asks again after the refresh delay the core gives, as long as the
 * container is still there.
 */
public final class BannerAutoDelivery implements AutoConsumer {
    public final MediationAutoPoolShell shell;
    public final AutoPoolSessionImpl session;
    public final DirichletAdRequest request;
    public final WeakReference<Context> contextRef;
    public final WeakReference<ViewGroup> groupRef;
    public final DirichletAdNative.BannerAutoAdListener listener;

    public BannerAutoDelivery(MediationAutoPoolShell shell, AutoPoolSessionImpl session, DirichletAdRequest request,
            Context context, ViewGroup group, DirichletAdNative.BannerAutoAdListener listener) {
        this.shell = shell;
        this.session = session;
        this.request = request;
        // Held weakly so a pooled slot does not keep the page alive.
        this.contextRef = new WeakReference<>(context);
        this.groupRef = new WeakReference<>(group);
        this.listener = listener;
    }

    /** Opens a request on the worker; an error is posted when the worker cannot take it. */
    public void start() {
        // Every refresh passes through here again, so a collected container or a closed session
        // ends the loop silently, with no error sent to the listener.
        if (session.closed.get() || groupRef.get() == null || contextRef.get() == null) {
            return;
        }
        // runOnWorker returning false means the task was not queued, so error 200003 is posted
        // with its error text.
        if (!MediationAutoPoolShell.runOnWorker(() -> shell.openRequest(session, request, this))) {
            shell.postError(this, 200003, "\u65e0\u586b\u5145");
        }
    }

    @Override
    public void showAd(Object ad, AdTicket ticket) {
        ViewGroup group = groupRef.get();
        // Throwing tells DeliverTask that the show failed, which evicts the lease and reports
        // 200004.
        if (!(ad instanceof DirichletBannerAd) || group == null) {
            throw new IllegalStateException("banner provider unavailable");
        }
        DirichletBannerAd bannerAd = (DirichletBannerAd) ad;
        bannerAd.setBannerInteractionListener(new DirichletBannerAd.BannerInteractionListener() {
            @Override
            public void onAdShow() {
                // The show is posted as a lease event under the ticket's session, handle and lease
                // id. The listener's onAdShow is passed along as that event's follow-up.
                shell.postLeaseEvent(ticket.session, ticket.handle, ticket.leaseId, "shown", true, () -> {
                    if (listener != null) listener.onAdShow();
                });
            }

            @Override
            public void onAdClick() {
                // A click from a banner whose lease is no longer current is dropped.
                if (MediationAutoPoolShell.isLeaseCurrent(shell, ticket) && listener != null) listener.onAdClick();
            }

            @Override
            public void onAdClose() {
                shell.postLeaseEvent(ticket.session, ticket.handle, ticket.leaseId, "close", false, () -> {
                    if (listener != null) listener.onAdClose();
                });
            }
        });
        View view = bannerAd.getBannerView();
        // The interaction listener is already set on the ad when this throws.
        if (view == null) {
            throw new IllegalStateException("banner view unavailable");
        }
        // The banner is the container's only child.
        group.removeAllViews();
        group.addView(view);
        // The refresh delay counts from now, when the view has been added, not from the show
        // event.
        scheduleRefresh(ticket.refreshDelayMs);
    }

    @Override
    public void onError(int code, String msg) {
        if (listener != null) listener.onError(code, msg);
    }

    @Override
    public void onTerminal(int code, String msg, long refreshDelayMs) {
        onError(code, msg);
        scheduleRefresh(refreshDelayMs);
    }

    /** A delay of 0 means the core asks for no refresh. */
    private void scheduleRefresh(long refreshDelayMs) {
        if (refreshDelayMs > 0L) {
            // The posted start checks the session and container again, so a refresh that fires
            // after teardown does nothing.
            shell.mainHandler.postDelayed(this::start, refreshDelayMs);
        }
    }
}
