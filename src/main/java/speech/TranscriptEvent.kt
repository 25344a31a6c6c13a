/*
 * Carries recognised text and whether its sentence is final.
 */
package speech

data class TranscriptEvent(
    val text: String,
    val isFinal: Boolean,
) : RecognitionEvent {
    override fun toString(): String = "Transcript(text=$text, isFinal=$isFinal)"
}
