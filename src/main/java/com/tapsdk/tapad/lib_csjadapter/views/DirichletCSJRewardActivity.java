/*
 * Shows a CSJ native feed ad as a full-screen reward screen inside a DirichletRewardFragment.
 * onCreate reads a track id and ad info from the intent, fetches the ad wrapper from
 * TapCSJRewardNativeInnerAd.map by that id, and adds or reuses the fragment. It then registers a
 * fragment lifecycle callback, so that registerAdInteraction runs once the fragment's views exist.
 * registerAdInteraction routes the CSJ click, show, download and video events both to the
 * fragment's UI and to the wrapper's listener. onDestroy sends onClose and releases the wrapper,
 * the CSJ ad and the map entry, except when the screen is only being recreated for a configuration
 * change.
 */
package com.tapsdk.tapad.lib_csjadapter.views;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.tapsdk.tapad.group.config.DirichletAdInfo;
import com.tapsdk.tapad.group.utils.DirichletADLogger;
import com.tapsdk.tapad.group.views.DirichletRewardFragment;
import com.tapsdk.tapad.lib_csjadapter.R;
import com.tapsdk.tapad.lib_csjadapter.TapCSJRewardNativeInnerAd;

import java.io.Serializable;
import java.util.List;

/**
 * Declared abstract but adds no abstract methods, so a concrete subclass is what gets launched.
 */
public abstract class DirichletCSJRewardActivity extends FragmentActivity {

    DirichletAdInfo adInfo;
    String trackId;

    DirichletRewardFragment fragment;
    /**
     * The wrapper looked up by track id; its listener receives every forwarded event. It is null
     * after a real destroy, which makes later callbacks skip forwarding.
     */
    TapCSJRewardNativeInnerAd ad;
    /**
     * The CSJ ad taken from the wrapper; every view binding and listener in registerAdInteraction
     * is set on it.
     */
    TTFeedAd ttFeedAd;
    /**
     * Kept so onDestroy can unregister it from the fragment manager.
     */
    FragmentManager.FragmentLifecycleCallbacks callback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Full-screen plus the layout flags let content draw behind the status and navigation
        // bars; the transparent navigation bar below completes the edge-to-edge look.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);

        trackId = getIntent().getStringExtra("track_id");
        Serializable serializable = getIntent().getSerializableExtra("dirichlet_ad_info");
        // instanceof is also false for a missing extra, so absent info finishes the screen before
        // any layout is set.
        if (serializable instanceof DirichletAdInfo) {
            adInfo = (DirichletAdInfo)serializable;
        } else {
            DirichletADLogger.e("找不到 csj reward info");
            finish();
            return;
        }

        try {
            // If no entry exists for the track id, the chained get() throws; the catch then
            // finishes the screen. A stored entry that yields null is handled further down.
            ad = TapCSJRewardNativeInnerAd.map.get(trackId).get();
        } catch (Exception e) {
            Log.e("TapAD", "activity 中无法找到csj激励原生数据", e);
            finish();
            return;
        }

        setContentView(R.layout.dirichlet_csj_reward_activity);

        // After recreation the fragment manager has already restored the fragment, so it is looked
        // up by container id rather than adding a second copy.
        if (savedInstanceState!=null) {
            fragment = (DirichletRewardFragment) getSupportFragmentManager().findFragmentById(R.id.dirichlet_reward_ad_container);
        }

        if (fragment==null) {
            fragment = new DirichletRewardFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.dirichlet_reward_ad_container, fragment)
                    .commit();
        }

        // Runs for both a new and a restored fragment, so each instance gets the current track id
        // and info.
        fragment.init(trackId, adInfo);

        // The fragment is already added and initialised at this point, but finishing here still
        // stops the screen before any ad binding.
        if (ad != null) {
            ttFeedAd = ad.ad;
        } else {
            Log.e("TapAD", "ad 为空，无法获取 ttFeedAd");
            finish();
            return;
        }

        // Bind the ad views once the fragment's view hierarchy exists
        callback = new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                super.onFragmentViewCreated(fm, f, v, savedInstanceState);
                registerAdInteraction();
            }
        };
        // false means only fragments attached directly to this manager trigger the callback, which
        // here is the single reward fragment.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(callback, false);
    }

    private void registerAdInteraction() {
        if (ttFeedAd == null) {
            Log.e("TapAD", "ttFeedAd 为空，无法注册广告交互");
            return;
        }

        if (ad == null) {
            Log.e("TapAD", "ad 为空，无法注册广告交互");
            return;
        }

        // Lets CSJ start app downloads from this activity.
        ttFeedAd.setActivityForDownloadApp(this);
        // The container is the clickable area, and the fragment's creative views are passed as
        // both the clickable and the creative lists.
        ttFeedAd.registerViewForInteraction(
                (ViewGroup) findViewById(R.id.dirichlet_reward_ad_container),
                fragment.getCreativeViews(),
                fragment.getCreativeViews(),
                new TTNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, TTNativeAd ad) {
                        if (DirichletCSJRewardActivity.this.ad != null && DirichletCSJRewardActivity.this.ad.getListener() != null) {
                            DirichletCSJRewardActivity.this.ad.getListener().onClick(DirichletCSJRewardActivity.this.ad, view, null);
                        }

                        if (fragment != null) {
                            fragment.onClick();
                        }
                    }

                    @Override
                    public void onAdCreativeClick(View view, TTNativeAd ad) {
                        // Unlike onAdClicked, a creative click only reaches the listener; the
                        // fragment is not told.
                        if (DirichletCSJRewardActivity.this.ad != null && DirichletCSJRewardActivity.this.ad.getListener() != null) {
                            DirichletCSJRewardActivity.this.ad.getListener().onClick(DirichletCSJRewardActivity.this.ad, view, null);
                        }
                    }

                    @Override
                    public void onAdShow(TTNativeAd ad) {
                        if (DirichletCSJRewardActivity.this.ad != null && DirichletCSJRewardActivity.this.ad.getListener() != null) {
                            DirichletCSJRewardActivity.this.ad.getListener().onShow(DirichletCSJRewardActivity.this.ad, null);
                        }

                        if (fragment!=null) {
                            fragment.onShown();
                        }
                    }
                }
        );

        // The media view is handed over only when CSJ provides one, and the cover image only when
        // it has a URL.
        if (ttFeedAd.getAdView() != null) {
            fragment.setMediaView(ttFeedAd.getAdView());
        }

        if (ttFeedAd.getVideoCoverImage() != null && ttFeedAd.getVideoCoverImage().getImageUrl() != null) {
            fragment.setBackImageView(ttFeedAd.getVideoCoverImage().getImageUrl());
        }

        ttFeedAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                // do nothing
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytesTemp, String fileName, String appName) {
                if (fragment != null) {
                    // A progress event with zero bytes counts as the start of the download; later
                    // ones become a percentage, e.g. 500000 of 2000000 bytes gives 50.
                    if (currBytesTemp == 0) {
                        fragment.onDownloadStart();
                        if (ad!=null && ad.getListener() != null) {
                            ad.getListener().onDownloadStart(ad, ttFeedAd.getAppSize(), appName, fileName);
                        }
                    } else {
                        fragment.onProgress((int) (currBytesTemp * 100 / totalBytes));
                        if (ad!=null && ad.getListener() != null) {
                            ad.getListener().onDownloadProgress(ad, ttFeedAd.getAppSize(), totalBytes, currBytesTemp, appName, fileName);
                        }
                    }

                    // Icon click handlers are rebound on every progress event, so a tap toggles
                    // the download through CSJ's status controller.
                    if (ttFeedAd.getDownloadStatusController() != null) {
                        for (View view : fragment.getInteractionIcons()) {
                            view.setOnClickListener(v -> ttFeedAd.getDownloadStatusController().changeDownloadStatus());
                        }
                    }
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytesTemp, String fileName, String appName) {
                if (fragment != null) {
                    // While paused, tapping an icon resumes via the first creative view
                    for (View view : fragment.getInteractionIcons()) {
                        view.setOnClickListener(v -> {
                            List<View> creativeViews = fragment.getCreativeViews();
                            if (!creativeViews.isEmpty()) {
                                creativeViews.get(0).performClick();
                            }
                        });
                    }
                    // The fragment is told after the resume handlers are installed; the listener
                    // gets the byte counts at the moment of pausing.
                    fragment.onDownloadPause();
                    if (ad!=null && ad.getListener() != null) {
                        ad.getListener().onDownloadPause(ad, ttFeedAd.getAppSize(), totalBytes, currBytesTemp, appName, fileName);
                    }
                }
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytesTemp, String fileName, String appName) {
                // A failure only reaches the listener, with code -1 and an empty message; the
                // fragment's UI is not updated.
                if (ad!=null && ad.getListener() != null) {
                    ad.getListener().onDownloadError(ad, ttFeedAd.getAppSize(), totalBytes, currBytesTemp, appName, fileName, -1, "");
                }
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                if (fragment != null) {
                    fragment.onDownloadComplete();
                    if (ad!=null && ad.getListener() != null) {
                        ad.getListener().onDownloadComplete(ad, ttFeedAd.getAppSize(), totalBytes, appName, fileName);
                    }
                }
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                if (fragment!=null) {
                    fragment.onInstalled();
                    if (ad!=null && ad.getListener() != null) {
                        ad.getListener().onInstalled(ad, ttFeedAd.getAppSize(), appName, fileName);
                    }
                }
            }
        });

        ttFeedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
            @Override
            public void onVideoLoad(TTFeedAd ad) {
            }

            @Override
            public void onVideoError(int errorCode, int extraCode) {
            }

            @Override
            public void onVideoAdStartPlay(TTFeedAd ad) {
            }

            @Override
            public void onVideoAdPaused(TTFeedAd ad) {
            }

            @Override
            public void onVideoAdContinuePlay(TTFeedAd ad) {
            }

            @Override
            public void onProgressUpdate(long current, long duration) {
            }

            @Override
            public void onVideoAdComplete(TTFeedAd ad) {
                // When playback ends the fragment drops its video view.
                if (fragment != null) {
                    fragment.removeVideo();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The listener gets onClose before the ad is invalidated and destroyed. Nulling the field
        // then makes any later callback skip forwarding. A screen recreated for a configuration
        // change keeps the ad, its CSJ data and its map entry for the new instance.
        if (ad != null && !isChangingConfigurations()) {
            if (ad.getListener() != null) {
                ad.getListener().onClose(ad);
            }
            ad.setValid(false);
            ad.destroy();
            ad = null;
        }
        super.onDestroy();

        // The CSJ ad is released after the wrapper, and again only on a real destroy.
        if (ttFeedAd != null && !isChangingConfigurations()) {
            ttFeedAd.destroy();
            ttFeedAd = null;
        }

        // Removing the entry means a later lookup with this id fails, so the id cannot reopen a
        // released ad.
        if (trackId != null && !isChangingConfigurations()) {
            TapCSJRewardNativeInnerAd.map.remove(trackId);
        }

        // Unregistered even on a configuration change, because the recreated instance registers
        // its own callback in onCreate.
        if (callback!=null) {
            getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(callback);
            callback = null;
        }

        fragment = null;
        adInfo = null;
        trackId = null;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same keys as the intent extras, though onCreate reads these values only
        // from the intent.
        outState.putString("track_id", trackId);
        outState.putSerializable("dirichlet_ad_info", adInfo);
    }
}
