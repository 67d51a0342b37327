package com.tapsdk.tapad.internal.runtime.bundle;

/**
 * Decides what happens after a bundle was staged: 1 when it is in use, 2 when it waits for a
 * later load, 3 when loading failed.
 */
public interface BundleInstallGate {

    int decide(BundleDescriptor descriptor);
}
