/*
 * Property delegate that holds its value through a SoftReference, so the getter returns null once
 * the garbage collector clears it.
 */
package com.taptap.sdk.leaderboard.androidx.utils

import java.lang.ref.SoftReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class SoftReferenceDelegate<T>(value: T? = null) : ReadWriteProperty<Any, T?> {
    private var softRef: SoftReference<T>? = value?.let { SoftReference(it) }

    override fun getValue(thisRef: Any, property: KProperty<*>): T? {
        return softRef?.get()
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T?) {
        // Assigning null drops the reference entirely.
        softRef = value?.let { SoftReference(it) }
    }
}
