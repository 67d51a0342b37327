/*
 * Forwards one banner load outcome to MediationAutoPoolShell, tagged with the session and request
 * id captured at construction, so the shell can tie the result to the attempt that created this
 * listener.
 */
package com.tapsdk.tapad.group;

import com.tapsdk.tapad.group.ads.DirichletBannerAd;

public final class BannerListener implements DirichletAdNative.BannerAdListener {
    public final MediationAutoPoolShell shell;
    public final AutoPoolSessionImpl request;
    public final long requestId;

    public BannerListener(MediationAutoPoolShell shell, AutoPoolSessionImpl request, long requestId) {
        this.shell = shell;
        this.request = request;
        this.requestId = requestId;
    }

    @Override
    public void onBannerAdLoad(DirichletBannerAd bannerAd) {
        MediationAutoPoolShell shell = this.shell;
        AutoPoolSessionImpl request = this.request;
        long requestId = this.requestId;
        // A loaded banner reaches the shell as a provider result. An error takes the
        // onProviderLoadFailed path below with the same session and id pair.
        shell.onProviderLoaded(request, requestId, bannerAd);

    }

    @Override
    public void onError(int code, String msg) {
        MediationAutoPoolShell shell = this.shell;
        AutoPoolSessionImpl request = this.request;
        long requestId = this.requestId;
        shell.onProviderLoadFailed(request, requestId, code, msg);
    }
}
