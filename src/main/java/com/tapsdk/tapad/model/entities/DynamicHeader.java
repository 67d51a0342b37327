/*
 * Holds one header an ad supplies, never with a null name or list, and renders its values as a
 * single header value.
 */
package com.tapsdk.tapad.model.entities;

import java.util.ArrayList;
import java.util.List;

/**
 * An HTTP header that an ad asks to be sent with its landing page or monitor requests: one name,
 * its values in order, and the mode the server gave it.
 */
public final class DynamicHeader {
    public final String name;
    public final List<String> valueList;
    public final int mode;

    public DynamicHeader(String name, List<String> valueList, int mode) {
        this.name = name == null ? "" : name;
        // Null inputs become "" and an empty list. A given list is kept as the same object, not
        // copied.
        this.valueList = valueList == null ? new ArrayList<>() : valueList;
        this.mode = mode;
    }

    /** The values joined as one header value, comma separated. */
    public String joinedValue() {
        // Example: values ["a", "b"] give "a,b", and an empty list gives "".
        return String.join(",", valueList);
    }
}
