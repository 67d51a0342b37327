/*
 * Synchronous source that reads an encrypted id from TapCache and decrypts it. requestOaid first
 * initializes the cache with the given context, then answers the callback on the calling thread
 * with whatever getOaid returns. Privacy state is checked on every read, so one instance can go
 * from returning an id to returning "".
 */
package com.tapsdk.tapad.internal.oaid.sources;

import android.content.Context;

import com.tapsdk.tapad.AppContextHolder;
import com.tapsdk.tapad.internal.oaid.OaidCallback;
import com.tapsdk.tapad.internal.oaid.OaidSource;
import com.tapsdk.tapad.internal.oaid.OaidUtils;
import com.tapsdk.tapad.internal.runtime.PrivacyState;
import com.tapsdk.tapad.internal.storage.TapCache;
import com.tapsdk.tapad.oaid.impl.SerialCrypto;

/**
 * The developer OAID that OaidManager.refresh stored encrypted as the device token ("td_c7"),
 * decrypted with the key of this app's package.
 */
public final class BackupOaidSource implements OaidSource {

    @Override
    public void requestOaid(Context context, OaidCallback callback) {
        if (context != null) {
            TapCache.init(context);
        }
        String id = getOaid();
        if (callback != null) {
            callback.onResult(id);
        }
    }

    @Override
    public String getOaid() {
        TapCache cache = TapCache.getInstance();
        // The public holder's context is preferred, falling back to the cache's own, so a cache
        // set up only through requestOaid is enough.
        Context app = AppContextHolder.appContext != null ? AppContextHolder.appContext : TapCache.appContext;
        // Any missing piece, or a privacy state that disallows the OAID, yields "" before any
        // stored value is read or decrypted.
        if (cache == null || app == null || !PrivacyState.canUseOaid()) {
            return "";
        }
        String sealed = cache.prefs.getString("td_c7", "");
        // Nothing stored means "" without calling decrypt.
        if (sealed == null || sealed.isEmpty()) {
            return "";
        }
        // The key comes from this app's package name, and the decrypted text goes through
        // normalize, so a blank or all-zero result comes back as "".
        return OaidUtils.normalize(SerialCrypto.decrypt(sealed, SerialCrypto.keyFor(app.getPackageName())));
    }
}
