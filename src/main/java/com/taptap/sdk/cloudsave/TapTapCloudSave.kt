/*
 * Each operation passes request a block that makes the network call on the IO scope and returns a
 * small function that delivers the result; request then runs that function on the main thread.
 * Every failure ends in onRequestError with a code: missing init or sign-in, a bad file, an empty
 * uuid or a network error. The Retrofit service is built once, lazily.
 */
package com.taptap.sdk.cloudsave

import com.taptap.sdk.cloudsave.internal.CloudSaveApi
import com.taptap.sdk.cloudsave.internal.TapCloudSaveRequestCallback
import com.taptap.sdk.common.network.provideRetrofit
import com.taptap.sdk.common.network.throwable.TapNetworkException
import com.taptap.sdk.initializer.api.check.TapSdkChecker
import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.TapSDKHost
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.login.TapTapLogin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

/** Cloud saves of the signed-in user. Results reach the callback on the main thread. */
object TapTapCloudSave {
    private const val TAG = "TapCloudSave"
    /**
     * These are the codes this object raises itself; failures from the service keep the code
     * carried by TapNetworkException.
     */
    const val ERROR_NOT_INITIALIZED = 80000
    const val ERROR_NOT_LOGGED_IN = 80002
    const val ERROR_INVALID_FILE = 80003
    /**
     * Used for any other failure that has no code of its own, such as an I/O error.
     */
    const val ERROR_REQUEST_FAILED = 80004

    /**
     * SupervisorJob keeps one failed request from cancelling the others running in the same scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val api: CloudSaveApi by lazy {
        // The host is read when the first request builds the service; the base-URL property still
        // redirects each later request.
        provideRetrofit("https://${TapSDKHost.INSTANCE.apiHost}").create(CloudSaveApi::class.java)
    }

    @JvmStatic
    fun getArchiveList(callback: TapCloudSaveRequestCallback) = request(callback) {
        val list = api.list().archives
        // Returning the callback call as a lambda keeps it off the IO thread; request invokes it
        // on the main thread.
        return@request { callback.onArchiveListResult(list) }
    }

    @JvmStatic
    fun createArchive(
        metadata: ArchiveMetadata,
        archiveFilePath: String?,
        archiveCoverPath: String?,
        callback: TapCloudSaveRequestCallback
    ) = request(callback) {
        val archive = api.create(parts(metadata, archiveFilePath, archiveCoverPath))
        return@request { callback.onArchiveCreated(archive) }
    }

    @JvmStatic
    fun updateArchive(
        archiveUuid: String?,
        metadata: ArchiveMetadata,
        archiveFilePath: String?,
        archiveCoverPath: String?,
        callback: TapCloudSaveRequestCallback
    ) = request(callback) {
        // Arguments are evaluated left to right, so an empty uuid is reported before any file is
        // checked.
        val archive = api.update(requireUuid(archiveUuid), parts(metadata, archiveFilePath, archiveCoverPath))
        return@request { callback.onArchiveUpdated(archive) }
    }

    @JvmStatic
    fun deleteArchive(archiveUuid: String?, callback: TapCloudSaveRequestCallback) = request(callback) {
        val archive = api.delete(requireUuid(archiveUuid))
        return@request { callback.onArchiveDeleted(archive) }
    }

    /** The save's data; an empty fileId means its current file. */
    @JvmStatic
    fun getArchiveData(archiveUuid: String?, archiveFileId: String?, callback: TapCloudSaveRequestCallback) =
        request(callback) {
            // An empty fileId becomes null, and Retrofit then leaves file_id out of the URL. The
            // whole body is read into memory and closed by use.
            val bytes = api.data(requireUuid(archiveUuid), archiveFileId?.ifEmpty { null }).use { it.bytes() }
            return@request { callback.onArchiveDataResult(bytes) }
        }

    @JvmStatic
    fun getArchiveCover(archiveUuid: String?, archiveFileId: String?, callback: TapCloudSaveRequestCallback) =
        request(callback) {
            val bytes = api.cover(requireUuid(archiveUuid), archiveFileId?.ifEmpty { null }).use { it.bytes() }
            return@request { callback.onArchiveCoverResult(bytes) }
        }

    private class RequestError(val code: Int, message: String) : Exception(message)

    private fun requireUuid(uuid: String?): String =
        if (uuid.isNullOrEmpty()) throw RequestError(ERROR_INVALID_FILE, "archive uuid is empty") else uuid

    /** The metadata as JSON, the data file (required) and the cover (optional) as file parts. */
    private fun parts(metadata: ArchiveMetadata, dataPath: String?, coverPath: String?): List<MultipartBody.Part> {
        // A null path, a missing file and a directory all fail isFile and raise ERROR_INVALID_FILE
        // before any request is made.
        val dataFile = dataPath?.let(::File)
        if (dataFile == null || !dataFile.isFile) {
            throw RequestError(ERROR_INVALID_FILE, "archive file not found: $dataPath")
        }
        val octet = "application/octet-stream".toMediaType()
        val parts = mutableListOf(
            MultipartBody.Part.createFormData(
                "metadata", null,
                TapJson.json.encodeToString(ArchiveMetadata.serializer(), metadata)
                    .toRequestBody("application/json".toMediaType())
            ),
            MultipartBody.Part.createFormData("data", dataFile.name, dataFile.asRequestBody(octet)),
        )
        // A null or empty cover path adds no cover part; a given path that is not a file is an
        // error rather than being skipped.
        coverPath?.takeIf { it.isNotEmpty() }?.let(::File)?.let { cover ->
            if (!cover.isFile) throw RequestError(ERROR_INVALID_FILE, "cover file not found: $coverPath")
            parts += MultipartBody.Part.createFormData("cover", cover.name, cover.asRequestBody(octet))
        }
        return parts
    }

    /** Checks init and sign-in, runs the call off the main thread, then delivers on the main thread. */
    private fun request(callback: TapCloudSaveRequestCallback, call: suspend () -> (() -> Unit)) {
        // Both checks answer at once, before anything is launched.
        if (!TapSdkChecker.checkInitialize()) {
            callback.onRequestError(ERROR_NOT_INITIALIZED, "TapSDK is not initialized")
            return
        }
        if (TapTapLogin.getCurrentTapAccount()?.sdkToken == null) {
            callback.onRequestError(ERROR_NOT_LOGGED_IN, "Currently not logged in, please login first.")
            return
        }
        scope.launch {
            // Exceptions from the block, including a RequestError from requireUuid or parts, are
            // caught here and carried to the main thread as a failure.
            val result = runCatching { call() }
            withContext(Dispatchers.Main) {
                // Failures are logged and then mapped. RequestError and TapNetworkException keep
                // their codes; anything else becomes ERROR_REQUEST_FAILED with its message or,
                // lacking one, its string form.
                result.fold(
                    onSuccess = { deliver -> deliver() },
                    onFailure = { e ->
                        TapLogger.loge(TAG, "request failed", e)
                        when (e) {
                            is RequestError -> callback.onRequestError(e.code, e.message.orEmpty())
                            is TapNetworkException -> callback.onRequestError(e.err.code, e.err.msg)
                            else -> callback.onRequestError(ERROR_REQUEST_FAILED, e.message ?: e.toString())
                        }
                    }
                )
            }
        }
    }
}
