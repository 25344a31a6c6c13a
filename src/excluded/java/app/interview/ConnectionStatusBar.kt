/*
 * Builds the connection status bar as a composable lambda. The bar's contents follow the
 * [ConnectionUiState] phase and message and the pairingCodeChanged flag. A live region makes
 * accessibility services announce status changes politely. The pairing-code flag takes priority in
 * two places: it replaces the offline hint, and it suppresses the reconnect button, so only the
 * rescan action is offered. Taps are forwarded to the onRescan, onReconnect and onClose callbacks.
 */
package app.interview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import pairing.ConnectionStatus
import pairing.ConnectionUiState
import theme.ThemeColors
import theme.XmFontSizes
import theme.WeightPresets as XmFontWeights
import widgets.IconButtonContent

/**
 * Connection status row: a dot or a spinner while connecting, the status message with
 * optional hints, a reconnect action while reconnecting and a close button.
 */
internal fun connectionStatusBarContent(
    theme: ThemeColors,
    state: ConnectionUiState,
    accent: Color,
    pairingCodeChanged: Boolean,
    onReconnect: () -> Unit,
    onClose: () -> Unit,
    fontSizes: XmFontSizes,
    onRescan: () -> Unit,
): @Composable () -> Unit = {
    Row(
        modifier = Modifier
            .padding(start = theme.screenPadding, end = theme.smallSpacing)
            .heightIn(min = G1.Y3.a)
            .semantics(mergeDescendants = false) { liveRegion = LiveRegionMode.Polite },
        horizontalArrangement = Arrangement.spacedBy(theme.itemSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The phase is read once, so every branch below tests the same value.
        val phase = state.phase
        // Any phase other than the three in-progress ones (Connecting, Reconnecting, WaitingHost)
        // gets a static dot.
        if (phase != ConnectionStatus.Connecting && phase != ConnectionStatus.Reconnecting &&
            phase != ConnectionStatus.WaitingHost
        ) {
            Box(Modifier.size(8.dp).clip(CircleShape).background(accent))
        } else {
            // The three in-progress phases show an indeterminate spinner in the accent colour.
            CircularProgressIndicator(modifier = Modifier.size(14.dp), color = accent, strokeWidth = 2.dp)
        }

        // The weight makes the text column take the width left over after the indicator and
        // buttons, so long messages ellipsize instead of pushing the buttons off.
        Column(Modifier.weight(1f).padding(vertical = theme.smallSpacing)) {
            // Messages are capped at two lines and cut with an ellipsis.
            Text(
                state.message,
                color = accent,
                fontSize = fontSizes.body,
                fontWeight = XmFontWeights.medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            // When the pairing code has changed, rescanning is the only useful action, so this
            // branch wins over the offline hint.
            if (pairingCodeChanged) {
                // A secondary line at 85 percent alpha explains why a rescan is needed.
                Text(
                    "电脑重新展开「手机看答案」会换新配对码，请重新扫码",
                    color = accent.copy(alpha = 0.85f),
                    fontSize = fontSizes.small,
                )
                // Horizontal padding is removed so the label lines up with the text above it.
                TextButton(
                    onClick = onRescan,
                    modifier = Modifier.heightIn(min = G1.Y3.a),
                    contentPadding = PaddingValues(horizontal = 0.dp),
                ) {
                    // Label variant 0 belongs to the rescan action.
                    StatusActionLabel(fontSizes, accent, 0)
                }
            } else if (state.showOfflineHint) {
                // The offline hint appears only when the pairing code is unchanged and the state
                // asks for it.
                Text(
                    "断开期间，电脑上的翻页和新答案都收不到",
                    color = accent.copy(alpha = 0.85f),
                    fontSize = fontSizes.small,
                )
            }
        }

        // The reconnect button appears only in the Reconnecting phase, and only while the pairing
        // code still matches.
        if (!pairingCodeChanged && phase == ConnectionStatus.Reconnecting) {
            // Label variant 1 belongs to the reconnect action.
            TextButton(onClick = onReconnect, modifier = Modifier.heightIn(min = G1.Y3.a)) {
                StatusActionLabel(fontSizes, accent, 1)
            }
        }

        // The close button is always present, whatever the phase.
        IconButton(onClick = onClose, modifier = Modifier.size(G1.Y3.a)) {
            IconButtonContent(6, accent)
        }
    }
}
