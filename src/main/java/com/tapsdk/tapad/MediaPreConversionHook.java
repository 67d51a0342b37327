package com.tapsdk.tapad;

import android.content.Context;

import java.util.Map;

/**
 * Set by the media app on the runtime to show its own intermediate page before a conversion
 * (for example before an app download). The context map holds "intermediate_page_required",
 * "src" and, when known, "link".
 */
public interface MediaPreConversionHook {

    /**
     * Returns true when the hook took over the navigation.
     */
    boolean handleNavigationIfEligible(Context context, Map<String, Object> navigationContext);
}
