/*
 * Shared contract of the device-id sources such as BackupOaidSource; callers may use the
 * asynchronous request or the synchronous getter.
 */
package com.tapsdk.tapad.internal.oaid;

import android.content.Context;

/**
 * One place a device id can come from. requestOaid answers the callback once, with "" when it has
 * none; getOaid returns the id it holds now.
 */
public interface OaidSource {
    void requestOaid(Context context, OaidCallback callback);

    String getOaid();
}
