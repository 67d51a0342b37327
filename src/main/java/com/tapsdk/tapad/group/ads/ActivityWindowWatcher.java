package com.tapsdk.tapad.group.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.Window;

import com.tapsdk.tapad.internal.platform.AppLifecycleTracker;
import com.tapsdk.tapad.internal.utils.ActivityUtils;

import java.lang.reflect.Proxy;
import java.util.ArrayList;

/**
 * 在<strong>单个广告</strong>监听期间为前台 Activity 的 Window 安装回调代理，生命周期随广告走
 */
public final class ActivityWindowWatcher implements Application.ActivityLifecycleCallbacks {

    public final WindowWatchManager hookManager;
    public final Application application;
    public final AbstractAdTracker ad;
    public final String trackId;
    public final String extraInfo;
    public final ArrayList<WindowHook> windowHooks;
    public final Runnable timeoutTask;
    // 创建时的前台 Activity（用于排除）
    public final Activity initialActivity;
    /**
     * Set once by release() and never reset. hookActivity checks it, so a resume that arrives
     * after release installs nothing.
     */
    public boolean released;

    public ActivityWindowWatcher(WindowWatchManager manager,
                                 Application application,
                                 AbstractAdTracker ad,
                                 String trackId,
                                 String extraInfo) {
        this.hookManager = manager;
        this.windowHooks = new ArrayList<>(2);
        this.timeoutTask = this::onTimeout;
        this.application = application;
        this.ad = ad;
        this.trackId = trackId;
        this.extraInfo = extraInfo;
        // Captured once at construction. The activity that was in front when watching began is
        // never hooked, even if it is resumed again later.
        this.initialActivity = AppLifecycleTracker.instance.getCurrentActivity();
    }

    /**
     * 启动：注册 Application 回调 + 给当前前台 Activity 装 Hook。返回是否成功启动。
     */
    public final boolean start() {
        try {
            application.registerActivityLifecycleCallbacks(this);
        } catch (Throwable t) {
            t.getMessage();
            // Returns before the timeout is posted, so a failed registration leaves nothing to
            // undo. The manager clears currentWatcher when this returns false.
            return false;
        }

        // Watching ends by itself after 15 × 60 × 1000 = 900000 ms if stop is never called.
        hookManager.mainHandler.postDelayed(timeoutTask, 15L * 60L * 1000L);

        // 给当前前台 Activity 装 Hook（如有）
        final Activity current = AppLifecycleTracker.instance.getCurrentActivity();
        if (current != null) {
            hookActivity(current);
        }
        return true;
    }

    /**
     * 释放：取消定时器 + 注销监听 + 卸载所有 Window.Callback 装饰（幂等）。
     */
    public final void release() {
        // A second call, such as the timeout firing after stop, does nothing.
        if (released) {
            return;
        }
        released = true;

        hookManager.mainHandler.removeCallbacks(timeoutTask);

        try {
            application.unregisterActivityLifecycleCallbacks(this);
        } catch (Throwable t) {
            // 静默
        }

        // Restores in the reverse order of installation.
        for (int i = windowHooks.size() - 1; i >= 0; i--) {
            windowHooks.get(i).restore();
        }
        windowHooks.clear();
    }

    public final void onTimeout() {
        // Clears the manager's slot only while it still points here. A newer watcher may already
        // have taken it.
        if (hookManager.currentWatcher == this) {
            hookManager.currentWatcher = null;
        }

        release();
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public final void onActivityStarted(Activity activity) {

    }

    @Override
    public final void onActivityResumed(Activity activity) {
        // Every activity that comes to the front is offered a hook. Repeat resumes are dropped by
        // the identity check in hookActivity.
        hookActivity(activity);
    }

    /**
     * 给目标 Activity 的 {@link android.view.Window} 安装 Hook。已 Hook 同一 Activity 时幂等。
     */
    public final void hookActivity(Activity activity) {
        if (released || activity == null) {
            return;
        }

        // 排除创建时的前台 Activity
        if (activity == initialActivity) {
            return;
        }
        if (ActivityUtils.isExcluded(activity)) {
            return;
        }
        if (activity.getClass().getName().startsWith("com.tapsdk.tapad.")) {
            return;
        }
        if (activity.getWindow() == null) {
            return;
        }

        // 排除已 Hook
        boolean already = false;
        for (int i = 0, n = windowHooks.size(); i < n; i++) {
            if (windowHooks.get(i).activity == activity) {
                already = true;
            }
        }
        if (already) {
            return;
        }

        WindowHook hook = of(activity);
        if (hook != null) {
            windowHooks.add(hook);
        }
    }

    /**
     * 为指定 Activity 构造装饰 Window.Callback 并替换。
     * 返回包含原始回调，替换回调，代理 Handler 的 Hook 描述（未替换时为 null）。
     */
    private WindowHook of(Activity activity) {
        WindowHook hook = null;
        try {
            final Window window = activity.getWindow();
            final Window.Callback callback = (window == null) ? null : window.getCallback();
            // A callback that is already a dynamic proxy is left alone, so proxies are never
            // stacked on one window.
            if (callback != null && !Proxy.isProxyClass(callback.getClass())) {
                final WindowCallbackProxy handler = new WindowCallbackProxy(callback, this);
                // The proxy implements only Window.Callback. Any other interface of the original
                // callback is not visible through getCallback().
                final Object dp = Proxy.newProxyInstance(Window.Callback.class.getClassLoader(),
                        new Class[]{Window.Callback.class},
                        handler);
                final Window.Callback decorated = (Window.Callback) dp;
                window.setCallback(decorated);
                // Keeps the original callback so restore() can put it back on the window.
                hook = new WindowHook(activity, callback, decorated, handler);
            }
        } catch (Throwable t) {
            // On any failure the window is left as it was and null is returned, so nothing is
            // recorded.
            t.getMessage();
        }
        return hook;
    }

    @Override
    public final void onActivityPaused(Activity activity) {

    }

    @Override
    public final void onActivityStopped(Activity activity) {

    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Stops at the first match, so the loop never runs on over the shortened list.
        for (int i = 0, n = windowHooks.size(); i < n; i++) {
            final WindowHook hook = windowHooks.get(i);
            if (hook.activity == activity) {
                hook.restore();
                windowHooks.remove(hook);
                break;
            }
        }
    }
}
