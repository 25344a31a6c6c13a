/*
 * Folds one streamed answer or transcript message into a new immutable SessionSnapshot and never
 * mutates the previous one. AnswerStarted makes a response active. AnswerCompleted,
 * AnswerCancelled and ErrorOccurred clear it, and each of them moves a Manual session to Paused.
 * Transcript updates replace the pending, non-final line of the message's speaker.
 */
package cn.quavira.xm.core

fun defaultAnswerLanguage(): AnswerLanguage = AnswerLanguage.Chinese

fun reduce(previous: SessionSnapshot, message: AnswerMessage): SessionSnapshot {
    // Only these four types carry a response id. AnswerStarted is not among them, so it always
    // passes the filter and can replace an active response. An ErrorOccurred whose responseId is
    // null also passes.
    val messageResponseId = when (message) {
        is AnswerMessage.AnswerDelta -> message.responseId
        is AnswerMessage.AnswerCompleted -> message.responseId
        is AnswerMessage.AnswerCancelled -> message.responseId
        is AnswerMessage.ErrorOccurred -> message.responseId
        else -> null
    }
    // Messages that belong to a response other than the active one are ignored
    if (messageResponseId != null && messageResponseId != previous.activeResponseId) return previous

    return when (message) {
        is AnswerMessage.AnswerStarted -> previous.copy(
            qa = previous.qa + QaItem(message.responseId, question = message.question),
            isStreaming = true,
            activeResponseId = message.responseId,
            errorMessage = null
        )
        is AnswerMessage.AnswerDelta -> previous.copy(
            qa = previous.qa.map {
                // Deltas are appended in arrival order, so "Hel" followed by "lo" gives "Hello" on
                // the matching QaItem.
                if (it.responseId == message.responseId) it.copy(answer = it.answer + message.text) else it
            }
        )
        is AnswerMessage.AnswerCompleted -> previous.copy(
            sessionState = if (previous.sessionState == SessionState.Manual) SessionState.Paused else previous.sessionState,
            qa = previous.qa.map { if (it.responseId == message.responseId) it.copy(completed = true) else it },
            isStreaming = false,
            activeResponseId = null,
            latencyMs = message.latencyMs ?: previous.latencyMs
        )
        is AnswerMessage.AnswerCancelled -> previous.copy(
            sessionState = if (previous.sessionState == SessionState.Manual) SessionState.Paused else previous.sessionState,
            qa = previous.qa.map { if (it.responseId == message.responseId) it.copy(completed = true) else it },
            isStreaming = false,
            activeResponseId = null
        )
        is AnswerMessage.TranscriptUpdated -> {
            // The speaker's non-final lines are removed before anything is added, so each update
            // replaces that speaker's earlier pending lines.
            val currentSpeakerItems = previous.transcript
                .filterNot { !it.isFinal && it.speaker == message.item.speaker }
                .toMutableList()
            // Only a final item with the same id counts as a match.
            val index = currentSpeakerItems.indexOfFirst { it.id == message.item.id && it.isFinal }
            when {
                index < 0 -> previous.copy(transcript = currentSpeakerItems + message.item)
                // When the text is unchanged, previous is returned as it is, so the removal of
                // non-final lines above is not applied either.
                currentSpeakerItems[index].text == message.item.text -> previous
                else -> previous.copy(
                    transcript = currentSpeakerItems.mapIndexed { itemIndex, item ->
                        if (itemIndex == index) item.copy(text = message.item.text) else item
                    }
                )
            }
        }
        is AnswerMessage.TranscriptRetracted -> previous.copy(
            transcript = previous.transcript.filterNot { !it.isFinal && it.speaker == message.speaker }
        )
        // The reset leaves sessionState, connection, errorMessage and latencyMs untouched.
        AnswerMessage.ViewerReset -> previous.copy(transcript = emptyList(), qa = emptyList(), isStreaming = false, activeResponseId = null)
        is AnswerMessage.ConnectionChanged -> previous.copy(connection = message.connection)
        is AnswerMessage.AnswerTranslated -> previous
        is AnswerMessage.KeyStatusChanged,
        AnswerMessage.NoOp -> previous
        is AnswerMessage.ErrorOccurred -> previous.copy(
            sessionState = if (message.responseId == null) SessionState.Failed
                else if (previous.sessionState == SessionState.Manual) SessionState.Paused else previous.sessionState,
            qa = previous.qa.map {
                // An error with a null responseId marks the whole session Failed and changes no
                // QaItem. With an id, only that item is closed and given the failure reason.
                if (message.responseId != null && it.responseId == message.responseId) it.copy(completed = true, failedReason = message.message) else it
            },
            isStreaming = false,
            activeResponseId = null,
            errorMessage = message.message
        )
    }
}
