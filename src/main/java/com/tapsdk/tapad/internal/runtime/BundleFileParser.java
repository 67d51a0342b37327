/*
 * Contract for parsing a bundle file, possibly failing with IO or JSON errors.
 */
package com.tapsdk.tapad.internal.runtime;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;

public interface BundleFileParser {
    Object parse(File file) throws IOException, JSONException;
}
