/*
 * Holds a saved voice profile and compares its arrays by content, where a data class would
 * otherwise compare them by reference.
 */
package app.speaker

data class VoiceProfile(
    val modelId: String,
    val centroid: FloatArray,
    val segments: List<FloatArray>,
    val createdAtMs: Long,
) {
    override fun equals(other: Any?): Boolean {
        if (other !is VoiceProfile) return false
        return modelId == other.modelId &&
            centroid.contentEquals(other.centroid) &&
            segments.size == other.segments.size &&
            segments.zip(other.segments).all { (left, right) -> left.contentEquals(right) } &&
            createdAtMs == other.createdAtMs
    }

    /**
     * Hashes only modelId and centroid, so profiles that are equal always share a hash.
     */
    override fun hashCode(): Int = modelId.hashCode() * 31 + centroid.contentHashCode()
}
