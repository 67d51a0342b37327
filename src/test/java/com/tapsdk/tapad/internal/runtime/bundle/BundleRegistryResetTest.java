/*
 * Checks BundleRegistry.resetState on "core": after a current version of 5 and version 7 staged
 * and activating, reset returns each version key to 0 while getFloor stays 5. So validateCandidate
 * still refuses version 5 as "not_newer" and accepts 6 by returning null.
 */
package com.tapsdk.tapad.internal.runtime.bundle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Resetting a bundle drops its version keys one after another, but the floor keeps refusing old versions. */
@RunWith(RobolectricTestRunner.class)
public class BundleRegistryResetTest {

    /**
     * Descriptors for "core" that differ only in version, so validateCandidate's verdict depends
     * on the version alone.
     */
    private static BundleDescriptor core(long version) {
        return new BundleDescriptor("core", "https://example.invalid/core.drch", version,
                null, 100L, 1, Integer.MAX_VALUE, null);
    }

    @Test
    public void resetClearsVersionsAndKeepsFloor() {
        BundleRegistry registry = new BundleRegistry(RuntimeEnvironment.getApplication());
        registry.setCurrentVersion(5L, "core");
        registry.stageVersion(7L, "core");
        registry.beginActivation(7L, "core");

        registry.resetState("core");

        assertEquals(0L, registry.getCurrentVersion("core"));
        assertEquals(0L, registry.getStagedVersion("core"));
        assertEquals(0L, registry.getActivationAttempt("core"));
        assertEquals(5L, registry.getFloor("core"));
        assertEquals("not_newer", registry.validateCandidate(core(5L)));
        assertNull(registry.validateCandidate(core(6L)));
    }
}
