/*
 * Success carries no data; failure carries the network's numeric code and message.
 */
package com.tapsdk.tapad.group.adapter;

/** Told by an adapter whether its ad network SDK started. */
public interface AdapterInitCallback {

    void onSuccess();

    void onFailure(int code, String message);
}
