/*
 * Runs Lua chunks in one LuaJ Globals built with the standard JSE libraries. Each launch overload
 * compiles its input under the same fixed chunk name. launchChunk then turns the Java arguments
 * into Lua values, invokes the chunk and maps the Lua results back to Java objects. Because g is
 * shared, globals that one chunk defines stay visible to later launches on the same instance.
 */
package com.tapsdk.tapad.group.lua.vm2.server;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.jse.CoerceJavaToLua;
import org.luaj.vm2.lib.jse.JsePlatform;
import org.luaj.vm2.server.Launcher;

import java.io.InputStream;
import java.io.Reader;

public class DefaultLauncher implements Launcher {
    protected Globals g;

    public DefaultLauncher() {
        g = JsePlatform.standardGlobals();
    }

    @Override
    public Object[] launch(final InputStream inputStream, Object[] objects) {
        // Mode "bt" accepts both precompiled binary chunks and text chunks, and g is used as their
        // environment.
        return launchChunk(g.load(inputStream, "dirichlet-mediation", "bt", g), objects);
    }

    @Override
    public Object[] launch(Reader reader, Object[] objects) {
        return launchChunk(g.load(reader, "dirichlet-mediation"), objects);
    }

    @Override
    public Object[] launch(final String chunkName, Object[] objects) {
        // The string is compiled as Lua source text; it is not looked up as a name.
        return launchChunk(g.load(chunkName, "dirichlet-mediation"), objects);
    }

	/**
	 * A null objects array fails at objects.length. Each element becomes one positional vararg, so
	 * Java {"a", 2} reaches the chunk as ... = "a", 2. Results are mapped by Lua type: a chunk
	 * returning true, 3, "x", nil yields {Boolean.TRUE, 3.0, "x", null}, with numbers coming back
	 * as Double. Userdata is unwrapped to its Java object, and functions, tables and other types
	 * are returned as LuaValue.
	 */
	private Object[] launchChunk(LuaValue chunk, Object[] objects) {
        LuaValue[] args = new LuaValue[objects.length];
        for (int i = 0, j = args.length; i < j; i++) {
            args[i] = CoerceJavaToLua.coerce(objects[i]);
        }
		Varargs result = chunk.invoke(LuaValue.varargsOf(args));
        int length = result.narg();
        Object[] results = new Object[length];
        for (int i = 0; i < length; i++) {
        	LuaValue value = result.arg(i + 1);
        	switch (value.type()) {
        	case LuaValue.TBOOLEAN:
        		results[i] = value.toboolean();
        		break;
        	case LuaValue.TFUNCTION:
        		results[i] = value;
        		break;
        	case LuaValue.TNIL:
        		results[i] = null;
        		break;
        	case LuaValue.TNUMBER:
        		results[i] = value.todouble();
        		break;
        	case LuaValue.TSTRING:
        		results[i] = value.tojstring();
        		break;
        	case LuaValue.TUSERDATA:
        		results[i] = value.touserdata();
        		break;
        	case LuaValue.TINT:
        		results[i] = value.toint();
        		break;
        	default:
        		results[i] = value;
        		break;
        	}
        }
        return results;
    }
}
