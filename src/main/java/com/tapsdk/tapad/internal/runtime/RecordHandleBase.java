/*
 * Empty abstract base type for record handles, declaring no members.
 */
package com.tapsdk.tapad.internal.runtime;

public abstract class RecordHandleBase {}
