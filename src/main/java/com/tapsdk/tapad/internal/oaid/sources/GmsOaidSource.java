/*
 * Supplies an id through a GmsImpl reader, gated by OaidManager.instance.trackingLimited and
 * PrivacyState.canUseOaid; when either is false, both requestOaid and getOaid give "". getOaid
 * reads GaidSwitch.gaid, and requestOaid answers from it when it is non-empty, otherwise starting
 * a fetch through doGet with an OaidDoGetCallback. The static initialized flag, seen here as
 * inProgress, lets one caller at a time across all instances start a fetch; the others get
 * whatever getOaid returns at that moment.
 */
package com.tapsdk.tapad.internal.oaid.sources;

import android.content.Context;

import com.tapsdk.tapad.internal.oaid.OaidCallback;
import com.tapsdk.tapad.internal.oaid.OaidManager;
import com.tapsdk.tapad.internal.oaid.OaidSource;
import com.tapsdk.tapad.internal.runtime.PrivacyState;
import com.tapsdk.tapad.oaid.IOAID;
import com.tapsdk.tapad.oaid.impl.GaidSwitch;
import com.tapsdk.tapad.oaid.impl.GmsImpl;

import java.util.concurrent.atomic.AtomicBoolean;

public final class GmsOaidSource implements OaidSource {
    /**
     * Static, so one flag is shared by every instance of this source.
     */
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * The reader is built through this factory, here the GmsImpl constructor.
     */
    public final GmsFactory gmsFactory = GmsImpl::new;
    public final AtomicBoolean inProgress = initialized;

    @Override
    public void requestOaid(Context context, OaidCallback callback) {
        long version = PrivacyState.version.get();
        OaidManager settings = OaidManager.instance;
        // Both trackingLimited and canUseOaid must hold; otherwise the reply is "".
        if (!settings.trackingLimited || !PrivacyState.canUseOaid()) {
            if (callback != null) {
                callback.onResult("");
            }
            return;
        }
        String id = getOaid();
        if (!isEmpty(id)) {
            if (callback != null) {
                callback.onResult(id);
            }
            return;
        }
        // Only one fetch at a time; concurrent callers get the current value
        if (!inProgress.compareAndSet(false, true)) {
            String retry = getOaid();
            if (callback != null) {
                callback.onResult(retry);
            }
            return;
        }
        try {
            IOAID gms = gmsFactory.create(context);
            // Called for its exception: a throw lands in the catch and the callback receives "".
            gms.supported();
            // All three conditions are tested again after the reader is built; the flag is cleared
            // so a later request can start a fresh fetch.
            if (!PrivacyState.isOaidVersionCurrent(version) || !settings.trackingLimited || !PrivacyState.canUseOaid()) {
                inProgress.set(false);
                if (callback != null) {
                    callback.onResult("");
                }
                return;
            }
            // The result comes back through OaidDoGetCallback, which holds this source, the
            // captured version and the caller's callback.
            gms.doGet(new OaidDoGetCallback(this, version, version, callback, context));
        } catch (Exception e) {
            if (callback != null) {
                callback.onResult("");
            }
        }
    }

    @Override
    public String getOaid() {
        if (!OaidManager.instance.trackingLimited || !PrivacyState.canUseOaid()) {
            return "";
        }
        String gaid = GaidSwitch.gaid;
        return gaid != null ? gaid : "";
    }

    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }
}
