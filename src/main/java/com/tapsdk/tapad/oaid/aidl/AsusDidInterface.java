package com.tapsdk.tapad.oaid.aidl;

import android.os.IInterface;

/**
 * The id service "com.asus.msa.SupplementaryDID.IDidAidlInterface" as seen through its binder.
 */
public interface AsusDidInterface extends IInterface {
}
