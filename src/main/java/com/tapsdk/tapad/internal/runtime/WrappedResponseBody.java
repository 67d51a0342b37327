/*
 * ResponseBody that reports the original body's length and media type but serves reads from a
 * substitute source.
 */
package com.tapsdk.tapad.internal.runtime;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;

public final class WrappedResponseBody extends ResponseBody {
    public final ResponseBody delegate;
    public final BufferedSource source;

    public WrappedResponseBody(ResponseBody delegate, BufferedSource source) {
        this.delegate = delegate;
        this.source = source;
    }

    @Override
    public final long contentLength() {
        return this.delegate.contentLength();
    }

    @Override
    public final MediaType contentType() {
        return this.delegate.contentType();
    }

    /**
     * Returns the substitute rather than delegate.source(), so reads, and the close inherited from
     * ResponseBody, go through the wrapping source. In TimeoutInterceptor that means the
     * timeout-checking source, while length and type still come from the original body.
     */
    @Override
    public final BufferedSource source() {
        return this.source;
    }
}
