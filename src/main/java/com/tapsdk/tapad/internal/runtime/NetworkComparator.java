/*
 * Comparator that sorts AdNetworkInfo entries by their type value in ascending order.
 */
package com.tapsdk.tapad.internal.runtime;

import com.tapsdk.tapad.group.config.AdNetworkInfo;

import java.util.Comparator;

/**
 * Orders ad networks by their network type value, so the capability list does not depend on map
 * order. Entries without a type come last.
 */
public final class NetworkComparator implements Comparator<AdNetworkInfo> {

    @Override
    public int compare(AdNetworkInfo first, AdNetworkInfo second) {
        // A null type maps to Integer.MAX_VALUE. For example, types 3, null and 1 sort as 1, 3,
        // null, and two null types compare equal.
        int a = first.type == null ? Integer.MAX_VALUE : first.type.getValue();
        int b = second.type == null ? Integer.MAX_VALUE : second.type.getValue();
        return Integer.compare(a, b);
    }
}
