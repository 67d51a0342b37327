/*
 * Hashes text to a lowercase hex MD5 digest.
 */
package com.tapsdk.tapad.group.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class StringUtil {

    private StringUtil() {
    }

    /** The MD5 of the UTF-8 bytes as 32 hex digits; "" for null or when hashing fails. */
    public static String md5(String value) {
        if (value == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // The mask undoes sign extension. Byte 0xAB (-85) shifted right by 4 is -6, and
                // masking that with 0xF gives 0xA. The low nibble is 0xB, so the byte prints as
                // "ab".
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
