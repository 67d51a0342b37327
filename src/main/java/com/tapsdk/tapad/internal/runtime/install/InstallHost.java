/*
 * Serves install requests from the core through handle(op, callback, value), which dispatches to
 * three paths. Opening the installer turns the APK path into a content URI through the file
 * provider and starts the system's package-archive viewer in a new task. A watch registers a
 * package-added receiver that runs on the main handler, stored under its callback handle in
 * receivers; the receiver removes itself before it reports, so each watch reports once. Every
 * access to receivers is synchronized on the array itself, while unregistering happens outside the
 * lock.
 */
package com.tapsdk.tapad.internal.runtime.install;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.util.SparseArray;

import com.tapsdk.tapad.internal.TapADFileProvider;
import com.tapsdk.tapad.internal.runtime.DirichletRuntime;

import java.io.File;

/**
 * The host side of the core's install calls (HostAPIImpl.install):
 * op 0 opens the system installer for the APK at the given path (1 when started, 0 otherwise);
 * op 1 watches for the package named by the string being added and, when it is, sends the core
 * event 1 {callback, 1, 0} with the package name, the callback handle being the int argument;
 * op 2 stops the watch under that callback handle. The receivers are kept by callback handle
 * so the host can unregister what is left on release.
 */
public final class InstallHost {

    public final Context context;
    public final Handler mainHandler;
    public final SparseArray<BroadcastReceiver> receivers = new SparseArray<>();

    public InstallHost(Context context, Handler mainHandler) {
        // The application context is kept, so a receiver or a started activity holds no caller's
        // Activity.
        this.context = context.getApplicationContext();
        this.mainHandler = mainHandler;
    }

    public int handle(int op, int callback, String value) {
        switch (op) {
            case 0:
                return startInstaller(value) ? 1 : 0;
            case 1:
                return watchPackage(callback, value) ? 1 : 0;
            case 2:
                stopWatching(callback);
                return 0;
            // Unknown ops return -1, which is distinct from the 1 or 0 results of ops 0 and 1.
            default:
                return -1;
        }
    }

    private boolean startInstaller(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        File apk = new File(path);
        // isFile is false for a missing path or a directory, so no intent is sent for either.
        if (!apk.isFile()) {
            return false;
        }
        try {
            // The authority is the app's package name plus a fixed suffix; it has to match the
            // provider declared in the manifest, otherwise getUriForFile throws and the result is
            // false.
            Uri uri = TapADFileProvider.getUriForFile(context,
                    context.getPackageName() + ".com.tds.ad.fileprovider", apk);
            // FLAG_ACTIVITY_NEW_TASK is needed because the context is the application context, not
            // an activity; the read grant lets the installer open the content URI.
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(uri, "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    private boolean watchPackage(final int callback, final String packageName) {
        if (packageName == null || packageName.isEmpty()) {
            return false;
        }
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                Uri data = intent.getData();
                // Package-added broadcasts arrive for every package; the scheme-specific part of a
                // package: URI is the package name, so only the watched package gets past this
                // check.
                if (data == null || !packageName.equals(data.getSchemeSpecificPart())) {
                    return;
                }
                // The receiver is removed before dispatch, so a later broadcast for the same
                // package does not report a second time.
                stopWatching(callback);
                DirichletRuntime.getInstance().dispatchEvent(1, new int[]{callback, 1, 0}, packageName);
            }
        };
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        // Without the package scheme the filter would not match package-added broadcasts, because
        // their data is a package: URI.
        filter.addDataScheme("package");
        synchronized (receivers) {
            // A second watch under the same handle replaces the first, so at most one receiver per
            // handle stays registered; stopWatching takes the same lock again, which is allowed
            // because Java monitors are reentrant.
            stopWatching(callback);
            try {
                // Passing mainHandler makes onReceive run on that handler's thread.
                context.registerReceiver(receiver, filter, null, mainHandler);
            } catch (Throwable e) {
                // On failure the receiver is not stored, and nothing is left registered under this
                // handle.
                return false;
            }
            receivers.put(callback, receiver);
        }
        return true;
    }

    private void stopWatching(int callback) {
        BroadcastReceiver old;
        synchronized (receivers) {
            old = receivers.get(callback);
            // The map changes under the lock, but the system unregister call is made after the
            // lock is released.
            receivers.remove(callback);
        }
        if (old != null) {
            try {
                // Errors are ignored here, for example when a receiver is already unregistered.
                context.unregisterReceiver(old);
            } catch (Throwable ignored) {
            }
        }
    }
}
