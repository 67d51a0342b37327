/*
 * Declares no methods, so implementing it only marks a type.
 */
package com.tapsdk.tapad.internal.runtime;

public interface EmptyTag {
}
