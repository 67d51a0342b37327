package com.tapsdk.tapad.internal.install;

import android.content.Context;

/**
 * Checks whether the app may request package installs.
 */
public final class InstallPermissionChecker {
    public final Context context;

    public InstallPermissionChecker(Context context) {
        this.context = context;
    }

    /**
     * Reports this app's grant to install packages; the method exists only from API level 26.
     */
    public boolean canRequestInstalls() {
        return context.getPackageManager().canRequestPackageInstalls();
    }

    /** 2 when no grant is needed (below API 26), 1 when granted, 0 when not. */
    public static int status(Context context) {
        if (android.os.Build.VERSION.SDK_INT < 26) {
            return 2;
        }
        return new InstallPermissionChecker(context).canRequestInstalls() ? 1 : 0;
    }
}
