/*
 * Obtains the OAID through the MSA SDK by reflection, with an AIDL service bind as a fallback, and
 * reports through an IGetter. doGet wraps the getter in an OaidFetchTask and runs the reflection
 * path on a single background thread. A reflection failure starts the AIDL path at once; otherwise
 * a watchdog starts it after 1500 ms if the task has not finished, and reports a timeout error
 * after 9000 ms. An AtomicBoolean makes sure the AIDL bind starts at most once. prepareMSASDK
 * stores the SDK classes it loads in instance fields, and later steps read them.
 */
package com.tapsdk.tapad.oaid.impl;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import com.tapsdk.tapad.internal.oaid.OaidGetterBase;
import com.tapsdk.tapad.oaid.IGetter;
import com.tapsdk.tapad.oaid.IOAID;
import com.tapsdk.tapad.oaid.IntentBinder;
import com.tapsdk.tapad.oaid.OaidException;
import com.tapsdk.tapad.oaid.aidl.MsaIdInterface;
import com.tapsdk.tapad.oaid.aidl.MsaIdProxy;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class MsaImpl implements IOAID {
    private static final String TAG = "MsaImpl";
    /**
     * Static, so every instance queues its reflection calls on one daemon thread that runs them
     * one at a time and does not keep the process alive.
     */
    private static final ExecutorService MSA_EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "TapAd-MSA");
        t.setDaemon(true);
        t.setPriority(Thread.MIN_PRIORITY);
        return t;
    });

    private final Context context;
    /**
     * Shared timer thread for the fallback and timeout deadlines of every fetch.
     */
    private static final ScheduledExecutorService MSA_WATCHDOG = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "TapAd-MSA-Watchdog");
        t.setDaemon(true);
        t.setPriority(Thread.MIN_PRIORITY);
        return t;
    });
    /**
     * The reflection path has 1500 ms to itself before the AIDL path may also start; both then
     * share what is left of the 9000 ms, which is 7500 ms, before the timeout fires.
     */
    private static final long DEFAULT_AIDL_FALLBACK_DELAY_MS = 1500L;
    private static final long DEFAULT_TOTAL_TIMEOUT_MS = 9000L;

    /**
     * Filled by prepareMSASDK. getMSAOAIDByReflection and checkCertificate depend on it having run
     * first. loadCertMethod stays null when the SDK has no InitCert.
     */
    private Class<?> midSDKHelper;
    private Class<?> identifyListener;
    private Class<?> idSupplier;
    private Class<?> jLibrary;
    private Method loadCertMethod;

    /**
     * isValidOAID compares against these ignoring case, so a lowercase all-F ID is rejected too.
     */
    private static final List<String> INVALID_OAID_LIST = Arrays.asList(
            "00000000-0000-0000-0000-000000000000",
            "FFFFFFFF-FFFF-FFFF-FFFF-FFFFFFFFFFFF",
            ""
    );

    public MsaImpl(Context context) {
        this.context = context;
    }

    /**
     * From API 26 a service start from the background must go through startForegroundService.
     * Failures are sent to the getter instead of being thrown, so doGetByAIDL still goes on to
     * bind.
     */
    private void startMsaKlService(IGetter getter) {
        try {
            OaidGetterBase.checkAllowed(getter);
            Intent intent = new Intent("com.bun.msa.action.start.service");
            intent.setClassName("com.mdid.msa", "com.mdid.msa.service.MsaKlService");
            intent.putExtra("com.bun.msa.param.pkgname", context.getPackageName());
            if (Build.VERSION.SDK_INT < 26) {
                context.startService(intent);
            } else {
                context.startForegroundService(intent);
            }
        } catch (Throwable e) {
            getter.onOAIDGetError(new OaidException(e));
        }
    }

    private void doGetByAIDL(IGetter getter) {
        OaidGetterBase.checkAllowed(getter);
        startMsaKlService(getter);
        Intent intent = new Intent("com.bun.msa.action.bindto.service");
        intent.setClassName("com.mdid.msa", "com.mdid.msa.service.MsaIdService");
        intent.putExtra("com.bun.msa.param.pkgname", context.getPackageName());
        // The lambda captures the getter so that readMsaOaid can check it again on the thread that
        // delivers the binder.
        IntentBinder.bind(context, intent, getter, binder -> readMsaOaid(getter, binder));
    }

    public static String readMsaOaid(IGetter getter, IBinder iBinder) throws RemoteException {
        OaidGetterBase.checkAllowed(getter);
        MsaIdInterface asInterface;
        if (iBinder == null) {
            asInterface = null;
        } else {
            IInterface localInterface = iBinder.queryLocalInterface("com.bun.lib.MsaIdInterface");
            if (localInterface != null && localInterface instanceof MsaIdInterface) {
                asInterface = (MsaIdInterface) localInterface;
            } else {
                asInterface = new MsaIdProxy(iBinder);
            }
        }
        if (asInterface == null) {
            throw new OaidException("MsaIdInterface is null");
        }
        MsaIdProxy msaIdInterface = (MsaIdProxy) asInterface;
        boolean isSupported;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.bun.lib.MsaIdInterface");
            // Transaction 1 returns the support flag as an int; any nonzero value means supported.
            msaIdInterface.remote.transact(1, data, reply, 0);
            reply.readException();
            isSupported = reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
        if (!isSupported) {
            throw new OaidException("MsaIdInterface#isSupported return false");
        }
        // The getter is checked again between the support query and the ID request, so the ID is
        // requested only if it still passes after the first round trip.
        OaidGetterBase.checkAllowed(getter);
        Parcel data2 = Parcel.obtain();
        Parcel reply2 = Parcel.obtain();
        try {
            data2.writeInterfaceToken("com.bun.lib.MsaIdInterface");
            msaIdInterface.remote.transact(3, data2, reply2, 0);
            reply2.readException();
            // Transaction 3 returns the ID string as it is, possibly null; this path does not
            // filter it through isValidOAID.
            return reply2.readString();
        } finally {
            reply2.recycle();
            data2.recycle();
        }
    }

    /**
     * A failed prepare or certificate check throws before InitSdk is called, and doGet answers by
     * starting the AIDL fallback at once.
     */
    private void getMSAOAIDByReflection(final IGetter getter) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        OaidGetterBase.checkAllowed(getter);
        if (!prepareMSASDK()) {
            throw new OaidException("MSA SDK prepare failed");
        }

        if (!checkCertificate()) {
            throw new OaidException("MSA certificate check failed");
        }

        // Every call on the proxy ends up here and returns null. A valid ID completes the getter.
        // A null or placeholder ID reports nothing, which leaves the outcome to the watchdog's
        // fallback and timeout. A reflection error is reported as an error.
        InvocationHandler invocationHandler = (proxy, method, args) -> {
            try {
                OaidGetterBase.checkAllowed(getter);

                String oaid = extractOAIDFromCallback(method, args);

                if (isValidOAID(oaid)) {
                    getter.onOAIDGetComplete(oaid);
                    return null;
                }
                TextUtils.isEmpty(oaid);
            } catch (Exception e) {
                getter.onOAIDGetError(new OaidException("MSA callback error: " + e.getMessage()));
            }
            return null;
        };

        Method initSDK = midSDKHelper.getDeclaredMethod("InitSdk", Context.class, boolean.class, identifyListener);
        OaidGetterBase.checkAllowed(getter);
        // The dynamic proxy implements whichever listener interface prepareMSASDK loaded, so one
        // handler serves every SDK layout.
        Object result = initSDK.invoke(null, context, true,
                Proxy.newProxyInstance(context.getClassLoader(), new Class[]{identifyListener}, invocationHandler));

        if (result != null) {
            int errCode = (Integer) result;
            // A null result is treated as success. Of the integer codes, only 1008614 and 1008612
            // are accepted; any other code throws, which starts the AIDL fallback.
            if (errCode != 1008614 && errCode != 1008612) {
                throw new OaidException("MSA InitSdk failed with error code: " + errCode);
            }
        }
    }

    private String extractOAIDFromCallback(Method method, Object[] args)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        String methodName = method.getName();

        // Two callback shapes are handled. In OnSupport, args[0] is a Boolean flag and the
        // supplier is args[1], read only when the flag is true. In onSupport, the supplier is
        // args[0]. Any other method name yields null.
        if ("OnSupport".equals(methodName)) {
            if (args != null && args.length > 0 && (Boolean) args[0]) {
                return (String) idSupplier.getDeclaredMethod("getOAID").invoke(args[1]);
            }
        } else if ("onSupport".equals(methodName)) {
            if (args != null && args.length > 0) {
                return (String) idSupplier.getDeclaredMethod("getOAID").invoke(args[0]);
            }
        }

        return null;
    }

    private boolean isValidOAID(String oaid) {
        // Example: null and "" return false here, and "ffffffff-ffff-ffff-ffff-ffffffffffff"
        // returns false in the loop below.
        if (TextUtils.isEmpty(oaid)) {
            return false;
        }

        // Filter out invalid OAID values (case-insensitive)
        for (String invalidOaid : INVALID_OAID_LIST) {
            if (invalidOaid.equalsIgnoreCase(oaid)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Three class layouts are tried in order, and the first whose listener and supplier classes
     * both load is used. The first layout needs no JLibrary. The other two also load JLibrary and
     * require InitEntry to succeed. A missing MdidSdkHelper fails the whole prepare at once.
     */
    private boolean prepareMSASDK() {
        try {
            midSDKHelper = Class.forName("com.bun.miitmdid.core.MdidSdkHelper");
        } catch (ClassNotFoundException e) {
            return false;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }

        try {
            // Optional: without InitCert, loadCertMethod remains null and checkCertificate passes
            // without reading any asset.
            loadCertMethod = midSDKHelper.getMethod("InitCert", Context.class, String.class);
        } catch (NoSuchMethodException e) {
            // Certificate loading not required in this version
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            identifyListener = Class.forName("com.bun.miitmdid.interfaces.IIdentifierListener");
            idSupplier = Class.forName("com.bun.miitmdid.interfaces.IdSupplier");
            return true;
        } catch (ClassNotFoundException e) {
            // Try the next SDK layout
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            identifyListener = Class.forName("com.bun.supplier.IIdentifierListener");
            idSupplier = Class.forName("com.bun.supplier.IdSupplier");
            jLibrary = Class.forName("com.bun.miitmdid.core.JLibrary");
            return initJLibrary();
        } catch (ClassNotFoundException e) {
            // Try the next SDK layout
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            identifyListener = Class.forName("com.bun.miitmdid.core.IIdentifierListener");
            idSupplier = Class.forName("com.bun.miitmdid.supplier.IdSupplier");
            jLibrary = Class.forName("com.bun.miitmdid.core.JLibrary");
            return initJLibrary();
        } catch (ClassNotFoundException e2) {
            return false;
        } catch (Throwable e2) {
            e2.printStackTrace();
            return false;
        }
    }

    /**
     * A failed method lookup or a failed InitEntry call returns false, which makes prepareMSASDK
     * fail for that layout.
     */
    private boolean initJLibrary() {
        if (jLibrary == null) {
            return true;
        }
        try {
            Method method = jLibrary.getDeclaredMethod("InitEntry", Context.class);
            method.invoke(null, context);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 加载证书文件
     * 证书文件名规则：包名.cert.pem（如：com.example.app.cert.pem）
     * 文件位置：assets 目录
     *
     * @return 无需证书或加载证书成功返回 true，失败返回 false
     */
    private boolean checkCertificate() {
        if (loadCertMethod == null) {
            return true;
        }

        try {
            // An absent or unreadable asset comes back as an empty string and fails the check, so
            // the reflection path throws and the AIDL fallback starts.
            String pemContent = loadPemFromAssetFile();

            if (TextUtils.isEmpty(pemContent)) {
                return false;
            }

            Object result = loadCertMethod.invoke(null, context, pemContent);
            // Passes only when InitCert returns a non-null Boolean true.
            return result != null && (Boolean) result;

        } catch (Exception e) {
            return false;
        }
    }

    private String loadPemFromAssetFile() {
        try {
            String certFilename = context.getPackageName() + ".cert.pem";
            InputStream inputStream = context.getAssets().open(certFilename);
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder pemContent = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line terminators, so '\n' is added back to keep the PEM line
                // layout, including a trailing newline.
                pemContent.append(line).append('\n');
            }

            return pemContent.toString();

        } catch (Exception e) {
            e.getMessage();
            return "";
        }
    }

    @Override
    public void doGet(IGetter getter) {
        final OaidFetchTask oaid = new OaidFetchTask(getter);
        // When collection is disallowed, the error is reported once and no thread or timer is
        // scheduled.
        if (!oaid.isAllowed()) {
            oaid.onOAIDGetError(new OaidException("OAID collection is not allowed"));
            return;
        }

        final AtomicBoolean aidlStarted = new AtomicBoolean(false);
        // The AIDL path started by the watchdog reports through this wrapper rather than directly
        // to the task.
        final IGetter safeGetter = new AidlFallbackGetter(oaid);

        MSA_EXECUTOR.execute(() -> {
            try {
                getMSAOAIDByReflection(oaid);
            } catch (Exception e) {
                // Starting the fallback here, instead of waiting for the 1500 ms watchdog,
                // shortens the wait. aidlStarted then turns the watchdog's later attempt into a
                // no-op.
                tryStartAidlFallback(oaid, aidlStarted, oaid);
            }
        });

        MSA_WATCHDOG.schedule(() -> retryWithAidl(this, oaid, aidlStarted, safeGetter), DEFAULT_AIDL_FALLBACK_DELAY_MS, TimeUnit.MILLISECONDS);
        MSA_WATCHDOG.schedule(() -> reportTimeout(oaid), DEFAULT_TOTAL_TIMEOUT_MS, TimeUnit.MILLISECONDS);
    }

    public static void retryWithAidl(MsaImpl impl, OaidFetchTask oaid, AtomicBoolean started, IGetter safeGetter) {
        if (oaid.finished.get()) {
            return;
        }
        impl.tryStartAidlFallback(oaid, started, safeGetter);
    }

    /**
     * The order matters: a finished task is left alone, a revoked one gets an error, and only the
     * caller that wins the compare-and-set binds. An exception while setting up the bind goes to
     * the getter it was given.
     */
    private void tryStartAidlFallback(OaidFetchTask oaid, AtomicBoolean started, IGetter safeGetter) {
        if (oaid.finished.get()) {
            return;
        }
        if (!oaid.isAllowed()) {
            oaid.onOAIDGetError(new OaidException("OAID collection was revoked"));
            return;
        }
        if (started.compareAndSet(false, true)) {
            try {
                doGetByAIDL(safeGetter);
            } catch (Throwable e2) {
                safeGetter.onOAIDGetError(new OaidException(e2));
            }
        }
    }

    public static void reportTimeout(OaidFetchTask oaid) {
        // Once the task has finished, the timeout fires silently.
        if (oaid.finished.get()) {
            return;
        }
        oaid.onOAIDGetError(new OaidException("MSA OAID fetch timeout"));
    }

    @Override
    public void supported() {
        try {
            // A missing com.mdid.msa package is swallowed, so the outcome depends only on whether
            // the SDK classes load below. As a side effect, the class fields are also filled.
            PackageInfo pi = context.getPackageManager().getPackageInfo("com.mdid.msa", 0);
            if (pi == null) {
                throw new OaidException("com.mdid.msa package not found");
            }
        } catch (Exception e) {
            // A missing package is not fatal here
        }

        if (!prepareMSASDK()) {
            throw new OaidException("MSA SDK not available or prepare failed");
        }
    }

    @Override
    public String getName() {
        return "MSA";
    }
}
