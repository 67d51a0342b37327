/*
 * Immutable pair that binds a route to the adapter chosen for it; neither field is checked for
 * null.
 */
package com.tapsdk.tapad.group;

/**
 * One route of a load plan together with the adapter loader its class name resolved to.
 */
public final class AdLoader {
    public final AdapterRoute route;
    public final AdAdapter adapter;

    public AdLoader(AdapterRoute route, AdAdapter adapter) {
        this.route = route;
        this.adapter = adapter;
    }
}
