/*
 * Loads the MSA OAID SDK by reflection, initialises it with the app's asset certificate, and then
 * asks it for the OAID through a dynamic-proxy listener. fetch must run first. It resolves the
 * helper, listener, supplier and optional library classes into instance fields, and availableCheck
 * turns the outcome into a code-0 result or error 1001 or 1002. fetchWithTimeout then uses those
 * same fields to call InitSdk, and handleCallback writes the id into a shared StringBuilder and
 * releases a CountDownLatch that the caller waits on. The static msaAvailable and failureRecorded
 * carry the probe outcome across instances, so a later fetch that finds msaAvailable already set
 * skips the class probing.
 */
package com.tapsdk.tapad.internal.oaid;

import android.content.Context;
import android.text.TextUtils;

import com.tapsdk.tapad.internal.util.ReleaseTask;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * 直接封装了获取msa的信息
 * 其中最关键的是InitSdk函数，之前所获得的包括证书读取
 * 和动态绑定信息库都是映射这里的验证
 * 其实你看到所有的操作基本上都是为了验证这个函数
 */
public final class MsaOaidClient {
    /**
     * Reflected SDK types. fetch fills them in and fetchWithTimeout and extractOaid read them.
     * They stay null until fetch has probed the SDK.
     */
    public Class msaHelperClass;
    public Class listenerClass;
    public Class supplierClass;
    public Class libraryClass;
    /**
     * sdkReady is set only when both the SDK and certificate checks pass. checked is set on every
     * availableCheck outcome.
     */
    public boolean sdkReady = false;
    public boolean checked = false;
    /**
     * The static InitCert(Context, String) on the helper class, or null when the SDK lacks it.
     * When it is null, availableCheck treats the certificate step as passed.
     */
    public Method initCertMethod = null;

    /**
     * Shared success result with code 0, returned by availableCheck whenever the SDK and
     * certificate both pass.
     */
    public final OaidResult emptyResult;

    /**
     * Process-wide probe verdict: null means not yet probed, and FALSE means the SDK classes or
     * the library init failed. failureRecorded marks that the integration-error branch has already
     * run, so that branch is skipped afterwards.
     */
    public static volatile Boolean msaAvailable = null;
    public static volatile boolean failureRecorded = false;

    // 低优先级的守护线程池
    public static final ExecutorService executor = Executors.newFixedThreadPool(2, (runnable) -> {
        Thread thread = new Thread(runnable, "TapAd-OAID");
        thread.setDaemon(true);
        thread.setPriority(Thread.MIN_PRIORITY);
        return thread;
    });

    /**
     * Only builds the code-0 result; no SDK probing happens until fetch.
     */
    public MsaOaidClient() {
        OaidResultBuilder builder = new OaidResultBuilder();
        builder.code = 0;
        emptyResult = new OaidResult(builder);
    }

    /**
     * 从assets中的{packageName}.cert.pem文件读取证书
     * @param context
     * @return String
     */
    public static String readCertificate(Context context) {
        // Reads the asset named after the package (for example com.example.app.cert.pem) line by
        // line and appends a newline after each line. Any failure to open or read yields "", which
        // availableCheck counts as a failed certificate.
        InputStream inputStream = null;
        BufferedReader reader = null;
        try {
            inputStream = context.getAssets().open(context.getPackageName() + ".cert.pem");
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            StringBuilder builder = new StringBuilder();
            while ((line = reader.readLine()) != null) {
                builder.append(line).append('\n');
            }
            return builder.toString();
        } catch (Exception e) {
                // CN: 读取证书文件失败
            e.getMessage();
        } finally {
                // Closes the reader and then the underlying stream. Close errors are swallowed so
                // the method still returns normally.
                try {
                    if (reader != null) {
                        reader.close();
                    }

                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (Exception e) {
                        // CN: 释放证书文件连接失败
                    e.getMessage();
                }

        }
        // Reached only after a read failure, once the streams are closed.
        return "";
    }

    /**
     * Wraps fetch for submission to an executor. The Callable returns fetch's OaidResult.
     */
    public final Callable createFetchTask(final Context context) {
        return () -> {
            return MsaOaidClient.this.fetch(context);
        };
    }

    /**
     * 加载MSA SDK的类并用证书初始化，返回检查结果
     * 真正获取oaid的异步操作在 createAsyncTask 里进行
     * @see #createAsyncTask
     */
    public final OaidResult fetch(Context context) {
        // A non-null msaAvailable short-circuits probing and reuses the earlier verdict. Otherwise
        // the helper class is loaded first, and its absence ends with error 1001.
        boolean available;
        if (msaAvailable != null) {
            available = msaAvailable;
            if (!msaAvailable && !failureRecorded) {
                failureRecorded = true;
                // CN: 检测到MSA OAID集成错误
            }
        } else {
            try {
                this.msaHelperClass = Class.forName("com.bun.miitmdid.core.MdidSdkHelper");
            } catch (Throwable e) {
                msaAvailable = Boolean.FALSE;
                available = false;
                if (!failureRecorded) {
                    failureRecorded = true;
                    // CN: 检测到MSA OAID集成错误
                }
                return availableCheck(available, context);
            }

            // InitCert is optional. When it is missing, initCertMethod stays null and the
            // certificate check is skipped.
            try {
                initCertMethod = msaHelperClass.getMethod("InitCert", Context.class, String.class);
            } catch (NoSuchMethodException ignore) {
            }

            // Three package layouts for the listener and supplier interfaces are tried in turn.
            // Only the second and third also load JLibrary, so libraryClass stays null when the
            // first layout loads.
            try {
                listenerClass = Class.forName("com.bun.miitmdid.interfaces.IIdentifierListener");
                supplierClass = Class.forName("com.bun.miitmdid.interfaces.IdSupplier");
            }catch ( Exception ignore ){
                try {
                    listenerClass = Class.forName("com.bun.supplier.IIdentifierListener");
                    supplierClass = Class.forName("com.bun.supplier.IdSupplier");
                    libraryClass = Class.forName("com.bun.miitmdid.core.JLibrary");
                }catch ( Exception ignore2 ){
                    try {
                        listenerClass = Class.forName("com.bun.miitmdid.core.IIdentifierListener");
                        supplierClass = Class.forName("com.bun.miitmdid.supplier.IdSupplier");
                        libraryClass = Class.forName("com.bun.miitmdid.core.JLibrary");
                    }catch ( Exception ignore3 ){
                        // Reached only when all three layouts failed.
                        if (this.msaHelperClass == null || listenerClass == null || supplierClass == null) {
                            if (!failureRecorded) {
                                failureRecorded = true;
                                // CN: 检测到MSA OAID集成错误
                            }
                            msaAvailable = Boolean.FALSE;
                            available = false;
                            return availableCheck(available, context);
                        }
                        msaAvailable = Boolean.TRUE;
                    }
                }
            }
            // A JLibrary found by the second or third layout is initialised, and a failure there
            // marks MSA unavailable.
            if (libraryClass != null) {
                try {
                    // InitEntry is static, so it is invoked with a null receiver.
                    Method jlibraryInitEntry = libraryClass.getDeclaredMethod("InitEntry", Context.class);
                    jlibraryInitEntry.invoke(null, context);
                }catch ( Throwable e ){
                    msaAvailable = Boolean.FALSE;
                    available = false;
                    return availableCheck(available, context);
                }
            }
            // Reached once the helper and a listener/supplier pair are loaded and any JLibrary
            // init has passed. The certificate is checked next in availableCheck.
            available = true;
        }
        return availableCheck(available, context);
    }

    /**
     * 根据SDK是否可用以及证书初始化的结果返回检查结果
     * @param available
     * @param context
     * @return com.tapsdk.tapad.internal.oaid.OaidResult
     */
    private OaidResult availableCheck( boolean available, Context context ){
        // When the SDK is unavailable, the result is 1001 with no certificate read.
        if (!available) {
            this.checked = true;
            return errorResult(
                    1001,
                    "The MSA OAID SDK is Not imported into the project / UnSupported MSA OAID SDK version"
            );
        } else {
            // The certificate step passes when InitCert is absent, or when it returns null or TRUE
            // for a non-empty certificate. An empty certificate, a FALSE return, or any thrown
            // error leaves it false, which gives 1002.
            boolean initCertResult = false;
            if ( initCertMethod==null ) initCertResult = true;
            else{
                try {
                    String pemCertificate = readCertificate(context);
                    if (!TextUtils.isEmpty(pemCertificate)) {
                        // InitCert is static, so the receiver is null. A non-null, non-Boolean
                        // return throws on the cast, is caught below, and counts as failure.
                        Object resultObj = initCertMethod.invoke(null, context, pemCertificate);
                        // 没有返回值时视为初始化成功
                        initCertResult = resultObj == null || (Boolean)resultObj;
                    }
                }catch ( Throwable ignore ){}
            }

            if (!initCertResult) {
                this.checked = true;
                return errorResult(
                        1002,
                        "The certificate configuration is abnormal; Pls check certificate file name is ${packageName}.cert.pem and file is placed in the src/main/assets"
                );
            } else {
                this.sdkReady = true;
                this.checked = true;
                return emptyResult;
            }
        }
    }

    /**
     * 返回一个错误的result
     * @param code
     * @param message
     * @return com.tapsdk.tapad.internal.oaid.OaidResult
     */
    public static OaidResult errorResult(int code, String message) {
        // Only the code is set on the builder. Callers tell failures apart by that code, for
        // example 2003 for a timeout.
        OaidResultBuilder builder = new OaidResultBuilder();
        builder.code = code;
        return new OaidResult(builder);
    }

    /**
     * 创建一个在9000ms超时内获取oaid的任务
     * @see #fetchWithTimeout
     * @param context  
     * @return java.util.concurrent.Callable 
     */
    public final Callable createAsyncTask(Context context) {
        // The fixed 9000 ms wait is shorter than the 10000 ms that OaidFetchTask waits on the
        // future. This lets the latch timeout report 2003 before the outer future times out.
        return () -> fetchWithTimeout(context, 9000L);
    }

    /**
     * 核心方法：通过 InitSdk 回调在超时时间内获取 OAID。
     * CountDownLatch 阻塞到回调到达或超时。
     *
     * @param context   Android ApplicationContext
     * @param timeoutMs 超时毫秒数
     * @return           ReleaseTask（含结果 + OAID 字符串）
     */
    public final ReleaseTask fetchWithTimeout(Context context, long timeoutMs) throws InterruptedException {
        // The latch, id buffer and builder are shared with the proxy callback, which may run on
        // another thread. The callback appends the id and counts the latch down.
        CountDownLatch idWaiter = new CountDownLatch(1);
        StringBuilder idHolder = new StringBuilder();
        OaidResultBuilder resultBuilder = new OaidResultBuilder();

        InvocationHandler handler = createCallbackHandler(idWaiter, idHolder, resultBuilder);

        try {
            // The lookup uses the listener type that fetch resolved, so fetch must have run first.
            // If it has not, this throws and the catch returns 2002.
            Method initSdkMethod = msaHelperClass.getDeclaredMethod(
                    "InitSdk",
                    Context.class,
                    boolean.class,
                    listenerClass
            );
            // The proxy implements the listener interface, so every SDK callback goes through
            // handleCallback.
            Object proxy = Proxy.newProxyInstance(
                    context.getClassLoader(),
                    new Class<?>[]{listenerClass},
                    handler
            );
            // The returned code picks the path. null gives 2002, and any code other than the two
            // accepted values gives 2001 at once. Only the accepted codes go on to wait for the
            // callback.
            Object errorCode = initSdkMethod.invoke(null, context, Boolean.TRUE, proxy);
            if (errorCode == null) {
                resultBuilder.code = 2002;
                OaidResult result = new OaidResult(resultBuilder);
                return new ReleaseTask(result, "");
            } else {
                int code = (Integer) errorCode;
                if (1008614 != code && 1008610 != code) {
                    idWaiter.countDown();
                    resultBuilder.code = 2001;
                    OaidResult result = new OaidResult(resultBuilder);
                    return new ReleaseTask(result, "");
                }
            }
        } catch (Throwable t) {
            // Any reflection or invocation failure, including a missing InitSdk, ends with 2002
            // and an empty id.
            t.toString();
            idWaiter.countDown();
            resultBuilder.code = 2002;
            OaidResult result = new OaidResult(resultBuilder);
            return new ReleaseTask(result, "");
        }

        // CN: timeout already defined by caller
        boolean elapsed = idWaiter.await(timeoutMs, TimeUnit.MILLISECONDS);
        // If the callback arrived, the code it set stands: 0 for a valid id, or 2005 for an
        // invalid non-empty one. Only a timeout overwrites it. Example: with no callback within
        // 9000 ms, elapsed is false, the code is 2003, and oaid is "".
        if (elapsed && idHolder.length() > 0) {
            if (resultBuilder.code == 0) {
                resultBuilder.code = 0;
            }
        } else if (!elapsed) {
            resultBuilder.code = 2003;
        }

        // Pairs the result with whatever the callback appended, or "" when nothing was appended.
        OaidResult result = new OaidResult(resultBuilder);
        String oaid = idHolder.toString();
        return new ReleaseTask(result, oaid);
    }

    /**
     * MDID SDK 回调实现：InvocationHandler — OnSupport 回调到达后提取 OAID
     *
     * @return InvocationHandler（接收 OnSupport 回调 → extractOaid + 验证）
     */
    public final InvocationHandler createCallbackHandler(
            CountDownLatch idWaiter,
            StringBuilder idHolder,
            OaidResultBuilder resultBuilder
    ) {
        // Every call made on the proxy is routed to handleCallback, which always returns null.
        return (proxy, method, args) -> handleCallback(idHolder, resultBuilder, idWaiter, proxy, method, args);
    }

    /**
     * MDID SDK 回调处理：提取 OAID，有效时写入 idHolder 并放行等待
     */
    public final Object handleCallback(
            StringBuilder idHolder,
            OaidResultBuilder resultBuilder,
            CountDownLatch idWaiter,
            Object proxy,
            Method method,
            Object[] args
    ) {
        method.getName();
        try {
            // extractOaid returns "" for any method it does not recognise, so unrelated proxy
            // calls do not release the latch.
            String possibleId = extractOaid(method, args);
            String trimmedId;
            if (possibleId == null) {
                trimmedId = "";
            } else {
                trimmedId = possibleId.trim();
            }
            // Validity is judged on the trimmed id, but the untrimmed id is what goes through
            // OaidUtils.clean before it is stored.
            boolean hasValidId = OaidUtils.isValid(trimmedId);
            if (hasValidId) {
                idHolder.append(OaidUtils.clean(possibleId));
                resultBuilder.code = 0;
            } else if (!TextUtils.isEmpty(possibleId)) {
                resultBuilder.code = 2005;
            }
            // Only a non-empty id releases the latch. An OnSupport with a false flag or no args
            // yields "", so the waiter runs until its timeout and reports 2003.
            if (possibleId != null && possibleId.length() > 0) {
                idWaiter.countDown();
            }
        } catch (Throwable th) {
            th.getMessage();
            // A failure while reading the id sets 2003 and releases the waiter at once instead of
            // waiting for the timeout.
            resultBuilder.code = 2003;
            idWaiter.countDown();
        }
        return null;
    }

    public final String extractOaid(Method method, Object[] args) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Two callback spellings are handled. OnSupport(flag, supplier) reads the OAID only when
        // the flag is true, while onSupport(supplier) always reads it. In both cases getOAID is
        // looked up on the supplier type resolved by fetch and invoked on the supplier argument.
        String methodName = method.getName();
        if ("OnSupport".equals(methodName)) {
            if (args == null || args.length <= 0) return "";
            if ((Boolean) args[0]) {
                Method getOaidMethod = supplierClass.getDeclaredMethod("getOAID");
                return (String) getOaidMethod.invoke(args[1]);
            } else {
                return "";
            }
        } else if ("onSupport".equals(methodName)) {
            if (args == null || args.length <= 0) return "";
            Method getOaidMethod = supplierClass.getDeclaredMethod("getOAID");
            return (String) getOaidMethod.invoke(args[0]);
        }
        return "";
    }
}
