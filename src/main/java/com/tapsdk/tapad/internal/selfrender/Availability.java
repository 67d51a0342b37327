/*
 * Answers with one boolean whether something is usable now; reportMotionClick uses it to test a
 * click bridge.
 */
package com.tapsdk.tapad.internal.selfrender;

public interface Availability {
    boolean isAvailable();
}
