/*
 * Keeps process-wide privacy permissions: a PrivacyConfig inside an atomic snapshot that also
 * records whether the server supplied it. Each canUse check combines it with the host's
 * TapAdCustomController. update replaces the snapshot by compare-and-set, bumps version when the
 * OAID permission flips and then runs every registered listener. The checks read the controller
 * field once, demand that both the snapshot flag and the controller agree, and return false when
 * the controller is null or throws; getCacheTtl reads only the snapshot.
 */
package com.tapsdk.tapad.internal.runtime;

import com.tapsdk.tapad.TapAdCustomController;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

public abstract class PrivacyState {
    public static volatile TapAdCustomController customController;
    /**
     * Starts as a local (non-server) snapshot with default settings, so the first server update
     * always replaces it.
     */
    public static final AtomicReference state = new AtomicReference(new PrivacySnapshot(false, PrivacyConfig.defaults));
    public static final CopyOnWriteArrayList<Runnable> listeners = new CopyOnWriteArrayList<>();
    /**
     * Counts OAID permission flips, so a caller that saved an earlier value can detect a change
     * through isOaidVersionCurrent.
     */
    public static final AtomicLong version = new AtomicLong();

    public static void update(JSONObject json, boolean fromServer) {
        // Built once outside the retry loop, so each compare-and-set retry reuses the same parsed
        // config.
        PrivacyConfig privacyConfig = new PrivacyConfig(json);
        while (true) {
            PrivacySnapshot privacySnapshot = (PrivacySnapshot) state.get();
            boolean wasFromServer = privacySnapshot.enabled;
            // A server-provided state is never overridden by a local one.
            if (wasFromServer && !fromServer) {
                return;
            }
            // A same-source update that matches every compared field is a no-op: no swap, no
            // version bump and no listeners. A server update replacing a local one always
            // proceeds.
            if (wasFromServer == fromServer) {
                PrivacyConfig current = privacySnapshot.config;
                if (current.bssidAllowed == privacyConfig.bssidAllowed
                        && current.ssidAllowed == privacyConfig.ssidAllowed
                        && current.appListAllowed == privacyConfig.appListAllowed
                        && current.sensorAllowed == privacyConfig.sensorAllowed
                        && current.locationAllowed == privacyConfig.locationAllowed
                        && current.androidIdAllowed == privacyConfig.androidIdAllowed
                        && current.oaidAllowed == privacyConfig.oaidAllowed
                        && current.cacheTtl == privacyConfig.cacheTtl) {
                    return;
                }
            }
            // If another thread swapped the state since it was read, the set fails and the loop
            // rereads it, so the server-over-local rule is checked again against the newer
            // snapshot.
            if (state.compareAndSet(privacySnapshot, new PrivacySnapshot(fromServer, privacyConfig))) {
                // Compares against the snapshot actually replaced, so only a real OAID flip bumps
                // version.
                if (privacySnapshot.config.oaidAllowed != privacyConfig.oaidAllowed) {
                    version.incrementAndGet();
                }
                // Listeners run on the updating thread after the swap. Each listener's exception
                // is swallowed so one failure neither skips the rest nor undoes the update.
                Iterator it = listeners.iterator();
                while (it.hasNext()) {
                    try {
                        ((Runnable) it.next()).run();
                    } catch (Throwable unused) {
                    }
                }
                return;
            }
        }
    }

    public static boolean canUseAndroidId() {
        TapAdCustomController tapAdCustomController = customController;
        // The volatile field is read once, so the null check and the calls use the same controller
        // even if it is replaced concurrently.
        try {
            return isAndroidIdAllowed(tapAdCustomController != null && tapAdCustomController.isCanUseAndroidId());
        } catch (Throwable unused) {
            return false;
        }
    }

    /**
     * Both the controller's answer and the snapshot's androidIdAllowed flag must be true.
     */
    public static boolean isAndroidIdAllowed(boolean controllerAllows) {
        return controllerAllows && ((PrivacySnapshot) state.get()).config.androidIdAllowed;
    }

    /**
     * A caller that saved version 3 gets false after any flip (version 4), even if OAID is allowed
     * again by then.
     */
    public static boolean isOaidVersionCurrent(long expectedVersion) {
        return expectedVersion == version.get() && canUseOaid();
    }

    public static boolean canUseBssid() {
        TapAdCustomController tapAdCustomController = customController;
        try {
            // BSSID and, below, SSID each need the snapshot flag plus both the controller's
            // Wi-Fi-state and the specific permission.
            return ((PrivacySnapshot) state.get()).config.bssidAllowed && tapAdCustomController != null && tapAdCustomController.isCanUseWifiState() && tapAdCustomController.isCanUseBssid();
        } catch (Throwable unused) {
            return false;
        }
    }

    public static boolean canUseAppList() {
        TapAdCustomController tapAdCustomController = customController;
        try {
            return ((PrivacySnapshot) state.get()).config.appListAllowed && tapAdCustomController != null && tapAdCustomController.alist();
        } catch (Throwable unused) {
            return false;
        }
    }

    public static boolean canUseLocation() {
        TapAdCustomController tapAdCustomController = customController;
        try {
            return ((PrivacySnapshot) state.get()).config.locationAllowed && tapAdCustomController != null && tapAdCustomController.isCanUseLocation();
        } catch (Throwable unused) {
            return false;
        }
    }

    public static boolean canUseOaid() {
        TapAdCustomController tapAdCustomController = customController;
        try {
            return ((PrivacySnapshot) state.get()).config.oaidAllowed && tapAdCustomController != null && tapAdCustomController.isCanUseOaid();
        } catch (Throwable unused) {
            return false;
        }
    }

    public static boolean canUseSensor() {
        TapAdCustomController tapAdCustomController = customController;
        try {
            return ((PrivacySnapshot) state.get()).config.sensorAllowed && tapAdCustomController != null && tapAdCustomController.isCanUseSensor();
        } catch (Throwable unused) {
            return false;
        }
    }

    public static boolean canUseSsid() {
        TapAdCustomController tapAdCustomController = customController;
        try {
            return ((PrivacySnapshot) state.get()).config.ssidAllowed && tapAdCustomController != null && tapAdCustomController.isCanUseWifiState() && tapAdCustomController.isCanUseSsid();
        } catch (Throwable unused) {
            return false;
        }
    }

    public static long getCacheTtl() {
        return ((PrivacySnapshot) state.get()).config.cacheTtl;
    }
}
