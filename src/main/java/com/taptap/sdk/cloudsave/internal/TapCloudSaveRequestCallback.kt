/*
 * Implemented by the game to receive the outcomes of TapTapCloudSave's requests.
 */
package com.taptap.sdk.cloudsave.internal

import com.taptap.sdk.cloudsave.ArchiveData

/** Results of cloud-save requests; each request ends in one of its result calls or onRequestError. */
interface TapCloudSaveRequestCallback {
    fun onArchiveListResult(archives: List<ArchiveData>)

    fun onArchiveCreated(archive: ArchiveData)

    fun onArchiveUpdated(archive: ArchiveData)

    fun onArchiveDeleted(archive: ArchiveData)

    fun onArchiveDataResult(data: ByteArray)

    fun onArchiveCoverResult(cover: ByteArray)

    /**
     * errorCode is one of TapTapCloudSave's ERROR_ constants, or else the code from the service's
     * error body, falling back to its HTTP status.
     */
    fun onRequestError(errorCode: Int, errorMessage: String)
}
