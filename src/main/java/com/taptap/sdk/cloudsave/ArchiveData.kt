package com.taptap.sdk.cloudsave

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A stored save as the service lists it; uuid and fileId address its data and cover. */
@Serializable
data class ArchiveData(
    val uuid: String = "",
    @SerialName("file_id") val fileId: String = "",
    val name: String = "",
    val summary: String = "",
    val extra: String = "",
    val playtime: Int = 0,
    @SerialName("save_size") val saveSize: Long = 0,
    @SerialName("cover_size") val coverSize: Long = 0,
    @SerialName("created_time") val createdTime: Long = 0,
    @SerialName("modified_time") val modifiedTime: Long = 0,
)
