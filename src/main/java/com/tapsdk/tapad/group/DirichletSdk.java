/*
 * Entry point for SDK startup. init validates arguments, wraps the listener so callbacks run on
 * the main thread, and builds an InitTimeoutListener from the config's timeout. It then records
 * the application context once, registers the reward receiver, and hands initInternal to a
 * background executor. initInternal initializes the id provider and then the config holder.
 * Argument errors go straight to the listener, while later failures end in
 * initTimeoutListener.finish with INIT_FAILURE.
 */
package com.tapsdk.tapad.group;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tapsdk.tapad.group.config.SdkConfigHolder;
import com.tapsdk.tapad.group.ads.RewardCapsuleBridge;
import com.tapsdk.tapad.internal.AppContextHolder;
import com.tapsdk.tapad.internal.observability.SdkDiagnostics;
import com.tapsdk.tapad.internal.utils.AdnIdProvider;
import com.tapsdk.tapad.internal.utils.ThreadUtils;

public final class DirichletSdk {

    public interface InitListener {

        void onInitSuccess();

        void onInitFail(int errorCode, String errorMsg);
    }

    private DirichletSdk() {}

    public static void initInternal(final InitTimeoutListener initListener, Context context, final DirichletAdConfig finalConfig) {
        // report the start of the background init work
        SdkDiagnostics.emit(SdkDiagnostics.Event.INIT_IO_START, initListener.initId, 0,
                SystemClock.elapsedRealtime() - initListener.startTime, initListener.timeoutMs, 0);
        // If the id provider throws, config init is skipped and the same catch reports the
        // failure.
        try {
            AdnIdProvider.INSTANCE.init(context);
            SdkConfigHolder.INSTANCE.init(initListener, context, finalConfig);
        } catch (Throwable ignored) {
            initListener.finish(false, -1, "SDK 初始化失败", SdkDiagnostics.Event.INIT_FAILURE);
        }
    }

    public static int getVersion() {
        return 50301006;
    }

    public static String getVersionName() {
        return "5.3.1.6";
    }

    public static void init(Context context, final DirichletAdConfig config, InitListener initListener) {
        // The diagnostics switch is set before validation, so it is guarded because config may
        // still be null here.
        if (config != null) {
            SdkDiagnostics.setEnabled(config.mIsDebug);
        }
        final InitListener finalListener = onMainThread(initListener);
        if (!DirichletAdManager.get().checkArgs(context, config, finalListener)) return;

        Handler handler = new Handler(Looper.getMainLooper());

        // config is non-null here because checkArgs returned true.
        final InitTimeoutListener initTimeoutListener = new InitTimeoutListener(finalListener, config.initTimeoutMs, new MainThreadHandler(handler));

        // Only the first caller with a usable context sets it. Later inits keep the first context
        // even when given another one.
        synchronized (AppContextHolder.class) {
            if (AppContextHolder.appContext == null) {
                AppContextHolder.context = AppContextHolder.appContext = context.getApplicationContext();
            }
        }
        // This is read outside the lock; null here means getApplicationContext returned null.
        if (AppContextHolder.appContext == null) {
            initTimeoutListener.finish(false, -1, "请使用 application context 初始化", SdkDiagnostics.Event.INIT_FAILURE);
            return;
        }

        final Context finalContext = AppContextHolder.appContext;
        RewardCapsuleBridge.instance.registerReceiver(finalContext);
        // tryExecute returning false means the task was not accepted, which is reported as busy.
        if (!ThreadUtils.tryExecute(new Runnable() {
            @Override
            public void run() {
                initInternal(initTimeoutListener, finalContext, config);
            }
        })) {
            initTimeoutListener.finish(false, -1, "SDK 初始化任务繁忙", SdkDiagnostics.Event.INIT_FAILURE);
        }
    }

    private static InitListener onMainThread(final InitListener initListener) {
        // A null listener stays null; checkArgs skips its callbacks in that case.
        if (initListener == null) return null;
        return new MainThreadInitListener(initListener);
    }

    public static void putMediaGlobalSettings(String key, String value) {
        SdkConfigHolder.INSTANCE.putGlobalSetting(key, value);
    }

}
