// Stand-in for the outside ad-network SDK (com.qq.e), which no package registry serves; ad
// services are not rebuilt. Only what the project's adapters use is here.
package com.qq.e.comm.managers.status;

public class SDKStatus {
    /** The version the adapter is pinned to (TapGDTManagerHolder.SUPPORTED_GDT_VERSION). */
    public static String getIntegrationSDKVersion() {
        return "4.701.1571";
    }
}
