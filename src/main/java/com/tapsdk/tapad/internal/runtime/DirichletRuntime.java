/*
 * Acts as the process-wide entry point to a native runtime reached through a long nativeHandle.
 * initialize creates the handle, clears a cache folder, and starts the asset runtime, host API and
 * security host. When asked, it then loads the bundles in bundleNames through BundleSlotManager.
 * Once "core" is installed, the core wasm module is loaded on a lazily created worker
 * HandlerThread and cached in moduleCache, and module callbacks are posted to the main thread.
 * Events, HTTP responses, asset facts and surface changes are passed to native code or
 * HostAPIImpl, and most of these calls do nothing while nativeHandle is 0.
 */
package com.tapsdk.tapad.internal.runtime;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.SparseArray;

import com.tapsdk.tapad.MediaPreConversionHook;
import com.tapsdk.tapad.internal.observability.TelemetryReporter;
import com.tapsdk.tapad.internal.runtime.bundle.BundleDescriptor;
import com.tapsdk.tapad.internal.runtime.image.ImageLoader;
import com.tapsdk.tapad.internal.runtime.plugin.BannerPlugin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Dirichlet 运行时统一门面。
 */
public class DirichletRuntime {
    /**
     * The only bundle ids the download loop in initialize walks; "style" is not listed and is
     * loaded separately by ensureStyleBundle.
     */
    public static final List bundleNames = Collections.singletonList("core");
    /**
     * The lambda reads the nativeHandle field when it runs, not when it is created, and passes
     * fixed declaredBundleKind 1 and channelPolicy 2 with the bytes BundleSlotManager hands it.
     */
    public final NativeBundleVerifier createBundleLoader( String bundleId )
    {
        return ( bytes, length, flags ) -> nativeLoadBundle(nativeHandle, bundleId, bytes, length, flags, 1, 2);
    }

    /**
     * Double-checked locking: the unsynchronized first check avoids the monitor once created, and
     * it relies on instance being volatile so a half-built object is not seen.
     */
    public static DirichletRuntime getInstance() {
        if (instance == null) {
            synchronized (DirichletRuntime.class) {
                if (instance == null) {
                    instance = new DirichletRuntime();
                }
            }
        }
        return instance;
    }

    /**
     * Checks only that the core bundle is installed, not that the core wasm module has been loaded
     * into moduleCache.
     */
    public final boolean isCoreReady() {
        return initialized && nativeHandle != 0 && installedBundles.contains("core");
    }

    /**
     * Each store is initialized until it succeeds: a false native result leaves its flag false, so
     * the next call (after each core cache hit or core load) tries again.
     */
    public final void initPolicyStores() {
        if (nativeHandle == 0 || context == null) {
            return;
        }
        if (!pricingPolicyReady) {
            File pricingDir = new File(context.getNoBackupFilesDir(), "dirichlet/pricing-policy");
            pricingPolicyReady = nativeInitPricingPolicyStore(nativeHandle, pricingDir.getAbsolutePath());
        }
        if (!schedulerPolicyReady) {
            File schedulerDir = new File(context.getNoBackupFilesDir(), "dirichlet/scheduler-policy");
            schedulerPolicyReady = nativeInitSchedulerPolicyStore(nativeHandle, schedulerDir.getAbsolutePath());
        }
    }

    public static volatile DirichletRuntime instance;
    static {
        // Loads the native library when the class is initialized, so every native method below is
        // bound before getInstance can return.
        NativeLoader.load();
    }
    /**
     * Zero means no native runtime; initialize returns early on zero without setting initialized,
     * so a later call retries nativeInit.
     */
    public long nativeHandle = 0;
    public volatile boolean initialized = false;
    /**
     * Once true, initialize skips the bundle loop and only retries loading the core module.
     */
    public boolean allBundlesLoaded = false;
    public volatile boolean pricingPolicyReady = false;
    public volatile boolean schedulerPolicyReady = false;
    public volatile boolean assetRuntimeReady = false;
    public volatile boolean securityReady = false;
    /**
     * Keeps loadCoreModuleIfReady from starting a second core load while set.
     */
    public volatile boolean coreLoadScheduled = false;
    public Context context;
    public volatile MediaPreConversionHook mediaHook;
    public final ModuleCache moduleCache = new ModuleCache();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Object lock = new Object();
    /**
     * One BundleSlotManager per bundle id, created lazily by initialize and ensureStyleBundle.
     */
    public final HashMap bundleLoaders = new HashMap();
    /**
     * Synchronized and insertion-ordered; holds ids whose bundle bytes the native side accepted.
     */
    public final Set installedBundles = Collections.synchronizedSet(new LinkedHashSet());
    /**
     * Replaced whole by setRequiredBundles with an unmodifiable copy, so readers never see it
     * half-updated; empty until set.
     */
    public Set requiredBundles;
    public Set optionalBundles;
    /**
     * Keyed by surface id; every access below holds this object's monitor.
     */
    public final SparseArray surfaceConsumers;
    public final HashMap eventListeners;
    public final SlotRegistry surfaceRegistry;
    public HostAPIImpl hostApi;
    public HandlerThread workerThread;
    public Handler workerHandler;
    /**
     * Keyed by instance id and guarded by its own monitor in hasInstance and destroyInstance.
     */
    public final SparseArray activeInstances;
    /** Tasks waiting for the core module; run once by runReadyTasks after it loads. */
    public final List<Runnable> readyTasks = new ArrayList<>();

    /**
     * Private so that getInstance is the only way to create the runtime; sets the bundle sets to
     * empty so contains() works before the setters are called.
     */
    private DirichletRuntime() {
        this.requiredBundles = Collections.EMPTY_SET;
        this.optionalBundles = Collections.EMPTY_SET;
        this.surfaceConsumers = new SparseArray();
        this.eventListeners = new HashMap();
        this.surfaceRegistry = new SlotRegistry();
        this.activeInstances = new SparseArray();
    }

    /**
     * Static and does not pass nativeHandle, so it can be called before initialize.
     */
    public static String getPublisherSettingsSnapshot()
    {
        return nativePublisherSettingsSnapshot();
    }

    private static native String nativePublisherSettingsSnapshot();

    public static boolean putPublisherSetting( String key, String value )
    {
        return nativePutPublisherSetting(key, value);
    }

    private static native boolean nativePutPublisherSetting( String key, String value );

    /**
     * Reads the volatile hook and the context once into locals, so a concurrent change cannot null
     * them between the check and the call. The map always carries the flag 1 and src, and carries
     * link only when it is non-empty; for example, link "" leaves out the key.
     */
    public final boolean openIntermediatePage(String src, String link) {
        MediaPreConversionHook hook = mediaHook;
        Context ctx  = context;
        if (hook == null || ctx == null)  return false;
        Map<String, Object> ctxMap = new HashMap<>();
        ctxMap.put("intermediate_page_required", 1);
        ctxMap.put("src", src);
        if (link != null && !link.isEmpty()) {
            ctxMap.put("link", link);
        }
        return hook.handleNavigationIfEligible(ctx,ctxMap);
    }

    /**
     * Empty input returns null before any native call. The native result must start with four
     * fixed marker bytes and a 20-byte header: version as two little-endian words at 4 and 8, code
     * length at 12, data length at 16. For code_length 100 and data_length 50, the array must be
     * exactly 170 bytes: code is copied from 20..119 and the sidecar from 120..169. Any mismatch
     * or thrown error gives null.
     */
    public static SecurityBundle extractSecurityPackage( long nativeHandle, byte[] data )
    {
        if (data.length == 0) {
            return null;
        } else {
            SecurityBundle extracted = null;

            try {
                byte[] package_data = nativeExtractIoniaSecurityPackage(data, nativeHandle);
                if (package_data != null && package_data.length >= 20 && package_data[0] == 73 && package_data[1] == 83 && package_data[2] == 66 && package_data[3] == 49) {
                    // The low word at offset 4 is ORed with the word at 8 shifted up 32 bits; if
                    // that high word's top bit is set the long turns negative and the check below
                    // rejects it.
                    long version = readLittleEndianUnsigned(4, package_data) | readLittleEndianUnsigned(8, package_data) << 32;
                    long code_length = readLittleEndianUnsigned(12, package_data);
                    long data_length = readLittleEndianUnsigned(16, package_data);
                    // The sum is computed in long, so large lengths cannot wrap, and the
                    // Integer.MAX_VALUE bounds make the int casts below lossless.
                    if (version <= 0L || code_length <= 0L || data_length <= 0L || 20L + code_length + data_length != (long)package_data.length || code_length > 2147483647L || data_length > 2147483647L) {
                        return null;
                    }

                    byte[] code = new byte[(int)code_length];
                    byte[] sidecar = new byte[(int)data_length];
                    System.arraycopy(package_data, 20, code, 0, (int)code_length);
                    System.arraycopy(package_data, 20 + (int)code_length, sidecar, 0, (int)data_length);
                    return new SecurityBundle(version, code, sidecar);
                }
            } catch (Throwable ignored) {
            }

            // Reached when the length or marker bytes do not match or something threw; the value
            // is null here.
            return extracted;
        }
    }

    /**
     * Masks each of four bytes to 0..255 and joins them little-endian into 0..4294967295; for
     * example, bytes 0x10 0x00 0x00 0x80 give 0x80000010 = 2147483664. There is no bounds check,
     * so offset+3 must be inside the array; the 20-byte minimum covers offsets 4 to 16.
     */
    public static long readLittleEndianUnsigned(int offset, byte[] data) {
        return data[offset + 0] & 255L | ((long)(data[offset + 1] & 255)) << 8 | ((long)(data[offset + 2] & 255)) << 16 | ((long)(data[offset + 3] & 255)) << 24;
    }

    private static native byte[] nativeExtractIoniaSecurityPackage(byte[] data, long nativeHandle);

    public final boolean hasInstance( int instanceId )
    {
        synchronized (this.activeInstances) {
            return this.activeInstances.get(instanceId) != null;
        }
    }

    /**
     * Runs full setup with startDownload false, so no bundles are loaded and the security bytes
     * come from the bundled asset.
     */
    public final synchronized void initializeSync(Context context)
    {
        this.initialize(context, false, (byte[])null);
    }

    /**
     * Runs on the calling thread while holding this object's monitor; bundle loading is started
     * here, and only the core module load is posted to the worker.
     */
    public final synchronized void initializeAsync(Context context)
    {
        this.initialize(context, true, (byte[])null);
    }

    public final synchronized void setRequiredBundles( Set bundleIds )
    {
        // Null or empty gives the empty set; otherwise an ordered, unmodifiable copy, so later
        // changes to the caller's set have no effect.
        this.requiredBundles = bundleIds != null && !bundleIds.isEmpty() ? Collections.unmodifiableSet(new LinkedHashSet(bundleIds)) : Collections.EMPTY_SET;
    }

    public final synchronized void setOptionalBundles( Set bundleIds )
    {
        this.optionalBundles = bundleIds != null && !bundleIds.isEmpty() ? Collections.unmodifiableSet(new LinkedHashSet(bundleIds)) : Collections.EMPTY_SET;
    }

    /**
     * If already initialized, the native security init runs again only for non-empty bytes;
     * otherwise the last securityReady is returned as is. If not yet initialized, it runs full
     * setup without downloads, where empty bytes fall back to the bundled asset.
     */
    public final synchronized boolean initializeSecurityHost( Context context, byte[] archiveBytes )
    {
        if (this.initialized) {
            if (archiveBytes.length > 0) {
                this.securityReady = this.nativeInitSecurityHost(this.nativeHandle, this.context, archiveBytes);
            }

            return this.securityReady;
        } else {
            this.initialize(context, false, archiveBytes);
            return this.initialized && this.securityReady;
        }
    }

    /**
     * Needs a finished initialize; null or empty input falls back to the bundled asset, and an
     * IOException returns false without changing securityReady.
     */
    public final synchronized boolean initializeSecurityHostWithBytes( byte[] securityBytes )
    {
        if (this.initialized && this.nativeHandle != 0 && this.context != null) {
            byte[] bytes = securityBytes;
            if (securityBytes == null || securityBytes.length == 0) {
                try {
                    bytes = this.readAssetBytes("dirichlet/security/ionia_dex_v1.dat");
                } catch (IOException e) {
                    return false;
                }
            }

            this.securityReady = this.nativeInitSecurityHost(this.nativeHandle, this.context, bytes);
            return this.securityReady;
        } else {
            return false;
        }
    }

    /**
     * The public initialize wrappers hold this object's monitor, but this method itself does not.
     * Setup runs only once; the download branch runs on every call with startDownload set.
     */
    public final void initialize(Context context, boolean startDownload, byte[] securityBytes) {
        if (!this.initialized) {
            this.context = context.getApplicationContext();
            this.hostApi = new HostAPIImpl(this.context, this.surfaceRegistry);
            // Passes 65536 as maxBlockBytes to the native runtime.
            this.nativeHandle = this.nativeInit(65536);
            if (this.nativeHandle == 0L) {
                return;
            }

            // Deletes only the plain files in the lottie folder; File.delete fails on a non-empty
            // folder, so the folder and its parent go only if nothing else is left in them.
            File lottieCache = new File(this.context.getCacheDir(), "tapad_resources/lottie");
            File[] files = lottieCache.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isFile()) {
                        file.delete();
                    }
                }
            }
            lottieCache.delete();
            File parent = lottieCache.getParentFile();
            if (parent != null) {
                parent.delete();
            }
            File assetRoot = new File(this.context.getCacheDir(), "dirichlet/assets-v1");
            // A false result does not stop setup; it only gates submitAssetFact and the native
            // memory-pressure call.
            this.assetRuntimeReady = this.nativeInitAssetRuntime(this.nativeHandle, assetRoot.getAbsolutePath());

            // The host API is handed to native code before the security host is initialized.
            this.nativeSetHostAPI(this.nativeHandle, this.hostApi);
            byte[] securityBytesToUse = securityBytes;
            if (securityBytesToUse == null || securityBytesToUse.length == 0) {
                try {
                    securityBytesToUse = this.readAssetBytes("dirichlet/security/ionia_dex_v1.dat");
                } catch (IOException ignored) {
                }
            }
            // Missing or empty asset bytes or a native failure leave securityReady false, but
            // initialized is still set true on the next line.
            this.securityReady = securityBytesToUse != null && securityBytesToUse.length > 0 && this.nativeInitSecurityHost(this.nativeHandle, this.context, securityBytesToUse);
            this.initialized = true;
        }

        // Because this branch is outside the one-time setup, initializeAsync after initializeSync
        // still starts bundle loading.
        if (startDownload) {
            if (!this.allBundlesLoaded) {
                boolean allLoaded = true;
                // A bundle counts as loaded if it is already installed or loadWithPolicy succeeds
                // with its required or optional flags. The results are ANDed, so one failure keeps
                // allBundlesLoaded false and the next call retries only the missing ids.
                for (String bundleId : (List<String>) bundleNames) {
                    boolean loaded;
                    if (this.nativeHandle == 0L) {
                        loaded = false;
                    } else if (this.installedBundles.contains(bundleId)) {
                        loaded = true;
                    } else {
                        BundleSlotManager bundle = (BundleSlotManager)this.bundleLoaders.get(bundleId);
                        if (bundle == null) {
                            bundle = new BundleSlotManager(this.context, bundleId);
                            this.bundleLoaders.put(bundleId, bundle);
                        }

                        boolean required = this.requiredBundles.contains(bundleId);
                        boolean optional = this.optionalBundles.contains(bundleId);
                        loaded = bundle.loadWithPolicy(createBundleLoader(bundleId), required, optional);
                        if (loaded) {
                            this.installedBundles.add(bundleId);
                        }
                    }
                    allLoaded &= loaded;
                }

                this.allBundlesLoaded = allLoaded;
                Objects.toString(this.installedBundles);
                // Starts the core module load as soon as the core bundle is present.
                if (this.installedBundles.contains("core")) {
                    this.loadCoreModuleIfReady();
                }

                // Style is loaded here only when it is not in requiredBundles.
                if (this.installedBundles.contains("core") && !this.requiredBundles.contains("style")) {
                    this.ensureStyleBundle();
                }
            } else if (this.installedBundles.contains("core")) {
                this.loadCoreModuleIfReady();
            }
        }

    }

    /**
     * A cached core module only needs its policy stores retried; otherwise one async load is
     * started, and DirichletRuntimeLoadListener receives the result.
     */
    public final void loadCoreModuleIfReady() {
        WasmModule cached;
        synchronized(this.moduleCache) {
            cached = this.moduleCache.modules.get("core");
        }
        if (cached != null) {
            this.initPolicyStores();
            return;
        }

        if (!this.coreLoadScheduled && this.installedBundles.contains("core")) {
            this.coreLoadScheduled = true;
            this.loadCoreModuleAsync(new DirichletRuntimeLoadListener( this ));
        }

    }

    /**
     * Returns false for a null task or before initialize. Under lock, it creates or recreates the
     * worker thread if it is missing or dead. Each task is wrapped in runSafely so a throw cannot
     * reach the worker looper, and the result is Handler.post's, which is false if the looper is
     * quitting.
     */
    public final boolean postToWorker(Runnable task) {
        if (task != null && this.initialized) {
            Handler handler;
            synchronized(this.lock) {
                if (this.workerThread != null && this.workerThread.isAlive()) {
                    handler = this.workerHandler;
                } else {
                    this.workerThread = new HandlerThread("dirichlet-wasm-runtime");
                    this.workerThread.start();
                    this.workerHandler = new Handler(this.workerThread.getLooper());
                    handler = this.workerHandler;
                }
            }

            return handler.post(() -> this.runSafely(task));
        } else {
            return false;
        }
    }

    /**
     * Any Throwable is reported to telemetry tagged with a queue source and a throwable type; if
     * reporting fails too, that failure is dropped so the caller's thread keeps running.
     */
    public final void runSafely( Runnable task )
    {
        try {
            task.run();
        } catch (Throwable e) {
            try {
                Map<String, Object> ext = new HashMap<>();
                ext.put("error_source", "wasm_runtime_queue");
                ext.put("error_type", "java_throwable");
                TelemetryReporter.reportInternalError("wasm_runtime_queue_task_failed", e, new HashMap<>(ext));
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * False before the worker thread exists; compares the caller's looper with the worker's under
     * the same lock postToWorker uses.
     */
    public final boolean isOnWorkerThread() {
        synchronized(this.lock) {
            return this.workerThread != null && Looper.myLooper() == this.workerThread.getLooper();
        }
    }

    /**
     * Each map is changed under its own monitor. Surface cleanup in HostAPIImpl is skipped when
     * initialize has not created hostApi.
     */
    public final void destroyInstance( int instanceId )
    {
        synchronized (this.activeInstances) {
            this.activeInstances.remove(instanceId);
        }

        synchronized (this.surfaceConsumers) {
            this.surfaceConsumers.remove(instanceId);
        }

        if (this.hostApi != null) {
            this.hostApi.destroySurfacesForInstance(instanceId);
            this.hostApi.unregisterAdSurface(instanceId);
        }
    }

    /**
     * Only a descriptor whose id is "style" triggers ensureStyleBundle; null or any other id gives
     * 3, the same code as a failed style load.
     */
    public final int resolveBundleStyle( BundleDescriptor desc )
    {
        return desc != null && "style".equals(desc.id) ? ensureStyleBundle() : 3;
    }

    /**
     * Returns 2 when the runtime is not ready, when no style file exists, or when style is
     * installed and a candidate.drch file exists. Returns 1 when style is installed with no
     * candidate file, or when it was just loaded. Returns 3 when a load attempt fails. For
     * example: not installed, candidate present, activation fails gives 3.
     */
    public final synchronized int ensureStyleBundle() {
        if (this.initialized && this.nativeHandle != 0L) {
            BundleSlotManager bundle = (BundleSlotManager)this.bundleLoaders.get("style");
            if (bundle == null) {
                bundle = new BundleSlotManager(this.context, "style");
                this.bundleLoaders.put("style", bundle);
            }

            if (this.installedBundles.contains("style")) {
                return bundle.slots.resolveChild("candidate.drch").isFile() ? 2 : 1;
            } else {
                boolean loaded;
                // A candidate file is tried before the current one, and current.drch is not tried
                // when candidate activation fails.
                if (bundle.slots.resolveChild("candidate.drch").isFile()) {
                    loaded = bundle.tryActivateCandidate(createBundleLoader("style"));
                } else {
                    if (!bundle.slots.resolveChild("current.drch").isFile()) {
                        return 2;
                    }

                    loaded = bundle.tryLoadCurrent(createBundleLoader("style"));
                }

                if (!loaded) {
                    return 3;
                } else {
                    this.installedBundles.add("style");
                    return 1;
                }
            }
        } else {
            return 2;
        }
    }

    private native long nativeInit(int maxBlockBytes);

    private native boolean nativeLoadBundle(long nativeHandle, String bundleId, byte[] bundleBytes, long bundleBytesLen, int flags, int declaredBundleKind, int channelPolicy);

    private native long nativeLoadModuleFromBundle(long nativeHandle, String bundleId, String entryPath, String moduleId, int preset, int executionPolicy);

    private native long nativeLoadSecurityModule(long nativeHandle, byte[] wasmBytes, String moduleId);

    private native void nativeSetHostAPI(long nativeHandle, HostAPIImpl hostApi);

    private native byte[] nativeBundleReadAsset(long nativeHandle, String bundleId, String assetPath);

    private native boolean nativeInitPricingPolicyStore(long nativeHandle, String dbPath);

    private native boolean nativeInitSchedulerPolicyStore(long nativeHandle, String dbPath);

    private native boolean nativeInitAssetRuntime(long nativeHandle, String rootPath);

    private native boolean nativeSubmitAssetFact(long nativeHandle, byte[] factBlob);

    private native boolean nativeAssetMemoryPressure(long nativeHandle);

    private native boolean nativeInitSecurityHost(long nativeHandle, Context context, byte[] archiveBytes);

    private native void nativeDispatchEvent(long nativeHandle, int type, int[] iArrayBuffer, String stringBuffer);

    private native boolean nativeDispatchHttpResponse(long nativeHandle, int requestId, int exitCode, int responseCode, String msg, byte[] responseBytes);

    /**
     * Reads only from the core bundle; gives null for a zero handle, a null path, or core not
     * installed.
     */
    public final byte[] readBundleAsset( String path )
    {
        if (this.nativeHandle != 0 && path != null) {
            return !this.installedBundles.contains("core") ? null : this.nativeBundleReadAsset(this.nativeHandle, "core", path);
        } else {
            return null;
        }
    }

    /**
     * Dropped without notice when the asset runtime is not ready or the blob is null; the native
     * result is ignored.
     */
    public final void submitAssetFact( byte[] factBlob )
    {
        if (this.nativeHandle != 0 && this.assetRuntimeReady && factBlob != null) {
            this.nativeSubmitAssetFact(this.nativeHandle, factBlob);
        }

    }

    /**
     * The image cache is trimmed even without a native runtime; event 14 with the level is sent
     * last and is a no-op when nativeHandle is 0.
     */
    public final void onMemoryPressure( int level )
    {
        ImageLoader.onTrimMemory(level);
        if (this.nativeHandle != 0 && this.assetRuntimeReady) {
            this.nativeAssetMemoryPressure(this.nativeHandle);
        }

        this.dispatchEvent(14, new int[]{level}, (String)null);
    }

    /**
     * Needs context to be set, which initialize does before its first call. Reads in 16 KiB chunks
     * until EOF and closes the stream on both paths, with any close failure added as suppressed to
     * the original error.
     */
    public final byte[] readAssetBytes( String path )
            throws IOException
    {
        AssetManager assets = this.context.getAssets();
        InputStream input = assets.open(path);
        byte[] data;
        try {
            byte[] chunk = new byte[16384];
            ByteArrayOutputStream output = new ByteArrayOutputStream();

            while(true) {
                int read = input.read(chunk);
                if (read == -1) {
                    data = output.toByteArray();
                    break;
                }

                output.write(chunk, 0, read);
            }
        } catch (Throwable t) {
            try {
                input.close();
            } catch (Throwable e) {
                t.addSuppressed(e);
            }
            throw t;
        }
        input.close();
        return data;
    }

    /**
     * Argument and state errors and a failed post reach listener.onFailure on the calling thread.
     * Cache hits and load results go to the main thread. source is the cache key, and a null
     * origin becomes "memory", which appears only in error messages.
     */
    public final void loadModuleAsync( String source, ModuleCallback listener, byte[] data, String origin )
    {
        if (!this.initialized) {
            listener.onFailure(new IllegalStateException("Runtime not initialized"));
        } else if (data != null && data.length != 0 && source != null && source.length() != 0) {
            WasmModule cached;
            synchronized(this.moduleCache) {
                cached = this.moduleCache.modules.get(source);
            }
            if (cached != null) {
                this.mainHandler.post(() -> listener.onSuccess(cached));
                return;
            }

            final String resolvedOrigin = origin == null ? "memory" : origin;
            boolean posted = this.postToWorker(() -> this.loadSecurityModule(source, listener, data, resolvedOrigin));
            if (!posted) {
                listener.onFailure(new IllegalStateException("Runtime queue unavailable"));
            }

        } else {
            listener.onFailure(new IllegalArgumentException("bytes/moduleName is empty"));
        }
    }

    /**
     * Same flow as loadModuleAsync, keyed by "core": a cache hit retries the policy stores before
     * success is posted.
     */
    public final void loadCoreModuleAsync( ModuleCallback listener ) {
        if (!this.initialized) {
            listener.onFailure(new IllegalStateException("Runtime not initialized"));
        } else if (!this.installedBundles.contains("core")) {
            listener.onFailure(new IllegalStateException("Bundle not installed: core"));
        } else {

            WasmModule cached;
            synchronized(this.moduleCache) {
                cached = this.moduleCache.modules.get("core");
            }
            if (cached != null) {
                this.initPolicyStores();
                this.mainHandler.post(() -> listener.onSuccess(cached));
                return;
            }

            boolean posted = this.postToWorker(() -> this.loadModuleFromBundle("core", listener, "core", "core/module.wasm"));
            if (!posted) {
                listener.onFailure(new IllegalStateException("Runtime queue unavailable"));
            }

        }
    }

    /**
     * Runs task at once when the core module is cached, else after its load succeeds.
     */
    public final void runWhenReady(Runnable task) {
        // Holding the readyTasks lock while checking the cache means that, provided runReadyTasks
        // runs after the core module is cached, each task is either queued before the drain or
        // sees the cached module and runs here on the caller's thread.
        synchronized (readyTasks) {
            if (getCachedModule("core") == null) {
                readyTasks.add(task);
                return;
            }
        }
        runSafely(task);
    }

    /**
     * The queue is copied and cleared under the lock and run outside it, so other threads are not
     * blocked while tasks run, and a task queued during the run waits for the next drain.
     * runSafely keeps one failing task from skipping the rest.
     */
    public final void runReadyTasks() {
        List<Runnable> tasks;
        synchronized (readyTasks) {
            tasks = new ArrayList<>(readyTasks);
            readyTasks.clear();
        }
        for (Runnable task : tasks) {
            runSafely(task);
        }
    }

    public final WasmModule getCachedModule( final String moduleId )
    {
        synchronized(this.moduleCache) {
            return this.moduleCache.modules.get(moduleId);
        }
    }

    /**
     * Runs on the worker. The cache is checked again because another load may have finished after
     * the caller checked. Core uses preset 3 and other modules preset 0, both with executionPolicy
     * 2. A zero handle or a throw is posted to the main thread as failure, and the callback may be
     * null.
     */
    public final void loadModuleFromBundle( final String moduleName, final ModuleCallback callback, final String bundleId, final String entryPath )
    {
        try {
            WasmModule cached;
            synchronized(this.moduleCache) {
                cached = this.moduleCache.modules.get(moduleName);
            }
            if (cached != null) {
                if (callback != null) {
                    this.mainHandler.post(() -> callback.onSuccess(cached));
                }

                return;
            }

            int preset = "core".equals(moduleName) ? 3 : 0;
            long handle = this.nativeLoadModuleFromBundle(this.nativeHandle, bundleId, entryPath, moduleName, preset, 2);
            if (handle == 0L) {
                if (callback != null) {
                    this.mainHandler.post(() -> callback.onFailure(new RuntimeException("nativeLoadModuleFromBundle failed: " + bundleId + ":" + entryPath)));
                }

            } else {
                WasmModule module = new WasmModule(handle);
                this.moduleCache.put(moduleName, module);
                if ("core".equals(moduleName)) {
                    // Only the core module sets up the pricing and scheduler stores.
                    this.initPolicyStores();
                }

                if (callback != null) {
                    this.mainHandler.post(() -> callback.onSuccess(module));
                }

            }
        } catch (Throwable error) {
            if (callback != null) {
                this.mainHandler.post(() -> callback.onFailure(new RuntimeException("nativeLoadModuleFromBundle failed: " + bundleId + ":" + entryPath, error)));
            }

        }
    }

    /**
     * Same shape as loadModuleFromBundle, but it loads from raw bytes, has no policy-store step,
     * and uses origin only in error text.
     */
    public final void loadSecurityModule( final String moduleName, final ModuleCallback callback, final byte[] wasmBytes, final String origin )
    {
        try {
            WasmModule cached;
            synchronized(this.moduleCache) {
                cached = this.moduleCache.modules.get(moduleName);
            }
            if (cached != null) {
                if (callback != null) {
                    this.mainHandler.post(() -> callback.onSuccess(cached));
                }

                return;
            }

            long handle = this.nativeLoadSecurityModule(this.nativeHandle, wasmBytes, moduleName);
            if (handle == 0L) {
                if (callback != null) {
                    this.mainHandler.post(() -> callback.onFailure(new RuntimeException("nativeLoadSecurityModule failed: " + origin)));
                }

            } else {
                WasmModule module = new WasmModule(handle);
                this.moduleCache.put(moduleName, module);
                if (callback != null) {
                    this.mainHandler.post(() -> callback.onSuccess(module));
                }

            }
        } catch (Throwable error) {
            if (callback != null) {
                this.mainHandler.post(() -> callback.onFailure(new RuntimeException("nativeLoadSecurityModule failed: " + origin, error)));
            }

        }
    }

    /**
     * Does nothing before initialize has created hostApi; the last HostAPIImpl argument is passed
     * as null.
     */
    public final void registerAdSurface(int instanceId, WasmModule capMod, BannerPlugin mainBannerPlugin, BannerPlugin footNoticePlugin) {
        if (this.hostApi != null) {
            this.hostApi.registerAdSurface(instanceId, capMod, mainBannerPlugin, footNoticePlugin, null);
        }

    }

    /**
     * The callback is stored only if the slot is still open once its lock is held.
     */
    public final boolean attachSurface( int surfaceId, VoidCallback callback )
    {
        ModuleSlot slot = this.surfaceRegistry.findOpenSlot(surfaceId);
        if (slot != null && callback != null) {
            synchronized(slot.lock) {
                if (!slot.closed) {
                    slot.handle = callback;
                }

                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * The handle is read before the slot is removed, so HostAPIImpl can release the overlays and
     * videos tied to it. The release happens only if this call actually removed a slot.
     */
    public final void detachSurface( int surfaceId )
    {
        ModuleSlot slot = this.surfaceRegistry.findSlot(surfaceId);
        VoidCallback surfaceRef = slot != null ? slot.getHandle() : null;
        ModuleSlot removed = this.surfaceRegistry.removeSlot(surfaceId, false);
        if (removed != null && this.hostApi != null) {
            this.hostApi.releaseOverlaysForSurface(surfaceId, surfaceRef);
            this.hostApi.releaseVideosForSurface(surfaceId, surfaceRef);
        }

    }

    /**
     * The handle is cleared only while it is still surfaceRef, so a newer attach is not wiped. The
     * host release runs even when the slot is already gone.
     */
    public final void releaseSurface( int surfaceId, VoidCallback surfaceRef )
    {
        ModuleSlot slot = this.surfaceRegistry.findSlot(surfaceId);
        if (slot != null) {
            synchronized(slot.lock) {
                if (slot.handle == surfaceRef) {
                    slot.handle = null;
                }
            }
        }

        if (this.hostApi != null) {
            this.hostApi.releaseOverlaysForSurface(surfaceId, surfaceRef);
            this.hostApi.releaseVideosForSurface(surfaceId, surfaceRef);
        }

    }

    /**
     * A later consumer for the same surface id replaces the earlier one.
     */
    public final void putSurfaceConsumer( int surfaceId, EventCallback consumer )
    {
        synchronized(this.surfaceConsumers) {
            this.surfaceConsumers.put(surfaceId, consumer);
        }
    }

    public final EventCallback getSurfaceConsumer( int surfaceId )
    {
        synchronized(this.surfaceConsumers) {
            return (EventCallback)this.surfaceConsumers.get(surfaceId);
        }
    }

    /**
     * An empty event name or a null listener is ignored; one listener per event name, and the last
     * one put wins.
     */
    public final void putEventListener( String event, EventCallback listener )
    {
        if (!event.isEmpty() && listener != null) {
            synchronized(this.eventListeners) {
                this.eventListeners.put(event, listener);
            }
        }
    }

    /**
     * Compares by identity, so a listener registered after the one passed in stays in place.
     */
    public final void removeAdnEffectsListener( EventCallback expected )
    {
        synchronized(this.eventListeners) {
            if (this.eventListeners.get("onAdnPlatformEffects") == expected) {
                this.eventListeners.remove("onAdnPlatformEffects");
            }

        }
    }

    public final EventCallback getEventListener( String event )
    {
        synchronized(this.eventListeners) {
            return (EventCallback)this.eventListeners.get(event);
        }
    }

    /**
     * Runs on the calling thread; thread routing is left to the callers, as in the playback and
     * count dispatchers.
     */
    public final void dispatchEvent( int eventType, int[] iArrayBuffer, String strData )
    {
        if (this.nativeHandle != 0L) {
            this.nativeDispatchEvent(this.nativeHandle, eventType, iArrayBuffer, strData);
        }

    }

    /**
     * Sends event 19 with [instanceId, ticketId]. It runs inline when already on the worker, which
     * keeps order with queued tasks and returns true; otherwise it returns postToWorker's result.
     * A zero handle, negative ids, or an empty payload return false.
     */
    public final boolean dispatchPlaybackEvent( final int instanceId, final int ticketId, final String presentationPayload )
    {
        if (this.nativeHandle != 0L && instanceId >= 0 && ticketId >= 0 && presentationPayload != null && presentationPayload.length() != 0) {
            Runnable task = () -> this.dispatchEvent(19, new int[]{instanceId, ticketId}, presentationPayload);
            if (this.isOnWorkerThread()) {
                task.run();
                return true;
            } else {
                return this.postToWorker(task);
            }
        } else {
            return false;
        }
    }

    /**
     * Uses the same worker routing as dispatchPlaybackEvent, sending event 23 with [instanceId,
     * surfaceId, eventId].
     */
    public final void dispatchCountEvent( final int instanceId, final int surfaceId, final int eventId, final String payload )
    {
        // eventId must be positive, while instanceId and surfaceId need only be non-negative.
        // Whether the post succeeded is not reported.
        if (this.nativeHandle != 0L && instanceId >= 0 && surfaceId >= 0 && eventId > 0 && payload != null && payload.length() != 0) {
            Runnable task = () -> this.dispatchEvent(23, new int[] {
                    instanceId, surfaceId, eventId
                }, payload );
            if (this.isOnWorkerThread()) {
                task.run();
            } else {
                this.postToWorker(task);
            }

        }
    }

    /**
     * Passes the result of the native HTTP request with the given requestId back to native code;
     * the native result is ignored, and the call is a no-op when nativeHandle is 0.
     */
    public final void dispatchHttpResponse( int requestId, int exitCode, int responseCode, String msg, byte[] responseBytes )
    {
        if (this.nativeHandle != 0L) {
            this.nativeDispatchHttpResponse(this.nativeHandle, requestId, exitCode, responseCode, msg, responseBytes);
        }

    }
}
