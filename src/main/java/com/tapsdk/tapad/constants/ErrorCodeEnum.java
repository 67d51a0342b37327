/*
 * Maps each error code to a fixed description. fromCode searches the entries in order and falls
 * back to UNKNOWN_ERROR, so it never returns null.
 */
package com.tapsdk.tapad.constants;

/**
 * The error codes that the ad SDK reports to load and show listeners, with their descriptions.
 */
public enum ErrorCodeEnum {
    UNKNOWN_ERROR(-1, "unknown error"),
    NETWORK_ERROR(1000, "network error"),
    NO_AD_FILL(1001, "no ad fill"),
    LOAD_FAILED(1002, "ad load failed"),
    INTERNAL_ERROR(1003, "internal error"),
    CONTAINER_NULL(1004, "container view is null");

    private final int code;
    private final String desc;

    ErrorCodeEnum(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    /** The entry with this code, or UNKNOWN_ERROR. */
    public static ErrorCodeEnum fromCode(int code) {
        // fromCode(1001) returns NO_AD_FILL, while fromCode(42) returns UNKNOWN_ERROR, whose
        // getCode is -1 and not 42.
        for (ErrorCodeEnum value : values()) {
            if (value.code == code) {
                return value;
            }
        }
        return UNKNOWN_ERROR;
    }
}
