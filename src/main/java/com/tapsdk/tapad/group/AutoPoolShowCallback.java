/*
 * Connects the pool's show path to one caller: showAd attaches a per-show listener to a pooled
 * interstitial and shows it on the caller's activity, and onError passes load failures to the
 * caller's listener. The activity is held weakly, so a pending show does not keep it alive.
 */
package com.tapsdk.tapad.group;

import android.app.Activity;

import com.tapsdk.tapad.group.ads.DirichletInterstitialAd;

import java.lang.ref.WeakReference;

/** Shows a pooled interstitial on the caller's activity and reports load failures. */
public final class AutoPoolShowCallback implements AutoConsumer {
    public final MediationAutoPoolShell shell;
    public final WeakReference activityRef;
    public final DirichletAdNative.InterstitialAutoAdListener listener;

    public AutoPoolShowCallback(MediationAutoPoolShell shell, Activity activity, DirichletAdNative.InterstitialAutoAdListener listener) {
        this.shell = shell;
        this.activityRef = new WeakReference(activity);
        this.listener = listener;
    }

    @Override
    public void showAd(Object ad, AdTicket ticket) {
        final Activity activity = (Activity) activityRef.get();
        // A collected activity or an ad that is not an interstitial throws here rather than
        // showing anything.
        if (!(ad instanceof DirichletInterstitialAd) || activity == null) throw new IllegalStateException("interstitial provider unavailable");
        final DirichletInterstitialAd interstitial = (DirichletInterstitialAd) ad;
        // Each show gets its own listener bound to this ticket, so its later events can be checked
        // against that lease.
        interstitial.setInteractionListener(new PoolInteractionListener(this, ticket));
        interstitial.show(activity);
    }

    @Override
    public void onError(int code, String reason) {
        if (listener != null) listener.onError(code, reason);
    }
}
