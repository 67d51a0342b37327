package com.taptap.sdk.kit.internal.enginebridge.annotation

/** The name the game engine uses for this function. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class EngineBridgeMethod(val value: String)
