// Stand-in for the outside ad-network SDK (com.qq.e), which no package registry serves; ad
// services are not rebuilt. Only what the project's adapters use is here.
// The container a self-rendered ad is bound into (NativeUnifiedADData.bindAdToView).
package com.qq.e.ads.nativ.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdContainer extends FrameLayout {
    public NativeAdContainer(Context context) {
        super(context);
    }

    /** Inflated from a layout (the GDT reward screen's root). */
    public NativeAdContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
