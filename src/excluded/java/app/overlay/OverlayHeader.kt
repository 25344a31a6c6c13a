/*
 * Answer header that passes every argument unchanged to CompactCaption.
 */
package app.overlay

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/** 回答ヘッダー。 */
@Composable
internal fun OverlayHeader(
    sourceLabel: String,
    status: String,
    health: Color,
    alpha: Float,
    style: TextStyle,
    healthy: Boolean,
    alert: String,
    modifier: Modifier,
) {
    // The arguments are positional, so their order must match CompactCaption's parameter order.
    CompactCaption(sourceLabel, status, health, alpha, style, healthy, alert, modifier)
}
