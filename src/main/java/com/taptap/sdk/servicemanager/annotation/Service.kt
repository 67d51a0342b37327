package com.taptap.sdk.servicemanager.annotation

/** Marks a module's implementation of a service interface that ServiceManager hands out. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class Service
