/*
 * Renders the title row of an overlay panel inside an animated-visibility scope: a drag-handle
 * icon, an optional status dot and status text, then up to three icon buttons. Every input arrives
 * through the constructor, and invoke reads the folded and expanded flags to decide which pieces
 * appear. Clicks and semantics are handed to small function objects from the same package, and the
 * icons are drawn by IconContent, StatusIcon and PanelIcon, each invoked in place. The settings
 * button's handler, description and icon all share expandedState.
 */
package app.overlay

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.DragHandle
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.actions.StateAction
import app.interview.ui.OverlayDimens

/**
 * Holds everything one rendering needs: folded hides the status dot and text, and expanded decides
 * between the settings button and the status text and picks which window action runs.
 */
class AnimatedPanel(
    val onTap:            () -> Unit,
    val content:          Function2<*, *, *>,
    val iconTint:         Color,
    val folded:           Boolean,
    val status:           OverlayState,
    val expanded:         Boolean,
    val textColor:        Color,
    val textStyle:        TextStyle,
    val collapsedContent: () -> Unit,
    val expandedState:    MutableState<Any?>,
    val expandedAction:   () -> Unit,
    val collapsedAction:  () -> Unit,
    val tint:             Color,
) {
    @Composable
    fun AnimatedVisibilityScope.invoke() {
        // The minimum height equals the action button size, so the row is never shorter than its
        // buttons.
        val titleModifier = Modifier.fillMaxWidth().heightIn(min = OverlayDimens.actionSize)
        // Keyed on onTap and content so the same handler instance survives recomposition;
        // pointerInput below is keyed on it, and a new instance each time would restart that input
        // handling.
        val textContent = remember(onTap, content) {
            PanelDragHandler(onTap, content, null)
        }

        Row(
            modifier = titleModifier.pointerInput(textContent, textContent),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                imageVector = Icons.Outlined.DragHandle,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = iconTint,
            )
            Spacer(modifier = Modifier.width(6.dp))

            // The dot and its 6dp gap appear only when the panel is not folded.
            if (!folded) {
                // Status dot: green when active, red otherwise.
                Box(
                    modifier = Modifier.size(7.dp).clip(CircleShape)
                        .background(Color(if (status.isActive) 0xFF43D17A else 0xFFFF6B6B)),
                )
                Spacer(modifier = Modifier.width(6.dp))
            }

            // In every branch exactly one child takes weight(1f), either the status text or a
            // spacer, which pushes the buttons to the right end.
            if (expanded) {
                if (folded) {
                    Spacer(modifier = Modifier.weight(1f))
                } else {
                    // Status text is cut to one line with an ellipsis and tagged "overlay-status"
                    // so tests can find it.
                    Text(
                        text = status.statusText,
                        modifier = Modifier.weight(1f).testTag("overlay-status"),
                        color = textColor,
                        fontSize = 12.sp,
                        fontWeight = H0.l_2.l,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = textStyle,
                    )
                }
            } else {
                Spacer(modifier = Modifier.weight(1f))
            }

            // Always shown; a click runs collapsedContent directly, and its semantics come from
            // PanelSemantics.primaryAction.
            IconButton(
                onClick = collapsedContent,
                modifier = Modifier.size(OverlayDimens.actionSize).semantics(properties = PanelSemantics.primaryAction),
            ) {
                PanelIcon(0, iconTint)()
            }
            // The settings button exists only while not expanded; its click handler and semantics
            // object are remembered per expandedState so they stay stable across recompositions.
            if (!expanded) {
                val toggle = remember(expandedState) { StateAction(expandedState, 3) }
                // Kind 0 writes a localized description chosen by the current value of
                // expandedState.
                val description = remember(expandedState) { SettingsCallback(expandedState, 0) }
                IconButton(
                    onClick = toggle,
                    modifier = Modifier.size(OverlayDimens.actionSize).semantics(properties = description),
                ) {
                    // The tint follows expandedState: textColor when it holds true, iconTint
                    // otherwise.
                    IconContent(textColor, iconTint, expandedState)()
                }
            }
            // Kind 0 sets the content description from expanded; keying on expanded makes a new
            // object when the flag flips.
            val windowDescription = remember(expanded) { FloatingWindowAction(0, expanded) }
            // One button serves both directions: expandedAction while expanded, collapsedAction
            // otherwise, with the matching StatusIcon inside.
            IconButton(
                onClick = if (expanded) expandedAction else collapsedAction,
                modifier = Modifier.size(OverlayDimens.actionSize).semantics(properties = windowDescription),
            ) {
                StatusIcon(tint, expanded)()
            }
        }
    }
}
