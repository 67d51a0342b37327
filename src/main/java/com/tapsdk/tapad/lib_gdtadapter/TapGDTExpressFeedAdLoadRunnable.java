/*
 * Loads GDT native express feed ads for the group's request. The accepted pixel sizes are
 * converted to dp, and a zero is replaced with wrap or match-parent, before the NativeExpressAD is
 * built. Its listener wraps each returned view in TapGDTExpressFeedAd and records a view-to-ad
 * map. That map routes render, exposure, click and close callbacks to the listener of the matching
 * ad. loadAD asks for the number of ads set in the space config.
 */
package com.tapsdk.tapad.lib_gdtadapter;

import android.content.Context;
import android.support.annotation.Keep;
import android.util.Log;
import android.view.ViewGroup;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.tapsdk.tapad.group.DirichletAdRequest;
import com.tapsdk.tapad.group.IAdIpc;
import com.tapsdk.tapad.group.ads.DirichletAd;
import com.tapsdk.tapad.group.ads.DirichletExpressFeedInnerAd;
import com.tapsdk.tapad.group.model.ExpressFeedAdLoadRunnable;
import com.tapsdk.tapad.group.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

@Keep
public class TapGDTExpressFeedAdLoadRunnable extends ExpressFeedAdLoadRunnable {

    NativeExpressAD nativeExpressAD;

    @Override
    protected void loadAd(Context context, DirichletAdRequest adRequest, IAdIpc.IAdLoadListener<DirichletExpressFeedInnerAd> adLoadListener) {
        if (!TapGDTManagerHolder.initSuccess.get()) {
            adLoadListener.onLoadFail(9999, "gdt sdk not init");
            return;
        }
        // The cast truncates any fraction: 301 px at density 2 gives 150.5 and then 150 dp.
        int expectHeight = (int) UIUtils.pxToDp(context, adRequest.expressViewAcceptedHeight);
        int expectWidth = (int) UIUtils.pxToDp(context, adRequest.expressViewAcceptedWidth);
        // Zero means no size was given, so height falls back to WRAP_CONTENT and width to
        // MATCH_PARENT.
        expectHeight = expectHeight == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : expectHeight;
        expectWidth = expectWidth == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : expectWidth;
        nativeExpressAD = new NativeExpressAD(context, new ADSize(expectWidth, expectHeight), config.getNetworkSpaceId(), new NativeExpressAD.NativeExpressADListener() {

            // Lets the per-view callbacks find the wrapper that onADLoaded created for the same
            // view.
            final ConcurrentHashMap<NativeExpressADView, TapGDTExpressFeedAd> map = new ConcurrentHashMap<>();
            // Separates a load failure from later errors: once onADLoaded has run, onNoAD only
            // logs and reports no second failure to adLoadListener.
            boolean loadSuccess = false;

            @Override
            public void onNoAD(AdError error) {
                if (!loadSuccess) {
                    adLoadListener.onLoadFail(error.getErrorCode(), error.getErrorMsg());
                } else {
                    Log.i("TapADN", "广告渲染失败，失败原因" + error.getErrorCode() + "," + error.getErrorMsg());
                }
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                loadSuccess = true;
                List<DirichletExpressFeedInnerAd> data = new ArrayList<>();
                for (NativeExpressADView nativeExpressADView : list) {
                    // Every wrapper gets the same nativeExpressAD, which its render method uses to
                    // set the video option.
                    TapGDTExpressFeedAd ad = new TapGDTExpressFeedAd(nativeExpressAD, nativeExpressADView);
                    map.put(nativeExpressADView, ad);
                    data.add(ad);
                }
                // All wrappers are reported together in one success call, in the order GDT
                // returned them.
                adLoadListener.onLoadSuccess(data);
            }

            @Override
            public void onRenderFail(NativeExpressADView view) {
                // The containsKey and null checks skip any view that has no wrapper from
                // onADLoaded.
                if (map.containsKey(view)) {
                    DirichletAd ad = map.get(view);
                    if (ad != null) {
                        // No error detail comes with this callback, so -1 and an empty message are
                        // passed.
                        ad.getListener().onRenderFail(ad, view, -1, "");
                    }
                }
            }

            @Override
            public void onADExposure(NativeExpressADView view) {
                if (map.containsKey(view)) {
                    DirichletAd ad = map.get(view);
                    if (ad != null) {
                        ad.getListener().onShow(ad, view);
                    }
                }
            }

            @Override
            public void onADClicked(NativeExpressADView view) {
                if (map.containsKey(view)) {
                    DirichletAd ad = map.get(view);
                    if (ad != null) {
                        ad.getListener().onClick(ad, view, null);
                    }
                }
            }

            @Override
            public void onADClosed(NativeExpressADView view) {
                if (map.containsKey(view)) {
                    DirichletAd ad = map.get(view);
                    if (ad != null) {
                        ad.getListener().onClose(ad);
                    }
                }
            }

            @Override
            public void onRenderSuccess(NativeExpressADView view) {
                if (map.containsKey(view)) {
                    DirichletAd ad = map.get(view);
                    if (ad != null) {
                        // Zero width and height are passed instead of measured sizes.
                        ad.getListener().onRenderSuccess(ad, view, 0, 0);
                    }
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView view) {

            }
        });

        // The number of ads comes from the space config, and results arrive in onADLoaded or
        // onNoAD.
        nativeExpressAD.loadAD(config.getSpaceConfig().getAdsCount());
    }
}
