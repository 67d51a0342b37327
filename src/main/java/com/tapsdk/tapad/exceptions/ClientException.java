/*
 * Pairs a fixed error code with a message. requestId starts empty and is not final, so callers set
 * it after construction.
 */
package com.tapsdk.tapad.exceptions;

/**
 * A failure reported to the media with its error code. requestId names the request when the
 * server gave one.
 */
public class ClientException extends Exception {

    public final int code;
    public String requestId = "";

    public ClientException(int code, String message) {
        super(message);
        this.code = code;
    }
}
