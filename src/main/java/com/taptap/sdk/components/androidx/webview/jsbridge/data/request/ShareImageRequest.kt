package com.taptap.sdk.components.androidx.webview.jsbridge.data.request

import kotlinx.serialization.Serializable

/** An image the page shares, as base64 data. */
@Serializable
class ShareImageRequest(
    val base64Image: String? = null,
    val fileExtension: String = "jpg",
)
