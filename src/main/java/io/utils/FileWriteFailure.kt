/*
 * A write-side FileSystemFailure in which the other file and the reason default to null.
 */
package io.utils

import java.io.File

internal class FileWriteFailure(
    file: File,
    other: File? = null,
    reason: String? = null
) : FileSystemFailure(file, other, reason)
