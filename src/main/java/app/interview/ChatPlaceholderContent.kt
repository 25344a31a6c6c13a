/*
 * Shows one of three placeholder contents chosen by caseIndex, styled from the given theme colours
 * and font sizes.
 */
package app.interview

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Keyboard
import theme.ThemeColors
import theme.XmFontSizes

internal class ChatPlaceholderContent(
    private val caseIndex: Int,
    private val palette: ThemeColors,
    private val typography: XmFontSizes,
) {
    @Composable
    operator fun invoke() {
        // Case 0 is a padded secondary-colour hint at base size for a chat with no messages. Case
        // 1 is a smaller secondary-colour note, below section spacing, for a closed conversation.
        // Any other value, including a negative one, shows an 18 dp keyboard icon, a spacer and
        // primary-colour text prompting manual entry of a six-digit pairing code.
        when (caseIndex) {
            0 -> Text(localize("还没有消息，直接留言即可，客服会在这里回复。"), Modifier.fillMaxWidth().padding(palette.contentPadding), palette.colorSecondary, typography.base)
            1 -> Text(localize("会话已结束，发送消息会重新打开。"), Modifier.fillMaxWidth().padding(top = palette.sectionSpacing), palette.colorSecondary, typography.small)
            else -> { Icon(keyboardIcon(), null, Modifier.size(18.dp), palette.colorPrimary); Spacer(Modifier.width(palette.iconSpacing)); LocalizedText("扫不了？手动输入 6 位配对码", color = palette.colorPrimary, fontSize = typography.base) }
        }
    }
}

/** The keyboard icon of the manual pairing-code prompt. */
private fun keyboardIcon() = Icons.Outlined.Keyboard
