/*
 * Records one reported key state with an optional source and millisecond timestamp.
 */
package pairing

data class KeyStatus(
    val key: String,
    val phase: String,
    val message: String,
    val source: String?,
    val atMs: Long
)
