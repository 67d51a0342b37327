/*
 * Pairs a request URL with the header names and values sent.
 */
package com.taptap.sdk.achievement.web

data class RequestInfo(
    val url: String,
    val headers: Map<String, String>
)
