/*
 * Loads a splash ad in one of two ways. A NativeFeedAd config loads native unified data and wraps
 * every item as a self-rendered splash. Any other type fetches a network-rendered SplashAD without
 * showing it; the wrapper shows it later. Both paths first check the shared init flag. The static
 * map is shared by all instances, so SplashAD preloading happens once per network space id per
 * process.
 */
package com.tapsdk.tapad.lib_gdtadapter;

import android.content.Context;
import android.support.annotation.Keep;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.util.AdError;
import com.tapsdk.tapad.group.AdType;
import com.tapsdk.tapad.group.DirichletAdRequest;
import com.tapsdk.tapad.group.IAdIpc;
import com.tapsdk.tapad.group.ads.DirichletSplashInnerAd;
import com.tapsdk.tapad.group.model.SplashAdLoadRunnable;
import com.tapsdk.tapad.group.utils.DirichletADLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Keep
public class TapGDTSplashAdLoadRunnable extends SplashAdLoadRunnable {

    /**
     * Process-wide set of network space ids that have already been preloaded. It is a concurrent
     * map because several runnables may load at once.
     */
    private static final Map<String, Boolean> map = new ConcurrentHashMap<>();
    SplashAD splashAD;
    NativeUnifiedAD nativeUnifiedAD;
    /**
     * Created in onADLoaded. Dismiss, click and exposure events arriving before then are ignored
     * by the null checks.
     */
    TapGDTSplashInnerAd ad;

    @Override
    protected void loadAd(final Context context, final DirichletAdRequest adRequest, final IAdIpc.IAdLoadListener<DirichletSplashInnerAd> listener) {
        // An uninitialised SDK fails the load immediately without creating any ad object.
        if (!TapGDTManagerHolder.initSuccess.get()) {
            listener.onLoadFail(9999, "gdt sdk not init");
            return;
        }

        // 自渲染开屏
        if (config.getAdType() == AdType.NativeFeedAd) {
            DirichletADLogger.d("GDT Splash 使用 NativeFeed 自渲染开屏: " + config.getNetworkSpaceId());
            loadNativeSplashAd(context, adRequest, listener);
            return;
        }

        DirichletADLogger.d("GDT Splash 使用 ADN 开屏渲染: " + config.getNetworkSpaceId() + ", adType=" + config.getAdType() + ", adSpaceType=" + config.getAdSpaceType());

        splashAD = new SplashAD(context, config.getNetworkSpaceId(), new SplashADListener() {
            @Override
            public void onADDismissed() {
                if (ad != null)
                    ad.getListener().onClose(ad);
            }

            @Override
            public void onNoAD(AdError adError) {
                // Any no-ad callback ends the load as a failure, whether or not an ad was wrapped.
                listener.onLoadFail(adError.getErrorCode(), adError.getErrorMsg());
            }

            @Override
            public void onADPresent() {

            }

            @Override
            public void onADClicked() {
                if (ad != null)
                    ad.getListener().onClick(ad, null, null);
            }

            @Override
            public void onADTick(long millisUntilFinished) {

            }

            @Override
            public void onADExposure() {
                if (ad != null)
                    ad.getListener().onShow(ad, null);
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                // The expiry timestamp from the callback is stored so the wrapper can report it
                // through getExpirationTimestamp.
                ad = new TapGDTSplashInnerAd(splashAD, expireTimestamp, adRequest);
                listener.onLoadSuccess(Collections.<DirichletSplashInnerAd>singletonList(ad));
            }
        }, (int) config.getTimeout());

        // Only the first load for a space id calls preLoad. For example, two loads on space "A"
        // run preLoad and fetchAdOnly the first time, but only fetchAdOnly the second.
        if (!map.containsKey(config.getNetworkSpaceId())) {
            map.put(config.getNetworkSpaceId(), true);
            splashAD.preLoad();
        }
        // Fetches without displaying. Display happens later when the wrapper's innerShow calls
        // showAd with a container.
        splashAD.fetchAdOnly();
    }

    private void loadNativeSplashAd(final Context context, final DirichletAdRequest adRequest, final IAdIpc.IAdLoadListener<DirichletSplashInnerAd> listener) {
        nativeUnifiedAD = new NativeUnifiedAD(context, config.getNetworkSpaceId(), new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                // Unlike the rewarded native path, every returned item is wrapped. A null list
                // produces a success with an empty list, not a failure.
                final List<DirichletSplashInnerAd> ads = new ArrayList<>();
                if (list != null)
                    for (NativeUnifiedADData data : list) {
                        ads.add(new TapGDTNativeSplashInnerAd(data, adRequest, context));
                    }
                listener.onLoadSuccess(ads);
            }

            @Override
            public void onNoAD(AdError adError) {
                listener.onLoadFail(adError.getErrorCode(), adError.getErrorMsg());
            }

        });

        LoadAdParams loadAdParams = new LoadAdParams();
        Map<String, String> devExtra = new HashMap<>();
        // A null query is sent as an empty string, so the "query" key is always present in the
        // extra map.
        devExtra.put("query", adRequest.query == null ? "" : adRequest.query);
        loadAdParams.setDevExtra(devExtra);
        // Requests the space config's ads count, with the extra map attached through LoadAdParams.
        nativeUnifiedAD.loadData(config.getSpaceConfig().getAdsCount(), loadAdParams);
    }
}
