/*
 * Immutable pair of request id and routes. The list is stored as given, not copied.
 */
package com.tapsdk.tapad.group;

import java.util.List;

/**
 * The load command the runtime answered with: its request id and the routes to try, in execution
 * order.
 */
public final class AdRequestContext {
    public final String requestId;
    public final List<AdapterRoute> routes;

    public AdRequestContext(String requestId, List<AdapterRoute> routes) {
        this.requestId = requestId;
        this.routes = routes;
    }
}
