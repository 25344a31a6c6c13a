/*
 * Holds one question with its answer text and its completion, failure and favorite flags.
 */
package cn.quavira.xm.core

/**
 * createdAt is set when the object is built, and copy() keeps it.
 */
data class QaItem(
    val responseId: String,
    val sessionId: String = "",
    val question: String,
    val answer: String = "",
    val completed: Boolean = false,
    val failedReason: String? = null,
    val favorite: Boolean = false,
    val createdAt: Long = System.currentTimeMillis()
)
