/*
 * A Runnable that passes the provider of one ProviderHandleInfo to
 * MediationAutoPoolShell.destroyAd.
 */
package com.tapsdk.tapad.group;

public final class ReleaseTask implements Runnable {
    public final ProviderHandleInfo target;

    public ReleaseTask(ProviderHandleInfo target) {
        this.target = target;
    }

    @Override
    public void run() {
        MediationAutoPoolShell.destroyAd(this.target.provider);
    }
}
