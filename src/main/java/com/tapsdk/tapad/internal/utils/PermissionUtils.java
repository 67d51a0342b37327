/*
 * Answers whether the running process was granted a permission, and never throws.
 */
package com.tapsdk.tapad.internal.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

/** Runtime permission checks of the ad SDK. */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    /** True when this process holds the permission; a null context or a failed check is false. */
    public static boolean hasPermission(Context context, String permission) {
        if (context == null || permission == null) {
            return false;
        }
        try {
            // The check uses this process's own pid and uid, so the answer does not depend on
            // which caller is being served.
            return context.checkPermission(permission, Process.myPid(), Process.myUid())
                    == PackageManager.PERMISSION_GRANTED;
        } catch (Throwable t) {
            // Any exception from the context is read as not granted.
            return false;
        }
    }
}
