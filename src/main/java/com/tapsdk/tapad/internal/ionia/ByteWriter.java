/*
 * Builds a little-endian byte array in a growable buffer. Ints take 4 bytes and longs 8; a string
 * is a 4-byte UTF-8 byte count followed by the bytes, with null written as empty. Writes chain,
 * and toByteArray copies out only the written prefix.
 */
package com.tapsdk.tapad.internal.ionia;

import java.nio.charset.StandardCharsets;

public final class ByteWriter {
    /**
     * Starts at 64 bytes; position is the end of written data, and the rest of buffer is spare
     * capacity.
     */
    public byte[] buffer = new byte[Math.max(16, 64)];
    public int position;

    public ByteWriter writeString(String value) {
        String safeValue = value == null ? "" : value;
        byte[] data = safeValue.getBytes(StandardCharsets.UTF_8);
        if (data == null) {
            data = new byte[0];
        }
        writeInt(data.length);
        ensureCapacity(data.length);
        System.arraycopy(data, 0, buffer, position, data.length);
        position += data.length;
        return this;
    }

    public ByteWriter writeInt(int value) {
        ensureCapacity(4);
        // Lowest byte first, so 0x01020304 is stored as 04 03 02 01.
        buffer[position] = (byte) (value);
        buffer[position + 1] = (byte) (value >>> 8);
        buffer[position + 2] = (byte) (value >>> 16);
        buffer[position + 3] = (byte) (value >>> 24);
        position += 4;
        return this;
    }

    public ByteWriter writeLong(long value) {
        ensureCapacity(8);
        buffer[position] = (byte) (value);
        buffer[position + 1] = (byte) (value >>> 8);
        buffer[position + 2] = (byte) (value >>> 16);
        buffer[position + 3] = (byte) (value >>> 24);
        buffer[position + 4] = (byte) (value >>> 32);
        buffer[position + 5] = (byte) (value >>> 40);
        buffer[position + 6] = (byte) (value >>> 48);
        buffer[position + 7] = (byte) (value >>> 56);
        position += 8;
        return this;
    }

    public byte[] toByteArray() {
        byte[] result = new byte[position];
        System.arraycopy(buffer, 0, result, 0, position);
        return result;
    }

    public void ensureCapacity(int additional) {
        int required = position + additional;
        if (required <= buffer.length) {
            return;
        }
        // Doubles, or jumps straight to the required size when doubling is short: 64 bytes at
        // position 60 plus 200 gives max(128, 260) = 260.
        int newCapacity = Math.max(buffer.length * 2, required);
        byte[] next = new byte[newCapacity];
        System.arraycopy(buffer, 0, next, 0, position);
        buffer = next;
    }
}
