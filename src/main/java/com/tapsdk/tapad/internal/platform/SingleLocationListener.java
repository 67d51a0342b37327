/*
 * One network-location request bound to the ticket, location generation and permission level it
 * was created with. isCurrent holds only while the listener is the collector's active request, the
 * generation is unchanged, locating is allowed and the current permission level is at least the
 * frozen one. acceptLocation writes fixes into the collector's cachedFix only while that holds,
 * and cancel releases the request, its ticket and its updates, whether it is triggered by an
 * accepted fix, a provider shutdown or the timeout.
 */
package com.tapsdk.tapad.internal.platform;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;

import com.tapsdk.tapad.internal.utils.PermissionUtils;

/** 一次定位请求，只服务于提交它的那一轮定位代际。 */
public final class SingleLocationListener implements LocationListener {
    public final RequestFactsCollector collector;
    // 提交定位时创建 cacheKey，取消时只完成这一张票据。
    public final long cacheKey;
    // 提交定位时冻结代际，reset 后旧结果不能再生效。
    public final long generation;
    // 提交定位时的精度等级，后续权限降低时不再接受回调结果。
    public final int accuracyLevel;
    // 超时任务：取消本次请求。
    public final Runnable timeoutTask = this::cancel;

    public SingleLocationListener(
            RequestFactsCollector collector,
            long cacheKey,
            long generation,
            int accuracyLevel) {
        this.collector = collector;
        this.cacheKey = cacheKey;
        this.generation = generation;
        this.accuracyLevel = accuracyLevel;
    }

    @Override
    public void onLocationChanged(Location location) {
        // A replaced listener returns without touching any state.
        if (collector.activeRequest != this) {
            return;
        }
        // 回调在主线程 Looper 上交付；写入结果前先确认本次请求仍然有效。
        if (!isCurrent()) {
            cancel();
            return;
        }
        if (acceptLocation(location)) {
            // 已接受结果后停止更新。
            cancel();
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
        // provider 关闭后不再等待超时，直接结束本轮请求。
        cancel();
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    /**
     * 在 listener 仍为当前请求时写入定位结果；返回写入后是否仍为当前请求。
     */
    public boolean acceptLocation(Location location) {
        if (!isCurrent()) {
            return false;
        }
        LocationFix fix = LocationFix.from(location, generation, accuracyLevel);
        // A null fix from LocationFix.from is rejected, and currency is checked again after
        // building it.
        if (fix == null || !isCurrent()) {
            return false;
        }
        LocationFix cachedFix = collector.cachedFix;
        if (cachedFix == null || cachedFix.generation != generation) {
            collector.cachedFix = fix;
        } else {
            // 同代际已有结果时，只在其过期、精度更粗或新结果不早于它时替换。
            long ageMs = SystemClock.elapsedRealtime() - cachedFix.observedAtElapsedMs;
            // Example: a same-generation cached fix 60 s old at level 1 is replaced by a newer
            // fix; a cached fix at level 2 is replaced by this level-1 request's fix whatever its
            // time; an older fix otherwise leaves a fresh cached one in place.
            if (ageMs < 0
                    || ageMs > 300000L
                    || cachedFix.accuracyLevel > accuracyLevel
                    || fix.observedAtElapsedMs >= cachedFix.observedAtElapsedMs) {
                collector.cachedFix = fix;
            }
        }
        // 写入后若已不再是当前请求，撤回刚写入的结果。
        if (!isCurrent() && collector.cachedFix == fix) {
            collector.cachedFix = null;
        }
        // false tells onLocationChanged the request went stale during the write, so it is not
        // treated as accepted.
        return isCurrent();
    }

    public boolean isCurrent() {
        if (collector.activeRequest != this
                || generation != collector.locationGen.get()
                || !collector.canLocate()) {
            return false;
        }
        // 精度等级：2 为精确定位权限，1 为粗略定位权限，0 为无权限。
        Context context = collector.appContext;
        int permissionLevel = context == null ? 0
                : PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ? 2
                : PermissionUtils.hasPermission(collector.appContext, Manifest.permission.ACCESS_COARSE_LOCATION) ? 1 : 0;
        // Example: a request created at level 2 turns stale once only coarse permission remains,
        // since 2 <= 1 fails.
        return accuracyLevel <= permissionLevel;
    }

    public void cancel() {
        // The timeout is removed on every call; the rest runs only for the active request, so a
        // second call does nothing more.
        collector.mainHandler.removeCallbacks(timeoutTask);
        if (collector.activeRequest == this) {
            collector.activeRequest = null;
            // The ticket is completed with true whether or not a fix arrived.
            collector.locationCache.completeTicket(cacheKey, true);
            LocationManager manager = collector.locationManager;
            if (manager != null) {
                try {
                    manager.removeUpdates(this);
                } catch (Throwable ignore) {
                }
            }
        }
    }
}
