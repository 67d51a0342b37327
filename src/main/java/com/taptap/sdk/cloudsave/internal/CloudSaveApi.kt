/*
 * Retrofit description of the cloud-save endpoints, each a suspend call. The Module annotation
 * adds an X-Tap-Module header of TapCloudSave/4.10.9 to every request.
 */
package com.taptap.sdk.cloudsave.internal

import com.taptap.sdk.base.network.annotation.Module
import com.taptap.sdk.cloudsave.ArchiveData
import kotlinx.serialization.Serializable
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/** Cloud-save service: the signed-in user's saves, each a metadata record, a data file and a cover. */
@Module(name = "TapCloudSave", version = "4.10.9")
internal interface CloudSaveApi {
    @GET("cloudsave/v1/archives")
    suspend fun list(): ArchiveList

    /**
     * Each part built by TapTapCloudSave.parts is sent as its own multipart section under its own
     * name.
     */
    @Multipart
    @POST("cloudsave/v1/archives")
    suspend fun create(@Part parts: List<MultipartBody.Part>): ArchiveData

    @Multipart
    @PUT("cloudsave/v1/archives/{uuid}")
    suspend fun update(@Path("uuid") uuid: String, @Part parts: List<MultipartBody.Part>): ArchiveData

    @DELETE("cloudsave/v1/archives/{uuid}")
    suspend fun delete(@Path("uuid") uuid: String): ArchiveData

    /**
     * A null fileId leaves file_id out of the query; the raw ResponseBody is returned for the
     * caller to read and close.
     */
    @GET("cloudsave/v1/archives/{uuid}/data")
    suspend fun data(@Path("uuid") uuid: String, @Query("file_id") fileId: String?): ResponseBody

    @GET("cloudsave/v1/archives/{uuid}/cover")
    suspend fun cover(@Path("uuid") uuid: String, @Query("file_id") fileId: String?): ResponseBody
}

/**
 * A reply without archives decodes to an empty list.
 */
@Serializable
internal data class ArchiveList(val archives: List<ArchiveData> = emptyList())
