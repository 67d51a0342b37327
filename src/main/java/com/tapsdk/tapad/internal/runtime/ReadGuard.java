/*
 * Single yes-or-no check that a cached read consults before and after reading.
 */
package com.tapsdk.tapad.internal.runtime;

/**
 * Whether a cached read may run and its value be kept, checked before and after the read.
 */
public interface ReadGuard {
    boolean isValid();
}
