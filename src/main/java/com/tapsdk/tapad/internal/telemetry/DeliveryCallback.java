/*
 * Callback that receives one accepted-or-not result for each delivery token.
 */
package com.tapsdk.tapad.internal.telemetry;

/** Told, per delivery token, whether an event payload was accepted into the queue. */
public interface DeliveryCallback {
	void onResult(String deliveryToken, boolean accepted);
}
