/*
 * Holds constant values shared by the AIDL id readers. The class cannot be instantiated.
 */
package com.tapsdk.tapad.oaid.aidl;

/**
 * Protocol constants of the vendors' id services.
 */
public final class AidlConstants {
    /** Version of the Samsung id-service protocol that the transactions follow. */
    public static final int state = 1;

    private AidlConstants() {
    }
}
