// Stand-in for the outside ad-network SDK (com.qq.e), which no package registry serves; ad
// services are not rebuilt. Only what the project's adapters use is here.
// An event listener that is told which view was clicked, in place of the plain click.
package com.qq.e.ads.nativ;

import android.view.View;

public interface NativeADEventListenerWithClickInfo extends NativeADEventListener {
    void onADClicked(View view);

    @Override
    default void onADClicked() {
    }
}
