package com.tapsdk.tapad.internal.oaid.sources;

import android.content.Context;
import android.text.TextUtils;

import com.tapsdk.tapad.internal.oaid.InitResultDispatcher;
import com.tapsdk.tapad.internal.oaid.MsaOaidClient;
import com.tapsdk.tapad.internal.oaid.OaidCallback;
import com.tapsdk.tapad.internal.oaid.OaidFetchTask;
import com.tapsdk.tapad.internal.oaid.OaidPairCallback;
import com.tapsdk.tapad.internal.oaid.OaidResult;
import com.tapsdk.tapad.internal.oaid.OaidResultHandler;
import com.tapsdk.tapad.internal.oaid.OaidSource;
import com.tapsdk.tapad.internal.oaid.OaidUtils;
import com.tapsdk.tapad.internal.runtime.PrivacyState;
import com.tapsdk.tapad.internal.utils.ThreadUtils;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 * Keeps the first non-empty normalized id in oaid; after that, requests are answered from it
 * without touching the client.
 */
public final class CachedOaidSource implements OaidSource {
    public final MsaOaidClient client = new MsaOaidClient();

    /**
     * Volatile because it is written from executor threads and read by callers on other threads.
     */
    public volatile String oaid = "";

    @Override
    public void requestOaid(Context context, OaidCallback callback) {
        long version = PrivacyState.version.get();
        if (!PrivacyState.isOaidVersionCurrent(version)) {
            if (callback != null) {
                callback.onResult("");
            }
            return;
        }
        if (TextUtils.isEmpty(oaid)) {
            // The handler carries the version snapshot so fetchOaid can reject results that arrive
            // after the privacy version moved on.
            OaidResultHandler handler = result -> fetchOaid(version, callback, context, result);
            if (context == null) {
                // Code -1 makes fetchOaid reply "", since only code 0 continues.
                handler.onResult(MsaOaidClient.buildResult(-1, "context is null"));
                return;
            }
            // Reuse the stored init result once the client is set up
            if (client.initialized && client.ready) {
                handler.onResult(client.initResult);
                return;
            }
            // Otherwise the client is initialised on a background thread and the dispatcher
            // forwards its result to the handler.
            ThreadUtils.execute(client.createInitTask(context), new InitResultDispatcher(client, handler));
        } else {
            String current = oaid;
            if (callback != null) {
                callback.onResult(current);
            }
        }
    }

    @Override
    public String getOaid() {
        return oaid;
    }

    public void fetchOaid(long version, OaidCallback callback, Context context, OaidResult result) {
        if (!PrivacyState.isOaidVersionCurrent(version)) {
            if (callback != null) {
                callback.onResult("");
            }
            return;
        }
        // Any init code other than 0 yields "".
        if (result.code == 0) {
            OaidPairCallback pairCallback = (fetchResult, fetched) -> handleResult(version, callback, fetchResult, fetched);
            if (context == null) {
                pairCallback.onResult(MsaOaidClient.buildResult(-1, "Context is null"), "");
                return;
            }
            if (!client.ready) {
                // Code 1001 makes handleResult reply "".
                pairCallback.onResult(MsaOaidClient.buildResult(1001, "OAID Client not ready"), "");
                return;
            }
            Callable callable = client.createFetchCallable(context);
            ExecutorService executor = MsaOaidClient.executor;
            // Two tasks go to the same executor: the fetch itself and OaidFetchTask, which is
            // given its future and the pair callback.
            Future future = executor.submit(callable);
            executor.execute(new OaidFetchTask(client, future, pairCallback));
            return;
        }
        if (callback != null) {
            callback.onResult("");
        }
    }

    public void handleResult(long version, OaidCallback callback, OaidResult result, String fetched) {
        if (!PrivacyState.isOaidVersionCurrent(version)) {
            if (callback != null) {
                callback.onResult("");
            }
            return;
        }
        if (result.code == 0) {
            // The callback gets the normalized value even when empty. Only a non-empty one
            // replaces oaid, so an earlier id is kept.
            String normalized = OaidUtils.normalize(fetched);
            if (!TextUtils.isEmpty(normalized)) {
                oaid = normalized;
            }
            if (callback != null) {
                callback.onResult(normalized);
            }
        } else if (callback != null) {
            callback.onResult("");
        }
    }
}
