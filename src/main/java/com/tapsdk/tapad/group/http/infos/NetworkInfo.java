/*
 * Reports the device's connection type as a DirichletSdk.NetworkObject. A single shared instance
 * reads the type code once through NetworkUtils when it is first created. toProto maps that stored
 * code to the ConnectType enum on each call, so later network changes are not picked up.
 */
package com.tapsdk.tapad.group.http.infos;

import com.tapsdk.tapad.group.entities.DirichletSdk;
import com.tapsdk.tapad.group.DirichletAdConfig;
import com.tapsdk.tapad.group.config.SdkConfigHolder;
import com.tapsdk.tapad.internal.utils.NetworkUtils;
import com.tapsdk.tapad.internal.AppContextHolder;

public class NetworkInfo {
    private static volatile NetworkInfo networkInfo;
    /**
     * Code returned by NetworkUtils.getConnectType; 0 stands for unknown and is also the value
     * after a failed read.
     */
    int type = 0;

    /**
     * Codes 0 to 7 map one to one; any other code, such as -1 or 8, falls through to unknown.
     */
    private DirichletSdk.ConnectType getType(int type) {
        switch (type) {
            case 0:
                return DirichletSdk.ConnectType.ConnectType_unknown;
            case 1:
                return DirichletSdk.ConnectType.ConnectType_ethernet;
            case 2:
                return DirichletSdk.ConnectType.ConnectType_wifi;
            case 3:
                return DirichletSdk.ConnectType.ConnectType_mobile;
            case 4:
                return DirichletSdk.ConnectType.ConnectType_2G;
            case 5:
                return DirichletSdk.ConnectType.ConnectType_3G;
            case 6:
                return DirichletSdk.ConnectType.ConnectType_4G;
            case 7:
                return DirichletSdk.ConnectType.ConnectType_5G;
        }
        return DirichletSdk.ConnectType.ConnectType_unknown;
    }

    private void initNetworkType() {
        try {
            // The mobile generation is read only when the publisher allows phone-state use; any
            // failure ends up as 0, which is unknown.
            DirichletAdConfig config = SdkConfigHolder.coordinator.activeConfig;
            type = NetworkUtils.getConnectType(AppContextHolder.appContext,
                    config != null && config.mCustomController.isCanUsePhoneState());
        } catch (Exception e) {
            type = 0;
        }
    }

    private NetworkInfo() {
        initNetworkType();
    }

    /**
     * Only the first call reads the network type; later calls return the same object.
     */
    public static synchronized NetworkInfo newInstance() {
        if (networkInfo == null) {
            synchronized (NetworkInfo.class) {
                if (networkInfo == null) {
                    networkInfo = new NetworkInfo();
                }
            }
        }
        return networkInfo;
    }

    /**
     * A new message is built on each call from the stored code.
     */
    public DirichletSdk.NetworkObject toProto() {
        return DirichletSdk.NetworkObject.newBuilder().setConnectType(getType(type)).build();
    }
}
