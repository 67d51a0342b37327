package com.tapsdk.tapad.internal.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.ConcurrentHashMap;

/**
 * SDK 持久化键值缓存（SharedPreferences 封装）。
 *
 * <p>存储以下三类信息：
 * <ul>
 *   <li>{@code td_c7}       — device token</li>
 *   <li>{@code oaid}        — OAID</li>
 *   <li>{@code permission_requested} — 是否已请求过权限</li>
 * </ul>
 *
 * <p>使用前须调用 {@link #init(Context)}。
 */
public final class TapCache {

	public static volatile Context appContext;
	public static final ConcurrentHashMap<String, TapCache> instances = new ConcurrentHashMap<>();

	public final SharedPreferences prefs;

	public TapCache() {
		// Reads appContext without checking it, so construct only through getInstance, which
		// returns null first when init has not run.
		prefs = appContext.getSharedPreferences("tap_cache", Context.MODE_PRIVATE);
	}

	/**
	 * 初始化缓存模块，持有 Application 级别的 Context。
	 *
	 * <p>此方法幂等；重复调用无副作用。须在使用其他方法前调用。
	 *
	 * @param context 任意 Context（内部自动提取 {@code applicationContext}）
	 */
	public static synchronized void init(Context context) {
		// A null context is ignored, so init can be called again later with a real one; after
		// that, the first non-null context wins.
		if (isInitialized() || context == null) {
			return;
		}
		appContext = context.getApplicationContext();
	}

	/** 判断是否已完成初始化。 */
	public static boolean isInitialized() {
		return appContext != null;
	}

	/** 获取单例；若未初始化返回 {@code null}。 */
	public static TapCache getInstance() {
		if (appContext == null) {
			return null;
		}
		// Every caller shares the single "tap_cache" entry, so all of them read and write the same
		// preferences file.
		if (instances.containsKey("tap_cache")) {
			return instances.get("tap_cache");
		} else {
			TapCache instance = new TapCache();
			instances.put("tap_cache", instance);
			return instance;
		}
	}

	/** 将 device token 写入 td_c7。 */
	public final void saveDeviceToken(String value) {
		if (!isInitialized()) {
			return;
		}
		prefs.edit().putString("td_c7", value).apply();
	}

	/** 标记已请求过权限。 */
	public final void markPermissionRequested() {
		if (!isInitialized()) {
			return;
		}
		prefs.edit().putBoolean("permission_requested", true).apply();
	}

	/** Stores a string under key. */
	public final void put(String key, String value) {
		if (!isInitialized()) {
			return;
		}
		prefs.edit().putString(key, value).apply();
	}

	/** Keeps the message of the last failed device-id read under "oaid_error". */
	public final void recordFailure(String message) {
		put("oaid_error", message == null ? "" : message);
	}

	/** 清除已缓存的 OAID。 */
	public final void clearOaid() {
		if (!isInitialized()) {
			return;
		}
		prefs.edit().remove("oaid").apply();
	}
}
