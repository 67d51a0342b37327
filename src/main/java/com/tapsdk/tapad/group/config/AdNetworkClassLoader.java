/*
 * Wraps one ClassLoader for reflection. find loads a class by name with initialization off, so
 * adapter and SDK static initializers do not run. invokeStatic calls a holder's registry method.
 */
package com.tapsdk.tapad.group.config;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Looks up adapter and ad-network classes without initializing them, and calls the static
 * registry methods of an adapter's manager holder.
 */
public final class AdNetworkClassLoader implements AdNetworkCapabilityDetector.ClassLookup {
    public final ClassLoader classLoader;

    public AdNetworkClassLoader(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }

    /** Null when the class is missing or cannot be linked. */
    public Class<?> find(String className) {
        // A null or empty name returns null without touching the loader.
        if (className == null || className.isEmpty()) {
            return null;
        }
        try {
            return Class.forName(className, false, classLoader);
        } catch (ClassNotFoundException | LinkageError | SecurityException ignored) {
            return null;
        }
    }

    /** Calls a public static no-argument method; throws when it is missing or fails. */
    public Object invokeStatic(Class<?> owner, String methodName) throws ReflectiveOperationException {
        // getMethod finds public methods only, inherited ones included; a missing method throws
        // NoSuchMethodException.
        Method method = owner.getMethod(methodName);
        if (!Modifier.isStatic(method.getModifiers())) {
            throw new NoSuchMethodException(owner.getName() + "." + methodName + " is not static");
        }
        // The receiver is null because the method is static. An exception thrown inside the method
        // arrives wrapped in InvocationTargetException.
        return method.invoke(null);
    }
}
