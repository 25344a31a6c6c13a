/*
 * Renders one answer as markdown-styled text, with an optional translation line below a thin
 * divider. The answer is normalized and then parsed, and each step is memoized so that recomposing
 * with the same answer skips the work. A blank answer is replaced by a dim placeholder.
 */
package app.interview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.ThemeColors
import pairing.AnswerTranslation
import cn.quavira.xm.core.QaItem

@Composable
fun AnswerPanel(theme: ThemeColors, qaItem: QaItem, isGenerating: Boolean, fontSize: Float, translation: AnswerTranslation?) {
    Column(modifier = Modifier.padding(theme.contentPadding), verticalArrangement = Arrangement.spacedBy(theme.itemSpacing)) {
        val normalized = remember(qaItem.answer) { normalizeAnswer(qaItem.answer) }
        // parseMarkdown reruns when the normalized text or the highlight colour changes, so a
        // theme switch re-parses without normalizing again.
        val rich = remember(normalized, theme.markdownHighlight) { parseMarkdown(normalized, theme.markdownHighlight) }
        // Blankness is tested on the raw answer, and the same test picks the dim colour below. The
        // placeholder wording depends on isGenerating.
        val answerText = if (qaItem.answer.isBlank()) AnnotatedString(if (isGenerating) "正在生成…" else "（电脑端没有生成内容）") else rich
        LocalizedAnnotatedText(text = answerText, color = if (qaItem.answer.isBlank()) theme.dim else theme.text, fontSize = fontSize.sp, lineHeight = (fontSize * 1.55f).sp)
        if (translation != null) {
            HorizontalDivider(thickness = 0.5.dp, color = theme.divider)
            val translationText = when (translation.status) {
                "pending" -> "中文对照：翻译中…"
                "failed" -> "中文对照：翻译失败"
                else -> translation.text
            }
            // Only "success" gets the accent colour, and every other status is dimmed. The text is
            // two points smaller, so 16 gives 14sp with a 21.7sp line height.
            LocalizedText(text = translationText, color = if (translation.status == "success") theme.accent else theme.dim, fontSize = (fontSize - 2).sp, lineHeight = ((fontSize - 2) * 1.55f).sp)
        }
    }
}
