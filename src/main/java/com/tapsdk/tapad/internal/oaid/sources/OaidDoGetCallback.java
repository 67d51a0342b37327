/*
 * Finishes one GmsOaidSource fetch: each outcome first clears the owner's inProgress flag, then
 * answers the callback exactly once. A fetched id is normalized and, when non-empty, stored in the
 * shared GaidSwitch.gaid. An empty result or an error leaves any earlier value there untouched.
 */
package com.tapsdk.tapad.internal.oaid.sources;

import android.content.Context;

import com.tapsdk.tapad.internal.oaid.OaidCallback;
import com.tapsdk.tapad.internal.oaid.OaidGetterBase;
import com.tapsdk.tapad.internal.oaid.OaidUtils;
import com.tapsdk.tapad.internal.runtime.PrivacyState;
import com.tapsdk.tapad.oaid.impl.GaidSwitch;

/**
 * Completion handler for GmsOaidSource's fetch: keeps a usable advertising id in GaidSwitch.gaid,
 * frees the source's in-progress flag and answers the callback once.
 */
public final class OaidDoGetCallback extends OaidGetterBase {

    public final GmsOaidSource owner;
    public final long startTime;
    public final OaidCallback callback;
    public final Context context;

    public OaidDoGetCallback(GmsOaidSource owner, long generation, long startTime,
                             OaidCallback callback, Context context) {
        // generation goes to OaidGetterBase; the version check below uses startTime, not
        // generation.
        super(generation);
        this.owner = owner;
        this.startTime = startTime;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onOAIDGetComplete(String fetched) {
        // Cleared before the version check, so a dropped result still lets the next fetch start.
        owner.inProgress.set(false);
        // Results arriving after the privacy version changed are dropped and reported as "".
        if (!PrivacyState.isOaidVersionCurrent(startTime)) {
            reply("");
            return;
        }
        String normalized = OaidUtils.normalize(fetched);
        if (!normalized.isEmpty()) {
            GaidSwitch.gaid = normalized;
        }
        reply(normalized);
    }

    @Override
    public void onOAIDGetError(Exception exception) {
        owner.inProgress.set(false);
        reply("");
    }

    private void reply(String id) {
        if (callback != null) {
            callback.onResult(id);
        }
    }
}
