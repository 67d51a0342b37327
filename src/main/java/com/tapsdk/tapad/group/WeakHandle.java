package com.tapsdk.tapad.group;

import java.lang.ref.WeakReference;

/** Native handle paired with a weak reference to its provider. */
public final class WeakHandle {
    public final long handle;
    public final WeakReference providerRef;

    public WeakHandle(long handle, Object provider) {
        this.handle = handle;
        // Only the provider is held weakly; the handle remains usable after the provider is
        // collected.
        providerRef = new WeakReference(provider);
    }
}
