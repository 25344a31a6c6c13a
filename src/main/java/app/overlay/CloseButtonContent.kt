/*
 * Shared button content that shows the localized close-overlay label in dark surface colour at 13
 * sp.
 */
package app.overlay

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import app.interview.localize
import theme.ColorTokens

val closeButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = localize("关闭悬浮窗"),
        color = ColorTokens.surfaceDark,
        fontSize = 13.sp
    )
}
