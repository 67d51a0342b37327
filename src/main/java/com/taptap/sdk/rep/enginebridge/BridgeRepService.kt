/*
 * Declares the engine bridge entry for opening a page. The annotations name the service
 * BridgeRepService and its method open, and they map the script's openUrl parameter to the url
 * argument. The result goes back through an EngineBridgeCallback.
 */
package com.taptap.sdk.rep.enginebridge

import com.taptap.sdk.kit.internal.enginebridge.EngineBridgeCallback
import com.taptap.sdk.kit.internal.enginebridge.IEngineBridgeService
import com.taptap.sdk.kit.internal.enginebridge.annotation.EngineBridgeMethod
import com.taptap.sdk.kit.internal.enginebridge.annotation.EngineBridgeParams
import com.taptap.sdk.kit.internal.enginebridge.annotation.EngineBridgeService

@EngineBridgeService("BridgeRepService")
interface BridgeRepService : IEngineBridgeService {
    @EngineBridgeMethod("open")
    fun open(@EngineBridgeParams("openUrl") openUrl: String, callback: EngineBridgeCallback)
}
