/*
 * Adapts an OkHttp callback to SpaceConfigListener. Transport failures, non-success statuses,
 * empty bodies and parse errors all end in onFail, and a parsed SpaceConfigResponse goes to
 * onSuccess. Whenever a response arrived and has a body, that body is closed afterwards.
 */
package com.tapsdk.tapad.group.http;

import com.tapsdk.tapad.group.entities.DirichletSdk;
import com.tapsdk.tapad.group.http.exceptions.ServerException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Reads a space config answer (already decrypted by DecryptionInterceptor) for its listener, as
 * MediaConfigRequestCallback does for the media config.
 */
public class SpaceConfigRequestCallback implements Callback {

    public interface SpaceConfigListener {
        void onSuccess(DirichletSdk.SpaceConfigResponse response);

        void onFail(Exception exception);
    }

    private final SpaceConfigListener listener;

    public SpaceConfigRequestCallback(SpaceConfigListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        listener.onFail(e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            // A status outside 200–299 or a missing body fails with the HTTP code and message.
            if (!response.isSuccessful() || response.body() == null) {
                listener.onFail(new ServerException(response.code(), response.message(), ""));
                return;
            }
            byte[] bytes = response.body().bytes();
            // A zero-length body is rejected before parsing, because protobuf parsing of zero
            // bytes succeeds with an all-default message.
            if (bytes.length == 0) {
                listener.onFail(new ServerException(response.code(), "empty response body", ""));
                return;
            }
            listener.onSuccess(DirichletSdk.SpaceConfigResponse.parseFrom(bytes));
        } catch (Exception e) {
            listener.onFail(e);
        } finally {
            // Runs after onSuccess or onFail has returned. Listeners therefore get only the parsed
            // message or the exception, never a body they could still read.
            if (response.body() != null) {
                response.body().close();
            }
        }
    }
}
