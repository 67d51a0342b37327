/*
 * A read-side FileSystemFailure that passes all its arguments straight to the base class.
 */
package io.utils

import java.io.File

internal class FileReadFailure(
    file: File,
    other: File?,
    reason: String?
) : FileSystemFailure(file, other, reason)
