/*
 * Keeps one service object per interface class in a concurrent map. Registering the same interface
 * again replaces the earlier object. getService casts the stored object to the requested type and
 * gives null when none is registered.
 */
package com.taptap.sdk.servicemanager

import java.util.concurrent.ConcurrentHashMap

/** Registry of the services one module offers the others, keyed by their interface. */
object ServiceManager {
    private val services = ConcurrentHashMap<Class<*>, Any>()

    @JvmStatic
    fun <T : Any> registerService(type: Class<T>, service: T) {
        services[type] = service
    }

    /** The registered service, or null when its module did not start. */
    @JvmStatic
    fun <T : Any> getService(type: Class<T>): T? = type.cast(services[type])
}
