/*
 * Builds a message about an ad network SDK whose version differs from the expected one. When
 * enabled, it shows the message as a long Toast on the main thread, running it directly if already
 * there and posting it through a Handler otherwise.
 */
package com.tapsdk.tapad.group.config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.tapsdk.tapad.constants.MessageFormatter;
import com.tapsdk.tapad.group.AdNetworkType;

public abstract class VersionMismatchNotifier {

    public static void showVersionMismatch(
            Context context,
            AdNetworkType adNetworkType,
            String adapter,
            String sdkVersion,
            boolean enabled
    ) {
        // Falls back to a fixed name when the type is null or its name is empty.
        String adapterName = adNetworkType != null && !adNetworkType.getName().isEmpty()
                ? adNetworkType.getName() : "第三方 ADN";
        // Blank versions are replaced by a placeholder. The adapter argument supplies the expected
        // version and sdkVersion the current one, as AdapterRegistry passes them.
        String prefix = sdkVersion.trim().isEmpty() ? "未知" : sdkVersion.trim();
        String suffix = adapter.trim().isEmpty() ? "未知" : adapter.trim();
        String message = MessageFormatter.format(
                new StringBuilder().append(adapterName).append(" SDK 版本与预期版本不一致，当前版本：")
                        .append(prefix).append("，预期版本："),
                suffix,
                "。将继续初始化，请尽快接入预期版本。"
        );
        // The message is built before this check, but nothing is shown when disabled or without a
        // context.
        if (!enabled || context == null) return;
        Context appContext = context.getApplicationContext();
        // Falls back to the given context if it has no application context.
        Context target = appContext != null ? appContext : context;
        Looper looper = Looper.getMainLooper();
        if (looper == null) return;
        Runnable show = () -> Toast.makeText(target, message, Toast.LENGTH_LONG).show();
        if (Looper.myLooper() == looper) {
            show.run();
        } else {
            new Handler(looper).post(show);
        }
    }
}
