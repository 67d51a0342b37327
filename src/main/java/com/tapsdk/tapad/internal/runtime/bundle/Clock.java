package com.tapsdk.tapad.internal.runtime.bundle;

/**
 * The time source of the bundle registry, in milliseconds.
 */
public interface Clock {

    long now();
}
