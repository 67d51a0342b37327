/*
 * Non-instantiable class that declares no resource IDs; only its private constructor exists.
 */
package com.taptap.sdk.cloudsave;

public final class CloudSaveResources {
    private CloudSaveResources() {
    }
}
