/*
 * Holds every argument of one OverlayPanel.OverlayContent call and replays that call when invoked
 * with a composer. The callbacks, feed, preferences and layout values are passed back in the same
 * order they were captured. Only the three changed masks are rewritten on each replay, and the
 * defaults mask is forwarded as is.
 */
package app.overlay

import cn.quavira.xm.data.OverlayPreferences
import kotlin.jvm.internal.Lambda

// Restart lambda that recomposes the overlay content with the captured arguments.
class GlanceOverlayLambda(
    val layoutMode: OverlayLayoutMode,
    val feed: OverlayFeed,
    val preferences: OverlayPreferences,
    val onOpen: () -> Unit,
    val onClose: () -> Unit,
    val onSend: () -> Unit,
    val onTouch: () -> Unit,
    val onCollapse: () -> Unit,
    val onExpand: () -> Unit,
    val onDrag: (Int) -> Unit,
    val content: (I.r_2, Int) -> Unit,
    val onSettings: () -> Unit,
    val onToggle: () -> Unit,
    val onDismiss: () -> Unit,
    val dragOffset: Float,
    val expanded: Boolean,
    val onRefresh: () -> Unit,
    val onRetry: () -> Unit,
    val onHide: () -> Unit,
    val flags: Int,
    val onModeChange: (OverlayLayoutMode) -> Unit,
    val modifier: U.q_2,
    val changed: Int,
    val changed1: Int,
    val changed2: Int,
    val defaults: Int,
) : Lambda<Unit>(2), Function2<I.r_2, Int, Unit> {
    override fun invoke(composer: I.r_2, force: Int) {
        // Only the first mask gets its lowest bit set before going through I.d_2.Z, so changed = 6
        // is sent in as 7. changed1 and changed2 go through I.d_2.Z unmodified, and the force
        // argument is not read.
        val updatedChanged = I.d_2.Z(changed or 1)
        val updatedChanged1 = I.d_2.Z(changed1)
        val updatedChanged2 = I.d_2.Z(changed2)
        OverlayPanel.OverlayContent(
            layoutMode,
            feed,
            preferences,
            onOpen,
            onClose,
            onSend,
            onTouch,
            onCollapse,
            onExpand,
            onDrag,
            content,
            onSettings,
            onToggle,
            onDismiss,
            dragOffset,
            expanded,
            onRefresh,
            onRetry,
            onHide,
            flags,
            onModeChange,
            modifier,
            composer,
            updatedChanged,
            updatedChanged1,
            updatedChanged2,
            defaults,
        )
    }
}
