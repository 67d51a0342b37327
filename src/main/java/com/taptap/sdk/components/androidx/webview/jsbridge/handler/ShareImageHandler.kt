/*
 * Turns a base64 image sent from JS into a file under the app's private files directory and
 * reports the saved path or the error through the two callbacks. handle runs on the IO dispatcher:
 * it sweeps stale entries, parses the request, then records the image's key in processingRequests
 * so an identical image arriving mid-save is skipped. That key is dropped when the work ends, by
 * the timeout sweep or by cleanup(). Each path shown returns a JS2NativeResponse built from true.
 */
package com.taptap.sdk.components.androidx.webview.jsbridge.handler

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.util.Log

import com.taptap.sdk.components.androidx.webview.jsbridge.JSHandler
import com.taptap.sdk.components.androidx.webview.jsbridge.data.request.JS2NativeRequest
import com.taptap.sdk.components.androidx.webview.jsbridge.data.request.ShareImageRequest
import com.taptap.sdk.components.androidx.webview.jsbridge.data.response.JS2NativeResponse
import com.taptap.sdk.kit.internal.json.TapJson

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString

import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

internal class ShareImageHandler(
    override val action: String,
    override val context: Context,
    private val onShareSuccess: ((String) -> Unit),
    private val onShareFailed: ((Throwable) -> Unit)
) : JSHandler {

    companion object {
        private const val TAG = "ShareImageHandler"
        private const val IMAGE_DIR = "shared_images"
        private const val IMAGE_PREFIX = "IMG_"
        private const val IMAGE_QUALITY = 100
        /**
         * Markers older than this are swept as abandoned: one stamped at 1000 ms is removed by a
         * handle call at 31001 ms.
         */
        private const val REQUEST_TIMEOUT_MS = 30000L // 30秒超时
    }

    // 使用ConcurrentHashMap来存储正在处理的分享请求，key为base64的hash，value为开始时间
    private val processingRequests = ConcurrentHashMap<String, Long>()
    // 请求ID生成器
    private val requestIdCounter = AtomicLong(0)

    /**
     * 清理超时的请求记录
     */
    private fun cleanupTimeoutRequests() {
        val currentTime = System.currentTimeMillis()
        // Keys are gathered first and removed afterwards, so the map is not changed while it is
        // being filtered.
        val timeoutKeys = processingRequests.entries
            .filter { currentTime - it.value > REQUEST_TIMEOUT_MS }
            .map { it.key }
        
        timeoutKeys.forEach { hash ->
            processingRequests.remove(hash)
            Log.w(TAG, "清理超时的分享请求: hash=$hash (超时${REQUEST_TIMEOUT_MS}ms)")
        }
    }

    private fun convertBase64ToBitmap(base64: String): Bitmap {
        // Drops a data URL header such as "data:image/png;base64,"; bare base64 passes through
        // unchanged, and malformed base64 makes Base64.decode throw.
        val decodeString = base64.replace(Regex("data:image/\\w+;base64,"), "")
        val bitmapData = Base64.decode(decodeString, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(bitmapData, 0, bitmapData.size)
    }

    private fun saveImageToInternalStorage(bitmap: Bitmap, extension: String): File {
        val dir = File(context.filesDir, IMAGE_DIR)
        if (!dir.exists()) {
            dir.mkdirs()
        }

        val filename = "$IMAGE_PREFIX${SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())}.$extension"
        val file = File(dir, filename)
        // Rejects, with IllegalArgumentException and before anything is written, an extension that
        // would move the file out of the images directory, such as one containing "/../".
        require(file.canonicalFile.parentFile == dir.canonicalFile) {
            "invalid file extension: $extension"
        }

        // The bitmap is always written as JPEG at quality 100, whatever the extension says; use
        // closes the stream even if writing fails.
        FileOutputStream(file).use { out ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, IMAGE_QUALITY, out)
            out.flush()
        }

        return file
    }

    /**
     * 清理所有处理中的请求记录
     */
    fun cleanup() {
        // Only forgets the markers, so the next request for an in-flight image is no longer
        // skipped; work already running is not stopped.
        val count = processingRequests.size
        processingRequests.clear()
        if (count > 0) {
            Log.i(TAG, "清理了 $count 个未完成的分享请求")
        }
    }

    override suspend fun handle(request: JS2NativeRequest): JS2NativeResponse {
        val requestId = "share_${requestIdCounter.incrementAndGet()}_${System.currentTimeMillis()}"
        return withContext(Dispatchers.IO) {
            try {
                // 清理超时的请求
                cleanupTimeoutRequests()

                // 解析分享请求数据
                val shareRequest = TapJson.json.decodeFromString<ShareImageRequest>(request.data)
                val base64Image = shareRequest.base64Image ?: error("base64 image is null")
                
                // 计算base64的hash作为唯一标识
                val base64Hash = base64Image.hashCode().toString()
                
                // 检查是否已经在处理中
                val currentTime = System.currentTimeMillis()
                // putIfAbsent is atomic, so among concurrent requests with the same key only one
                // gets null back and proceeds.
                val existingStartTime = processingRequests.putIfAbsent(base64Hash, currentTime)
                
                if (existingStartTime != null) {
                    Log.w(TAG, "检测到重复的图片分享请求: hash=$base64Hash, 忽略重复请求")
                    // A skipped duplicate gets neither callback.
                    return@withContext JS2NativeResponse(true)
                }

                Log.d(TAG, "开始处理图片分享请求: requestId=$requestId, hash=$base64Hash")

                // The finally clears the marker whether saving worked or not, so the same image
                // can be shared again afterwards.
                try {
                    // 转换并保存图片
                    val bitmap = convertBase64ToBitmap(base64Image)
                    val savedFile = saveImageToInternalStorage(bitmap, shareRequest.fileExtension)

                    Log.i(TAG, "图片分享成功: requestId=$requestId, path=${savedFile.absolutePath}")
                    // If onShareSuccess throws, the catch below also calls onShareFailed.
                    onShareSuccess(savedFile.absolutePath)

                } catch (e: Throwable) {
                    Log.e(TAG, "图片分享失败: requestId=$requestId", e)
                    onShareFailed(e)
                } finally {
                    // 无论成功还是失败，都要移除处理状态
                    processingRequests.remove(base64Hash)
                    Log.d(TAG, "完成图片分享请求处理: requestId=$requestId")
                }
            } catch (e: Throwable) {
                // Reached for unparseable data or a null base64Image, before any marker exists, so
                // nothing needs removing.
                Log.e(TAG, "处理分享请求时发生异常: requestId=$requestId", e)
                onShareFailed(e)
            }
            
            return@withContext JS2NativeResponse(true)
        }
    }
}
