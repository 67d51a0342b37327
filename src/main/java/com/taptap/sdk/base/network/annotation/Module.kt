package com.taptap.sdk.base.network.annotation

/** Names the module and version of a service interface; sent with each of its requests. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class Module(val name: String, val version: String)
