/*
 * Apps implement it to receive the result of TapTapCompliance.startup.
 */
package com.taptap.sdk.compliance

/** Result of a compliance check: the service's result code and its extra values. */
interface TapTapComplianceCallback {
    fun onComplianceResult(code: Int, extra: Map<String, Any>?)
}
