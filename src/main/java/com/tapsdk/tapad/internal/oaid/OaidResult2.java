/*
 * Plain holder of three id strings; the constructor stores them as given without checks, so any of
 * them may be null or empty.
 */
package com.tapsdk.tapad.internal.oaid;

/**
 * The device ids held together: the OAID, the GAID and the vendor's OAID. Immutable; writers swap
 * in a new one.
 */
public final class OaidResult2 {
    public final String oaid;
    public final String gaid;
    public final String vendorOaid;

    public OaidResult2(String oaid, String gaid, String vendorOaid) {
        this.oaid = oaid;
        this.gaid = gaid;
        this.vendorOaid = vendorOaid;
    }
}
