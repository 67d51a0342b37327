package com.tapsdk.tapad.group.adapter;

/**
 * A rewarded video built from native creative data; the mediation's own fullscreen page binds and
 * plays it.
 */
public interface AdapterNativeRewardSession extends AdapterRewardSession, AdapterNativeFullscreenSession {
}
