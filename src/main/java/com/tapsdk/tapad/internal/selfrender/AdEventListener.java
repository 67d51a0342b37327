/*
 * A single-method callback through which provider events for a self-rendered ad are delivered.
 */
package com.tapsdk.tapad.internal.selfrender;

/**
 * Receives the provider-side events (show, click, close, video progress) of a self-rendered ad.
 */
public interface AdEventListener {
    void onProviderEvent(ProviderEvent event);
}
