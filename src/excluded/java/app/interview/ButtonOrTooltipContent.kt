/*
 * Supplies composable content for one text: a centred label styled from the theme font sizes, or
 * the same text inside a plain tooltip, depending on kind.
 */
package app.interview

import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.text.style.TextAlign
import theme.WeightPresets as AppFontWeights
import theme.ThemeDefaults

/**
 * 按钮标签（`kind` 为 0）或提示框内容（其余）。
 */
class ButtonOrTooltipContent(
    private val text: String,
    private val kind: Int,
) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        // Kind 0 is the label; every other value takes the tooltip branch, which casts scope to
        // TooltipScope and so needs one.
        when (kind) {
            0 -> {
                // The label is skipped only when the changed flags match this mask and the
                // composer reports it may skip; otherwise the text is drawn again.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Text(
                        text,
                        fontSize = ThemeDefaults.localFontSizes.current.label,
                        fontWeight = AppFontWeights.label,
                        textAlign = TextAlign.Center,
                    )
                }
            }
            else -> (scope as TooltipScope).PlainTooltip(
                content = rememberComposableLambda(685851849, true, TextContent(text, 2)),
            )
        }
    }
}
