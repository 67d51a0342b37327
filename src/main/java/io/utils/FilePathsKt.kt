/*
 * Decides whether a File is absolute by measuring its root prefix with the platform separator. It
 * handles a leading separator, double-separator roots and drive-letter forms.
 */
package io.utils

import java.io.File

// Length of the path's root prefix; 0 when the path has no root
private fun rootLength(path: String): Int {
    val separator = File.separatorChar
    val firstSeparator = path.indexOf(separator)
    if (firstSeparator == 0) {
        if (path.length > 1 && path[1] == separator) {
            val nextSeparator = path.indexOf(separator, 2)
            return if (nextSeparator >= 0) {
                val lastSeparator = path.indexOf(separator, nextSeparator + 1)
                if (lastSeparator >= 0) lastSeparator + 1 else path.length
            } else {
                1
            }
        }
        return 1
    }
    // With separator '\', "C:\dir" has its first separator at index 2 right after ':', which gives
    // a root length of 3.
    if (firstSeparator > 0 && path[firstSeparator - 1] == ':') {
        return firstSeparator + 1
    }
    if (firstSeparator == -1 && path.contains(':')) {
        return path.length
    }
    return 0
}

internal val File.isAbsolute: Boolean
    get() = rootLength(path) > 0
