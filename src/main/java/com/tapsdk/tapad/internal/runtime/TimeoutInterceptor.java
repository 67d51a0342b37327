/*
 * OkHttp interceptor that puts one deadline over a whole call, from sending the request through
 * reading the last body byte. Each call gets its own CallTimeout, which is armed before
 * proceeding. The timeout is disarmed at once when there is no body to read. Otherwise the body is
 * rewrapped so TimeoutForwardingSource disarms it when reading ends or the body is closed.
 */
package com.tapsdk.tapad.internal.runtime;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Okio;

public final class TimeoutInterceptor implements Interceptor {
    public final long timeoutValue;
    public final TimeUnit timeUnit;

    public TimeoutInterceptor(long timeoutValue, TimeUnit timeUnit) {
        this.timeoutValue = timeoutValue;
        this.timeUnit = timeUnit;
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        // A fresh timeout per call, so a cancellation only ever affects this chain's call.
        CallTimeout timeout = new CallTimeout(chain.call());
        timeout.timeout(timeoutValue, timeUnit);
        // Armed before proceed, so connecting, sending and waiting for headers all count against
        // the deadline.
        timeout.enter();
        try {
            Response response = chain.proceed(chain.request());

            ResponseBody body = response.body();
            // Only HTTP/1.0 and HTTP/1.1 lengths are used to detect that the body is done.
            boolean checkLength = (response.protocol() == Protocol.HTTP_1_0)
                || (response.protocol() == Protocol.HTTP_1_1);
            // A missing body or an empty HTTP/1.x body leaves nothing to read, so the timeout is
            // settled here instead of being handed to a wrapper.
            if ((body == null) || (checkLength && body.contentLength() == 0)) {
                timeout.throwIfTimedOut();
                timeout.exit();
                return response;
            }

            // The timeout stays armed until the wrapped body is fully read or closed.
            ResponseBody clientBody = new WrappedResponseBody(
                body, Okio.buffer(new TimeoutForwardingSource(
                    body.source(), checkLength, body, timeout)));

            return response.newBuilder().body(clientBody).build();
        } catch (IOException e) {
            // A failure after the deadline is reported as a timeout, with the original error kept
            // as its cause.
            IOException wrapped = timeout.wrapTimeout(e);
            timeout.exit();
            throw wrapped;
        } catch (Throwable e) {
            timeout.exit();
            throw e;
        }
    }
}
