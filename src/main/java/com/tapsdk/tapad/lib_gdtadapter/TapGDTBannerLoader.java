/*
 * Entry point for GDT banner loads. It fails with code 9999 when the shared GDT init flag is unset
 * or when the context is not an Activity. Otherwise it builds a TapGDTBannerSession bound to the
 * activity and starts its load, and the session reports the result through the callback.
 */
package com.tapsdk.tapad.lib_gdtadapter;

import android.app.Activity;
import android.content.Context;

import com.tapsdk.tapad.group.adapter.AdapterBannerLoader;
import com.tapsdk.tapad.group.adapter.AdapterBannerSession;
import com.tapsdk.tapad.group.adapter.AdapterLoadCallback;
import com.tapsdk.tapad.group.adapter.AdapterLoadRequest;

public final class TapGDTBannerLoader implements AdapterBannerLoader {

    @Override
    public void load(Context context, AdapterLoadRequest request, AdapterLoadCallback<AdapterBannerSession> callback) {
        if (!TapGDTManagerHolder.initSuccess.get()) {
            callback.onFailure(9999, "gdt sdk not init");
        } else if (context instanceof Activity) {
            // Construction creates the banner view and registers its listener; load then requests
            // the ad, so the two calls must stay in this order.
            TapGDTBannerSession session = new TapGDTBannerSession(((Activity) context), request, callback);
            session.load();
        } else {
            // The message asks the caller to pass an Activity as the context.
            callback.onFailure(9999, "context 上下文错误，请传入 activity");
        }
    }

}
