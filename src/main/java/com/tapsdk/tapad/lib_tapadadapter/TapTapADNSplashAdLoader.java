/*
 * Loads a TapADN splash ad in one of two ways chosen by the request. Self-rendered requests load a
 * native feed ad handled by NativeSplashLoadCallback; other requests load a hosted splash handled
 * by HostedSplashLoadCallback. Both paths use one AdRequest built from the common request plus an
 * accepted express view size. Each side of that size is the explicit accepted value when it is
 * positive, and otherwise is derived from the screen size and the requested orientation.
 */
package com.tapsdk.tapad.lib_tapadadapter;

import android.content.Context;

import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.group.adapter.AdapterLoadCallback;
import com.tapsdk.tapad.group.adapter.AdapterSplashLoadRequest;
import com.tapsdk.tapad.group.adapter.AdapterSplashLoader;
import com.tapsdk.tapad.group.adapter.AdapterSplashSession;
import com.tapsdk.tapad.group.adapter.AdapterViewSupport;

public final  class TapTapADNSplashAdLoader implements AdapterSplashLoader {
    @Override
    public void load(Context context, AdapterSplashLoadRequest request, AdapterLoadCallback<AdapterSplashSession> callback) {
        TapAdNative ad = TapTapADNManagerHolder.getOrCreateAdNative(context);
        // A null context yields no TapAdNative, which is reported as failure 9999.
        if (ad == null) {
            callback.onFailure(9999, "tapAdNative is null");
            return;
        }
        if (request.isSelfRendered()) {
            loadNative(context, ad, request, callback);
            return;
        }
        loadHosted(context, ad, request, callback);
    }

    private static void loadHosted(
            Context context,
            TapAdNative ad,
            AdapterSplashLoadRequest request,
            AdapterLoadCallback<AdapterSplashSession> callback
    ) {
        ad.loadSplashAd(createRequest(context, request), new HostedSplashLoadCallback(callback));
    }

    private static void loadNative(
            Context context,
            TapAdNative ad,
            AdapterSplashLoadRequest request,
            AdapterLoadCallback<AdapterSplashSession> callback
    ) {
        ad.loadNativeFeedAd(createRequest(context, request), new NativeSplashLoadCallback(context, request, callback));
    }

    private static AdRequest createRequest(Context context, AdapterSplashLoadRequest request) {
        // A non-numeric placement id throws from Long.parseLong before either load starts.
        return new AdRequest.Builder()
                .withSpaceId(Long.parseLong(request.getCommon().getPlacementId()))
                .withMinaId(request.getCommon().getMinaId())
                .withQuery(request.getCommon().getQuery())
                .withExpressViewAcceptedSize(resolveWidth(context, request), resolveHeight(context, request))
                .build();
    }

    private static int resolveWidth(Context context, AdapterSplashLoadRequest request) {
        // Zero or negative means unset, so the value falls back to one derived from the screen.
        if (request.getCommon().getAcceptedWidthPx() > 0) {
            return request.getCommon().getAcceptedWidthPx();
        }
        return resolveScreenDimension(context, request, true);
    }

    private static int resolveHeight(Context context, AdapterSplashLoadRequest request) {
        if (request.getCommon().getAcceptedHeightPx() > 0) {
            return request.getCommon().getAcceptedHeightPx();
        }
        return resolveScreenDimension(context, request, false);
    }

    /**
     * Orientation 1 gives the longer screen side to width, and orientation 2 gives it to height;
     * any other value keeps the reported width and height. For a 1080x2340 screen, orientation 1
     * gives 2340 wide by 1080 high, and orientation 2 gives 1080 wide by 2340 high.
     */
    private static int resolveScreenDimension(Context context, AdapterSplashLoadRequest request, boolean width) {
        int screenWidth = AdapterViewSupport.screenWidthPx(context);
        int screenHeight = AdapterViewSupport.screenHeightPx(context);
        if (request.getScreenOrientation() == 1) {
            return width ? Math.max(screenWidth, screenHeight) : Math.min(screenWidth, screenHeight);
        }
        if (request.getScreenOrientation() == 2) {
            return width ? Math.min(screenWidth, screenHeight) : Math.max(screenWidth, screenHeight);
        }
        return width ? screenWidth : screenHeight;
    }
}
