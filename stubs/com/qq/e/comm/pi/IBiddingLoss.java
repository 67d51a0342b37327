// Stand-in for the outside ad-network SDK (com.qq.e), which no package registry serves; ad
// services are not rebuilt. Only what the project's adapters use is here.
package com.qq.e.comm.pi;

import java.util.Map;

public interface IBiddingLoss {
    void sendLossNotification(Map<String, Object> map);
}
