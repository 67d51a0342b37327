package com.taptap.sdk.components.androidx.kdrawable.annotation

/** Keeps the receivers of nested drawable DSL blocks apart. */
@DslMarker
@Target(AnnotationTarget.CLASS, AnnotationTarget.TYPE)
annotation class DrawableDslMarker
