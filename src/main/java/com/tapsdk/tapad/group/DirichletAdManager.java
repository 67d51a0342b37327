/*
 * Process-wide singleton that validates init arguments, keeps one DirichletAdNative per Context,
 * and asks for permissions through reflection. createAdNative returns the cached NativeAdLoader
 * for a Context it has already seen, and otherwise builds and stores a new one.
 */
package com.tapsdk.tapad.group;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.tapsdk.tapad.lib_tapadadapter.TapTapADNManagerHolder;

import java.util.WeakHashMap;

public final class DirichletAdManager {

    /**
     * Weak keys let an entry disappear once its Context is otherwise unreachable.
     */
    private final WeakHashMap<Context, DirichletAdNative> adNativeMap = new WeakHashMap<>();

    private DirichletAdManager() {}

    /** Creates the singleton on first use of get(). */
    private static final class DirichletAdManagerHolder {
        static final DirichletAdManager INSTANCE = new DirichletAdManager();
    }

    public static DirichletAdManager get() {
        return DirichletAdManagerHolder.INSTANCE;
    }

    /**
     * Requires an Application context, a non-null config and a media key of exactly 64 characters.
     * Each failure reports code -1 to the listener, if there is one, and returns false.
     */
    public boolean checkArgs(Context context, DirichletAdConfig config, DirichletSdk.InitListener listener) {
        if (!(context instanceof Application)) {
            if (listener != null) {
                listener.onInitFail(-1, "context 不合法，请输入 Application");
            }
            return false;
        }
        if (config == null) {
            if (listener != null) {
                listener.onInitFail(-1, "config 不能为空");
            }
            return false;
        }
        if (TextUtils.isEmpty(config.mMediaKey) || config.mMediaKey.length() != 64) {
            if (listener != null) {
                listener.onInitFail(-1, "mediaKey 不合法");
            }
            return false;
        }
        return true;
    }

    /**
     * Synchronized because WeakHashMap is not thread-safe and this check-then-put must not race.
     */
    public synchronized DirichletAdNative createAdNative(Context context) {
        if (context == null) {
            throw new RuntimeException("请传入合法的 context");
        }
        if (adNativeMap.containsKey(context)) {
            return adNativeMap.get(context);
        }
        NativeAdLoader nativeAdLoader = new NativeAdLoader(context);
        adNativeMap.put(context, nativeAdLoader);
        return nativeAdLoader;
    }

    public void requestPermissionIfNecessary(Context context) {
        try {
            // Invokes a static method found by reflection; any failure, including the method being
            // absent, is swallowed.
            TapTapADNManagerHolder.class.getMethod("requestPermissionIfNecessary", Context.class).invoke(null, context);
        } catch (Throwable ignored) {
        }
    }

}
