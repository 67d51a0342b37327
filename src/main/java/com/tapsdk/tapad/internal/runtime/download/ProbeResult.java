/*
 * Immutable answer of the range probe, used to choose between a segmented transfer and a single
 * stream; the four fields are fixed at construction.
 */
package com.tapsdk.tapad.internal.runtime.download;

/**
 * Result of the one-byte range probe: status 1 ranges usable, 2 not usable, 3 stopped. url is the
 * URL after redirects, etag the representation validator ("" for none), length the total size.
 */
public final class ProbeResult {
    public final int status;
    public final String url;
    public final String etag;
    public final long length;

    public ProbeResult(int status, String url, String etag, long length) {
        this.status = status;
        this.url = url;
        this.etag = etag;
        this.length = length;
    }
}
