/*
 * Declares an empty abstract class without members of any kind.
 */
package com.tapsdk.tapad.internal.runtime.plugin.stub;

public abstract class StubTypeL {
}
