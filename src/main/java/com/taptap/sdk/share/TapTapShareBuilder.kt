/*
 * Collects share settings through chained add methods and hands itself to TapTapShare. Title and
 * contents stay private and reach TapTap only as the JSON of tapParamsString. failUrl and the
 * image list are read directly.
 */
package com.taptap.sdk.share

import android.net.Uri
import org.json.JSONObject

/** What to share: title, text, images, and the page to open when TapTap cannot share. */
class TapTapShareBuilder {
    private var title: String? = null
    private var contents: String? = null

    var failUrl: String? = null
        private set
    var imageUris: ArrayList<Uri>? = null
        private set

    /** Title and contents as the JSON text TapTap reads from the share intent. */
    val tapParamsString: String
        get() = JSONObject().apply {
            // An unset title or contents is left out, so an empty builder gives {}.
            title?.let { put("title", it) }
            contents?.let { put("contents", it) }
        }.toString()

    fun addTitle(title: String): TapTapShareBuilder = apply { this.title = title }

    fun addContents(contents: String): TapTapShareBuilder = apply { this.contents = contents }

    fun addFailUrl(failUrl: String): TapTapShareBuilder = apply { this.failUrl = failUrl }

    /**
     * Copies the list, so later changes to the caller's list are not seen here.
     */
    fun addImageUris(uris: List<Uri>): TapTapShareBuilder = apply { imageUris = ArrayList(uris) }

    fun build(): TapTapShare = TapTapShare(this)
}
