/*
 * Checked exception with a fixed message for an asset that exceeds its size limit.
 */
package com.tapsdk.tapad.internal.runtime;

/**
 * Thrown by AssetLoader when an asset is larger than the limit its record allows.
 */
public final class SizeLimitException extends Exception {

    public SizeLimitException() {
        super("asset size limit exceeded");
    }
}
