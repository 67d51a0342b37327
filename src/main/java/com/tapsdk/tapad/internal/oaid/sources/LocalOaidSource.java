/*
 * Supplies the OAID from the MSA SDK bundled with the app and keeps the first non-empty normalized
 * id in oaid. requestOaid answers from that cache when it can; otherwise it checks that MSA is
 * present and fetches the id asynchronously through doGet. The privacy version is read on entry
 * and checked again in the callback, so an id fetched across a privacy change is answered as "".
 * getOaid only reads the cache, gated by PrivacyState.canUseOaid.
 */
package com.tapsdk.tapad.internal.oaid.sources;

import android.content.Context;
import android.text.TextUtils;

import com.tapsdk.tapad.internal.oaid.OaidCallback;
import com.tapsdk.tapad.internal.oaid.OaidSource;
import com.tapsdk.tapad.internal.oaid.OaidUtils;
import com.tapsdk.tapad.internal.runtime.PrivacyState;
import com.tapsdk.tapad.oaid.IGetter;
import com.tapsdk.tapad.oaid.impl.MsaImpl;

/**
 * The OAID from the MSA SDK the app ships with (MsaImpl). The first usable id is kept in oaid.
 */
public final class LocalOaidSource implements OaidSource {

    public volatile String oaid = "";

    @Override
    public void requestOaid(Context context, OaidCallback callback) {
        long version = PrivacyState.version.get();
        // A cached id, a null context or a stale version all answer without touching MSA; for
        // example, a cached "abc" under a current version replies "abc".
        if (!TextUtils.isEmpty(oaid) || context == null || !PrivacyState.isOaidVersionCurrent(version)) {
            reply(callback, PrivacyState.isOaidVersionCurrent(version) ? oaid : "");
            return;
        }
        MsaImpl msa = new MsaImpl(context);
        try {
            // Throws when the MSA SDK is not in the app.
            msa.supported();
        } catch (Exception e) {
            reply(callback, "");
            return;
        }
        msa.doGet(new IGetter() {
            @Override
            public void onOAIDGetComplete(String result) {
                if (!PrivacyState.isOaidVersionCurrent(version)) {
                    reply(callback, "");
                    return;
                }
                String normalized = OaidUtils.normalize(result);
                if (!normalized.isEmpty()) {
                    oaid = normalized;
                }
                reply(callback, normalized);
            }

            @Override
            public void onOAIDGetError(Exception error) {
                reply(callback, "");
            }
        });
    }

    @Override
    public String getOaid() {
        return PrivacyState.canUseOaid() ? oaid : "";
    }

    private static void reply(OaidCallback callback, String id) {
        if (callback != null) {
            callback.onResult(id);
        }
    }
}
