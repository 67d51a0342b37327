/*
 * Hands out one cached wrapper per SharedPreferences file name, opened in MODE_PRIVATE. The files
 * are opened through a process-wide application context, and getSP returns null until initialize
 * has stored that context. While no context is stored, reads return fixed fallbacks (false, 0, 0L,
 * "", an empty set) instead of the given default, and writes are dropped. Writes use apply, which
 * queues the disk write without blocking the caller.
 */
package com.tapsdk.tapad.group.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class SafeSP {
    /**
     * Only initialize writes this; because it is volatile, other threads see the value as soon as
     * it is set.
     */
    private volatile static Context sContext;

    /**
     * Keyed by file name, so repeated getSP calls for one name return the same wrapper.
     */
    private static final Map<String, SafeSP> mSPCache = new ConcurrentHashMap<>();

    private SafeSP(String name) {
        mSp = sContext.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private final SharedPreferences mSp;

    /**
     * Returns null before initialize. A null name throws NullPointerException, and an empty name
     * throws IllegalArgumentException.
     */
    public static SafeSP getSP(String name) {
        if (sContext == null) {
            return null;
        }

        if (name.isEmpty()) {
            throw new IllegalArgumentException("sp name empty");
        }

        if (mSPCache.containsKey(name)) {
            return mSPCache.get(name);
        }

        SafeSP safeSP = new SafeSP(name);
        mSPCache.put(name, safeSP);
        return safeSP;
    }

    /**
     * The first non-null context wins and later calls return early. A null context stores nothing,
     * so a later call can still initialize. Keeping only the application context avoids holding on
     * to an Activity.
     */
    public synchronized static void initialize(Context context) {
        if (isInitialized()) {
            return;
        }

        if (context != null) {
            sContext = context.getApplicationContext();
        }
    }

    public static boolean isInitialized() {
        return sContext != null;
    }

    public void clear() {
        if (!isInitialized()) {
            return;
        }
        mSp.edit().clear().apply();
    }

    public boolean contains(String key) {
        if (!isInitialized()) {
            return false;
        }
        return mSp.contains(key);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        if (!isInitialized()) {
            return false;
        }
        return mSp.getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        if (!isInitialized()) {
            return 0;
        }
        return mSp.getInt(key, defaultValue);
    }

    /**
     * Returns a boxed Long; before initialize the result is 0L whatever defaultValue is.
     */
    public Long getLong(String key, long defaultValue) {
        if (!isInitialized()) {
            return 0L;
        }
        return mSp.getLong(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        if (!isInitialized()) {
            return "";
        }
        return mSp.getString(key, defaultValue);
    }

    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        if (!isInitialized()) {
            return new HashSet<>();
        }
        return mSp.getStringSet(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        if (!isInitialized()) {
            return;
        }
        mSp.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        if (!isInitialized()) {
            return;
        }
        mSp.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        if (!isInitialized()) {
            return;
        }
        mSp.edit().putLong(key, value).apply();
    }

    public void putString(String key, String value) {
        if (!isInitialized()) {
            return;
        }
        mSp.edit().putString(key, value).apply();
    }

    public void putStringSet(String key, Set<String> value) {
        if (!isInitialized()) {
            return;
        }
        mSp.edit().putStringSet(key, value).apply();
    }

    public void remove(String key) {
        if (!isInitialized()) {
            return;
        }
        mSp.edit().remove(key).apply();
    }
}
