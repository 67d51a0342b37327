/*
 * A singleton that keeps telemetry state in the SafeSP file SP_NAME: a server URL list, a count,
 * event strings, an SDK-open flag and a session id. Each item has a cache method and a getter.
 * Writes are skipped when safeSP is null, most storage exceptions are swallowed, and getters fall
 * back to fixed defaults. getAvailableServerUrl picks the reporting URL from the cached list, or
 * uses TelemetryDefaults.DEFAULT_SERVER_URL when the device is offline or nothing is cached.
 */
package com.tapsdk.tapad.group.tracking;

import android.content.Context;
import android.text.TextUtils;

import com.tapsdk.tapad.HttpConnector;
import com.tapsdk.tapad.TelemetryDefaults;
import com.tapsdk.tapad.group.storage.SafeSP;
import com.tapsdk.tapad.group.utils.NetworkUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TelemetryServerUrlManager {

	private static final String TAG = "TelemetryServerUrlManager";
	private static final String KEY_COUNTLY_COUNT = "countly_count";
	private static final String KEY_COUNTLY_EVENTS = "countly_events";
	private static final String KEY_SDK_STATUS_OPEN = "sdk_status_open";
	private static final String KEY_SERVER_URLS = "server_urls";
	private static final String KEY_SESSION_ID = "session_id";
	private static final String SP_NAME = "dirichlet_telemetry_server_urls";
	private static final int CONNECT_TIMEOUT = 5000; // 5秒
	private static final int READ_TIMEOUT = 3000;     // 3秒

	private static volatile TelemetryServerUrlManager instance;

	private final Context context;
	private final SafeSP safeSP;

	/**
	 * safeSP is fetched only once. If SafeSP was not initialized before the first getInstance
	 * call, safeSP stays null and every call on this object falls back to its defaults.
	 */
	private TelemetryServerUrlManager(Context context) {
		this.context = context.getApplicationContext();
		this.safeSP = SafeSP.getSP(SP_NAME);
	}

	/**
	 * 返回域名列表中的第一个域名
	 */
	private String findFirstAvailableUrl(List<String> urls) {
		if (urls.isEmpty()) {
			return "";
		}
		return urls.get(0);
	}

	/**
	 * 获取单例实例
	 */
	public static TelemetryServerUrlManager getInstance(Context context) {
		// Only the first caller's context is used; a null context on that call throws
		// NullPointerException.
		if (instance == null) {
			synchronized (TelemetryServerUrlManager.class) {
				if (instance == null) {
					instance = new TelemetryServerUrlManager(context);
				}
			}
		}
		return instance;
	}

	/**
	 * 判断指定 URL 是否可连接（发送一次 HEAD 请求，2xx/3xx 视为可用）
	 */
	private boolean isUrlConnectable(String urlStr) {
		HttpURLConnection connection = null;
		try {
			URL url = new URL(urlStr);
			connection = HttpConnector.open(url);
			connection.setRequestMethod("HEAD");
			connection.setConnectTimeout(CONNECT_TIMEOUT);
			connection.setReadTimeout(READ_TIMEOUT);
			connection.setInstanceFollowRedirects(true);
			int code = connection.getResponseCode();
			return code >= 200 && code < 400;
		} catch (IOException e) {
			return false;
		} catch (Exception e) {
			return false;
		} finally {
			if (connection != null) {
				try {
					connection.disconnect();
				} catch (Exception ignored) {
				}
			}
		}
	}

	/**
	 * 检查 URL 格式是否有效
	 */
	private boolean isValidUrl(String url) {
		if (TextUtils.isEmpty(url)) {
			return false;
		}
		return url.startsWith("http://") || url.startsWith("https://");
	}

	/**
	 * 缓存 countly_count
	 */
	public void cacheCountlyCount(int count) {
		if (safeSP != null) {
			try {
				safeSP.putInt(KEY_COUNTLY_COUNT, count);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 缓存 countly_events
	 */
	public void cacheCountlyEvents(List<String> events) {
		if (safeSP != null) {
			if (events == null || events.isEmpty()) {
                safeSP.remove(KEY_COUNTLY_EVENTS);
				return;
			}
			try {
				Set<String> eventSet = new HashSet<>();
				for (String event : events) {
					eventSet.add(String.valueOf(event));
				}
                safeSP.putStringSet(KEY_COUNTLY_EVENTS, eventSet);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 缓存 sdk_status_open
	 */
	public void cacheSdkStatusOpen(boolean isOpen) {
		if (safeSP != null) {
			try {
				safeSP.putBoolean(KEY_SDK_STATUS_OPEN, isOpen);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 缓存服务器域名列表到 SafeSP
	 */
	public void cacheServerUrls(List<String> urls) {
		if (safeSP != null) {
			if (urls == null || urls.isEmpty()) {
                safeSP.remove(KEY_SERVER_URLS);
				return;
			}

			try {
				Set<String> urlSet = new HashSet<>();
				for (String url : urls) {
					if (!TextUtils.isEmpty(url) && isValidUrl(url)) {
						urlSet.add(url);
					}
				}
				if (!urlSet.isEmpty()) {
                    safeSP.putStringSet(KEY_SERVER_URLS, urlSet);
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 缓存 session_id
	 */
	public void cacheSessionId(String sessionId) {
		if (safeSP != null) {
			try {
				safeSP.putString(KEY_SESSION_ID, sessionId);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 获取可用的服务器 URL
	 * 返回缓存域名列表中的第一个域名
	 */
	public String getAvailableServerUrl() {
		// 如果没网，直接返回兜底域名
		if (!NetworkUtils.isNetworkAvailable(context)) {
			return TelemetryDefaults.DEFAULT_SERVER_URL;
		}

		List<String> serverUrls = getCachedServerUrls();
		String availableUrl = findFirstAvailableUrl(serverUrls);

		if (!TextUtils.isEmpty(availableUrl)) {
			return availableUrl;
		} else {
			// 没有可用域名时使用默认值
			return TelemetryDefaults.DEFAULT_SERVER_URL;
		}
	}

	/**
	 * 获取缓存的 countly_count
	 */
	public int getCachedCountlyCount() {
		if (safeSP != null) {
			try {
				return safeSP.getInt(KEY_COUNTLY_COUNT, 1);
			} catch (Exception e) {
			}
		}
		return 1;
	}

	/**
	 * 获取缓存的 countly_events
	 */
	public List<String> getCachedCountlyEvents() {
		if (safeSP != null) {
			try {
				Set<String> eventSet = safeSP.getStringSet(KEY_COUNTLY_EVENTS, new HashSet<String>());
				return new ArrayList<>(eventSet);
			} catch (Exception e) {
			}
		}
		return new ArrayList<>();
	}

	/**
	 * 获取缓存的 sdk_status_open
	 */
	public boolean getCachedSdkStatusOpen() {
		if (safeSP != null) {
			try {
				return safeSP.getBoolean(KEY_SDK_STATUS_OPEN, true);
			} catch (Exception e) {
			}
		}
		return true;
	}

	/**
	 * 获取缓存的服务器域名列表
	 */
	public List<String> getCachedServerUrls() {
		if (safeSP != null) {
			try {
				Set<String> urlSet = safeSP.getStringSet(KEY_SERVER_URLS, new HashSet<String>());
				return new ArrayList<>(urlSet);
			} catch (Exception e) {
			}
		}
		return new ArrayList<>();
	}

	/**
	 * 获取缓存的 session_id
	 */
	public String getCachedSessionId() {
		if (safeSP != null) {
			try {
				return safeSP.getString(KEY_SESSION_ID, "");
			} catch (Exception e) {
			}
		}
		return "";
	}
}
