/*
 * Renders an interview control panel from state the caller passes in. It shows a header with the
 * title, the remaining quota and the session state label, then a project picker that opens a
 * sheet, then a row of session actions. All inputs are only read. Each tap either goes to its
 * callback or changes dialogOpenState. Because onSelect leaves the flag set, the caller must close
 * the sheet after a project is picked. The start, resume or pause button changes only when a new
 * sessionSnapshot is passed in.
 */
package app.interview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cn.quavira.xm.core.SessionSnapshot
import cn.quavira.xm.core.SessionState
import cn.quavira.xm.data.ProjectEntity
import app.session.ui.showLabel
import app.session.ui.showButton
import app.session.ui.labeledButton
import app.session.ui.selectableChip
import app.util.AppComposeHelpers
import pairing.OutlinedIcons
import theme.ThemeDefaults.localFontSizes as LocalTextSizes
import theme.ThemeColors
import theme.WeightPresets as ThemeFonts

/**
 * Stateless screen: every action goes to a callback, and the project sheet's visibility lives in
 * the caller-owned dialogOpenState.
 */
@Composable
fun InterviewScreen(
    styles: ThemeColors,
    sessionSnapshot: SessionSnapshot,
    quota: MoneyAmount?,
    projects: List<ProjectEntity>,
    projectId: Long?,
    dialogOpenState: MutableState<Boolean>,
    onBackClick: () -> Unit,
    onProjectSelect: (ProjectEntity) -> Unit,
    onStartClick: () -> Unit,
    onResumeClick: () -> Unit,
    onPauseClick: () -> Unit,
    onFloatingWindowClick: () -> Unit,
    onAnswerSettingsClick: () -> Unit,
    onEndClick: () -> Unit,
) {
    // The outer column applies the theme's screen padding and puts the same section gap between
    // the header, the project picker and the action row.
    Column(
        modifier = Modifier.padding(styles.screenPadding),
        verticalArrangement = Arrangement.spacedBy(ThemeColors.sectionSpacing),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the title block all the width the state label does not use, so a
            // long quota line wraps instead of pushing the label out.
            Column(Modifier.weight(1f)) {
                Text(
                    "面试控制台",
                    color = ThemeColors.textPrimary,
                    fontSize = LocalTextSizes.current.headline,
                    fontWeight = ThemeFonts.heading,
                )
                Spacer(Modifier.height(2.dp))
                // A null quota shows the syncing text. Otherwise the cents pass through
                // MoneyAmount.formatAmount, and the line turns to the warning color at 500 cents
                // or less, so 500 warns and 501 does not.
                Text(
                    quota?.let { "剩余 ${MoneyAmount.formatAmount(it.cents)} 点" } ?: "额度同步中",
                    color = if (quota != null && quota.cents <= 500) ThemeColors.warning else ThemeColors.textSecondary,
                    fontSize = LocalTextSizes.current.caption,
                )
            }
            // outline is true only for SessionState.Failed, so that state alone is drawn outlined.
            showLabel(
                label = sessionSnapshot.sessionState.label,
                outline = sessionSnapshot.sessionState == SessionState.Failed,
            )
        }
        Box {
            // Falls back to the placeholder when projectId is null or matches no project in the
            // list.
            val selectedName = projects
                .firstOrNull { it.id == projectId }
                ?.name ?: "选择面试项目"
            // The click only sets the flag. The sheet below reads dialogOpenState.value, so it
            // appears on the next recomposition.
            labeledButton(selectedName, modifier = Modifier.fillMaxWidth(), onClick = { dialogOpenState.value = true })
            // Dismissing and onHome clear the flag; onSelect passes straight to onProjectSelect
            // and does not clear it here.
            ProjectMenuSheet(visible = dialogOpenState.value, onDismiss = { dialogOpenState.value = false }) {
                projectMenu(
                    items = projects,
                    onBackClick = onBackClick,
                    onHome = { dialogOpenState.value = false },
                    onSelect = onProjectSelect,
                )
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(ThemeColors.itemSpacing),
        ) {
            // Idle shows start and Paused shows resume; every other state, Failed included, shows
            // pause.
            when (sessionSnapshot.sessionState) {
                // Start and resume use showButton, while pause uses labeledButton, so pause is
                // styled apart from the two actions that move the session forward. Each takes
                // weight(1f) to fill the space the chips leave.
                SessionState.Idle -> showButton("开始面试", modifier = Modifier.weight(1f), onClick = onStartClick)
                SessionState.Paused -> showButton("继续面试", modifier = Modifier.weight(1f), onClick = onResumeClick)
                else -> labeledButton("暂停", modifier = Modifier.weight(1f), onClick = onPauseClick)
            }
            // All three chips show in every session state. Only the end chip passes danger = true.
            selectableChip(
                icon = OutlinedIcons.floatingWindowIcon(),
                label = "悬浮窗",
                onclick = onFloatingWindowClick,
            )
            selectableChip(icon = AppComposeHelpers.getTuneIcon(), label = "回答设置", onclick = onAnswerSettingsClick)
            selectableChip(icon = AppComposeHelpers.getStopIcon(), label = "结束面试", danger = true, onclick = onEndClick)
        }
    }
}
