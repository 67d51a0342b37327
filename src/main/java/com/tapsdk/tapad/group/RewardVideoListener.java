/*
 * Adapts reward video load callbacks to MediationAutoPoolShell, attaching the session and request
 * id stored at construction, so the shell can match each outcome to the load attempt that made
 * this listener.
 */
package com.tapsdk.tapad.group;

import com.tapsdk.tapad.group.ads.DirichletRewardVideoAd;

public final class RewardVideoListener implements DirichletAdNative.RewardVideoAdListener {
    public final MediationAutoPoolShell shell;
    public final AutoPoolSessionImpl request;
    public final long requestId;

    public RewardVideoListener(MediationAutoPoolShell shell, AutoPoolSessionImpl request, long requestId) {
        this.shell = shell;
        this.request = request;
        this.requestId = requestId;
    }

    @Override
    public void onError(int code, String msg) {
        MediationAutoPoolShell shell = this.shell;
        AutoPoolSessionImpl request = this.request;
        long requestId = this.requestId;
        // Failures keep their code and message and take the onProviderLoadFailed path.
        shell.onProviderLoadFailed(request, requestId, code, msg);
    }

    @Override
    public void onRewardVideoAdLoad(DirichletRewardVideoAd rewardVideoAd) {
        MediationAutoPoolShell shell = this.shell;
        AutoPoolSessionImpl request = this.request;
        long requestId = this.requestId;
        // A loaded reward video is reported to the shell as a provider result.
        shell.onProviderLoaded(request, requestId, rewardVideoAd);
    }
}
