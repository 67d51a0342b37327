package com.taptap.sdk.leaderboard.androidx.utils

/** A property that holds its value only softly. */
fun <T> softReference(value: T? = null): SoftReferenceDelegate<T> = SoftReferenceDelegate(value)
