/*
 * Creates tmp_-prefixed temporary files in the external pictures directory and deletes leftover
 * ones. The tracked set lives on the companion object, so all instances share it. Untracked tmp_
 * files in the pictures or internal files directory are removed on construction or on request.
 */
package app.tempfiles

import android.content.Context
import android.os.Environment
import java.io.File
import java.io.IOException
import app.logging.Logger
import time.DateProvider
import time.timestamp

class TempFileManager(
    context: Context,
    private val fileManager: TempFileCreator,
    private val dateProvider: DateProvider
) {

    private val pictureDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
    private val filesDir = context.filesDir

    companion object {
        private val trackedTempFiles = HashSet<File>()
    }

    init {
        // Construction itself deletes untracked files, so building a new manager removes any tmp_
        // file made with trackFile = false or untracked earlier.
        deleteStaleTempFiles()
    }

    /**
     * Deletes the temporary files (from the pictures and files dirs) that are not
     * currently tracked (what this class does itself).
     */
    fun deleteStaleTempFiles() {
        val picturesFiles = pictureDir?.listFiles() ?: arrayOf()
        val tempFiles = filesDir?.listFiles() ?: arrayOf()

        (picturesFiles.asSequence() + tempFiles.asSequence())
            .filter(TempFileNameFilter)
            .filterNot(TrackedFileFilter)
            .forEach {
                Logger.instance.debug("Deleting temporary file: ${it.canonicalPath}")
                it.delete()
            }
    }

    fun createTempFile(suffix: String, trackFile: Boolean = true): File {
        // getExternalFilesDir returns null when shared storage is unavailable, so creation then
        // fails with IOException.
        if (pictureDir == null) throw IOException("Class wasn't properly initialized!")
        return createTrackedTempFile(pictureDir, suffix, trackFile)
    }

    private fun createTrackedTempFile(directory: File, suffix: String, trackFile: Boolean): File {
        // File.createTempFile adds random characters after the prefix, so files made at the same
        // timestamp still get distinct names.
        val prefix = "tmp_${dateProvider.now().timestamp()}"
        return fileManager.createTempFile2(prefix, suffix, directory).also {
            if (trackFile) trackTempFile(it)
        }
    }

    fun trackTempFile(file: File) {
        trackedTempFiles.add(file)
    }

    fun untrackTempFile(file: File) {
        trackedTempFiles.remove(file)
    }

    private object TempFileNameFilter : (File) -> Boolean {
        override fun invoke(file: File): Boolean = file.name.startsWith("tmp_")
    }

    private object TrackedFileFilter : (File) -> Boolean {
        override fun invoke(file: File): Boolean {
            // Compared by canonical path so different File objects for the same file still match.
            return trackedTempFiles.any {
                file.canonicalPath == it.canonicalPath
            }
        }
    }
}
