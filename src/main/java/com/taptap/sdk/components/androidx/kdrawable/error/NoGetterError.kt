package com.taptap.sdk.components.androidx.kdrawable.error

/** Thrown when a write-only drawable property is read. */
class NoGetterError : Error("This property has no getter")
