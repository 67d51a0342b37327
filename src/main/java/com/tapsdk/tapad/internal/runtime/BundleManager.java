/*
 * Works out which bundles the DirichletRuntime must load and which it may preload, from a
 * mediation delivery config, and starts the runtime with them. activate reads the config: the one
 * last given to updateConfig, or else the stored delivery. It then checks once whether a core
 * bundle is on disk, pushes both bundle sets to the runtime and starts it. When the config is
 * present and enabled, activate also passes the config's bundle list to the installer.
 * updateConfig parses, stores and applies a new config. The install and availability flags are
 * guarded by this object's monitor, while updateConfig serializes on the separate lock object.
 */
package com.tapsdk.tapad.internal.runtime;

import android.content.Context;

import com.tapsdk.tapad.AppContextHolder;
import com.tapsdk.tapad.internal.config.AdConfigStore;
import com.tapsdk.tapad.internal.runtime.bundle.BundleIdValidator;
import com.tapsdk.tapad.internal.runtime.bundle.BundleDescriptor;
import com.tapsdk.tapad.internal.runtime.bundle.BundleRegistry;
import com.tapsdk.tapad.internal.runtime.bundle.BundleSlot;
import com.tapsdk.tapad.internal.runtime.bundle.BundleStager;

import java.io.File;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public final class BundleManager {
    /**
     * Receives the config's bundle list from runInstall and applyConfig; the no-argument
     * constructor wires it to installBundles.
     */
    public final BundleInstaller installer;
    /**
     * Always hasInstalledBundle; activate calls it at most once per instance.
     */
    public final BundleChecker checker;
    public static volatile BundleManager instance;

    /**
     * installing, availabilityChecked and coreAvailable are only read and written inside
     * synchronized(this) blocks.
     */
    public boolean installing;
    public boolean availabilityChecked;
    public boolean coreAvailable;
    /**
     * Copied from runtime.isCoreReady() after initialization; while it is true, activate and
     * applyConfig only push the bundle sets again.
     */
    public volatile boolean bundleActive;
    /**
     * Set once updateConfig accepts a present config; from then on activate uses the in-memory
     * config instead of reading the stored delivery.
     */
    public volatile boolean configApplied;
    /**
     * Starts as {"core"} but is replaced by the derived set on the first activate or applyConfig.
     */
    public volatile Set<String> activeBundles = Collections.singleton("core");
    public volatile Set<String> preloadBundles = Collections.emptySet();
    public volatile RuntimeConfig config = new RuntimeConfig(false, false, Collections.<BundleDescriptor>emptyList(), Collections.<String>emptySet(), false);

    /**
     * Held only by updateConfig; it is a different monitor from this, so it does not exclude
     * activate or runInstall.
     */
    public final Object lock = new Object();

    public BundleManager() {
        this(BundleManager::installBundles);
    }

    public BundleManager(BundleInstaller installer) {
        this.installer = installer;
        this.checker = BundleManager::hasInstalledBundle;
    }

    /**
     * Reports whether a core bundle file exists, leaving the final answer to the registry's
     * isEligibleForCore.
     */
    public static boolean hasInstalledBundle(Context context) {
        Context appContext = context.getApplicationContext();
        BundleRegistry registry = new BundleRegistry(appContext == null ? context : appContext);
        if (!BundleIdValidator.isValid("core")) {
            throw new IllegalArgumentException("invalid bundle slot id");
        }
        File filesDir = context.getApplicationContext().getFilesDir();
        // Each path is canonicalized and must be a direct child of its expected directory. A path
        // that resolves elsewhere, for example through a symbolic link, makes the method throw
        // rather than return false.
        File bundlesDir = BundleSlot.canonicalize(new File(filesDir, "dirichlet/bundles"));
        File slotDir = BundleSlot.canonicalize(new File(bundlesDir, "core_mediation"));
        File slotFile = BundleSlot.canonicalize(new File(bundlesDir, "core_mediation.drch"));
        if (!bundlesDir.equals(slotDir.getParentFile()) || !bundlesDir.equals(slotFile.getParentFile())) {
            throw new IllegalArgumentException("bundle slot escaped private bundle directory");
        }
        // The current slot is tried first, then the previous one. A recorded version above zero
        // counts only if its file also exists. Eligibility is asked with true when such a file is
        // found and with false otherwise.
        if (registry.getCurrentVersion("core") > 0L) {
            File currentFile = BundleSlot.canonicalize(new File(slotDir, "current.drch"));
            if (!slotDir.equals(currentFile.getParentFile())) {
                throw new IllegalStateException("bundle slot escaped slot root");
            }
            if (currentFile.isFile()) {
                return registry.isEligibleForCore(true);
            }
        }
        if (registry.getPreviousVersion("core") > 0L) {
            File previousFile = BundleSlot.canonicalize(new File(slotDir, "previous.drch"));
            if (!slotDir.equals(previousFile.getParentFile())) {
                throw new IllegalStateException("bundle slot escaped slot root");
            }
            if (previousFile.isFile()) {
                return registry.isEligibleForCore(true);
            }
        }
        return registry.isEligibleForCore(false);
    }

    /**
     * Creates the shared BundleStager lazily with double-checked locking on its class, then stages
     * the bundles.
     */
    public static void installBundles(Context context, List<BundleDescriptor> bundles, Set<String> activeBundleIds) {
        if (BundleStager.instance == null) {
            synchronized (BundleStager.class) {
                if (BundleStager.instance == null) {
                    BundleStager.instance = new BundleStager(context.getApplicationContext());
                }
            }
        }
        BundleStager.instance.stage(bundles, activeBundleIds, DirichletRuntime.getInstance()::resolveBundleStyle);
    }

    /**
     * Double-checked locking; instance is volatile, so other threads see a fully built manager.
     */
    public static BundleManager getInstance() {
        if (instance == null) {
            synchronized (BundleManager.class) {
                if (instance == null) {
                    instance = new BundleManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns true only when the runtime reports core ready; a failed initialization returns false
     * but may still trigger the install.
     */
    public final boolean activate(Context context) {
        Context configContext = withAppContext(context);
        if (configContext != null) {
            AdConfigStore.instance.init(configContext);
        }
        DirichletRuntime runtime = DirichletRuntime.getInstance();
        // Fast path: the runtime is already up, so only the current bundle sets are pushed again
        // and nothing is reread or reinstalled.
        if (bundleActive && runtime.isCoreReady()) {
            runtime.setRequiredBundles(activeBundles);
            runtime.setOptionalBundles(preloadBundles);
            return true;
        }
        Context appContext = withAppContext(context);
        if (appContext == null) {
            return false;
        }
        RuntimeConfig config;
        // A missing delivery yields the all-false config: no forced bundles, no "core" requirement
        // and no install.
        if (configApplied) {
            config = this.config;
        } else {
            JSONObject deliveryJson = RuntimeDeliveryStore.getMediationDelivery(appContext);
            config = RuntimeConfig.parse(deliveryJson);
            if (!config.present) {
                config = new RuntimeConfig(false, false, Collections.<BundleDescriptor>emptyList(), Collections.<String>emptySet(), false);
            }
        }

        LinkedHashSet<String> active = new LinkedHashSet<String>();
        if (config != null) {
            active.addAll(config.forceEmbeddedBundleIds);
        }
        // A present but disabled config requires "core". For example, forced {"video"} with
        // enabled false gives an active set of {"video", "core"}.
        if (config != null && config.present && !config.enabled) {
            active.add("core");
        }
        Set<String> activeBundles = active.isEmpty() ? Collections.<String>emptySet() : Collections.unmodifiableSet(active);
        this.activeBundles = activeBundles;

        boolean coreAvailable;
        synchronized (this) {
            // A throwing checker is recorded as unavailable and never retried, because
            // availabilityChecked is set either way.
            if (availabilityChecked) {
                coreAvailable = this.coreAvailable;
            } else {
                try {
                    this.coreAvailable = checker.check(appContext);
                } catch (Throwable e) {
                    this.coreAvailable = false;
                }
                availabilityChecked = true;
                coreAvailable = this.coreAvailable;
            }
        }
        // With a present, enabled config, no forced ids and core available, active is empty and
        // preload becomes {"core"}. If active already holds "core", preload stays empty.
        preloadBundles = (coreAvailable && !activeBundles.contains("core"))
            ? Collections.singleton("core")
            : Collections.<String>emptySet();

        // Only the disabled path clears the slots here; the enabled path clears them later inside
        // runInstall.
        if (config.present && !config.enabled) {
            loadBundles(appContext, activeBundles);
        }

        boolean ready;
        try {
            runtime.setRequiredBundles(activeBundles);
            runtime.setOptionalBundles(preloadBundles);
            runtime.initializeAsync(appContext);
            bundleActive = runtime.isCoreReady();
            ready = bundleActive;
        } catch (Throwable e) {
            if (config.present && config.enabled) {
                runInstall(appContext, config, activeBundles);
            }
            return false;
        }
        if (config.present && config.enabled) {
            runInstall(appContext, config, activeBundles);
        }
        return ready;
    }

    /**
     * Under lock, this replaces the config, stores it, optionally records a delivery success and
     * applies it, in that order.
     */
    public final void updateConfig(Context context, JSONObject deliveryJson, boolean delivered) {
        synchronized (lock) {
            RuntimeConfig parsed = RuntimeConfig.parse(deliveryJson);
            // A config without a present flag is ignored, so the previous config and the stored
            // delivery stay in place.
            if (!parsed.present) {
                return;
            }
            config = parsed;
            configApplied = true;
            JSONObject stored = parsed.toJson();
            if (stored != null) {
                RuntimeDeliveryStore.saveMediationDelivery(context, stored);
            }
            // Only a delivered update records a core delivery success in the registry.
            if (delivered) {
                Context resolved = withAppContext(context);
                if (resolved != null) {
                    Context appContext = resolved.getApplicationContext();
                    BundleRegistry registry = new BundleRegistry(appContext != null ? appContext : resolved);
                    registry.recordCoreDeliverySuccess();
                }
            }
            applyConfig(context, config);
        }
    }

    /**
     * installing stays true after a normal finish and after the early return for an empty bundle
     * list, so later calls skip both the clearing and the install.
     */
    public final void runInstall(Context context, RuntimeConfig localConfig, Set<String> activeBundles) {
        // The install step runs once; a failure allows it to be retried.
        synchronized (this) {
            if (installing) {
                return;
            }
            installing = true;
        }
        try {
            loadBundles(context, activeBundles);
            if (!localConfig.bundlesPresent || localConfig.bundles.isEmpty()) {
                return;
            }
            installer.install(context, localConfig.bundles, activeBundles);
        } catch (Throwable ignored) {
            synchronized (this) {
                installing = false;
            }
        }
    }

    /**
     * For each id, calls clearAllLocked on a new BundleSlotManager; a null or empty set does
     * nothing.
     */
    public static void loadBundles(Context context, Set<String> activeBundleIds) {
        if (activeBundleIds == null || activeBundleIds.isEmpty()) {
            return;
        }
        for (String bundleId : activeBundleIds) {
            new BundleSlotManager(context, bundleId).clearAllLocked();
        }
    }

    /**
     * Repeats activate's active-set rule for the given config, then clears slots and installs as
     * the config requires, without starting the runtime.
     */
    public final void applyConfig(Context context, RuntimeConfig config) {
        if (config == null) {
            config = new RuntimeConfig(false, false, Collections.<BundleDescriptor>emptyList(), Collections.<String>emptySet(), false);
        }
        Context appContext = withAppContext(context);

        LinkedHashSet<String> active = new LinkedHashSet<String>();
        active.addAll(config.forceEmbeddedBundleIds);
        if (config.present && !config.enabled) {
            active.add("core");
        }
        Set<String> activeBundles = active.isEmpty() ? Collections.<String>emptySet() : Collections.unmodifiableSet(active);
        // activeBundles is updated even when no context can be resolved, so the next activate push
        // uses it.
        this.activeBundles = activeBundles;

        if (appContext == null) {
            return;
        }
        try {
            // The runtime is updated only once it is active; otherwise the next activate pushes
            // the sets.
            if (bundleActive) {
                DirichletRuntime.getInstance().setRequiredBundles(activeBundles);
                DirichletRuntime.getInstance().setOptionalBundles(preloadBundles);
            }
            if (!config.present) {
                return;
            }
            if (!config.enabled) {
                loadBundles(appContext, activeBundles);
                return;
            }
            loadBundles(appContext, activeBundles);
            if (!config.bundlesPresent || config.bundles.isEmpty()) {
                return;
            }
            // Calls the installer directly, not through runInstall's installing flag.
            installer.install(appContext, config.bundles, activeBundles);
        } catch (Throwable ignored) {
            return;
        }
    }

    /**
     * Prefers the application context and falls back to AppContextHolder.appContext for a null
     * argument. Returns null only when both are null.
     */
    private static Context withAppContext(Context context) {
        Context resolved = context;
        if (resolved == null) {
            resolved = AppContextHolder.appContext;
        }
        if (resolved != null) {
            Context appContext = resolved.getApplicationContext();
            if (appContext != null) {
                resolved = appContext;
            }
        }
        return resolved;
    }
}
