/*
 * OkHttp interceptor that opens encrypted responses so later callbacks read the plain body. It
 * runs the request first, then checks the answer's Content-Encoding header. Only "tap_cryptor"
 * answers are decrypted; all other answers pass through untouched.
 */
package com.tapsdk.tapad.group.utils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Opens an answer the server sent encrypted (Content-Encoding "tap_cryptor") with its strategy,
 * so the callbacks read the plain body. Other answers pass unchanged.
 */
public class DecryptionInterceptor implements Interceptor {

    private final CryptoStrategy strategy;

    public DecryptionInterceptor(CryptoStrategy strategy) {
        this.strategy = strategy;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        ResponseBody body = response.body();
        if (body == null || !"tap_cryptor".equals(response.header("Content-Encoding"))) {
            return response;
        }
        byte[] plain;
        try {
            // string() reads and closes the original body, so the response must be rebuilt with a
            // new one below.
            plain = strategy.decrypt(body.string());
        } catch (Exception e) {
            // Any decrypt failure becomes an IOException, the only checked failure an interceptor
            // may throw, so it reaches the call's failure path.
            throw new IOException("decrypt fail:" + e.getMessage(), e);
        }
        return response.newBuilder()
                .removeHeader("Content-Encoding")
                .body(ResponseBody.create(body.contentType(), plain))
                .build();
    }
}
