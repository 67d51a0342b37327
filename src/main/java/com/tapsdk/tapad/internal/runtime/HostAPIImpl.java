package com.tapsdk.tapad.internal.runtime;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.tapsdk.tapad.internal.install.InstallPermissionChecker;
import com.tapsdk.tapad.internal.observability.TelemetryReporter;
import com.tapsdk.tapad.internal.platform.EnvironmentHost;
import com.tapsdk.tapad.internal.runtime.download.FileDownloadManager;
import com.tapsdk.tapad.internal.runtime.download.DownloadListener;
import com.tapsdk.tapad.internal.runtime.download.DownloadNotification;
import com.tapsdk.tapad.internal.runtime.download.DownloadFiles;
import com.tapsdk.tapad.internal.runtime.download.DownloadRequestBuilder;
import com.tapsdk.tapad.internal.runtime.file.CacheFileFinder;
import com.tapsdk.tapad.internal.runtime.image.ImageLoadCallback;
import com.tapsdk.tapad.internal.runtime.image.ImageLoader;
import com.tapsdk.tapad.internal.runtime.image.ImageOptions;
import com.tapsdk.tapad.internal.runtime.image.DefaultOptionsBuilder;
import com.tapsdk.tapad.internal.runtime.image.ImageKey;
import com.tapsdk.tapad.internal.runtime.image.ImageRequest2;
import com.tapsdk.tapad.internal.runtime.install.InstallHost;
import com.tapsdk.tapad.internal.runtime.plugin.BannerPlugin;
import com.tapsdk.tapad.internal.runtime.plugin.DialogStyleParser;
import com.tapsdk.tapad.internal.runtime.plugin.DirichletViewHost;
import com.tapsdk.tapad.internal.runtime.plugin.ImageRequest;
import com.tapsdk.tapad.internal.runtime.plugin.LayoutListener;
import com.tapsdk.tapad.internal.runtime.plugin.DialogEntry;
import com.tapsdk.tapad.internal.runtime.plugin.OverlayDialog;
import com.tapsdk.tapad.internal.runtime.plugin.RequestState;
import com.tapsdk.tapad.internal.runtime.plugin.VideoHolder;
import com.tapsdk.tapad.internal.runtime.plugin.ViewHitTester;
import com.tapsdk.tapad.internal.runtime.plugin.stub.SurfaceStub;
import com.tapsdk.tapad.internal.runtime.shake.ShakeManager;
import com.tapsdk.tapad.internal.runtime.storage.LocalStorage;
import com.tapsdk.tapad.internal.runtime.view.ContainerView;
import com.tapsdk.tapad.internal.shortcut.BitmapShortcutIcon;
import com.tapsdk.tapad.internal.shortcut.PinRequestHandle;
import com.tapsdk.tapad.internal.shortcut.PinTimeout;
import com.tapsdk.tapad.internal.shortcut.PinResult;
import com.tapsdk.tapad.internal.shortcut.PinResultSource;
import com.tapsdk.tapad.internal.shortcut.PinResultStatus;
import com.tapsdk.tapad.internal.shortcut.ResourceShortcutIcon;
import com.tapsdk.tapad.internal.shortcut.ShortcutIcon;
import com.tapsdk.tapad.internal.shortcut.ShortcutInfoBuilder;
import com.tapsdk.tapad.internal.shortcut.ShortcutPinRequester;
import com.tapsdk.tapad.internal.shortcut.ShortcutRequest;
import com.tapsdk.tapad.internal.utils.AdnDeviceIdProvider;
import com.tapsdk.tapad.internal.utils.MiniProgramLauncher;
import com.tapsdk.tapad.internal.video.MediaPlayerPool;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HostAPIImpl {

    private static final String TAG = "HostAPI";

    private static final int NAV_OPEN_URL = 0;
    private static final int NAV_OPEN_APP_STORE = 1;
    private static final int NAV_OPEN_DEEP_LINK = 2;
    private static final int NAV_OPEN_APP = 4;
    private static final int NAV_IS_INSTALLED = 5;
    private static final int NAV_OPEN_AD_INTERACTION = 6;
    private static final int NAV_SHOW_TOAST = 7;
    private static final int NAV_GET_FEATURE_FLAG_I32 = 8;
    private static final int NAV_OPEN_MINI_PROGRAM = 9;
    private static final int NAV_PIN_SHORTCUT = 10;

    private static final int HAPTIC_FEEDBACK = 0;
    private static final int HAPTIC_VIBRATE = 1;
    private static final int HAPTIC_VIBRATE_CANCEL = 2;
    private static final long VIEW_QUERY_CACHE_TTL_MS = 16L;

    private static final String CALLBACK_ADN_DEVICE_UPDATED = "onAdnDidUpdated";
    static final int DOWNLOAD_POLICY_REJECTED = -2;
    private static final String DOWNLOAD_EXECUTION_PLAN_FIELD = "downloadExecutionPlan";
    private static final int DOWNLOAD_EXECUTION_PLAN_VERSION = 1;
    private static final int MAX_ADVANCED_DOWNLOAD_CONFIG_CHARS = 512 * 1024;
    private static final int VIDEO_RETRY_PROGRESS_SENTINEL = -1;
    private static final int SHAKE_CONFIG = 0;
    private static final int SHAKE_START = 1;
    private static final int SHAKE_STOP = 2;
    private static final int SHAKE_RESET = 3;
    private static final int SHAKE_IS_ACTIVE = 4;
    private static final long APK_RELATIVE_EXPIRY_CUTOFF_SECONDS = 946656000L;
    private static final int NEGOTIATED_DOWNLOAD_CONNECT_TIMEOUT_MS = 30000;
    private static final int NEGOTIATED_DOWNLOAD_READ_TIMEOUT_MS = 60000;
    private static final String SHORTCUT_ERROR_CANNOT_CREATE = "Shortcut cannot be created.";
    private static final String SHORTCUT_ERROR_PIN_NOT_COMPLETED = "Shortcut pinning was not completed.";
    private static final long SHORTCUT_FOCUS_FALLBACK_DELAY_MS = 1500L;
    private static final int SHORTCUT_PIN_ATTEMPT = 1;
    private final Runnable mPrivacyChanged;

    private final FileDownloadManager mDownloadHost;
    private final InstallHost mInstallHost;
    private final Context mContext;
    private final SlotRegistry mSurfaceSessions;
    private final VideoPlayerManager mVideoPlayer;
    private final HttpClientManager mHttpClient;
    private final EnvironmentHost mEnvironmentHost;
    private final AssetLoader mAssetTransferExecutor;
    private volatile Set<String> mPreviewHttpAllowedHosts = Collections.emptySet();
    private int mLastTouchXDp10 = -1;
    private int mLastTouchYDp10 = -1;

    private int mViewQueryCacheSurfaceId = -1;
    private int mViewQueryCacheHandle = -1;
    private VoidCallback mViewQueryCacheRenderer;
    private long mViewQueryCacheTimeMs;
    private final float[] mViewQueryCachePayload = new float[7];

    private final CallbackRegistry mCallbackRegistry;

    private final SparseArray<RuntimeHandle> mAdSurfaceBindings = new SparseArray<>();

    private final Object mVideoOwnerLock = new Object();
    private final SparseArray<CallbackPair> mVideoOwnersByHandle = new SparseArray<>();

    private final Object mShortcutIconTargetLock = new Object();
    private final List<ImageRequest2> mShortcutIconTargets = new ArrayList<>();
    private final Object mShortcutPinSessionLock = new Object();
    private final List<RequestEntry> mShortcutPinSessions = new ArrayList<>();

    private EmptyTag mDownloadInteractionReporter;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private Vibrator mHapticVibrator;
    private Runnable mHapticCancelRunnable;

    private ShakeManager mShakeManager;

    private int mNextOverlayId = 1;

    public HostAPIImpl(Context context, SlotRegistry surfaceSessions) {
        this(context, surfaceSessions, null);
    }

    public HostAPIImpl(
            Context context,
            SlotRegistry surfaceSessions,
            EmptyTag downloadInteractionReporter) {
        if (HttpClientManager.instance == null) {
            synchronized (HttpClientManager.class) {
                if (HttpClientManager.instance == null) {
                    HttpClientManager.instance = new HttpClientManager();
                }
            }
        }
        mHttpClient = HttpClientManager.instance;
        mCallbackRegistry = CallbackRegistry.getInstance();
        mPrivacyChanged = () -> mMainHandler.post(() -> {
            if (!PrivacyState.canUseSensor()) {
                ShakeManager manager = mShakeManager;
                if (manager != null) {
                    manager.stop();
                }
            }
        });
        mContext = context;
        mSurfaceSessions = surfaceSessions;
        mVideoPlayer = new VideoPlayerManager(mContext);
        mDownloadHost = FileDownloadManager.getInstance(context);
        mInstallHost = new InstallHost(context, mMainHandler);
        mEnvironmentHost = new EnvironmentHost(context);
        PrivacyState.listeners.addIfAbsent(mPrivacyChanged);
        mAssetTransferExecutor = new AssetLoader(
                context,
                payload -> DirichletRuntime.getInstance().submitAssetFact(payload));

        initVideoPlayer();
        initHttpClient();
    }

    private void initHttpClient() {
        mHttpClient.hostApiHolder = new HostApiHolder(this);
    }

    private void initVideoPlayer() {
        mVideoPlayer.progressListener = (handle, position, duration) ->
                dispatchVideoProgress(this, handle, position, duration);
        mVideoPlayer.completionListener = handle -> {
            if (!isVideoOwnerAlive(handle)) {
                return;
            }
            triggerRegisteredCallback(handle, VideoEvent.VIDEO_COMPLETE, videoCallbackPayload(handle, null));
        };
        mVideoPlayer.errorListener = (handle, code, message) -> {
            if (!isVideoOwnerAlive(handle)) {
                return;
            }
            triggerRegisteredCallback(handle, VideoEvent.VIDEO_ERROR, videoCallbackPayload(handle, code));
        };
        mVideoPlayer.statusListener = (handle, code, message) ->
                dispatchVideoRetryProgress(this, handle, code, message);
        mVideoPlayer.preparedListener = handle -> {
            if (!isVideoOwnerAlive(handle)) {
                return;
            }
            triggerRegisteredCallback(handle, VideoEvent.VIDEO_READY, videoCallbackPayload(handle, null));
        };
        mVideoPlayer.videoSizeListener = (handle, width, height) ->
                dispatchVideoSizeChanged(this, handle, width, height);
        mVideoPlayer.playStartListener = handle -> {
            if (!isVideoOwnerAlive(handle)) {
                return;
            }
            triggerRegisteredCallback(handle, VideoEvent.VIDEO_FIRST_FRAME, videoCallbackPayload(handle, null));
        };
    }

    public void registerAdSurface(int surfaceKey, WasmModule module, Object renderer, BannerPlugin plugin) {
        registerAdSurface(surfaceKey, module, renderer, plugin, null);
    }

    public void registerAdSurface(int surfaceKey, WasmModule module, Object renderer, BannerPlugin plugin, Activity overlayHostActivity) {
        if (surfaceKey < 0 || module == null) {
            return;
        }
        synchronized (mAdSurfaceBindings) {
            mAdSurfaceBindings.put(surfaceKey, new RuntimeHandle(module, renderer, plugin, overlayHostActivity));
        }
    }

    public void unregisterAdSurface(int surfaceKey) {
        synchronized (mAdSurfaceBindings) {
            mAdSurfaceBindings.remove(surfaceKey);
        }
    }

    public void release() {
        PrivacyState.listeners.remove(mPrivacyChanged);
        assetRuntimeShutdown();

        mVideoPlayer.releaseAll();
        synchronized (mVideoOwnerLock) {
            mVideoOwnersByHandle.clear();
        }
        clearViewQueryCache();

        mHttpClient.cancelAll();

        for (int i = mInstallHost.receivers.size() - 1; i >= 0; i--) {
            BroadcastReceiver receiver = mInstallHost.receivers.valueAt(i);
            if (receiver != null) {
                try {
                    mInstallHost.context.unregisterReceiver(receiver);
                } catch (Throwable ignored) {
                }
            }
        }
        mInstallHost.receivers.clear();

        mEnvironmentHost.released = true;
        PrivacyState.listeners.remove(mEnvironmentHost.privacyListener);
        mEnvironmentHost.shutdown();

        cancelHapticVibration();
        clearPendingShortcutIconLoads();
        cancelShortcutPinSessions();
        final ShakeManager manager = mShakeManager;
        if (manager != null) {
            mShakeManager = null;
            runOnMainSync(() -> stopShake(manager));
        }

        synchronized (mAdSurfaceBindings) {
            mAdSurfaceBindings.clear();
        }

        mNextOverlayId = 1;
    }

    public static Boolean stopShake(ShakeManager manager) {
        manager.stop();
        return Boolean.TRUE;
    }

    public int download(int command, String payload, int handleInt) {
        switch (command) {
            case 0: {
                DownloadNotification notification = new DownloadNotification();
                DownloadListener observer = runtimeDownloadObserver(0);
                try {
                    DownloadRequestBuilder builder = new DownloadRequestBuilder().withLimitAndUrl(Long.MAX_VALUE, payload);
                    builder.downloadDir = mDownloadHost.downloadDir.getAbsolutePath();
                    return mDownloadHost.start(builder.build(), handleInt, notification, observer);
                } catch (RuntimeException e) {
                    return -1;
                }
            }
            case 1:
                return downloadStartAdvanced(payload, handleInt);
            case 2:
                mDownloadHost.pauseTask(handleInt);
                return 0;
            case 3:
                mDownloadHost.resumeTask(handleInt);
                return 0;
            case 4:
                mDownloadHost.cancelTask(handleInt);
                return 0;
            default:
                return -1;
        }
    }

    public int navigate(int action, String param, String extra) {
        switch (action) {
            case NAV_OPEN_URL: {
                boolean success = openUrl(param);
                dispatchInteractionOpenResult(extra, success ? 1 : 0);
                return success ? 1 : 0;
            }
            case NAV_OPEN_APP_STORE: {
                boolean success = openAppStore(param);
                dispatchInteractionOpenResult(extra, success ? 1 : 0);
                return success ? 1 : 0;
            }
            case NAV_OPEN_DEEP_LINK: {
                boolean success = openDeepLink(param, extra);
                dispatchInteractionOpenResult(extra, success ? 1 : 0);
                return success ? 1 : 0;
            }
            case NAV_OPEN_APP: {
                boolean success = openApp(param);
                dispatchInteractionOpenResult(extra, success ? 1 : 0);
                return success ? 1 : 0;
            }
            case NAV_IS_INSTALLED:
                return isPackageInstalled(param) ? 1 : 0;
            case NAV_GET_FEATURE_FLAG_I32:
                try {
                    return Integer.parseInt(extra);
                } catch (Throwable ignored) {
                    return 0;
                }
            case NAV_OPEN_MINI_PROGRAM: {
                boolean success = openMiniProgram(param);
                dispatchInteractionOpenResult(extra, success ? 1 : 0);
                return success ? 1 : 0;
            }
            case NAV_SHOW_TOAST:
                return showToast(param) ? 1 : 0;
            case NAV_PIN_SHORTCUT:
                return pinShortcut(param, extra);
            default:
                dispatchInteractionOpenResult(extra, -1);
                return -1;
        }
    }

    public int viewCreate(int sessionId, int token, String componentId) {
        ResultPair snapshot = rendererSnapshot(sessionId);
        if (snapshot == null) {
            return -1;
        }
        DirichletViewHost renderer = (DirichletViewHost) snapshot.callback;
        final int assignedHandle = renderer.nextLocalId.getAndIncrement();
        postToRenderer(snapshot, r -> ((DirichletViewHost) r).createView(assignedHandle, token, componentId));
        return assignedHandle;
    }

    public void viewSetLayout(int sessionId, int handle, float left, float top, float width, float height) {
        ResultPair snapshot = rendererSnapshot(sessionId);
        if (snapshot == null) {
            return;
        }
        postToRenderer(snapshot, r -> applyLayout(handle, left, top, width, height, r));
    }

    public void viewAddChild(int sessionId, int parentHandle, int childHandle) {
        ResultPair snapshot = rendererSnapshot(sessionId);
        if (snapshot == null) {
            return;
        }
        postToRenderer(snapshot, r -> addChildToView(parentHandle, childHandle, r));
    }

    public void viewSetStyle(int sessionId, int handle, String key, String value) {
        ResultPair snapshot = rendererSnapshot(sessionId);
        if (snapshot == null) {
            return;
        }
        postToRenderer(snapshot, r -> ((DirichletViewHost) r).setProperty(handle, key, value));
    }

    public void viewShow(int sessionId, int handle) {
        ResultPair snapshot = rendererSnapshot(sessionId);
        if (snapshot == null) {
            return;
        }
        postToRenderer(snapshot, r -> showViewOnMain(handle, r));
    }

    public void viewHide(int sessionId, int handle) {
        ResultPair snapshot = rendererSnapshot(sessionId);
        if (snapshot == null) {
            return;
        }
        postToRenderer(snapshot, r -> hideView(handle, r));
    }

    @SuppressLint("ClickableViewAccessibility")
    public void viewOnClick(int sessionId, int handle, int callbackId) {
        ResultPair snapshot = rendererSnapshot(sessionId);
        if (snapshot == null) {
            return;
        }
        postToRenderer(snapshot, r -> setOnClick(this, callbackId, handle, r));
    }

    public void viewOnTouch(int sessionId, int handle, int callbackId, int bindTarget) {
        ResultPair snapshot = rendererSnapshot(sessionId);
        if (snapshot == null) {
            return;
        }
        postToRenderer(snapshot, r -> configureTouch(this, callbackId, handle, bindTarget, r));
    }

    public void viewSetImage(int sessionId, int handle, String url) {
        ResultPair snapshot = rendererSnapshot(sessionId);
        if (snapshot == null) {
            return;
        }
        postToRenderer(snapshot, r -> ((DirichletViewHost) r).setImage(handle, url));
    }

    public void viewSetText(int sessionId, int handle, String text) {
        ResultPair snapshot = rendererSnapshot(sessionId);
        if (snapshot == null) {
            return;
        }
        postToRenderer(snapshot, r -> ((DirichletViewHost) r).setText(handle, text));
    }

    public float[] measureText(int sessionId, String text, float fontSize, float maxWidth, boolean multiline) {
        ResultPair snapshot = rendererSnapshot(sessionId);
        if (snapshot == null) {
            return new float[]{0f, 0f};
        }
        return ((DirichletViewHost) snapshot.callback).measureText(text, fontSize, maxWidth, multiline);
    }

    public float viewQuery(int sessionId, int handle, int property) {
        if (property < 0 || property >= 7) {
            return 0f;
        }
        ResultPair snapshot = rendererSnapshot(sessionId);
        if (snapshot == null) {
            return 0f;
        }
        long now = SystemClock.uptimeMillis();
        if (mViewQueryCacheSurfaceId == sessionId
                && mViewQueryCacheHandle == handle
                && mViewQueryCacheRenderer == snapshot.callback
                && now - mViewQueryCacheTimeMs < VIEW_QUERY_CACHE_TTL_MS) {
            return mViewQueryCachePayload[property];
        }

        final float[] result = new float[7];
        Boolean read = runOnMainSync(() -> {
            if (!isRendererAlive(snapshot)) {
                return false;
            }
            ((DirichletViewHost) snapshot.callback).measureView(handle, result);
            return true;
        });
        if (read == null || !read) {
            return 0f;
        }
        mViewQueryCacheSurfaceId = sessionId;
        mViewQueryCacheHandle = handle;
        mViewQueryCacheRenderer = snapshot.callback;
        mViewQueryCacheTimeMs = now;
        System.arraycopy(result, 0, mViewQueryCachePayload, 0, result.length);
        return result[property];
    }

    public int videoCreate(int sessionId, String component, int autoplayCallbackHandle) {
        if (mVideoPlayer == null) {
            return -1;
        }

        ResultPair snapshot = rendererSnapshot(sessionId);
        if (snapshot == null) {
            return -1;
        }

        final int assignedHandle = mVideoPlayer.generationCounter.getAndIncrement();
        final boolean autoPlay = autoplayCallbackHandle == 1;
        setVideoOwner(assignedHandle, snapshot);

        mMainHandler.post(() -> startVideoPlayback(this, snapshot, assignedHandle, component, autoPlay));
        return assignedHandle;
    }

    public void videoAttachToView(int sessionId, int videoHandle, int containerHandle) {
        ResultPair snapshot = rendererSnapshot(sessionId);
        if (snapshot == null) {
            return;
        }
        mMainHandler.post(() -> attachVideo(videoHandle, containerHandle, snapshot));
    }

    public void videoControl(int sessionId, int videoHandle, int command, float payload) {
        CallbackPair snapshot = videoOwnerForSurface(sessionId, videoHandle);
        if (snapshot == null) {
            return;
        }
        mMainHandler.post(() -> controlVideo(this, snapshot, videoHandle, command, payload));
    }

    public float videoQuery(int sessionId, int videoHandle, int property) {
        CallbackPair snapshot = videoOwnerForSurface(sessionId, videoHandle);
        if (snapshot == null) {
            return 0f;
        }

        Float result = runOnMainSync(() -> queryVideo(this, snapshot, videoHandle, property));

        return result != null ? result : 0f;
    }

    public void videoOnEvent(int sessionId, int videoHandle, int eventType, int callbackHandle) {
        if (videoOwnerForSurface(sessionId, videoHandle) == null) {
            return;
        }

        VideoEvent event;
        switch (eventType) {
            case 0:
                event = VideoEvent.VIDEO_PROGRESS;
                break;
            case 1:
                event = VideoEvent.VIDEO_COMPLETE;
                break;
            case 2:
                event = VideoEvent.VIDEO_ERROR;
                break;
            case 3:
                event = VideoEvent.VIDEO_READY;
                break;
            case 4:
                event = VideoEvent.VIDEO_FIRST_FRAME;
                break;
            case 5:
                event = VideoEvent.VIDEO_SIZE_CHANGED;
                break;
            default:
                return;
        }

        synchronized (mCallbackRegistry.lock) {
            HandleCallbacks callbacks = mCallbackRegistry.entriesByHandle.get(videoHandle);
            if (callbacks == null) {
                callbacks = new HandleCallbacks();
                mCallbackRegistry.entriesByHandle.put(videoHandle, callbacks);
            }
            callbacks.callbacks.put(event, Integer.valueOf(callbackHandle));
            Objects.toString(event);
        }

        if (event == VideoEvent.VIDEO_SIZE_CHANGED) {
            int width = (int) mVideoPlayer.getVideoWidth(videoHandle);
            int height = (int) mVideoPlayer.getVideoHeight(videoHandle);
            if (width > 0 && height > 0) {
                DirichletRuntime.getInstance().dispatchEvent(1, new int[]{callbackHandle, width, height}, null);
            }
        }
    }

    public void videoDestroy(int sessionId, int videoHandle) {
        final CallbackPair videoOwner = removeVideoOwnerForSurface(sessionId, videoHandle);
        mMainHandler.post(() -> {
            if (videoOwner != null) {
                destroyVideoHandleAndDetachView(videoHandle, videoOwner.callback);
            }
        });
    }

    public void viewDestroy(int sessionId, int handle) {
        ResultPair snapshot = rendererSnapshot(sessionId);
        if (snapshot == null) {
            return;
        }
        postAcceptedTeardownToRenderer(snapshot, r -> ((DirichletViewHost) r).releaseView(handle, ((DirichletViewHost) r).views.get(handle)));
    }

    public void popup(int sessionId, int kind, int a1, int a2, int a3, int a4, int a5) {
        ResultPair snapshot = rendererSnapshot(sessionId);
        if (snapshot == null) {
            return;
        }
        postToRenderer(snapshot, r -> popupDialog(kind, a1, a2, a3, a4, a5, r));
    }

    public int overlay(int sessionId, int action, int targetId, int container, int template, String payloadJson, int callbackId) {
        ResultPair snapshot = rendererSnapshot(sessionId);
        if (snapshot == null) {
            return -2;
        }

        switch (action) {
            case 0: {
                final int dialogId = allocateOverlayId();
                postToRenderer(snapshot, r -> createDialog(dialogId, payloadJson, callbackId, r));
                return dialogId;
            }
            case 1:
                postToRenderer(snapshot, r -> ((DirichletViewHost) r).showDialog(targetId, container, template));
                return 0;
            case 2:
                postToRenderer(snapshot, r -> applyDialogStyleById(targetId, payloadJson, r));
                return 0;
            case 3: {
                final int reason = parseOverlayDismissReason(payloadJson);
                postToRenderer(snapshot, r -> closeDialog(targetId, reason, r));
                return 0;
            }
            case 4:
                postToRenderer(snapshot, r -> ((DirichletViewHost) r).closeDialog(targetId));
                return 0;
            default:
                return -1;
        }
    }

    public int capability(int queryType, String payload) {
        switch (queryType) {
            case 1:
                return hostFeatureBitset();
            case 2:
                return 0;
            case 10:
                return 1;
            case 11:
                return hasPermission(Manifest.permission.VIBRATE) ? 1 : 0;
            case 12:
                return Build.VERSION.SDK_INT < 33 || hasPermission(Manifest.permission.POST_NOTIFICATIONS) ? 1 : 0;
            case 13:
            case 14:
                return 1;
            case 15:
                return mContext.getPackageManager()
                        .hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER) ? 1 : 0;
            case 16:
                return 1;
            case 17: {
                int status = InstallPermissionChecker.status(mInstallHost.context);
                return (status == 1 || status == 2) ? 1 : 0;
            }
            case 18:
                return 1;
            case 19:
                return Build.VERSION.SDK_INT;
            case 20:
                return 1;
            default:
                return -1;
        }
    }

    public int shake(int action, String param, int sessionKey) {
        switch (action) {
            case SHAKE_CONFIG:
                shakeConfigImpl(param, sessionKey);
                return 0;
            case SHAKE_START:
                return shakeStartSync() ? 1 : 0;
            case SHAKE_STOP: {
                final ShakeManager manager = mShakeManager;
                if (manager != null) {
                    mMainHandler.post(() -> manager.stop());
                }
                return 0;
            }
            case SHAKE_RESET: {
                final ShakeManager manager = mShakeManager;
                if (manager != null) {
                    mMainHandler.post(() -> manager.reset());
                }
                return 0;
            }
            case SHAKE_IS_ACTIVE: {
                ShakeManager manager = mShakeManager;
                return (manager != null && manager.listening) ? 1 : 0;
            }
            default:
                return -1;
        }
    }

    private void shakeConfigImpl(String payload, int sessionKey) {
        mMainHandler.post(() -> configureShake(this, payload, sessionKey));
    }

    private boolean shakeStartSync() {
        Boolean result = runOnMainSync(() -> {
            ShakeManager manager;
            return PrivacyState.canUseSensor()
                    && (manager = mShakeManager) != null
                    && manager.start();
        });
        return result != null && result;
    }

    public static Float queryVideo(HostAPIImpl self, CallbackPair snapshot, int videoHandle, int property) {
        Float result = 0.0f;
        if (!self.isVideoOwnerAlive(snapshot, videoHandle)) {
            return result;
        }
        switch (property) {
            case 0:
                result = self.mVideoPlayer.getDurationSeconds(videoHandle);
                break;
            case 1: {
                VideoPlayerManager player = self.mVideoPlayer;
                float position = 0.0f;
                synchronized (player.players) {
                    AdSession session = player.players.get(videoHandle);
                    if (session != null && session.prepared && !session.failed && !session.released) {
                        try {
                            position = session.player.getCurrentPosition() / 1000.0f;
                        } catch (Exception ignored) {
                        }
                    }
                }
                result = position;
                break;
            }
            case 2:
                result = self.mVideoPlayer.getVideoWidth(videoHandle);
                break;
            case 3:
                result = self.mVideoPlayer.getVideoHeight(videoHandle);
                break;
        }
        return result;
    }

    public static void controlVideo(HostAPIImpl self,
                                    CallbackPair snapshot,
                                    int videoHandle,
                                    int command,
                                    float payload) {
        if (!self.isVideoOwnerAlive(snapshot, videoHandle)) {
            return;
        }
        switch (command) {
            case 0:
                self.mVideoPlayer.updatePlaybackState(videoHandle);
                break;
            case 1:
                self.mVideoPlayer.pausePlayer(videoHandle);
                break;
            case 2:
                self.mVideoPlayer.stopPlayer(videoHandle);
                break;
            case 3:
                self.mVideoPlayer.seekPlayer(payload, videoHandle);
                break;
            case 4:
                self.mVideoPlayer.setVolume(payload, videoHandle);
                break;
            case 5:
                self.mVideoPlayer.setVolume(payload > 0.5f ? 0f : 1f, videoHandle);
                break;
            case 6: {
                VideoPlayerManager player = self.mVideoPlayer;
                boolean looping = payload > 0.5f;
                synchronized (player.players) {
                    AdSession session = player.players.get(videoHandle);
                    if (session != null && !session.released) {
                        session.looping = looping;
                    }
                }
                break;
            }
        }
    }

    public static void startVideoPlayback(HostAPIImpl self,
                                          ResultPair snapshot,
                                          int assignedHandle,
                                          String component,
                                          boolean autoPlay) {
        if (!self.isRendererAlive(snapshot)) {
            self.removeVideoOwnerIfMatches(assignedHandle, snapshot);
            self.mCallbackRegistry.clear(assignedHandle);
            return;
        }
        VideoPlayerManager player = self.mVideoPlayer;
        AdSession session = new AdSession();
        session.dataSource = component;
        session.autoPlay = autoPlay;
        session.videoHost = new VideoHostLayout(player.context, autoPlay);
        if (autoPlay) {
            session.startPending = true;
        }
        // Reuse a pooled MediaPlayer when one is available.
        if ((session.player = MediaPlayerPool.getInstance().acquire()) == null) {
            session.player = new MediaPlayer();
        }
        session.player.setVolume(1.0f, 1.0f);
        player.bindListeners(session, assignedHandle);
        session.videoHost.setSurfaceListener(new SurfaceTargetBinding(assignedHandle, session, player));
        synchronized (player.players) {
            player.players.put(assignedHandle, session);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void attachVideo(int videoHandle,
                             int containerHandle,
                             ResultPair snapshot) {
        if (!isRendererAlive(snapshot)) {
            return;
        }
        final VoidCallback rendererObj = snapshot.callback;
        if (!isVideoOwnedBySnapshot(videoHandle, snapshot)) {
            return;
        }
        DirichletViewHost renderer = (DirichletViewHost) rendererObj;
        View parentView = renderer.views.get(containerHandle);
        VideoHostLayout layout = null;
        synchronized (mVideoPlayer.players) {
            AdSession entry = mVideoPlayer.players.get(videoHandle);
            if (entry != null && !entry.released) {
                layout = entry.videoHost;
            }
        }
        if (parentView instanceof ViewGroup && layout != null) {
            int oldCoveredHandle = -1;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    Gravity.CENTER);

            View.OnTouchListener touchListener = null;
            View.OnClickListener clickListener = null;
            boolean parentClickable = false;
            if (parentView.isClickable()) {
                float density = parentView.getResources().getDisplayMetrics().density;
                touchListener = (view, event) -> {
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        mLastTouchXDp10 = (int) ((event.getX() + view.getLeft()) / density * 10f);
                        mLastTouchYDp10 = (int) ((event.getY() + view.getTop()) / density * 10f);
                    }
                    return false;
                };
                clickListener = v -> parentView.performClick();
                parentClickable = true;
            }

            Runnable cleanup = () -> destroyVideoForRenderer(videoHandle, rendererObj);
            View pv = renderer.views.get(containerHandle);
            if (!(pv instanceof ViewGroup)) {
                destroyVideoForRenderer(videoHandle, rendererObj);
                return;
            }
            for (int i = 0; i < renderer.touchOverlays.size(); i++) {
                VideoHolder e = renderer.touchOverlays.valueAt(i);
                if (e != null && e.videoHandle == videoHandle) {
                    oldCoveredHandle = renderer.touchOverlays.keyAt(i);
                    break;
                }
            }

            if (oldCoveredHandle == containerHandle) {
                VideoHolder existing = renderer.touchOverlays.get(containerHandle);
                layout.setOnTouchListener(touchListener);
                layout.setOnClickListener(clickListener);
                layout.setClickable(parentClickable);
                if (layout.getParent() != pv) {
                    if (layout.getParent() instanceof ViewGroup) {
                        ((ViewGroup) layout.getParent()).removeView(layout);
                    }
                    ((ViewGroup) pv).addView(layout, 0, params);
                } else {
                    layout.setLayoutParams(params);
                }

                if (existing != null) {
                    existing.holderView = layout;
                    existing.onRelease = cleanup;
                    existing.restoreClickable = parentClickable;
                    if (parentClickable) {
                        pv.setClickable(false);
                    } else {
                        pv.setClickable(existing.clickableBefore);
                    }
                }
            } else {
                if (oldCoveredHandle >= 0) {
                    renderer.removeOverlay(oldCoveredHandle, false);
                }
                renderer.removeOverlay(containerHandle, true);
                if (layout.getParent() instanceof ViewGroup) {
                    ((ViewGroup) layout.getParent()).removeView(layout);
                }
                layout.setOnTouchListener(touchListener);
                layout.setOnClickListener(clickListener);
                layout.setClickable(parentClickable);
                ((ViewGroup) pv).addView(layout, 0, params);

                VideoHolder holder = new VideoHolder();
                holder.videoHandle = videoHandle;
                holder.holderView = layout;
                holder.onRelease = cleanup;
                holder.restoreClickable = parentClickable;
                holder.clickableBefore = pv.isClickable();
                renderer.touchOverlays.put(containerHandle, holder);
                if (parentClickable) {
                    pv.setClickable(false);
                }
            }
        } else {
            destroyVideoForRenderer(videoHandle, rendererObj);
        }
    }

    public static void setOnClick(HostAPIImpl self, int callbackHandle, int targetHandle, VoidCallback renderer) {
        if (callbackHandle < 0) {
            ((DirichletViewHost) renderer).setClickAction(targetHandle, (Runnable) null);
            return;
        }
        View view = ((DirichletViewHost) renderer).views.get(targetHandle);
        if (view == null) {
            return;
        }
        float density = view.getResources().getDisplayMetrics().density;
        view.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                self.mLastTouchXDp10 = (int) (event.getX() / density * 10f);
                self.mLastTouchYDp10 = (int) (event.getY() / density * 10f);
            }
            return false;
        });
        ((DirichletViewHost) renderer).setClickAction(targetHandle, () -> performTouchReset(self, callbackHandle));
    }

    public static void configureTouch(HostAPIImpl self, int callbackHandle, int gestureType, int targetRef, VoidCallback renderer) {
        if (callbackHandle < 0) {
            ((DirichletViewHost) renderer).setTouchListener(gestureType, null, targetRef);
            return;
        }
        View view = ((DirichletViewHost) renderer).views.get(gestureType);
        if (view == null) {
            return;
        }
        float density = view.getResources().getDisplayMetrics().density;
        ((DirichletViewHost) renderer).setTouchListener(gestureType,
                (phase, x, y, originX, originY, pointerId, pointerCount, actionFlags, eventTime) ->
                        dispatchTouchFrame(self, density, callbackHandle, phase, x, y, originX, originY,
                                pointerId, pointerCount, actionFlags, eventTime), targetRef);
    }

    public static void configureShake(HostAPIImpl self, String config, int sessionKey) {
        if (!PrivacyState.canUseSensor()) {
            ShakeManager current = self.mShakeManager;
            if (current != null) {
                current.stop();
            }
            return;
        }
        if (self.mShakeManager == null) {
            self.mShakeManager = new ShakeManager(self.mContext);
        }
        ShakeManager manager = self.mShakeManager;

        boolean anyShakeEnabled = false;
        boolean xShakeEnabled = false;
        boolean yShakeEnabled = false;
        boolean zShakeEnabled = false;
        float xShakeSpeed = 250f;
        float yShakeSpeed = 250f;
        float zShakeSpeed = 250f;
        boolean xDegreeEnabled = false;
        boolean yDegreeEnabled = false;
        boolean zDegreeEnabled = false;
        int xDegreeLen = 45;
        int yDegreeLen = 45;
        int zDegreeLen = 45;

        try {
            JSONObject configJson = new JSONObject(config);
            xShakeEnabled = configJson.optInt("x_speed_enable", 0) == 1;
            yShakeEnabled = configJson.optInt("y_speed_enable", 0) == 1;
            zShakeEnabled = configJson.optInt("z_speed_enable", 0) == 1;
            anyShakeEnabled = xShakeEnabled || yShakeEnabled || zShakeEnabled;
            xShakeSpeed = (float) configJson.optDouble("x_speed", 250);
            yShakeSpeed = (float) configJson.optDouble("y_speed", 250);
            zShakeSpeed = (float) configJson.optDouble("z_speed", 250);
            xDegreeEnabled = configJson.optInt("x_degree_enable", 0) == 1;
            yDegreeEnabled = configJson.optInt("y_degree_enable", 0) == 1;
            zDegreeEnabled = configJson.optInt("z_degree_enable", 0) == 1;
            xDegreeLen = configJson.optInt("x_degree", 45);
            yDegreeLen = configJson.optInt("y_degree", 45);
            zDegreeLen = configJson.optInt("z_degree", 45);
        } catch (Exception ignored) {
        }
        manager.useAccelerometer = anyShakeEnabled;

        manager.useGyroscope = xDegreeEnabled || yDegreeEnabled || zDegreeEnabled;

        manager.xEnabled = xShakeEnabled;
        manager.yEnabled = yShakeEnabled;
        manager.zEnabled = zShakeEnabled;
        manager.xThreshold = Math.max(5, Math.min(1000, xShakeSpeed));
        manager.yThreshold = Math.max(5, Math.min(1000, yShakeSpeed));
        manager.zThreshold = Math.max(5, Math.min(1000, zShakeSpeed));
        manager.pitchEnabled = xDegreeEnabled;
        manager.rollEnabled = yDegreeEnabled;
        manager.azimuthEnabled = zDegreeEnabled;
        manager.pitchThreshold = Math.max(5, Math.min(360, xDegreeLen));
        manager.rollThreshold = Math.max(5, Math.min(360, yDegreeLen));
        manager.azimuthThreshold = Math.max(5, Math.min(360, zDegreeLen));
        manager.targetId = sessionKey;
        manager.reset();
    }

    public static void dispatchTouchFrame(HostAPIImpl self,
                                          float density,
                                          int callbackHandle,
                                          int phase,
                                          float x,
                                          float y,
                                          float originX,
                                          float originY,
                                          int pointerId,
                                          int pointerCount,
                                          int actionFlags,
                                          long ts) {
        int[] slots = new int[11];
        slots[0] = callbackHandle;
        slots[1] = phase;
        slots[2] = self.mLastTouchXDp10 = (int) (x / density * 10f);
        slots[3] = self.mLastTouchYDp10 = (int) (y / density * 10f);
        slots[4] = (int) (originX / density * 10f);
        slots[5] = (int) (originY / density * 10f);
        slots[6] = pointerId;
        slots[7] = pointerCount;
        slots[8] = actionFlags;
        DirichletRuntime runtime = DirichletRuntime.getInstance();
        // The 64-bit timestamp is split into low and high 32-bit words.
        slots[9] = (int) (ts & 0xFFFFFFFFL);
        slots[10] = (int) ((ts >> 32) & 0xFFFFFFFFL);
        runtime.dispatchEvent(15, slots, null);
    }

    public static void performHaptic(HostAPIImpl self, ResultPair snapshot, int target, int type) {
        if (!self.isRendererAlive(snapshot)) {
            return;
        }
        View view = ((DirichletViewHost) snapshot.callback).views.get(target);
        if (view == null) {
            return;
        }
        try {
            view.performHapticFeedback(type);
        } catch (Throwable ignored) {
        }
    }

    public static void performTouchReset(HostAPIImpl self, int callbackHandle) {
        final int[] s = new int[3];
        s[0] = callbackHandle;
        s[1] = self.mLastTouchXDp10;
        s[2] = self.mLastTouchYDp10;
        self.mLastTouchXDp10 = -1;
        self.mLastTouchYDp10 = -1;
        DirichletRuntime.getInstance().dispatchEvent(1, s, null);
    }

    public static void dispatchVideoProgress(HostAPIImpl self, int videoHandle, float position, float duration) {
        if (!self.isVideoOwnerAlive(videoHandle)) {
            return;
        }
        Integer callback = self.mCallbackRegistry.lookup(videoHandle, VideoEvent.VIDEO_PROGRESS);
        if (callback != null) {
            int[] slots = new int[3];
            DirichletRuntime runtime = DirichletRuntime.getInstance();
            slots[0] = callback;
            slots[1] = (int) (position * 1000.0f);
            slots[2] = (int) (duration * 1000.0f);
            runtime.dispatchEvent(1, slots, null);
        }
    }

    public static void dispatchVideoSizeChanged(HostAPIImpl self, int videoHandle, int width, int height) {
        if (!self.isVideoOwnerAlive(videoHandle)) {
            return;
        }
        Integer callback = self.mCallbackRegistry.lookup(videoHandle, VideoEvent.VIDEO_SIZE_CHANGED);
        if (callback != null) {
            DirichletRuntime.getInstance().dispatchEvent(1, new int[]{callback.intValue(), width, height}, null);
        }
    }

    public static void dispatchVideoRetryProgress(HostAPIImpl self, int videoHandle, int code, String message) {
        if (!self.isVideoOwnerAlive(videoHandle)) {
            return;
        }
        Integer callback = self.mCallbackRegistry.lookup(videoHandle, VideoEvent.VIDEO_PROGRESS);
        if (callback != null) {
            DirichletRuntime.getInstance().dispatchEvent(1,
                    new int[]{callback.intValue(), VIDEO_RETRY_PROGRESS_SENTINEL, VIDEO_RETRY_PROGRESS_SENTINEL}, null);
        }
    }

    private void triggerRegisteredCallback(int videoHandle, VideoEvent event, String payload) {
        Integer callback = mCallbackRegistry.lookup(videoHandle, event);
        if (callback != null) {
            DirichletRuntime.getInstance().dispatchEvent(1, new int[]{callback.intValue(), -1, -1}, null);
        }
    }

    private static String videoCallbackPayload(int videoHandle, Integer code) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("handle", videoHandle);
            if (code != null) {
                payload.put("code", code);
            }
        } catch (JSONException e) {
            return "{}";
        }
        return payload.toString();
    }

    private int allocateOverlayId() {
        if (mNextOverlayId == Integer.MAX_VALUE) {
            mNextOverlayId = 1;
        }
        return mNextOverlayId++;
    }

    public static void createDialog(int dialogId, String payloadJson, int callbackId, VoidCallback renderer) {
        DirichletViewHost r = (DirichletViewHost) renderer;
        if (dialogId <= 0) {
            return;
        }
        DialogEntry existing = r.positionedDialogs.get(dialogId);
        if (existing != null) {
            r.closeDialog(dialogId);
        }

        r.positionedDialogs.put(dialogId, new DialogEntry(dialogId, DialogStyleParser.parse(payloadJson), callbackId));
    }

    public static void applyDialogStyleById(int dialogId, String payloadJson, VoidCallback renderer) {
        DirichletViewHost r = (DirichletViewHost) renderer;
        DialogEntry record = r.positionedDialogs.get(dialogId);
        if (record == null) {
            return;
        }
        record.style = DialogStyleParser.parse(payloadJson);
        Dialog dialog = record.dialog;
        if (dialog != null && dialog.getWindow() != null) {
            r.layoutDialog(record.dialog.getWindow(), record.style, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, -2);
        }
    }

    public static void closeDialog(int dialogId, int reason, VoidCallback renderer) {
        DirichletViewHost r = (DirichletViewHost) renderer;
        DialogEntry record = r.positionedDialogs.get(dialogId);
        if (record == null) {
            return;
        }
        record.dismissed = true;
        record.dismissReason = reason;
        if (record.eventId >= 0) {
            DirichletRuntime runtime = DirichletRuntime.getInstance();
            int i = record.eventId;
            runtime.dispatchEvent(17, new int[]{i, dialogId, reason}, null);
        }
        Dialog dialog = record.dialog;
        if (dialog != null && dialog.isShowing()) {
            record.dialog.dismiss();
        }
        r.positionedDialogs.remove(dialogId);
    }

    public static void popupDialog(int kind, int id, int containerHandle, int templateHandle, int widthDp, int heightDp, VoidCallback renderer) {
        if (kind == 0) {
            ((DirichletViewHost) renderer).showPopover(id, containerHandle, templateHandle, widthDp, heightDp);
        } else if (kind == 1) {
            DirichletViewHost r = (DirichletViewHost) renderer;
            OverlayDialog record = r.dialogs.get(id);
            if (record != null && record.dialog.isShowing()) {
                record.dismissed = true;
                record.dialog.dismiss();
            }
        }
    }

    public static void hideView(int viewId, VoidCallback renderer) {
        DirichletViewHost r = (DirichletViewHost) renderer;
        View target = r.views.get(viewId);
        if (target == null) {
            return;
        }
        target.setVisibility(View.GONE);
        LayoutListener layoutListener = r.layoutListener;
        if (layoutListener != null) {
            layoutListener.onLayoutChanged();
        }
        ViewHitTester tracker = r.actionSlots;
        ArrayList<View> tracked = tracker.registeredViews;
        for (int i = 0; i < tracked.size(); i++) {
            if (ViewHitTester.isDescendantOf(tracked.get(i), target)) {
                tracker.notifyListeners();
                break;
            }
        }
        r.releaseOffscreenImages(target);
    }

    public static void showViewOnMain(int viewId, VoidCallback renderer) {
        DirichletViewHost r = (DirichletViewHost) renderer;
        View target = r.views.get(viewId);
        if (target == null) {
            return;
        }
        target.setVisibility(View.VISIBLE);
        ViewHitTester tracker = r.actionSlots;
        ArrayList<View> tracked = tracker.registeredViews;
        for (int i = 0; i < tracked.size(); i++) {
            if (ViewHitTester.isDescendantOf(tracked.get(i), target)) {
                tracker.notifyListeners();
                break;
            }
        }

        RequestState state = r.viewStyles.get(viewId);
        if (state != null && state.modalLayer && DirichletViewHost.isDescendant(target, r.rootView)) {
            View child = target;
            ViewParent parent = child.getParent();
            while (parent instanceof ViewGroup && parent != r.rootView) {
                ViewGroup group = (ViewGroup) parent;
                group.bringChildToFront(child);
                group.requestLayout();
                group.invalidate();
                child = group;
                parent = group.getParent();
            }
        }
        LayoutListener layoutListener = r.layoutListener;
        if (layoutListener != null) {
            layoutListener.onLayoutChanged();
        }
        for (int i = 0; i < r.imageLoaders.size(); i++) {
            int reqId = r.imageLoaders.keyAt(i);
            View reqTarget = r.views.get(reqId);
            if (reqTarget != null && DirichletViewHost.isDescendant(reqTarget, target)) {
                ImageRequest req = r.imageLoaders.get(reqId);
                if (req != null) {
                    req.start();
                }
            }
        }
    }

    public static void applyLayout(int targetHandle, float left, float top, float width, float height, VoidCallback renderer) {
        DirichletViewHost r = (DirichletViewHost) renderer;
        View target = r.views.get(targetHandle);
        if (target == null) {
            return;
        }
        int w = width <= 0f ? ViewGroup.LayoutParams.MATCH_PARENT : r.dpToPx(width);
        int h = height <= 0f ? ViewGroup.LayoutParams.MATCH_PARENT : r.dpToPx(height);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h);
        params.leftMargin = r.dpToPx(left);
        params.topMargin = r.dpToPx(top);
        target.setLayoutParams(params);
    }

    public static void addChildToView(int parentHandle, int childHandle, VoidCallback renderer) {
        DirichletViewHost r = (DirichletViewHost) renderer;
        View parent = r.views.get(parentHandle);
        View child = r.views.get(childHandle);
        if (parent instanceof ContainerView && child != null) {
            ContainerView wrapper = (ContainerView) parent;
            if (child.getParent() instanceof ViewGroup) {
                ((ViewGroup) child.getParent()).removeView(child);
            }
            wrapper.contentView.addView(child);
        } else if (parent instanceof ViewGroup && child != null) {
            if (child.getParent() instanceof ViewGroup) {
                ((ViewGroup) child.getParent()).removeView(child);
            }
            ViewGroup vgParent = (ViewGroup) parent;
            vgParent.addView(child);
            r.viewRefresher.refresh(vgParent);
        } else if (parentHandle == 0 && child != null) {
            if (child.getParent() instanceof ViewGroup) {
                ((ViewGroup) child.getParent()).removeView(child);
            }
            r.rootView.addView(child);
        }
        if (child != null) {
            for (int i = 0; i < r.imageLoaders.size(); i++) {
                int reqId = r.imageLoaders.keyAt(i);
                View reqTarget = r.views.get(reqId);
                if (reqTarget != null && DirichletViewHost.isDescendant(reqTarget, child)) {
                    ImageRequest req = r.imageLoaders.get(reqId);
                    if (req != null) {
                        req.start();
                    }
                }
            }
        }
        LayoutListener layoutListener = r.layoutListener;
        if (layoutListener != null) {
            layoutListener.onLayoutChanged();
        }
    }

    private int pinShortcut(String params, String request) {
        final InteractionOwner owner = extractInteractionOwner(request);
        JSONObject json = null;
        try {
            json = new JSONObject(params);

            String id = json.optString("id", "");
            String shortLabel = json.optString("shortLabel", "");
            String targetUrl = json.optString("targetUrl", "");
            if (TextUtils.isEmpty(id) || TextUtils.isEmpty(shortLabel) || TextUtils.isEmpty(targetUrl)) {
                trackShortcutPinFallbackResult(json, "invalid_payload", SHORTCUT_ERROR_CANNOT_CREATE, null);
                dispatchInteraction(owner, 1, -2);
                return 1;
            }

            String source = json.optString("source", "reward_floating_layer");
            if (TextUtils.isEmpty(source)) {
                source = "reward_floating_layer";
            }
            String shortcutTrackId = json.optString("trackId", "");
            Intent launchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl));
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            launchIntent.putExtra("tapad_shortcut_source", source);
            launchIntent.putExtra(
                    "tapad_shortcut_request_id",
                    json.optString("requestId", ""));
            launchIntent.putExtra("tapad_shortcut_track_id", shortcutTrackId);
            launchIntent.putExtra("tapad_track_id", shortcutTrackId);
            launchIntent.putExtra(
                    "tapad_shortcut_interaction_type",
                    json.optInt("interactionType", 0));
            if (launchIntent.resolveActivity(mContext.getPackageManager()) == null) {
                trackShortcutPinFallbackResult(json, "target_unresolvable", SHORTCUT_ERROR_CANNOT_CREATE, null);
                dispatchInteraction(owner, 1, -3);
                return 1;
            }

            ShortcutIcon icon = resolveShortcutFallbackIcon();

            String iconUrl = json.optString("iconUrl", "");
            if (TextUtils.isEmpty(iconUrl)) {
                startShortcutPinRequest(json, owner, launchIntent, icon);
                return 1;
            }
            loadShortcutIconAndRequest(json, owner, launchIntent, icon, iconUrl);
            return 1;
        } catch (Throwable t) {
            if (json != null) {
                trackShortcutPinFallbackResult(json, "exception", shortcutErrorMessage(t), null);
            }
            dispatchInteraction(owner, 1, -1);
            return 1;
        }
    }

    public int haptic(int action, String payload, int ignoredValue) {
        switch (action) {
            case HAPTIC_FEEDBACK:
                return performHapticFeedback(payload) ? 1 : 0;
            case HAPTIC_VIBRATE:
                return startOptionalVibration(payload) ? 1 : 0;
            case HAPTIC_VIBRATE_CANCEL:
                cancelHapticVibration();
                return 0;
            default:
                return -1;
        }
    }

    public int env(int op, String json, byte[] buf, int bufLen) {
        try {
            JSONObject req = new JSONObject(json == null ? "{}" : json);
            switch (op) {
                case 0:
                    return prefetchHostEnv(req) ? 1 : -1;

                case 1:
                    return copyEnvResult(buildHostEnvSnapshot(req), buf);

                default:
                    return -1;
            }
        } catch (Throwable ignored) {
            return -1;
        }
    }

    public int httpRequest(int method, String url, String headers, byte[] body, int requestId) {
        Set<String> allowedHosts = mPreviewHttpAllowedHosts;
        if (!allowedHosts.isEmpty()) {
            HttpUrl parsed = HttpUrl.parse(url);
            String host = parsed == null ? "" : parsed.host().toLowerCase(Locale.US);
            if (parsed == null || !"https".equals(parsed.scheme()) || !allowedHosts.contains(host)) {
                dispatchHttpResponse(requestId, 6, 0, "", new byte[0]);
                return requestId;
            }
        }
        mHttpClient.enqueueRequest(requestId, url, headers, body, method);
        return requestId;
    }

    public int httpCancel(int requestId) {
        CallEntry pending;
        synchronized (mHttpClient.lock) {
            pending = mHttpClient.pendingCalls.remove(Integer.valueOf(requestId));
            if (pending == null) {
                return 0;
            }
        }
        pending.metrics.finish("core_cancel");
        pending.call.cancel();
        mHttpClient.evictPool(pending.client);
        return 1;
    }

    final void dispatchHttpResponse(int requestId, int status, int httpCode, String headers, byte[] body) {
        if (requestId <= 0) {
            return;
        }
        DirichletRuntime.getInstance().dispatchHttpResponse(requestId, status, httpCode,
                headers == null ? "" : headers, body == null ? new byte[0] : body);
    }

    private int downloadStartAdvanced(String config, int instanceId) {
        if (config == null || config.length() > MAX_ADVANCED_DOWNLOAD_CONFIG_CHARS) {
            return -1;
        }

        try {
            JSONObject json = new JSONObject(config);
            PendingQueue expiries = normalizeAdvancedDownloadUrls(json);
            if (!hasSafeAdvancedDownloadFileName(json)) {
                return -1;
            }
            int genericFallbackStepId = parseDownloadCompletionToken(json);

            DownloadRequestBuilder builder = new DownloadRequestBuilder();
            builder.downloadDir = mDownloadHost.downloadDir.getAbsolutePath();

            for (int i = 0; i < expiries.queuedFrames.size(); i++) {
                String urls = (String) expiries.queuedFrames.get(i);
                long expiryAt = (Long) expiries.pendingTasks.get(i);
                builder.withLimitAndUrl(expiryAt, urls);
            }
            if (expiries.active) {
                builder.resumable = false;
            }
            if (json.has("fileName")) builder.fileName = json.getString("fileName");
            if (json.has("md5")) builder.md5 = json.getString("md5");
            if (json.has("expectedSize")) builder.expectedSize = json.getLong("expectedSize");
            if (json.has("apkVerifyType")) builder.apkVerifyType = json.getInt("apkVerifyType");
            if (json.has("resumable") && !expiries.active) builder.resumable = json.getBoolean("resumable");
            if (json.has("connectTimeout")) builder.connectTimeout = json.getInt("connectTimeout");
            if (json.has("readTimeout")) builder.readTimeout = json.getInt("readTimeout");
            if (json.has("maxRetries")) builder.maxRetries = json.getInt("maxRetries");
            if (json.has("headers")) {
                JSONObject headers = json.getJSONObject("headers");
                Iterator<String> keys = headers.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    String value = headers.getString(key);
                    if (builder.headers == null) builder.headers = new HashMap<>();
                    List<String> headerValues = builder.headers.get(key);
                    if (headerValues == null) {
                        headerValues = new ArrayList<>();
                        builder.headers.put(key, headerValues);
                    }
                    headerValues.add(value);
                }
            }
            if (expiries.paused) {
                builder.connectTimeout = boundedPositiveTimeout(
                        json.optInt("connectTimeout", NEGOTIATED_DOWNLOAD_CONNECT_TIMEOUT_MS),
                        NEGOTIATED_DOWNLOAD_CONNECT_TIMEOUT_MS);
                builder.readTimeout = boundedPositiveTimeout(
                        json.optInt("readTimeout", NEGOTIATED_DOWNLOAD_READ_TIMEOUT_MS),
                        NEGOTIATED_DOWNLOAD_READ_TIMEOUT_MS);
            }

            DownloadNotification info = new DownloadNotification(
                    json.optString("title", "下载中"),
                    json.optString("iconUrl", ""));
            DownloadListener observer = runtimeDownloadObserver(genericFallbackStepId);

            int taskId = mDownloadHost.start(builder.build(), instanceId, info, observer);
            reportDownloadInteractionSafely(json, taskId);
            return taskId;
        } catch (UnsupportedVersionException unsupportedProtocol) {
            unsupportedProtocol.getMessage();
            return DOWNLOAD_POLICY_REJECTED;
        } catch (Exception invalidDownloadConfig) {
            invalidDownloadConfig.getMessage();
        }
        return -1;
    }

    public void track(int op, String name, String json) {
        if (name == null || name.isEmpty() || op != 0) {
            return;
        }
        try {
            TelemetryReporter.reportEventWithExtras(name, parseTrackPayload(json), new Object[0]);
        } catch (Throwable ignored) {
        }
    }

    public static void reportTelemetryEvents(String eventsJson) {
        try {
            JSONArray events = new JSONArray(eventsJson == null ? "[]" : eventsJson);
            if (events.length() != 0) {
                for (int i = 0; i < events.length(); i++) {
                    TelemetryReporter.handleRemoteEvent(events.optJSONObject(i));
                }
            }
        } catch (Throwable ignored) {
        }
    }

    public int storage(int op, String key, byte[] bytes) {
        int result = RuntimeDeliveryStore.handle(mContext, op, key, bytes);
        if (result != Integer.MIN_VALUE) {
            return result;
        }
        return LocalStorage.handle(mContext, op, key, bytes);
    }

    public int install(int op, int param1, String param2, String param3) {
        return mInstallHost.handle(op, param1, param2);
    }

    public int file(int op, String scopeJson, int ignoredValue) {
        File target = null;

        if (mContext != null) {
            try {
                JSONObject scopeJsonObj = new JSONObject(scopeJson == null ? "{}" : scopeJson);
                String scope = scopeJsonObj.optString("scope", "");
                String path = scopeJsonObj.optString("path", "");
                try {
                    if ("download_cache".equals(scope)
                            && scopeJsonObj.optBoolean("cacheResolve", false)) {
                        target = CacheFileFinder.findCacheFile(mContext, scopeJsonObj);
                    } else if ("download_cache".equals(scope)) {
                        target = CacheFileFinder.resolveChildFile(DownloadFiles.getDownloadRoot(mContext), path);
                        if (target == null || !target.exists()) {
                            for (File root : DownloadFiles.getDownloadDirs(mContext)) {
                                File candidate = CacheFileFinder.resolveChildFile(root, path);
                                if (candidate != null && candidate.exists()) {
                                    target = candidate;
                                    break;
                                }
                            }
                        }
                    } else {
                        target = CacheFileFinder.resolveChildFile(CacheFileFinder.getDirectoryByName(mContext, scope), path);
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }

        if (target == null) {
            return op == 3 ? -1 : 0;
        }
        if (op == 0) {
            return target.exists() ? 1 : 0;
        }
        if (op == 1) {
            return target.isFile() ? 1 : 0;
        }
        if (op == 2) {
            return target.isDirectory() ? 1 : 0;
        }
        if (op == 3) {
            if (!target.isFile()) {
                return -1;
            }
            long length = target.length();
            return length > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) length;
        }
        return -1;
    }

    public int surfaceCreate(int surfaceKey, String config) {
        if (surfaceKey < 0) {
            return -2;
        }
        RuntimeHandle binding;
        synchronized (mAdSurfaceBindings) {
            binding = mAdSurfaceBindings.get(surfaceKey);
        }
        if (binding == null) {
            return -3;
        }
        WasmModule module = binding.module;
        try {
            return SurfaceStub.create(mContext, surfaceKey, module, binding.host, binding.plugin, config);
        } catch (Throwable e) {
            return -4;
        }
    }

    public int surfaceAttach(int surfaceKey, int containerId, String config) {
        if (surfaceKey < 0) {
            return -2;
        }
        Integer attached = runOnMainSync(() -> attachSurfaceOnMain(this, surfaceKey, containerId, config));
        int result = attached != null ? attached : -4;
        if (result == 0) {
            ModuleSlot slot = mSurfaceSessions.findOpenSlot(surfaceKey);
            if (slot != null) {
                retainFallbackDisplaySpecAsync(slot);
            }
        }
        return result;
    }

    public static Integer attachSurfaceOnMain(HostAPIImpl self, int surfaceKey, int containerId, String config) {
        try {
            ModuleSlot slot = self.mSurfaceSessions.findOpenSlot(surfaceKey);
            int failure = -3;
            if (slot == null) {
                return -3;
            }
            RuntimeHandle binding;
            synchronized (self.mAdSurfaceBindings) {
                binding = self.mAdSurfaceBindings.get((Integer) slot.key);
            }
            if (binding == null) {
                return -3;
            }
            Context context = self.mContext;
            if (binding.hasActivity) {
                Activity activity = (Activity) binding.activityRef.get();
                context = activity;
                if (!SurfaceStub.isActivityUsable(activity)) {
                    return -3;
                }
            }
            return SurfaceStub.attach(context, surfaceKey, containerId) ? 0 : failure;
        } catch (Throwable e) {
            return -4;
        }
    }

    private void retainFallbackDisplaySpecAsync(ModuleSlot slot) {
        if (!DirichletRuntime.getInstance().postToWorker(() -> {
            if (slot.copyData() == null) {
                slot.load();
            }
        })) {
            int surfaceId = slot.id;
        }
    }

    public int surfaceUpdate(int surfaceKey, String config) {
        if (mSurfaceSessions.findOpenSlot(surfaceKey) != null) {
            return 0;
        }
        return -2;
    }

    public int surfaceDestroy(int surfaceKey) {
        if (surfaceKey < 0) {
            return -2;
        }
        ModuleSlot slot = mSurfaceSessions.findSlot(surfaceKey);
        VoidCallback renderer = slot != null ? slot.getHandle() : null;
        if (mSurfaceSessions.removeSlot(surfaceKey, true) == null) {
            return -3;
        }
        releaseOverlaysForSurface(surfaceKey, renderer);
        releaseVideosForSurface(surfaceKey, renderer);
        return 0;
    }

    private boolean hasSafeAdvancedDownloadFileName(JSONObject payload) {
        try {
            String fileName = null;
            if (payload.has("fileName")) {
                Object value = payload.get("fileName");
                if (!(value instanceof String)) {
                    return false;
                }
                fileName = (String) value;
            }
            if (TextUtils.isEmpty(fileName)) {
                String firstUrl = null;
                if (payload.has("urls")) {
                    JSONArray urls = payload.getJSONArray("urls");
                    if (urls.length() > 0) firstUrl = urls.getString(0);
                } else if (payload.has("url")) {
                    firstUrl = payload.getString("url");
                }
                if (TextUtils.isEmpty(firstUrl)) return true;
                fileName = DownloadFiles.fileNameFromUrl(firstUrl);
            }
            if (fileName.contains("/") || fileName.contains("\\") || fileName.contains("\u0000")
                    || ".".equals(fileName) || "..".equals(fileName)) {
                return false;
            }
            File root = mDownloadHost.downloadDir.getCanonicalFile();
            File target = new File(root, fileName).getCanonicalFile();
            return root.equals(target.getParentFile()) && fileName.equals(target.getName());
        } catch (Exception ignored) {
            return false;
        }
    }

    private static int parseDownloadCompletionToken(JSONObject payload)
            throws UnsupportedVersionException, JSONException {
        if (!payload.has(DOWNLOAD_EXECUTION_PLAN_FIELD)) return 0;
        Object value = payload.get(DOWNLOAD_EXECUTION_PLAN_FIELD);
        if (!(value instanceof JSONObject)) {
            throw new JSONException("download execution plan must be an object");
        }
        JSONObject plan = (JSONObject) value;
        if (requireJsonInteger(plan, "version") != DOWNLOAD_EXECUTION_PLAN_VERSION) {
            throw new UnsupportedVersionException();
        }
        long token = requireJsonInteger(plan, "completionToken");
        if (token <= 0L || token > Integer.MAX_VALUE) {
            throw new JSONException("download completion token is out of range");
        }
        return (int) token;
    }

    private static long requireJsonInteger(JSONObject payload, String key) throws JSONException {
        Object value = payload.get(key);
        if (!(value instanceof Integer) && !(value instanceof Long)) {
            throw new JSONException(key + " must be an integer");
        }
        return ((Number) value).longValue();
    }

    // Values below the cutoff are offsets from now; larger values are absolute epoch seconds.
    private static long normalizeApkExpiry(long rawExpiry, long currentTime) {
        if (rawExpiry >= APK_RELATIVE_EXPIRY_CUTOFF_SECONDS) return rawExpiry;
        if (rawExpiry > 0L && currentTime > Long.MAX_VALUE - rawExpiry) return Long.MAX_VALUE;
        if (rawExpiry < 0L && currentTime < Long.MIN_VALUE - rawExpiry) return Long.MIN_VALUE;
        return currentTime + rawExpiry;
    }

    private PendingQueue normalizeAdvancedDownloadUrls(JSONObject payload) throws JSONException {
        boolean hasUrls = payload.has("urls");
        boolean hasUrlExpires = payload.has("urlExpire");
        PendingQueue queuedWork = new PendingQueue(hasUrls, hasUrls || hasUrlExpires);
        long currentTime = System.currentTimeMillis() / 1000L;

        if (!hasUrls) {
            Object urlValue = payload.get("url");
            if (!(urlValue instanceof String) || ((String) urlValue).isEmpty()) {
                throw new JSONException("url must be a non-empty string");
            }
            long expiry = Long.MAX_VALUE;
            if (hasUrlExpires) {
                Object expiryValue = payload.get("urlExpire");
                if (!(expiryValue instanceof Integer) && !(expiryValue instanceof Long)) {
                    throw new JSONException("urlExpire must be an integer");
                }
                expiry = normalizeApkExpiry(((Number) expiryValue).longValue(), currentTime);
            }
            if (expiry > currentTime) {
                queuedWork.queuedFrames.add((String) urlValue);
                queuedWork.pendingTasks.add(expiry);
            }
        } else {
            Object urlsValue = payload.get("urls");
            Object expiresValue = payload.get("urlExpires");
            if (!(urlsValue instanceof JSONArray) || !(expiresValue instanceof JSONArray)) {
                throw new JSONException("urls and urlExpires must be arrays");
            }
            JSONArray urls = (JSONArray) urlsValue;
            JSONArray expires = (JSONArray) expiresValue;
            if (urls.length() == 0 || expires.length() != urls.length()) {
                throw new JSONException("urls must be non-empty with aligned expiries");
            }
            Object primaryUrlValue = payload.get("url");
            if (!(primaryUrlValue instanceof String) || ((String) primaryUrlValue).isEmpty()) {
                throw new JSONException("url must be a non-empty string");
            }
            for (int i = 0; i < urls.length(); i++) {
                Object urlValue = urls.get(i);
                Object expiryValue = expires.get(i);
                if (!(urlValue instanceof String) || ((String) urlValue).isEmpty()) {
                    throw new JSONException("urls entries must be non-empty strings");
                }
                if (!(expiryValue instanceof Integer) && !(expiryValue instanceof Long)) {
                    throw new JSONException("urlExpires entries must be integers");
                }
                if (i == 0 && !primaryUrlValue.equals(urlValue)) {
                    throw new JSONException("url must equal urls[0]");
                }
                long expiry = normalizeApkExpiry(((Number) expiryValue).longValue(), currentTime);
                if (expiry > currentTime) {
                    queuedWork.queuedFrames.add((String) urlValue);
                    queuedWork.pendingTasks.add(expiry);
                }
            }
        }

        if (queuedWork.queuedFrames.isEmpty()) {
            throw new JSONException("no valid download URL at Host start time");
        }
        return queuedWork;
    }

    private static int boundedPositiveTimeout(int requestedTimeout, int maximumTimeout) {
        return requestedTimeout > 0 ? Math.min(requestedTimeout, maximumTimeout) : maximumTimeout;
    }

    private void reportDownloadInteractionSafely(JSONObject config, int instanceId) {
        int sessionId = config.optInt("sessionId", -1);
        if (sessionId <= 0) return;
        try {
            DirichletRuntime runtime = DirichletRuntime.getInstance();
            int kind = instanceId > 0 ? 0 : 1;
            int reportedInstanceId = config.optInt("instanceId", -1);
            int reportedSurfaceId = config.optInt("surfaceId", -1);
            if (reportedInstanceId > 0 && reportedSurfaceId > 0) {
                runtime.dispatchEvent(
                        16,
                        new int[]{kind, sessionId, instanceId, reportedInstanceId, reportedSurfaceId},
                        null);
            } else {
                runtime.dispatchEvent(16, new int[]{kind, sessionId, instanceId}, null);
            }
        } catch (Throwable ignored) {
        }
    }

    private DownloadListener runtimeDownloadObserver(int completionToken) {
        return new DownloadEventReporter(completionToken);
    }

    private int hostFeatureBitset() {
        return 57343;
    }

    private int copyEnvResult(JSONObject json, byte[] outBuf) {
        byte[] data = json.toString().getBytes(StandardCharsets.UTF_8);
        if (outBuf == null || outBuf.length == 0) {
            return data.length;
        }
        if (outBuf.length < data.length) {
            return data.length;
        }
        System.arraycopy(data, 0, outBuf, 0, data.length);
        return data.length;
    }

    private ShortcutIcon resolveShortcutFallbackIcon() {
        ApplicationInfo appInfo = mContext.getApplicationInfo();
        int iconRes = appInfo.icon != 0 ? appInfo.icon : appInfo.logo;
        if (iconRes != 0) {
            return new ResourceShortcutIcon(null, iconRes);
        }
        return new ResourceShortcutIcon("android", android.R.drawable.sym_def_app_icon);
    }

    private void loadShortcutIconAndRequest(
            JSONObject config,
            InteractionOwner owner,
            Intent launchIntent,
            ShortcutIcon fallbackIcon,
            String iconUrl) {
        try {
            DefaultOptionsBuilder rp = new DefaultOptionsBuilder();
            rp.targetWidth = 256;
            rp.targetHeight = 256;
            ImageOptions options = new ImageOptions(rp);
            ImageLoadCallback listener = (loadedTarget, bitmap, error) ->
                    onShortcutIconLoaded(this, config, owner, launchIntent, fallbackIcon, loadedTarget, bitmap, error);
            retainShortcutIconTarget(ImageLoader.prefetch(
                    mContext,
                    ImageKey.forUri(iconUrl),
                    options,
                    listener));
        } catch (Throwable ignored) {
            startShortcutPinRequest(config, owner, launchIntent, fallbackIcon);
        }
    }

    public static void onShortcutIconLoaded(HostAPIImpl self,
                                            JSONObject config,
                                            InteractionOwner owner,
                                            Intent launchIntent,
                                            ShortcutIcon fallbackIcon,
                                            ImageRequest2 loadedTarget,
                                            Bitmap bitmap,
                                            Exception error) {
        self.releaseShortcutIconTarget(loadedTarget);
        self.startShortcutPinRequest(
                config,
                owner,
                launchIntent,
                bitmap != null
                        ? new BitmapShortcutIcon(bitmap)
                        : fallbackIcon);
    }

    private void retainShortcutIconTarget(ImageRequest2 target) {
        synchronized (mShortcutIconTargetLock) {
            if (!target.completed.get()) {
                mShortcutIconTargets.add(target);
            }
        }
    }

    private void releaseShortcutIconTarget(ImageRequest2 target) {
        synchronized (mShortcutIconTargetLock) {
            mShortcutIconTargets.remove(target);
        }
    }

    private void clearPendingShortcutIconLoads() {
        ArrayList<ImageRequest2> targets;
        synchronized (mShortcutIconTargetLock) {
            if (mShortcutIconTargets.isEmpty()) {
                return;
            }
            targets = new ArrayList<>(mShortcutIconTargets);
            mShortcutIconTargets.clear();
        }
        for (ImageRequest2 target : targets) {
            target.cancel();
        }
    }

    private void startShortcutPinRequest(
            JSONObject config,
            InteractionOwner owner,
            Intent launchIntent,
            ShortcutIcon fallbackIcon) {
        RequestEntry[] holder = new RequestEntry[1];
        try {
            ShortcutRequest request = buildShortcutPinRequest(config, launchIntent, fallbackIcon);
            holder[0] = new RequestEntry(
                    config,
                    owner,
                    request.id,
                    System.currentTimeMillis());
            RequestEntry session = holder[0];
            retainShortcutPinSession(session);
            trackShortcutPinRequest(config, request);

            long timeoutMs = config.optLong("timeoutMs", 45_000L);
            PinTimeout pinOptionsBuilt = new PinTimeout(Math.max(0L, timeoutMs));
            PinRequestHandle handle = ShortcutPinRequester.requestPinShortcut(
                    mContext,
                    request,
                    new HostApiBridge(this, session),
                    pinOptionsBuilt);

            boolean completed;
            synchronized (session) {
                completed = session.completed;
                if (!completed) session.pinHandle = handle;
            }
            if (completed) handle.cancel();
            else scheduleShortcutFocusFallback(session);
        } catch (Throwable t) {
            RequestEntry session = holder[0];
            if (session != null) {
                completeShortcutPinFailure(session, "exception", shortcutErrorMessage(t), 5);
            } else {
                trackShortcutPinFallbackResult(config, "exception", shortcutErrorMessage(t), null);
                dispatchInteraction(owner, 1, -1);
            }
        }
    }

    private ShortcutRequest buildShortcutPinRequest(
            JSONObject config,
            Intent launchIntent,
            ShortcutIcon fallbackIcon) {
        ShortcutInfoBuilder builder = new ShortcutInfoBuilder(
                config.optString("id", ""),
                config.optString("shortLabel", ""),
                launchIntent,
                fallbackIcon);
        String longLabel = config.optString("longLabel", "");
        if (!TextUtils.isEmpty(longLabel)) builder.longLabel = longLabel;
        String disabledMessage = config.optString("disabledMessage", "");
        if (!TextUtils.isEmpty(disabledMessage)) builder.disabledMessage = disabledMessage;
        return new ShortcutRequest(builder);
    }

    private void retainShortcutPinSession(RequestEntry session) {
        synchronized (mShortcutPinSessionLock) {
            mShortcutPinSessions.add(session);
        }
    }

    private void releaseShortcutPinSession(RequestEntry session) {
        synchronized (mShortcutPinSessionLock) {
            mShortcutPinSessions.remove(session);
        }
    }

    private void cancelShortcutPinSessions() {
        ArrayList<RequestEntry> sessions;
        synchronized (mShortcutPinSessionLock) {
            if (mShortcutPinSessions.isEmpty()) {
                return;
            }
            sessions = new ArrayList<>(mShortcutPinSessions);
            mShortcutPinSessions.clear();
        }
        for (RequestEntry session : sessions) {
            PinRequestHandle p;
            ShortcutFocusTask f;
            synchronized (session) {
                session.completed = true;
                p = session.pinHandle;
                session.pinHandle = null;
                f = session.focusTask;
                session.focusTask = null;
            }
            if (f != null) {
                mMainHandler.removeCallbacks(f);
            }
            if (p != null) {
                p.cancel();
            }
        }
    }

    private void trackShortcutPinRequest(JSONObject config, ShortcutRequest request) {
        Map<String, Object> payload = shortcutTrackingBaseParams(config);
        payload.put("shortcut_id", request.id);
        payload.put("shortcut_attempt", SHORTCUT_PIN_ATTEMPT);
        payload.put("shortcut_is_retry", false);
        payload.put("supports_pin_shortcut", ShortcutPinRequester.isPinSupportedOnDevice(mContext));
        TelemetryReporter.reportFactWithExtras(7, payload, new Object[0]);
    }

    public final void completeShortcutPinSession(RequestEntry session,
                                                 PinResult result) {
        PinRequestHandle p;
        ShortcutFocusTask f;

        synchronized (session) {
            if (session.completed) {
                return;
            }
            session.completed = true;
            p = session.pinHandle;
            session.pinHandle = null;
            f = session.focusTask;
            session.focusTask = null;
        }
        if (f != null) {
            mMainHandler.removeCallbacks(f);
        }
        if (p != null) {
            p.cancel();
        }
        releaseShortcutPinSession(session);
        trackShortcutPinResult(
                session.config,
                result,
                System.currentTimeMillis() - session.timestamp);
        PinResultStatus status = result.status;
        dispatchInteraction(
                session.owner,
                status == PinResultStatus.SUCCESS || status == PinResultStatus.ALREADY_PINNED ? 4 : 1,
                status.ordinal());
    }

    private void completeShortcutPinFailure(RequestEntry session, String status, String message, int result) {
        PinRequestHandle p;
        ShortcutFocusTask f;
        synchronized (session) {
            if (session.completed) {
                return;
            }
            session.completed = true;
            p = session.pinHandle;
            session.pinHandle = null;
            f = session.focusTask;
            session.focusTask = null;
        }
        if (f != null) {
            mMainHandler.removeCallbacks(f);
        }
        if (p != null) {
            p.cancel();
        }
        releaseShortcutPinSession(session);
        trackShortcutPinFallbackResult(session.config, status, message,
                System.currentTimeMillis() - session.timestamp);
        dispatchInteraction(session.owner, 1, result);
    }

    final void runShortcutFocusFallback(RequestEntry session) {
        synchronized (session) {
            if (session.completed) {
                return;
            }
            session.focusTask = null;
        }
        if (!hasShortcutSurfaceWindowFocus(session.owner)) {
            scheduleShortcutFocusFallback(session);
            return;
        }
        boolean verified = ShortcutPinRequester.isShortcutPinned(
                mContext,
                session.shortcutId);
        if (verified) {
            completeShortcutPinSession(
                    session,
                    new PinResult(
                            session.shortcutId,
                            PinResultStatus.SUCCESS,
                            PinResultSource.PINNED_SHORTCUTS_QUERY,
                            true,
                            "Shortcut was found in pinned shortcuts after focus fallback."));
            return;
        }
        completeShortcutPinFailure(
                session,
                "unconfirmed_after_focus",
                SHORTCUT_ERROR_PIN_NOT_COMPLETED,
                4);
    }

    private void scheduleShortcutFocusFallback(RequestEntry session) {
        ShortcutFocusTask task = new ShortcutFocusTask(this, session);
        synchronized (session) {
            if (session.completed) {
                return;
            }
            session.focusTask = task;
        }
        mMainHandler.postDelayed(task, SHORTCUT_FOCUS_FALLBACK_DELAY_MS);
    }

    private boolean hasShortcutSurfaceWindowFocus(InteractionOwner owner) {
        if (owner == null || owner.surfaceId <= 0) {
            return true;
        }
        try {
            ModuleSlot slot = mSurfaceSessions
                    .findOpenSlot(owner.surfaceId);
            if (slot == null) {
                return true;
            }
            VoidCallback renderer = slot.getHandle();
            if (renderer == null) {
                return false;
            }
            if (renderer instanceof DirichletViewHost) {
                return ((DirichletViewHost) renderer).isAnyDialogFocused();
            }
            DirichletViewHost host = ((DirichletViewHost) renderer);
            View inputTarget = host.viewsByTag.get("root");
            int inputTargetHandle = -1;
            if (inputTarget != null) {
                for (int i = 0; i < host.views.size(); i++) {
                    if (host.views.valueAt(i) == inputTarget) {
                        inputTargetHandle = host.views.keyAt(i);
                        break;
                    }
                }
            }
            View focusTarget = inputTargetHandle >= 0
                    ? ((DirichletViewHost) renderer).views.get(inputTargetHandle)
                    : null;
            if (focusTarget == null) {
                return false;
            }
            if (focusTarget.hasWindowFocus()) {
                return true;
            }
            View rootView = focusTarget.getRootView();
            return rootView != null && rootView != focusTarget && rootView.hasWindowFocus();
        } catch (Throwable ignored) {
            return true;
        }
    }

    private void trackShortcutPinResult(
            JSONObject config,
            PinResult result,
            long elapsedMs) {
        Map<String, Object> payload = shortcutTrackingBaseParams(config);
        payload.put("shortcut_id", result.shortcutId);
        payload.put("shortcut_attempt", SHORTCUT_PIN_ATTEMPT);
        payload.put("shortcut_elapsed_ms", Math.max(0L, elapsedMs));
        payload.put(
                "shortcut_result",
                result.status == PinResultStatus.SUCCESS
                        || result.status == PinResultStatus.ALREADY_PINNED
                        ? "success"
                        : "failed");
        payload.put("shortcut_status", result.status.name().toLowerCase());
        payload.put("shortcut_source", result.source.name().toLowerCase());
        payload.put(
                "shortcut_verified_pinned",
                result.verifiedPinned);
        if (!TextUtils.isEmpty(result.message)) {
            payload.put("error_message", result.message);
        }
        TelemetryReporter.reportFactWithExtras(8, payload, new Object[0]);
    }

    private void trackShortcutPinFallbackResult(
            JSONObject config,
            String status,
            String message,
            Long elapsedMs) {
        Map<String, Object> payload = shortcutTrackingBaseParams(config);
        payload.put("shortcut_attempt", SHORTCUT_PIN_ATTEMPT);
        payload.put("shortcut_result", "failed");
        if (!TextUtils.isEmpty(status)) {
            payload.put("shortcut_status", status);
        }
        if (!TextUtils.isEmpty(message)) {
            payload.put("error_message", message);
        }
        if (elapsedMs != null) {
            payload.put("shortcut_elapsed_ms", Math.max(0L, elapsedMs));
        }
        TelemetryReporter.reportFactWithExtras(8, payload, new Object[0]);
    }

    private Map<String, Object> shortcutTrackingBaseParams(JSONObject config) {
        Map<String, Object> payload = new HashMap<>();
        payload.put("template_id", config.optInt("templateId", 0));
        putIfPresent(payload, "request_id", config.optString("requestId", ""));
        putIfPresent(payload, "track_id", config.optString("trackId", ""));
        putIfPresent(payload, "shortcut_id", config.optString("id", ""));
        putIfPresent(payload, "shortcut_target_url", config.optString("targetUrl", ""));
        putIfPresent(payload, "shortcut_label", config.optString("shortLabel", ""));
        putIfPresent(payload, "shortcut_icon_url", config.optString("iconUrl", ""));
        payload.put("timeout_ms", Math.max(0L, config.optLong("timeoutMs", 45_000L)));
        return payload;
    }

    private void putIfPresent(Map<String, Object> payload, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            payload.put(key, value);
        }
    }

    private String shortcutErrorMessage(Throwable throwable) {
        String message = throwable.getMessage();
        if (!TextUtils.isEmpty(message)) {
            return message;
        }
        return throwable.getClass().getSimpleName();
    }

    private InteractionOwner extractInteractionOwner(String paramsJson) {
        if (TextUtils.isEmpty(paramsJson)) {
            return new InteractionOwner(-1, -1, -1);
        }
        try {
            JSONObject params = new JSONObject(paramsJson);
            return new InteractionOwner(params.optInt("sessionId", -1), params.optInt("instanceId", -1),
                    params.optInt("surfaceId", -1));
        } catch (Throwable ignored) {
            return new InteractionOwner(-1, -1, -1);
        }
    }

    private void dispatchInteractionOpenResult(String paramsJson, int result) {
        InteractionOwner owner = extractInteractionOwner(paramsJson);
        if (owner.sessionId <= 0) {
            return;
        }
        DirichletRuntime runtime = DirichletRuntime.getInstance();
        int kind = result > 0 ? 0 : 1;
        int resultValue = result > 0 ? 1 : result;
        if (owner.instanceId > 0 && owner.surfaceId > 0) {
            runtime.dispatchEvent(
                    16,
                    new int[]{kind, owner.sessionId, resultValue, owner.instanceId, owner.surfaceId},
                    null);
        } else {
            runtime.dispatchEvent(16, new int[]{kind, owner.sessionId, resultValue}, null);
        }
    }

    private void dispatchInteraction(InteractionOwner owner, int kind, int result) {
        if (owner == null || owner.sessionId <= 0) {
            return;
        }
        DirichletRuntime runtime = DirichletRuntime.getInstance();
        if (owner.instanceId > 0 && owner.surfaceId > 0) {
            runtime.dispatchEvent(16,
                            new int[]{kind, owner.sessionId, result, owner.instanceId, owner.surfaceId},
                            null);
        } else {
            runtime.dispatchEvent(16,
                    new int[]{kind, owner.sessionId, result},
                    null);
        }
    }

    @SuppressLint("MissingPermission")
    private boolean startOptionalVibration(String payload) {
        if (!hasVibratePermission()) {
            return false;
        }
        try {
            JSONObject json = new JSONObject(payload == null ? "{}" : payload);
            int durationMs = json.optInt("duration_ms", 0);
            int delayMs = Math.max(0, json.optInt("delay_ms", 0));
            if (durationMs <= 0) {
                return false;
            }
            mMainHandler.postDelayed(() -> {
                if (!hasVibratePermission()) {
                    return;
                }
                Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator == null) {
                    return;
                }
                cancelHapticVibrationNow();
                mHapticVibrator = vibrator;
                try {
                    // Repeat a long waveform and stop it after the requested duration.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationEffect.createWaveform(new long[]{0L, 10_000L}, 0));
                    } else {
                        vibrator.vibrate(new long[]{0L, 10_000L}, 0);
                    }
                    mHapticCancelRunnable = () -> cancelHapticVibrationNow();
                    mMainHandler.postDelayed(mHapticCancelRunnable, durationMs);
                } catch (Throwable t) {
                    cancelHapticVibrationNow();
                }
            }, delayMs);
            return true;
        } catch (Throwable ignored) {
            return false;
        }
    }

    private boolean performHapticFeedback(String payload) {
        try {
            JSONObject json = new JSONObject(payload == null ? "{}" : payload);
            int surfaceId = json.optInt("surface_id", -1);
            int targetHandle = json.optInt("handle", -1);
            int delayMs = Math.max(0, json.optInt("delay_ms", 0));
            int feedbackType = json.optInt("feedback", 3);
            final ResultPair snapshot = rendererSnapshot(surfaceId);
            if (snapshot == null || targetHandle < 0) {
                return false;
            }
            mMainHandler.postDelayed(() -> performHaptic(this, snapshot, targetHandle, feedbackType), delayMs);
            return true;
        } catch (Throwable ignored) {
            return false;
        }
    }

    private void cancelHapticVibration() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            cancelHapticVibrationNow();
            return;
        }
        mMainHandler.post(() -> cancelHapticVibrationNow());
    }

    @SuppressLint("MissingPermission")
    private void cancelHapticVibrationNow() {
        Runnable cancelRunnable = mHapticCancelRunnable;
        if (cancelRunnable != null) {
            mMainHandler.removeCallbacks(cancelRunnable);
            mHapticCancelRunnable = null;
        }
        Vibrator vibrator = mHapticVibrator;
        if (vibrator != null) {
            try {
                vibrator.cancel();
            } catch (Throwable ignored) {
            }
            mHapticVibrator = null;
        }
    }

    private boolean hasVibratePermission() {
        try {
            return mContext.checkCallingOrSelfPermission(Manifest.permission.VIBRATE)
                    == PackageManager.PERMISSION_GRANTED;
        } catch (Throwable ignored) {
            return false;
        }
    }

    private boolean hasPermission(String permission) {
        try {
            return mContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        } catch (Throwable ignored) {
            return false;
        }
    }

    private JSONObject buildHostEnvSnapshot(JSONObject request) throws JSONException {
        return mEnvironmentHost.buildSnapshot(request);
    }

    private boolean prefetchHostEnv(JSONObject request) {
        return mEnvironmentHost.prefetch(request);
    }

    private void persistAdnDid(String payload) {
        try {
            JSONObject json = new JSONObject(payload == null ? "{}" : payload);
            String did = json.optString("adn_did", "");
            if (!TextUtils.isEmpty(did)) {
                AdnDeviceIdProvider.getInstance(mContext).setAdnDid(did);
            }
        } catch (Throwable ignored) {
        }
    }

    private static Map<String, Object> parseTrackPayload(String json) {
        if (json == null || json.isEmpty()) {
            return new HashMap<>();
        }
        try {
            JSONObject payload = new JSONObject(json);
            Map<String, Object> params = new HashMap<>(payload.length());
            Iterator<String> keys = payload.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = payload.opt(key);
                if (value == null || value == JSONObject.NULL) {
                    continue;
                }
                if (value instanceof Float) {
                    params.put(key, ((Float) value).doubleValue());
                } else if (value instanceof JSONArray || value instanceof JSONObject) {
                    params.put(key, value.toString());
                } else {
                    params.put(key, value);
                }
            }
            return params;
        } catch (Throwable e) {
            e.getMessage();
            return new HashMap<>();
        }
    }

    private boolean openApp(String packageName) {
        try {
            Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    private boolean openDeepLink(String deepLinkUrl, String paramsJson) {
        if (TextUtils.isEmpty(deepLinkUrl)) {
            return false;
        }
        try {
            if (DirichletRuntime.getInstance().openIntermediatePage("dp", deepLinkUrl)) {
                return true;
            }
        } catch (Throwable ignored) {
        }
        return startSchemeIntent(deepLinkUrl, extractDeepLinkTargetPackage(paramsJson));
    }

    private String extractDeepLinkTargetPackage(String paramsJson) {
        if (TextUtils.isEmpty(paramsJson)) {
            return null;
        }
        try {
            JSONObject params = new JSONObject(paramsJson);
            String targetPackage = params.optString("targetPackageName", "");
            return TextUtils.isEmpty(targetPackage) ? null : targetPackage;
        } catch (Throwable ignored) {
            return null;
        }
    }

    private boolean openMiniProgram(String param) {
        try {
            JSONObject json = new JSONObject(param == null ? "{}" : param);
            String wxAppId = json.optString("wxAppId", "");
            String wxMiniProgramId = json.optString("wxMiniProgramId", "");
            String wxMiniProgramPath = json.optString("wxMiniProgramPath", "");
            String packageName = json.optString("packageName", "");
            if (!TextUtils.isEmpty(wxAppId)
                    && !TextUtils.isEmpty(wxMiniProgramId)
                    && TextUtils.equals(
                            mContext.getApplicationContext().getPackageName(),
                            packageName)) {
                return MiniProgramLauncher.launch(
                        mContext,
                        wxAppId,
                        wxMiniProgramId,
                        wxMiniProgramPath);
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    private boolean showToast(String param) {
        if (TextUtils.isEmpty(param)) {
            return false;
        }
        mMainHandler.post(() -> {
            try {
                Toast.makeText(mContext, param, Toast.LENGTH_SHORT).show();
            } catch (Throwable ignored) {
            }
        });
        return true;
    }

    private boolean isPackageInstalled(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            return mContext.getPackageManager().getLaunchIntentForPackage(packageName) != null;
        } catch (Throwable ignored) {
            return false;
        }
    }

    private boolean openAppStore(String packageName) {
        try {
            Intent intent = new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException ignored) {
            return openUrl("https://play.google.com/store/apps/details?id=" + packageName);
        } catch (Exception ignored) {
            return false;
        }
    }

    private boolean openUrl(String url) {
        return startSchemeIntent(url);
    }

    private boolean startSchemeIntent(String url) {
        return startSchemeIntent(url, null);
    }

    private boolean startSchemeIntent(String url, String targetPackageName) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            Intent intent;
            if (url.startsWith("intent:") || url.startsWith("intent://")) {
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                intent.setFlags(intent.getFlags()
                        & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
            } else {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            }
            if (!TextUtils.isEmpty(targetPackageName)) {
                intent.setPackage(targetPackageName);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }

    public void destroySurfacesForInstance(int instanceId) {
        ArrayList<ModuleSlot> removed =
                mSurfaceSessions.getGroupMembers(instanceId);
        for (ModuleSlot s : removed) {
            if (s != null) {
                releaseOverlaysForSurface(s.id, s.getHandle());
                releaseVideosForSurface(s.id, s.getHandle());
            }
        }
        ArrayList<ModuleSlot> detached = new ArrayList<>();
        ArrayList<Integer> surfaceIds;
        synchronized (mSurfaceSessions.lock) {
            List<Integer> ids = mSurfaceSessions.groups.get(instanceId);
            if (ids == null || ids.isEmpty()) {
                return;
            }
            surfaceIds = new ArrayList<>(ids);
        }
        for (Integer surfaceId : surfaceIds) {
            if (surfaceId == null) {
                continue;
            }
            ModuleSlot slot = mSurfaceSessions.removeSlot(surfaceId.intValue(), true);
            if (slot != null) {
                detached.add(slot);
            }
        }
    }

    public void releaseOverlaysForSurface(int surfaceKey, VoidCallback renderer) {
        if (renderer == null) {
            ModuleSlot slot = mSurfaceSessions
                    .findOpenSlot(surfaceKey);
            renderer = slot != null ? slot.getHandle() : null;
        }
        final VoidCallback targetRenderer = renderer;
        if (targetRenderer == null) {
            return;
        }
        Runnable cleanup = () -> targetRenderer.onDone();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            cleanup.run();
        } else {
            mMainHandler.post(cleanup);
        }
    }

    public void releaseVideosForSurface(int surfaceKey, VoidCallback renderer) {
        clearViewQueryCacheForSurface(surfaceKey, renderer);
        ArrayList<Integer> handles = new ArrayList<>();
        synchronized (mVideoOwnerLock) {
            for (int i = mVideoOwnersByHandle.size() - 1; i >= 0; i--) {
                CallbackPair owner = mVideoOwnersByHandle.valueAt(i);
                if (owner != null && owner.code == surfaceKey
                        && (renderer == null || owner.callback == renderer)) {
                    handles.add(Integer.valueOf(mVideoOwnersByHandle.keyAt(i)));
                    mVideoOwnersByHandle.removeAt(i);
                }
            }
        }
        for (Integer handle : handles) {
            if (handle == null) {
                continue;
            }
            VoidCallback target;
            if (renderer == null) {
                ModuleSlot slot = mSurfaceSessions.findOpenSlot(surfaceKey);
                target = slot != null ? slot.getHandle() : null;
            } else {
                target = renderer;
            }
            if (Looper.myLooper() == Looper.getMainLooper()) {
                destroyVideoHandleAndDetachView(handle, target);
                continue;
            }
            final VoidCallback postedTarget = target;
            mMainHandler.post(() -> destroyVideoHandleAndDetachView(handle, postedTarget));
        }
    }

    public void pauseAllVideos() {
        mMainHandler.post(mVideoPlayer::onPause);
    }

    public void resumeAllVideos() {
        mMainHandler.post(mVideoPlayer::resumeAllPlayers);
    }

    public void assetRuntimeShutdown() {
        synchronized (mAssetTransferExecutor) {
            if (!mAssetTransferExecutor.closed) {
                mAssetTransferExecutor.closed = true;
                for (ResourceCanceller task : mAssetTransferExecutor.tasks.values()) {
                    task.cancelAll();
                }
                mAssetTransferExecutor.tasks.clear();
                mAssetTransferExecutor.executor.shutdownNow();
            }
        }
    }

    public boolean configurePreviewHttpAllowedHosts(List<String> hosts) {
        return false;
    }

    public void assetExecute(byte[] arg) {
        mAssetTransferExecutor.handleMessage(arg);
    }

    public void callbackNative(int targetOwner, int mode, String callbackType, String payload) {
        if (targetOwner == -1
                && mode < 0
                && "onCoreAdnPrivacyCollection".equals(callbackType)) {
            try {
                PrivacyState.update(
                        new JSONObject(payload),
                        false);
                return;
            } catch (Throwable ignored) {
                PrivacyState.update(null, false);
                return;
            }
        }
        if (targetOwner == -1
                && mode < 0
                && "onCoreMediationPlatformEffects".equals(callbackType)) {
            try {
                JSONObject tick = new JSONObject(payload);
                if (tick.optInt("schema_version", 0) == 1
                        && "shared_rust".equals(tick.optString("owner"))
                        && "mediation_platform_effects".equals(tick.optString("kind"))
                        && tick.has("privacy_collection")) {
                    PrivacyState.update(
                            tick.optJSONObject("privacy_collection"),
                            true);
                }
            } catch (Throwable ignored) {
            }
        }
        if (CALLBACK_ADN_DEVICE_UPDATED.equals(callbackType)) {
            persistAdnDid(payload);
            return;
        }
        if (mode >= 0) {
            DirichletRuntime.getInstance().surfaceRegistry.dispatchRuntimeEvent(mode, callbackType, payload);
            return;
        }
        if ("onCoreAdnTelemetryEvents".equals(callbackType)) {
            DirichletRuntime.getInstance().postToWorker(() -> reportTelemetryEvents(payload));
            return;
        }
        DirichletRuntime runtime = DirichletRuntime.getInstance();
        if (targetOwner == -1) {
            EventCallback callback = runtime.getEventListener(callbackType);
            if (callback != null) {
                runtime.postToWorker(() -> {
                    if (runtime.getEventListener(callbackType) == callback) {
                        callback.onEvent(callbackType, payload);
                    }
                });
                return;
            }
        }
        if (targetOwner >= -1) {
            EventCallback callback = runtime.getSurfaceConsumer(targetOwner);
            if (callback != null) {
                runtime.postToWorker(() -> {
                    if (runtime.getSurfaceConsumer(targetOwner) != callback) {
                        return;
                    }
                    if (isRuntimeAffineInstanceCallback(callbackType)) {
                        callback.onEvent(callbackType, payload);
                        return;
                    }
                    mMainHandler.post(() -> {
                        if (runtime.getSurfaceConsumer(targetOwner) == callback) {
                            callback.onEvent(callbackType, payload);
                        }
                    });
                });
            }
        }
    }

    private static boolean isRuntimeAffineInstanceCallback(String callbackType) {
        return "onAdnPlatformEffects".equals(callbackType);
    }

    private boolean matchesSurface(CallbackPair owner, int surfaceKey) {
        return owner != null && surfaceKey >= 0 && owner.code == surfaceKey;
    }

    private boolean isVideoOwnerAlive(int videoHandle) {
        CallbackPair owner;
        synchronized (mVideoOwnerLock) {
            owner = mVideoOwnersByHandle.get(videoHandle);
        }
        return isVideoOwnerAlive(owner, videoHandle);
    }

    private boolean isVideoOwnerAlive(CallbackPair owner, int videoHandle) {
        if (owner == null) {
            return false;
        }
        synchronized (mVideoOwnerLock) {
            if (mVideoOwnersByHandle.get(videoHandle) != owner) {
                return false;
            }
        }
        ModuleSlot slot = mSurfaceSessions
                .findOpenSlot(owner.code);
        return (slot != null ? slot.getHandle() : null)
                == owner.callback;
    }

    private void setVideoOwner(int videoHandle, ResultPair snapshot) {
        if (videoHandle < 0 || snapshot == null) {
            return;
        }
        synchronized (mVideoOwnerLock) {
            mVideoOwnersByHandle.put(
                    videoHandle,
                    new CallbackPair(
                            snapshot.code,
                            snapshot.callback));
        }
    }

    private CallbackPair videoOwnerForSurface(int surfaceKey, int videoHandle) {
        synchronized (mVideoOwnerLock) {
            CallbackPair owner = mVideoOwnersByHandle.get(videoHandle);
            return matchesSurface(owner, surfaceKey) ? owner : null;
        }
    }

    private boolean isVideoOwnedBySnapshot(int videoHandle, ResultPair snapshot) {
        if (snapshot == null) {
            return false;
        }
        synchronized (mVideoOwnerLock) {
            CallbackPair owner = mVideoOwnersByHandle.get(videoHandle);
            return owner != null
                    && owner.code == snapshot.code
                    && owner.callback == snapshot.callback;
        }
    }

    private CallbackPair removeVideoOwnerForSurface(int surfaceKey, int videoHandle) {
        synchronized (mVideoOwnerLock) {
            CallbackPair owner = mVideoOwnersByHandle.get(videoHandle);
            if (!matchesSurface(owner, surfaceKey)) {
                return null;
            }
            mVideoOwnersByHandle.remove(videoHandle);
            return owner;
        }
    }

    private boolean removeVideoOwnerIfMatches(int videoHandle, ResultPair snapshot) {
        if (snapshot == null) {
            return false;
        }
        return removeVideoOwnerIfMatches(
                videoHandle,
                snapshot.code,
                snapshot.callback);
    }

    private boolean removeVideoOwnerIfMatches(int videoHandle,
                                                int surfaceKey,
                                                VoidCallback renderer) {
        synchronized (mVideoOwnerLock) {
            CallbackPair owner = mVideoOwnersByHandle.get(videoHandle);
            if (owner == null
                    || owner.code != surfaceKey
                    || owner.callback != renderer) {
                return false;
            }
            mVideoOwnersByHandle.remove(videoHandle);
            return true;
        }
    }

    private void destroyVideoForRenderer(int videoHandle, VoidCallback renderer) {
        Runnable cleanup = () -> {
            if (removeVideoOwnerIfMatchesRenderer(videoHandle, renderer)) {
                destroyVideoHandleNow(videoHandle);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            cleanup.run();
        } else {
            mMainHandler.post(cleanup);
        }
    }

    private boolean removeVideoOwnerIfMatchesRenderer(int videoHandle, VoidCallback renderer) {
        synchronized (mVideoOwnerLock) {
            CallbackPair owner = mVideoOwnersByHandle.get(videoHandle);
            if (owner == null || owner.callback != renderer) {
                return false;
            }
            mVideoOwnersByHandle.remove(videoHandle);
        }
        return true;
    }

    private void destroyVideoHandleNow(int videoHandle) {
        AdSession session;
        synchronized (mVideoPlayer.players) {
            session = mVideoPlayer.players.get(videoHandle);
            if (session != null) {
                mVideoPlayer.players.remove(videoHandle);
            }
        }
        if (session != null) {
            mVideoPlayer.releasePlayer(session);
            MediaPlayerPool.getInstance().stats().toString();
        }
        mCallbackRegistry.clear(videoHandle);
    }

    private void destroyVideoHandleAndDetachView(int videoHandle, VoidCallback renderer) {
        destroyVideoHandleNow(videoHandle);
        if (renderer == null) {
            return;
        }
        DirichletViewHost r = (DirichletViewHost) renderer;
        int coveredViewHandle = -1;
        for (int i = 0; i < r.touchOverlays.size(); i++) {
            VideoHolder entry = r.touchOverlays.valueAt(i);
            if (entry != null && entry.videoHandle == videoHandle) {
                coveredViewHandle = r.touchOverlays.keyAt(i);
                break;
            }
        }
        if (coveredViewHandle >= 0) {
            r.removeOverlay(coveredViewHandle, false);
        }
    }

    private void clearViewQueryCache() {
        mViewQueryCacheSurfaceId = -1;
        mViewQueryCacheHandle = -1;
        mViewQueryCacheRenderer = null;
        mViewQueryCacheTimeMs = 0L;
    }

    private void clearViewQueryCacheForSurface(int surfaceKey, VoidCallback renderer) {
        if (mViewQueryCacheSurfaceId != surfaceKey) {
            return;
        }
        if (renderer != null && mViewQueryCacheRenderer != renderer) {
            return;
        }
        clearViewQueryCache();
    }

    private ResultPair rendererSnapshot(int surfaceKey) {
        if (surfaceKey < 0) {
            return null;
        }
        ModuleSlot slot = mSurfaceSessions
                .findOpenSlot(surfaceKey);
        if (slot == null) {
            return null;
        }
        VoidCallback renderer = slot.getHandle();
        if (renderer == null) {
            return null;
        }
        return new ResultPair(surfaceKey, renderer);
    }

    private boolean isRendererAlive(ResultPair snapshot) {
        if (snapshot == null) {
            return false;
        }
        ModuleSlot slot = mSurfaceSessions
                .findOpenSlot(snapshot.code);
        return (slot != null ? slot.getHandle() : null)
                == snapshot.callback;
    }

    private void postToRenderer(ResultPair snapshot, ResultCallback task) {
        Runnable command = () -> {
            if (isRendererAlive(snapshot)) {
                task.onResult(snapshot.callback);
            }
        };
        mMainHandler.post(command);
    }

    private void postAcceptedTeardownToRenderer(ResultPair snapshot, ResultCallback task) {
        Runnable command = () -> task.onResult(snapshot.callback);
        mMainHandler.post(command);
    }

    private <T> T runOnMainSync(Callable<T> task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            try {
                return task.call();
            } catch (Exception e) {
                return null;
            }
        }
        final Object[] result = new Object[1];
        final boolean[] done = new boolean[]{false};
        mMainHandler.post(() -> {
            try {
                result[0] = task.call();
            } catch (Exception ignored) {
            }
            synchronized (done) {
                done[0] = true;
                done.notifyAll();
            }
        });
        synchronized (done) {
            while (!done[0]) {
                try {
                    done.wait();
                } catch (InterruptedException e) {
                    break;
                }
            }
        }
        @SuppressWarnings("unchecked")
        T typed = (T) result[0];
        return typed;
    }

    private int parseOverlayDismissReason(String payloadJson) {
        if (TextUtils.isEmpty(payloadJson)) {
            return 0;
        }
        try {
            return Integer.parseInt(payloadJson);
        } catch (Throwable ignored) {
            return 0;
        }
    }
}
