/*
 * Reports the outcome of the Lua config request to TrackingManager and, on success, passes the
 * script name, text, period and timeout to BiddingUtil.
 */
package com.tapsdk.tapad.group.config;

import com.tapsdk.tapad.group.ads.BiddingUtil;
import com.tapsdk.tapad.group.entities.DirichletSdk;
import com.tapsdk.tapad.group.http.MediaConfigRequestCallback;
import com.tapsdk.tapad.group.tracking.SdkStatusEvent;
import com.tapsdk.tapad.group.tracking.TrackingManager;
import com.tapsdk.tapad.ThrowableUtil;

import java.util.HashMap;

public final class LuaConfigCallback implements MediaConfigRequestCallback.LuaConfigListener {
    /**
     * Captured when the callback is constructed, just before initMediaConfigs sends the request,
     * so delay spans the request.
     */
    public final long startTime = System.currentTimeMillis();

    @Override
    public final void onFail(Exception exception, int code, String message) {
        long now = System.currentTimeMillis();
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("delay", now - this.startTime);
        hashMap.put("error_code", code);
        hashMap.put("error_msg", message);
        // The failure event carries the request's code and message plus the exception's stack
        // trace.
        hashMap.put("error_stack_trace", ThrowableUtil.getStackTraceString(exception));
        TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_LUA_CONFIG_REQUEST_FAIL, hashMap);
    }

    @Override
    public final void onSuccess(DirichletSdk.LuaScriptResponse response) {
        long now = System.currentTimeMillis();
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("delay", now - this.startTime);
        TrackingManager.getInstance().reportStatusEvent(SdkStatusEvent.DIRICHLET_LUA_CONFIG_REQUEST_SUCCESS, hashMap);
        // Script arguments are set only after the success event is reported.
        BiddingUtil.setLuaArgs(response.getLuaName(), response.getLuaText(), response.getPeriod(), response.getTimeOut());
    }
}
