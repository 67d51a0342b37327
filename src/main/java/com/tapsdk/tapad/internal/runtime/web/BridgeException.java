/*
 * A checked exception whose message joins the rule code and the reason as "code: message"; the
 * code is also kept on its own field.
 */
package com.tapsdk.tapad.internal.runtime.web;

/** A creative bridge message refused by validation: code names the rule, the message tells why. */
public final class BridgeException extends Exception {
    public final String code;

    public BridgeException(String code, String message) {
        super(code + ": " + message);
        this.code = code;
    }
}
