/*
 * Adapts the publisher's DirichletAdCustomController to the ad SDK's TapAdCustomController type.
 * Every permission check and device-identifier getter shown here forwards to the wrapped
 * controller and returns its answer unchanged, so the ad SDK sees exactly the publisher's choices.
 */
package com.tapsdk.tapad.group.adapter;

import com.tapsdk.tapad.TapAdCustomController;
import com.tapsdk.tapad.group.DirichletAdCustomController;

/**
 * Presents the publisher's mediation controller as the ad SDK's controller. The checks the
 * mediation controller has are asked of it; the others keep the ad SDK's defaults.
 */
public final class CustomControllerAdapter extends TapAdCustomController {
    private final DirichletAdCustomController controller;

    /**
     * The controller is stored without a null check, and every override dereferences it, so
     * passing null makes the first call throw NullPointerException.
     */
    public CustomControllerAdapter(DirichletAdCustomController controller) {
        this.controller = controller;
    }

    @Override
    public boolean isCanUseLocation() {
        return controller.isCanUseLocation();
    }

    @Override
    public boolean isCanUsePhoneState() {
        return controller.isCanUsePhoneState();
    }

    @Override
    public String getDevImei() {
        return controller.getDevImei();
    }

    @Override
    public boolean isCanUseWifiState() {
        return controller.isCanUseWifiState();
    }

    @Override
    public boolean isCanUseWriteExternal() {
        return controller.isCanUseWriteExternal();
    }

    @Override
    public boolean isCanUseAndroidId() {
        return controller.isCanUseAndroidId();
    }

    @Override
    public boolean isCanUsePhoneMacAddress() {
        return controller.isCanUsePhoneMacAddress();
    }

    @Override
    public String getDevOaid() {
        return controller.getDevOaid();
    }

    @Override
    public boolean alist() {
        // alist is forwarded like the other checks, and its answer comes entirely from the wrapped
        // controller.
        return controller.alist();
    }
}
