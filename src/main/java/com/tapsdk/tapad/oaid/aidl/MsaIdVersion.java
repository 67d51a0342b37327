/*
 * Non-instantiable holder of one protocol version constant.
 */
package com.tapsdk.tapad.oaid.aidl;

/**
 * Version of the "com.bun.lib.MsaIdInterface" protocol that the transactions follow.
 */
public final class MsaIdVersion {
    public static final int VERSION = 1;

    private MsaIdVersion() {
    }
}
