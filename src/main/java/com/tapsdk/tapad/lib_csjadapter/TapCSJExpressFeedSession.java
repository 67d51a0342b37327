/*
 * Wraps one TTNativeExpressAd as an express feed session and forwards its interaction, dislike and
 * download callbacks to whichever AdapterAdEventSink is currently set. The constructor registers
 * all three listeners before any sink exists. Each callback therefore reads the volatile eventSink
 * once and drops the event when it is null, so a sink should be set before render if render
 * results matter. Pricing, bidding and metadata calls pass straight through to the ad. destroy
 * releases the ad once, after which isValid reports false.
 */
package com.tapsdk.tapad.lib_csjadapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.tapsdk.tapad.group.adapter.AdapterAdEventSink;
import com.tapsdk.tapad.group.adapter.AdapterAdMetadata;
import com.tapsdk.tapad.group.adapter.AdapterExpressFeedRenderOptions;
import com.tapsdk.tapad.group.adapter.AdapterExpressFeedSession;
import com.tapsdk.tapad.lib_csjadapter.utils.Utils;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

final class TapCSJExpressFeedSession implements AdapterExpressFeedSession {

  private final TTNativeExpressAd ad;

  /**
   * Null until setEventSink is called, and volatile so listener threads see the latest sink. Each
   * callback copies it into a local so the null check and the call use the same reference even if
   * setEventSink runs in between.
   */
  private volatile AdapterAdEventSink eventSink;

  /**
   * Lets ad.destroy() run at most once, and is the only input to isValid.
   */
  private final AtomicBoolean destroyed = new AtomicBoolean(false);

  /**
   * The context is used only to bind the dislike callback and is not kept.
   */
  TapCSJExpressFeedSession(TTNativeExpressAd ad, Context context) {
    this.ad = ad;
    bindInteractionEvents();
    bindDislike(context);
    bindDownloadEvents();
  }

  private void bindInteractionEvents() {
    ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
      @Override
      public void onAdClicked(View view, int type) {
        AdapterAdEventSink sink = eventSink;
        if (sink != null) {
          sink.onClick(view);
        }
      }

      @Override
      public void onAdShow(View view, int type) {
        AdapterAdEventSink sink = eventSink;
        if (sink != null) {
          sink.onShow(view);
        }
      }

      @Override
      public void onRenderFail(View view, String msg, int code) {
        AdapterAdEventSink sink = eventSink;
        if (sink != null) {
          // The two interfaces order their arguments differently: the ad reports message then
          // code, while the sink takes code then message.
          sink.onRenderFailure(view, code, msg);
        }
      }

      @Override
      public void onRenderSuccess(View view, float width, float height) {
        AdapterAdEventSink sink = eventSink;
        if (sink != null) {
          sink.onRenderSuccess(view, width, height);
        }
      }
    });
  }

  private void bindDislike(Context context) {
    // The dislike callback needs an Activity. With any other Context the ad gets no dislike
    // callback, and onClose is never reported from this path.
    if (!(context instanceof Activity)) {
      return;
    }

    try {
      ad.setDislikeCallback((Activity) context, new TTAdDislike.DislikeInteractionCallback() {
        @Override
        public void onSelected(int i, String s, boolean enforce) {
          // The express view is detached from its parent before the sink is told, so it leaves the
          // layout even when no sink is set.
          View adView = ad.getExpressAdView();
          if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
          }
          AdapterAdEventSink sink = eventSink;
          if (sink != null) {
            sink.onClose();
          }
        }

        @Override
        public void onCancel() { }

        @Override
        public void onShow() { }
      });
    } catch (RuntimeException ignore) {
      // The dislike callback is optional; failures to bind it are ignored.
    }
  }

  private void bindDownloadEvents() {
    ad.setDownloadListener(new TTAppDownloadListener() {
      // onDownloadActive fires on every progress tick, but only the first tick since the last
      // pause or failure is reported as a start. Finish and install are each reported at most
      // once. The sink null check runs first, so ticks seen while no sink is set do not use up a
      // flag.
      private final AtomicBoolean downloading = new AtomicBoolean(false);

      private final AtomicBoolean finished = new AtomicBoolean(false);

      private final AtomicBoolean installed = new AtomicBoolean(false);

      @Override
      public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        AdapterAdEventSink sink = eventSink;
        if (sink != null && downloading.compareAndSet(false, true)) {
          sink.onDownloadStart(totalBytes, appName, fileName);
        }
      }

      @Override
      public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        // Clearing the flag lets the first active tick after a resume be reported as a new start.
        downloading.set(false);
        AdapterAdEventSink sink = eventSink;
        if (sink != null) {
          // totalBytes fills both of the first two sink parameters, and currBytes carries the
          // progress.
          sink.onDownloadPause(totalBytes, totalBytes, currBytes, appName, fileName);
        }
      }

      @Override
      public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        downloading.set(false);
        AdapterAdEventSink sink = eventSink;
        if (sink != null) {
          // The failure callback gives no error code or message, so -1 and an empty string are
          // passed in their place.
          sink.onDownloadFailure(totalBytes, totalBytes, currBytes, appName, fileName, -1, "");
        }
      }

      @Override
      public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        AdapterAdEventSink sink = eventSink;
        if (sink != null && finished.compareAndSet(false, true)) {
          sink.onDownloadComplete(totalBytes, totalBytes, appName, fileName);
        }
      }

      @Override
      public void onInstalled(String fileName, String appName) {
        AdapterAdEventSink sink = eventSink;
        if (sink != null && installed.compareAndSet(false, true)) {
          sink.onInstalled(0, appName, fileName);
        }
      }

      @Override
      public void onIdle() { }
    });
  }

  @Override
  public Map<String, Object> getMetadata() {
    return AdapterAdMetadata.fromProvider(ad.getMediaExtraInfo());
  }

  @Override
  public void render(AdapterExpressFeedRenderOptions options) {
    // The render options are not used. The outcome arrives later through onRenderSuccess or
    // onRenderFail on the listener bound in the constructor.
    ad.render();
  }

  @Override
  public boolean isValid() {
    return !destroyed.get();
  }

  @Override
  public void setEventSink(AdapterAdEventSink sink) {
    this.eventSink = sink;
  }

  @Override
  public long getPrice() {
    return Utils.getCSJPrice(ad);
  }

  @Override
  public void sendWin(long price, long secondPrice, String secondAdnId) {
    // The price is widened from long to double for the ad's bidding call. secondPrice and
    // secondAdnId are not forwarded.
    ad.win((double) price);
  }

  @Override
  public void sendLoss(long price, String winnerAdnId, String reason) {
    // A fixed code string is sent together with the caller's reason text, and winnerAdnId is not
    // forwarded.
    ad.loss((double) price, "102", reason);
  }

  @Override
  public void destroy() {
    // compareAndSet lets only the first of repeated or concurrent calls reach ad.destroy().
    if (destroyed.compareAndSet(false, true)) {
      ad.destroy();
    }
  }
}
