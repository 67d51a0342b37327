/*
 * Tracks ModuleSlot objects by id and groups their ids by groupId, guarded by a registry-wide lock
 * kept separate from each slot's own lock; in this class the two locks are never held together. A
 * slot enters through registerSlot and leaves through removeSlot, which drops it from both maps,
 * optionally calls closeSurface on its listeners, then closes it. Listeners are kept as weak
 * references per slot and pruned whenever the list is walked. Events reach listeners on the main
 * thread, and every callback runs outside the slot lock from a snapshot.
 */
package com.tapsdk.tapad.internal.runtime;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.tapsdk.tapad.internal.runtime.plugin.BannerPlugin;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps module slots, their group membership, and listener subscriptions in one place.
 */
public final class SlotRegistry {

    public final Object lock = new Object();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final SparseArray<ModuleSlot> slots = new SparseArray<>();
    /**
     * Each group's id list is created on its first member and dropped by removeSlot once it is
     * empty.
     */
    public final SparseArray<List<Integer>> groups = new SparseArray<>();
    public int nextId = 1;

    /**
     * Adds a slot under its id and to its group's members. Refuses (false) while the id is held.
     */
    public final boolean registerSlot(ModuleSlot slot) {
        synchronized (lock) {
            // A taken id leaves both the existing slot and its group untouched; registering id 5
            // twice keeps the first slot and a single 5 in its group.
            if (slots.get(slot.id) != null) {
                return false;
            }
            slots.put(slot.id, slot);
            List<Integer> members = groups.get(slot.groupId);
            if (members == null) {
                members = new ArrayList<>();
                groups.put(slot.groupId, members);
            }
            members.add(slot.id);
        }
        return true;
    }

    public final ModuleSlot findSlot(int moduleId) {
        synchronized (lock) {
            return slots.get(moduleId);
        }
    }

    /**
     * The open check happens after the registry lock is released, so a returned slot can still be
     * closed by another thread right afterwards.
     */
    public final ModuleSlot findOpenSlot(int moduleId) {
        ModuleSlot slot = findSlot(moduleId);
        if (slot == null || !slot.isOpen()) {
            return null;
        }
        return slot;
    }

    public final ArrayList<ModuleSlot> getGroupMembers(int groupId) {
        List<Integer> ids;
        synchronized (lock) {
            List<Integer> registered = groups.get(groupId);
            if (registered == null || registered.isEmpty()) {
                return new ArrayList<>();
            }
            // The ids are copied so that the slot lookups below run without the registry lock; an
            // unknown or empty group yields a new empty list.
            ids = new ArrayList<>(registered);
        }
        ArrayList<ModuleSlot> members = new ArrayList<>(ids.size());
        for (Integer moduleId : ids) {
            if (moduleId == null) {
                continue;
            }
            // Closed slots are skipped; the rest keep their registration order.
            ModuleSlot slot = findOpenSlot(moduleId);
            if (slot != null) {
                members.add(slot);
            }
        }
        return members;
    }

    public final void removeListener(int moduleId, RuntimeEventListener listener) {
        ModuleSlot slot = findSlot(moduleId);
        if (slot == null) {
            return;
        }
        // Matches by identity and also drops cleared references; works on closed slots too, and an
        // unknown id does nothing.
        synchronized (slot.lock) {
            Iterator<WeakReference<RuntimeEventListener>> iterator = slot.listeners.iterator();
            while (iterator.hasNext()) {
                RuntimeEventListener current = iterator.next().get();
                if (current == null || current == listener) {
                    iterator.remove();
                }
            }
        }
    }

    public final void addListener(int moduleId, RuntimeEventListener listener) {
        ModuleSlot slot = findOpenSlot(moduleId);
        if (slot == null) {
            return;
        }
        synchronized (slot.lock) {
            // Checked again under the slot lock because the slot may have closed after
            // findOpenSlot returned.
            if (slot.closed) {
                return;
            }
            // Only cleared or inactive entries are pruned; duplicates are not checked, so adding
            // the same listener twice stores two entries and it receives each event twice.
            Iterator<WeakReference<RuntimeEventListener>> iterator = slot.listeners.iterator();
            while (iterator.hasNext()) {
                RuntimeEventListener current = iterator.next().get();
                if (current == null || current.isInactive()) {
                    iterator.remove();
                }
            }
            slot.listeners.add(new WeakReference<>(listener));
        }
    }

    /**
     * Returns true once the event is run or posted, not when anyone has received it; a posted
     * event for a slot closed meanwhile is dropped in notifyListeners.
     */
    public final boolean dispatchRuntimeEvent(int moduleId, String type, String data) {
        ModuleSlot slot = findOpenSlot(moduleId);
        if (slot == null) {
            return false;
        }
        Runnable dispatch = () -> notifyListeners(slot, type, data);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch.run();
        } else {
            mainHandler.post(dispatch);
        }
        return true;
    }

    /**
     * Listeners are snapshotted under the slot lock and called outside it, so a listener that adds
     * or removes listeners during its callback does not alter the list being iterated.
     */
    public static void notifyListeners(ModuleSlot slot, String type, String data) {
        ArrayList<RuntimeEventListener> targets = new ArrayList<>();
        BannerPlugin pluginSink;
        synchronized (slot.lock) {
            if (slot.closed) {
                return;
            }
            pluginSink = slot.pluginSink;
            Iterator<WeakReference<RuntimeEventListener>> iterator = slot.listeners.iterator();
            while (iterator.hasNext()) {
                RuntimeEventListener listener = iterator.next().get();
                if (listener == null || listener.isInactive()) {
                    iterator.remove();
                    continue;
                }
                targets.add(listener);
            }
        }
        for (RuntimeEventListener target : targets) {
            target.onRuntimeEvent(type, data);
        }
        // The plugin sink gets the event after all listeners, even when there are none.
        if (pluginSink != null) {
            pluginSink.onEvent(type, data);
        }
    }

    public final ModuleSlot removeSlot(int moduleId, boolean notifyClosed) {
        ModuleSlot slot;
        synchronized (lock) {
            slot = slots.get(moduleId);
            if (slot == null) {
                return null;
            }
            slots.remove(moduleId);
            int groupId = slot.groupId;
            List<Integer> members = groups.get(groupId);
            if (members != null) {
                // Walking backwards keeps indices valid while removing; null is tested first
                // because member == moduleId unboxes member and compares values.
                for (int i = members.size() - 1; i >= 0; i--) {
                    Integer member = members.get(i);
                    if (member == null || member == moduleId) {
                        members.remove(i);
                    }
                }
                if (members.isEmpty()) {
                    groups.remove(groupId);
                }
            }
        }
        // Must run before close, because close clears the listener list and would leave nobody to
        // notify.
        if (notifyClosed) {
            notifyClosed(slot);
        }
        slot.close();
        return slot;
    }

    /**
     * Does not check closed, so it reaches the remaining live listeners of a slot that is already
     * closed; closeSurface is called outside the lock.
     */
    public static void notifyClosed(ModuleSlot slot) {
        if (slot == null) {
            return;
        }
        ArrayList<RuntimeEventListener> targets = new ArrayList<>();
        synchronized (slot.lock) {
            Iterator<WeakReference<RuntimeEventListener>> iterator = slot.listeners.iterator();
            while (iterator.hasNext()) {
                RuntimeEventListener listener = iterator.next().get();
                if (listener == null || listener.isInactive()) {
                    iterator.remove();
                    continue;
                }
                targets.add(listener);
            }
        }
        for (RuntimeEventListener target : targets) {
            target.closeSurface();
        }
    }
}
