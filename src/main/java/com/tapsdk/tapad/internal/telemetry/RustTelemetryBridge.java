/*
 * Wraps the native telemetry core in static methods. Each method checks ensureLoaded, replaces
 * null arguments with defaults and catches any Throwable from the JNI call. A failing call returns
 * a neutral value instead of throwing: false, an empty string, or "[]" for snapshot. The library
 * load is tried at most once per process. After a failed load, or after any native call throws and
 * clears loaded, every later call returns the neutral value without reaching native code.
 */
package com.tapsdk.tapad.internal.telemetry;

import com.tapsdk.tapad.internal.runtime.NativeLoader;

/**
 * Rust telemetry JNI bridge with lazy native-library initialization.
 */
public abstract class RustTelemetryBridge {

	/**
	 * Set before the load attempt and never reset, which limits loading to a single try.
	 */
	public static volatile boolean loadAttempted;
	/**
	 * Cleared by any native call that throws; because loadAttempted is already true, ensureLoaded
	 * then keeps returning false.
	 */
	public static volatile boolean loaded;

	public static boolean track(String clientId, String eventName, String fieldsJson, int flowType) {
		if (!ensureLoaded()) {
			return false;
		}
		try {
			// A null name becomes "" and null fields become "{}". flowType is clamped to at least
			// 1, so 0 or -3 is sent as 1.
			return nativeTrack(clientId,
					eventName != null ? eventName : "",
					fieldsJson != null ? fieldsJson : "{}",
					Math.max(flowType, 1));
		} catch (Throwable ignored) {
			loaded = false;
			return false;
		}
	}

	public static boolean trackRaw(String clientId, String eventName, String fieldsJson, int flowType) {
		if (!ensureLoaded()) {
			return false;
		}
		try {
			return nativeTrackRaw(clientId,
					eventName != null ? eventName : "",
					fieldsJson != null ? fieldsJson : "{}",
					Math.max(flowType, 1));
		} catch (Throwable ignored) {
			loaded = false;
			return false;
		}
	}

	public static boolean configure(String configJson) {
		if (!ensureLoaded()) {
			return false;
		}
		try {
			return nativeConfigure(configJson != null ? configJson : "");
		} catch (Throwable ignored) {
			loaded = false;
			return false;
		}
	}

	public static String deliveryPolicy(String clientId) {
		if (!ensureLoaded()) {
			return "";
		}
		try {
			String result = nativeDeliveryPolicy(clientId);
			return result != null ? result : "";
		} catch (Throwable ignored) {
			loaded = false;
			return "";
		}
	}

	public static String projectFields(String fieldsJson) {
		if (!ensureLoaded()) {
			return "";
		}
		try {
			String result = nativeProjectFields(fieldsJson != null ? fieldsJson : "{}");
			return result != null ? result : "";
		} catch (Throwable ignored) {
			loaded = false;
			return "";
		}
	}

	public static String snapshot(String clientId) {
		if (!ensureLoaded()) {
			// Returns an empty JSON array rather than "", matching what persistQueue treats as an
			// empty queue.
			return "[]";
		}
		try {
			String result = nativeSnapshot(clientId);
			return result != null ? result : "[]";
		} catch (Throwable ignored) {
			loaded = false;
			return "[]";
		}
	}

	public static String beginFlush(String clientId) {
		if (!ensureLoaded()) {
			return "";
		}
		try {
			String result = nativeBeginFlush(clientId);
			return result != null ? result : "";
		} catch (Throwable ignored) {
			loaded = false;
			return "";
		}
	}

	public static String beginFlushIfNeeded(String clientId) {
		if (!ensureLoaded()) {
			return "";
		}
		try {
			String result = nativeBeginFlushIfNeeded(clientId);
			return result != null ? result : "";
		} catch (Throwable ignored) {
			loaded = false;
			return "";
		}
	}

	public static boolean trackFact(int factId, int flowType, String clientId, String attributesJson) {
		// Non-positive fact ids are rejected before any native call.
		if (!ensureLoaded() || factId <= 0) {
			return false;
		}
		try {
			return nativeTrackFact(clientId,
					factId,
					attributesJson != null ? attributesJson : "{}",
					Math.max(flowType, 1));
		} catch (Throwable ignored) {
			loaded = false;
			return false;
		}
	}

	public static String finishDelivery(int transportStatus, int httpStatusCode, String clientId, String responseBody) {
		if (!ensureLoaded()) {
			return "";
		}
		try {
			String result = nativeFinishDelivery(clientId, transportStatus, httpStatusCode, responseBody);
			return result != null ? result : "";
		} catch (Throwable ignored) {
			loaded = false;
			return "";
		}
	}

	public static boolean restore(String clientId, String queueJson) {
		if (!ensureLoaded()) {
			return false;
		}
		try {
			// queueJson is passed through unchanged, with no default for null.
			return nativeRestore(clientId, queueJson);
		} catch (Throwable ignored) {
			loaded = false;
			return false;
		}
	}

	/**
	 * Double-checked: once the outcome is known, the unsynchronized reads answer fast. The second
	 * check inside the lock stops two threads that both saw loadAttempted false from loading
	 * twice.
	 */
	public static boolean ensureLoaded() {
		if (loaded) {
			return true;
		}
		if (loadAttempted) {
			return false;
		}
		synchronized (RustTelemetryBridge.class) {
			if (loaded) {
				return true;
			}
			if (loadAttempted) {
				return false;
			}
			loadAttempted = true;
			try {
				NativeLoader.load();
				loaded = true;
			} catch (Throwable ignored) {
				loaded = false;
			}
			// If NativeLoader.load fails with any Throwable, including a link error, loaded stays
			// false while loadAttempted is true.
			return loaded;
		}
	}

	private static native boolean nativeConfigure(String configJson);

	private static native String nativeDeliveryPolicy(String clientId);

	private static native String nativeProjectFields(String configJsonWithFields);

	private static native boolean nativeTrack(String clientId, String eventName, String fieldsJson, int flowType);

	private static native boolean nativeTrackRaw(String clientId, String eventName, String fieldsJson, int flowType);

	private static native String nativeSnapshot(String clientId);

	private static native String nativeBeginFlush(String clientId);

	private static native String nativeBeginFlushIfNeeded(String clientId);

	private static native boolean nativeTrackFact(
			String clientId, int factId, String attributesJson, int flowType);

	private static native String nativeFinishDelivery(String clientId, int transportStatus, int httpStatusCode, String responseBody);

	private static native boolean nativeRestore(String clientId, String queueJson);
}
