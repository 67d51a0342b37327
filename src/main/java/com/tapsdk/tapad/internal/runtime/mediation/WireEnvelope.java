/*
 * Decodes native command batches into a list of envelopes. decodeAll walks the byte array with a
 * little-endian ByteBuffer and, for each envelope, reads the fixed-width header, an optional
 * handle and a length-prefixed payload until no bytes remain. Each envelope keeps its payload
 * private and hands out copies, so a consumer that reads the body by opcode works on its own
 * array.
 */
package com.tapsdk.tapad.internal.runtime.mediation;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One scheduler command from a native command batch. A batch is a run of envelopes, each
 * little-endian: opcode (u16), ad format (u16), attempt id (i64), timestamp (i64, ns),
 * ad handle length (u16, 0 = no handle) and its UTF-8 bytes, payload length (u32) and the
 * payload. The payload is the command body that SchedulerNativeBridge reads by opcode.
 */
public final class WireEnvelope {

    public final int opcode;
    public final int adFormat;
    public final long attemptId;
    public final long timestampNanos;
    public final String adHandle;
    private final byte[] payload;

    public WireEnvelope(int opcode, int adFormat, long attemptId, long timestampNanos, String adHandle, byte[] payload) {
        this.opcode = opcode;
        this.adFormat = adFormat;
        this.attemptId = attemptId;
        this.timestampNanos = timestampNanos;
        this.adHandle = adHandle;
        this.payload = payload;
    }

    /** A copy, so a command cannot change the batch it came from. */
    public byte[] getPayload() {
        return Arrays.copyOf(payload, payload.length);
    }

    /**
     * Null or empty input is an empty batch. A truncated envelope or a length past the end throws
     * IllegalArgumentException, so the whole batch is rejected.
     */
    public static List<WireEnvelope> decodeAll(byte[] batch) {
        ArrayList<WireEnvelope> envelopes = new ArrayList<>();
        // Only null is checked here; an empty array skips the loop because nothing remains in it.
        if (batch == null) {
            return envelopes;
        }
        ByteBuffer in = ByteBuffer.wrap(batch).order(ByteOrder.LITTLE_ENDIAN);
        try {
            // The loop runs until the buffer is used up, so trailing bytes that do not form a
            // whole envelope throw instead of being dropped.
            while (in.hasRemaining()) {
                // Masking with 0xffff reads u16 fields as unsigned, so the bytes FF FF give 65535,
                // not -1.
                int opcode = in.getShort() & 0xffff;
                int adFormat = in.getShort() & 0xffff;
                long attemptId = in.getLong();
                long timestamp = in.getLong();
                // The fixed fields take 2+2+8+8+2 = 22 bytes, so an envelope with no handle and an
                // empty payload is 26 bytes long, counting the 4-byte length.
                int handleLength = in.getShort() & 0xffff;
                String handle = null;
                if (handleLength > 0) {
                    byte[] handleBytes = new byte[handleLength];
                    // get throws BufferUnderflowException when fewer than handleLength bytes
                    // remain, and the catch below turns that into IllegalArgumentException.
                    in.get(handleBytes);
                    handle = new String(handleBytes, StandardCharsets.UTF_8);
                }
                // The mask widens the u32 length to a long, so values above Integer.MAX_VALUE stay
                // positive and compare correctly.
                long payloadLength = in.getInt() & 0xffffffffL;
                // Rejects the length before any array is allocated, so a length near 4 GB against
                // 10 remaining bytes throws here; after this check the length fits in remaining(),
                // so the int cast cannot overflow.
                if (payloadLength > in.remaining()) {
                    throw new IllegalArgumentException("envelope payload past end of batch");
                }
                byte[] body = new byte[(int) payloadLength];
                in.get(body);
                envelopes.add(new WireEnvelope(opcode, adFormat, attemptId, timestamp, handle, body));
            }
        } catch (BufferUnderflowException e) {
            throw new IllegalArgumentException("truncated envelope", e);
        }
        return envelopes;
    }
}
