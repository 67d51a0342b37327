package com.tapsdk.tapad.lib_gdtadapter;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.tapsdk.tapad.group.adapter.AdapterInterstitialLoadRequest;
import com.tapsdk.tapad.group.adapter.AdapterInterstitialLoader;
import com.tapsdk.tapad.group.adapter.AdapterInterstitialSession;
import com.tapsdk.tapad.group.adapter.AdapterLoadCallback;

import java.util.Collections;
import java.util.List;

/**
 * GDT interstitial loader.
 *
 * <p>The loader forks on {@code isSelfRendered}:
 * <ul>
 * <li><b>Self-rendered</b> → a {@link NativeUnifiedAD} → a
 * {@link TapGDTNativeFullscreenSession}.</li>
 * <li><b>GDT-rendered</b> → an Activity-bound {@link UnifiedInterstitialAD}, split by
 * presentation style: style {@code 1} uses {@code loadAD()}, every other style uses
 * {@code loadFullScreenAD()}.</li>
 * </ul>
 */
public final class TapGDTInterstitialAdLoader implements AdapterInterstitialLoader {

    /** Error code reported when the self-rendered load returns no creative. */
    private static final int ERROR_CREATIVE_TYPE_UNSUPPORTED = 10003;

    /**
     * The init check runs for both branches. Self-rendered loads accept any Context; only the
     * GDT-rendered path needs an Activity and fails with 9999 otherwise.
     */
    @Override
    public void load(Context context, AdapterInterstitialLoadRequest request, AdapterLoadCallback<AdapterInterstitialSession> callback) {
        if (!TapGDTManagerHolder.initSuccess.get()) {
            callback.onFailure(9999, "gdt sdk not init");
            return;
        }
        if (request.isSelfRendered()) {
            loadSelfRendered(context, request, callback);
            return;
        }
        if (!(context instanceof Activity)) {
            callback.onFailure(9999, "context must be Activity");
            return;
        }
        loadHosted((Activity) context, request, callback);
    }

    /**
     * GDT-rendered branch. A {@link UnifiedInterstitialAD}, split by presentation style:
     * style {@code 1} uses {@code loadAD()} and is shown with {@code show()}; every other style
     * uses {@code loadFullScreenAD()} and is shown with {@code showFullScreenAD()}.
     */
    private void loadHosted(Activity activity, AdapterInterstitialLoadRequest request, AdapterLoadCallback<AdapterInterstitialSession> callback) {
        // Single-element holders so the listener can reach the ad and the session created later.
        final UnifiedInterstitialAD[] provider = new UnifiedInterstitialAD[1];
        final TapGDTInterstitialSession[] session = new TapGDTInterstitialSession[1];
        // provider[0] is assigned before loadAD or loadFullScreenAD is called below, so it is set
        // by the time onADReceive runs.
        provider[0] = new UnifiedInterstitialAD(activity, request.getCommon().getPlacementId(), new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                if (session[0] != null) {
                    return; // one-shot: guards onADReceive reaching success twice
                }
                // Style 1 maps to fullScreen=false, shown with show(), which matches the loadAD()
                // call below. Any other style maps to showFullScreenAD().
                session[0] = new TapGDTInterstitialSession(provider[0], request.getPresentationStyle() != 1);
                callback.onSuccess(Collections.<AdapterInterstitialSession>singletonList(session[0]));
            }

            @Override
            public void onADExposure() {
                // Events that arrive before onADReceive find no session and are dropped.
                TapGDTInterstitialSession s = session[0];
                if (s != null) {
                    s.onShow();
                }
            }

            @Override
            public void onADClicked() {
                TapGDTInterstitialSession s = session[0];
                if (s != null) {
                    s.onClick();
                }
            }

            @Override
            public void onADClosed() {
                TapGDTInterstitialSession s = session[0];
                if (s != null) {
                    s.onClose();
                }
            }

            @Override
            public void onNoAD(AdError error) {
                // The SDK error code and message are forwarded unchanged.
                callback.onFailure(error.getErrorCode(), error.getErrorMsg());
            }

            @Override
            public void onRenderSuccess() {
                TapGDTInterstitialSession s = session[0];
                if (s != null) {
                    s.onRenderSuccess();
                }
            }

            @Override
            public void onRenderFail() {
                TapGDTInterstitialSession s = session[0];
                if (s != null) {
                    s.onRenderFailure();
                }
            }

            @Override
            public void onADOpened() {
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onVideoCached() {
            }
        });
        // This load call must agree with the fullScreen flag given to the session in onADReceive.
        if (request.getPresentationStyle() == 1) {
            provider[0].loadAD();
        } else {
            provider[0].loadFullScreenAD();
        }
    }

    /**
     * Self-rendered branch. The first loaded {@link NativeUnifiedADData} is wrapped into a
     * {@link TapGDTNativeFullscreenSession}.
     */
    private void loadSelfRendered(Context context, AdapterInterstitialLoadRequest request, AdapterLoadCallback<AdapterInterstitialSession> callback) {
        // The NativeUnifiedAD instance is not kept; results arrive only through this listener.
        new NativeUnifiedAD(context, request.getCommon().getPlacementId(), new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> nativeADDataList) {
                // Only the first item is used, even when getAdCount() asks for more. An empty list
                // or a null first item fails with ERROR_CREATIVE_TYPE_UNSUPPORTED.
                if (nativeADDataList == null || nativeADDataList.isEmpty() || nativeADDataList.get(0) == null) {
                    callback.onFailure(ERROR_CREATIVE_TYPE_UNSUPPORTED, "GDT Interstitial 自渲染素材为空");
                    return;
                }
                callback.onSuccess(Collections.<AdapterInterstitialSession>singletonList(new TapGDTNativeFullscreenSession(nativeADDataList.get(0))));
            }

            @Override
            public void onNoAD(AdError adError) {
                callback.onFailure(adError.getErrorCode(), adError.getErrorMsg());
            }
        }).loadData(request.getCommon().getAdCount());
    }
}
