/*
 * Checks or fetches the model through a ModelDownloader, comparing SHA-256 digests from
 * FileHasher.
 */
package app.speaker

import kotlinx.coroutines.CoroutineScope
import java.io.File

/**
 * Makes sure the speaker model is present and matches the expected hash, downloading it
 * into a temporary ".part" file first. Returns whether a valid model is in place.
 */
class ModelDownloadTask(private val downloader: SpeakerModel) {

    suspend operator fun invoke(scope: CoroutineScope): Boolean {
        val modelFile = downloader.modelFile
        // An existing file with the expected digest means nothing needs downloading.
        if (modelFile.isFile && FileHasher.sha256Hex(modelFile) == downloader.expectedSha256) {
            return true
        }
        val modelDir = downloader.modelDir
        modelDir.mkdirs()
        // Downloading into a separate part file means a failed or corrupt download never replaces
        // the model; it is renamed into place only after its digest matches.
        val partFile = File(modelDir, "campplus-sv-zh-en-16k-common-advanced.onnx.part")
        try {
            downloader.downloader.invoke(partFile, null)
            if (!partFile.isFile) {
                partFile.delete()
                return false
            }
            if (FileHasher.sha256Hex(partFile) != downloader.expectedSha256) {
                partFile.delete()
                return false
            }
            val target = downloader.modelFile
            // The old target is removed first because File.renameTo may fail when the destination
            // already exists.
            target.delete()
            if (!partFile.renameTo(target)) {
                partFile.delete()
                return false
            }
            return true
        } catch (e: Exception) {
            partFile.delete()
            return false
        }
    }
}
