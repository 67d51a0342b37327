package com.tapsdk.tapad.group.adapter;

/** Where the adapters get device data (IMEI, location) from; see ControllerDeviceSource. */
public interface DeviceSource {
}
