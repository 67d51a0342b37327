/*
 * Receives the outcome of a vendor reader's doGet started by VendorOaidSource and replies to the
 * caller's OaidCallback once per outcome. A completed id is normalized, kept in
 * GaidSwitch.cachedOaid and written to the source's storage, while an error message is recorded in
 * that storage. Both paths reply "" without touching storage when the PrivacyState version held in
 * startTime is no longer current.
 */
package com.tapsdk.tapad.internal.oaid.sources;

import android.text.TextUtils;

import com.tapsdk.tapad.internal.oaid.OaidCallback;
import com.tapsdk.tapad.internal.oaid.OaidGetterBase;
import com.tapsdk.tapad.internal.oaid.OaidUtils;
import com.tapsdk.tapad.internal.runtime.PrivacyState;
import com.tapsdk.tapad.oaid.impl.GaidSwitch;

public final class OaidFetchCallback extends OaidGetterBase {

    public final VendorOaidSource owner;
    /**
     * The PrivacyState version captured when the request began; VendorOaidSource passes the same
     * value for generation.
     */
    public final long startTime;
    public final OaidCallback callback;
    public final GaidSwitch source;

    public OaidFetchCallback(
            VendorOaidSource owner,
            long generation,
            long startTime,
            OaidCallback callback,
            GaidSwitch source
    ) {
        super(generation);
        this.owner = owner;
        this.startTime = startTime;
        this.callback = callback;
        this.source = source;
    }

    @Override
    public void onOAIDGetComplete(String fetched) {
        if (!PrivacyState.isOaidVersionCurrent(startTime)) {
            if (callback != null) {
                callback.onResult("");
            }
            return;
        }
        String normalized = OaidUtils.normalize(fetched);
        // Only a non-empty normalized id touches the cache and storage; an empty result leaves any
        // earlier id in place and still replies "".
        if (!TextUtils.isEmpty(normalized)) {
            // Keep the id in memory and persist it
            String cached = OaidUtils.normalize(normalized);
            GaidSwitch.cachedOaid = cached;
            if (TextUtils.isEmpty(cached)) {
                if (!TextUtils.isEmpty(normalized)) {
                    source.storage.put("td_c7a1", "");
                }
            } else {
                // Persisted under a fixed storage key, the same one the empty branch above writes.
                source.storage.put("td_c7a1", cached);
            }
        }
        if (callback != null) {
            callback.onResult(normalized);
        }
    }

    @Override
    public void onOAIDGetError(Exception exception) {
        if (!PrivacyState.isOaidVersionCurrent(startTime)) {
            if (callback != null) {
                callback.onResult("");
            }
            return;
        }
        // The failure is recorded before the "" reply; a stale request skips this, so its error is
        // never stored.
        source.storage.recordFailure(exception.getMessage());
        if (callback != null) {
            callback.onResult("");
        }
    }
}
