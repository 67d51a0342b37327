/*
 * Builds a file error message from the file, then " -> other" and ": reason" when present, for
 * example a.txt -> b.txt: denied.
 */
package io.utils

import java.io.File

internal fun exceptionMessage(file: File, other: File?, reason: String?): String =
    buildMessage(file, other, reason)

private fun buildMessage(file: File, other: File?, reason: String?): String {
    return buildString {
        append(file)
        if (other != null) {
            append(" -> ")
            append(other)
        }
        if (reason != null) {
            append(": ")
            append(reason)
        }
    }
}
