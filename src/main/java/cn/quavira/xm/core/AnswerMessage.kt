/*
 * Defines the closed set of messages about answers, transcripts, connection state and key status;
 * since the interface is sealed, a when over AnswerMessage can be exhaustive without an else
 * branch.
 */
package cn.quavira.xm.core

sealed interface AnswerMessage {
    /**
     * As a data object it has one instance, so all NoOps are equal.
     */
    data object NoOp : AnswerMessage

    data class ConnectionChanged(
        val connection: ConnectionKind,
    ) : AnswerMessage

    data class AnswerStarted(
        val responseId: String,
        val question: String,
    ) : AnswerMessage

    data class AnswerDelta(
        val responseId: String,
        val text: String,
    ) : AnswerMessage

    /**
     * latencyMs defaults to null, so a completion can be built from the responseId alone.
     */
    data class AnswerCompleted(
        val responseId: String,
        val latencyMs: Long? = null,
    ) : AnswerMessage

    data class AnswerCancelled(
        val responseId: String,
    ) : AnswerMessage

    data class AnswerTranslated(
        val responseId: String,
        val status: String,
        val text: String,
    ) : AnswerMessage

    data class TranscriptUpdated(
        val item: TranscriptItem,
    ) : AnswerMessage

    data class TranscriptRetracted(
        val speaker: String,
    ) : AnswerMessage

    /**
     * source may be null and code defaults to null; only key, phase and message are required.
     */
    data class KeyStatusChanged(
        val key: String,
        val phase: String,
        val message: String,
        val source: String?,
        val code: String? = null,
    ) : AnswerMessage

    data object ViewerReset : AnswerMessage

    /** Another device of the same account is running an interview; notice says which. */
    data class ConflictSnapshot(
        val notice: String,
    ) : AnswerMessage

    /** The server stopped this interview. */
    data class EmergencyStop(
        val message: String,
    ) : AnswerMessage

    /**
     * responseId is nullable, so an error need not belong to any one response.
     */
    data class ErrorOccurred(
        val responseId: String?,
        val message: String,
    ) : AnswerMessage
}
