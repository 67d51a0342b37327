/*
 * Passes splash load results to MediationAutoPoolShell together with the session and request id
 * this listener was built with, so every outcome is credited to the load attempt that created it.
 */
package com.tapsdk.tapad.group;

import com.tapsdk.tapad.group.ads.DirichletSplashAd;

public final class SplashListener implements DirichletAdNative.SplashAdListener {
    public final MediationAutoPoolShell shell;
    public final AutoPoolSessionImpl request;
    public final long requestId;

    public SplashListener(MediationAutoPoolShell shell, AutoPoolSessionImpl request, long requestId) {
        this.shell = shell;
        this.request = request;
        this.requestId = requestId;
    }

    @Override
    public void onError(int code, String msg) {
        MediationAutoPoolShell shell = this.shell;
        AutoPoolSessionImpl request = this.request;
        long requestId = this.requestId;
        // Errors go to the shell with their code and message unchanged.
        shell.onProviderLoadFailed(request, requestId, code, msg);
    }

    @Override
    public void onSplashAdLoad(DirichletSplashAd splashAd) {
        MediationAutoPoolShell shell = this.shell;
        AutoPoolSessionImpl request = this.request;
        long requestId = this.requestId;
        // A loaded splash ad is reported through onProviderLoaded.
        shell.onProviderLoaded(request, requestId, splashAd);
    }
}
