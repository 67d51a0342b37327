/*
 * Base64 codec whose '/' is written '-', with '+' left as is and no padding or line breaks; decode
 * maps '-' back before decoding.
 */
package com.tapsdk.tapad.group.utils;

import android.util.Base64;

/**
 * Base64 without padding or line breaks whose '/' is written '-', the form the runtime's readers
 * (LoadResponseHandler, NativeRequestBridge) turn back by mapping '-' to '/'.
 */
public final class CustomBase64 {

    private static final CustomBase64 INSTANCE = new CustomBase64();

    public static CustomBase64 getInstance() {
        return INSTANCE;
    }

    public String encode(byte[] data) {
        // For example, an encoding "ab/c" is sent as "ab-c".
        return Base64.encodeToString(data, Base64.NO_WRAP | Base64.NO_PADDING).replace('/', '-');
    }

    public byte[] decode(String text) {
        return Base64.decode(text.replace('-', '/'), Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
