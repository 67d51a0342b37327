/*
 * Forwards an engine-bridge request to open a URL to TapTapRep.open and sends the outcome back to
 * the bridge callback as a JSON-encoded EngineBridgeResult string. A failure carries the error
 * code and message it received, and a success sends code 0. If encoding throws, the exception is
 * logged and a fixed fallback text is sent, so the callback still gets a reply.
 */
package com.taptap.sdk.rep.enginebridge

import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.enginebridge.EngineBridgeCallback
import com.taptap.sdk.kit.internal.enginebridge.EngineBridgeResult
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.rep.TapTapRep
import com.taptap.sdk.rep.internal.TapRepResultCallback
import kotlinx.serialization.encodeToString

internal class BridgeRepServiceImpl : BridgeRepService {

    override fun open(openUrl: String, callback: EngineBridgeCallback) {
        TapLogger.logi(TAG, "call open from bridge, openUrl=$openUrl")
        TapTapRep.open(openUrl, object : TapRepResultCallback {
            override fun onRepFail(errorCode: Int, errorMessage: String) {
                TapLogger.logi(TAG, "open fail, errorCode=$errorCode, errorMessage=$errorMessage")
                val result = EngineBridgeResult<String>(code = errorCode, errMsg = errorMessage)
                val jsonString = try {
                    // The reified type EngineBridgeResult<String> picks the serializer, and any
                    // exception is turned into null for the fallback below.
                    TapJson.json.encodeToString(result)
                } catch (e: Exception) {
                    TapLogger.loge("TapJson", throwable = e)
                    null
                }
                callback.onResult(jsonString ?: "json convert error")
            }

            override fun onRepSuccess() {
                TapLogger.logi(TAG, "open success")
                // Only the code is set here, so errMsg keeps its declared default.
                val result = EngineBridgeResult<String>(code = 0)
                val jsonString = try {
                    TapJson.json.encodeToString(result)
                } catch (e: Exception) {
                    TapLogger.loge("TapJson", throwable = e)
                    null
                }
                callback.onResult(jsonString ?: "json convert error")
            }
        })
    }

    companion object {
        private const val TAG = "BridgeRepService"
    }
}
