// Stand-in for the game engine's script bridge (com.cocos.lib), which no package registry serves.
// It keeps each event sent to the script, in order, for an example or a test acting as the
// script to read, and hands script events to the callback the host activity registers.
package com.cocos.lib;

import java.util.ArrayList;
import java.util.List;

public class JsbBridge {
    public interface ICallback {
        void onScript(String arg0, String arg1);
    }

    private static ICallback callback;
    private static final List<String[]> sent = new ArrayList<>();

    public static void setCallback(ICallback cb) {
        callback = cb;
    }

    /** Native to script: the event is kept as {name, arg}. */
    public static synchronized void sendToScript(String arg0, String arg1) {
        sent.add(new String[]{arg0, arg1});
    }

    /** Script to native: delivers the event to the registered callback; false when none is set. */
    public static boolean sendToNative(String arg0, String arg1) {
        ICallback cb = callback;
        if (cb == null) return false;
        cb.onScript(arg0, arg1);
        return true;
    }

    /** The events sent to the script so far, oldest first; the record is cleared. */
    public static synchronized List<String[]> takeSent() {
        List<String[]> out = new ArrayList<>(sent);
        sent.clear();
        return out;
    }
}
