/*
 * Holds one transcript line, either interim or final, with its speaker and creation time.
 */
package cn.quavira.xm.core

data class TranscriptItem(
    val id: String,
    val text: String,
    val isFinal: Boolean,
    val speaker: String = "面试官",
    val createdAt: Long = System.currentTimeMillis()
)
