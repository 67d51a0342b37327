/*
 * Runs a full-screen rewarded ad screen that looks up a GDT native ad by the track id in its
 * launch intent, shows it inside a DirichletRewardFragment, and relays GDT callbacks to both the
 * ad's listener and the fragment. onCreate resolves the ad from TapGDTRewardNativeInnerAd.map,
 * finds or adds the fragment, and registers a fragment-lifecycle callback. Once a fragment view
 * exists, registerAdInteraction builds a MediaView, binds the ad data and installs the video and
 * event listeners. onDestroy closes, invalidates and destroys the ad, its data and its map entry
 * unless the screen is being recreated for a configuration change, then detaches the views, the
 * callback and the fragment.
 */
package com.tapsdk.tapad.lib_gdtadapter.view;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.tapsdk.tapad.group.config.DirichletAdInfo;
import com.tapsdk.tapad.group.utils.DirichletADLogger;
import com.tapsdk.tapad.group.views.DirichletRewardFragment;
import com.tapsdk.tapad.lib_gdtadapter.R;
import com.tapsdk.tapad.lib_gdtadapter.TapGDTRewardNativeInnerAd;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class DirichletGDTRewardActivity extends FragmentActivity {
    /**
     * Draws the reward UI and receives every exposure, click and download event forwarded below;
     * it is found again after recreation or created in onCreate.
     */
    DirichletRewardFragment fragment;
    DirichletAdInfo adInfo;
    /**
     * Key into TapGDTRewardNativeInnerAd.map, read from the "track_id" extra; onDestroy removes
     * that entry unless the configuration is changing.
     */
    String trackId;
    /**
     * Kept so onDestroy can unregister the same callback instance it registered.
     */
    FragmentManager.FragmentLifecycleCallbacks callback;
    /**
     * GDT data taken from ad.ad in onCreate; it stays null if the ad lookup fails.
     */
    NativeUnifiedADData adData;
    TapGDTRewardNativeInnerAd ad;
    /**
     * Replaced with a new view on each registerAdInteraction call; onDestroy detaches whichever
     * one is current.
     */
    private MediaView mediaView;

    /**
     * Called from the fragment-lifecycle callback each time a fragment view is created, so the
     * fragment's creative views exist by then. Either null check returns with only a log, which
     * leaves the ad unbound. The container is looked up in the activity layout by the same id the
     * fragment is added to, and the creative views are passed for both view-list arguments. Video
     * plays automatically with sound, shows a cover image and a progress bar, and gives the user
     * no playback control.
     */
    private void registerAdInteraction() {
        if (adData == null) {
            Log.e("TapAD", "adData 为空，无法注册广告交互");
            return;
        }

        if (ad == null) {
            Log.e("TapAD", "ad 为空，无法注册广告交互");
            return;
        }

        // 创建专门的 MediaView 在代码中
        mediaView = new MediaView(this);
        // MATCH_PARENT makes the video fill its holder; onDestroy later casts that holder to
        // FrameLayout.
        mediaView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        // 设置 MediaView
        fragment.setMediaView(mediaView);

        //设置 背景
        if (adData.getImgUrl() != null) {
            // 设置默认图片
            fragment.setBackImageView(adData.getImgUrl());
        }
        // 绑定 NativeAdContainer 和 MediaView
        adData.bindAdToView(
                this,
                (NativeAdContainer) findViewById(R.id.dirichlet_reward_ad_container),
                null,
                fragment.getCreativeViews(),
                fragment.getCreativeViews()
        );

        // 绑定媒体控制器
        adData.bindMediaView(mediaView, new VideoOption.Builder()
                        .setAutoPlayMuted(false)
                        .setAutoPlayPolicy(1)
                        .setNeedCoverImage(true)
                        .setNeedProgressBar(true)
                        .setEnableUserControl(false)
                        .build(),
                new NativeADMediaListener() {

                    @Override
                    public void onVideoInit() {

                    }

                    @Override
                    public void onVideoLoading() {

                    }

                    @Override
                    public void onVideoReady() {

                    }

                    @Override
                    public void onVideoLoaded(int videoDuration) {

                    }

                    @Override
                    public void onVideoStart() {

                    }

                    @Override
                    public void onVideoPause() {

                    }

                    @Override
                    public void onVideoResume() {

                    }

                    @Override
                    public void onVideoCompleted() {
                        // When playback ends, the fragment drops its video through the null-safe
                        // helper below.
                        removeVideoIfAttached(fragment);
                    }

                    @Override
                    public void onVideoStop() {

                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        // Only logged; the code and message are joined with no separator, so code
                        // 12 with message "fail" logs as "12fail".
                        Log.d("TapAD", adError.getErrorCode() + adError.getErrorMsg());
                    }

                    @Override
                    public void onVideoClicked() {

                    }
                });
        adData.setNativeAdEventListener(new NativeADEventListener() {
            // Captured once, when the listener is built, and reused by every download callback;
            // appName falls back to an empty string when the app info or its name is null.
            final NativeUnifiedADAppMiitInfo info = adData.getAppMiitInfo();
            final String appName = (info != null && info.getAppName() != null) ? info.getAppName() : "";

            // apkSize is 0 when there is no app info, and it is passed as both the total and the
            // current size in pause and complete events.
            final long apkSize = (adData.getAppMiitInfo() == null) ? 0 : adData.getAppMiitInfo().getPackageSizeBytes();
            // Never changes from 0, so pause events report zero bytes here.
            final long curBytes = 0L;
            // Lets the listener's onDownloadStart fire only once per download run; statuses 32 and
            // 8 clear it again.
            final AtomicBoolean haveDownloading = new AtomicBoolean(false);

            // The listener is notified before the fragment; a null ad or listener skips only that
            // half.
            @Override
            public void onADExposed() {
                // 执行广告曝光事件
                if (null != ad) {
                    if (null != ad.getListener()) {
                        ad.getListener().onShow(ad, null);
                    }
                }
                if (null != fragment) {
                    fragment.onShown();
                }
            }

            // Same order as exposure: the listener gets the click with null for its two extra
            // arguments, then the fragment is told.
            @Override
            public void onADClicked() {
                // 执行广告点击事件
                if (null != ad) {
                    if (null != ad.getListener()) {
                        ad.getListener().onClick(ad, null, null);
                    }
                }
                if (null != fragment) {
                    fragment.onClick();
                }
            }

            @Override
            public void onADError(AdError adError) {

            }

            // Each status value is checked in its own if, so one change runs only the matching
            // block. For example, statuses 4, 4, 32, 4 give the listener two download starts,
            // while the fragment gets start and progress three times and pause once.
            @Override
            public void onADStatusChanged() {
                // 广告状态改变
                if (adData != null) {
                    int value = adData.getAppStatus();
                    // 下载中
                    if (value == 4) {
                        if (haveDownloading.compareAndSet(false, true)) {
                            // 执行下载开始事件
                            if (ad != null) {
                                if (null != ad.getListener()) {
                                    ad.getListener().onDownloadStart(ad, apkSize, appName, "");
                                }
                            }
                        }
                        if (null != fragment) {
                            fragment.onDownloadStart();
                            // Progress is read again from adData on every status-4 change, not
                            // only on the first one.
                            fragment.onProgress(adData.getProgress());
                        }
                    }
                    // 下载暂停
                    if (value == 32) {
                        haveDownloading.set(false);
                        // 执行下载暂停事件
                        if (ad != null) {
                            if (null != ad.getListener()) {
                                ad.getListener().onDownloadPause(ad, apkSize, apkSize, curBytes, appName, "");
                            }
                        }

                        if (null != fragment) {
                            fragment.onDownloadPause();
                        }
                    }
                    // 已安装
                    if (value == 1) {
                        // 执行安装完成事件
                        if (ad != null) {
                            if (null != ad.getListener()) {
                                // The installed event leaves haveDownloading unchanged.
                                ad.getListener().onInstalled(ad, apkSize, appName, "");
                            }
                        }

                        if (null != fragment) {
                            fragment.onInstalled();
                        }
                    }
                    // 下载完成
                    if (value == 8) {
                        // Clearing the flag lets a later status-4 change report a new download
                        // start.
                        haveDownloading.set(false);
                        // 执行下载完成事件
                        if (ad != null) {
                            if (null != ad.getListener()) {
                                ad.getListener().onDownloadComplete(ad, apkSize, apkSize, appName, "");
                            }
                        }

                        if (null != fragment) {
                            fragment.onDownloadComplete();
                        }
                    }

                }
            }
        });

    }

    /**
     * Static so the anonymous media listener can call it with the current fragment field, which
     * may already be null after onDestroy.
     */
    static void removeVideoIfAttached(DirichletRewardFragment fragment) {
        if (fragment != null) {
            fragment.removeVideo();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass gets null instead of savedInstanceState, while the local
        // savedInstanceState still decides below whether to look for an existing fragment.
        super.onCreate(null);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(
                // Set the content to appear under the system bars so that the
                // content doesn't resize when the system bars hide and show.
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        );
        // Together with the layout flags above, the transparent navigation bar lets the ad draw
        // under the system bars.
        getWindow().setNavigationBarColor(Color.TRANSPARENT);
        trackId = getIntent().getStringExtra("track_id");
        Serializable serializableExtra = getIntent().getSerializableExtra("dirichlet_ad_info");
        // Missing or wrongly typed ad info closes the screen before any map lookup.
        if (!(serializableExtra instanceof DirichletAdInfo)) {
            DirichletADLogger.e("找不到 gdt reward info");
            finish();
            return;
        }
        try {
            // Any exception during the lookup closes the screen; a lookup that returns null is
            // handled by the else branch below.
            ad = TapGDTRewardNativeInnerAd.map.get(trackId).get();
        } catch (Exception e) {
            Log.e("TapAD", "activity 中无法找到gdt激励原生数据", e);
            finish();
            return;
        }
        adInfo = (DirichletAdInfo) serializableExtra;
        // The layout must be set before the fragment is added, so that the container id exists.
        setContentView(R.layout.dirichlet_gdt_reward_activity);
        if (ad != null) {
            adData = ad.ad;
            if (savedInstanceState != null) {
                fragment = (DirichletRewardFragment) getSupportFragmentManager().findFragmentById(R.id.dirichlet_reward_ad_container);
            }
            if (fragment == null) {
                fragment = new DirichletRewardFragment();
                getSupportFragmentManager().beginTransaction().add(R.id.dirichlet_reward_ad_container, fragment).commit();
            }
            // init runs for both a found fragment and a new one.
            fragment.init(trackId, adInfo);
        } else {
            Log.e("TapAD", "ad 为空，无法获取 adData");
            finish();
            return;
        }

        callback = new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                super.onFragmentViewCreated(fm, f, v, savedInstanceState);
                DirichletGDTRewardActivity.this.registerAdInteraction();
            }
        };
        // Registered after commit(), which runs asynchronously, so the new fragment's view
        // creation still reaches this callback; false limits it to fragments of this manager and
        // excludes nested ones.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(callback, false);
    }

    @Override
    protected void onDestroy() {
        // The listener gets onClose and the ad is marked invalid before it is destroyed.
        // Exceptions are caught so the cleanup below always runs. A screen recreated for a
        // configuration change keeps the ad, its GDT data and its map entry for the new instance.
        if (ad != null && !isChangingConfigurations()) {
            try {
                if (ad.getListener() != null) {
                    ad.getListener().onClose(ad);
                }
                ad.setValid(false);
                ad.destroy();
            } catch (Exception e) {
                DirichletADLogger.d("销毁广告时发生异常: " + e.getMessage());
            }
            ad = null;
        }
        super.onDestroy();

        // 在 super.onDestroy() 之后清理资源
        // 清理 MediaView
        if (mediaView != null) {
            try {
                // The cast expects a FrameLayout parent; any other parent throws, and the
                // exception is only logged.
                if (mediaView.getParent() != null) {
                    ((FrameLayout) mediaView.getParent()).removeView(mediaView);
                }
            } catch (Exception e) {
                DirichletADLogger.d("清理 MediaView 时发生异常: " + e.getMessage());
            }
            mediaView = null;
        }

        // 清理 adData
        if (adData != null && !isChangingConfigurations()) {
            try {
                adData.destroy();
            } catch (Exception e) {
                DirichletADLogger.d("销毁 adData 时发生异常: " + e.getMessage());
            }
            adData = null;
        }

        // 清理 map 中的引用
        if (trackId != null && !isChangingConfigurations()) {
            TapGDTRewardNativeInnerAd.map.remove(trackId);
        }

        // 清理 Fragment 相关引用
        if (callback != null) {
            try {
                getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(callback);
            } catch (Exception e) {
                DirichletADLogger.d("注销 Fragment 回调时发生异常: " + e.getMessage());
            }
            callback = null;
        }

        if (fragment != null) {
            try {
                if (fragment.isAdded()) {
                    // commitAllowingStateLoss avoids the IllegalStateException that a plain commit
                    // throws once the state has been saved.
                    getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                }
            } catch (Exception e) {
                DirichletADLogger.d("移除 Fragment 时发生异常: " + e.getMessage());
            }
            fragment = null;
        }

        // 清理数据
        adInfo = null;
        trackId = null;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys match the intent extras that onCreate reads.
        outState.putString("track_id", trackId);
        outState.putSerializable("dirichlet_ad_info", adInfo);
    }
}
