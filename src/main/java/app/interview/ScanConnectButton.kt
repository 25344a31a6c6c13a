/*
 * Draws the inside of a scan-to-connect button: a 24dp icon, a gap of dimens.spaceMedium, then a
 * fixed label in the theme's large font and emphasis weight. Content is a RowScope extension, so
 * it can only be called inside a Row-scoped lambda, such as a button's content slot.
 */
package app.interview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import theme.WeightPresets.boldWeight as EmphasisWeight
import theme.ThemeDefaults.localFontSizes as LocalFontSizes
import theme.ThemeColors

class ScanConnectButton(
    private val icon: ImageVector,
    private val dimens: ThemeColors,
) {
    /**
     * The label is fixed here and goes through LocalizedText like the rest of the screen's text.
     */
    private val label: String = "扫码连接电脑"
    @Composable
    fun RowScope.Content() {
        Icon(icon, contentDescription = null, modifier = Modifier.size(24.dp))
        Spacer(Modifier.width(dimens.spaceMedium))
        LocalizedText(
            label,
            fontSize = LocalFontSizes.current.large,
            fontWeight = EmphasisWeight
        )
    }
}
