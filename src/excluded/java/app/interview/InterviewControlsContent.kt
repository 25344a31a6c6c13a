/*
 * Builds the interview header as a composable lambda that reads all its values from the
 * parameters. The alert and paused flags pick the status colours and which run-control action is
 * shown. The snapshot supplies the state label; the timer and host label are shown only when
 * enabled or non-null. Each action button just invokes the matching callback.
 */
package app.interview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.PlayArrow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import cn.quavira.xm.core.SessionSnapshot
import components.PauseIcon
import components.ToolbarAction
import java.util.Locale
import theme.ThemeDefaults.localFontSizes as LocalXmFontSizes
import theme.ThemeColors
import theme.Sizes as XmDimens
import theme.WeightPresets as XmFontWeights

/**
 * The run-state header: status dot, state label with an optional clock, an optional
 * subtitle, and the actions 悬浮窗, 回答设置, 继续面试 / 暂停面试 and 结束面试.
 */
internal fun interviewControlsContent(
    style: ThemeColors,
    alert: Boolean,
    paused: Boolean,
    onOpenFloat: () -> Unit,
    onOpenSettings: () -> Unit,
    onResume: () -> Unit,
    onPause: () -> Unit,
    onEnd: () -> Unit,
    hostLabel: String?,
    snap: SessionSnapshot,
    showTimer: Boolean,
    elapsedMinutes: Int,
    elapsedSeconds: Int,
): @Composable () -> Unit = {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = XmDimens.headerMinHeight)
            .padding(horizontal = style.screenPadding),
        horizontalArrangement = Arrangement.spacedBy(style.itemSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Colour precedence is alert, then paused, then running. For example, alert=true with
        // paused=true still gives the error indicator.
        Box(
            Modifier.size(8.dp).clip(CircleShape).background(
                if (alert) style.errorIndicator else if (paused) style.warning else style.success
            )
        )

        // The weighted column absorbs the free width, so the four toolbar actions keep their size.
        Column(Modifier.weight(1f)) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The label turns the danger colour only for alert; a paused session keeps the
                // primary text colour.
                Text(
                    snap.sessionState.label,
                    color = if (alert) style.danger else style.textPrimary,
                    fontSize = LocalXmFontSizes.current.body,
                    fontWeight = XmFontWeights.semiBold,
                )
                // The clock sits beside the label on the same line.
                if (showTimer) {
                    // Locale.ROOT keeps ASCII digits whatever the device locale. For example, 5
                    // and 7 render as "05:07", and 125 minutes as "125:00", because the width is
                    // only a minimum.
                    Text(
                        String.format(Locale.ROOT, "%02d:%02d", elapsedMinutes, elapsedSeconds),
                        color = style.textSecondary,
                        fontSize = LocalXmFontSizes.current.small,
                    )
                }
            }
            // A null host label removes the subtitle line entirely.
            if (hostLabel != null) {
                // The host label is clipped to one line.
                Text(
                    hostLabel,
                    color = style.textSecondary,
                    fontSize = LocalXmFontSizes.current.small,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }

        // Every action passes 44 as its size argument.
        ToolbarAction(E1.A_2.G(), "悬浮窗", onOpenFloat, 44)
        ToolbarAction(y2.a_2.u(), "回答设置", onOpenSettings, 44)
        // Exactly one of resume or pause is shown, depending on the paused flag.
        if (paused) {
            // The resume action is tinted with the primary colour.
            ToolbarAction(Icons.Outlined.PlayArrow, "继续面试", onResume, 44, style.primary)
        } else {
            ToolbarAction(PauseIcon, "暂停面试", onPause, 44)
        }
        // The end action is tinted with the danger colour.
        ToolbarAction(y2.a_2.t(), "结束面试", onEnd, 44, style.danger)
    }
}
