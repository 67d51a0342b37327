/*
 * Value for one posted flush plan; body is never null, because a null body becomes an empty
 * string.
 */
package com.tapsdk.tapad.internal.telemetry;

/** Result of posting one flush plan: transport status (0 sent, 1 failed, 2 empty plan, 3 timed out), HTTP code, body. */
public final class HttpResult {
	public final int transportStatus;
	public final int statusCode;
	public final String body;

	public HttpResult(int transportStatus, int statusCode, String body) {
		this.transportStatus = transportStatus;
		this.statusCode = statusCode;
		this.body = body == null ? "" : body;
	}
}
