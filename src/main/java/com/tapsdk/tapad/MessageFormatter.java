package com.tapsdk.tapad;

/**
 * The same formatter under the name some group files import; its static methods are those of
 * constants.MessageFormatter.
 */
public class MessageFormatter extends com.tapsdk.tapad.constants.MessageFormatter {
}
