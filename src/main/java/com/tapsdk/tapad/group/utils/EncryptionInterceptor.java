/*
 * OkHttp interceptor that encrypts any request body and marks it with Content-Encoding
 * "tap_cryptor", the value DecryptionInterceptor looks for on answers. Requests without a body,
 * such as GETs, go on unchanged.
 */
package com.tapsdk.tapad.group.utils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * Encrypts any request body with its strategy (the request keeps its content type), as the
 * message-specific interceptors in group/http do for their protobuf bodies.
 */
public class EncryptionInterceptor implements Interceptor {

    private final CryptoStrategy strategy;

    public EncryptionInterceptor(CryptoStrategy strategy) {
        this.strategy = strategy;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        RequestBody body = original.body();
        if (body == null) {
            return chain.proceed(original);
        }
        Buffer buffer = new Buffer();
        // Writes the body into a buffer to get its bytes, since a RequestBody only offers writeTo.
        body.writeTo(buffer);
        String encrypted;
        try {
            encrypted = strategy.encrypt(buffer.readByteArray());
        } catch (Exception e) {
            // Wrapped because an interceptor may only throw IOException.
            throw new IOException("encrypt fail:" + e.getMessage(), e);
        }
        MediaType type = body.contentType();
        // Method and content type are kept; only the body becomes the encoded cipher text and the
        // header is set.
        return chain.proceed(original.newBuilder()
                .header("Content-Encoding", "tap_cryptor")
                .method(original.method(), RequestBody.create(type, encrypted))
                .build());
    }
}
