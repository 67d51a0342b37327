/*
 * Picks and loads a native bundle for one bundle id, either from files in a slot directory
 * (candidate, current, previous and one legacy file) or from a packaged asset. The version
 * bookkeeping is kept in BundleRegistry. loadWithPolicy is the entry point: it either wipes the
 * slots and loads the baseline, loads the baseline directly, or runs reconcileAndLoad under the
 * slot lock. reconcileAndLoad adopts a legacy file into a slot and settles any promotion or
 * activation attempt left recorded. It then tries candidate, current, previous and baseline in
 * that order. Each load reports success only after NativeBundleVerifier accepts the bytes, and a
 * telemetry fact is sent for each verify outcome.
 */
package com.tapsdk.tapad.internal.runtime;

import android.content.Context;

import com.tapsdk.tapad.constants.MessageFormatter;
import com.tapsdk.tapad.internal.observability.TelemetryReporter;
import com.tapsdk.tapad.internal.runtime.bundle.BundleFileChecksum;
import com.tapsdk.tapad.internal.runtime.bundle.BundleRegistry;
import com.tapsdk.tapad.internal.runtime.bundle.BundleSlot;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public final class BundleSlotManager {

    public final Context appContext;
    public final String bundleId;
    public final BundleRegistry metadata;
    public final BundleSlot slots;

    public BundleSlotManager(Context appContext, String bundleId) {
        this.appContext = appContext.getApplicationContext();
        this.bundleId = bundleId;
        
        // Falls back to the stored context when getApplicationContext returns null.
        this.metadata = new BundleRegistry(
                this.appContext.getApplicationContext() != null ? this.appContext.getApplicationContext() : this.appContext
        );
        this.slots = new BundleSlot(this.appContext, bundleId);
    }

    /**
     * Sends telemetry fact 15 on success or 16 on failure, carrying the bundle id, the version as
     * a double, the source label, the byte count and an optional reason. Any Throwable is caught,
     * so reporting cannot abort a load.
     */
    public final void reportEvent(boolean success, String source, int bytes,
                              long manifestVersion, String reason) {
        try {
            HashMap<String, Object> fields = new HashMap<>();
            fields.put("bundle_id", bundleId);
            fields.put("bundle_version_code", (double) manifestVersion);
            fields.put("source", source);
            fields.put("bytes", bytes);
            if (reason != null) {
                fields.put("reason", reason);
            }
            TelemetryReporter.reportFactWithExtras(success ? 15 : 16, fields, new Object[0]);
        } catch (Throwable t) {
            t.toString();
        }
    }

    /**
     * 16 MiB (16 × 1024 × 1024 bytes) cap on any bundle read, from a file or from assets; reads go
     * in 16 KiB chunks.
     */
    private static final long MAX_BUNDLE_BYTES = 16777216L;
    private static final int IO_BUFFER_SIZE = 16384;

    /**
     * Loads only the current slot, under the slot lock; a null verifier or an IOException from
     * runLocked gives false.
     */
    public final boolean tryLoadCurrent(NativeBundleVerifier verifier) {
        if (verifier == null) return false;
        try {
            return (Boolean) slots.runLocked(() -> loadCurrent(verifier));
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Same as tryLoadCurrent but for the candidate path, which can also promote the candidate into
     * current.
     */
    public final boolean tryActivateCandidate(NativeBundleVerifier verifier) {
        if (verifier == null) return false;
        try {
            return (Boolean) slots.runLocked(() -> loadCandidate(verifier));
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Returns null for a missing, empty or over-cap file, or on any read error. The running size
     * check also catches a file that grows past the cap after its length was taken; for example, a
     * file measured at 10 MiB that reaches 17 MiB mid-read throws and yields null.
     */
    public static byte[] readBundleBytes(File file) {
        if (!file.isFile()) return null;
        final long fileSize = file.length();
        if (fileSize <= 0 || fileSize > MAX_BUNDLE_BYTES) return null;
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] buf = new byte[IO_BUFFER_SIZE];
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int n;
            while ((n = in.read(buf)) != -1) {
                if (out.size() + n > MAX_BUNDLE_BYTES) {
                    throw new IOException("bundle exceeds host limit");
                }
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            file.toString();
            e.toString();
            return null;
        }
    }
    
    /**
     * Reads the asset dirichlet/bundles/<bundleId>.drch, verifies it with floor 0 and mode 1, and
     * records its header version as active. An unreadable asset returns false with no telemetry; a
     * failed verify is reported.
     */
    public final boolean loadBaseline(NativeBundleVerifier verifier, String source) {
        byte[] bytes = null;
        String assetPath = MessageFormatter.concat(new StringBuilder("dirichlet/bundles/"), bundleId, ".drch");
        try (InputStream in = appContext.getAssets().open(assetPath)) {
            byte[] buf = new byte[IO_BUFFER_SIZE];
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int n;
            while ((n = in.read(buf)) != -1) {
                if (out.size() + n > MAX_BUNDLE_BYTES) {
                    throw new IOException("bundle exceeds host limit");
                }
                out.write(buf, 0, n);
            }
            bytes = out.toByteArray();
        } catch (IOException e) {
            e.toString();
            bytes = null;
        }
        if (bytes == null) return false;
        
        if (!verifier.verify(bytes, 0L, 1)) {
            reportEvent(false, source, bytes.length, 0L, "native_preflight_failed");
            return false;
        }

        // The version code is stored little-endian in header bytes 80..87.
        long version = 0L;
        // Bundles shorter than 88 bytes, or with a non-positive header value, are recorded as
        // version 0. Example: header bytes 05 00 00 00 00 00 00 00 give version 5.
        if (bytes.length >= 88) {
            long headerVersion = 0L;
            for (int i = 0; i < 8; i++) {
                headerVersion |= (bytes[i + 80] & 0xffL) << i * 8;
            }
            if (headerVersion > 0L) {
                version = headerVersion;
            }
        }
        metadata.setActiveVersion(version, bundleId);
        reportEvent(true, source, bytes.length, version, null);
        return true;
    }

    /**
     * Deletes the three slot files and the legacy file, removes the slot directory only if nothing
     * is left in it, and resets the registry for this bundle. It returns null so it can be passed
     * to runLocked.
     */
    public final Object clearAll() {
        final File candidate = slots.resolveChild("candidate.drch");
        if (candidate.exists()) candidate.delete();
        final File current = slots.resolveChild("current.drch");
        if (current.exists()) current.delete();
        final File previous = slots.resolveChild("previous.drch");
        if (previous.exists()) previous.delete();
        final File primary = slots.bundleFile;
        if (primary.exists()) primary.delete();
        final File slotDir = slots.slotDir;
        final File[] children = slotDir.listFiles();
        if (children != null && children.length == 0) {
            slotDir.delete();
        }
        metadata.resetState(bundleId);
        return null;
    }

    public final Boolean reconcileAndLoad(NativeBundleVerifier verifier) {
        // Legacy adoption runs only when neither current nor candidate exists, so it never
        // overwrites an existing slot file.
        final File legacy = slots.bundleFile;
        if (legacy.isFile()
                && !slots.resolveChild("current.drch").exists()
                && !slots.resolveChild("candidate.drch").exists()) {
            // A legacy file with a non-positive version is deleted. One matching the staged
            // version is copied to candidate. One matching the known current version (or the
            // active version when no current is recorded), or the floor, is copied to current and
            // recorded. Any other version is copied to candidate and staged.
            long legacyVersion = BundleFileChecksum.readVersion(legacy);
            if (legacyVersion <= 0L) {
                legacy.delete();
            } else if (metadata.getStagedVersion(bundleId) == legacyVersion) {
                slots.exportTo(
                        slots.resolveChild("candidate.drch")
                );
            } else {
                final long knownCurrent = metadata.getCurrentVersion(bundleId);
                final long knownVersion = knownCurrent > 0L
                        ? knownCurrent
                        : metadata.getActiveVersion(bundleId);
                if (knownVersion == legacyVersion
                        || metadata.getFloor(bundleId) == legacyVersion) {
                    if (slots.exportTo(
                            slots.resolveChild("current.drch")
                    )) {
                        metadata.setCurrentVersion(legacyVersion, bundleId);
                    }
                } else if (slots.exportTo(
                        slots.resolveChild("candidate.drch")
                )) {
                    metadata.stageVersion(legacyVersion, bundleId);
                }
            }
        }
        // A positive promotion version means a promotion is recorded. If current already holds
        // that version, or the candidate holds it and can be moved in now, activation is finished
        // using the previous slot's version.
        long promotion = metadata.getPromotionVersion(bundleId);
        if (promotion > 0L) {
            final long currentVersion = BundleFileChecksum.readVersion(
                    slots.resolveChild("current.drch")
            );
            if (currentVersion == promotion) {
                metadata.finishActivation(
                        promotion,
                        BundleFileChecksum.readVersion(slots.resolveChild("previous.drch")),
                        bundleId
                );
            } else if (BundleFileChecksum.readVersion(
                    slots.resolveChild("candidate.drch")) == promotion
                    && slots.promoteCandidate()) {
                metadata.finishActivation(
                        promotion,
                        BundleFileChecksum.readVersion(slots.resolveChild("previous.drch")),
                        bundleId
                );
            } else {
                // When the rollback conditions below fail, the promotion version is marked failed
                // instead; in both branches the candidate file is removed so it is not retried on
                // this pass.
                long oldCurrent = metadata.getPromotionOldCurrent(bundleId);
                final File currentSlot = slots.resolveChild("current.drch");
                final File previousFrontier =
                        slots.resolveChild("previous.drch");
                // Roll back an interrupted promotion by moving the previous slot back to current.
                if (currentVersion <= 0L
                        && oldCurrent > 0L
                        && BundleFileChecksum.readVersion(previousFrontier) == oldCurrent
                        && !currentSlot.exists()
                        && previousFrontier.isFile()
                        && previousFrontier.renameTo(currentSlot)) {
                    metadata.rollback(promotion, oldCurrent, bundleId);
                    File candidate =
                            slots.resolveChild("candidate.drch");
                    if (candidate.exists()) {
                        candidate.delete();
                    }
                } else {
                    metadata.markVersionFailed(promotion, bundleId);
                    File candidate =
                            slots.resolveChild("candidate.drch");
                    if (candidate.exists()) {
                        candidate.delete();
                    }
                }
            }
        } else {
            // With no promotion recorded, a leftover activation attempt is marked failed, and the
            // candidate is deleted only when its header carries that same version.
            long pending = metadata.getActivationAttempt(bundleId);
            if (pending > 0L) {
                metadata.markVersionFailed(pending, bundleId);
                final File staged =
                        slots.resolveChild("candidate.drch");
                if (BundleFileChecksum.readVersion(staged) == pending && staged.exists()) {
                    staged.delete();
                }
            }
        }

        // Fallback order: candidate, then current checked against the floor with mode 4, then
        // previous with no floor and mode 5, then the packaged baseline.
        if (loadCandidate(verifier)) return true;
        if (loadSlot(verifier,
                slots.resolveChild("current.drch"),
                metadata.getCurrentVersion(bundleId),
                metadata.getFloor(bundleId),
                4,
                "current")) {
            return true;
        }
        if (loadSlot(verifier,
                slots.resolveChild("previous.drch"),
                metadata.getPreviousVersion(bundleId),
                0L,
                5,
                "previous")) {
            return true;
        }
        return loadBaseline(verifier, "baseline");
    }

    /**
     * Accepts the candidate only if its header version equals the staged version, is not below the
     * floor and is above the recorded current version. Example: staged 7, header 7, floor 5 and
     * current 6 pass, while a current of 7 rejects it as unowned_or_mismatched.
     */
    public final boolean loadCandidate(NativeBundleVerifier verifier) {
        final File candidate =
                slots.resolveChild("candidate.drch");
        if (!candidate.isFile()) return false;
        final long expectedVersion = metadata.getStagedVersion(bundleId);
        final long candidateVersion = BundleFileChecksum.readVersion(candidate);
        if (expectedVersion <= 0L || candidateVersion != expectedVersion
                || candidateVersion < metadata.getFloor(bundleId)
                || candidateVersion <= metadata.getCurrentVersion(bundleId)) {
            rejectCandidate(
                    candidateVersion > 0L ? candidateVersion : expectedVersion,
                    candidate,
                    "unowned_or_mismatched"
            );
            return false;
        }
        // A recently failed version is dropped quietly: the file is deleted and staging cleared,
        // with no new failure mark and no telemetry.
        if (metadata.hasRecentFailure(candidateVersion, bundleId)) {
            File f = slots.resolveChild("candidate.drch");
            if (f.exists()) f.delete();
            metadata.clearStagedVersion(bundleId);
            return false;
        }
        byte[] bytes = readBundleBytes(candidate);
        // The activation attempt is recorded before native verify; reconcileAndLoad treats a
        // leftover attempt with no promotion as a failed version.
        if (bytes == null || !metadata.beginActivation(candidateVersion, bundleId)) {
            rejectCandidate(candidateVersion, candidate,
                    "activation_marker_failed");
            return false;
        }
        // Mode 3 with the current floor is used for candidates, unlike mode 4 for current and mode
        // 5 for previous.
        if (!verifier.verify(bytes,
                metadata.getFloor(bundleId), 3)) {
            rejectCandidate(
                    candidateVersion, candidate, "native_preflight_failed");
            return false;
        }
        final long outgoingVersion = BundleFileChecksum.readVersion(
                slots.resolveChild("current.drch")
        );
        // If the registry won't record the promotion, the verified bytes still count as loaded.
        // The files stay in place, the active version is not set, and the event is labelled
        // candidate_uncommitted.
        if (!metadata.promote(candidateVersion, outgoingVersion, bundleId)) {
            reportEvent(true, "candidate_uncommitted",
                    bytes.length, candidateVersion, null);
            return true;
        }
        // finishActivation runs only when the file move succeeds; otherwise the promotion record
        // remains for reconcileAndLoad to settle, yet the version is still set active below.
        if (slots.promoteCandidate()) {
            final long previousVersion = BundleFileChecksum.readVersion(
                    slots.resolveChild("previous.drch")
            );
            metadata.finishActivation(candidateVersion, previousVersion, bundleId);
        }
        metadata.setActiveVersion(candidateVersion, bundleId);
        reportEvent(true, "candidate", bytes.length, candidateVersion, null);
        return true;
    }

    public final Boolean loadCurrent(NativeBundleVerifier verifier) {
        return loadSlot(verifier,
                slots.resolveChild("current.drch"),
                metadata.getCurrentVersion(bundleId),
                metadata.getFloor(bundleId),
                4,
                "current");
    }

    /**
     * Returns false with no record for a non-positive expected version or a missing file. A header
     * that differs from expectedVersion marks the version failed and reports slot_header_mismatch.
     * A recent failure skips the slot silently, and a verify failure marks and reports.
     */
    public final boolean loadSlot(NativeBundleVerifier verifier, File file, long expectedVersion,
                             long floorVersion, int loadMode, String sourceLabel) {
        if (expectedVersion <= 0L || !file.isFile()) return false;
        long sidecarVersion = BundleFileChecksum.readVersion(file);
        if (sidecarVersion != expectedVersion) {
            metadata.markVersionFailed(expectedVersion, bundleId);
            // The length is clamped into int range for telemetry; for example, a
            // 3,000,000,000-byte file is reported as 2147483647.
            reportEvent(false, sourceLabel,
                    (int) Math.min(Integer.MAX_VALUE, Math.max(0L, file.length())),
                    expectedVersion, "slot_header_mismatch");
            return false;
        }
        if (metadata.hasRecentFailure(expectedVersion, bundleId)) {
            return false;
        }
        byte[] bytes = readBundleBytes(file);
        if (bytes == null) return false;
        if (!verifier.verify(bytes, floorVersion, loadMode)) {
            metadata.markVersionFailed(expectedVersion, bundleId);
            reportEvent(false, sourceLabel, bytes.length,
                    expectedVersion, "native_preflight_failed");
            return false;
        }
        metadata.setActiveVersion(expectedVersion, bundleId);
        reportEvent(true, sourceLabel, bytes.length, expectedVersion, null);
        return true;
    }

    /**
     * Takes the size before deleting the file, marks a positive version failed, removes the
     * candidate, and clears both the staged version and the pending promotion before reporting.
     * Callers pass the header version, or the staged version when the header version is not
     * positive.
     */
    public final void rejectCandidate(long version, File candidate, String reason) {
        final int candidateSize = (int) Math.min(
                Integer.MAX_VALUE, Math.max(0L, candidate.length())
        );
        if (version > 0L) {
            metadata.markVersionFailed(version, bundleId);
        }
        final File slot = slots.resolveChild("candidate.drch");
        if (slot.exists()) {
            slot.delete();
        }
        metadata.clearStagedVersion(bundleId);
        metadata.clearPendingPromotion(bundleId);
        reportEvent(false, "candidate",
                candidateSize, version, reason);
    }

    /**
     * Runs clearAll under the slot lock; if runLocked throws, nothing is cleared and the error is
     * dropped.
     */
    public final void clearAllLocked() {
        try {
            slots.runLocked(this::clearAll);
        } catch (IOException ignored) {
        }
    }

    /**
     * cleanupOldBundles takes precedence over recoveryNeeded, and both skip the slot files
     * entirely. Only reconcileAndLoad runs under the lock; a lock IOException falls back to the
     * baseline with its own source label.
     */
    public final boolean loadWithPolicy(
            NativeBundleVerifier verifier,
            boolean cleanupOldBundles,
            boolean recoveryNeeded
    ) {
        if (cleanupOldBundles) {
            clearAllLocked();
            return loadBaseline(verifier, "forced_baseline");
        }
        if (recoveryNeeded) {
            return loadBaseline(verifier, "recovery_baseline");
        }

        try {
            return (Boolean) slots.runLocked(() -> reconcileAndLoad(verifier));
        } catch (IOException e) {
            return loadBaseline(verifier, "slot_lock_failed_baseline");
        }
    }
}
