/*
 * Loads interstitial ads through TTAdSdk, but only after initialization has been marked
 * successful. The request decides which of two paths runs. Hosted requests load a full-screen
 * video ad and wrap it in a TapCSJInterstitialSession. Self-rendered requests load feed ads and
 * wrap each one in a TapCSJNativeFullscreenSession. Sessions and errors both go to the single
 * callback passed to load.
 */
package com.tapsdk.tapad.lib_csjadapter;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.tapsdk.tapad.group.adapter.AdapterInterstitialLoadRequest;
import com.tapsdk.tapad.group.adapter.AdapterInterstitialLoader;
import com.tapsdk.tapad.group.adapter.AdapterInterstitialSession;
import com.tapsdk.tapad.group.adapter.AdapterLoadCallback;
import com.tapsdk.tapad.group.adapter.AdapterLoadRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TapCSJInterstitialAdLoader implements AdapterInterstitialLoader {

  private static final int ERROR_CREATIVE_TYPE_UNSUPPORTED = 10003;

  @Override
  public void load(
      Context context,
      AdapterInterstitialLoadRequest request,
      AdapterLoadCallback<AdapterInterstitialSession> callback
  ) {
    // initSuccess is set to true only by TapCSJManagerHolder's start callback, so a load attempted
    // before then fails at once with code 9999.
    if (!TapCSJManagerHolder.initSuccess.get()) {
      callback.onFailure(9999, "请初始化SDK");
      return;
    }
    AdapterLoadRequest common = request.getCommon();
    if (request.isSelfRendered()) {
      loadSelfRendered(context, common, callback);
      return;
    }
    loadHosted(context, common, callback);
  }

  private void loadHosted(
      Context context,
      AdapterLoadRequest common,
      AdapterLoadCallback<AdapterInterstitialSession> callback
  ) {
    AdSlot adSlot = new AdSlot.Builder()
        .setCodeId(common.getPlacementId())
        .setAdLoadType(common.isPreload() ? TTAdLoadType.PRELOAD : TTAdLoadType.LOAD)
        .setAdCount(common.getAdCount())
        .build();
    TTAdSdk.getAdManager()
        .createAdNative(context)
        .loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
          // Holds the delivered session. Both onFullScreenVideoAdLoad and the cached callback can
          // hand over an ad, and this field makes sure the caller hears about only one of them.
          private TapCSJInterstitialSession session;

          @Override
          public void onError(int i, String s) {
            callback.onFailure(i, s);
          }

          @Override
          public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
            complete(ttFullScreenVideoAd);
          }

          // This overload carries no ad object, so it has nothing to wrap; the overload that
          // receives the ad covers caching.
          @Override
          public void onFullScreenVideoCached() {
          }

          @Override
          public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
            complete(ttFullScreenVideoAd);
          }

          private void complete(TTFullScreenVideoAd ttFullScreenVideoAd) {
            // The first non-null ad wins, whichever callback delivers it, so onSuccess is called
            // at most once per load. A null ad leaves session unset, so a later callback can still
            // succeed.
            if (session == null && ttFullScreenVideoAd != null) {
              session = new TapCSJInterstitialSession(ttFullScreenVideoAd);
              callback.onSuccess(Collections.singletonList(session));
            }
          }
        });
  }

  private void loadSelfRendered(
      Context context,
      AdapterLoadRequest common,
      AdapterLoadCallback<AdapterInterstitialSession> callback
  ) {
    AdSlot.Builder builder = new AdSlot.Builder();
    // Unlike the hosted path, the self-rendered slot also passes the accepted image width and
    // height in pixels.
    AdSlot adSlot = builder
        .setCodeId(common.getPlacementId())
        .setAdLoadType(common.isPreload() ? TTAdLoadType.PRELOAD : TTAdLoadType.LOAD)
        .setAdCount(common.getAdCount())
        .setImageAcceptedSize(common.getAcceptedWidthPx(), common.getAcceptedHeightPx())
        .build();
    TTAdSdk.getAdManager().createAdNative(context).loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
      @Override
      public void onError(int i, String s) {
        callback.onFailure(i, s);
      }

      @Override
      public void onFeedAdLoad(List<TTFeedAd> list) {
        // A null list and null entries are skipped. For example, a list of three ads with one null
        // yields two sessions.
        List<AdapterInterstitialSession> sessions = new ArrayList<>();
        if (list != null) {
          for (TTFeedAd ad : list) {
            if (ad != null) {
              sessions.add(new TapCSJNativeFullscreenSession(ad));
            }
          }
        }
        // An empty or all-null result is reported as a failure with
        // ERROR_CREATIVE_TYPE_UNSUPPORTED, not as a success with no sessions.
        if (sessions.isEmpty()) {
          callback.onFailure(ERROR_CREATIVE_TYPE_UNSUPPORTED, "CSJ Interstitial 自渲染素材为空");
          return;
        }
        callback.onSuccess(sessions);
      }
    });
  }
}
