/*
 * Non-instantiable holder of a single protocol version constant.
 */
package com.tapsdk.tapad.oaid.aidl;

/**
 * Version of the "com.asus.msa.SupplementaryDID.IDidAidlInterface" protocol that the transactions follow.
 */
public final class AsusDidVersion {
    public static final int VERSION = 1;

    private AsusDidVersion() {
    }
}
