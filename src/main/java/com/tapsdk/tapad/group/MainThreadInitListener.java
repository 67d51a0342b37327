/*
 * Wraps a DirichletSdk.InitListener so that both init results reach it on the main thread. The run
 * method checks the current looper and either calls the delegate directly or posts the call to a
 * handler bound to the main looper.
 */
package com.tapsdk.tapad.group;

import android.os.Handler;
import android.os.Looper;

/** Delivers init results on the main thread, at once when already there. */
public final class MainThreadInitListener implements DirichletSdk.InitListener {
    private final DirichletSdk.InitListener delegate;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public MainThreadInitListener(DirichletSdk.InitListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onInitSuccess() {
        run(delegate::onInitSuccess);
    }

    @Override
    public void onInitFail(int errorCode, String errorMsg) {
        run(() -> delegate.onInitFail(errorCode, errorMsg));
    }

    private void run(Runnable task) {
        // Running inline when already on the main thread keeps the result synchronous instead of
        // deferring it to a later message.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }
}
