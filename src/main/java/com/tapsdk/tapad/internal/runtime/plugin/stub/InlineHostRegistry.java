/*
 * Hands out positive int handles for splash hosts built over a FrameLayout, and stores each host
 * in a SparseArray behind a WeakReference so the handle itself never keeps a host alive. register
 * creates the host, prunes cleared entries, stores it and tags the container with it. take removes
 * an entry and get looks one up. release and detach both go through take before tearing the host
 * down. Every access to the array synchronizes on the array itself.
 */
package com.tapsdk.tapad.internal.runtime.plugin.stub;

import android.os.Looper;
import android.util.SparseArray;
import android.widget.FrameLayout;

import com.tapsdk.tapad.R;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Splash 容器宿主的弱引用注册表，以 int 句柄查找宿主。
 */
public abstract class InlineHostRegistry {

    /**
     * Starts at 1 so that 0 and negative values never name a host; register returns -1 on failure.
     */
    public static final AtomicInteger nextId = new AtomicInteger(1);

    public static final SparseArray<WeakReference<InlineSplashHost>> surfaces =
            new SparseArray<WeakReference<InlineSplashHost>>();

    public static int register(FrameLayout container, int activityId) {
        if (container == null || activityId == 0) {
            return -1;
        }
        while (true) {
            // getAndIncrement wraps from Integer.MAX_VALUE to Integer.MIN_VALUE, and the branch
            // below skips any non-positive value.
            int hostId = nextId.getAndIncrement();
            if (hostId > 0) {
                InlineSplashHost host = new InlineSplashHost(hostId, container, activityId);
                synchronized (surfaces) {
                    // Walks backwards so that removeAt does not shift entries that have not been
                    // visited yet.
                    for (int index = surfaces.size() - 1; index >= 0; index--) {
                        WeakReference<InlineSplashHost> reference = surfaces.valueAt(index);
                        if (reference == null || reference.get() == null) {
                            surfaces.removeAt(index);
                        }
                    }
                    surfaces.put(hostId, new WeakReference<>(host));
                }
                // The tag gives the container a strong reference to the host, which keeps the weak
                // entry alive while the container holds it.
                container.setTag(R.id.tapad_dirichlet_inline_surface_host_tag, host);
                return hostId;
            }
            // 计数溢出为非正数时重置回 1。
            nextId.compareAndSet(hostId + 1, 1);
        }
    }

    /**
     * 移除句柄并在主线程释放宿主。
     */
    public static void release(int hostId) {
        InlineSplashHost host = take(hostId);
        if (host == null) {
            return;
        }
        // On the main thread the host is released at once; otherwise the release is posted to the
        // container's queue.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            host.release(true, false);
        } else {
            host.container.post(() -> host.release(true, false));
        }
    }

    public static InlineSplashHost take(int hostId) {
        synchronized (surfaces) {
            WeakReference<InlineSplashHost> reference = surfaces.get(hostId);
            // The entry is removed before it is read, so a handle can be taken only once and a
            // second take returns null.
            surfaces.remove(hostId);
            return reference == null ? null : reference.get();
        }
    }

    /**
     * 在主线程上释放宿主但保留容器，并返回该容器。
     */
    public static FrameLayout detach(int hostId) {
        InlineSplashHost host = take(hostId);
        // The entry is already removed at this point, so a call off the main thread returns null
        // and leaves the host unreleased and no longer reachable by its handle.
        if (host == null || Looper.myLooper() != Looper.getMainLooper()) {
            return null;
        }
        // No close event is sent, and the container keeps its parent and children for reuse.
        host.release(false, true);
        return host.container;
    }

    /**
     * 按句柄查找仍存活的宿主，已回收的条目会被移除。
     */
    public static InlineSplashHost get(int hostId) {
        // Handles are always positive, so this skips the lock for ids that were never issued.
        if (hostId <= 0) {
            return null;
        }
        synchronized (surfaces) {
            WeakReference<InlineSplashHost> reference = surfaces.get(hostId);
            InlineSplashHost host = reference == null ? null : reference.get();
            if (host == null) {
                surfaces.remove(hostId);
            }
            return host;
        }
    }
}
