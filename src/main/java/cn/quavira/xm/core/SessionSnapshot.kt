/*
 * Holds an immutable view of one session: its state, transcript, Q&A list, connection and
 * auto-answer status. The defaults describe an idle standalone session with nothing pending.
 */
package cn.quavira.xm.core

/**
 * Updates go through copy(), which is shallow, so unchanged lists stay shared between snapshots.
 */
data class SessionSnapshot(
    val sessionState: SessionState = SessionState.Idle,
    val transcript: List<TranscriptItem> = emptyList(),
    val qa: List<QaItem> = emptyList(),
    val streaming: Boolean = false,
    val connection: ConnectionKind = ConnectionKind.Standalone,
    val unreadCount: Int = 0,
    val activeResponseId: String? = null,
    val latencyMs: Long? = null,
    val error: String? = null,
    /** A non-error notice. */
    val notice: String? = null,
    val autoAnswer: AutoAnswerStatus = AutoAnswerStatus(),
    val pendingQuestion: String? = null
)
