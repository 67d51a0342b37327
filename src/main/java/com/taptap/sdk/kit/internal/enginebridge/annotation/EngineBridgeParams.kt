package com.taptap.sdk.kit.internal.enginebridge.annotation

/** The name the game engine uses for this value_parameter. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.VALUE_PARAMETER)
annotation class EngineBridgeParams(val value: String)
