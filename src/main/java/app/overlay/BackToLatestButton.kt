/*
 * Label for a button that jumps back to the newest content, placed by the caller's RowScope.
 */
package app.overlay

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import theme.ThemeColors as AppTheme

/** 「回到最新」ボタンの中身。 */
@Composable
internal fun RowScope.BackToLatestButton(style: TextStyle) {
    // The explicit color, size and weight override the matching fields of the passed style.
    Text(
        "回到最新",
        color = AppTheme.accent,
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        style = style,
    )
}
