/*
 * Defines the lifecycle of a vendor ad session: setEventSink for events and destroy to end it. The
 * bidding hooks default to valid, price 0, no-op win and loss, and empty metadata.
 */
package com.tapsdk.tapad.group.adapter;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Map;

public interface AdapterAdSession {
    void setEventSink(@NonNull AdapterAdEventSink eventSink);

    void destroy();

    default boolean isValid() {
        return true;
    }

    default long getPrice() {
        return 0;
    }

    default void sendWin(long secondPrice, long averagePrice, String currency) {
        // 默认实现为空，提供者可以按需覆盖。
    }

    default void sendLoss(long bidPrice, String role, String currency) {
        // 默认实现为空，提供者可以按需覆盖。
    }

    @NonNull
    default Map<String, Object> getMetadata() {
        return Collections.emptyMap();
    }
}
