/*
 * An immutable holder that turns null ids into empty strings and a null tag list into the shared
 * immutable empty list. A non-null list is kept as the same reference, not copied.
 */
package com.tapsdk.tapad.internal.selfrender;

import java.util.Collections;
import java.util.List;

/**
 * The ids and decision tags a provider splash presentation sends with its load call.
 */
public final class DecisionTagsHolder {
    public final String requestId;
    public final String trackId;
    public final List<String> decisionTags;

    public DecisionTagsHolder(String requestId, String trackId, List<String> decisionTags) {
        this.requestId = requestId == null ? "" : requestId;
        this.trackId = trackId == null ? "" : trackId;
        this.decisionTags = decisionTags == null ? Collections.<String>emptyList() : decisionTags;
    }
}
