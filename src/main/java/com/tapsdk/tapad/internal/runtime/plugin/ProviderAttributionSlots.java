/*
 * Keeps an ordered, duplicate-free list of slot groups alongside a list of listeners. Every call
 * that actually changes the slots goes through notifyListeners, which gives all listeners the same
 * fresh snapshot. Calls that change nothing notify nobody.
 */
package com.tapsdk.tapad.internal.runtime.plugin;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * View groups the runtime marked as provider attribution slots (where a provider's logo or ad
 * label goes). Listeners are told after each change, with a snapshot.
 */
public final class ProviderAttributionSlots {

    public interface Listener {
        void onSlotsChanged(List<ViewGroup> slots);
    }

    private final ArrayList<ViewGroup> slots = new ArrayList<>();
    private final ArrayList<Listener> listeners = new ArrayList<>();

    public void register(ViewGroup slot) {
        // Null and already registered groups are ignored, and no one is notified.
        if (slot == null || slots.contains(slot)) return;
        slots.add(slot);
        notifyListeners();
    }

    public void unregister(View slot) {
        // Takes any View, but only a registered group changes the list and triggers a
        // notification.
        if (slots.remove(slot)) notifyListeners();
    }

    public void clear() {
        if (slots.isEmpty()) return;
        slots.clear();
        notifyListeners();
    }

    public boolean contains(ViewGroup slot) {
        return slots.contains(slot);
    }

    public List<ViewGroup> snapshot() {
        // An empty list gives the shared immutable empty list. Otherwise it gives a read-only
        // copy, so later changes do not show in snapshots already handed out.
        return slots.isEmpty() ? Collections.<ViewGroup>emptyList()
                : Collections.unmodifiableList(new ArrayList<>(slots));
    }

    /** A new listener is told the current slots at once. */
    public void addListener(Listener listener) {
        if (listener == null || listeners.contains(listener)) return;
        listeners.add(listener);
        // Called synchronously, before addListener returns.
        listener.onSlotsChanged(snapshot());
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    private void notifyListeners() {
        List<ViewGroup> current = snapshot();
        // A copy, so a listener may unregister during its callback.
        for (Listener l : new ArrayList<>(listeners)) l.onSlotsChanged(current);
    }
}
