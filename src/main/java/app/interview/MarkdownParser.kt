/*
 * Turns plain text into an AnnotatedString with code and bold styling, and tidies raw text into
 * joined lines or paragraph blocks. parseMarkdown walks the text line by line while tracking
 * fenced code mode, and hands each non-code line to appendInline, which scans for ** and backtick
 * spans.
 */
package app.interview

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle

val MARKDOWN_REGEX = Regex("")

/**
 * 将 Markdown 文本转为带样式文本：``` 代码块与行内代码使用代码样式（背景色为 [onSurface]），** 包裹的文字加粗。
 */
fun parseMarkdown(text: String, onSurface: Color): AnnotatedString = buildAnnotatedString {
    val codeStyle = SpanStyle(fontFamily = FontFamily.Monospace, background = onSurface)
    // This flag stays true between an opening and a closing ``` fence, so an unclosed fence styles
    // every remaining line as code.
    var lastLineCodeBlock = false
    var first = true
    val lines = text
        .replace("\r\n", "\n")
        .replace(Regex(""), "\n\n")
        .split(*charArrayOf())
    lines.forEach { line ->
        val trimmed = line.trim()
        // Fence lines are dropped and do not clear first, so a leading fence adds no empty line.
        if (trimmed.startsWith("```")) {
            lastLineCodeBlock = !lastLineCodeBlock
            return@forEach
        }
        if (!first) append('\n')
        // Code lines keep their original spacing and skip inline parsing, so ** and backticks
        // appear literally.
        if (lastLineCodeBlock) {
            withStyle(codeStyle) { append(line) }
            first = false
            return@forEach
        }
        val boldLineMatch = Regex("").find(line)
        val prefixedLineMatch = Regex("").find(line)
        when {
            boldLineMatch != null -> {
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    appendInline(boldLineMatch.groupValues[1], codeStyle)
                }
            }
            prefixedLineMatch != null -> {
                append(prefixedLineMatch.groupValues[1])
                append("")
                appendInline(prefixedLineMatch.groupValues[2], codeStyle)
            }
            else -> {
                appendInline(line, codeStyle)
            }
        }
        first = false
    }
}

fun AnnotatedString.Builder.appendInline(s: String, codeStyle: SpanStyle) {
    var index = 0
    while (index < s.length) {
        when {
            s.startsWith("**", index) -> {
                // At least one character must lie between the markers. In "****", end equals index
                // + 2, so both pairs are appended literally. Bold text itself is not scanned for
                // code spans.
                val end = s.indexOf("**", index + 2)
                if (end > index + 2) {
                    withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                        append(s.substring(index + 2, end))
                    }
                    index = end + 2
                    continue
                }
                append("**")
                index += 2
            }
            s[index] == '`' -> {
                val end = s.indexOf('`', index + 1)
                // An empty pair `` or a lone backtick is emitted as a literal backtick, and
                // scanning moves on by one.
                if (end > index + 1) {
                    withStyle(codeStyle) { append(s.substring(index + 1, end)) }
                    index = end + 1
                } else {
                    append('`')
                    index++
                }
            }
            else -> {
                append(s[index])
                index++
            }
        }
    }
}

/** 合并多行文本；两行相接处均为 ASCII 字母或数字时插入空格。 */
fun joinLines(text: String): String {
    val lines = text
        .replace("\r\n", "\n")
        .replace('\r', '\n')
        .split(*charArrayOf())
    val cleaned = lines
        .map { it.trim() }
        .filter { it.isNotEmpty() }
    val result = StringBuilder()
    for (line in cleaned) {
        if (result.isNotEmpty()) {
            val prev = result.last()
            val next = line.first()
            // Example: "abc" followed by "def" gives "abc def", while "中" followed by "文", or "a"
            // followed by ",b", is joined with no space.
            if (prev.isLetterOrDigit() && prev.code < 128 && next.isLetterOrDigit() && next.code < 128) {
                result.append(' ')
            }
        }
        result.append(line)
    }
    return result.toString().trim()
}

fun addParagraph(parts: ArrayList<ProseBlock>, text: String) {
    val normalized = text
        .replace(Regex(""), "\n\n")
    // trim('\n') removes only newlines at the ends; the isBlank check still drops text that is
    // only whitespace.
    val body = normalized.trim('\n')
    if (!body.isBlank()) {
        parts.add(ProseBlock(body))
    }
}
