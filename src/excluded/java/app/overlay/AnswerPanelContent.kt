package app.overlay

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import cn.quavira.xm.core.QaItem
import cn.quavira.xm.core.SessionSnapshot
import cn.quavira.xm.core.SessionState

/**
 * Compact mode shows only the first and last buttons. The middle two are left out rather than
 * disabled.
 */
fun answerPanelContent(
    qaItem: QaItem?,
    isCompact: Boolean,
    onPrimary: () -> Unit,
    sessionSnapshot: SessionSnapshot,
    onStreamingAction: () -> Unit,
    onSecondary: () -> Unit,
    clipboardManager: ClipboardManager,
    tint: Color
): @Composable AnimatedVisibilityScope.() -> Unit = {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally)
    ) {
        // Disabled when there is no item or its answer is null or blank. The click handler still
        // skips a null answer.
        IconButton(
            onClick = { qaItem?.answer?.let { clipboardManager.setText(AnnotatedString(it)) } },
            enabled = !qaItem?.answer.isNullOrBlank(),
            content = { ActionIcon(1, tint) }
        )
        if (isCompact.not()) {
            // Disabled when no item is shown or while the snapshot reports streaming.
            IconButton(
                onClick = onPrimary,
                enabled = (qaItem != null && !sessionSnapshot.streaming),
                content = { ActionIcon(2, tint) }
            )
        }
        if (isCompact.not()) {
            // Enabled in every session state except Idle and Paused.
            IconButton(
                onClick = onStreamingAction,
                enabled = sessionSnapshot.sessionState !in listOf(SessionState.Idle, SessionState.Paused),
                content = { ActionIcon(3, tint) }
            )
        }
        // Always enabled, including in compact mode.
        IconButton(
            onClick = onSecondary,
            content = { ActionIcon(4, tint) }
        )
    }
}
