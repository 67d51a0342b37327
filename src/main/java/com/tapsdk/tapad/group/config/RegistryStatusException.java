/*
 * Checked exception that carries an integer registry status; the cause-only constructor always
 * uses -9502.
 */
package com.tapsdk.tapad.group.config;

public final class RegistryStatusException extends Exception {
    public final int status;

    public RegistryStatusException(int status) {
        super("AdapterRegistry status=" + status);
        this.status = status;
    }

    public RegistryStatusException(Throwable cause) {
        super("AdapterRegistry status=" + -9502, cause);
        this.status = -9502;
    }
}
