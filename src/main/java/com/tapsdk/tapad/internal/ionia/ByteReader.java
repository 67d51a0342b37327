/*
 * Reads little-endian values from a byte array; readString takes a 4-byte length and then that
 * many UTF-8 bytes, the layout ByteWriter produces. Each read checks the remaining bytes first and
 * throws IoniaException on underrun or a negative length.
 */
package com.tapsdk.tapad.internal.ionia;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public final class ByteReader {
    public final ByteBuffer buffer;

    public ByteReader(byte[] bytes) {
        buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }

    public String readString() {
        int len = readInt();
        if (len < 0) {
            throw new IoniaException("negative length: " + len);
        }
        if (len > buffer.remaining()) {
            throw new IoniaException("length " + len + " > remaining " + buffer.remaining());
        }
        byte[] data = new byte[len];
        buffer.get(data);
        return new String(data, StandardCharsets.UTF_8);
    }

    public int readInt() {
        if (buffer.remaining() < 4) {
            throw new IoniaException("u32 underrun");
        }
        return buffer.getInt();
    }
}
