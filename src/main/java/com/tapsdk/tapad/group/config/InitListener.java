/*
 * Callback contract for the end of one registry init, tagged with the originId of that init.
 */
package com.tapsdk.tapad.group.config;

/** Hears how one adapter-registry init ended. */
public interface InitListener {

    void onInitResult(long originId, boolean ok, int code, String message);
}
