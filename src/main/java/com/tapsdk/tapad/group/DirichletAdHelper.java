/*
 * Static glue between ad requests and adapter loaders that are plugged in by class name.
 * loadAdapterByClassName instantiates a loader class once per format and caches it.
 * createAdapterLoader checks that the instance implements that format's SPI and, through
 * wrapSpiLoader, turns it into an AdAdapter. Each load of that adapter builds a per-format request
 * from an AdapterRoute and a DirichletAdRequest, and the resulting session is wrapped via
 * AdSessionFactory. parseRouteConfig turns a JSON route response into an AdRequestContext, while
 * buildRequestParams and putErrorInfo fill report maps.
 */
package com.tapsdk.tapad.group;

import android.content.Context;

import com.tapsdk.tapad.group.adapter.AdapterBannerLoader;
import com.tapsdk.tapad.group.adapter.AdapterBannerSession;
import com.tapsdk.tapad.group.adapter.AdapterExpressFeedLoader;
import com.tapsdk.tapad.group.adapter.AdapterExpressFeedSession;
import com.tapsdk.tapad.group.adapter.AdapterInterstitialLoadRequest;
import com.tapsdk.tapad.group.adapter.AdapterInterstitialLoader;
import com.tapsdk.tapad.group.adapter.AdapterInterstitialSession;
import com.tapsdk.tapad.group.adapter.AdapterLoadCallback;
import com.tapsdk.tapad.group.adapter.AdapterLoadRequest;
import com.tapsdk.tapad.group.adapter.AdapterNativeFeedLoader;
import com.tapsdk.tapad.group.adapter.AdapterNativeFeedSession;
import com.tapsdk.tapad.group.adapter.AdapterRewardLoadRequest;
import com.tapsdk.tapad.group.adapter.AdapterRewardLoader;
import com.tapsdk.tapad.group.adapter.AdapterRewardSession;
import com.tapsdk.tapad.group.adapter.AdapterSplashLoadRequest;
import com.tapsdk.tapad.group.adapter.AdapterSplashLoader;
import com.tapsdk.tapad.group.adapter.AdapterSplashSession;
import com.tapsdk.tapad.group.ads.AbstractAdTracker;
import com.tapsdk.tapad.group.ads.AdSessionFactory;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class DirichletAdHelper {

    /**
     * Zero core threads and a SynchronousQueue mean each task is handed straight to an idle thread
     * or started on a new one, with no queueing and no thread cap. Threads idle for 60 seconds
     * exit, and every thread is named dirichlet_adapter.
     */
    public static final ThreadPoolExecutor adapterExecutor = new ThreadPoolExecutor(
            0,
            Integer.MAX_VALUE,
            60L, TimeUnit.SECONDS,
            new SynchronousQueue<Runnable>(),
            r -> new Thread(r, "dirichlet_adapter")
    );
    /**
     * Maps a format and class name to its wrapped AdAdapter. It is a raw HashMap, so every access must hold
     * its monitor, as loadAdapterByClassName does.
     */
    public static final HashMap adapterCache = new HashMap();

    /**
     * Each value is stored under two keys, and each group is skipped when its input is null.
     * Example: requestId "r1", spaceId 7, no size set, Banner gives request_id and ad_request_id
     * "r1", ad_space_id and space_id 7, width and height -1, and ad_space_type and ad_type
     * "Banner".
     */
    public static HashMap buildRequestParams(String requestId, DirichletAdRequest request, AdType adFormat) {
        HashMap params = new HashMap();
        // An empty id is treated like null, so no id keys are added.
        if (requestId != null && !requestId.isEmpty()) {
            params.put("request_id", requestId);
            params.put("ad_request_id", requestId);
        }
        if (request != null) {
            params.put("ad_space_id", request.spaceId);
            params.put("space_id", request.spaceId);
            // These are boxed into the raw map; width and height stay -1 unless the builder set a
            // view size.
            params.put("width", request.expressViewAcceptedWidth);
            params.put("height", request.expressViewAcceptedHeight);
        }
        if (adFormat != null) {
            String spaceType;
            switch (adFormat) {
                case Banner:
                    spaceType = "Banner";
                    break;
                case RewardedAd:
                    spaceType = "RewardedAd";
                    break;
                case SplashAd:
                    spaceType = "SplashAd";
                    break;
                case InterstitialAd:
                    spaceType = "InterstitialAd";
                    break;
                case NativeFeedAd:
                    spaceType = "NativeFeedAd";
                    break;
                case ExpressFeedAd:
                    spaceType = "ExpressFeedAd";
                    break;
                // Not reached for the listed formats. A new AdType constant lands here as an
                // empty type string until it gets its own case.
                default:
                    spaceType = "";
                    break;
            }
            params.put("ad_space_type", spaceType);
            params.put("ad_type", spaceType);
        }
        return params;
    }

    /**
     * A null message is stored as "". The hash is added only for a non-empty message and comes
     * from String.hashCode, whose result is fixed by the language for a given string.
     */
    public static void putErrorInfo(HashMap params, int code, String message) {
        params.put("error_code", code);
        String msg = message == null ? "" : message;
        params.put("error_msg", msg);
        if (!msg.isEmpty()) params.put("error_msg_hash", msg.hashCode());
    }

    /**
     * Returns one shared adapter per format and class name. The cache key includes the format, so
     * a class serving several formats gets a separate wrapper for each.
     */
    public static AdAdapter loadAdapterByClassName(
            AdType format,
            String className
    ) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        AdAdapter adapter;
        // The enum name joined to the class name, for example "Banner:com.example.Loader".
        String cacheKey = format + ":" + className;
        // Lookup, reflection and insert all hold the lock, so two threads asking for the same key
        // build only one instance. Other lookups wait while a loader is being constructed.
        synchronized (adapterCache) {
            adapter = (AdAdapter) adapterCache.get(cacheKey);
            if (adapter == null) {
                Class<?> clazz = Class.forName(className);
                // This needs an accessible no-argument constructor. Any exception here or from
                // createAdapterLoader propagates before the put, so nothing is cached and the next
                // call tries again.
                Object loaderObj = clazz.getDeclaredConstructor().newInstance();
                adapter = createAdapterLoader(format, loaderObj);
                adapterCache.put(cacheKey, adapter);
            }
        }
        return adapter;
    }

    /**
     * Both the format and the loader's interface must match; any other combination falls through
     * to the IllegalStateException. Banner and both feed formats pass the shared
     * AdapterLoadRequest, while interstitial, splash and reward build richer requests through the
     * helpers below. Each session lambda casts to that format's session type, so an adapter must
     * deliver exactly that type.
     */
    public static AdAdapter createAdapterLoader(AdType format, Object loaderObj) {
        if (format == AdType.Banner && loaderObj instanceof AdapterBannerLoader) {
            AdapterBannerLoader loader = (AdapterBannerLoader) loaderObj;
            return wrapSpiLoader(
                    (context, route, request, callback) -> loader.load(
                            context,
                            toAdapterLoadRequest(route, request),
                            callback
                    ),
                    session -> AdSessionFactory.wrapBanner(
                            (AdapterBannerSession) session
                    )
            );
        }
        if (format == AdType.ExpressFeedAd && loaderObj instanceof AdapterExpressFeedLoader) {
            AdapterExpressFeedLoader loader = (AdapterExpressFeedLoader) loaderObj;
            return wrapSpiLoader(
                    (context, route, request, callback) -> loader.load(
                            context,
                            toAdapterLoadRequest(route, request),
                            callback
                    ),
                    session -> AdSessionFactory.wrapExpressFeed(
                            (AdapterExpressFeedSession) session
                    )
            );
        }
        if (format == AdType.NativeFeedAd && loaderObj instanceof AdapterNativeFeedLoader) {
            AdapterNativeFeedLoader loader = (AdapterNativeFeedLoader) loaderObj;
            return wrapSpiLoader(
                    (context, route, request, callback) -> loader.load(
                            context,
                            toAdapterLoadRequest(route, request),
                            callback
                    ),
                    session -> AdSessionFactory.wrapNativeFeed(
                            (AdapterNativeFeedSession) session
                    )
            );
        }
        if (format == AdType.InterstitialAd && loaderObj instanceof AdapterInterstitialLoader) {
            AdapterInterstitialLoader loader = (AdapterInterstitialLoader) loaderObj;
            return wrapSpiLoader(
                    (context, route, request, callback) -> loadInterstitial(
                            loader,
                            context,
                            route,
                            request,
                            callback
                    ),
                    session -> AdSessionFactory.wrapInterstitial(
                            (AdapterInterstitialSession) session
                    )
            );
        }
        if (format == AdType.SplashAd && loaderObj instanceof AdapterSplashLoader) {
            AdapterSplashLoader loader = (AdapterSplashLoader) loaderObj;
            return wrapSpiLoader(
                    (context, route, request, callback) -> loadSplash(
                            loader,
                            context,
                            route,
                            request,
                            callback
                    ),
                    session -> AdSessionFactory.wrapSplash(
                            (AdapterSplashSession) session
                    )
            );
        }
        if (format == AdType.RewardedAd && loaderObj instanceof AdapterRewardLoader) {
            AdapterRewardLoader loader = (AdapterRewardLoader) loaderObj;
            return wrapSpiLoader(
                    (context, route, request, callback) -> loadReward(
                            loader,
                            context,
                            route,
                            request,
                            callback
                    ),
                    session -> AdSessionFactory.wrapReward(
                            (AdapterRewardSession) session
                    )
            );
        }
        // Also reached when format or loaderObj is null, since neither the equality checks nor
        // instanceof succeed on null.
        throw new IllegalStateException("loader does not implement the " + format + " adapter SPI");
    }

    public static AdAdapter wrapSpiLoader(SpiLoader spiLoader, SessionFactory sessionFactory) {
        // The returned adapter keeps no state of its own. Each load call gets a new
        // AdapterLoadCallbackImpl that ties that call's listener to sessionFactory.
        return (context, route, request, listener) -> {
            AdapterLoadCallback callback = new AdapterLoadCallbackImpl(listener, sessionFactory);
            spiLoader.load(context, route, request, callback);
        };
    }

    /**
     * The space id, slot index and passthrough come from the route; the size, minaId and query
     * come from the request. The request's own spaceId is not forwarded here.
     */
    public static AdapterLoadRequest toAdapterLoadRequest(AdapterRoute route, DirichletAdRequest request) {
        return new AdapterLoadRequest(
                route.spaceId,
                request.expressViewAcceptedWidth,
                request.expressViewAcceptedHeight,
                route.slotIndex,
                route.passthrough,
                request.minaId,
                request.query
        );
    }

    public static void loadInterstitial(
            AdapterInterstitialLoader loader,
            Context context,
            AdapterRoute route,
            DirichletAdRequest request,
            AdapterLoadCallback listener) {
        // The boolean flag is true only when the route's own adFormat is NativeFeedAd.
        loader.load(
                context,
                new AdapterInterstitialLoadRequest(
                        toAdapterLoadRequest(route, request),
                        route.insertStyle,
                        route.adFormat == AdType.NativeFeedAd,
                        route.timeout
                ),
                listener
        );
    }

    public static void loadSplash(
            AdapterSplashLoader loader,
            Context context,
            AdapterRoute route,
            DirichletAdRequest request,
            AdapterLoadCallback listener) {
        // Adds the image size rather than the view size, along with the route's load order,
        // cached, exclusive and timeout settings.
        loader.load(
                context,
                new AdapterSplashLoadRequest(
                        toAdapterLoadRequest(route, request),
                        request.expressImageAcceptedWidth,
                        request.expressImageAcceptedHeight,
                        route.loadOrder,
                        route.adFormat == AdType.NativeFeedAd,
                        route.cached,
                        route.exclusive,
                        route.timeout
                ),
                listener
        );
    }

    public static void loadReward(
            AdapterRewardLoader loader,
            Context context,
            AdapterRoute route,
            DirichletAdRequest request,
            AdapterLoadCallback listener) {
        // Like splash, but carries the request's reward amount, reward name, user id and extra1 in
        // place of the cache and timeout settings.
        loader.load(
                context,
                new AdapterRewardLoadRequest(
                        toAdapterLoadRequest(route, request),
                        request.expressImageAcceptedWidth,
                        request.expressImageAcceptedHeight,
                        route.loadOrder,
                        route.adFormat == AdType.NativeFeedAd,
                        request.rewardAmount,
                        request.rewardName,
                        request.userId,
                        request.extra1
                ),
                listener
        );
    }

    /**
     * Returns null when load.space_id differs from requestSpaceId, when request_id is empty, when
     * routes is empty, or on any exception such as a missing key, a wrong type or a non-numeric
     * space_id. Example: space_id "1001" with requestSpaceId 1001 proceeds, while "1002" returns
     * null.
     */
    public static AdRequestContext parseRouteConfig(JSONObject json, long requestSpaceId) {
        try {
            String requestId = json.getString("request_id");
            JSONObject load = json.getJSONObject("load");
            String loadSpaceId = load.getString("space_id");
            if (Long.parseLong(loadSpaceId) != requestSpaceId) return null;
            int requestCount = load.getInt("count");
            boolean isPreload = load.getBoolean("is_preload");
            boolean isDoubleWindow = load.getBoolean("double_window");
            int screenType = load.getInt("screen_type");
            JSONArray routes = json.getJSONArray("routes");
            // The load-level count, preload, double-window and screen-type values are copied into
            // every route.
            List<AdapterRoute> routeModels = new ArrayList<>(routes.length());
            for (int i = 0; i < routes.length(); i++) {
                JSONObject routeObj = routes.getJSONObject(i);
                routeModels.add(AdapterRoute.fromJson(
                        routeObj.getInt("route_key"),
                        routeObj.getJSONObject("code_bit"),
                        requestCount,
                        isPreload,
                        isDoubleWindow,
                        screenType
                ));
            }
            if (requestId.isEmpty() || routeModels.isEmpty()) return null;
            // Callers get an unmodifiable list, so routes cannot be added or removed after
            // parsing.
            return new AdRequestContext(requestId, Collections.unmodifiableList(routeModels));
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * Calls onAttach on each non-null tracker in list order, and a throw from one tracker is
     * swallowed so the rest still run. Elements must be AbstractAdTracker or null, because the
     * cast in the loop header sits outside the try.
     */
    public static void destroyAdList(List adList) {
        if (adList == null) return;
        for (AbstractAdTracker tracker : (List<AbstractAdTracker>) adList) {
            if (tracker == null) continue;
            try {
                tracker.onAttach();
            } catch (Throwable ignored) {
            }
        }
    }

}
