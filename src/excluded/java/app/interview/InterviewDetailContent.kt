/*
 * Builds the interview panel: a tappable field showing the chosen project's name, a dropdown of
 * projects anchored under it, and a row of one wide action button and two icon buttons. The field
 * and the menu share the name flag: a tap on the field sets it true, and dismissing the menu or
 * picking any item in InterviewMenuContent sets it false. Each button forwards straight to one of
 * the callback parameters, and modifier supplies the list of projects shown in the menu.
 */
package app.interview

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.interview.ui.ActionButton
import app.interview.ui.IconActionButton
import app.util.panelBackground
import cn.quavira.xm.data.ProjectEntity
import icons.AppIcons
import icons.SettingsIcons
import theme.AppShapes as FontWeightTokens
import theme.ThemeDefaults.localFontSizes as LocalTextSizes
import theme.ThemeColors
import theme.ThemeDefaults

@Composable
private fun InterviewDetailContent(
    from: ThemeColors,
    name: MutableState<Boolean>,
    content: ProjectEntity?,
    modifier: List<ProjectEntity>,
    onTap: (ProjectEntity) -> Unit,
    onClearForm: () -> Unit,
    onSwitch: () -> Unit,
    onSignOut: () -> Unit,
    onToggleDarkMode: () -> Unit
) {
    Column(
        modifier = Modifier.padding(from.screenPadding),
        verticalArrangement = Arrangement.spacedBy(ThemeColors.sectionSpacing)
    ) {
        // The Box lets the DropdownMenu position itself relative to the field column above it.
        Box {
            // clickable comes before padding, so the tap area also covers the vertical padding.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .panelBackground(ThemeDefaults.fieldBackground)
                    .clickable { name.value = true }
                    .padding(vertical = ThemeColors.fieldVerticalPadding)
            ) {
                Text(
                    "面试资料",
                    color = ThemeColors.secondaryText,
                    fontSize = LocalTextSizes.current.label
                )
                Spacer(Modifier.height(2.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A null content shows the placeholder text, and the colour below switches to
                    // the placeholder colour in the same case.
                    val title = content?.name ?: "选择面试资料"
                    // weight(1f) gives the title all the width the icon leaves, and long names
                    // stay on one line ending in an ellipsis.
                    Text(
                        title,
                        modifier = Modifier.weight(1f),
                        color = if (content == null) ThemeColors.placeholderText else ThemeColors.primaryText,
                        fontSize = LocalTextSizes.current.body,
                        fontWeight = FontWeightTokens.medium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    // A null content description marks the arrow as decorative for accessibility
                    // services.
                    Icon(
                        AppIcons.DropDown,
                        null,
                        Modifier.size(20.dp),
                        tint = ThemeColors.secondaryText
                    )
                }
            }
            DropdownMenu(
                expanded = name.value,
                onDismissRequest = { name.value = false }
            ) {
                // Variant 0 is passed, and onSignOut becomes the action of the item after the
                // project list.
                InterviewMenuContent(0, modifier, onSignOut, onTap, name)
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(ThemeColors.buttonSpacing)
        ) {
            // weight(1f) lets the start button fill the width left over by the two icon buttons.
            ActionButton(
                text = "开始面试",
                modifier = Modifier.weight(1f),
                onClick = onClearForm
            )
            IconActionButton(AppIcons.FloatingWindow, "悬浮窗", onSwitch)
            IconActionButton(SettingsIcons.AnswerSettings, "回答设置", onToggleDarkMode)
        }
    }
}
