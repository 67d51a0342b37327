// Stand-in for the outside ad-network SDK (com.qq.e), which no package registry serves; ad
// services are not rebuilt. Only what the project's adapters use is here.
// What a loaded ad tells about itself: its price, extra details and whether it can still be shown.
package com.qq.e.comm.pi;

import java.util.Map;

public interface LADI {
    int getECPM();

    Map<String, Object> getExtraInfo();

    boolean isValid();
}
