package com.tapsdk.tapad.group;

import java.util.ArrayList;

/**
 * 聚合结果广告类
 */
public final class MediationResult {
    /**
     * Holds the ad list and a Boolean flag, which may be null.
     */
    public final ArrayList ads;
    public final Boolean success;

    public MediationResult(ArrayList ads, Boolean success) {
        this.ads = ads;
        this.success = success;
    }
}
