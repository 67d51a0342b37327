/*
 * Encrypts outgoing event-report requests as an OkHttp interceptor. It copies the request body
 * into a buffer, parses it as an SdkEventsRequest and hands the message to the CryptoStrategy. It
 * then forwards a rebuilt request whose body is the returned string, with a protobuf content type
 * and a tap_cryptor content encoding. Requests without a body pass through unchanged, and a parse
 * or encrypt failure becomes an IOException.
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
 * 事件上报加密
 */

public class DirichletEventEncryptionInterceptor implements Interceptor {

    /**
     * Set once at construction; if it is null, every request that has a body is rejected instead
     * of being sent.
     */
    private final CryptoStrategy mEncryptionStrategy;


    public DirichletEventEncryptionInterceptor(CryptoStrategy encryptionStrategy) {
        this.mEncryptionStrategy = encryptionStrategy;
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        RequestBody originalBody = original.body();
        // A request with no body skips encryption and keeps its original headers.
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
                // The body must be a serialized SdkEventsRequest; any other bytes fail to parse
                // and surface as the IOException below.
                DirichletSdk.SdkEventsRequest eventsRequest = DirichletSdk.SdkEventsRequest.parseFrom(requestBuffer.inputStream());
                encryptedValue = mEncryptionStrategy.encrypt(eventsRequest);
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
                // Runs on both success and failure, dropping the plaintext bytes held in the
                // buffer.
                if (requestBuffer != null) {
                    requestBuffer.clear();
                }
            }
        } else {
            throw new IllegalArgumentException("No encryption strategy");
        }

        // OkHttp encodes the string as UTF-8 here, since the parsed media type names no charset.
        RequestBody requestBody = RequestBody.create(mediaType, encryptedValue);
        Request.Builder requestBuilder = original.newBuilder();
        // The original method is kept while its body is swapped for the encrypted one.
        requestBuilder.header("Content-Type", "application/x-protobuf")
                .header("Content-Encoding", "tap_cryptor")
                .method(original.method(), requestBody);
        Request request = requestBuilder.build();
        return chain.proceed(request);
    }
}
