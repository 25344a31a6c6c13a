/*
 * Answer header that passes every argument unchanged to CompactCaption.
 */
package app.overlay

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.interview.LocalizedText
import theme.ColorTokens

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

/**
 * One line: a dot in the health colour, then the source and its status; while the connection is
 * not healthy, a non-blank alert stands in place of the status. alpha fades dot and text together.
 */
@Composable
internal fun CompactCaption(
    sourceLabel: String,
    status: String,
    health: Color,
    alpha: Float,
    style: TextStyle,
    healthy: Boolean,
    alert: String,
    modifier: Modifier,
) {
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
        Box(Modifier.size(8.dp).background(health.copy(alpha = health.alpha * alpha), CircleShape))
        LocalizedText(
            text = "$sourceLabel · " + if (healthy || alert.isBlank()) status else alert,
            color = ColorTokens.textMuted.copy(alpha = ColorTokens.textMuted.alpha * alpha),
            fontSize = 12.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = style,
        )
    }
}
