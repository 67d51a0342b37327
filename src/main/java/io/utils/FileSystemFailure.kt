/*
 * An IOException whose message is built from the file, an optional second file and a reason.
 */
package io.utils

import java.io.File
import java.io.IOException

internal open class FileSystemFailure(
    private val file: File,
    private val otherFile: File?,
    private val reason: String?
) : IOException(exceptionMessage(file, otherFile, reason))
