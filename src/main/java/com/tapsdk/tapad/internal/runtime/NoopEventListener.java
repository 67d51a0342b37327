/*
 * Event listener that overrides nothing, so every OkHttp event hook keeps the base class's empty
 * behaviour.
 */
package com.tapsdk.tapad.internal.runtime;

import okhttp3.EventListener;

public final class NoopEventListener extends EventListener {
}
