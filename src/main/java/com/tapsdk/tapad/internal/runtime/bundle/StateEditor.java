package com.tapsdk.tapad.internal.runtime.bundle;

/**
 * Work done on the registry state while BundleRegistry2 holds its lock; the value it returns is
 * handed back by transact.
 */
public interface StateEditor {

    Object edit(RegistryStore registry);
}
