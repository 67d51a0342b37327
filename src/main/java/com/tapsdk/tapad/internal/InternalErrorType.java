/*
 * Each constant pairs a public ErrorCodeEnum value with a short text, so reporting code reads both
 * from one place.
 */
package com.tapsdk.tapad.internal;

import com.tapsdk.tapad.constants.ErrorCodeEnum;

/** Internal failures reported as "adn_internal_error", each with its error code and description. */
public enum InternalErrorType {
    FAIL_TO_START_ACTION_VIEW(ErrorCodeEnum.INTERNAL_ERROR, "fail to start action view");

    public final ErrorCodeEnum errorCode;
    public final String description;

    InternalErrorType(ErrorCodeEnum errorCode, String description) {
        this.errorCode = errorCode;
        this.description = description;
    }
}
