/*
 * Contract for consumers of the pool. The default onTerminal forwards to onError and drops the
 * delay, so only an overriding consumer, such as the banner slot, acts on refreshDelayMs.
 */
package com.tapsdk.tapad.group;

/**
 * A publisher request waiting on the auto pool: it shows the ad the pool delivers under a lease,
 * or gets the error that ends the request.
 */
public interface AutoConsumer {
    /** Called on the main thread; throwing means the ad could not be shown. */
    void showAd(Object ad, AdTicket ticket);

    void onError(int code, String msg);

    /** A terminal outcome from the core; refreshDelayMs matters only to consumers that refresh. */
    default void onTerminal(int code, String msg, long refreshDelayMs) {
        onError(code, msg);
    }
}
