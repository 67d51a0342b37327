package com.tapsdk.tapad.internal.runtime.bundle;

import java.io.IOException;

/**
 * Work done while a bundle slot's file lock is held.
 */
public interface SlotOperation {

    Object run() throws IOException;
}
