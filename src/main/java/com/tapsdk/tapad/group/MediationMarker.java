/*
 * Lets a caller queue an attempt with a deadline, or cancel it by attempt id.
 */
package com.tapsdk.tapad.group;

/**
 * 聚合广告标识接口
 */
public interface MediationMarker {
    void queue(long attemptId, long deadline);

    void cancelAttempt(long attemptId);
}
