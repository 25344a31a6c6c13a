/*
 * Renders a code block as rows of line numbers beside the line text, with any line comment shown
 * in the comment colour and italics, and turns vertical drags into a split ratio. findCommentStart
 * gives each line the index where that styling begins. SplitDragHandler reads the stored ratio
 * through mapSplitRatio, adds the drag, clamps the result and writes it back through
 * mapSplitRatio, so ratio and ratioState both change on every drag event.
 */
package app.interview

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.FloatState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.session.ui.isBlankChar

private class SplitDragHandler(
    private val ratio: SplitRatio,
    private val threshold: Float,
    private val ratioState: MutableFloatState,
    private val totalSize: FloatState,
) {
    operator fun invoke(change: PointerInputChange, dragAmount: Offset) {
        change.consume()
        // Each event starts from the stored state, not from the last value in ratio, and keeps it
        // within 0.2 to 0.8.
        ratio.value = mapSplitRatio(ratioState.floatValue, threshold).coerceIn(0.2f, 0.8f)
        val delta = dragAmount.y
        val total = totalSize.floatValue
        // A total size of zero or less skips the drag, so the ratio is only clamped. For example,
        // a 50 px drag over 500 px adds 0.1, so 0.75 becomes 0.85 and is clamped to 0.8.
        if (!(total <= 0f)) {
            ratio.value = (delta / total + ratio.value).coerceIn(0.2f, 0.8f)
        }
        ratioState.floatValue = mapSplitRatio(ratio.value, threshold)
    }
}

private class CodeLineList(
    private val block: CodeBlock,
    private val threshold: Dp,
    private val style: TextStyle,
    private val scrollState: State<Boolean>,
) {
    @Composable
    operator fun invoke() {
        Column(Modifier.padding(start = 8.dp, top = 8.dp, end = 12.dp, bottom = 10.dp)) {
            block.lines.forEachIndexed { index, line ->
                Row {
                    // Line numbers start at 1 and are right-aligned in a column that is threshold
                    // wide.
                    LocalizedText((index + 1).toString(), Modifier.width(threshold), style = style.copy(color = CodeLineNumberColor, textAlign = TextAlign.End))
                    Spacer(Modifier.width(10.dp))
                    val commentStart = findCommentStart(line)
                    val annotated = buildAnnotatedString {
                        if (commentStart < 0) {
                            append(if (line.isEmpty()) " " else line)
                        } else {
                            append(line.substring(0, commentStart))
                            withStyle(SpanStyle(color = CodeCommentColor, fontStyle = FontStyle.Italic)) {
                                append(line.substring(commentStart))
                            }
                        }
                    }
                    // While scrollState is true, the text keeps its natural width and does not
                    // wrap; otherwise it fills the rest of the row and wraps.
                    LocalizedAnnotatedText(annotated, if (scrollState.value) Modifier else Modifier.weight(1f), softWrap = !scrollState.value, style = style)
                }
            }
        }
    }
}

// Index where a line comment (//, # or --) starts outside quoted text, or -1 if there is none.
private fun findCommentStart(line: String): Int {
    var i = 0
    while (true) {
        if (i >= line.length) return -1
        val c = line[i]
        if (c != '"' && c != '\'' && c != '`') {
            val atWordStart = i == 0 || isBlankChar(line[i - 1])
            // // counts anywhere outside quotes, even in the middle of a word.
            if (c == '/' && line.getOrNull(i + 1) == '/') return i
            // # counts only at the start of a word and when no letter follows it. For example,
            // "#include" is not a comment, but "a #1" returns 2 and a trailing "#" counts.
            if (c == '#' && atWordStart) {
                val next = line.getOrNull(i + 1) ?: return i
                if (next !in 'a'..'z' && next !in 'A'..'Z') return i
            }
            // -- needs a word start, so "a--b" has no comment but "a -- b" returns 2.
            if (c == '-' && line.getOrNull(i + 1) == '-' && atWordStart) return i
        } else {
            i++
            while (i < line.length && line[i] != c) {
                // A backslash skips the next character, so an escaped quote does not end the run.
                // An unclosed quote uses up the rest of the line, which gives -1.
                i += if (line[i] == '\\' && i + 1 < line.length) 2 else 1
            }
        }
        i++
    }
}
