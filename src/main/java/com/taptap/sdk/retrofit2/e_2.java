/*
 * Declares an empty abstract class that has no fields or methods.
 */
package com.taptap.sdk.retrofit2;

public abstract class e_2 {}
