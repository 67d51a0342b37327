/*
 * Gives each ad tracker in a batch a per-handle string key and packs the keys, with an opaque
 * payload, into one little-endian byte buffer. encode checks every limit and every candidate
 * before it changes any state, so a rejected batch returns null and leaves the maps and counters
 * as they were. An accepted batch is put in both maps and advances nextIndex and count by the
 * batch size.
 */
package com.tapsdk.tapad.group;

import com.tapsdk.tapad.group.ads.AbstractAdTracker;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * 构造 DRCI 候选输入缓冲。
 */
public final class CandidateBatchEncoder {
    private static final byte[] MAGIC = new byte[]{68, 82, 67, 73};
    private static final int HEADER_BYTES = 32;
    private static final int ENTRY_HEADER_BYTES = 4;

    public final long handle;
    public final LinkedHashMap<String, AbstractAdTracker> byKey = new LinkedHashMap<>();
    /**
     * Keyed by object identity, so two trackers that are equal but are distinct objects still get
     * separate keys.
     */
    public final IdentityHashMap<AbstractAdTracker, String> keyByCandidate = new IdentityHashMap<>();
    public int nextIndex;
    public int count;

    public CandidateBatchEncoder(long handle) {
        this.handle = handle;
    }

    public final byte[] encode(int slotId, List<AbstractAdTracker> candidates, byte[] candidateData) {
        // count only grows in this class, so at most 1024 candidates can be registered across all
        // accepted batches.
        if (handle == 0 || slotId <= 0 || candidates.isEmpty() || count + candidates.size() > 1024) {
            return null;
        }
        if (candidateData.length > 1056000) {
            return null;
        }
        ArrayList<String> keys = new ArrayList<>(candidates.size());
        long identityTableBytes = 0;
        IdentityHashMap<AbstractAdTracker, Boolean> newCandidates = new IdentityHashMap<>();
        for (int i = 0; i < candidates.size(); i++) {
            AbstractAdTracker candidate = candidates.get(i);
            // Rejects null entries, trackers registered by an earlier call, and the same object
            // appearing twice in this batch.
            if (candidate == null || keyByCandidate.containsKey(candidate)
                    || newCandidates.put(candidate, Boolean.TRUE) != null) {
                return null;
            }
            String key = String.format(Locale.US, "candidate-%016x-%04x", handle, nextIndex + i);
            byte[] keyData = key.getBytes(StandardCharsets.UTF_8);
            keys.add(key);
            // Each entry is a 4-byte header plus the key bytes; while the index fits in four hex
            // digits a key is 31 ASCII bytes, so three candidates take 105 bytes, and with 2000
            // payload bytes the total is 32 + 105 + 2000 = 2137.
            identityTableBytes += ENTRY_HEADER_BYTES + keyData.length;
        }
        long total = HEADER_BYTES + identityTableBytes + candidateData.length;
        if (total > 1056000 || total > 2147483647L) {
            return null;
        }
        ByteBuffer buffer = ByteBuffer.allocate((int) total).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(MAGIC[0]).put(MAGIC[1]).put(MAGIC[2]).put(MAGIC[3]);
        buffer.putShort((short) 1);
        buffer.putShort((short) (candidateData.length == 0 ? 0 : 1));
        buffer.putLong(handle);
        buffer.putInt(slotId);
        buffer.putShort((short) keys.size());
        buffer.putShort((short) 0);
        buffer.putInt((int) identityTableBytes);
        buffer.putInt(candidateData.length);
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            AbstractAdTracker candidate = candidates.get(i);
            byte[] keyData = key.getBytes(StandardCharsets.UTF_8);
            buffer.putShort((short) keyData.length);
            buffer.putShort((short) 0);
            buffer.put(keyData);
            byKey.put(key, candidate);
            keyByCandidate.put(candidate, key);
        }
        buffer.put(candidateData);
        nextIndex += keys.size();
        count += keys.size();
        return buffer.array();
    }

}
