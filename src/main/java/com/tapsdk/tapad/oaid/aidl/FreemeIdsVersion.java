/*
 * Non-instantiable holder of one protocol version constant.
 */
package com.tapsdk.tapad.oaid.aidl;

/**
 * Version of the "com.android.creator.IdsSupplier" protocol that the transactions follow.
 */
public final class FreemeIdsVersion {
    public static final int VERSION = 1;

    private FreemeIdsVersion() {
    }
}
