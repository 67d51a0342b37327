/*
 * Identifies an image source, either a URI or an in-memory byte array, by a string key used for
 * shared loads and caching, plus a diskKey that ImageLoader.hashSourceKey derives from that key.
 * forUri and forBytes build the key, and isHttp reports whether the source is a fetchable http or
 * https URL.
 */
package com.tapsdk.tapad.internal.runtime.image;

import android.net.Uri;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class ImageKey {
    public final String url;
    public final byte[] data;
    public final String key;
    public final String diskKey;

    public ImageKey(String url, byte[] data, String key) {
        this.url = url;
        this.data = data;
        this.key = key;
        diskKey = ImageLoader.hashSourceKey(key);
    }

    public static ImageKey forUri(String uri) {
        return new ImageKey(uri, null, "uri:" + (uri == null ? "" : uri));
    }

    public static ImageKey forBytes(String cacheKey, byte[] data) {
        String prefix = cacheKey == null ? "" : cacheKey;
        int length = data.length;
        String digest;
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(data);
            // Hex of the first 16 bytes of the digest
            char[] hex = new char[32];
            char[] alphabet = "0123456789abcdef".toCharArray();
            for (int i = 0; i < 16; i++) {
                byte value = hash[i];
                int index = i * 2;
                // Each byte becomes two hex characters, high nibble first; for example, 0xA7 gives
                // 'a' then '7', so 16 bytes make 32 characters.
                hex[index] = alphabet[(value & 0xff) >>> 4];
                hex[index + 1] = alphabet[value & 0xf];
            }
            digest = new String(hex);
        } catch (NoSuchAlgorithmException e) {
            // Without SHA-256, a unique counter value is used, so two identical byte arrays never
            // share a key or a cache entry.
            digest = "uncached-" + ImageLoader.sequenceCounter.incrementAndGet();
        }

        // For example, cacheKey "ad" with 1024 bytes gives bytes-key:ad:1024: followed by the 32
        // hex characters.
        return new ImageKey(null, data, "bytes-key:" + prefix + ':' + length + ':' + digest);
    }

    public final boolean isHttp() {
        // A null or empty URL, or one longer than 8192 characters, is rejected before it is
        // parsed.
        if (this.url != null && !this.url.isEmpty() && this.url.length() <= 8192) {
            String scheme = Uri.parse(this.url).getScheme();
            return "https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme);
        } else {
            return false;
        }
    }
}
