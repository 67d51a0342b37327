/*
 * Singleton entry point: get returns the one instance, whose tapAdConfig the start-up code sets
 * and requestPermissionIfNecessary reads. createAdNative records the application Context once for
 * the whole process in AppContextHolder, then returns a new TapAdNativeImpl bound to the caller's
 * Context. A permission request weighs the stored privacy controller, the manifest and the current
 * grants, and only an Activity on API 23 or later is asked.
 */
package com.tapsdk.tapad;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Process-wide entry of the ad SDK, reached through get(): it holds the start-up config and hands
 * out one TapAdNative per call.
 */
public final class TapAdManager {

    /**
     * Created eagerly when the class loads, so get needs no locking.
     */
    private static final TapAdManager INSTANCE = new TapAdManager();

    /** The config the SDK was started with; null before start. */
    public volatile TapAdConfig tapAdConfig;

    private TapAdManager() {
    }

    public static TapAdManager get() {
        return INSTANCE;
    }

    public TapAdNative createAdNative(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        // Locking on the holder class makes each check and assignment one step, so concurrent
        // first calls store a single application Context. Both fields are set only while still
        // null, so the first caller's application stays and later calls change nothing.
        synchronized (AppContextHolder.class) {
            if (AppContextHolder.appContext == null) {
                AppContextHolder.appContext = context.getApplicationContext();
            }
            if (AppContextHolder.context == null) {
                AppContextHolder.context = AppContextHolder.appContext;
            }
        }
        // Each call gets its own loader, which holds the caller's Context only weakly.
        return new TapAdNativeImpl(context);
    }

    /**
     * Asks an Activity for the runtime permissions that the SDK uses and that the publisher's
     * privacy controller allows. With declaredOnly, only those the app's manifest declares are
     * asked for (the system refuses the others anyway).
     */
    public void requestPermissionIfNecessary(Context context, boolean declaredOnly) {
        // Runtime permission requests exist only from API 23 on and need an Activity, so any other
        // Context returns without asking.
        if (!(context instanceof Activity) || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        TapAdConfig config = tapAdConfig;
        // Without a stored config or controller, every permission counts as allowed.
        TapAdCustomController controller = config == null ? null : config.mCustomController;
        List<String> wanted = new ArrayList<>();
        if (controller == null || controller.isCanUsePhoneState()) wanted.add(Manifest.permission.READ_PHONE_STATE);
        if (controller == null || controller.isCanUseLocation()) wanted.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        if (controller == null || controller.isCanUseWriteExternal()) wanted.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> declared = null;
        if (declaredOnly) {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
                // requestedPermissions is null when the manifest declares none; the empty list
                // then filters out every permission, so nothing is asked.
                declared = info.requestedPermissions == null ? new ArrayList<>() : Arrays.asList(info.requestedPermissions);
            } catch (PackageManager.NameNotFoundException e) {
                return;
            }
        }
        List<String> missing = new ArrayList<>();
        for (String permission : wanted) {
            // declared stays null when declaredOnly is false, so the manifest filter is skipped.
            // With declaredOnly and a manifest listing only READ_PHONE_STATE, only that permission
            // can be asked for, and only if it is not yet granted.
            if ((declared == null || declared.contains(permission))
                    && context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // Nothing is requested when every wanted permission is already granted. The user's answer
        // arrives in the Activity's onRequestPermissionsResult.
        if (!missing.isEmpty()) {
            ((Activity) context).requestPermissions(missing.toArray(new String[0]), 0);
        }
    }
}
