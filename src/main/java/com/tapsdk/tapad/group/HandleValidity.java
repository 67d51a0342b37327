package com.tapsdk.tapad.group;

/** Provider handle info together with its validity. */
public final class HandleValidity {
    public final ProviderHandleInfo info;
    public final boolean valid;

    /**
     * Validity is fixed at construction and is never recomputed.
     */
    public HandleValidity(ProviderHandleInfo info, boolean valid) {
        this.info = info;
        this.valid = valid;
    }
}
