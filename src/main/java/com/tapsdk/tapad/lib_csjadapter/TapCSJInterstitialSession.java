/*
 * Wraps one TTFullScreenVideoAd as a hosted interstitial session that the caller shows on an
 * Activity. The constructor binds interaction and download listeners that forward to eventSink.
 * eventSink starts as AdapterAdEventSink.NONE, so the listeners never check for null. destroy
 * clears the ad field. Every public method reads that field into a local first and then does
 * nothing, or returns zero or an empty map, when it is null.
 */
package com.tapsdk.tapad.lib_csjadapter;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTClientBidding;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.tapsdk.tapad.group.adapter.AdapterAdEventSink;
import com.tapsdk.tapad.group.adapter.AdapterAdMetadata;
import com.tapsdk.tapad.group.adapter.AdapterHostedInterstitialSession;
import com.tapsdk.tapad.lib_csjadapter.utils.Utils;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

final class TapCSJInterstitialSession implements AdapterHostedInterstitialSession {

  /**
   * Not final, because destroy sets it to null. Copying it to a local before use means the check
   * and the use always see the same reference.
   */
  private TTFullScreenVideoAd ad;
  private volatile AdapterAdEventSink eventSink = AdapterAdEventSink.NONE;

  TapCSJInterstitialSession(TTFullScreenVideoAd ad) {
    this.ad = ad;
    bindInteractionEvents(ad);
    bindDownloadEvents(ad);
  }

  @Override
  public boolean isValid() {
    TTFullScreenVideoAd ad = this.ad;
    // The session is valid only while the ad exists and its expiration timestamp is later than
    // System.currentTimeMillis(). For example, an ad expiring 1000 ms from now stays valid for one
    // more second.
    return ad != null && ad.getExpirationTimestamp() > System.currentTimeMillis();
  }

  @Override
  public void setEventSink(AdapterAdEventSink sink) {
    // A null sink is replaced with NONE, which keeps the non-null rule that the listeners rely on.
    this.eventSink = (sink == null) ? AdapterAdEventSink.NONE : sink;
  }

  @Override
  public long getPrice() {
    TTFullScreenVideoAd ad = this.ad;
    // Returns 0 once destroy has cleared the ad.
    return ad == null ? 0 : Utils.getCSJPrice(ad);
  }

  @Override
  public Map<String, Object> getMetadata() {
    TTFullScreenVideoAd ad = this.ad;
    return ad == null ? Collections.<String, Object>emptyMap() : AdapterAdMetadata.fromProvider(ad.getMediaExtraInfo());
  }

  @Override
  public void sendWin(long price, long secondPrice, String secondAdnId) {
    // The local is typed as TTClientBidding because win and loss are called through that type, and
    // the full-screen ad is assignable to it.
    TTClientBidding ad = this.ad;
    if (ad != null) {
      ad.win((double) price);
    }
  }

  @Override
  public void sendLoss(long price, String winnerAdnId, String reason) {
    TTClientBidding ad = this.ad;
    if (ad != null) {
      // As in the express feed session, a fixed code string goes with the reason, and winnerAdnId
      // is not forwarded.
      ad.loss((double) price, "102", reason);
    }
  }

  @Override
  public void show(Activity activity) {
    TTFullScreenVideoAd ad = this.ad;
    if (ad != null) {
      ad.showFullScreenVideoAd(activity);
    }
  }

  @Override
  public void destroy() {
    // Only drops the reference. The listeners already bound on the ad keep forwarding to
    // eventSink.
    ad = null;
  }

  private void bindInteractionEvents(TTFullScreenVideoAd source) {
    source.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
      @Override
      public void onAdShow() {
        // The full-screen callbacks carry no View, so null is passed where the sink accepts one.
        eventSink.onShow(null);
      }

      @Override
      public void onAdVideoBarClick() {
        eventSink.onClick(null);
      }

      @Override
      public void onAdClose() {
        eventSink.onClose();
      }

      @Override
      public void onVideoComplete() {
        // The completion callback gives no duration, so 0 is reported.
        eventSink.onVideoComplete(0);
      }

      @Override
      public void onSkippedVideo() {
        eventSink.onSkip();
      }
    });
  }

  private void bindDownloadEvents(TTFullScreenVideoAd source) {
    source.setDownloadListener(new TTAppDownloadListener() {
      // A start is reported once per active period, and pause or failure clear it. Completion and
      // install are each reported once. No sink null check is needed because eventSink is never
      // null.
      private final AtomicBoolean downloading = new AtomicBoolean(false);

      private final AtomicBoolean finished = new AtomicBoolean(false);

      private final AtomicBoolean installed = new AtomicBoolean(false);

      @Override
      public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        if (downloading.compareAndSet(false, true)) {
          eventSink.onDownloadStart(totalBytes, appName, fileName);
        }
      }

      @Override
      public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        downloading.set(false);
        eventSink.onDownloadPause(totalBytes, totalBytes, currBytes, appName, fileName);
      }

      @Override
      public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        downloading.set(false);
        eventSink.onDownloadFailure(totalBytes, totalBytes, currBytes, appName, fileName, -1, "");
      }

      @Override
      public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        if (finished.compareAndSet(false, true)) {
          eventSink.onDownloadComplete(totalBytes, totalBytes, appName, fileName);
        }
      }

      @Override
      public void onInstalled(String fileName, String appName) {
        if (installed.compareAndSet(false, true)) {
          // No value is available for the first parameter here, so 0 is passed.
          eventSink.onInstalled(0, appName, fileName);
        }
      }

      @Override
      public void onIdle() {

      }
    });
  }
}
