/*
 * Lists the error kinds of the older load path; only UNKNOWN_ERROR exists.
 */
package com.tapsdk.tapad;

/**
 * Error kinds of the mediation's older load path.
 */
public enum ErrorCode {
    UNKNOWN_ERROR
}
