/*
 * A plain holder with no behaviour; the multiplier defaults to 1, so a variable alone stands for
 * its own value.
 */
package com.tapsdk.tapad.internal.runtime.view;

/**
 * A canvas number: either a constant, or a named canvas variable times a multiplier.
 */
public final class DynamicValue {
    public String variable;
    public float multiplier = 1f;
    public float constant;
}
