/*
 * Maps a numeric op code and a string key onto one private SharedPreferences file, storing byte
 * values as unwrapped Base64 text. Reads go through copyOut, so a caller can pass a null or short
 * buffer to learn the length, then call again with a buffer of that size.
 */
package com.tapsdk.tapad.internal.runtime.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

/**
 * The core's key-value storage (HostAPIImpl.storage), kept in the "dirichlet_runtime_storage"
 * preferences as Base64. Ops: 0 read: copies the value into bytes when it fits and returns its
 * length, -1 when absent; 1 write bytes: 0, or -1 when not stored; 2 remove: 0; 3 exists: 1 or 0.
 * Any other op, an empty key or no context gives -1.
 */
public final class LocalStorage {

    public static final int OP_READ = 0;
    public static final int OP_WRITE = 1;
    public static final int OP_REMOVE = 2;
    public static final int OP_EXISTS = 3;

    private LocalStorage() {
    }

    public static int handle(Context context, int op, String key, byte[] bytes) {
        // This check runs before the op switch, so even an unknown op with an empty key returns
        // -1.
        if (context == null || key == null || key.isEmpty()) {
            return -1;
        }
        SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences("dirichlet_runtime_storage", Context.MODE_PRIVATE);
        switch (op) {
            case OP_READ: {
                String stored = prefs.getString(key, null);
                // A value too large for bytes still returns its full length, so the caller can
                // retry with a larger buffer; a stored empty array returns 0.
                return stored == null ? -1 : copyOut(Base64.decode(stored, Base64.NO_WRAP), bytes);
            }
            case OP_WRITE:
                if (bytes == null) {
                    return -1;
                }
                // commit() writes synchronously, so the return code reflects whether the write
                // succeeded.
                return prefs.edit().putString(key, Base64.encodeToString(bytes, Base64.NO_WRAP)).commit() ? 0 : -1;
            case OP_REMOVE:
                // apply() persists in the background, so 0 comes back before the removal reaches
                // disk, although later reads in this process no longer see the key.
                prefs.edit().remove(key).apply();
                return 0;
            case OP_EXISTS:
                return prefs.contains(key) ? 1 : 0;
            default:
                return -1;
        }
    }

    /** Returns the value's length; copies it into out only when out is large enough. */
    public static int copyOut(byte[] value, byte[] out) {
        // A null out only measures: a 10-byte value with an 8-byte out returns 10 and copies
        // nothing.
        if (out != null && out.length >= value.length) {
            System.arraycopy(value, 0, out, 0, value.length);
        }
        return value.length;
    }
}
