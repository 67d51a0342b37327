package com.tapsdk.tapad.internal;

/**
 * The same holder under the name runtime and group files import: appContext and context are the
 * static fields of com.tapsdk.tapad.AppContextHolder.
 */
public class AppContextHolder extends com.tapsdk.tapad.AppContextHolder {
}
