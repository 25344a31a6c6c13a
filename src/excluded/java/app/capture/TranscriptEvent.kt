package app.capture

/** 一段转写到达事件。[text] 文本，[isFinal] 是否为整句最终结果。 */
internal data class TranscriptEvent(val text: String, val isFinal: Boolean) : SpeechEvent {
    /**
     * The label drops "Event". The text is printed in full.
     */
    override fun toString(): String = "Transcript(text=$text, isFinal=$isFinal)"
}
