/*
 * Takes the Context the reader is built from and returns an IOAID.
 */
package com.tapsdk.tapad.internal.oaid.sources;

import android.content.Context;

import com.tapsdk.tapad.oaid.IOAID;

/**
 * Makes the reader GmsOaidSource asks for the advertising id.
 */
public interface GmsFactory {
    IOAID create(Context context);
}
