/*
 * Decodes and validates one binary record: a fixed 48-byte little-endian header, then two UTF-8
 * texts whose byte lengths the header gives. parse checks the magic, the version, the size limits
 * and exact total length, and the id rules, then decodes both texts strictly through decodeUtf8,
 * then applies a separate field rule for each operation code 1 to 5. Any failure throws
 * IllegalArgumentException, so a returned record always satisfies every rule; the second header id
 * is only checked, never kept.
 */
package com.tapsdk.tapad.internal.runtime;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;

public final class DraaRecord {

    public final int operation;

    public final int subtype;

    public final long id;

    public final long firstArg;

    public final long secondArg;

    public final String firstText;

    public final String secondText;

    public DraaRecord(int operation, int subtype, long id, long firstArg, long secondArg, String firstText, String secondText) {
        this.operation = operation;
        this.subtype = subtype;
        this.id = id;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    // Parses a 48-byte little-endian "DRAA" header followed by two UTF-8 texts.
    public static DraaRecord parse(byte[] data) {
        if (data == null || data.length < 48 || data[0] != 68 || data[1] != 82 || data[2] != 65 || data[3] != 65) {
            throw new IllegalArgumentException("bad DRAA");
        }
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        ((Buffer) buffer).position(4);
        if (Short.toUnsignedInt(buffer.getShort()) != 1) {
            throw new IllegalArgumentException("bad DRAA version");
        }
        int operation = Byte.toUnsignedInt(buffer.get());
        int subtype = Byte.toUnsignedInt(buffer.get());
        long id = buffer.getLong();
        long secondId = buffer.getLong();
        long firstArg = buffer.getLong();
        long secondArg = buffer.getLong();
        // Lengths are read as unsigned, so a raw value like -1 becomes 4294967295 and fails the
        // 8192 limit instead of yielding a negative length.
        long firstLength = Integer.toUnsignedLong(buffer.getInt());
        long secondLength = Integer.toUnsignedLong(buffer.getInt());
        boolean withoutId = operation == 5;
        // The total must match exactly: lengths 3 and 0 require a 51-byte array, and extra or
        // missing bytes are rejected. With both lengths capped at 8192 the sum cannot overflow.
        // Operation 5 needs id 0; every other operation needs both header ids non-zero.
        boolean validShape = operation >= 1 && operation <= 5 && subtype >= 1 && subtype <= 6 && firstLength <= 8192 && secondLength <= 8192 && (48 + firstLength) + secondLength == ((long) data.length) && (withoutId || (id != 0 && secondId != 0)) && ((!withoutId || id == 0) && firstArg >= 0 && secondArg >= 0);
        if (!validShape) {
            throw new IllegalArgumentException("invalid DRAA shape");
        }
        // The cast is lossless because firstLength was already limited to 8192.
        int firstLen = (int) firstLength;
        String firstText = decodeUtf8(48, firstLen + 48, data);
        String secondText = decodeUtf8(firstLen + 48, data.length, data);
        // Both decoded texts must also pass AssetLoader.isInvalidText before any operation rule is
        // applied.
        boolean validOperation = !AssetLoader.isInvalidText(firstText) && !AssetLoader.isInvalidText(secondText);
        // Per-operation rules: 1 needs both texts and both args positive; 2 needs only the first
        // text and both args positive; 3 needs subtype 3, firstArg 0 and secondArg positive; 4
        // needs no texts and zero args; 5 needs id 0, zero args and only the first text.
        if (operation != 1) {
            if (operation != 2) {
                if (operation != 3) {
                    if (operation != 4) {
                        validOperation = validOperation && operation == 5 && id == 0 && firstArg == 0 && secondArg == 0 && !firstText.isEmpty() && secondText.isEmpty();
                    } else {
                        validOperation = validOperation && id != 0 && firstArg == 0 && secondArg == 0 && firstText.isEmpty() && secondText.isEmpty();
                    }
                } else {
                    // Operation 3 is the only one tied to subtype 3, while operations 1 and 2
                    // forbid that subtype.
                    validOperation = validOperation && id != 0 && firstArg == 0 && secondArg > 0 && !firstText.isEmpty() && secondText.isEmpty() && subtype == 3;
                }
            } else {
                validOperation = validOperation && id != 0 && firstArg > 0 && secondArg > 0 && !firstText.isEmpty() && secondText.isEmpty() && subtype != 3;
            }
        } else {
            validOperation = validOperation && id != 0 && firstArg > 0 && secondArg > 0 && !firstText.isEmpty() && !secondText.isEmpty() && subtype != 3;
        }
        if (!validOperation) {
            throw new IllegalArgumentException("invalid DRAA operation shape");
        }
        return new DraaRecord(operation, subtype, id, firstArg, secondArg, firstText, secondText);
    }

    public static String decodeUtf8(int start, int end, byte[] data) {
        try {
            // REPORT makes malformed or unmappable bytes throw instead of being replaced with
            // U+FFFD; end - start is the slice length, so an empty slice decodes to "".
            return StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT).onUnmappableCharacter(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(data, start, end - start)).toString();
        } catch (CharacterCodingException e) {
            throw new IllegalArgumentException("invalid DRAA UTF-8", e);
        }
    }
}
