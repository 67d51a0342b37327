// Part of the stand-in for the native mediation library (see CoreStandIn): the runtime's native
// start, its host API, the core bundle and module, and the host's HTTP answers and events (AdnStandIn).
package com.tapsdk.tapad.nativecore;

import com.tapsdk.tapad.internal.runtime.HostAPIImpl;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.tapsdk.tapad.internal.runtime.DirichletRuntime")
public class ShadowDirichletRuntime {

    @Implementation
    protected long nativeInit(int maxBlockBytes) {
        return maxBlockBytes > 0 ? CoreStandIn.newId() : 0L;
    }

    @Implementation
    protected void nativeSetHostAPI(long nativeHandle, HostAPIImpl hostApi) {
        CoreStandIn.setHost(hostApi);
    }

    @Implementation
    protected boolean nativeLoadBundle(long nativeHandle, String bundleId, byte[] bundleBytes, long bundleBytesLen,
            int flags, int declaredBundleKind, int channelPolicy) {
        return nativeHandle != 0L && CoreStandIn.loadBundle(bundleId, bundleBytes);
    }

    @Implementation
    protected long nativeLoadModuleFromBundle(long nativeHandle, String bundleId, String entryPath, String moduleId,
            int preset, int executionPolicy) {
        return nativeHandle == 0L ? 0L : CoreStandIn.loadModule(bundleId, entryPath);
    }

    @Implementation
    protected boolean nativeDispatchHttpResponse(long nativeHandle, int requestId, int exitCode, int responseCode,
            String msg, byte[] responseBytes) {
        return AdnStandIn.onHttpResponse(requestId, exitCode, responseCode, responseBytes);
    }

    @Implementation
    protected void nativeDispatchEvent(long nativeHandle, int type, int[] iArrayBuffer, String stringBuffer) {
        AdnStandIn.onEvent(type, iArrayBuffer);
    }
}
