/*
 * Serializable save result for one image; either status defaults to null when absent from input.
 */
package com.taptap.sdk.components.androidx.webview.jsbridge.data.response

import kotlinx.serialization.Serializable

@Serializable
data class ImageSaveStatusData(
    val imageId: String,
    val localStatus: Boolean? = null,
    val albumStatus: Boolean? = null
)
