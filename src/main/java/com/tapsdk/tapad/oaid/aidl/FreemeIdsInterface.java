package com.tapsdk.tapad.oaid.aidl;

import android.os.IInterface;

/**
 * The id service "com.android.creator.IdsSupplier" as seen through its binder.
 */
public interface FreemeIdsInterface extends IInterface {
}
