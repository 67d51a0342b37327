/*
 * Adapts one loaded provider feed ad into a native splash session. It exposes the ad's text,
 * images, price and compliance data, attaches the ad to a host container, and turns the provider's
 * interaction, download and video callbacks into calls on the current event sink. bind must run
 * before updateSplashInteractionViews, which re-registers views on the container bind stored. The
 * released flag is set once by destroy and is checked by every listener, so provider callbacks
 * that arrive afterwards emit nothing.
 */
package com.tapsdk.tapad.lib_csjadapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.sdk.openadsdk.ComplianceInfo;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.tapsdk.tapad.group.adapter.AdapterAdEventSink;
import com.tapsdk.tapad.group.adapter.AdapterAdMetadata;
import com.tapsdk.tapad.group.adapter.AdapterAppComplianceInfo;
import com.tapsdk.tapad.group.adapter.AdapterNativeImage;
import com.tapsdk.tapad.group.adapter.AdapterNativeSplashBinding;
import com.tapsdk.tapad.group.adapter.AdapterNativeSplashSession;
import com.tapsdk.tapad.group.adapter.AdapterViewSupport;
import com.tapsdk.tapad.lib_csjadapter.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

final class TapCSJNativeSplashSession implements AdapterNativeSplashSession {

  /**
   * 30 minutes in milliseconds (30 × 60 × 1000 = 1,800,000).
   */
  private static final long DEFAULT_EXPIRATION_MILLIS = 30L * 60L * 1000L;

  private final AtomicBoolean released = new AtomicBoolean(false);
  private final boolean doubleWindow;
  /**
   * Fixed at construction: a session built at time T reports T + 1,800,000 ms, no matter when it
   * is bound or shown.
   */
  private final long expirationTimestamp = System.currentTimeMillis() + DEFAULT_EXPIRATION_MILLIS;
  /**
   * Never null, because setEventSink maps null to NONE, so callbacks can call it without a check;
   * volatile so provider callback threads see the latest sink.
   */
  private volatile AdapterAdEventSink eventSink = AdapterAdEventSink.NONE;
  /**
   * Cleared by destroy; every getter treats null as an empty ad and returns defaults.
   */
  private TTFeedAd feedAd;
  /**
   * Holds the fallback logo container so addCsjAdLogo does not add a second one while the first is
   * still attached.
   */
  private View adLogoView;
  private FrameLayout boundContainer;

  /**
   * The flags keep the sink from seeing repeated events: one start event per run of active
   * callbacks, and one completion event and one install event for the whole session.
   */
  private final TTAppDownloadListener downloadListener = new TTAppDownloadListener() {
    private final AtomicBoolean isDownloading = new AtomicBoolean(false);
    private final AtomicBoolean hasFinished = new AtomicBoolean(false);
    private final AtomicBoolean hasInstalled = new AtomicBoolean(false);

    @Override
    public void onIdle() {

    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
      if (released.get()) {
        return;
      }
      // Only the first active callback of a run emits a start. Pause and failure reset the flag,
      // so active, active, paused, active yields start, pause, start.
      if (isDownloading.compareAndSet(false, true)) {
        // Reports the ad's declared app size rather than the callback's totalBytes.
        eventSink.onDownloadStart(getApkSizeBytes(), appName, fileName);
      }
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
      if (released.get()) {
        return;
      }
      isDownloading.set(false);
      eventSink.onDownloadPause(getApkSizeBytes(), totalBytes, currBytes, appName, fileName);
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
      if (released.get()) {
        return;
      }
      isDownloading.set(false);
      // The callback carries no error code or message, so -1 and an empty message are passed.
      eventSink.onDownloadFailure(getApkSizeBytes(), totalBytes, currBytes, appName, fileName, -1, "");
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
      if (released.get()) {
        return;
      }
      if (hasFinished.compareAndSet(false, true)) {
        eventSink.onDownloadComplete(getApkSizeBytes(), totalBytes, appName, fileName);
      }
    }

    @Override
    public void onInstalled(String fileName, String appName) {
      if (released.get()) {
        return;
      }
      if (hasInstalled.compareAndSet(false, true)) {
        eventSink.onInstalled(getApkSizeBytes(), appName, fileName);
      }
    }
  };
  private final TTFeedAd.VideoAdListener videoAdListener = new TTFeedAd.VideoAdListener() {
    // Last total duration seen in onProgressUpdate; stays 0 if completion arrives before any
    // progress update.
    private long duration;

    @Override
    public void onVideoLoad(TTFeedAd ttFeedAd) {
      if (released.get()) {
        return;
      }
      eventSink.onVideoPrepared();
    }

    @Override
    public void onVideoError(int errorCode, int extraCode) {
      if (released.get()) {
        return;
      }
      eventSink.onVideoFailure(errorCode, String.valueOf(extraCode));
    }

    @Override
    public void onVideoAdStartPlay(TTFeedAd ttFeedAd) {
      if (released.get()) {
        return;
      }
      eventSink.onVideoStart();
    }

    @Override
    public void onVideoAdPaused(TTFeedAd ttFeedAd) {
      if (released.get()) {
        return;
      }
      eventSink.onVideoPause();
    }

    @Override
    public void onVideoAdContinuePlay(TTFeedAd ttFeedAd) {
      if (released.get()) {
        return;
      }
      eventSink.onVideoResume();
    }

    @Override
    public void onProgressUpdate(long currentPosition, long totalDuration) {
      if (released.get()) {
        return;
      }
      this.duration = totalDuration;
    }

    @Override
    public void onVideoAdComplete(TTFeedAd ttFeedAd) {
      if (released.get()) {
        return;
      }
      // Reports the duration recorded from progress updates, not a value from the completion
      // callback.
      eventSink.onVideoComplete(this.duration);
    }
  };

  TapCSJNativeSplashSession(TTFeedAd feedAd, boolean doubleWindow) {
    this.feedAd = feedAd;
    this.doubleWindow = doubleWindow;
  }

  /**
   * Adds the provider's logo as a small overlay, used only when the binding did not take the
   * bitmap itself. Returns early when the bitmap is null or when a logo from an earlier call is
   * still attached.
   */
  private void addCsjAdLogo(
      Activity activity,
      FrameLayout container,
      Bitmap logoBitmap,
      FrameLayout.LayoutParams preferredLayoutParams
  ) {
    if ((adLogoView != null && adLogoView.getParent() != null) || logoBitmap == null) {
      return;
    }

    FrameLayout logoContainer = new FrameLayout(activity);
    logoContainer.setBackgroundColor(0x1a000000);
    ImageView logoImageView = new ImageView(activity);
    logoImageView.setImageBitmap(logoBitmap);
    logoImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.MATCH_PARENT
    );
    logoContainer.addView(logoImageView, imageParams);
    FrameLayout.LayoutParams params = preferredLayoutParams != null
        ? preferredLayoutParams
        : new FrameLayout.LayoutParams(
        AdapterViewSupport.dpToPx(activity, 32.0F),
        AdapterViewSupport.dpToPx(activity, 14.0F)
    );
    // The size is forced to 32×14 dp even when the binding supplied layout params, and that params
    // object is modified in place, so only its other fields, such as gravity or margins, take
    // effect.
    params.width = AdapterViewSupport.dpToPx(activity, 32.0F);
    params.height = AdapterViewSupport.dpToPx(activity, 14.0F);
    container.addView(logoContainer, params);
    adLogoView = logoContainer;
  }

  /**
   * In double-window mode the creative views go in the provider's explicit creative list and the
   * prioritized views go in the creative registration list. Otherwise the explicit list is empty
   * and the creative views are registered directly. Each call registers the whole set again on the
   * same container.
   */
  private void registerInteractionViews(
      TTFeedAd feedAd,
      FrameLayout container,
      List<View> clickViews,
      List<View> creativeViews,
      List<View> prioritizedViews
  ) {
    List<View> clickRegisteredViews = safeViews(clickViews);
    List<View> explicitCreativeViews = doubleWindow ? safeViews(creativeViews) : Collections.emptyList();
    List<View> creativeRegisterViews = doubleWindow
        ? safeViews(prioritizedViews)
        : safeViews(creativeViews);

    feedAd.registerViewForInteraction(
        container,
        null,
        clickRegisteredViews,
        explicitCreativeViews,
        creativeRegisterViews,
        null,
        new TTNativeAd.AdInteractionListener() {
          @Override
          public void onAdClicked(View view, TTNativeAd ttNativeAd) {
            if (released.get()) {
              return;
            }
            eventSink.onClick(view);
          }

          @Override
          public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
            if (released.get()) {
              return;
            }
            eventSink.onCreativeClick(view);
          }

          @Override
          public void onAdShow(TTNativeAd ttNativeAd) {
            if (released.get()) {
              return;
            }
            // Show is reported with the container the views were registered on, not with anything
            // the provider passed.
            eventSink.onShow(container);
          }
        }
    );
  }

  /**
   * Copies the list so later changes to the caller's list don't reach the provider; null and empty
   * input both become an immutable empty list.
   */
  private static List<View> safeViews(List<View> views) {
    if (views == null || views.isEmpty()) {
      return Collections.emptyList();
    }
    return new ArrayList<>(views);
  }

  @Override
  public boolean isValid() {
    return feedAd != null;
  }

  /**
   * Returns 2 for the provider's video modes and 1 for every other mode, including when the
   * session has been destroyed.
   */
  @Override
  public int getImageMode() {
    if (feedAd == null) {
      return 1;
    }
    int imageMode = feedAd.getImageMode();
    // 5 and 15 are the provider's video image modes
    if (imageMode == 5 || imageMode == 15) {
      return 2;
    }
    return 1;
  }

  @Override
  public long getExpirationTimestamp() {
    return expirationTimestamp;
  }

  @Override
  public String getTitle() {
    return feedAd == null ? "" : feedAd.getTitle();
  }

  @Override
  public String getDescription() {
    return feedAd == null ? "" : feedAd.getDescription();
  }

  @Override
  public String getIconUrl() {
    TTImage icon = feedAd == null ? null : feedAd.getIcon();
    return icon == null ? "" : icon.getImageUrl();
  }

  /**
   * Maps the provider's download type to 1, and every other type or a missing ad to 0.
   */
  @Override
  public int getInteractionType() {
    // 4 is the provider's download interaction type
    if (feedAd != null
        && feedAd.getInteractionType() == 4) {
      return 1;
    }
    return 0;
  }

  @Override
  public long getPrice() {
    return feedAd == null ? 0L : Utils.getCSJPrice(feedAd);
  }

  @Override
  public AdapterAppComplianceInfo getComplianceInfo() {
    ComplianceInfo complianceInfo = feedAd == null ? null : feedAd.getComplianceInfo();
    if (complianceInfo == null) {
      return AdapterAppComplianceInfo.EMPTY;
    }
    // The last field has no counterpart in the provider's compliance data and is left empty.
    return new AdapterAppComplianceInfo(
        complianceInfo.getAppName(),
        complianceInfo.getAppVersion(),
        complianceInfo.getDeveloperName(),
        complianceInfo.getPrivacyUrl(),
        complianceInfo.getFunctionDescUrl(),
        complianceInfo.getPermissionUrl(),
        ""
    );
  }

  @Override
  public Map<String, Object> getMetadata() {
    if (feedAd == null) {
      return Collections.emptyMap();
    }
    return AdapterAdMetadata.fromProvider(feedAd.getMediaExtraInfo());
  }

  @Override
  public List<AdapterNativeImage> getImages() {
    if (feedAd == null || feedAd.getImageList() == null) {
      return Collections.emptyList();
    }
    List<AdapterNativeImage> images = new ArrayList<>();
    // Null entries are skipped, so the result may be shorter than the provider's list.
    for (TTImage image : feedAd.getImageList()) {
      if (image == null) {
        continue;
      }
      images.add(
          AdapterNativeImage.fromProviderUrl(
              image.getImageUrl(),
              image.getWidth(),
              image.getHeight()
          )
      );
    }
    return images;
  }

  @Override
  public View getMediaView(Context context) {
    return feedAd == null ? null : feedAd.getAdView();
  }

  @Override
  public void setEventSink(AdapterAdEventSink eventSink) {
    this.eventSink = eventSink == null ? AdapterAdEventSink.NONE : eventSink;
  }

  @Override
  public long getApkSizeBytes() {
    return feedAd == null ? 0L : feedAd.getAppSize();
  }

  /**
   * Only the bid price is forwarded, converted to double; the pricing and currency arguments are
   * not used.
   */
  @Override
  public void sendWin(long normalizedBidPriceCents, long normalizedPricingCents, String normalizedCurrency) {
    if (feedAd != null) {
      feedAd.win((double) normalizedBidPriceCents);
    }
  }

  @Override
  public void sendLoss(long normalizedLossPriceCents, String resultCode, String lossReason) {
    if (feedAd != null) {
      // Passes the fixed code "102" to the provider whatever resultCode holds; only the loss price
      // and the reason come from the caller.
      feedAd.loss((double) normalizedLossPriceCents, "102", lossReason);
    }
  }

  /**
   * Throws if called after destroy. A new FrameLayout is handed to the binding before the host
   * container is read, and that container is stored for later updateSplashInteractionViews calls.
   */
  @Override
  public void bind(Activity activity, AdapterNativeSplashBinding binding) {
    if (feedAd == null) {
      throw new IllegalStateException("csj native ad is null");
    }
    binding.installProviderContainer(new FrameLayout(activity));
    FrameLayout container = binding.getHostContainer();
    boundContainer = container;

    List<View> clickViews = binding.getClickViews();
    List<View> creativeViews = binding.getCreativeViews();

    Bitmap adLogo = feedAd.getAdLogo();
    // If the binding accepts the attribution bitmap, the fallback overlay is skipped; otherwise
    // the logo is drawn into the host container.
    if (!binding.applyProviderAttributionBitmap(adLogo)) {
      addCsjAdLogo(
          activity,
          container,
          adLogo,
          binding.getAdLogoLayoutParams()
      );
    }
    feedAd.setActivityForDownloadApp(activity);
    // No prioritized views are passed at bind time, so in double-window mode the creative
    // registration list starts empty until an update supplies fallback views.
    registerInteractionViews(feedAd, container, clickViews, creativeViews, Collections.emptyList());
    feedAd.setDownloadListener(downloadListener);
    feedAd.setVideoAdListener(videoAdListener);
  }

  /**
   * Returns false before bind, after destroy, or when there is no ad. Otherwise it re-registers
   * the views, with fallbackViews filling the prioritized slot.
   */
  @Override
  public boolean updateSplashInteractionViews(
      List<View> clickViews,
      List<View> creativeViews,
      List<View> fallbackViews
  ) {
    TTFeedAd feedAd = this.feedAd;
    FrameLayout container = boundContainer;
    if (feedAd == null || container == null || released.get()) {
      return false;
    }
    registerInteractionViews(feedAd, container, clickViews, creativeViews, fallbackViews);
    return true;
  }

  @Override
  public void destroy() {
    // The compare-and-set lets only the first call tear down. Fields are cleared first so getters
    // and updates see a released session at once, and each listener removal is wrapped so that an
    // exception there still lets the provider ad be destroyed.
    if (released.compareAndSet(false, true)) {
      TTFeedAd currentFeedAd = feedAd;
      feedAd = null;
      boundContainer = null;
      adLogoView = null;
      if (currentFeedAd != null) {
        try {
          currentFeedAd.setDownloadListener(null);
        } catch (Exception ignored) {
        }
        try {
          currentFeedAd.setVideoAdListener(null);
        } catch (Exception ignored) {
        }
        currentFeedAd.destroy();
      }
    }
  }
}
