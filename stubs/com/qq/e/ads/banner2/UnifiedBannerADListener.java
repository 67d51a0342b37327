// Stand-in for the outside ad-network SDK (com.qq.e), which no package registry serves; ad
// services are not rebuilt. Only what the project's adapters use is here.
package com.qq.e.ads.banner2;

import com.qq.e.comm.util.AdError;

public interface UnifiedBannerADListener {
    void onNoAD(AdError error);

    void onADReceive();

    void onADExposure();

    void onADClosed();

    void onADClicked();

    void onADLeftApplication();
}
