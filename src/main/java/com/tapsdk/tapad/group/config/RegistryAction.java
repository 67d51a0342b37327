/*
 * Immutable value for one instruction from the native registry. adapterId identifies the adapter,
 * and stage is what apply later reports back with that adapter's result.
 */
package com.tapsdk.tapad.group.config;

/**
 * One step the native registry asks for: type 1 start the adapter (at stage), 2 make its
 * initializer active, 3 or 5 drop it, 4 report it skipped; reason says why.
 */
public final class RegistryAction {
    public final int adapterId;
    public final int type;
    public final int reason;
    public final int stage;

    public RegistryAction(int adapterId, int type, int reason, int stage) {
        this.adapterId = adapterId;
        this.type = type;
        this.reason = reason;
        this.stage = stage;
    }
}
