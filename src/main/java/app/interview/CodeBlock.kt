package app.interview

/** A code block with its language and lines. */
public data class CodeBlock(public val lang: String, public val lines: List<String>) : ContentBlock {
    /**
     * Prints as "Code(...)" instead of the default data-class form.
     */
    override fun toString(): String = "Code(lang=$lang, lines=$lines)"
}
