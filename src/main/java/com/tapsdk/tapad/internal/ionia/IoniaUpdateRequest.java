/*
 * Immutable description of one offered update, built from its seven values with null URL and hash
 * replaced by "".
 */
package com.tapsdk.tapad.internal.ionia;

/** One offered security-package update: where to fetch it, its size and hash, and the SDK range it fits. */
public final class IoniaUpdateRequest {
    public final boolean enabled;
    public final long version;
    public final String downloadUrl;
    public final long packageSize;
    /** Lowercase hex SHA-256 of the package. */
    public final String sha256;
    public final long minSdkCode;
    public final long maxSdkCode;

    public IoniaUpdateRequest(boolean enabled, long version, String downloadUrl, long packageSize,
                              String sha256, long minSdkCode, long maxSdkCode) {
        this.enabled = enabled;
        this.version = version;
        // Readers can call string methods on the URL and hash without a null check; a missing
        // value shows up as "".
        this.downloadUrl = downloadUrl == null ? "" : downloadUrl;
        this.packageSize = packageSize;
        this.sha256 = sha256 == null ? "" : sha256;
        this.minSdkCode = minSdkCode;
        this.maxSdkCode = maxSdkCode;
    }
}
