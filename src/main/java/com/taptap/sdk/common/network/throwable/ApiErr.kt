/*
 * Maps the error string of a failed response to a kind; a null or unlisted string, such as
 * "timeout", gives UNKNOWN, while "access_denied" gives ACCESS_DENIED.
 */
package com.taptap.sdk.common.network.throwable

/** The error kinds a service names in the "error" field of a failed response. */
enum class ApiErr(val err: String) {
    ERROR_SERVER_ERROR("server_error"),
    INVALID_TIME("invalid_time"),
    JSON_PARSE_ERROR("json_parse_error"),
    BUSINESS_CODE_ERROR("business_code_error"),
    INSUFFICIENT_SCOPE("insufficient_scope"),
    ACCESS_DENIED("access_denied"),
    AUTHORIZATION_PENDING("authorization_pending"),
    UNKNOWN("unknown");

    companion object {
        @JvmStatic
        fun fromErr(err: String?): ApiErr = entries.firstOrNull { it.err == err } ?: UNKNOWN
    }
}
