/*
 * Builds the share fallback address on the API host, with the client id placed into the query as
 * given.
 */
package com.taptap.sdk.share.utils

import com.taptap.sdk.kit.internal.TapSDKHost
import com.taptap.sdk.kit.internal.TapTapKit

internal object TapShareServiceManager {
    /** The page that offers TapTap when it is missing or cannot share. */
    fun getUrl(): String = "https://${TapSDKHost.INSTANCE.apiHost}/share?client_id=${TapTapKit.clientId}"
}
