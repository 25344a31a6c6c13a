/*
 * Builds the action row shown inside an animated answer panel: copy, regenerate, pause or resume,
 * and end. In compact layout only copy and end remain. Every button draws its icon through
 * ActionIcon, which picks the icon and localized description from a small index.
 */
package app.overlay

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material.icons.outlined.Pause
import androidx.compose.material.icons.outlined.PlayArrow
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.interview.localize
import cn.quavira.xm.core.QaItem
import cn.quavira.xm.core.SessionSnapshot
import cn.quavira.xm.core.SessionState

/**
 * Returns a lambda that captures these arguments, so the row reflects qaItem and sessionSnapshot
 * only as they were when this function was called; callers must call it again to show newer state.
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
        // A null qaItem yields a null answer, and isNullOrBlank treats that as blank, so copy
        // stays disabled; the onClick still null-guards before writing to the clipboard.
        IconButton(
            onClick = { qaItem?.answer?.let { clipboardManager.setText(AnnotatedString(it)) } },
            enabled = !qaItem?.answer.isNullOrBlank(),
            content = { ActionIcon(1, tint) }
        )
        if (isCompact.not()) {
            // Regenerate needs an item and is disabled while the snapshot reports streaming.
            IconButton(
                onClick = onPrimary,
                enabled = (qaItem != null && !sessionSnapshot.streaming),
                content = { ActionIcon(2, tint) }
            )
        }
        // The icon index is the only thing that changes with Paused; the click always goes to
        // onStreamingAction, which decides what pausing or resuming means.
        if (isCompact.not()) {
            // Enabled in every session state except Idle; while paused it resumes.
            IconButton(
                onClick = onStreamingAction,
                enabled = sessionSnapshot.sessionState != SessionState.Idle,
                content = { ActionIcon(if (sessionSnapshot.sessionState == SessionState.Paused) 5 else 3, tint) }
            )
        }
        // End has no enabled condition and appears in both layouts, so it is the one action that
        // is always available.
        IconButton(
            onClick = onSecondary,
            content = { ActionIcon(4, tint) }
        )
    }
}

/**
 * The action row's icons with their labels: 1 copy the answer, 2 regenerate it, 3 pause the
 * interview, 4 end it, 5 resume it.
 */
@Composable
internal fun ActionIcon(index: Int, tint: Color) {
    // Any index other than 1 to 4 falls through to the play icon, so 5 and any unexpected value
    // both render as resume.
    val (icon, label) = when (index) {
        1 -> Icons.Outlined.ContentCopy to "复制回答"
        2 -> Icons.Outlined.Refresh to "重新生成"
        3 -> Icons.Outlined.Pause to "暂停面试"
        4 -> Icons.Outlined.Close to "结束面试"
        else -> Icons.Outlined.PlayArrow to "继续面试"
    }
    // The label doubles as the accessibility description after localize, and every icon gets the
    // same tint.
    Icon(icon, contentDescription = localize(label), tint = tint)
}
