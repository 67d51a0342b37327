/*
 * Single native call that checks and installs one bundle's bytes, given a version floor and a load
 * mode, and answers whether it succeeded.
 */
package com.tapsdk.tapad.internal.runtime;

/**
 * Hands one bundle's bytes to the native runtime, which checks and installs them. The second
 * argument is the version floor (0 means none) and the third the load mode.
 */
public interface NativeBundleVerifier {

    boolean verify(byte[] bytes, long floorVersion, int mode);
}
