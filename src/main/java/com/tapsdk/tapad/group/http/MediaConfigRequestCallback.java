/*
 * Adapts an OkHttp callback to one of two listeners, picked by constructor: media-config replies
 * are parsed as MediaConfigResponse, and Lua-script replies as LuaScriptResponse. Transport
 * failures and thrown exceptions reach the listener's onFail with code -1. Non-success HTTP
 * replies reach it as a ServerException carrying the HTTP code and message. Both response paths
 * close the body when done.
 */
package com.tapsdk.tapad.group.http;

import com.tapsdk.tapad.group.entities.DirichletSdk;
import com.tapsdk.tapad.group.http.exceptions.ServerException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class MediaConfigRequestCallback implements Callback {

    /**
     * Each constructor sets only one of these two fields, so at most one is non-null.
     */
    private MediaConfigListener listener;
    private LuaConfigListener luaListener;

    public interface MediaConfigListener {
        // response.body 不为空
        void onSuccess(DirichletSdk.MediaConfigResponse mediaConfigResponse);

        void onFail(Exception exception, int code, String msg);
    }

    public interface LuaConfigListener {
        void onSuccess(DirichletSdk.LuaScriptResponse LuaScriptResponse);
        void onFail(Exception exception, int code, String msg);
    }

    public MediaConfigRequestCallback(MediaConfigListener listener) {
        this.listener = listener;
    }

    public MediaConfigRequestCallback(LuaConfigListener listener) {
        this.luaListener = listener;
    }


    @Override
    public void onFailure(Call call, IOException e) {
        // The media listener is tried first; with neither set, the failure is dropped.
        if (listener != null) {
            listener.onFail(e, -1, e.getMessage());
        } else if (luaListener != null) {
            luaListener.onFail(e, -1, e.getMessage());
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (listener != null) {
            onMediaResponse(call, response);
        }
        if (luaListener != null) {
            onLuaResponse(call, response);
        }
    }

    private void onLuaResponse(Call call, Response response) {
        try {
            if (response.isSuccessful() && response.body() != null) {
                byte[] bytes = response.body().bytes();
                // An empty body parses to a default LuaScriptResponse rather than failing, unlike
                // the media path.
                DirichletSdk.LuaScriptResponse luaScriptResponse = DirichletSdk.LuaScriptResponse.parseFrom(bytes);
                luaListener.onSuccess(luaScriptResponse);
            } else {
                luaListener.onFail(new ServerException(response.code(), response.message(), ""), response.code(), response.message());
            }
        } catch (Exception e) {
            // Also catches exceptions thrown by the listener's own onSuccess, in which case that
            // listener receives onFail as well.
            luaListener.onFail(e, -1, e.getMessage());
        } finally {
            // The body is closed on every path, after bytes() has already read it.
            if (response != null && response.body() != null) {
                response.body().close();
            }
        }
    }

    private void onMediaResponse(Call call, Response response) {
        try {
            if (response.isSuccessful() && response.body() != null) {
                byte[] bytes = response.body().bytes();
                // An empty success body is reported as a failure carrying the HTTP code, instead
                // of being parsed into a default message.
                if (bytes == null || bytes.length == 0) {
                    listener.onFail(new ServerException(response.code(), "empty response body", ""), response.code(), "empty response body");
                    return;
                }

                DirichletSdk.MediaConfigResponse mediaConfigResponse = DirichletSdk.MediaConfigResponse.parseFrom(bytes);

                listener.onSuccess(mediaConfigResponse);
            } else {
                listener.onFail(new ServerException(response.code(), response.message(), ""), response.code(), response.message());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Parse errors and exceptions from onSuccess both land here with code -1.
            listener.onFail(e, -1, e.getMessage());
        } finally {
            // Runs on every path, including the early return for an empty body.
            if (response != null && response.body() != null) {
                response.body().close();
            }
        }
    }

}
