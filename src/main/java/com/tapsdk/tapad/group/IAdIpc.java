/*
 * Groups three listener types that carry asynchronous results back up the older mediation path.
 * Each one pairs a success callback with a failure callback that takes a numeric code and a
 * message, so every outcome arrives through a listener rather than a return value.
 */
package com.tapsdk.tapad.group;

import java.util.List;

/**
 * The callbacks between the older mediation path and the ad networks: a network SDK's init, one
 * code bit's load, and a whole space's load.
 */
public interface IAdIpc {

    interface IInitListener {
        /** The network this init is for. */
        AdNetworkType getType();

        void onInitSuccess();

        void onInitFail(int code, String message);
    }

    /** One code bit's load. */
    interface IAdLoadListener<T> {
        /**
         * The list holds the ads of one code bit, and its element type is chosen by the format.
         */
        void onLoadSuccess(List<T> ads);

        void onLoadFail(int code, String message);
    }

    /** A space's load, after bidding and waterfall have picked the ads. */
    interface IAdsLoadListener<T> {
        void onLoadSuccess(List<T> ads);

        void onLoadFail(int code, String message);
    }
}
