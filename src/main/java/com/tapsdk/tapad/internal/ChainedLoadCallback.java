/*
 * Routes the result of loading a replacement controller back to the controller that asked for it.
 * Success commits the swap. Failure releases the pending replacement, destroys it and reports the
 * error.
 */
package com.tapsdk.tapad.internal;

import com.tapsdk.tapad.constants.ErrorCodeEnum;

public final class ChainedLoadCallback implements AdLoadCallback {
    public final RewardAdController first;
    public final RewardAdController second;

    public ChainedLoadCallback(RewardAdController first, RewardAdController second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onLoaded(RewardAdController loaded) {
        this.first.commitChangeAd(this.second, loaded);
    }

    @Override
    public final void onFailed(Exception ex) {
        if (this.first.releasePending(this.second)) {
            this.second.destroy();
            // The INTERNAL_ERROR code is passed to codeOf as the default code.
            this.first.notifyChangeAdResult(RewardAdController.codeOf(ex, ErrorCodeEnum.INTERNAL_ERROR.getCode()), RewardAdController.messageOf(ex), false);
        }
    }
}
