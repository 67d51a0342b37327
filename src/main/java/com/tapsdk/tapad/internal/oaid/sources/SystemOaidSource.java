/*
 * Reads the Android ID synchronously from Settings.Secure each time it is asked and caches
 * nothing. requestOaid answers the callback at once on the calling thread, and getOaid reads
 * through AppContextHolder.appContext.
 */
package com.tapsdk.tapad.internal.oaid.sources;

import android.content.Context;
import android.provider.Settings;

import com.tapsdk.tapad.AppContextHolder;
import com.tapsdk.tapad.internal.oaid.OaidCallback;
import com.tapsdk.tapad.internal.oaid.OaidSource;
import com.tapsdk.tapad.internal.oaid.OaidUtils;
import com.tapsdk.tapad.internal.runtime.PrivacyState;

/**
 * The system's Android ID, read only while the privacy state allows it.
 */
public final class SystemOaidSource implements OaidSource {

    @Override
    public void requestOaid(Context context, OaidCallback callback) {
        String id = read(context);
        if (callback != null) {
            callback.onResult(id);
        }
    }

    @Override
    public String getOaid() {
        return read(AppContextHolder.appContext);
    }

    private static String read(Context context) {
        // A null context, or a privacy state that forbids the Android ID, gives "" without
        // querying the resolver.
        if (context == null || !PrivacyState.canUseAndroidId()) {
            return "";
        }
        try {
            return OaidUtils.normalize(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        } catch (Throwable e) {
            return "";
        }
    }
}
