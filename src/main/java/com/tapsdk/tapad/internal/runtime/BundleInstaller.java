/*
 * Single install step that receives the delivered bundle descriptors together with the ids that
 * must keep their packaged copy.
 */
package com.tapsdk.tapad.internal.runtime;

import android.content.Context;

import com.tapsdk.tapad.internal.runtime.bundle.BundleDescriptor;

import java.util.List;
import java.util.Set;

/**
 * Installs the delivered bundles; the ids in activeBundleIds stay on their packaged copy.
 */
public interface BundleInstaller {

    void install(Context context, List<BundleDescriptor> bundles, Set<String> activeBundleIds);
}
