/*
 * Adapts the publisher's DirichletAdCustomController to the DeviceSource type by holding it in a
 * public final field for readers to query.
 */
package com.tapsdk.tapad.group.adapter;

import com.tapsdk.tapad.group.DirichletAdCustomController;

/** Device data supplied by the publisher's custom controller. */
public final class ControllerDeviceSource implements DeviceSource {
    public final DirichletAdCustomController controller;

    public ControllerDeviceSource(DirichletAdCustomController controller) {
        this.controller = controller;
    }
}
