/*
 * Bridges Java and the native presentation engine. startPresentation and dispatchEvent call a
 * native method that writes a reply into a 64-byte buffer and returns its length. decodeBatch then
 * checks that length and parses the bytes into a FallbackEffectBatch. A native throw, a
 * non-positive status or a malformed reply becomes FallbackDispatchException. Start replies must
 * also pass isValidBatch, while event replies may carry state 0 or state 1 or 2 with no effects.
 */
package com.tapsdk.tapad.internal.runtime.fallback;

import java.util.Arrays;

abstract class FallbackPresentationRuntime {
    public static FallbackEffectBatch startPresentation(long startedAtMs, int contextHandle, int surfaceHandle, byte[] request) throws FallbackDispatchException {
        // Empty requests are rejected before reaching native code. The request is copied so the
        // native side works on its own array.
        if (request == null || request.length == 0) {
            throw new FallbackDispatchException(-1);
        }
        byte[] output = new byte[64];
        int length;
        try {
            length = nativeStart(contextHandle, surfaceHandle, startedAtMs, Arrays.copyOf(request, request.length), output);
        } catch (Throwable error) {
            throw new FallbackDispatchException(error);
        }
        return decodeBatch(length, output, true);
    }

    /**
     * Assembles four bytes little-endian into a non-negative long. For example, 01 00 00 00 gives
     * 1 and FF FF FF FF gives 4294967295.
     */
    public static long readUInt32(byte[] bytes) {
        return ((long) bytes[0] & 0xffL)
                | (((long) bytes[1] & 0xffL) << 8)
                | (((long) bytes[2] & 0xffL) << 16)
                | (((long) bytes[3] & 0xffL) << 24);
    }

    public static FallbackEffectBatch dispatchEvent(int contextHandle, int surfaceHandle, int eventKind, int eventData) throws FallbackDispatchException {
        byte[] output = new byte[64];
        int length;
        try {
            length = nativeEvent(contextHandle, surfaceHandle, eventKind, eventData, output);
        } catch (Throwable error) {
            throw new FallbackDispatchException(error);
        }
        return decodeBatch(length, output, false);
    }

    public static FallbackEffectBatch decodeBatch(int length, byte[] output, boolean startOperation) throws FallbackDispatchException {
        // A non-positive length is the native status code and goes into the message. For example,
        // -3 yields "fallback Rust dispatch failed: -3".
        if (length <= 0) {
            throw new FallbackDispatchException(length);
        }
        // A length larger than the buffer cannot be trusted and is reported as -1.
        if (length > output.length || length > 64) {
            throw new FallbackDispatchException(-1);
        }
        FallbackEffectBatch batch;
        try {
            batch = parseEffectBatch(Arrays.copyOf(output, length));
            if (startOperation && !isValidBatch(batch)) {
                throw new IllegalArgumentException("malformed fallback effect batch");
            }
        } catch (IllegalArgumentException error) {
            throw new FallbackDispatchException(error);
        }
        return batch;
    }

    private static native int nativeStart(int contextHandle, int surfaceHandle, long startedAtMs, byte[] request, byte[] output);

    private static native int nativeEvent(int contextHandle, int surfaceHandle, int eventKind, int eventData, byte[] output);

    public static FallbackEffectBatch parseEffectBatch(byte[] bytes) {
        // The header alone is 16 bytes, and the reply buffer is 64 bytes, so sizes outside 16..64
        // are rejected up front.
        if (bytes == null || bytes.length < 16 || bytes.length > 64) {
            throw new IllegalArgumentException("malformed fallback effect batch");
        }
        // Header: magic, version, state, reserved byte, effect count, reserved short, total length.
        FallbackByteReader reader = new FallbackByteReader(bytes);
        // The first four bytes must equal the fixed magic constant, and the version that follows
        // must be 1.
        if (readUInt32(reader.readBytes(4)) != 1481003588L
                || reader.readUInt16() != 1) {
            throw new IllegalArgumentException("malformed fallback effect batch");
        }

        int nextState = reader.readBytes(1)[0] & 0xff;
        // Because && binds tighter than ||, this rejects a state outside 0..2 or a nonzero
        // reserved byte. The reserved byte is read only when the state check passes.
        if (nextState != 0
                && nextState != 1
                && nextState != 2
                || (reader.readBytes(1)[0] & 0xff) != 0) {
            throw new IllegalArgumentException("malformed fallback effect batch");
        }

        int count = reader.readUInt16();
        // At most two effects are allowed, and the following reserved short must be zero.
        if (count > 2 || reader.readUInt16() != 0) {
            throw new IllegalArgumentException("malformed fallback effect batch");
        }
        long declaredLength = readUInt32(reader.readBytes(4));
        // The declared total must equal the real array length.
        if (declaredLength != bytes.length) {
            throw new IllegalArgumentException("malformed fallback effect batch");
        }

        // Each effect: type, reserved short, payload length, payload.
        FallbackEffect[] effects = new FallbackEffect[count];
        for (int index = 0; index < count; index++) {
            int type = reader.readUInt16();
            if (reader.readUInt16() != 0) {
                throw new IllegalArgumentException("malformed fallback effect batch");
            }
            long payloadLength = readUInt32(reader.readBytes(4));
            // Unsigned lengths above Integer.MAX_VALUE cannot become an int. Smaller lengths that
            // run past the data still fail in readBytes.
            if (payloadLength > Integer.MAX_VALUE) {
                throw new IllegalArgumentException("malformed fallback effect batch");
            }
            byte[] payload = reader.readBytes((int) payloadLength);
            // Every accepted type needs a 4-byte payload. Type 1 is a delay of at least 1 ms, and
            // type 2 is any interval up to Integer.MAX_VALUE. Type 3 is a reason 1..6 in the low
            // byte with the other three bytes zero. Anything else is rejected.
            if (type == 1 && payload.length == 4) {
                long delay = readUInt32(payload);
                if (delay == 0 || delay > Integer.MAX_VALUE) {
                    throw new IllegalArgumentException("malformed fallback effect batch");
                }
                effects[index] = new FallbackEffect(type, (int) delay);
            } else if (type == 2 && payload.length == 4) {
                long interval = readUInt32(payload);
                if (interval > Integer.MAX_VALUE) {
                    throw new IllegalArgumentException("malformed fallback effect batch");
                }
                effects[index] = new FallbackEffect(type, (int) interval);
            } else if (type == 3 && payload.length == 4
                    && payload[1] == 0 && payload[2] == 0 && payload[3] == 0) {
                int reason = payload[0] & 0xff;
                if (reason < 1 || reason > 6) {
                    throw new IllegalArgumentException("malformed fallback effect batch");
                }
                effects[index] = new FallbackEffect(type, reason);
            } else {
                throw new IllegalArgumentException("malformed fallback effect batch");
            }
        }

        // Rejects leftover bytes after the last effect and checks the effects against the state.
        // State 0 takes no effects, state 1 takes none or exactly [type 1, type 2], and state 2
        // takes none or exactly [type 3].
        if (reader.position != reader.data.length || (nextState == 0 ? count != 0
                : nextState == 1 ? count != 0 && (count != 2 || effects[0].type != 1 || effects[1].type != 2)
                : count != 0 && (count != 1 || effects[0].type != 3))) {
            throw new IllegalArgumentException("malformed fallback effect batch");
        }
        return new FallbackEffectBatch(nextState, effects);
    }

    /**
     * Stricter than the parser: it rejects state 0 and empty effect lists. Only state 1 with [1,
     * 2] or state 2 with [3] passes.
     */
    public static boolean isValidBatch(FallbackEffectBatch batch) {
        if (batch.state == 1) {
            return batch.effects.length == 2
                    && batch.effects[0].type == 1
                    && batch.effects[1].type == 2;
        }
        return batch.state == 2
                && batch.effects.length == 1
                && batch.effects[0].type == 3;
    }
}
