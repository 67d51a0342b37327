/*
 * A holder whose identity marks the current icon load; comparing these references, not the
 * requests, decides whether a finished load still applies.
 */
package com.tapsdk.tapad.internal.runtime.view;

import com.tapsdk.tapad.internal.runtime.image.ImageRequest2;

/**
 * One drawableLeft icon load of a text view; matched by identity, so a newer load makes it stale.
 * request is null until the loader has created it.
 */
public final class PendingLoad {
    public ImageRequest2 request;
}
