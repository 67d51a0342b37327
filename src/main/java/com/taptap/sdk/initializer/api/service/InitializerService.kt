package com.taptap.sdk.initializer.api.service

/** What the modules offer the SDK's own pages through ServiceManager: the pages' addresses. */
interface InitializerService {
    /**
     * The achievement list page for a page of the given kind ("webview": the SDK's own web view),
     * or null while it cannot be had.
     */
    fun getAchievementUrl(type: String): String?
}
