/*
 * Collects app identity data once and keeps it in one shared object. The constructor first loads
 * the cached installer, package source and version from SharedPreferences, then reads the package
 * and process names directly, and finally passes initAppInfo to ThreadManager.syncExecute, which
 * refreshes the version and install source and writes them back. newInstance hands out the object,
 * and toProto and recordTrackingInitMap read its fields to build a request proto or fill a
 * tracking map. Package and process names are never cached; each construction reads them again.
 */
package com.tapsdk.tapad.group.http.infos;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import com.tapsdk.tapad.ContextHolder;
import com.tapsdk.tapad.group.DirichletAdConfig;
import com.tapsdk.tapad.group.config.SdkConfigHolder;
import com.tapsdk.tapad.group.config.ThreadManager;
import com.tapsdk.tapad.group.entities.DirichletSdk;
import com.tapsdk.tapad.group.utils.DeviceInfoUtil;
import com.tapsdk.tapad.internal.runtime.DeviceInfoCollector;

import java.util.Map;

public class AppInfo {

    /**
     * This is the same preferences file that DeviceInfo uses, so the keys here carry an appInfo_
     * prefix to keep them apart.
     */
    private static final String SP_NAME = "dirichlet_device_http_infos_cache";
    private static final String KEY_INITIATING_PACKAGE_NAME = "appInfo_initiatingPackageName";
    private static final String KEY_PACKAGE_SOURCE = "appInfo_packageSource";
    private static final String KEY_APP_VERSION = "appInfo_appVersion";

    private static volatile AppInfo appInfo;

    /**
     * These start as empty strings and 0 so that a lookup which fails inside a catch leaves a
     * default rather than null.
     */
    String appVersion = "";
    String packageName = "";
    String processName = "";
    String initiatingPackageName = "";
    int packageSource = 0;

    /**
     * The cache is read first so that the fresh lookups below and in initAppInfo overwrite it; a
     * field whose lookup fails keeps its cached copy.
     */
    private AppInfo() {
        // 先从缓存加载版本号
        loadFromCache();
        
        // 快速收集必要信息
        try {
            packageName = DeviceInfoUtil.getPackageName(ContextHolder.context);
            // The local variable shadows the field; the field gets an empty string when the
            // platform reports no process name.
            String processName = ContextHolder.context.getApplicationInfo().processName;
            this.processName = processName != null ? processName : "";
        } catch (Exception ignored) {
        }
        
        // 获取版本号和安装源
        ThreadManager.syncExecute(this::initAppInfo);
    }
    
    private void initAppInfo() {
        // 获取版本号
        appVersion = DeviceInfoUtil.getVersionName(ContextHolder.context);
        
        // 获取安装源信息
        PackageManager packageManager = ContextHolder.context.getPackageManager();
        // If a call here throws, any field not yet reassigned keeps the value loaded from the
        // cache.
        try {
            // 安卓11后获取安装来源
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                initiatingPackageName = packageManager.getInstallSourceInfo(packageName).getInitiatingPackageName();
                initiatingPackageName = initiatingPackageName != null ? initiatingPackageName : "";
                //获取应用来源
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // The package source is read only from API 33 (TIRAMISU); on API 30 to 32 it
                    // keeps its cached value, which is 0 unless one was stored earlier.
                    packageSource = packageManager.getInstallSourceInfo(packageName).getPackageSource();
                }
            } else {
                //适配安卓11前获取方式
                initiatingPackageName = packageManager.getInstallerPackageName(packageName);
                initiatingPackageName = initiatingPackageName != null ? initiatingPackageName : "";
            }
        } catch (Exception ignored) {
        }
        
        // 保存到缓存
        saveToCache();
    }
    
    /**
     * 从缓存加载数据
     */
    private void loadFromCache() {
        try {
            SharedPreferences sp = ContextHolder.context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            initiatingPackageName = sp.getString(KEY_INITIATING_PACKAGE_NAME, "");
            packageSource = sp.getInt(KEY_PACKAGE_SOURCE, 0);
            appVersion = sp.getString(KEY_APP_VERSION, "");
        } catch (Exception ignored) {
        }
    }
    
    /**
     * 保存到缓存
     */
    private void saveToCache() {
        try {
            SharedPreferences sp = ContextHolder.context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(KEY_INITIATING_PACKAGE_NAME, initiatingPackageName);
            editor.putInt(KEY_PACKAGE_SOURCE, packageSource);
            editor.putString(KEY_APP_VERSION, appVersion);
            // apply updates the in-memory preferences at once and writes to disk in the background
            // without reporting failure.
            editor.apply();
        } catch (Exception ignored) {
        }
    }

    /**
     * Creates the single shared instance lazily; the first caller pays for the collection and
     * cache work, and later calls get the same object.
     */
    public static synchronized AppInfo newInstance() {
        if (appInfo == null) {
            synchronized (AppInfo.class) {
                if (appInfo == null) {
                    appInfo = new AppInfo();
                }
            }
        }
        return appInfo;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getProcessName() {
        return processName;
    }

    public void recordTrackingInitMap(Map<String, Object> map) {
        map.put("initiating_package_name", initiatingPackageName);
        map.put("package_source", packageSource);
        map.put("process_name", processName);
    }

    /**
     * Each string is null-guarded because protobuf setters reject null. The SHA-1 is fetched on
     * each call, and the channel is left unset when there is no active config.
     */
    public DirichletSdk.AppObject toProto() {
        DirichletAdConfig mDirichletAdConfig = SdkConfigHolder.coordinator.activeConfig;
        String packageSHA1Hash = DeviceInfoCollector.getAppSha1(ContextHolder.context);
        DirichletSdk.AppObject.Builder builder = DirichletSdk.AppObject.newBuilder()
                .setAppVersion(appVersion != null ? appVersion : "")
                .setPackageName(packageName != null ? packageName : "")
                .setInitiatingPackageName(initiatingPackageName != null ? initiatingPackageName : "")
                .setPackageSource(packageSource)
                .setProcessName(processName != null ? processName : "")
                .setSha1(packageSHA1Hash != null ? packageSHA1Hash : "");
        if (mDirichletAdConfig != null) {
            builder.setChannel(mDirichletAdConfig.gameChannel != null ? mDirichletAdConfig.gameChannel : "");
        }
        return builder.build();
    }
}
