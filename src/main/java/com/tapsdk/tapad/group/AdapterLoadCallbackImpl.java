/*
 * Turns an adapter's load result into runtime tracker sessions and forwards the outcome to a
 * LoadResultCallback. Failures pass straight through. On success, each adapter session is mapped
 * through the SessionFactory, and any adapter session the factory cannot map is destroyed so that
 * it is not leaked.
 */
package com.tapsdk.tapad.group;

import com.tapsdk.tapad.group.adapter.AdapterAdSession;
import com.tapsdk.tapad.group.adapter.AdapterLoadCallback;
import com.tapsdk.tapad.group.ads.AbstractAdTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AdapterLoadCallbackImpl implements AdapterLoadCallback<AdapterAdSession> {

    public final LoadResultCallback target;
    public final SessionFactory factory;

    public AdapterLoadCallbackImpl(LoadResultCallback target, SessionFactory factory) {
        this.target = target;
        this.factory = factory;
    }

    @Override
    public void onFailure(int code, String reason) {
        target.postFailure(code, reason);
    }

    @Override
    public void onSuccess(List<AdapterAdSession> adapterAdSessions) {
        // A null or empty list is still reported as a success with no sessions, not as a failure.
        if (adapterAdSessions == null || adapterAdSessions.isEmpty()) {
            target.postSuccess(Collections.emptyList());
            return;
        }

        // The list is sized for the input, but null entries and unmapped sessions make the result
        // shorter.
        List<AbstractAdTracker> runtimeSessions = new ArrayList<>(adapterAdSessions.size());
        try {
            for (AdapterAdSession adapterSession : adapterAdSessions) {
                if (adapterSession == null) {
                    continue;
                }

                AbstractAdTracker runtimeSession = factory.createSession(adapterSession);
                // A null from the factory means this adapter session gets no runtime counterpart,
                // so it is destroyed here because nothing else will own it.
                if (runtimeSession == null) {
                    adapterSession.destroy();
                    continue;
                }

                runtimeSessions.add(runtimeSession);
            }
            target.postSuccess(runtimeSessions);
        } catch (Throwable error) {
            // If mapping or postSuccess throws, every non-null input session is destroyed,
            // including ones already wrapped. Each destroy error is swallowed so that one bad
            // session cannot stop the cleanup, and the caller then gets code 3006 instead of a
            // partial list.
            for (AdapterAdSession adapterSession : adapterAdSessions) {
                if (adapterSession == null) {
                    continue;
                }
                try {
                    adapterSession.destroy();
                } catch (Throwable ignoredDestroy) {
                }
            }
            target.postFailure(3006,
                    "adapter session normalization failed: " + error.getClass().getSimpleName());
        }
    }
}
