/*
 * Keeps a shared network-type value current: on each connectivity event it re-reads the type
 * through NetworkUtils.getConnectType and stores it in the owner's networkType field, which
 * TelemetryDispatcher.track reads when stamping every event.
 */
package com.tapsdk.tapad.internal.telemetry;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.tapsdk.tapad.internal.utils.NetworkUtils;

public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {

	public final NetworkStatus owner;
	public final Context appContext;

	public NetworkChangeCallback(NetworkStatus owner, Context appContext) {
		this.owner = owner;
		this.appContext = appContext;
	}

	@Override
	public final void onAvailable(Network network) {
		// The Network argument is ignored here and in the other two callbacks, which all run the
		// same re-query.
		owner.networkType = NetworkUtils.getConnectType(appContext, true);
	}

	@Override
	public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
		owner.networkType = NetworkUtils.getConnectType(appContext, true);
	}

	@Override
	public final void onLost(Network network) {
		owner.networkType = NetworkUtils.getConnectType(appContext, true);
	}
}
