/*
 * Single producer of the value a ThrottledValueCache keeps; it may throw any exception.
 */
package com.tapsdk.tapad.internal.runtime;

/**
 * Produces the value a ThrottledValueCache keeps.
 */
public interface ValueReader {
    Object read() throws Exception;
}
