/*
 * Keeps one TapAdNative per Context for the loaders and starts the TapADN SDK from the adapter
 * init config. getOrCreateAdNative first makes sure activity cleanup callbacks are registered on
 * the Application. Then, under the map lock, it disposes instances whose Activity is destroyed
 * before looking up or creating the one for this Context. releaseAdNative removes and disposes one
 * entry on demand. initialize builds a TapAdConfig and reports success or failure according to
 * what the supplied starter returns.
 */
package com.tapsdk.tapad.lib_tapadadapter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.tapsdk.tapad.TapAdConfig;
import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapAdSdk;
import com.tapsdk.tapad.group.adapter.AdapterInitCallback;
import com.tapsdk.tapad.group.adapter.AdapterInitConfig;
import com.tapsdk.tapad.group.adapter.AdapterInitializer;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class TapTapADNManagerHolder implements AdapterInitializer {

    /**
     * Weak keys let a Context be garbage collected; its entry then vanishes without dispose being
     * called on its TapAdNative. The shown methods lock on this map for every access.
     */
    public static WeakHashMap<Context, TapAdNative> tapAdNativeMap = new WeakHashMap<>();
    /**
     * Volatile so that the unlocked fast-path check sees a registration made under the class lock.
     */
    private static volatile boolean activityCleanupRegistered = false;

    private static void disposeAdNative(TapAdNative ad) {
        if (ad == null) {
            return;
        }
        // Errors from dispose are swallowed so that pruning and release carry on.
        try {
            ad.dispose();
        } catch (Throwable ignore) {
        }
    }

    private static void ensureActivityCleanupRegistered(Context context) {
        if (activityCleanupRegistered || context == null) {
            return;
        }
        Context appContext = context.getApplicationContext();
        // Without an Application, nothing is registered and the flag stays false, so a later call
        // can try again.
        if (!(appContext instanceof Application)) {
            return;
        }
        synchronized (TapTapADNManagerHolder.class) {
            // Rechecked under the class lock so that concurrent callers register the callbacks
            // only once.
            if (activityCleanupRegistered) {
                return;
            }
            Application app = (Application) appContext;
            app.registerActivityLifecycleCallbacks(new ActivityCleanupCallbacks());
            activityCleanupRegistered = true;
        }
    }

    /**
     * 获取与给定 Context 绑定的 TapAdNative 实例。
     * 如果缓存中不存在，则创建新实例并放入缓存。
     *
     * @param context 当前 Context
     * @return 对应的 TapAdNative 实例，context 为 null 时返回 null
     */
    public static TapAdNative getOrCreateAdNative(Context context) {
        if (context == null) {
            return null;
        }
        ensureActivityCleanupRegistered(context);

        synchronized (tapAdNativeMap) {
            // Pruning before the lookup keeps an instance tied to a destroyed Activity from being
            // returned or reused.
            releaseDestroyedActivitiesLocked();

            TapAdNative ad = tapAdNativeMap.get(context);
            if (ad == null) {
                ad = TapAdManager.get().createAdNative(context);
                tapAdNativeMap.put(context, ad);
            }
            return ad;
        }
    }

    static void releaseAdNative(Context context) {
        if (context == null) {
            return;
        }
        TapAdNative ad;
        synchronized (tapAdNativeMap) {
            ad = tapAdNativeMap.remove(context);
        }
        // Dispose runs outside the map lock. An absent entry gives null, which disposeAdNative
        // ignores.
        disposeAdNative(ad);
    }

    /**
     * The caller must hold the tapAdNativeMap lock. Removal goes through the iterator so the map
     * can change while it is being walked.
     */
    private static void releaseDestroyedActivitiesLocked() {
        Iterator<Map.Entry<Context, TapAdNative>> iterator = tapAdNativeMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Context, TapAdNative> entry = iterator.next();
            Context context = entry.getKey();
            if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                TapAdNative ad = entry.getValue();
                iterator.remove();
                disposeAdNative(ad);
            }
        }
    }
    public static void requestPermissionIfNecessary(Context context) {
        TapAdManager.get().requestPermissionIfNecessary(context, true);
    }


    public static String dirichletActualPartnerVersion() {
        return "5.3.1.6";
    }

    public static String dirichletPinnedPartnerVersion() {
        return "5.3.1.6";
    }

    @Override
    public void initialize(Context context, AdapterInitConfig config, AdapterInitCallback callback) {
        // Uses AdnInitializer.INSTANCE::start as the starter; the four-argument overload lets
        // another starter be supplied.
        initialize(context, config, callback, com.tapsdk.tapad.internal.AdnInitializer.INSTANCE::start);
    }

    @Override
    public void updateGlobalSettings(AdapterInitConfig config, String key, String value) {
        TapAdSdk.putMediaGlobalSettings(key, value);
    }

    public void initialize(Context context, AdapterInitConfig config, AdapterInitCallback callback, SdkInitializerCall starter) {
        ensureActivityCleanupRegistered(context);
        // A non-numeric media id throws from Long.parseLong before the callback is called.
        long mediaIdRaw = Long.parseLong(config.getMediaId());
        TapAdConfig tapConfig = new TapAdConfig.Builder()
                .withMediaId(mediaIdRaw)
                .withMediaName(config.getMediaName())
                .withMediaKey(config.getMediaKey())
                .enableDebug(config.isDebug())
                .withMediaVersion(String.valueOf(1))
                .withGameChannel("")
                .withTapClientId(config.getTapClientId())
                .withCustomController(config.getRawPrivacyController())
                .withAggregationChannel("dirichlet")
                .withData(config.getData())
                .shakeEnabled(config.isEnableShake())
                .build();
        // The callback gets success only when the starter returns true; false becomes failure
        // 3001.
        if (starter.start(context, tapConfig)) {
            callback.onSuccess();
        } else {
            callback.onFailure(3001, "ADN initialization was not accepted");
        }
    }

    public static int dirichletAdapterVersionRule() {
        return 1;
    }

    public static int dirichletPartnerVersionRule() {
        return 1;
    }

    public static int dirichletCapabilityMask() {
        return 63;
    }

    public static boolean dirichletPlatformSupported() {
        return true;
    }
}
