/*
 * Common contract of the vendor id readers. supported() lets a caller test a reader before calling
 * doGet, and getName labels the vendor.
 */
package com.tapsdk.tapad.oaid;

/**
 * One vendor's way of reading the device id. supported() throws OaidException when the device
 * lacks the vendor's service; doGet reports the id to the getter.
 */
public interface IOAID {
    void supported();

    void doGet(IGetter getter);

    String getName();
}
