/*
 * Wraps one HostAPIImpl reference in a public final field.
 */
package com.tapsdk.tapad.internal.runtime;

public final class HostApiHolder {
    public final HostAPIImpl hostApi;

    public HostApiHolder(HostAPIImpl hostApi) {
        this.hostApi = hostApi;
    }
}
