/*
 * Seals request bodies and opens response bodies for the encrypted transport. encrypt takes a
 * protobuf message or raw bytes, seals them with AES-GCM under a fresh random nonce, and encodes
 * the nonce plus cipher text with CustomBase64. decrypt reverses those steps. The key and
 * associated data are fixed at construction, so one instance serves one media, version and key
 * version.
 */
package com.tapsdk.tapad.group.utils;

import com.google.protobuf.MessageLite;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The "tap_cryptor" body encryption of the older requests: AES-GCM under one half of the media key
 * (its bytes as the AES key), a random 12-byte nonce before the cipher text, the whole in
 * CustomBase64. The media id and the two version fields are bound in as associated data, so a body
 * made for another media or version does not open.
 */
public final class CryptoStrategy {

    private static final int NONCE_BYTES = 12;
    private static final int TAG_BITS = 128;
    private static final SecureRandom RANDOM = new SecureRandom();

    private final SecretKeySpec key;
    private final byte[] associatedData;

    public CryptoStrategy(long mediaId, String key, String version, String keyVersion) {
        // The key text's UTF-8 bytes are the AES key as they stand, so they must be 16, 24 or 32
        // bytes long or Cipher.init throws.
        this.key = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
        // For media 1001, version "1" and key version "2" the associated data is "1001:1:2"; the
        // other side must bind the same text.
        this.associatedData = (mediaId + ":" + version + ":" + keyVersion).getBytes(StandardCharsets.UTF_8);
    }

    public String encrypt(MessageLite message) throws GeneralSecurityException {
        return encrypt(message.toByteArray());
    }

    public String encrypt(byte[] plain) throws GeneralSecurityException {
        byte[] nonce = new byte[NONCE_BYTES];
        RANDOM.nextBytes(nonce);
        // A new Cipher per call, so concurrent calls share no cipher state.
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, nonce));
        cipher.updateAAD(associatedData);
        byte[] sealed = cipher.doFinal(plain);
        // Output is nonce then cipher text with its 16-byte tag: a 100-byte body seals to 116
        // bytes, 128 in all, and encodes to 171 characters without padding.
        byte[] out = new byte[NONCE_BYTES + sealed.length];
        System.arraycopy(nonce, 0, out, 0, NONCE_BYTES);
        System.arraycopy(sealed, 0, out, NONCE_BYTES, sealed.length);
        return CustomBase64.getInstance().encode(out);
    }

    public byte[] decrypt(String encoded) throws GeneralSecurityException {
        byte[] in = CustomBase64.getInstance().decode(encoded.trim());
        // Only the nonce length is checked here; input too short for the tag fails in doFinal with
        // a GeneralSecurityException.
        if (in.length < NONCE_BYTES) {
            throw new GeneralSecurityException("cipher text too short");
        }
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, in, 0, NONCE_BYTES));
        cipher.updateAAD(associatedData);
        return cipher.doFinal(in, NONCE_BYTES, in.length - NONCE_BYTES);
    }
}
