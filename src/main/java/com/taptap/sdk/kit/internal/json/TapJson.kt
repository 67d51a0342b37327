/*
 * Holds the shared JSON setup, which tolerates unknown keys, invalid values and loose syntax.
 */
package com.taptap.sdk.kit.internal.json

import kotlinx.serialization.json.Json

/** The one JSON setup for requests, responses and stored records. */
object TapJson {
    @JvmStatic
    val json: Json = Json {
        ignoreUnknownKeys = true
        coerceInputValues = true
        explicitNulls = false
        isLenient = true
    }
}
