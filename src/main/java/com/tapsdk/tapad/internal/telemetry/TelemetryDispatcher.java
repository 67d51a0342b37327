/*
 * Queues telemetry events in the native core through RustTelemetryBridge and delivers them over
 * HTTP on one background thread. track sanitizes fields and hands the event to the core.
 * scheduleFlush then saves a snapshot of the queue to SharedPreferences, requests a flush and arms
 * a deadline timer. flush starts at most one FlushTask at a time, using the flushing, flushPending
 * and forcePending flags under the object's monitor. flushBatch repeats plan, POST and outcome
 * until the core has nothing to send or returns a retry delay. Any unusable outcome clears
 * enabled, which stops tracking, flushing and persisting.
 */
package com.tapsdk.tapad.internal.telemetry;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.tapsdk.tapad.internal.runtime.DirichletRuntime;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Telemetry queue backed by the Rust core through JNI.
 */
public final class TelemetryDispatcher {

	/**
	 * Both limits are 30 seconds; a timeout maps to transport status 3 in postPlan.
	 */
	private static final int CONNECT_TIMEOUT_MS = 30 * 1000;
	private static final int READ_TIMEOUT_MS = 30 * 1000;

	public final Context appContext;
	public final ScheduledExecutorService executor;
	public final String clientId;
	public final String deviceId;
	public final Map<String, Object> commonFields;

	/**
	 * Set only by the constructor; it is cleared when track fails or a delivery outcome is
	 * unusable, and nothing sets it true again.
	 */
	public volatile boolean enabled;
	public volatile boolean paused;
	public volatile boolean flushing;
	public volatile boolean flushPending;
	public volatile boolean forcePending;

	/**
	 * Taken from the core's delivery policy and possibly updated by delivery outcomes;
	 * scheduleFlush arms no deadline timer while it is not positive.
	 */
	public volatile long deliveryDeadlineMs;

	/**
	 * Both futures are guarded by this object's monitor; null or done means no timer is pending.
	 */
	public ScheduledFuture<?> scheduledFlush;
	public ScheduledFuture<?> scheduledRetry;

	public TelemetryDispatcher(Context context,
	                    String clientId,
	                    String deviceId,
	                    HashMap<String, Object> commonFields,
	                    boolean debug) {
		this.clientId = clientId;
		this.appContext = context.getApplicationContext();
		this.deviceId = deviceId != null ? deviceId : "";
		// The map is copied before wrapping, so later changes to the caller's map do not reach
		// this object.
		this.commonFields = Collections.unmodifiableMap(new HashMap<>(commonFields));

		this.executor = Executors.newSingleThreadScheduledExecutor();
		// Registers with an empty server URL, batch size 20 and no event filters. If the core
		// rejects this or reports no positive delivery deadline, the dispatcher stays disabled and
		// skips restoring.
		this.enabled = configure("",
				this.deviceId,
				20,
				Collections.emptyList(),
				Collections.emptyList(),
				this.commonFields,
				true);
		if (!enabled) {
			return;
		}

		synchronized (this) {
			if (appContext == null) {
				return;
			}
			SharedPreferences sp = appContext.getSharedPreferences("tapad_rust_telemetry_queue", Context.MODE_PRIVATE);
			// The key is derived from clientId, so each client id has its own saved queue in the
			// shared preferences file.
			String savedQueue = sp.getString(queueKey(), "");
			if (savedQueue == null || savedQueue.length() == 0 || "[]".equals(savedQueue)) {
				return;
			}

			// A saved queue the core cannot restore is deleted, so the next construction does not
			// meet it again.
			if (!RustTelemetryBridge.restore(this.clientId, savedQueue)) {
				SharedPreferences asyncSp = appContext.getSharedPreferences("tapad_rust_telemetry_queue", Context.MODE_PRIVATE);
				asyncSp.edit().remove(queueKey()).apply();
				return;
			}
		}

		// Reached only after a non-empty queue was restored; forcing makes the flush use
		// beginFlush rather than beginFlushIfNeeded.
		flush(true, false);
	}

	public static void scheduleRetry(TelemetryDispatcher dispatcher, long retryDelayMs) {
		synchronized (dispatcher) {
			if (dispatcher.executor == null || retryDelayMs <= 0) {
				return;
			}
			// Keeps at most one pending retry: a request made while one is scheduled and not done
			// is dropped, whatever its delay.
			if (dispatcher.scheduledRetry == null || dispatcher.scheduledRetry.isDone()) {
				dispatcher.scheduledRetry = dispatcher.executor.schedule(new RetryTask(dispatcher),
						retryDelayMs,
						TimeUnit.MILLISECONDS);
			}
		}
	}

	public static boolean acceptEventPayload(TelemetryDispatcher dispatcher,
	                              JSONObject payload,
	                              EventFilter eventFilter,
	                              DeliveryCallback deliveryCallback) {
		if (payload == null) {
			return false;
		}
		// Read before the try, so the callback can report the result even when processing throws.
		final String deliveryToken = payload.optString("delivery_token", "");
		boolean accepted = false;
		try {
			final String eventHash = payload.optString("event_hash", "");
			final JSONObject fieldsJson = payload.optJSONObject("fields");
			if (dispatcher == null || !dispatcher.enabled || fieldsJson == null) {
				accepted = false;
			} else {
				Map<String, Object> fields = jsonToMap(fieldsJson);
				if (eventFilter != null) {
					fields = eventFilter.apply(fields);
				}
				if (fields == null) {
					accepted = false;
				} else {
					final boolean trackInBatch = payload.optBoolean("apply_filters", false);
					// With apply_filters true the event goes through track with raw false;
					// otherwise it goes with raw true.
					accepted = trackInBatch
							? dispatcher.track(eventHash, fields, false)
							: dispatcher.track(eventHash, fields, true);
					if (!accepted) {
						// A rejected event triggers a forced flush.
						dispatcher.flush(true, false);
					}
				}
			}
		} catch (Throwable ignored) {
			accepted = false;
		}
		// The callback runs once for any payload with a non-empty delivery_token. It receives
		// false for a disabled dispatcher, missing fields, a filter returning null or an
		// exception, and its own exceptions are swallowed.
		if (!deliveryToken.isEmpty() && deliveryCallback != null) {
			try {
				deliveryCallback.onResult(deliveryToken, accepted);
			} catch (Throwable ignored) {
			}
		}
		return accepted;
	}

	public static boolean tryPostOnMain(Runnable postFn) {
		// Posts only when called on the main looper; from any other thread it returns false
		// without running postFn.
		if (postFn == null || Looper.myLooper() != Looper.getMainLooper()) {
			return false;
		}
		return DirichletRuntime.getInstance().postToWorker(postFn);
	}

	public final boolean track(String eventName, Map<String, Object> fields, boolean raw) {
		if (!enabled || eventName == null || eventName.length() == 0) {
			return false;
		}
		try {
			final int networkType = NetworkStatus.instance.networkType;
			// Copying leaves the caller's map untouched when the two oaid keys are removed and
			// network_type is added.
			final Map<String, Object> eventFields = fields == null ? new HashMap<>() : new HashMap<>(fields);

			eventFields.remove("oaid");
			eventFields.remove("oaid_manufacturer");
			eventFields.put("network_type", networkType);

			// Only the event name "bff5f677" gets the large ss_base64 allowance in sanitizeFields.
			JSONObject fieldsJson = sanitizeFields(eventFields, "bff5f677".equals(eventName));
			// The flow type sent from here is always 1.
			final boolean queued = raw
					? RustTelemetryBridge.trackRaw(clientId, eventName, fieldsJson.toString(), Math.max(1, 1))
					: RustTelemetryBridge.track(clientId, eventName, fieldsJson.toString(), Math.max(1, 1));
			if (queued) {
				scheduleFlush();
			}
			return queued;
		} catch (Throwable ignored) {
			// Any exception disables this dispatcher for good.
			enabled = false;
			return false;
		}
	}

	public final void scheduleFlush() {
		// The snapshot is saved before any delivery is attempted, so the queued event is stored
		// even if no flush runs.
		persistQueue();
		flush(false, false);
		if (paused) {
			return;
		}

		synchronized (this) {
			if (executor == null || deliveryDeadlineMs <= 0) {
				return;
			}
			// A new deadline timer is armed only when no flush timer and no retry timer is
			// pending. For example, with deliveryDeadlineMs at 10000, events tracked within that
			// window share one timer.
			if (scheduledFlush != null && !scheduledFlush.isDone()) {
				return;
			}
			if (scheduledRetry != null && !scheduledRetry.isDone()) {
				return;
			}
			scheduledFlush = executor.schedule(new DeadlineFlushTask(this),
					deliveryDeadlineMs,
					TimeUnit.MILLISECONDS);
		}
	}

	public final void flush(boolean force, boolean bypassPause) {
		if (!enabled || executor == null) {
			return;
		}
		if (force) {
			// A forced flush cancels the pending deadline timer, because this call sends now.
			cancelFlush();
		}
		synchronized (this) {
			if (!bypassPause && paused) {
				return;
			}
			// While a run is in progress, the request is only recorded: flushPending is set, and a
			// forced request stays in forcePending until the next run starts and resets both
			// flags.
			if (flushing) {
				flushPending = true;
				forcePending = forcePending || force;
				return;
			}
			flushing = true;
			flushPending = false;
			forcePending = false;
		}
		// Submitted outside the lock; the single-thread executor runs flush work one task at a
		// time.
		executor.execute(new FlushTask(this, force));
	}

	/**
	 * Returns 0 when nothing is left or the dispatcher was disabled. When the core asks for a
	 * retry, it returns the delay in milliseconds; for example, outcome "retry" with
	 * retry_delay_ms 5000 returns 5000.
	 */
	public static long flushBatch(TelemetryDispatcher dispatcher, boolean force) {
		while (dispatcher.enabled) {
			final String planJson = force
					? RustTelemetryBridge.beginFlush(dispatcher.clientId)
					: RustTelemetryBridge.beginFlushIfNeeded(dispatcher.clientId);
			// An empty plan covers both "nothing to send" and a native library that is
			// unavailable.
			if (planJson.length() == 0) {
				return 0;
			}

			final HttpResult httpResult = postPlan(planJson);
			final RetryDecision retryDecision = dispatchDelivery(dispatcher, httpResult);
			if (retryDecision == null) {
				dispatcher.enabled = false;
				return 0;
			}
			// Saved after each outcome, so the stored queue matches what the core still holds.
			dispatcher.persistQueue();
			if (retryDecision.delayMs > 0) {
				return retryDecision.delayMs;
			}
			// Success or drop: loop to flush the next batch.
		}
		return 0;
	}

	// Transport status: 0 sent, 1 failed, 2 empty plan, 3 timed out.
	private static HttpResult postPlan(String planJson) {
		HttpURLConnection connection = null;
		try {
			JSONObject planObj = new JSONObject(planJson);
			String serverUrl = planObj.optString("server_url", "");
			String postBody = planObj.optString("post_body", "");
			// A plan missing either field yields status 2 with code -1, and no connection is
			// opened.
			if (serverUrl.length() == 0 || postBody.length() == 0) {
				return new HttpResult(2, -1, "");
			}

			URL url = new URL(serverUrl);
			connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
			connection.setReadTimeout(READ_TIMEOUT_MS);
			connection.setUseCaches(false);
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "text/plain");
			connection.addRequestProperty("X-Code", String.valueOf(50301006));

			OutputStream os = connection.getOutputStream();
			BufferedWriter writer = new BufferedWriter(
					new OutputStreamWriter(os, StandardCharsets.UTF_8));
			writer.write(postBody);
			writer.flush();
			writer.close();
			os.close();

			// getResponseCode returns the code for any HTTP response, so 4xx and 5xx replies still
			// count as sent (status 0) and their body goes to the core.
			int statusCode = connection.getResponseCode();
			String responseText = readResponse(connection);
			return new HttpResult(0, statusCode, responseText);
		} catch (SocketTimeoutException e) {
			return new HttpResult(3, -1, "");
		} catch (Throwable ignored) {
			return new HttpResult(1, -1, "");
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	private static RetryDecision dispatchDelivery(TelemetryDispatcher dispatcher, HttpResult result) {
		try {
			final String decisionJson = RustTelemetryBridge.finishDelivery(result.transportStatus, result.statusCode, dispatcher.clientId, result.body);
			// An empty decision means the native call failed; returning null makes flushBatch
			// disable the dispatcher.
			if (decisionJson.length() == 0) {
				return null;
			}

			JSONObject decisionObj = new JSONObject(decisionJson);
			String decision = decisionObj.optString("outcome", "");
			long retryDelayMs = decisionObj.optLong("retry_delay_ms", 0);
			long deadlineMs = decisionObj.optLong("delivery_deadline_ms", 0);
			// Only a positive delivery_deadline_ms replaces the current deadline.
			if (deadlineMs > 0) {
				dispatcher.deliveryDeadlineMs = deadlineMs;
			}
			if ("retry".equals(decision)) {
				// A retry without a positive delay is treated as unusable, the same as an unknown
				// outcome.
				return retryDelayMs > 0 ? new RetryDecision(retryDelayMs) : null;
			}
			if ("success".equals(decision) || "drop".equals(decision)) {
				return new RetryDecision(0);
			}
			return null;
		} catch (Throwable ignored) {
			return null;
		}
	}

	public static String readResponse(HttpURLConnection connection) {
		InputStream inputStream;
		try {
			// HttpURLConnection throws from getInputStream for error statuses, so the error stream
			// is read instead.
			inputStream = connection.getInputStream();
		} catch (Throwable ignored) {
			inputStream = connection.getErrorStream();
		}
		if (inputStream == null) {
			return "";
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len;
			while ((len = inputStream.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			// The bytes are decoded as UTF-8 only after all are collected, so multi-byte
			// characters split across reads stay intact.
			return new String(out.toByteArray(), StandardCharsets.UTF_8);
		} catch (Throwable ignored) {
			return "";
		} finally {
			try {
				inputStream.close();
			} catch (Throwable ignored) {
			}
		}
	}

	public final boolean configure(String serverUrl,
	                       String deviceId,
	                       int batchSize,
	                       java.util.List<String> allowedEvents,
	                       java.util.List<String> blockedEvents,
	                       Map<String, Object> commonFields,
	                       boolean enabled) {
		try {
			String configJson = buildConfig(
					clientId, serverUrl, deviceId, batchSize, allowedEvents, blockedEvents, commonFields, enabled
			).toString();
			// A failed configure and a missing policy deadline both return false; the exception
			// below only routes control to the catch.
			if (!RustTelemetryBridge.configure(configJson)) {
				return false;
			}
			String policyJson = RustTelemetryBridge.deliveryPolicy(clientId);
			JSONObject policy = policyJson.length() > 0 ? new JSONObject(policyJson) : null;
			long deadlineMs = policy != null ? policy.optLong("delivery_deadline_ms", 0) : 0L;
			if (deadlineMs <= 0) {
				throw new IllegalStateException("Rust delivery policy is unavailable");
			}
			deliveryDeadlineMs = deadlineMs;
			return true;
		} catch (Throwable ignored) {
			return false;
		}
	}

	public static JSONObject buildConfig(
			String clientId,
			String serverUrl,
			String deviceId,
			int batchSize,
			java.util.List<String> allowedEvents,
			java.util.List<String> blockedEvents,
			Map<String, Object> commonFields,
			boolean enabled) throws JSONException {
		JSONObject payload = new JSONObject();
		payload.put("enabled", enabled);
		payload.put("client_id", clientId);
		payload.put("server_url", serverUrl != null ? serverUrl : "");
		payload.put("device_id", deviceId != null ? deviceId : "");
		// A batch size below 1 is sent as 1.
		payload.put("batch_size", Math.max(batchSize, 1));
		// The offset includes daylight saving at the current moment; for example, UTC+8 gives
		// 28800000 / 60000 = 480.
		payload.put("timezone_offset_minutes", TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000);

		JSONArray allowedArr = new JSONArray();
		if (allowedEvents != null) {
			for (String eventName : allowedEvents) {
				// Names are trimmed, and blank or null entries are dropped.
				if (eventName != null && eventName.trim().length() > 0) {
					allowedArr.put(eventName.trim());
				}
			}
		}
		payload.put("allowed_events", allowedArr);

		JSONArray blockedArr = new JSONArray();
		if (blockedEvents != null) {
			for (String eventName : blockedEvents) {
				if (eventName != null && eventName.trim().length() > 0) {
					blockedArr.put(eventName.trim());
				}
			}
		}
		payload.put("blocked_events", blockedArr);
		// Common fields get the ordinary limits, never the ss_base64 allowance.
		payload.put("common_fields", sanitizeFields(commonFields, false));
		return payload;
	}

	public static HashMap<String, Object> jsonToMap(JSONObject obj) {
		HashMap<String, Object> map = new HashMap<>();
		Iterator<String> keys = obj.keys();
		while (keys.hasNext()) {
			final String key = keys.next();
			final Object value = obj.opt(key);
			// JSON nulls are dropped, so a key holding null is absent from the map.
			if (value != null && value != JSONObject.NULL) {
				map.put(key, value);
			}
		}
		return map;
	}

	public static JSONObject sanitizeFields(Map<String, Object> source, boolean allowLargeBase64) {
		JSONObject json = new JSONObject();
		if (source == null || source.isEmpty()) {
			return json;
		}
		for (Map.Entry<String, Object> entry : source.entrySet()) {
			String key = entry.getKey();
			if (key == null || key.trim().length() == 0) {
				continue;
			}
			Object value = entry.getValue();
			Object sanitized;
			// Under the allowance, an ss_base64 string of up to 2097152 chars is kept whole, and a
			// longer one is dropped rather than cut.
			if (allowLargeBase64 && "ss_base64".equals(key) && value instanceof String) {
				String eventHash = (String) value;
				if (eventHash.length() > 2097152) {
					sanitized = null;
				} else {
					sanitized = value;
				}
			} else if (value == null || value == JSONObject.NULL) {
				sanitized = null;
			} else if (value instanceof String) {
				String eventHash = (String) value;
				if (eventHash.length() > 4096) {
					// Other strings are cut to 4096 chars, or to 4095 when char 4095 starts a
					// surrogate pair. For example, a 5000-char string whose char 4095 is a high
					// surrogate keeps 4095 chars.
					int end = 4096;
					// Do not cut a surrogate pair in half
					if (Character.isHighSurrogate(eventHash.charAt(4095))) {
						end = 4095;
					}
					sanitized = eventHash.substring(0, end);
				} else {
					sanitized = value;
				}
			} else if (value instanceof Boolean
					|| value instanceof Integer
					|| value instanceof Long
					|| value instanceof Double) {
				// Only these four types survive; a Float, Short, nested map, list or any other
				// object is dropped together with its key.
				sanitized = value;
			} else {
				sanitized = null;
			}

			if (sanitized == null) {
				continue;
			}

			try {
				// put throws for NaN or infinite doubles, and such entries are skipped.
				json.put(key, sanitized);
			} catch (Throwable ignored) {
			}
		}
		return json;
	}

	public final synchronized void persistQueue() {
		if (appContext == null || !enabled) {
			return;
		}
		String queueJson = RustTelemetryBridge.snapshot(clientId);
		SharedPreferences sp = appContext.getSharedPreferences("tapad_rust_telemetry_queue", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// An empty or "[]" snapshot removes the saved entry instead of storing an empty queue.
		if (queueJson.length() == 0 || "[]".equals(queueJson)) {
			editor.remove(queueKey());
		} else {
			editor.putString(queueKey(), queueJson);
		}
		editor.apply();
	}

	public final synchronized void cancelFlush() {
		if (scheduledFlush != null) {
			// Cancelling with false lets a task that has already started run to the end.
			scheduledFlush.cancel(false);
			scheduledFlush = null;
		}
	}

	public final synchronized void cancelRetry() {
		if (scheduledRetry != null) {
			scheduledRetry.cancel(false);
			scheduledRetry = null;
		}
	}

	public final String queueKey() {
		final StringBuilder builder = new StringBuilder("queue_");
		if (clientId == null || clientId.length() == 0) {
			builder.append("default");
			return builder.toString();
		}

		// Characters other than letters, digits, '_' and '-' become '_'. For example, "ab.c 1"
		// gives "queue_ab_c_1", and a null or empty id gives "queue_default".
		for (int i = 0; i < clientId.length(); i++) {
			char c = clientId.charAt(i);
			if ((c >= 'a' && c <= 'z')
					|| (c >= 'A' && c <= 'Z')
					|| (c >= '0' && c <= '9')
					|| c == '_'
					|| c == '-') {
				builder.append(c);
			} else {
				builder.append('_');
			}
		}
		return builder.toString();
	}
}
