/*
 * Routes interstitial load callbacks into MediationAutoPoolShell. Both outcomes carry the session
 * and request id fixed when this listener was built, so each is attributed to the attempt that
 * created it.
 */
package com.tapsdk.tapad.group;

import com.tapsdk.tapad.group.ads.DirichletInterstitialAd;

public final class InterstitialListener implements DirichletAdNative.InterstitialAdListener {
    public final MediationAutoPoolShell shell;
    public final AutoPoolSessionImpl request;
    public final long requestId;

    public InterstitialListener(MediationAutoPoolShell shell, AutoPoolSessionImpl request, long requestId) {
        this.shell = shell;
        this.request = request;
        this.requestId = requestId;
    }

    @Override
    public void onError(int code, String msg) {
        MediationAutoPoolShell shell = this.shell;
        AutoPoolSessionImpl request = this.request;
        long requestId = this.requestId;
        // The error code and message reach the shell unchanged.
        shell.onProviderLoadFailed(request, requestId, code, msg);
    }

    @Override
    public void onInterstitialAdLoad(DirichletInterstitialAd interstitialAd) {
        MediationAutoPoolShell shell = this.shell;
        AutoPoolSessionImpl request = this.request;
        long requestId = this.requestId;
        // A success hands the loaded interstitial to the shell under the same session and id.
        shell.onProviderLoaded(request, requestId, interstitialAd);
    }
}
