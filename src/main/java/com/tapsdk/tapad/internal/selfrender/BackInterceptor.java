/*
 * Takes a flag and returns a boolean; SurfaceWindowManager dismisses its dialog instead of showing
 * it when consume(true) returns true.
 */
package com.tapsdk.tapad.internal.selfrender;

public interface BackInterceptor {
    boolean consume(boolean suppressed);
}
