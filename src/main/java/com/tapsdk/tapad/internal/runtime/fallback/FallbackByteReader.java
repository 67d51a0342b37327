/*
 * Little-endian cursor over a byte array. Each read copies the next bytes from position and then
 * advances it.
 */
package com.tapsdk.tapad.internal.runtime.fallback;

import java.util.Arrays;

public final class FallbackByteReader {
    public final byte[] data;
    public int position;

    public FallbackByteReader(byte[] data) {
        this.data = data;
    }

    public final int readUInt16() {
        final byte[] bytes = readBytes(2);
        return (bytes[0] & 0xff) | ((bytes[1] & 0xff) << 8);
    }

    public final byte[] readBytes(int length) {
        // Comparing against data.length - length keeps position + length from overflowing. A short
        // or negative read throws.
        if (length < 0 || position > data.length - length) {
            throw new IllegalArgumentException("malformed fallback effect batch");
        }
        final byte[] bytes = Arrays.copyOfRange(data, position, position + length);
        position += length;
        return bytes;
    }
}
