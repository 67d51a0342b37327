package com.taptap.sdk.kit.internal.enginebridge.annotation

/** The name the game engine uses for this class. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class EngineBridgeService(val value: String)
