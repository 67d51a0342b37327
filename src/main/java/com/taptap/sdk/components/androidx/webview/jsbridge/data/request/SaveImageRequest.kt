package com.taptap.sdk.components.androidx.webview.jsbridge.data.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 保存图片到本地相册请求
 * 前端传递 base64 数据到 SDK
 */
@Serializable
class SaveImageRequest(
    val imageId: String, // 图片唯一标识
    val chunkIndex: Int, // 分片索引
    val base64Data: String, // 分片数据
    val saveAlbum: Boolean, // 是否保存到相册
    val mimeType: String, // 图片MIME类型
    @SerialName("chunks")
    val totalChunks: Int, // 总片数
    val fileExtension: String = "png", // 文件扩展名
)
