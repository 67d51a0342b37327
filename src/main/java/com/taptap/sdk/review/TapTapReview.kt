/*
 * Public entry point that passes review opening to the internal implementation, but only after an
 * initialization check.
 */
package com.taptap.sdk.review

import com.taptap.sdk.initializer.api.check.TapSdkChecker
import com.taptap.sdk.review.internal.TapReviewInternal

/**
 * 评论 SDK
 */
object TapTapReview {

    /**
     * 检查 SDK 初始化后打开游戏评论页
     */
    @JvmStatic
    fun openReview() {
        // If the SDK is not initialized, the call returns quietly and nothing opens.
        if (!TapSdkChecker.checkInitialize()) return
        TapReviewInternal.openReview()
    }

}
