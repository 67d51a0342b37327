/*
 * Ties an okio AsyncTimeout to one OkHttp call. When the watchdog fires, timedOut cancels that
 * call, which makes any blocked I/O on it fail. throwIfTimedOut and wrapTimeout both call exit, so
 * each one also disarms the timeout while turning an elapsed timeout into a timeout exception.
 */
package com.tapsdk.tapad.internal.runtime;

import java.io.IOException;

import okhttp3.Call;

import okio.AsyncTimeout;

public final class CallTimeout extends AsyncTimeout {
    public final Call call;

    public CallTimeout(Call call) {
        this.call = call;
    }

    public final void throwIfTimedOut() throws IOException {
        if (this.exit()) {
            throw newTimeoutException(null);
        }
    }

    @Override
    public final void timedOut() {
        call.cancel();
    }

    /**
     * When the timeout elapsed, the original error becomes the cause of the new timeout exception;
     * otherwise it passes through unchanged.
     */
    public final IOException wrapTimeout(IOException e) {
        return this.exit() ? newTimeoutException(e) : e;
    }
}
