/*
 * Compiles bidding scripts into a shared Lua environment and runs them by name. Java parameters
 * are first converted to Lua values by toLua. Both loading and running are synchronized, so all
 * use of the one Globals is serialized.
 */
package com.tapsdk.tapad.group.utils;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaInteger;
import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.jse.JsePlatform;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the bidding scripts the server sends (BiddingUtil). A script is compiled once under its
 * name; running it calls the compiled chunk with the parameters as one table argument (the chunk
 * reads it with "local params = ...") and returns what the chunk returns.
 */
public final class LuaScriptManager {

    private static final LuaScriptManager INSTANCE = new LuaScriptManager();

    private final Globals globals = JsePlatform.standardGlobals();
    /**
     * ConcurrentHashMap rejects null keys and values, so a null script name throws.
     */
    private final Map<String, LuaValue> scripts = new ConcurrentHashMap<>();

    public static LuaScriptManager getInstance() {
        return INSTANCE;
    }

    /** Compiles the code; a later load under the same name replaces the script. */
    public synchronized void loadScript(String name, String code) {
        // globals.load compiles at once. A syntax error throws before put, which leaves any
        // earlier script under the name in place.
        scripts.put(name, globals.load(code, name));
    }

    /** Throws when no script was loaded under the name, or when the script fails. */
    public synchronized LuaValue executeScript(String name, Map<String, Object> params) {
        LuaValue script = scripts.get(name);
        if (script == null) {
            throw new IllegalStateException("no lua script " + name);
        }
        // The whole parameter map goes in as the chunk's single argument.
        return script.call(toLua(params));
    }

    /** Maps become tables by key, lists 1-based tables; numbers, booleans and text keep their kind. */
    static LuaValue toLua(Object value) {
        if (value == null) {
            return LuaValue.NIL;
        } else if (value instanceof Map) {
            LuaTable table = new LuaTable();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // Keys are turned to text, so the keys 1 and "1" land on the same table slot and
                // the later one wins.
                table.set(String.valueOf(entry.getKey()), toLua(entry.getValue()));
            }
            return table;
        } else if (value instanceof List) {
            LuaTable table = new LuaTable();
            int i = 1;
            for (Object item : (List<?>) value) {
                // {"bids": [3, 1.5]} becomes a table whose bids holds 3 at index 1 and 1.5 at
                // index 2.
                table.set(i++, toLua(item));
            }
            return table;
        } else if (value instanceof Boolean) {
            return LuaValue.valueOf((Boolean) value);
        } else if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            // Integral types keep integer form; Float, Double and other Numbers become Lua doubles
            // below.
            return LuaInteger.valueOf(((Number) value).longValue());
        } else if (value instanceof Number) {
            return LuaValue.valueOf(((Number) value).doubleValue());
        } else if (value instanceof Enum) {
            return LuaValue.valueOf(((Enum<?>) value).name());
        }
        // Any other object, such as a Character, goes in as its String.valueOf text.
        return LuaValue.valueOf(String.valueOf(value));
    }
}
