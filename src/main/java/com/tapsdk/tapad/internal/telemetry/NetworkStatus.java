/*
 * Process-wide singleton holding the network type. attach() reads the type once through
 * NetworkUtils and registers a default-network callback that keeps it current.
 */
package com.tapsdk.tapad.internal.telemetry;

import android.content.Context;
import android.net.ConnectivityManager;

import com.tapsdk.tapad.internal.utils.NetworkUtils;

/**
 * The current network type, which every telemetry event carries; kept up to date by a
 * NetworkChangeCallback registered on the first attach.
 */
public final class NetworkStatus {
	public static final NetworkStatus instance = new NetworkStatus();

	/**
	 * volatile so readers see the latest value without taking the instance lock.
	 */
	public volatile int networkType;
	public NetworkChangeCallback callback;

	public synchronized void attach(Context context) {
		// A non-null callback marks a finished registration, so later attaches return at once; a
		// failed registration leaves it null, and the next attach tries again.
		if (callback != null || context == null) {
			return;
		}
		// Prefers the application context so the long-lived callback does not hold on to an
		// activity.
		Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		networkType = NetworkUtils.getConnectType(appContext, true);
		ConnectivityManager manager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null) {
			return;
		}
		NetworkChangeCallback networkCallback = new NetworkChangeCallback(this, appContext);
		try {
			manager.registerDefaultNetworkCallback(networkCallback);
			callback = networkCallback;
		} catch (RuntimeException ignored) {
			// Without ACCESS_NETWORK_STATE or over the callback limit the type stays as read here.
		}
	}
}
