/*
 * Wraps one instance created inside a WasmModule and registers it with DirichletRuntime. create
 * asks the module for a new instance id, and only positive ids are accepted. The wrapper goes into
 * activeInstances and the callback into surfaceConsumers, each under its own map lock, and the
 * caller gets back only a weak reference. destroy runs at most once per instance: it tells the
 * module to drop the id and then lets the runtime remove its entries.
 */
package com.tapsdk.tapad.internal.runtime;

import java.lang.ref.WeakReference;

public final class WasmInstance {

    public final int instanceId;
    public final WasmModule module;
    public boolean destroyed;

    /**
     * The callback is not kept here. create stores it in the runtime's surfaceConsumers map.
     */
    public WasmInstance(int instanceId, WasmModule module, EventCallback callback) {
        this.instanceId = instanceId;
        this.module = module;
    }

    public static WeakReference create(WasmModule module, EventCallback callback) {
        // Every failure path returns a WeakReference holding null, so callers must check get() for
        // null.
        if (module == null || callback == null) return new WeakReference(null);
        int id;
        try {
            id = module.invoke("ad_create_instance", new Object[0]);
        } catch (Throwable ignored) {
            return new WeakReference(null);
        }
        // Ids of zero or below mean the module did not create an instance.
        if (id <= 0) return new WeakReference(null);
        WasmInstance inst = new WasmInstance(id, module, callback);
        DirichletRuntime runtime = DirichletRuntime.getInstance();
        // The runtime maps hold the strong references that keep the instance reachable behind the
        // returned weak reference.
        synchronized (runtime.activeInstances) {
            runtime.activeInstances.put(id, inst);
        }
        synchronized (runtime.surfaceConsumers) {
            runtime.surfaceConsumers.put(id, callback);
        }
        return new WeakReference(inst);
    }

    public synchronized boolean isDestroyed() {
        return destroyed;
    }

    public synchronized void destroy() {
        // The flag is checked and set under the same lock, so concurrent or repeated calls run the
        // teardown only once.
        if (destroyed) return;
        destroyed = true;
        // A failure in the module is ignored so the runtime entries are still removed below.
        try {
            module.invoke("ad_destroy_instance", instanceId);
        } catch (Throwable ignored) {
        }
        DirichletRuntime.getInstance().destroyInstance(instanceId);
    }
}
