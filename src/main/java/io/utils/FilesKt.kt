/*
 * Overwrites the file with the given bytes and closes the stream afterward.
 */
package io.utils

import java.io.File
import java.io.FileOutputStream

internal fun File.writeBytes(array: ByteArray) {
    FileOutputStream(this).use { it.write(array) }
}
