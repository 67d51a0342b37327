package com.tapsdk.tapad.internal.runtime.bundle;

import java.util.regex.Pattern;

/**
 * Bundle ids name directories and files under the private bundle directory, so only short
 * lowercase names are allowed (for example "core" or "style").
 */
public final class BundleIdValidator {

    public static final Pattern ID_PATTERN = Pattern.compile("[a-z][a-z0-9_-]{0,63}");

    private BundleIdValidator() {
    }

    public static boolean isValid(String id) {
        return id != null && ID_PATTERN.matcher(id).matches();
    }
}
