// Stand-in for the outside ad-network SDK (com.qq.e), which no package registry serves; ad
// services are not rebuilt. Only what the project's adapters use is here.
package com.qq.e.ads.cfg;

public class MultiProcessFlag {
    private static boolean multiProcess;

    public static void setMultiProcess(boolean enabled) {
        multiProcess = enabled;
    }
}
