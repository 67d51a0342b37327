/*
 * A process-wide singleton built from the application context of the first getInstance call;
 * contexts passed later are ignored. All reads and writes go through the preferences. With no
 * context, every read gives null and every write gives false. getDeviceId loads the id from
 * storage once and caches it, and setAdnDid stores and caches a new one, both under lock.
 * saveSerial seals the serial with SerialCrypto before storing it, and caches the plain value only
 * when the write succeeded.
 */
package com.tapsdk.tapad.internal.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tapsdk.tapad.oaid.impl.SerialCrypto;

/**
 * Device ids kept for the ad network in the "tapad_device_info" preferences: the adn device id
 * the core hands out ("deviceInfo_adn_did"), the android id and the serial (sealed with
 * SerialCrypto under the package's key). Callers read and fill the cached fields under lock.
 */
public final class AdnDeviceIdProvider {

    private static volatile AdnDeviceIdProvider instance;

    public final Object lock = new Object();
    public final Context context;
    public volatile String androidId;
    public volatile String serial;
    private volatile String deviceId;
    private final SharedPreferences prefs;

    private AdnDeviceIdProvider(Context context) {
        this.context = context;
        this.prefs = context == null ? null
                : context.getSharedPreferences("tapad_device_info", Context.MODE_PRIVATE);
    }

    public static AdnDeviceIdProvider getInstance(Context context) {
        // Double-checked locking on a volatile field. The first check skips the lock once the
        // instance exists, and the second stops two threads from each building one.
        if (instance == null) {
            synchronized (AdnDeviceIdProvider.class) {
                if (instance == null) {
                    instance = new AdnDeviceIdProvider(context == null ? null : context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /** The stored value, or null when there is none or no storage. */
    public String readValue(String key) {
        return prefs == null ? null : prefs.getString(key, null);
    }

    /** Whether the value was written to storage. */
    public boolean writeValue(String key, String value) {
        // commit writes synchronously and returns whether the write succeeded, which is what the
        // boolean reports.
        return prefs != null && prefs.edit().putString(key, value).commit();
    }

    /** The adn device id: "" until the core has set one. */
    public String getDeviceId() {
        synchronized (lock) {
            if (deviceId == null) {
                String stored = readValue("deviceInfo_adn_did");
                // When nothing is stored it returns "" without caching, so a later call reads
                // storage again.
                if (stored == null) {
                    return "";
                }
                deviceId = stored;
            }
            return deviceId;
        }
    }

    public void setAdnDid(String adnDid) {
        // Null or empty ids are ignored, so the stored id can never be cleared through this
        // method.
        if (TextUtils.isEmpty(adnDid)) {
            return;
        }
        synchronized (lock) {
            // If the id equals the cached one, the synchronous write is skipped.
            if (adnDid.equals(deviceId)) {
                return;
            }
            writeValue("deviceInfo_adn_did", adnDid);
            deviceId = adnDid;
        }
    }

    /** Seals the serial under the package's key and keeps it; the plain value is cached. */
    public void saveSerial(String plainSerial) {
        if (TextUtils.isEmpty(plainSerial) || context == null) {
            return;
        }
        // The key is derived from the package name. A null result from encrypt leaves both storage
        // and the cache untouched.
        String sealed = SerialCrypto.encrypt(plainSerial, SerialCrypto.deriveKey(context.getPackageName()));
        if (sealed == null) {
            return;
        }
        synchronized (lock) {
            // The plain serial is cached only after a successful write, so the cache never holds a
            // value that storage lacks.
            if (writeValue("deviceInfo_serial_encrypted", sealed)) {
                serial = plainSerial;
            }
        }
    }
}
