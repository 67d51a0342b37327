/*
 * Keeps per-bundle version state in a JSON key-value registry under keys of the form
 * "<bundleId>.<field>". Each public method runs a lambda through store.transact, passing true when
 * the lambda may write and false for pure reads, and static helpers act on the RegistryStore
 * handed in. A bundle normally moves through validateCandidate, stageVersion, beginActivation,
 * promote and finishActivation, or through rollback or markVersionFailed when a version fails.
 * Failed versions are blocked for a day. The core bundle's eligibility counts host session
 * generations and elapsed time since activation or delivery success.
 */
package com.tapsdk.tapad.internal.runtime.bundle;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashSet;

import com.tapsdk.tapad.constants.MessageFormatter;

public final class BundleRegistry {

    /**
     * Every public read and write of registry state goes through this store's transact.
     */
    public final BundleRegistry2 store;
    /**
     * Source of all stored timestamps and time comparisons. The constructor binds it to
     * System.currentTimeMillis, so times are epoch milliseconds.
     */
    public final Clock clock;

    public BundleRegistry(Context context) {
        Clock systemClock = System::currentTimeMillis;
        this.store = new BundleRegistry2(context);
        this.clock = systemClock;
    }

    /**
     * Returns null when the candidate is acceptable and a short reason string otherwise. The URL
     * check runs before the store is opened.
     */
    public final String validateCandidate(BundleDescriptor descriptor) {
        if (TextUtils.isEmpty(descriptor.url)) {
            return "missing_url";
        }
        // Opened with the write flag because the recent-failure check can prune expired failure
        // entries.
        return (String) this.store.transact(registry ->
                evaluateCandidate(descriptor, registry), true, "registry_unavailable");
    }

    public final String evaluateCandidate(BundleDescriptor descriptor, RegistryStore registry) {
        long incomingVersion = descriptor.versionCode;
        long current = readCurrentVersion(descriptor.id, registry);
        long staged = readStagedVersion(descriptor.id, registry);
        long floor = readFloor(descriptor.id, registry);
        // A candidate must beat the highest of current, staged and floor. For example, with
        // current 5, staged 7 and floor 6 the highest is 7, so version 7 is "not_newer" and
        // version 8 goes on to the failure check.
        long highest = Math.max(Math.max(current, staged), floor);
        if (incomingVersion <= highest) {
            return "not_newer";
        }
        long now = this.clock.now();
        if (isRecentlyFailed(descriptor.id, incomingVersion, now, registry)) {
            return "recent_failed";
        }
        return null;
    }

    public final void stageVersion(long versionCode, String bundleId) {
        this.store.transact(registry -> stageIfNewer(bundleId, versionCode, registry), true, null);
    }

    /**
     * Uses the same highest-of-three rule as evaluateCandidate, so staging never lowers a staged
     * version. With current 5 and staged 7, staging 6 does nothing and staging 9 stores 9.
     */
    public static Object stageIfNewer(String bundleId, long versionCode, RegistryStore state) {
        long current = readCurrentVersion(bundleId, state);
        long staged = readStagedVersion(bundleId, state);
        long floor = readFloor(bundleId, state);
        long highest = Math.max(Math.max(current, staged), floor);
        if (versionCode > highest) {
            state.putLong(versionCode, bundleId + ".staged_version");
        }
        return null;
    }

    public final void clearStagedVersion(String bundleId) {
        this.store.transact(registry -> removeStagedVersion(bundleId, registry), true, null);
    }

    /**
     * Removes the staged entry unconditionally, whatever version it holds.
     */
    public static Object removeStagedVersion(String bundleId, RegistryStore registry) {
        String stagedKey = bundleId + ".staged_version";
        registry.data.remove(stagedKey);
        return null;
    }

    public final void markVersionFailed(long versionCode, String bundleId) {
        if (versionCode <= 0L) {
            return;
        }
        this.store.transact(registry -> recordFailedVersion(bundleId, versionCode, registry), true, null);
    }

    /**
     * Adds the version to the failed set and stamps its failure time, which isRecentlyFailed
     * reads. If the version is the staged one it is unstaged. If it matches the pending activation
     * attempt or the recorded promotion version, the key chain below runs and its last key is
     * removed.
     */
    public final Object recordFailedVersion(String bundleId, long versionCode, RegistryStore registry) {
        HashSet failedVersions = registry.getStringSet(bundleId + ".failed_versions");
        failedVersions.add(Long.toString(versionCode));
        registry.putStringSet(bundleId + ".failed_versions", failedVersions);
        registry.putLong(this.clock.now(), bundleId + ".failed_at." + versionCode);
        long staged = readStagedVersion(bundleId, registry);
        if (versionCode == staged) {
            String stagedKey = bundleId + ".staged_version";
            registry.data.remove(stagedKey);
        }
        long promoting = readActivationAttempt(bundleId, registry);
        boolean isPromotion = versionCode == promoting;
        if (!isPromotion) {
            long promotionVersion = readPromotionVersion(bundleId, registry);
            isPromotion = versionCode == promotionVersion;
        }
        if (isPromotion) {
            String attemptKey = bundleId + ".activation_attempt";
            String promotionVersionKey = KeyResolver.resolve(registry.data, attemptKey, bundleId, ".promotion_version");
            String oldCurrentKey = KeyResolver.resolve(registry.data, promotionVersionKey, bundleId, ".promotion_old_current");
            registry.data.remove(oldCurrentKey);
        }
        return null;
    }

    public final boolean hasRecentFailure(long versionCode, String bundleId) {
        if (versionCode <= 0L) {
            return false;
        }
        // Opened with the write flag because isRecentlyFailed may prune an expired entry while
        // answering.
        return (Boolean) this.store.transact(registry ->
                isRecentlyFailed(bundleId, versionCode, this.clock.now(), registry), true, false);
    }

    public final long getStagedVersion(String bundleId) {
        return (Long) this.store.transact(registry -> readStagedVersion(bundleId, registry), false, 0L);
    }

    public final long getActiveVersion(String bundleId) {
        return (Long) this.store.transact(registry -> resolveActiveVersion(bundleId, registry), false, 0L);
    }

    // Falls back from the active version to the current version, then to the floor.
    public static Long resolveActiveVersion(String bundleId, RegistryStore registry) {
        long active = registry.getLong(bundleId + ".active_version");
        if (active > 0L) {
            return active;
        }
        long current = registry.getLong(bundleId + ".current_version");
        if (current > 0L) {
            return current;
        }
        return readFloor(bundleId, registry);
    }

    /**
     * Writes only the active version. Unlike setCurrentVersion, it leaves the current version and
     * the floor unchanged.
     */
    public final void setActiveVersion(long versionCode, String bundleId) {
        if (versionCode <= 0L) {
            return;
        }
        this.store.transact(registry -> {
            String key = bundleId + ".active_version";
            registry.putLong(versionCode, key);
            return null;
        }, true, null);
    }

    public final long getCurrentVersion(String bundleId) {
        return (Long) this.store.transact(registry -> readCurrentVersion(bundleId, registry), false, 0L);
    }

    public final long getPreviousVersion(String bundleId) {
        return (Long) this.store.transact(registry -> readPreviousVersion(bundleId, registry), false, 0L);
    }

    public final long getPromotionOldCurrent(String bundleId) {
        return (Long) this.store.transact(registry -> readPromotionOldCurrent(bundleId, registry), false, 0L);
    }

    public final long getPromotionVersion(String bundleId) {
        return (Long) this.store.transact(registry -> readPromotionVersion(bundleId, registry), false, 0L);
    }

    /**
     * Non-positive codes are ignored. The floor is only ever raised here: with floor 9, setting 7
     * stores current and active 7 but leaves the floor at 9.
     */
    public final void setCurrentVersion(long versionCode, String bundleId) {
        if (versionCode <= 0L) {
            return;
        }
        this.store.transact(registry -> {
            String currentKey = bundleId + ".current_version";
            registry.putLong(versionCode, currentKey);
            String activeKey = MessageFormatter.append(new StringBuilder(), bundleId, ".active_version");
            registry.putLong(versionCode, activeKey);
            long floor = readFloor(bundleId, registry);
            if (versionCode > floor) {
                String floorKey = bundleId + ".floor";
                registry.putLong(versionCode, floorKey);
            }
            return null;
        }, true, null);
    }

    public static Long readCurrentVersion(String bundleId, RegistryStore registry) {
        return registry.getLong(bundleId + ".current_version");
    }

    public static Long readPreviousVersion(String bundleId, RegistryStore registry) {
        return registry.getLong(bundleId + ".previous_version");
    }

    public static Long readPromotionVersion(String bundleId, RegistryStore registry) {
        return registry.getLong(bundleId + ".promotion_version");
    }

    public static Long readPromotionOldCurrent(String bundleId, RegistryStore registry) {
        return registry.getLong(bundleId + ".promotion_old_current");
    }

    public static Long readStagedVersion(String bundleId, RegistryStore registry) {
        return registry.getLong(bundleId + ".staged_version");
    }

    public static Long readActivationAttempt(String bundleId, RegistryStore registry) {
        return registry.getLong(bundleId + ".activation_attempt");
    }

    /**
     * Returns 0 when no floor is stored, so a bundle with no history accepts any positive version.
     */
    public static long readFloor(String bundleId, RegistryStore registry) {
        return registry.getLong(bundleId + ".floor");
    }

    public final long getActivationAttempt(String bundleId) {
        return (Long) this.store.transact(registry -> readActivationAttempt(bundleId, registry), false, 0L);
    }

    public final long getFloor(String bundleId) {
        return (Long) this.store.transact(registry -> readFloor(bundleId, registry), false, 0L);
    }

    public final void clearPendingPromotion(String bundleId) {
        this.store.transact(registry -> clearPromotion(bundleId, registry), true, null);
    }

    /**
     * The resolve chain starts from the activation attempt key, and only the last key it returns
     * is removed here.
     */
    public static Object clearPromotion(String bundleId, RegistryStore registry) {
        String pendingKey = bundleId + ".activation_attempt";
        String promotionVersionKey = KeyResolver.resolve(registry.data, pendingKey, bundleId, ".promotion_version");
        String oldCurrentKey = KeyResolver.resolve(registry.data, promotionVersionKey, bundleId, ".promotion_old_current");
        registry.data.remove(oldCurrentKey);
        return null;
    }

    public final void resetState(String bundleId) {
        this.store.transact(registry -> clearStateKeys(bundleId, registry), true, null);
    }

    /**
     * Runs the resolve chain across the named state keys and removes the last key returned. The
     * failed-version set and the floor are not among the names passed here.
     */
    public static Object clearStateKeys(String bundleId, RegistryStore registry) {
        String activeKey = bundleId + ".active_version";
        String currentKey = KeyResolver.resolve(registry.data, activeKey, bundleId, ".current_version");
        String previousKey = KeyResolver.resolve(registry.data, currentKey, bundleId, ".previous_version");
        String stagedKey = KeyResolver.resolve(registry.data, previousKey, bundleId, ".staged_version");
        String attemptKey = KeyResolver.resolve(registry.data, stagedKey, bundleId, ".activation_attempt");
        String promotionVersionKey = KeyResolver.resolve(registry.data, attemptKey, bundleId, ".promotion_version");
        String oldCurrentKey = KeyResolver.resolve(registry.data, promotionVersionKey, bundleId, ".promotion_old_current");
        String enabledGenerationKey = KeyResolver.resolve(registry.data, oldCurrentKey, bundleId, ".external_activated_generation");
        String enabledAtKey = KeyResolver.resolve(registry.data, enabledGenerationKey, bundleId, ".external_activated_at");
        String deliveryGenerationKey = KeyResolver.resolve(registry.data, enabledAtKey, bundleId, ".delivery_success_generation");
        String deliveryAtKey = KeyResolver.resolve(registry.data, deliveryGenerationKey, bundleId, ".delivery_success_at");
        registry.data.remove(deliveryAtKey);
        return null;
    }

    public final boolean beginActivation(long versionCode, String bundleId) {
        if (versionCode <= 0L) {
            return false;
        }
        return (Boolean) this.store.transact(registry -> recordActivationAttempt(bundleId, versionCode, registry), true, false);
    }

    /**
     * Overwrites any earlier attempt with the new version and always reports success.
     */
    public static Boolean recordActivationAttempt(String bundleId, long versionCode, RegistryStore registry) {
        String attemptKey = bundleId + ".activation_attempt";
        registry.putLong(versionCode, attemptKey);
        String promotionVersionKey = MessageFormatter.append(new StringBuilder(), bundleId, ".promotion_version");
        String oldCurrentKey = KeyResolver.resolve(registry.data, promotionVersionKey, bundleId, ".promotion_old_current");
        registry.data.remove(oldCurrentKey);
        return true;
    }

    public final boolean promote(long promotedVersion, long oldCurrent, String bundleId) {
        if (promotedVersion <= 0L) {
            return false;
        }
        return (Boolean) this.store.transact(registry -> markPromotion(bundleId, promotedVersion, oldCurrent, registry), true, false);
    }

    // Promotion is only recorded for the version of the pending activation attempt.
    public static Boolean markPromotion(String bundleId, long promotedVersion, long oldCurrent, RegistryStore registry) {
        String promotingKey = bundleId + ".activation_attempt";
        long promoting = registry.getLong(promotingKey);
        // A promotion whose version differs from the stored attempt, including when no attempt is
        // stored (read as 0), is refused and returns false.
        if (promoting != promotedVersion) {
            return false;
        }
        String versionKey = bundleId + ".promotion_version";
        registry.putLong(promotedVersion, versionKey);
        String oldCurrentKey = MessageFormatter.append(new StringBuilder(), bundleId, ".promotion_old_current");
        // A negative old-current value is stored as 0, so passing -1 records 0.
        registry.putLong(Math.max(0L, oldCurrent), oldCurrentKey);
        return true;
    }

    public final void finishActivation(long promotedVersion, long oldCurrent, String bundleId) {
        if (promotedVersion <= 0L) {
            return;
        }
        ((Boolean) this.store.transact(registry -> applyActivation(bundleId, promotedVersion, oldCurrent, registry), true, false)).getClass();
    }

    /**
     * Sets current and active to the promoted version. Unlike markPromotion, it does not compare
     * against the stored activation attempt.
     */
    public final Boolean applyActivation(String bundleId, long promotedVersion, long oldCurrent, RegistryStore registry) {
        String currentKey = bundleId + ".current_version";
        registry.putLong(promotedVersion, currentKey);
        String activeKey = MessageFormatter.append(new StringBuilder(), bundleId, ".active_version");
        registry.putLong(promotedVersion, activeKey);
        String attemptKey = bundleId + ".activation_attempt";
        String promotionVersionKey = KeyResolver.resolve(registry.data, attemptKey, bundleId, ".promotion_version");
        String oldCurrentKey = KeyResolver.resolve(registry.data, promotionVersionKey, bundleId, ".promotion_old_current");
        registry.data.remove(oldCurrentKey);
        // A positive old current becomes the previous version. Otherwise a positive stored
        // previous is kept, for example 4 stays 4, and a zero or negative entry is removed.
        if (oldCurrent > 0L) {
            String previousKey = bundleId + ".previous_version";
            registry.putLong(oldCurrent, previousKey);
        } else {
            long previous = registry.getLong(bundleId + ".previous_version");
            if (previous <= 0L) {
                String previousKey = bundleId + ".previous_version";
                registry.data.remove(previousKey);
            }
        }
        long staged = registry.getLong(bundleId + ".staged_version");
        // A staged version that is not newer than the promoted one is dropped. With promoted 8,
        // staged 8 is removed while staged 9 stays.
        if (staged <= promotedVersion) {
            String stagedKey = bundleId + ".staged_version";
            registry.data.remove(stagedKey);
        }
        long floor = readFloor(bundleId, registry);
        // Raises the floor to the promoted version, so a later rollback to an older version still
        // leaves evaluateCandidate rejecting anything at or below it.
        if (promotedVersion > floor) {
            String floorKey = bundleId + ".floor";
            registry.putLong(promotedVersion, floorKey);
        }
        String enabledGenerationKey = bundleId + ".external_activated_generation";
        // Marks the activation with the current host session generation and time.
        // evaluateEligibility counts sessions and days from these values.
        long sessionGeneration = registry.getLong("host.session_generation");
        registry.putLong(sessionGeneration, enabledGenerationKey);
        String enabledAtKey = bundleId + ".external_activated_at";
        registry.putLong(this.clock.now(), enabledAtKey);
        String deliveryGenerationKey = bundleId + ".delivery_success_generation";
        String deliveryAtKey = KeyResolver.resolve(registry.data, deliveryGenerationKey, bundleId, ".delivery_success_at");
        registry.data.remove(deliveryAtKey);
        return true;
    }

    public final void rollback(long failedVersion, long restoredVersion, String bundleId) {
        // Both versions must be positive, or nothing is recorded.
        if (failedVersion <= 0L || restoredVersion <= 0L) {
            return;
        }
        ((Boolean) this.store.transact(registry -> applyRollback(bundleId, failedVersion, restoredVersion, registry), true, false)).getClass();
    }

    /**
     * Records the failure the same way recordFailedVersion does, then points current and active at
     * the restored version. The floor is left untouched.
     */
    public final Boolean applyRollback(String bundleId, long failedVersion, long restoredVersion, RegistryStore registry) {
        HashSet failedVersions = registry.getStringSet(bundleId + ".failed_versions");
        failedVersions.add(Long.toString(failedVersion));
        registry.putStringSet(bundleId + ".failed_versions", failedVersions);
        String failedAtKey = bundleId + ".failed_at." + failedVersion;
        registry.putLong(this.clock.now(), failedAtKey);
        String currentKey = bundleId + ".current_version";
        registry.putLong(restoredVersion, currentKey);
        String activeKey = bundleId + ".active_version";
        registry.putLong(restoredVersion, activeKey);
        String previousKey = MessageFormatter.append(new StringBuilder(), bundleId, ".previous_version");
        String stagedKey = KeyResolver.resolve(registry.data, previousKey, bundleId, ".staged_version");
        String attemptKey = KeyResolver.resolve(registry.data, stagedKey, bundleId, ".activation_attempt");
        String promotionVersionKey = KeyResolver.resolve(registry.data, attemptKey, bundleId, ".promotion_version");
        String oldCurrentKey = KeyResolver.resolve(registry.data, promotionVersionKey, bundleId, ".promotion_old_current");
        registry.data.remove(oldCurrentKey);
        return true;
    }

    public final boolean isEligibleForCore(boolean dynamicPreviouslyActivated) {
        // Always evaluates the bundle id "core".
        return (Boolean) this.store.transact(registry ->
                evaluateEligibility(dynamicPreviouslyActivated, "core", registry), true, false);
    }

    // Each call starts a new host session generation before the eligibility check.
    public final Boolean evaluateEligibility(boolean dynamicPreviouslyActivated, String bundleId, RegistryStore registry) {
        long previousGeneration = registry.getLong("host.session_generation");
        long sessionGeneration = previousGeneration + 1L;
        registry.putLong(sessionGeneration, "host.session_generation");
        // The session generation has already been incremented at this point, so even a false
        // return counts as a session.
        if (!dynamicPreviouslyActivated) {
            return false;
        }
        long enabledGeneration = registry.getLong(bundleId + ".external_activated_generation");
        long enabledAt = registry.getLong(bundleId + ".external_activated_at");
        long now = this.clock.now();
        boolean hasHistory = enabledGeneration > 0L && enabledAt > 0L;
        // With no recorded activation, or a clock that has moved behind the recorded time, the
        // window restarts at this session and time, any delivery record is cleared, and the result
        // is false.
        if (!hasHistory || now < enabledAt) {
            String genKey = bundleId + ".external_activated_generation";
            registry.putLong(sessionGeneration, genKey);
            String atKey = MessageFormatter.append(new StringBuilder(), bundleId, ".external_activated_at");
            registry.putLong(now, atKey);
            String deliveryGenKey = bundleId + ".delivery_success_generation";
            String deliveryAtKey = KeyResolver.resolve(registry.data, deliveryGenKey, bundleId, ".delivery_success_at");
            registry.data.remove(deliveryAtKey);
            return false;
        }
        long deliveryGeneration = registry.getLong(bundleId + ".delivery_success_generation");
        long deliveryAt = registry.getLong(bundleId + ".delivery_success_at");
        long startGeneration = enabledGeneration;
        // Counting starts from whichever is later of activation and delivery success. For example,
        // if the activation was at generation 2 and time T and delivery success at generation 4
        // and time T+1 day, generation 7 satisfies 7 - 4 >= 3 but time must reach T+8 days.
        if (deliveryGeneration >= startGeneration) {
            startGeneration = deliveryGeneration;
        }
        long startAt = enabledAt;
        // The delivery time is used only when its generation is not older than the activation
        // generation and a positive time was stored.
        if (deliveryGeneration >= enabledGeneration && deliveryAt > 0L) {
            startAt = deliveryAt;
        }
        // At least 3 sessions and 7 days since the later of activation and delivery success.
        return sessionGeneration - startGeneration >= 3L && now >= startAt && (now - startAt) >= 604800000L;
    }

    public final void recordCoreDeliverySuccess() {
        this.store.transact(registry -> recordDeliverySuccess("core", registry), true, null);
    }

    /**
     * Stamps the current session generation and time, which moves the start of the eligibility
     * window forward.
     */
    public final Object recordDeliverySuccess(String bundleId, RegistryStore registry) {
        String genKey = bundleId + ".delivery_success_generation";
        long sessionGeneration = registry.getLong("host.session_generation");
        registry.putLong(sessionGeneration, genKey);
        String atKey = bundleId + ".delivery_success_at";
        registry.putLong(this.clock.now(), atKey);
        return null;
    }

    // A failed version stays blocked for 24 hours; expired entries are pruned.
    public static boolean isRecentlyFailed(String bundleId, long incomingVersion, long now, RegistryStore state) {
        String versionKey = Long.toString(incomingVersion);
        HashSet failedVersions = state.getStringSet(bundleId + ".failed_versions");
        if (!failedVersions.contains(versionKey)) {
            return false;
        }
        String failedAtKey = bundleId + ".failed_at." + incomingVersion;
        long failedAt = state.getLong(failedAtKey);
        // The window is 86400000 ms. For a failure at time 1000, now = 86400999 is still blocked,
        // and now = 86401000 falls through to pruning. A zero or future failure time also counts
        // as expired.
        if (failedAt > 0L && now >= failedAt && (now - failedAt) < 86400000L) {
            return true;
        }
        // Expired entries are removed here, so this read-style check writes to the registry.
        failedVersions.remove(versionKey);
        state.data.remove(failedAtKey);
        // An emptied set removes its key rather than storing an empty array.
        if (failedVersions.isEmpty()) {
            String failedVersionsKey = bundleId + ".failed_versions";
            state.data.remove(failedVersionsKey);
        } else {
            state.putStringSet(bundleId + ".failed_versions", failedVersions);
        }
        return false;
    }
}
