package app.interview

/** A block of an answer's text as MarkdownParser splits it: prose (ProseBlock) or code (CodeBlock). */
sealed interface ContentBlock
