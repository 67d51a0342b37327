/*
 * A process-wide instance in the nested holder keeps the packages a click sent to the store and
 * the activity now showing the dialog. A click calls markInstallStarted and the ad screen later
 * asks shouldShow. show removes the package before showing it, so each app is offered once, and
 * dismissal clears showingOn so a later dialog may appear. The instance lock guards all of this
 * state.
 */
package com.tapsdk.tapad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.tapsdk.tapad.model.entities.AdInfo;

import java.util.HashSet;
import java.util.Set;

/**
 * After an ad's click sent the user to install its app, the next time the ad screen comes back
 * with the app installed this offers to open it, once per app.
 */
public class AppInstallDialogManager {

    public static final class AppInstallDialogManagerHolder {
        public static final AppInstallDialogManager INSTANCE = new AppInstallDialogManager();
    }

    public interface InstallDialogListener {
        void onShown();

        void onDismissed();
    }

    /**
     * Package names waiting for their install; the set is held only in memory, so it is lost when
     * the process ends.
     */
    public final Set<String> pendingPackages = new HashSet<>();
    /**
     * The activity with the dialog open, or null. shouldShow refuses while this is set, which
     * keeps to one dialog at a time when callers ask it first.
     */
    public Activity showingOn;

    /** Called when a click sent the user to install the ad's app. */
    public synchronized void markInstallStarted(AdInfo adInfo) {
        String pkg = packageOf(adInfo);
        if (pkg != null) pendingPackages.add(pkg);
    }

    public synchronized boolean shouldShow(Activity activity, AdInfo adInfo) {
        String pkg = packageOf(adInfo);
        return pkg != null && showingOn == null && pendingPackages.contains(pkg)
                && isInstalled(activity, pkg);
    }

    public synchronized boolean isShowing(Activity activity) {
        return showingOn == activity;
    }

    public synchronized void show(Activity activity, AdInfo adInfo, InstallDialogListener listener, Runnable activationAction) {
        String pkg = packageOf(adInfo);
        // A finishing activity gets no dialog, and the package stays pending for a later screen.
        if (pkg == null || activity.isFinishing()) return;
        pendingPackages.remove(pkg);
        showingOn = activity;
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage("应用已安装，是否立即打开？")
                .setPositiveButton("打开", (d, w) -> {
                    // The activation action runs before the launch, and it runs even when the app
                    // has no launcher entry.
                    if (activationAction != null) activationAction.run();
                    Intent launch = activity.getPackageManager().getLaunchIntentForPackage(pkg);
                    if (launch != null) activity.startActivity(launch);
                })
                .setNegativeButton("取消", null)
                .create();
        // showingOn is cleared under the same lock the other methods take, because this callback
        // runs later, outside show's lock.
        dialog.setOnDismissListener(d -> {
            synchronized (AppInstallDialogManager.this) {
                showingOn = null;
            }
            if (listener != null) listener.onDismissed();
        });
        dialog.show();
        if (listener != null) listener.onShown();
    }

    private static String packageOf(AdInfo adInfo) {
        if (adInfo == null || adInfo.appInfo == null || TextUtils.isEmpty(adInfo.appInfo.packageName)) {
            return null;
        }
        return adInfo.appInfo.packageName;
    }

    private static boolean isInstalled(Activity activity, String pkg) {
        try {
            activity.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
