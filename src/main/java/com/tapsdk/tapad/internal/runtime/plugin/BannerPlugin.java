/*
 * Single-method callback that receives each slot event by name, together with its payload string.
 */
package com.tapsdk.tapad.internal.runtime.plugin;

/**
 * An ad controller that a runtime surface slot hands its events to, after the slot's own
 * listeners.
 */
public interface BannerPlugin {

    void onEvent(String eventName, String payload);
}
