package com.tapsdk.tapad.internal.shortcut;

/**
 * Identity of the caller that owns a pin token; each request makes a new one, so two handles
 * with equal tokens still tell their owners apart.
 */
public final class PinTokenOwner {
}
