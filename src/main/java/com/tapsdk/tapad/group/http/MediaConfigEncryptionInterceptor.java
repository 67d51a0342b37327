/*
 * Encrypts media-config requests as an OkHttp interceptor. It buffers the body, parses it into a
 * MediaConfigRequest and encrypts that message through the CryptoStrategy. It sends a new request
 * with the same method, the encrypted string as body, and protobuf and tap_cryptor headers. A
 * missing body means no change, and a failure while parsing or encrypting ends the call with an
 * IOException.
 */
package com.tapsdk.tapad.group.http;

import com.tapsdk.tapad.group.entities.DirichletSdk;
import com.tapsdk.tapad.group.utils.CryptoStrategy;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

/**
 * 媒体配置请求加密
 */

public class MediaConfigEncryptionInterceptor implements Interceptor {
    /**
     * Given at construction; a null strategy makes every request with a body throw
     * IllegalArgumentException.
     */
    private final CryptoStrategy mEncryptionStrategy;

    public MediaConfigEncryptionInterceptor(CryptoStrategy encryptionStrategy) {
        this.mEncryptionStrategy = encryptionStrategy;
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        RequestBody originalBody = original.body();
        // Requests without a body are forwarded unchanged and unencrypted.
        if (originalBody == null) {
            return chain.proceed(original);
        }

        MediaType mediaType = MediaType.parse("application/x-protobuf");

        // 加密
        Buffer requestBuffer = null;
        String encryptedValue;
        if (mEncryptionStrategy != null) {
            try {
                requestBuffer = new Buffer();
                originalBody.writeTo(requestBuffer);
                // The body must be a serialized MediaConfigRequest; other bytes fail to parse and
                // surface as the IOException below.
                DirichletSdk.MediaConfigRequest parse = DirichletSdk.MediaConfigRequest.parseFrom(requestBuffer.inputStream());
                encryptedValue = mEncryptionStrategy.encrypt(parse);
            } catch (Exception e) {
                String errorMsg = "";
                if (e.getCause() != null) {
                    errorMsg = errorMsg + e.getCause();
                }
                if (e.getMessage() != null) {
                    errorMsg = (errorMsg.length() > 0) ? (errorMsg + " ") : errorMsg;
                    errorMsg = errorMsg + e.getMessage();
                }
                throw new IOException("encrypt fail:" + errorMsg);
            } finally {
                // Empties the buffer holding the plaintext on both the success and failure paths.
                if (requestBuffer != null) {
                    requestBuffer.clear();
                }
            }
        } else {
            throw new IllegalArgumentException("No encryption strategy");
        }

        // OkHttp writes this string as UTF-8, since no charset appears in the parsed media type.
        RequestBody requestBody = RequestBody.create(mediaType, encryptedValue);
        Request.Builder requestBuilder = original.newBuilder();
        requestBuilder.header("Content-Type", "application/x-protobuf")
                .header("Content-Encoding", "tap_cryptor")
                .method(original.method(), requestBody);
        Request request = requestBuilder.build();
        return chain.proceed(request);
    }

}
