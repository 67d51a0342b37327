package com.tapsdk.tapad.group.ads;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tapsdk.tapad.internal.AppContextHolder;
import com.tapsdk.tapad.internal.ionia.IoniaController;
import com.tapsdk.tapad.internal.ionia.IoniaRequest;

/**
 * Window 回调代理监听管理器。单例，跨广告共享。
 */
public final class WindowWatchManager {

    public static final WindowWatchManager INSTANCE = new WindowWatchManager();

    // 当前正在监听的广告（同一时刻只允许一个）
    public ActivityWindowWatcher currentWatcher;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 开始为指定广告监听。trackId 或 adId 为空时不启动。
     * <p>同一时刻只允许一个广告处于监听中；若已在监听其它广告，先让其结束再对新广告启动。</p>
     * <p>运行于主线程；非主线程调用会自动 post 到主线程。</p>
     */
    public final void start(AbstractAdPresenter ad) {
        String trackId = ad.getTrackId();
        String extraInfo = ad.getAdId();
        // The ad id travels on as extraInfo.
        if (TextUtils.isEmpty(trackId) || TextUtils.isEmpty(extraInfo)) {
            return;
        }

        Runnable task = () -> startFor(ad, trackId, extraInfo);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    /**
     * 停止为指定广告监听。
     * <p>若当前监听目标不是 {@code ad}，本方法什么都不做。</p>
     * <p>运行于主线程；非主线程调用会自动 post 到主线程。</p>
     */
    public final void stop(AbstractAdPresenter ad) {
        Runnable task = () -> stopFor(ad);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    /**
     * 停止为指定广告监听。
     * <p>运行于主线程</p>
     */
    public final void stopFor(AbstractAdTracker ad) {
        if (currentWatcher != null && currentWatcher.ad == ad) {
            final ActivityWindowWatcher w = currentWatcher;
            currentWatcher = null;
            w.release();
        }
    }

    /**
     * 在 Ionia 就绪且配置允许时，为指定广告启动监听。
     * 运行于主线程
     * @param ad 广告
     * @param trackId 广告 TrackId
     */
    public final void startFor(AbstractAdTracker ad, String trackId, String extraInfo) {
        // 检查 Ionia 是否准备就绪
        IoniaController controller = IoniaController.INSTANCE;
        // Every check up to the watcher handoff returns without touching currentWatcher. A watcher
        // for another ad keeps running when any of them fails.
        if (!controller.ready || !controller.hasSignalMask()) {
            return;
        }

        // 检查配置是否存在且已开启
        IoniaRequest config = controller.config;
        if (config == null || !config.oaidEnabled) {
            return;
        }

        // 检查 signal mask 的 0x80000 位
        long signalMask = controller.computeMask();
        // Bit 19 (0x80000) of the mask gates window watching.
        boolean windowBitSet = (signalMask & 0x80000L) != 0L;
        if (!windowBitSet) {
            return;
        }

        // 是否开启定位
        boolean locationAllowed = config.locationEnabled;
        if (!locationAllowed) {
            return;
        }

        // 是否开启 WIFI 状态
        boolean macAllowed = config.macEnabled;
        if (!macAllowed) {
            return;
        }

        // Only one watcher exists at a time. A different ad's watcher is released before the new
        // one is created.
        if (currentWatcher != null) {
            if (currentWatcher.ad == ad) {
                // 已在监听同一广告，幂等直接返回
                return;
            }
            // 其他广告正在监听，先结束
            final ActivityWindowWatcher w = currentWatcher;
            // The slot is cleared before release, so the manager never points at a released
            // watcher.
            currentWatcher = null;
            w.release();
        }

        Context ctx = AppContextHolder.appContext;
        // Lifecycle callbacks need the Application. With any other context nothing is watched, and
        // the previous watcher has already been released by this point.
        if (!(ctx instanceof Application))  {
            return;
        }

        // 创建开始监听
        ActivityWindowWatcher watcher = new ActivityWindowWatcher(this, (Application) ctx, ad, trackId, extraInfo);

        currentWatcher = watcher;
        // If start() fails, the slot is reset, leaving no watcher.
        if (!watcher.start()) {
            currentWatcher = null;
        }
    }
}
