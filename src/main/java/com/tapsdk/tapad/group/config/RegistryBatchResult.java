/*
 * Immutable answer returned by each native call. RegistryHelper.toJson reads only complete and
 * succeeded, and rejects a batch whose complete flag is false.
 */
package com.tapsdk.tapad.group.config;

import java.util.List;

/**
 * The native registry's answer: the actions to run, how many adapters ended succeeded, failed or
 * still pending, and whether the init is complete.
 */
public final class RegistryBatchResult {
    /**
     * The list reference is stored as given, not copied.
     */
    public final List<RegistryAction> actions;
    public final int succeeded;
    public final int failed;
    public final int pending;
    public final boolean complete;

    public RegistryBatchResult(List<RegistryAction> actions, int succeeded, int failed, int pending, boolean complete) {
        this.actions = actions;
        this.succeeded = succeeded;
        this.failed = failed;
        this.pending = pending;
        this.complete = complete;
    }
}
