/*
 * Creates a temporary file by delegating straight to File.createTempFile.
 */
package app.tempfiles

import java.io.File

class TempFileCreator {

    fun createTempFile2(prefix: String, suffix: String?, directory: File?): File =
        File.createTempFile(prefix, suffix, directory)
}
