/*
 * What one speech-recognition socket reports: the task started, a transcript, a close or a failure.
 */
package speech

sealed interface RecognitionEvent

object TaskStartedEvent : RecognitionEvent
