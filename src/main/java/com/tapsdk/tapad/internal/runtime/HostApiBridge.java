/*
 * Pairs a HostAPIImpl with a RequestEntry delegate in two public fields fixed at construction.
 */
package com.tapsdk.tapad.internal.runtime;

public final class HostApiBridge {
    public final HostAPIImpl hostApi;
    public final RequestEntry delegate;

    public HostApiBridge(HostAPIImpl hostApi, RequestEntry delegate) {
        this.hostApi = hostApi;
        this.delegate = delegate;
    }
}
