/*
 * Implements the ad-loading interface by forwarding every plain load call, with the held context,
 * to the DirichletSdkImpl singleton, and adds auto-show flows on top. Banner and interstitial
 * auto-show drain a queue per space id kept in an AdCache, show the first valid ad, then start
 * another load. Splash auto-show always goes to the network and replaces any previous splash.
 * Reward video auto-show uses its own deque per space id, guarded by this object's monitor and fed
 * by preLoad and by a silent refill after each show; every cache hit, network fallback and
 * discarded stale ad is reported to TrackingManager.
 */
package com.tapsdk.tapad.group;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tapsdk.tapad.ErrorCode;
import com.tapsdk.tapad.group.ads.DirichletBannerAd;
import com.tapsdk.tapad.group.ads.DirichletInterstitialAd;
import com.tapsdk.tapad.group.ads.DirichletRewardVideoAd;
import com.tapsdk.tapad.group.ads.DirichletSplashAd;
import com.tapsdk.tapad.group.config.DirichletSdkImpl;
import com.tapsdk.tapad.group.tracking.SdkStatusEvent;
import com.tapsdk.tapad.group.tracking.TrackingManager;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class DirichletAdNativeImpl implements DirichletAdNative {

  /**
   * Held weakly so this object does not keep the Context alive; get() may return null once it is
   * collected, and the load methods pass that result on without checking it.
   */
  WeakReference<Context> contextWeakReference;

  /**
   * Creates the AdCache whose queues, splash state and sdk reference the banner, interstitial and
   * splash auto-show methods share.
   */
  public DirichletAdNativeImpl(Context context) {
    this.contextWeakReference = new WeakReference<>(context);
    this.cached = new AdCache(this);
  }

  @Override
  public void loadBannerAd(DirichletAdRequest dirichletAdRequest, BannerAdListener loadListener) {
    DirichletSdkImpl.getInstance().loadBannerAd(contextWeakReference.get(), dirichletAdRequest, loadListener);
  }

  /**
   * Overload that takes a request id the caller has already created and reported, so the load and
   * its tracking events carry the same id.
   */
  public void loadBannerAd(DirichletAdRequest request, String requestId, BannerAdListener listener) {
    DirichletSdkImpl.getInstance().loadBannerAd(contextWeakReference.get(), request, requestId, listener);
  }

  @Override
  public void loadInterstitialAd(DirichletAdRequest request, InterstitialAdListener listener) {
    DirichletSdkImpl.getInstance().loadInterstitialAd(contextWeakReference.get(), request, listener);
  }

  public void loadInterstitialAd(DirichletAdRequest request, String requestId, InterstitialAdListener listener) {
    DirichletSdkImpl.getInstance().loadInterstitialAd(contextWeakReference.get(), request, requestId, listener);
  }

  @Override
  public void loadExpressFeedAd(DirichletAdRequest request, NativeExpressAdListener loadListener) {
    DirichletSdkImpl.getInstance().loadExpressFeedAd(contextWeakReference.get(), request, loadListener);
  }

  @Override
  public void loadNativeFeedAd(DirichletAdRequest request, NativeFeedAdListener loadListener) {
    DirichletSdkImpl.getInstance().loadNativeFeedAd(contextWeakReference.get(), request, loadListener);
  }

  @Override
  public void loadRewardVideoAd(DirichletAdRequest request, RewardVideoAdListener loadListener) {
    DirichletSdkImpl.getInstance().loadRewardVideoAd(contextWeakReference.get(), request, loadListener);
  }

  /**
   * Used by preLoad and by the reward video auto-show miss path, each passing the id it has just
   * reported.
   */
  public void loadRewardVideoAd(DirichletAdRequest request, String requestId, RewardVideoAdListener listener) {
    DirichletSdkImpl.getInstance().loadRewardVideoAd(contextWeakReference.get(), request, requestId, listener);
  }

  @Override
  public void loadSplashAd(DirichletAdRequest request, SplashAdListener splashAdListener) {
    DirichletSdkImpl.getInstance().loadSplashAd(contextWeakReference.get(), request, splashAdListener);
  }

  public void loadSplashAd(DirichletAdRequest request, String requestId, SplashAdListener listener) {
    DirichletSdkImpl.getInstance().loadSplashAd(contextWeakReference.get(), request, requestId, listener);
  }

  /**
   * Also the lock for the banner, interstitial and splash auto-show flows, while the reward video
   * methods lock on this instance instead.
   */
  private AdCache cached;

  @Override
  public void showBannerAutoAd(DirichletAdRequest dirichletAdRequest, ViewGroup container, BannerAutoAdListener showListener) {
    // The whole check, show and load sequence runs under the cache lock, so two calls for one
    // space id cannot both take the same queued ad.
    synchronized (this.cached) {
      final Context context = contextWeakReference.get();
      // Without a context no wrapper view can be built, so the call ends quietly with no listener
      // callback.
      if (context == null) {
        return;
      }

      // 把BannerView加到container后再处理
      {
        // Queues are created lazily, one per space id, with room for ten ads.
        if (!this.cached.bannerQueues.containsKey(dirichletAdRequest.spaceId)) {
          Queue<DirichletBannerAd> bannerQueue = new ArrayBlockingQueue<>(10);
          this.cached.bannerQueues.put(dirichletAdRequest.spaceId, bannerQueue);
        }

        Queue<DirichletBannerAd> banners = this.cached.bannerQueues.get(dirichletAdRequest.spaceId);
        FrameLayout showContainer = new FrameLayout(context);
        // The fresh wrapper replaces whatever the container showed; later ad views are swapped
        // inside the wrapper without touching the caller's container again.
        container.removeAllViews();
        container.addView(showContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        AtomicBoolean hasCache = new AtomicBoolean(false);
        AdCache.BannerAdCacheListener cacheListener = this.cached.new BannerAdCacheListener(dirichletAdRequest, showContainer, showListener);
        DirichletBannerAd banner = null;
        // Drains until a valid ad appears, reporting and dropping each stale one. Example: a queue
        // of [stale, valid A, valid B] reports one invalid event, shows A and leaves B queued. If
        // every ad is stale, banner ends up holding the last stale one while hasCache stays false,
        // which is why the check below tests both.
        while (banners != null && !banners.isEmpty()) {
          banner = banners.poll();

          if (banner != null && banner.isValid()) {
            hasCache.set(true);
            break;
          } else {
            if (banner != null) {
              AdType adType = AdType.Banner;
              Map<String, Object> extraInfo = banner.getDirichletExtraInfo();
              HashMap<String, Object> params = new HashMap<>();
              if (extraInfo != null) {
                params.putAll(extraInfo);
              }
              params.put("ad_space_id", dirichletAdRequest.spaceId);
              params.put("ad_space_type", adType.getName());
              TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_CACHE_AD_INVALID, params);
            }
          }
        }

        DirichletBannerAd showAd = null;
        String requestId = null;
        if (hasCache.get() && banner != null) {
          this.cached.trackAdSource(dirichletAdRequest, AdType.Banner, "cache", banner.getDirichletExtraInfo());

          showContainer.removeAllViews();
          showAd = banner;
          banner.setBannerInteractionListener(cacheListener);
          showContainer.addView(showAd.getBannerView());
        } else {
          requestId = DirichletSdkImpl.getInstance().createAdRequestId(dirichletAdRequest.spaceId);
          Map<String, Object> params = new HashMap<>();
          params.put("ad_request_id", requestId);
          this.cached.trackAdSource(dirichletAdRequest, AdType.Banner, "network", params);
        }

        // The listener receives the same AtomicBoolean object, not a copy of its current value.
        BannerLoadListener loadListener = new BannerLoadListener(this.cached, hasCache, showContainer, cacheListener, dirichletAdRequest, showListener);
        // A load always follows. After a cache hit it runs without a request id; after a miss it
        // uses the id already reported as the network source.
        if (requestId == null) {
          cached.sdk.loadBannerAd(dirichletAdRequest, loadListener);
        } else {
          cached.sdk.loadBannerAd(dirichletAdRequest, requestId, loadListener);
        }

        // On a miss a second, separate load is started through a prefetch listener, on top of the
        // one above.
        if (!hasCache.get()) {
          BannerPrefetchListener prefetchListener = new BannerPrefetchListener(this.cached, dirichletAdRequest);
          this.cached.sdk.loadBannerAd(dirichletAdRequest, prefetchListener);
        }
      }
    }
  }

  @Override
  public void showInterstitialAutoAd(DirichletAdRequest dirichletAdRequest, Activity activity, InterstitialAutoAdListener showListener) {
    // Same drain-and-fallback scheme as the banner flow, but the ad is shown full screen on the
    // activity, and there is no context check here.
    synchronized (this.cached) {
      {
        if (!this.cached.interstitialQueues.containsKey(dirichletAdRequest.spaceId)) {
          Queue<DirichletInterstitialAd> insertQueue = new ArrayBlockingQueue<>(10);
          this.cached.interstitialQueues.put(dirichletAdRequest.spaceId, insertQueue);
        }

        AtomicBoolean hasCache = new AtomicBoolean(false);
        InterstitialInteractionListener interactionListener = new InterstitialInteractionListener(showListener);
        Queue<DirichletInterstitialAd> insertAds = this.cached.interstitialQueues.get(dirichletAdRequest.spaceId);
        DirichletInterstitialAd insertAd = null;
        // Stale interstitials are reported and dropped exactly as in the banner loop, and the same
        // two-condition check below guards against the last stale one.
        while (insertAds != null && !insertAds.isEmpty()) {
          insertAd = insertAds.poll();

          if (insertAd != null && insertAd.isValid()) {
            hasCache.set(true);
            break;
          } else {
            if (insertAd != null) {
              AdType adType = AdType.InterstitialAd;
              Map<String, Object> extraInfo = insertAd.getDirichletExtraInfo();
              HashMap<String, Object> params = new HashMap<>();
              if (extraInfo != null) {
                params.putAll(extraInfo);
              }
              params.put("ad_space_id", dirichletAdRequest.spaceId);
              params.put("ad_space_type", adType.getName());
              TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_CACHE_AD_INVALID, params);
            }
          }
        }

        String requestId = null;
        if (hasCache.get() && insertAd != null) {
          this.cached.trackAdSource(dirichletAdRequest, AdType.InterstitialAd, "cache", insertAd.getDirichletExtraInfo());

          insertAd.setInteractionListener(interactionListener);
          // A cached ad is shown at once, still inside the lock and before the follow-up load
          // below starts.
          insertAd.show(activity);
        } else {
          requestId = DirichletSdkImpl.getInstance().createAdRequestId(dirichletAdRequest.spaceId);
          Map<String, Object> params = new HashMap<>();
          params.put("ad_request_id", requestId);
          this.cached.trackAdSource(dirichletAdRequest, AdType.InterstitialAd, "network", params);
        }

        InterstitialLoadListener loadListener = new InterstitialLoadListener(this.cached, hasCache, interactionListener, activity, dirichletAdRequest, showListener);
        if (requestId == null) {
          cached.sdk.loadInterstitialAd(dirichletAdRequest, loadListener);
        } else {
          cached.sdk.loadInterstitialAd(dirichletAdRequest, requestId, loadListener);
        }
        if (!hasCache.get()) {
          InterstitialPrefetchListener prefetchListener = new InterstitialPrefetchListener(this.cached, dirichletAdRequest);
          this.cached.sdk.loadInterstitialAd(dirichletAdRequest, prefetchListener);
        }
      }
    }
  }

  @Override
  public void showSplashAutoAd(DirichletAdRequest dirichletAdRequest, ViewGroup container, SplashAutoAdListener showListener) {
    // 只展示Splash  不做预加载
    synchronized (this.cached) {
      if (container != null) {
        // The counter is bumped on every call and its new value handed to the load listener, so
        // each load is tied to the call that made it; for example, a second call passes 2 while
        // the first call's listener still holds 1.
        int count = ++this.cached.splashCount;
        DirichletSplashAd oldSplash = this.cached.splashAd;
        DirichletSplashAd nullAd = null;
        // The old splash is cleared from the cache before it is destroyed, and any exception from
        // destroy is swallowed so the new load still starts.
        this.cached.splashAd = nullAd;
        if (oldSplash != null) {
          try {
            oldSplash.destroy();
          } catch (Exception ignored) {
          }
        }

        container.removeAllViews();
        // Splash never reads a cache: each call creates a request id, reports a network source and
        // loads with that id.
        String requestId = DirichletSdkImpl.getInstance().createAdRequestId(dirichletAdRequest.spaceId);
        Map<String, Object> params = new HashMap<>();
        params.put("ad_request_id", requestId);
        this.cached.trackAdSource(dirichletAdRequest, AdType.SplashAd, "network", params);
        SplashLoadListener loadListener = new SplashLoadListener(this.cached, count, showListener, container);
        this.cached.sdk.loadSplashAd(dirichletAdRequest, requestId, loadListener);
      } else {
        // A null container is reported only through the listener, with a fixed code and message;
        // with no listener nothing happens.
        if (showListener != null) {
          ErrorCode paramErrorCode = ErrorCode.UNKNOWN_ERROR;
          showListener.onError(104003, "容器视图为空");
        }
      }
    }
  }

  /**
   * Unbounded deque of ready reward video ads per space id; within this class it is touched only
   * in methods synchronized on this instance.
   */
  HashMap<Long, Deque<DirichletRewardVideoAd>> rewardVideoAdMap = new HashMap<>();
  /**
   * Space ids that have already had an auto-show call, so is_first is reported once per space id
   * for the life of this object.
   */
  private final Set<Long> firstFlag = new HashSet<>();

  /**
   * Appends to the tail while the taker polls from the head, so cached ads are used oldest first.
   */
  private synchronized void addRewardCachedAd(DirichletAdRequest adRequest, DirichletRewardVideoAd rewardVideoAd) {
    Deque<DirichletRewardVideoAd> rewardVideoAds;
    if (!rewardVideoAdMap.containsKey(adRequest.spaceId)) {
      rewardVideoAds = new ArrayDeque<>();
      rewardVideoAdMap.put(adRequest.spaceId, rewardVideoAds);
    } else {
      rewardVideoAds = rewardVideoAdMap.get(adRequest.spaceId);
    }
    rewardVideoAds.add(rewardVideoAd);
  }

  /**
   * Refill after a show: one load without a request id whose result is cached; failures are
   * silently dropped.
   */
  private void prefetchRewardVideoAd(DirichletAdRequest adRequest) {
    this.loadRewardVideoAd(adRequest, new DirichletAdNative.RewardVideoAdListener() {
      @Override
      public void onRewardVideoAdLoad(DirichletRewardVideoAd rewardVideoAd) {
        addRewardCachedAd(adRequest, rewardVideoAd);
      }

      // 静默预加载失败 不做处理
      @Override
      public void onError(int code, String message) {
      }
    });
  }

  /**
   * Returns the oldest valid ad, or null, removing and reporting each stale ad met on the way; ads
   * behind the returned one stay cached. An unknown space id falls back to an empty deque and
   * gives null.
   */
  private synchronized DirichletRewardVideoAd takeValidCachedRewardVideoAd(DirichletAdRequest adRequest) {
    Deque<DirichletRewardVideoAd> rewardVideoAds = new ArrayDeque<>();
    if (rewardVideoAdMap.containsKey(adRequest.spaceId)) {
      rewardVideoAds = rewardVideoAdMap.get(adRequest.spaceId);
    }
    if (rewardVideoAds != null) {
      while (!rewardVideoAds.isEmpty()) {
        DirichletRewardVideoAd rewardVideoAd = rewardVideoAds.poll();
        if (rewardVideoAd != null) {
          if (rewardVideoAd.isValid()) {
            // 有效数据 返回结束循环
            return rewardVideoAd;
          } else {
            HashMap<String, Object> params = new HashMap<>();
            Map<String, Object> extraInfo = rewardVideoAd.getDirichletExtraInfo();
            if (extraInfo != null) {
              params.putAll(extraInfo);
            }
            params.put("ad_space_type", AdType.RewardedAd.getName());
            params.put("ad_space_id", adRequest.spaceId);
            TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_CACHE_AD_INVALID, params);
          }
        }
      }
    }
    return null;
  }

  @Override
  public synchronized void preLoad(DirichletAdRequest adRequest, int adType) {
    // Only type 3 is handled, by preloading a reward video into the cache; any other value does
    // nothing. The preload event is reported before the load starts and carries the same request
    // id the load uses.
    switch (adType) {
      case 3:
        String requestId = DirichletSdkImpl.getInstance().createAdRequestId(adRequest.spaceId);
        HashMap<String, Object> params = new HashMap<>();
        params.put("ad_space_id", adRequest.spaceId);
        params.put("ad_space_type", AdType.RewardedAd.getName());
        params.put("ad_request_id", requestId);
        TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_ADS_PRELOAD, params);
        this.loadRewardVideoAd(adRequest, requestId, new DirichletAdNative.RewardVideoAdListener() {
          @Override
          public void onRewardVideoAdLoad(DirichletRewardVideoAd rewardVideoAd) {
            addRewardCachedAd(adRequest, rewardVideoAd);
          }

          // 静默预加载失败 不做处理
          @Override
          public void onError(int code, String message) {
          }
        });
        break;

    }
  }

  /**
   * extraInfo is copied first, so the fixed keys below override any entries of the same name;
   * is_first is left out rather than set to false.
   */
  private void trackAutoShow(DirichletAdRequest adRequest, boolean first, String loadSource, Map<String, Object> extraInfo) {
    HashMap<String, Object> params = new HashMap<>();
    if (extraInfo != null) {
      params.putAll(extraInfo);
    }
    params.put("ad_space_type", AdType.RewardedAd.getName());
    params.put("ad_space_id", adRequest.spaceId);
    if (first) {
      params.put("is_first", true);
    }
    params.put("load_source", loadSource);
    TrackingManager.getInstance().reportStatusEvent(
      SdkStatusEvent.DIRICHLET_ADS_LOAD_AUTO_SHOW, params);

  }

  @Override
  public synchronized void showRewardVideoAutoAd(DirichletAdRequest adRequest, Activity activity, RewardVideoAutoAdListener listener) {
    // The flag is set before any ad is found, so a call that later fails still uses up the
    // first-show mark for that space id.
    boolean first = !this.firstFlag.contains(adRequest.spaceId);
    if (first) {
      this.firstFlag.add(adRequest.spaceId);
    }
    DirichletRewardVideoAd rewardVideoAd = this.takeValidCachedRewardVideoAd(adRequest);
    // Cache hit: show now, then start one load to replace the ad just taken.
    if (rewardVideoAd != null) {
      trackAutoShow(adRequest, first, "cache", rewardVideoAd.getDirichletExtraInfo());
      rewardVideoAd.setRewardAdInteractionListener(listener);
      rewardVideoAd.showRewardVideoAd(activity);
      this.prefetchRewardVideoAd(adRequest);
    } else {
      String requestId = DirichletSdkImpl.getInstance().createAdRequestId(adRequest.spaceId);
      HashMap<String, Object> params = new HashMap<>();
      params.put("ad_request_id", requestId);
      trackAutoShow(adRequest, first, "network", params);
      this.loadRewardVideoAd(adRequest, requestId, new DirichletAdNative.RewardVideoAdListener() {
        @Override
        public void onRewardVideoAdLoad(DirichletRewardVideoAd rewardVideoAd) {
          // A freshly loaded ad can already be invalid; it is reported like a stale cached ad, and
          // the listener gets an error instead of a show.
          if (!rewardVideoAd.isValid()) {
            Map<String, Object> extraInfo = rewardVideoAd.getDirichletExtraInfo();
            HashMap<String, Object> params = new HashMap<>();
            if (extraInfo != null) {
              params.putAll(extraInfo);
            }
            params.put("ad_space_type", AdType.RewardedAd.getName());
            params.put("ad_space_id", adRequest.spaceId);
            TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_CACHE_AD_INVALID, params);

            listener.onError(200004, "广告已失效");
            return;
          }
          rewardVideoAd.setRewardAdInteractionListener(listener);
          rewardVideoAd.showRewardVideoAd(activity);
          // Refills after a network show too, so the next call for this space id can hit the
          // cache.
          prefetchRewardVideoAd(adRequest);
        }

        @Override
        public void onError(int code, String message) {
          // Any load error is passed on with a fixed code and message; the original code and
          // message are not forwarded.
          listener.onError(200003, "无填充");
        }
      });
    }
  }


}
