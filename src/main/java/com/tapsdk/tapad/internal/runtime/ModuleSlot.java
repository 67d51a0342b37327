package com.tapsdk.tapad.internal.runtime;

import android.os.Looper;

import com.tapsdk.tapad.internal.runtime.plugin.BannerPlugin;
import com.tapsdk.tapad.internal.runtime.plugin.stub.StubEventSink;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Runtime state for one logical module slot.
 * <p>
 * Stores the current data payload, listeners, handle, and closed marker for a single
 * runtime module instance.
 */
public final class ModuleSlot {

    public final int id;
    public final int groupId;
    public final WasmModule module;
    public final Object key;
    public final String name;
    public final StubEventSink stubHandler;
    /**
     * Sink that receives events alongside the registered listeners.
     */
    public final BannerPlugin pluginSink;
    /**
     * Guards data, handle, closed and listeners; every read or write of them here happens under
     * this lock.
     */
    public final Object lock = new Object();
    public final ArrayList<WeakReference<RuntimeEventListener>> listeners = new ArrayList<>();

    public byte[] data;
    public VoidCallback handle;
    public boolean closed;

    /**
     * Creates a runtime slot descriptor.
     *
     * @param id          runtime module instance id
     * @param groupId     owning group id
     * @param module      module runtime the data is fetched from
     * @param stubHandler stub-side callback handler
     * @param pluginSink  plugin event sink
     */
    public ModuleSlot(int id, int groupId, WasmModule module, Object key, String name, StubEventSink stubHandler, BannerPlugin pluginSink) {
        this.id = id;
        this.groupId = groupId;
        this.module = module;
        this.key = key;
        this.name = name;
        this.stubHandler = stubHandler;
        this.pluginSink = pluginSink;
    }

    /**
     * Returns a fresh copy so callers cannot change the stored bytes. Returns null when the slot
     * is closed or nothing is loaded.
     */
    public final byte[] copyData() {
        synchronized (lock) {
            if (closed || data == null) {
                return null;
            }
            byte[] source = data;
            return Arrays.copyOf(source, source.length);
        }
    }

    public final boolean isOpen() {
        synchronized (lock) {
            return !closed;
        }
    }

    /**
     * After this, copyData and getHandle return null and load stores nothing. Listeners are
     * cleared, so anyone needing onClosed must be notified first.
     */
    public final void close() {
        synchronized (lock) {
            closed = true;
            handle = null;
            data = null;
            listeners.clear();
        }
    }

    /**
     * Fetches the slot data from the module; does nothing on the main thread.
     */
    public final void load() {
        // Calls from the main thread return without fetching, so load must be called from a
        // background thread to have any effect.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return;
        }
        ByteResult result = module.fetch(groupId, id);
        // An empty or non-positive result leaves any earlier data in place.
        if (result.status <= 0 || result.data.length == 0) {
            return;
        }
        // The fetch runs outside the lock, so the slot may have closed meanwhile. Checking here
        // keeps a closed slot's data null.
        synchronized (lock) {
            if (closed) {
                return;
            }
            data = Arrays.copyOf(result.data, result.data.length);
        }
    }

    public final VoidCallback getHandle() {
        synchronized (lock) {
            return closed ? null : handle;
        }
    }

}
