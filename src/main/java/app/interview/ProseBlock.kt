package app.interview

/** A run of prose kept as one paragraph. */
public data class ProseBlock(public val text: String) : ContentBlock {
    /**
     * Prints as "Prose(...)" with the full text, so long paragraphs give long strings.
     */
    override fun toString(): String = "Prose(text=$text)"
}
