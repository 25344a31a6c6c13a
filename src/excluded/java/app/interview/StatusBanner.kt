/*
 * Renders a full-width quota banner row with an icon chosen from the quota level, a title over a
 * dimmer message, a recharge control styled by window width, and an extra icon action for every
 * level except Expired. Spacing comes from the captured Dimension and all colours derive from the
 * single contentColor.
 */
package app.interview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.common.TintedIcon
import app.controls.AppControls
import theme.WeightPresets as AppFontWeights
import app.interview.Dimension
import theme.ThemeDefaults
import theme.WindowWidthClass as WindowSize

/**
 * 额度状态提示：图标、标题与说明，外加充值按钮；未过期时再显示一个操作按钮。
 */
class StatusBanner(
    val dimens: Dimension,
    val status: QuotaLevel,
    val contentColor: Color,
    val onRecharge: () -> Unit,
    val onAction: () -> Unit,
    val title: String,
    val message: String,
) {
    /**
     * Draws the banner row.
     */
    @Composable
    operator fun invoke() {
        // Both the padding and the gaps between children come from dimens, so the row follows
        // whichever dimension set is passed in.
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = dimens.gutter, vertical = dimens.spacing),
            horizontalArrangement = Arrangement.spacedBy(dimens.spacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // 图标按额度状态的序号选择
            val icon = when (status.ordinal) {
                // Ordinal 1 shows a warning, ordinal 2 the app's status icon, and any other
                // ordinal falls back to Info, so reordering QuotaLevel changes which icon appears.
                1 -> Icons.Outlined.Warning
                2 -> AppControls.statusIcon
                else -> Icons.Outlined.Info
            }
            Icon(
                icon,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = contentColor,
            )
            val compact = ThemeDefaults.localWindowSize.current == WindowSize.Compact
            // weight(1f) gives the text column the remaining width, which pushes the buttons to
            // the end of the row.
            Column(
                modifier = Modifier.weight(1f),
            ) {
                Text(
                    title,
                    color = contentColor,
                    fontSize = ThemeDefaults.localFontSizes.current.title,
                    fontWeight = AppFontWeights.title,
                )
                // The message uses contentColor at 0.85 alpha so that it reads as secondary to the
                // title.
                Text(
                    message,
                    color = contentColor.copy(alpha = 0.85f),
                    fontSize = ThemeDefaults.localFontSizes.current.body,
                )
            }
            // Compact windows get a lighter TextButton at least BannerControlSize tall, and wider
            // windows use the app's primary button with a fixed label.
            if (compact) {
                TextButton(
                    onClick = onRecharge,
                    modifier = Modifier.heightIn(min = BannerControlSize),
                    content = { RechargeButtonContent(contentColor)() },
                )
            } else {
                AppControls.primaryButton("立即充值", onClick = onRecharge)
            }
            // No action button is shown for Expired, so that level offers only recharge.
            if (status != QuotaLevel.Expired) {
                IconButton(
                    onClick = onAction,
                    modifier = Modifier.size(BannerControlSize),
                    content = { TintedIcon(5, contentColor)() },
                )
            }
        }
    }
}
