/*
 * Loads GDT splash ads and reports them as adapter sessions. After the init check in load, a
 * self-rendered request goes to loadNative, which turns every non-null native unified item into a
 * TapGDTNativeSplashSession and passes the request query along as developer extra. Any other
 * request goes to loadHosted, which fetches one SplashAD without showing it. The hosted listener
 * keeps running after the load and relays exposure, click and dismissal into the
 * TapGDTSplashSession once that session exists.
 */
package com.tapsdk.tapad.lib_gdtadapter;

import android.content.Context;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.util.AdError;
import com.tapsdk.tapad.group.adapter.AdapterLoadCallback;
import com.tapsdk.tapad.group.adapter.AdapterSplashLoadRequest;
import com.tapsdk.tapad.group.adapter.AdapterSplashLoader;
import com.tapsdk.tapad.group.adapter.AdapterSplashSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TapGDTSplashAdLoader implements AdapterSplashLoader {

    private void loadNative(
            Context context,
            AdapterSplashLoadRequest request,
            AdapterLoadCallback<AdapterSplashSession> callback) {
        NativeUnifiedAD mAdManager = new NativeUnifiedAD(context, request.getCommon().getPlacementId(),
                new NativeADUnifiedListener() {
                    @Override
                    public void onADLoaded(List<NativeUnifiedADData> list) {
                        // Null items are skipped. A null list, or one holding only null items,
                        // still reports success with an empty list rather than a failure.
                        List<AdapterSplashSession> result = new ArrayList<>();
                        if (list != null) {
                            for (NativeUnifiedADData ad : list) {
                                if (ad != null) {
                                    result.add(new TapGDTNativeSplashSession(ad, request, context));
                                }
                            }
                        }
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        callback.onFailure(adError.getErrorCode(), adError.getErrorMsg());
                    }
                });
        // The request query is sent to the SDK as developer extra under the key "query" for this
        // load only.
        LoadAdParams params = new LoadAdParams();
        Map<String, String> map = new HashMap<>();
        map.put("query", request.getCommon().getQuery());
        params.setDevExtra(map);

        mAdManager.loadData(request.getCommon().getAdCount(), params);
    }


    private void loadHosted(
            Context context,
            AdapterSplashLoadRequest request,
            AdapterLoadCallback<AdapterSplashSession> callback
    ) {
        // One-element arrays give the anonymous listener writable slots, because the listener is
        // created before providerAd[0] is assigned and before any session exists.
        SplashAD[] providerAd = new SplashAD[1];
        TapGDTSplashSession[] session = new TapGDTSplashSession[1];
        // The timeout is clamped to int range. A request of 5000 ms passes 5000, while
        // 3,000,000,000 ms becomes 2147483647.
        providerAd[0] = new SplashAD(
                context,
                request.getCommon().getPlacementId(),
                new SplashADListener() {
                    @Override
                    public void onADDismissed() {
                        // Events that arrive before onADLoaded has created the session are dropped
                        // here and in the other relays.
                        if (null != session[0]) {
                            session[0].onClose();
                        }
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        callback.onFailure(adError.getErrorCode(), adError.getErrorMsg());
                    }

                    @Override
                    public void onADLoaded(long l) {
                        // Only the first onADLoaded yields a session. Later calls return without
                        // reporting again.
                        if (null != session[0]) {
                            return;
                        }
                        // The long passed to onADLoaded is stored as the session's expiration
                        // timestamp.
                        session[0] = new TapGDTSplashSession(providerAd[0], l);
                        callback.onSuccess(Collections.singletonList(session[0]));
                    }

                    @Override
                    public void onADExposure() {
                        if (null != session[0]) {
                            session[0].onShow();
                        }
                    }

                    @Override
                    public void onADPresent() {

                    }

                    @Override
                    public void onADClicked() {
                        if (null != session[0]) {
                            session[0].onClick();
                        }
                    }

                    @Override
                    public void onADTick(long ticked) {
                    }

                },
                (int) Math.min(Integer.MAX_VALUE, request.getTimeoutMillis()));
        // preLoad runs only when the request asks for provider preloading, and it always runs
        // before fetchAdOnly.
        if (request.isProviderPreload()) {
            providerAd[0].preLoad();
        }
        // The ad is only fetched here. It is displayed later through TapGDTSplashSession.show.
        providerAd[0].fetchAdOnly();
    }

    @Override
    public void load(
            Context context,
            AdapterSplashLoadRequest request,
            AdapterLoadCallback<AdapterSplashSession> callback
    ) {
        // As in the rewarded loader, without a successful GDT init the load fails at once with
        // code 9999.
        if (TapGDTManagerHolder.initSuccess.get()) {
            // 自渲染
            if (request.isSelfRendered()) {
                loadNative(context, request, callback);
            } else {
                // 托管
                loadHosted(context, request, callback);
            }
        } else {
            callback.onFailure(9999, "gdt sdk not init");
        }
    }
}
