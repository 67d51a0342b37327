/*
 * Holds the string keys looked up in the dynamic params that turn device-side features such as
 * IMEI reading and full device-param tracking on or off.
 */
package com.tapsdk.tapad;

/**
 * Names of the dynamic params (served in the SDK param of the config responses) that switch
 * device-side behaviour.
 */
public final class DynamicParamKeys {
    private DynamicParamKeys() {
    }

    public static final class DynamicParamKey {
        /** Whether the device's IMEI may be read for the device info. */
        public static final String USE_IMEI = "use_imei";
        /** Whether the start-up status event carries the full set of device params. */
        public static final String FULL_DEVICE_PARAMS_TRACKING = "full_device_params_tracking";

        private DynamicParamKey() {
        }
    }
}
