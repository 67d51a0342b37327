package com.tapsdk.tapad.internal.runtime.bundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the version code of a bundle file from its header.
 */
public final class BundleFileChecksum {

    private BundleFileChecksum() {
    }

    /**
     * The version code is stored little-endian in header bytes 80..87. Returns 0 for a missing or
     * unreadable file, a file shorter than 88 bytes, or a value that is not positive.
     */
    public static long readVersion(File file) {
        if (file == null || !file.isFile() || file.length() < 88) {
            return 0L;
        }
        byte[] header = new byte[88];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < header.length) {
                int n = in.read(header, read, header.length - read);
                if (n < 0) {
                    return 0L;
                }
                read += n;
            }
        } catch (IOException e) {
            return 0L;
        }
        long version = 0L;
        for (int i = 0; i < 8; i++) {
            version |= (header[i + 80] & 0xffL) << i * 8;
        }
        return version > 0L ? version : 0L;
    }
}
