/*
 * Readers before start see null; volatile makes the write visible across threads.
 */
package com.tapsdk.tapad;

import android.content.Context;

/**
 * The application Context of the process, set once at SDK start. context and appContext are the
 * same Context under the two names the readers use.
 */
public class AppContextHolder {
    public static volatile Context appContext;
    public static volatile Context context;
}
