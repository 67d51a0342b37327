/*
 * Loads GDT native unified ad data for the group's native feed request. After the init check it
 * builds a NativeUnifiedAD whose listener wraps each returned data item in TapGDTNativeFeedInnerAd
 * and reports the whole list. On failure the listener forwards GDT's error instead. The request's
 * query is sent to GDT as dev extra, and loadData asks for the number of ads set in the space
 * config.
 */
package com.tapsdk.tapad.lib_gdtadapter;

import android.content.Context;
import android.support.annotation.Keep;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.util.AdError;
import com.tapsdk.tapad.group.DirichletAdRequest;
import com.tapsdk.tapad.group.IAdIpc;
import com.tapsdk.tapad.group.ads.DirichletNativeFeedInnerAd;
import com.tapsdk.tapad.group.model.NativeFeedAdLoadRunnable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Keep
public class TapGDTNativeFeedAdLoadRunnable extends NativeFeedAdLoadRunnable {

    NativeUnifiedAD ad;

    @Override
    protected void loadAd(Context context, DirichletAdRequest adRequest, IAdIpc.IAdLoadListener<DirichletNativeFeedInnerAd> adLoadListener) {
        if (!TapGDTManagerHolder.initSuccess.get()) {
            adLoadListener.onLoadFail(9999, "gdt sdk not init");
            return;
        }
        ad = new NativeUnifiedAD(context, config.getNetworkSpaceId(), new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                List<DirichletNativeFeedInnerAd> data = new ArrayList<>();
                for (NativeUnifiedADData nativeUnifiedADData : list) {
                    // Each wrapper receives the request and context along with its data item.
                    data.add(new TapGDTNativeFeedInnerAd(nativeUnifiedADData, adRequest, context));
                }
                // All wrappers are reported together in one success call.
                adLoadListener.onLoadSuccess(data);
            }

            @Override
            public void onNoAD(AdError adError) {
                adLoadListener.onLoadFail(adError.getErrorCode(), adError.getErrorMsg());
            }
        });
        LoadAdParams loadAdParams = new LoadAdParams();
        Map<String, String> devExtra = new HashMap<>();
        // A null query is sent as an empty string, so the map always has a "query" entry.
        devExtra.put("query", adRequest.query == null ? "" : adRequest.query);
        loadAdParams.setDevExtra(devExtra);
        // The number of ads comes from the space config, and results arrive in onADLoaded or
        // onNoAD.
        ad.loadData(config.getSpaceConfig().getAdsCount(), loadAdParams);
    }
}
