/*
 * Receives a bridge call's result as one JSON string.
 */
package com.taptap.sdk.kit.internal.enginebridge

/** Hands a JSON result back to the game engine. */
interface EngineBridgeCallback {
    fun onResult(result: String)
}
