/*
 * Wraps two composable calls as invokable objects that hold their arguments from construction and
 * pass them through unchanged when invoked. One calls showSessionControls with a snapshot, an
 * extra string and back, send, edit, done and retry callbacks. The other calls SelectableItemList
 * with the items, a selected id that may be null, a selection callback and four action callbacks.
 */
package app.interview

import androidx.compose.runtime.Composable
import app.session.ui.SelectableItemList
import app.session.ui.showSessionControls
import cn.quavira.xm.core.SessionSnapshot

private class SessionScreenWrapper(
    private val snapshot: SessionSnapshot,
    private val extra: String,
    private val onBack: () -> Unit,
    private val onSend: () -> Unit,
    private val onEdit: () -> Unit,
    private val onDone: () -> Unit,
    private val onRetry: () -> Unit,
    private val modifier: androidx.compose.ui.Modifier,
) {
    @Composable
    operator fun invoke() { showSessionControls(snapshot, extra, onBack, onSend, onEdit, onDone, onRetry, modifier) }
}

private class SelectableListWrapper(
    private val items: List<Any>,
    private val selectedId: Long?,
    private val onSelect: (Any) -> Unit,
    private val onPrimary: () -> Unit,
    private val onSecondary: () -> Unit,
    private val onTertiary: () -> Unit,
    private val onDismiss: () -> Unit,
    private val modifier: androidx.compose.ui.Modifier,
) {
    @Composable
    operator fun invoke() { SelectableItemList(items, selectedId, onSelect, onPrimary, onSecondary, onTertiary, onDismiss, modifier) }
}
