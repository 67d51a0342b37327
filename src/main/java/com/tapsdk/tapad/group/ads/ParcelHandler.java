/*
 * Callback contract that consumes the data of one parcel.
 */
package com.tapsdk.tapad.group.ads;

import android.os.Parcel;

public interface ParcelHandler {
    void handle(Parcel data);
}
