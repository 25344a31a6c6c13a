/*
 * Uploaded file value whose equality and hash follow the byte contents, not the array reference
 * that a data class compares by default.
 */
package app.interview

data class UploadFile(val name: String, val mime: String, val bytes: ByteArray) {
    override operator fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UploadFile) return false
        // Two instances holding separate arrays with the same bytes, name and mime compare equal.
        return bytes.contentEquals(other.bytes) &&
            name == other.name &&
            mime == other.mime
    }

    override fun hashCode(): Int {
        // The hash starts from the content hash of the bytes and folds in name and mime, so
        // instances that compare equal also hash alike.
        var result = bytes.contentHashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + mime.hashCode()
        return result
    }

    override fun toString(): String =
        "SupportUpload(bytes=${bytes.contentToString()}, name=$name, mime=$mime)"
}
