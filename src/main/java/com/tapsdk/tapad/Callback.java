/*
 * Implementations get onSuccess with no payload, or onError with the AdException that describes
 * the failure.
 */
package com.tapsdk.tapad;

import com.tapsdk.tapad.exceptions.AdException;

/**
 * Receives the outcome of a request without a result value, such as a user-action upload.
 */
public interface Callback {
    void onSuccess();

    void onError(AdException exception);
}
