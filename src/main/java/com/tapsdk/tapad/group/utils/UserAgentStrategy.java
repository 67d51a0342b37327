/*
 * Keeps a host whitelist and a cached browser user-agent string, and builds a per-URL user agent
 * from them through a single shared instance. init must run first: it stores the context weakly
 * and fills the whitelist. getUASync then reads the system default user agent on a background
 * thread, trims it to the part matching a standard browser pattern, and stores it. getStrategyUA
 * returns an empty string until that fetch has stored a value.
 */
package com.tapsdk.tapad.group.utils;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.tapsdk.tapad.AdConstants;
import com.tapsdk.tapad.group.config.ThreadManager;

import java.lang.ref.WeakReference;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserAgentStrategy {

    /**
     * Synchronized because it is written during init and read from whatever thread calls
     * isWhiteHost.
     */
    private static final List<String> whiteList =  Collections.synchronizedList(new ArrayList<>());
    private static final String[] WHITELIST_HOSTS = AdConstants.whiteListHosts.clone();
    /**
     * Volatile so a value written by the background task in getUASync is visible to callers on
     * other threads.
     */
    private volatile String browserUA = "";

    WeakReference<Context> weakReference = null;

    public static UserAgentStrategy get() {
        return Holder.instance;
    }

    private boolean initLocalWhiteList(Context context) {
        try {
            // Cleared first so calling init again replaces the list instead of adding duplicates.
            whiteList.clear();
            for (String host: WHITELIST_HOSTS) {
                if (!TextUtils.isEmpty(host)) {
                    whiteList.add(host);
                }
            }
            return true;
        } catch (Exception e) {
            // Falls back to the host of the fallback URL, so the list still holds one entry when
            // copying the hosts fails.
            try {
                String defaultUrl = AdConstants.fallbackUrl;
                URI uri = new URI(defaultUrl);
                String host = uri.getHost();
                whiteList.add(host);
            } catch (Exception ignored) {
            }
        }
        return false;
    }

    private void makeUserAgent(Context context) {
        weakReference = new WeakReference<>(context);
    }

    private void standardUA() {
        String ua = browserUA;
        String regex = "^Mozilla/([0-9.]+) \\(([^;]+; )+[^)]+\\) AppleWebKit/([0-9.]+) \\(KHTML, like Gecko\\) (Version/([0-9.]+) )?(Chrome|Safari|Firefox|Edge)/([0-9.]+)( Mobile Safari/([0-9.]+))?";
        Pattern compile = Pattern.compile(regex);
        Matcher matcher = compile.matcher(ua);
        // Each match overwrites the last, so the final match is kept; with no match the fetched
        // string stays as it is.
        while (matcher.find()) {
            browserUA = matcher.group();
        }
        if (browserUA == null) {
            browserUA = "";
        }
    }

    public void getUASync() {
        ThreadManager.asyncExecute(() -> {
            // Fetches only once; later calls do nothing after a non-empty value is stored.
            if (browserUA == null || browserUA.length() <= 0) {
                try {
                    // Without a prior init, or once the context has been collected, nothing is
                    // fetched.
                    if(weakReference != null && weakReference.get() != null){
                        browserUA = WebSettings.getDefaultUserAgent(weakReference.get());
                    }
                } catch (Throwable e) {
                    // Uses the JVM's http.agent property when the WebView user agent cannot be
                    // read.
                    browserUA = System.getProperty("http.agent");
                }
                standardUA();
            }
        });
    }

    /** 初始化 */
    public void init(Context context) {
        makeUserAgent(context);
        initLocalWhiteList(context);
    }

    /** 判断是否在白名单 */
    public boolean isWhiteHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        for (int i=0; i<whiteList.size(); i++) {
            String host = whiteList.get(i);
            if (url.contains(host)) {
                return true;
            }
        }
        return false;
    }

    /** UserAgent策略生成 */
    public String getStrategyUA(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (isWhiteHost(url) && !TextUtils.isEmpty(browserUA) ) {
            return new StringBuilder().append(browserUA).append(" ").append("DirichletSDK/5.1.2").append(".").append("3").toString();
        }
        if (!TextUtils.isEmpty(browserUA)){
            return browserUA;
        }
        return "";
    }


    /**
     * The instance is created when the JVM first initializes Holder, which happens on the first
     * call to get().
     */
    public static class Holder {
        static UserAgentStrategy instance = new UserAgentStrategy();
    }
}
