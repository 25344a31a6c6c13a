/*
 * Maps answer languages to API codes and holds a pure reducer that turns each typed AnswerMessage
 * into a new immutable SessionSnapshot. The caller passes the current snapshot and keeps the one
 * returned; getting previous back means nothing changed. activeResponseId ties the steps together:
 * AnswerStarted sets it, and completion, cancellation, errors, resets and emergency stops clear
 * it.
 */
@file:JvmName("ModelsKt")

package cn.quavira.xm.core

/** Maps an answer language to the language code sent to the API. */
fun AnswerLanguage.apiLanguageCode(): String = when (this) {
    // Bilingual answers send the Chinese code, so the API gets the same value as for Chinese.
    AnswerLanguage.Chinese, AnswerLanguage.Bilingual -> "zh"
    AnswerLanguage.English -> "en"
    AnswerLanguage.Japanese -> "ja"
    AnswerLanguage.German -> "de"
    AnswerLanguage.Spanish -> "es"
    AnswerLanguage.French -> "fr"
    AnswerLanguage.Korean -> "ko"
    AnswerLanguage.Italian -> "it"
    AnswerLanguage.Russian -> "ru"
}

/** The default answer language is Chinese. */
fun defaultAnswerLanguage(): AnswerLanguage = AnswerLanguage.Chinese

/** Applies one typed session message to the existing session snapshot. */
fun reduce(previous: SessionSnapshot, message: AnswerMessage): SessionSnapshot {
    // Only the four answer-bound types carry a response id. Every other type yields null and
    // always passes the filter, as does an ErrorOccurred with a null responseId.
    val messageResponseId = when (message) {
        is AnswerMessage.AnswerDelta -> message.responseId
        is AnswerMessage.AnswerCompleted -> message.responseId
        is AnswerMessage.AnswerCancelled -> message.responseId
        is AnswerMessage.ErrorOccurred -> message.responseId
        else -> null
    }
    // Messages for a response other than the active one are ignored.
    if (messageResponseId != null && messageResponseId != previous.activeResponseId) return previous

    return when (message) {
        AnswerMessage.NoOp -> previous

        is AnswerMessage.TranscriptUpdated -> {
            // Drops the same speaker's interim items first, so a newer update replaces them. For
            // example, [final A, interim B] plus an update from B keeps only final A.
            val source = previous.transcript.filterNot { !it.isFinal && it.speaker == message.item.speaker }
            val existing = source.indexOfFirst { it.id == message.item.id && it.isFinal }
            when {
                // When no final item has this id, the update is appended at the end, whether it is
                // interim or final.
                existing < 0 -> previous.copy(transcript = source + message.item)
                source[existing].text == message.item.text -> previous
                else -> previous.copy(transcript = source.toMutableList().also {
                    // Only the text changes, so the final item keeps its position and its other
                    // fields.
                    it[existing] = it[existing].copy(text = message.item.text)
                })
            }
        }

        is AnswerMessage.TranscriptRetracted -> previous.copy(
            transcript = previous.transcript.filterNot { !it.isFinal && it.speaker == message.speaker },
        )

        is AnswerMessage.AnswerStarted -> previous.copy(
            qa = previous.qa + QaItem(responseId = message.responseId, question = message.question),
            streaming = true,
            activeResponseId = message.responseId,
            error = null,
            pendingQuestion = null,
        )

        is AnswerMessage.AnswerDelta -> previous.copy(
            qa = previous.qa.map {
                // Chunks are concatenated onto the matching item; for example, "Hel" plus "lo"
                // becomes "Hello". If no item matches, the list is unchanged.
                if (it.responseId == message.responseId) {
                    it.copy(answer = it.answer + message.text)
                } else {
                    it
                }
            },
        )

        is AnswerMessage.AnswerCompleted -> previous.copy(
            sessionState = if (previous.sessionState == SessionState.Manual) {
                // A manual session drops to Paused once its answer finishes, and cancellation does
                // the same.
                SessionState.Paused
            } else {
                previous.sessionState
            },
            qa = previous.qa.map {
                // Only the finished item is marked done. latencyMs keeps its old value when the
                // message carries none.
                if (it.responseId == message.responseId) it.copy(completed = true) else it
            },
            streaming = false,
            activeResponseId = null,
            latencyMs = message.latencyMs ?: previous.latencyMs,
        )

        is AnswerMessage.AnswerCancelled -> previous.copy(
            sessionState = if (previous.sessionState == SessionState.Manual) {
                SessionState.Paused
            } else {
                previous.sessionState
            },
            qa = previous.qa.map {
                if (it.responseId == message.responseId) it.copy(completed = true) else it
            },
            streaming = false,
            activeResponseId = null,
        )

        is AnswerMessage.AnswerTranslated -> previous

        // Clears the transcript, the answers and the active response, but keeps sessionState,
        // connection and errorMessage.
        AnswerMessage.ViewerReset -> previous.copy(
            transcript = emptyList(),
            qa = emptyList(),
            streaming = false,
            activeResponseId = null,
            pendingQuestion = null,
        )

        is AnswerMessage.ConnectionChanged -> previous.copy(connection = message.connection)

        is AnswerMessage.ErrorOccurred -> previous.copy(
            sessionState = when {
                // An error not tied to a response fails the whole session. One tied to a response
                // only pauses a manual session.
                message.responseId == null -> SessionState.Failed
                previous.sessionState == SessionState.Manual -> SessionState.Paused
                else -> previous.sessionState
            },
            qa = previous.qa.map {
                // Only the failing response is marked done with the message; a null responseId
                // marks no item.
                if (message.responseId != null && it.responseId == message.responseId) {
                    it.copy(completed = true, failedReason = message.message)
                } else {
                    it
                }
            },
            streaming = false,
            activeResponseId = null,
            error = message.message,
        )

        is AnswerMessage.KeyStatusChanged -> previous

        is AnswerMessage.ConflictSnapshot -> {
            if (previous.sessionState == SessionState.Idle) previous else previous.copy(notice = message.notice)
        }

        is AnswerMessage.EmergencyStop -> {
            // Both a conflict notice and an emergency stop are ignored while the session is Idle.
            // Otherwise the stop pauses the session and clears the active and pending work.
            if (previous.sessionState == SessionState.Idle) previous else previous.copy(
                sessionState = SessionState.Paused,
                streaming = false,
                activeResponseId = null,
                error = message.message,
                pendingQuestion = null,
            )
        }
    }
}
