/*
 * Called from the wrapper built by CrashHandlerInstaller.wrap, which swallows any exception this
 * throws.
 */
package com.tapsdk.tapad.internal.observability;

/** Told of an uncaught throwable before the previous default handler runs. */
public interface CrashListener {
    void onCrash(Throwable error);
}
