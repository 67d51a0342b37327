package com.tapsdk.tapad.oaid.aidl;

import android.os.IInterface;

/**
 * The id service "com.bun.lib.MsaIdInterface" as seen through its binder.
 */
public interface MsaIdInterface extends IInterface {
}
