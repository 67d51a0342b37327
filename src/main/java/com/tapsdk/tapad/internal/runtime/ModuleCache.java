/*
 * Name-to-module map of loaded modules. put synchronises on the cache itself, and readers of
 * modules must do the same.
 */
package com.tapsdk.tapad.internal.runtime;

import java.util.HashMap;

/**
 * Loaded modules by name. Readers lock on the cache itself, and so does put.
 */
public final class ModuleCache {

    public final HashMap<String, WasmModule> modules = new HashMap<>();

    public final synchronized void put(String name, WasmModule module) {
        modules.put(name, module);
    }
}
