/*
 * Loads native feed ads from the ad SDK and wraps each returned ad as a TapGDTNativeFeedSession
 * for the caller. load first checks the shared init flag in TapGDTManagerHolder and, if it is
 * false, fails at once with code 9999. Otherwise a LoadAttempt builds a NativeUnifiedAD whose
 * listener reports either the built sessions or the SDK error through the same callback. start
 * then sends the request's query as developer extra data and asks for the requested number of ads.
 */
package com.tapsdk.tapad.lib_gdtadapter;

import android.content.Context;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.util.AdError;
import com.tapsdk.tapad.group.adapter.AdapterLoadCallback;
import com.tapsdk.tapad.group.adapter.AdapterLoadRequest;
import com.tapsdk.tapad.group.adapter.AdapterNativeFeedLoader;
import com.tapsdk.tapad.group.adapter.AdapterNativeFeedSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  广点通信息流
 */
public final class TapGDTNativeFeedAdLoader implements AdapterNativeFeedLoader {
    @Override
    public void load(Context context, AdapterLoadRequest request,
                     AdapterLoadCallback<AdapterNativeFeedSession> callback) {
        // This runs before any SDK object is created, so an uninitialised SDK never receives a
        // load call.
        if (!TapGDTManagerHolder.initSuccess.get()) {
            callback.onFailure(9999, "gdt sdk not init");
            return;
        }
        new LoadAttempt(context, request, callback).start();
    }

    /**
     * One LoadAttempt is made per load call. It keeps the SDK ad object and the request so start
     * can read the ad count and query after construction.
     */
    private static final class LoadAttempt {
        private final NativeUnifiedAD ad;
        private final AdapterLoadRequest request;

        LoadAttempt(Context context, AdapterLoadRequest request,
                    AdapterLoadCallback<AdapterNativeFeedSession> callback) {
            this.request = request;
            // The listener captures context, request and callback, so every session is built with
            // the request's accepted width and height in pixels.
            ad = new NativeUnifiedAD(context, request.getPlacementId(), new NativeADUnifiedListener() {
                @Override
                public void onADLoaded(List<NativeUnifiedADData> list) {
                    // A null list or null entries are skipped, so a load with no usable ads still
                    // reports success, with an empty list, rather than failure.
                    List<AdapterNativeFeedSession> sessions = new ArrayList<>();
                    if (list != null) {
                        for (NativeUnifiedADData nativeUnifiedADData : list) {
                            if (nativeUnifiedADData == null) continue;
                            sessions.add(new TapGDTNativeFeedSession(
                                    nativeUnifiedADData,
                                    request.getAcceptedWidthPx(),
                                    request.getAcceptedHeightPx(),
                                    context
                            ));
                        }
                    }
                    callback.onSuccess(sessions);
                }

                @Override
                public void onNoAD(AdError adError) {
                    // A null error is reported as code -1 with an empty message.
                    callback.onFailure(adError == null ? -1 : adError.getErrorCode(),
                            adError == null ? "" : adError.getErrorMsg());
                }
            });
        }

        void start() {
            LoadAdParams loadAdParams = new LoadAdParams();
            Map<String, String> params = new HashMap<>();
            params.put("query", request.getQuery());
            // The query is stored under the key "query" even when it is null, because HashMap
            // accepts null values.
            loadAdParams.setDevExtra(params);
            ad.loadData(request.getAdCount(), loadAdParams);
        }
    }
}
