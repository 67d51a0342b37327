/*
 * Routes a ResultCallback2 result into a RewardSessionBridge. A success passes the JSON config to
 * handleCommand. A failure clears the bridge's adListener and calls finishOnce. In both cases the
 * optional completion Runnable runs afterwards.
 */
package com.tapsdk.tapad.group.ads;

import com.tapsdk.tapad.internal.runtime.ResultCallback2;

import org.json.JSONObject;

/**
 * completion runs exactly once per callback, in finally, even when handleCommand or finishOnce
 * throws.
 */
public final class CompletionCallbackAdapter implements ResultCallback2 {
    public final RewardSessionBridge owner;
    public final Runnable completion;

    public CompletionCallbackAdapter(RewardSessionBridge owner, Runnable completion) {
        this.owner = owner;
        this.completion = completion;
    }

    @Override
    public void onSuccess(JSONObject config) {
        try {
            owner.handleCommand(config);
        } finally {
            if (completion != null) {
                completion.run();
            }
        }
    }

    @Override
    public void onFailure(int responseCode) {
        try {
            // The response code is not used, so every failure takes this same path; the listener
            // is cleared before finishOnce is called.
            owner.adListener = null;
            owner.finishOnce();
        } finally {
            if (completion != null) {
                completion.run();
            }
        }
    }
}
