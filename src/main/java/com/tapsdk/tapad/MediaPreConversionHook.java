/*
 * Lets the publisher take over the navigation of a conversion, using the navigation map the SDK
 * passes in.
 */
package com.tapsdk.tapad;

import android.content.Context;

import java.util.Map;

/**
 * The publisher's hook before a conversion navigates away: given the navigation context (src,
 * optional link, intermediate_page_required), it returns true when it handled the navigation.
 */
public interface MediaPreConversionHook {
    boolean handleNavigationIfEligible(Context context, Map<String, Object> navigation);
}
