/*
 * Checks that RequestFactsCollector.filterPackages reduces an installed-packages reply to the
 * package names whose entries have isLaunchable set, dropping the rest.
 */
package com.tapsdk.tapad.internal.platform;

import static org.junit.Assert.assertEquals;

import com.tapsdk.tapad.internal.ionia.InstalledPackagesResponse;
import com.tapsdk.tapad.internal.ionia.PackageEntry;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

/** The installed-packages fact of an ad request lists the apps a user can launch. */
public class RequestFactsCollectorTest {

    @Test
    public void installedPackagesKeepLaunchableAppsOnly() {
        // One launchable entry and one that is not, so a filter that kept both entries or neither
        // fails the singleton check below.
        InstalledPackagesResponse response = new InstalledPackagesResponse(1, Arrays.asList(
                new PackageEntry("com.example.game", true),
                new PackageEntry("com.android.providers.media", false)));
        // List equality compares order and count, so a duplicated or extra name would also fail
        // this assertion.
        assertEquals(Collections.singletonList("com.example.game"),
                RequestFactsCollector.filterPackages(response));
    }
}
