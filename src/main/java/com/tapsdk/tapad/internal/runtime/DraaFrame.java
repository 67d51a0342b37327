/*
 * Immutable value holding a frame's kind, id, frame number, two ints, two longs and two texts,
 * which serialize turns into one little-endian byte array. The create factory fills only id, kind
 * and frame number, leaving the numbers zero and both texts empty so serialize can encode them.
 */
package com.tapsdk.tapad.internal.runtime;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public final class DraaFrame {

    public final int kind;

    public final long id;

    public final int frameNumber;

    public final int firstInt;

    public final int secondInt;

    public final long firstLong;

    public final long secondLong;

    public final String firstText;

    public final String secondText;

    public DraaFrame(int kind, long id, int frameNum, int firstInt, int secondInt, long firstLong, long secondLong, String firstText, String secondText) {
        this.kind = kind;
        this.id = id;
        // Negative frame numbers are clamped to 0, so the frame-number field written by serialize
        // is never negative.
        this.frameNumber = Math.max(0, frameNum);
        this.firstInt = firstInt;
        this.secondInt = secondInt;
        this.firstLong = firstLong;
        this.secondLong = secondLong;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public static DraaFrame create(long id, int kind, int frameNum) {
        // Argument order differs from the constructor: create takes id before kind, so swapping
        // them compiles silently.
        return new DraaFrame(kind, id, frameNum, 0, 0, 0L, 0L, "", "");
    }

    // Encodes a 52-byte little-endian "DRAF" header followed by both texts.
    public final byte[] serialize() {
        // Both texts must be non-null, or getBytes throws NullPointerException; create avoids this
        // by passing empty strings.
        byte[] firstBytes = this.firstText.getBytes(StandardCharsets.UTF_8);
        byte[] secondBytes = this.secondText.getBytes(StandardCharsets.UTF_8);
        // Header size is 4 magic + 2 version + 1 kind + 1 pad + 8 id + 3×4 ints + 2×8 longs + 2×4
        // lengths = 52, so two empty texts give exactly 52 bytes.
        ByteBuffer buffer = ByteBuffer.allocate(firstBytes.length + 52 + secondBytes.length).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put((byte) 68).put((byte) 82).put((byte) 65).put((byte) 70);
        buffer.putShort((short) 1);
        // Only the low 8 bits of kind are kept, so kind 257 is written as 1; the following zero
        // byte is padding.
        buffer.put((byte) this.kind).put((byte) 0);
        buffer.putLong(this.id).putInt(this.frameNumber).putInt(this.firstInt).putInt(this.secondInt);
        buffer.putLong(this.firstLong).putLong(this.secondLong);
        // Lengths are UTF-8 byte counts, not character counts: "é" counts as 2.
        buffer.putInt(firstBytes.length).putInt(secondBytes.length);
        buffer.put(firstBytes).put(secondBytes);
        // The buffer was sized exactly, so the backing array is the full encoding with no trailing
        // slack.
        return buffer.array();
    }
}
