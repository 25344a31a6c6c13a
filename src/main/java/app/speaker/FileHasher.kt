/*
 * Hashes the bytes of a file with SHA-256, rendered as 64 lowercase hex
 * characters.
 */
package app.speaker

import java.io.File
import java.security.MessageDigest

object FileHasher {

    /** Returns the lowercase hex SHA-256 digest of the file's contents. */
    @JvmStatic
    fun sha256Hex(file: File): String {
        val digest = MessageDigest.getInstance("SHA-256").digest(file.readBytes())
        return digest.joinToString("", transform = byteToHex)
    }
}
