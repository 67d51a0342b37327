package com.taptap.sdk.startup.annotation

/** Declares a start-up task and the tasks (full class names) that must run before it. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class Initialize(val dependsOn: Array<String> = [])
