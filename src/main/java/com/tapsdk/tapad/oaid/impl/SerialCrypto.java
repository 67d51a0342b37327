/*
 * Seals and opens short strings with AES-GCM under a key text made by keyFor, which secret turns
 * back into raw key bytes. Every failure and every null input yields null rather than an
 * exception, so callers get the same null for a missing key, bad text or a wrong key.
 */
package com.tapsdk.tapad.oaid.impl;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the stored device token under a key derived from the app's package name (AES-GCM; the
 * text is Base64 of the 12-byte IV followed by the sealed bytes).
 */
public final class SerialCrypto {

    /**
     * GCM nonce length; decrypt takes this many leading bytes back as the IV.
     */
    private static final int IV_BYTES = 12;

    private SerialCrypto() {
    }

    /** The key for a package: Base64 of the SHA-256 of its name, or null without a name. */
    public static String keyFor(String packageName) {
        if (packageName == null) {
            return null;
        }
        try {
            // SHA-256 gives 32 bytes, so the key is AES-256 and its Base64 text is 44 characters.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(packageName.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    public static String deriveKey(String packageName) {
        return keyFor(packageName);
    }

    /** The sealed text, or null when the key or the cipher fails. */
    public static String encrypt(String plain, String key) {
        if (plain == null || key == null) {
            return null;
        }
        try {
            byte[] iv = new byte[IV_BYTES];
            // A fresh random IV on each call means sealing the same text twice gives different
            // output.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, secret(key), new GCMParameterSpec(128, iv));
            // doFinal appends the 16-byte tag set by the 128-bit spec, so sealing "abc" gives 12 +
            // 3 + 16 = 31 bytes, which is 44 Base64 characters.
            byte[] sealed = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + sealed.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(sealed, 0, out, iv.length, sealed.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /** The plain text, or null when the text was not sealed under this key. */
    public static String decrypt(String sealedText, String key) {
        if (sealedText == null || key == null) {
            return null;
        }
        try {
            byte[] in = Base64.decode(sealedText, Base64.NO_WRAP);
            // Input with no byte past the IV cannot hold a tag, so it is turned away before the
            // cipher runs.
            if (in.length <= IV_BYTES) {
                return null;
            }
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, secret(key), new GCMParameterSpec(128, in, 0, IV_BYTES));
            // A wrong key or altered bytes fail the tag check in doFinal and fall into the catch,
            // giving null.
            byte[] plain = cipher.doFinal(in, IV_BYTES, in.length - IV_BYTES);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static SecretKeySpec secret(String key) {
        // Key text that does not decode to 16, 24 or 32 bytes makes cipher.init throw, which
        // encrypt and decrypt turn into null.
        return new SecretKeySpec(Base64.decode(key, Base64.NO_WRAP), "AES");
    }
}
