package com.tapsdk.tapad.internal.runtime.download;

public final class DownloadError {
    public final int code;
    public final String message;

    public DownloadError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
