/*
 * A bare holder around one public list that callers add to and read directly, with no checks for
 * nulls or duplicates.
 */
package com.tapsdk.tapad.internal.runtime.plugin;

import android.view.View;

import java.util.ArrayList;

/**
 * Views the runtime marked as provider media slots, in the order they were marked.
 */
public final class MediaSlotSet {
    public final ArrayList<View> slots = new ArrayList<>();
}
