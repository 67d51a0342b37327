package com.tapsdk.tapad.group;

/**
 * 聚合广告标识接口
 */
public interface MediationMarker {
}
