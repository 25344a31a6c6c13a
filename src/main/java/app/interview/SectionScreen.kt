/*
 * Builds the main section screen from the window size class. Compact windows stack the account
 * section, a weighted content column and a bottom tab list, and wider windows put BottomNavBar
 * beside the content column. Both layouts read the same view-model flows: viewMode picks the
 * content, account and mode decide whether points appear, and pointsStatus and pointsWarning
 * supply the balance card and notice. Tab taps go back through viewModel.selectTab, and the next
 * viewMode value redraws the screen. The dismissed-warning state sits above both branches, so a
 * dismissal still holds after the window moves between compact and wide.
 */
package app.interview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.i18n.ConnectScreens
import cn.quavira.xm.R
import interview.ui.BalanceCard
import app.interview.InterviewScreens.drawModeContent
import app.interview.ViewerMode as AppSection
import theme.WindowWidthClass as SizeClass
import theme.ThemeDefaults.localColors
import theme.ThemeDefaults.localWindowSize

val connectedModes = setOf(
  AppSection.Viewer,
  AppSection.Interview,
  AppSection.Materials,
)

/**
 * Only three sections have an icon here, and History has no entry.
 */
val iconMap = mapOf(
  AppSection.Viewer to R.drawable.ic_copilot,
  AppSection.Interview to R.drawable.ic_interview,
  AppSection.Materials to R.drawable.ic_note,
)

val colorMap = mapOf(
  AppSection.Viewer to R.string.cd_ic_copilot,
  AppSection.Interview to R.drawable.ic_interview,
  AppSection.Materials to R.drawable.ic_note,
)

/**
 * Tab order on screen, with History last.
 */
val defaultTabs = listOf(AppSection.Viewer, AppSection.Interview, AppSection.Materials, AppSection.History)

/**
 * width and the four permission and settings callbacks only pass through to drawModeContent;
 * onAction is also used here, for the balance card's recharge action.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun renderSectionScreen(
  viewModel: InterviewViewModel,
  width: Float,
  micCallback: () -> Unit,
  overlayAction: () -> Unit,
  notificationAction: () -> Unit,
  settingsAction: () -> Boolean,
  onAction: (String) -> Unit,
) {
  val colors = localColors.current
  val mode by viewModel.viewMode.collectAsState()
  val loginState by viewModel.account.collectAsState()
  // Only the Compact width class gets the stacked layout, and every other class takes the
  // side-rail branch.
  val compact = localWindowSize.current == SizeClass.Compact
  // Points value of the balance warning the user dismissed last.
  val dismissedPoints = rememberSaveable { mutableStateOf<Long?>(null) }
  // No balance card or notice is shown when logged out or in Viewer mode.
  val showBalance = loginState.loggedIn && mode != AppSection.Viewer
  val pointsInfo by viewModel.pointsWarning.collectAsState()
  // Read during composition, so the tab-bar check below runs again whenever the keyboard opens or
  // closes.
  val imeVisible = WindowInsets.isImeVisible
  // With the four default tabs, both tabs.size > 1 checks below hold, so whether a tab bar shows
  // depends only on the layout and, in compact mode, on the keyboard.
  val tabs = defaultTabs
  // Navigation-bar padding sits here only in compact mode. In the wide layout the content column
  // applies it together with imePadding.
  Column(
    modifier = Modifier
      .fillMaxSize()
      .background(colors.background)
      .statusBarsPadding()
      .then(if (compact) Modifier.navigationBarsPadding() else Modifier),
  ) {
    if (compact) {
      accountSection(viewModel, true)
      Column(
        modifier = Modifier
          .weight(1f)
          .fillMaxWidth()
          .padding(horizontal = colors.pagePadding, vertical = colors.pageVerticalPadding),
      ) {
          // While showBalance is false the status is replaced with null, so a stale value cannot
          // bring the card back after logout or in Viewer mode.
          val remaining by viewModel.pointsStatus.collectAsState()
          val rp = if (showBalance) remaining else null
          if (rp != null) {
            // The card shows for any level but Sufficient unless the user dismissed it at exactly
            // these points. For example, dismissing at 120 hides it, but a drop to 80 no longer
            // matches and the card returns.
            if (rp.level != PointsLevel.Sufficient && dismissedPoints.value != rp.points) {
              // Keyed on rp, so the dismiss lambda always records the points currently shown and
              // not those of an older status.
              BalanceCard(
                balance = MoneyAmount(rp.points),
                level = rp.level,
                onRecharge = { viewModel.openAccountPage(onAction) },
                onDismiss = remember(dismissedPoints, rp) { { dismissedPoints.value = rp.points } },
                modifier = Modifier.fillMaxWidth(),
              )
            }
          }
          // The warning text has its own flow and ignores the level and dismissal checks; only
          // showBalance and a non-null value gate it.
          if (showBalance) {
            val notice = pointsInfo
            if (notice != null) {
              Text(text = notice, modifier = Modifier.fillMaxWidth().padding(vertical = colors.textSpacing))
            }
          }
          // Takes whatever height the balance card and notice leave in the weighted column.
          drawModeContent(
            viewModel,
            mode,
            width,
            micCallback,
            overlayAction,
            notificationAction,
            settingsAction,
            onAction,
          )
      }
      // The tab bar is hidden while the keyboard is visible, which leaves more room for the
      // content.
      if (!imeVisible && tabs.size > 1) {
          // Placed after the weighted column, so it stays pinned to the bottom of the screen.
          ConnectScreens.NavItemList(mode, tabs, onSelect = viewModel::selectTab)
      }
    } else {
      accountSection(viewModel, false)
      Row(modifier = Modifier.fillMaxSize()) {
          if (tabs.size > 1) {
            BottomNavBar(mode, viewModel::selectTab)
          }
          // imePadding here keeps the content above the keyboard in the wide layout. The compact
          // branch has no imePadding and instead hides its tab bar while the keyboard shows.
          Column(
            modifier = Modifier
              .weight(1f)
              .fillMaxHeight()
              .imePadding()
              .navigationBarsPadding()
              .padding(colors.pagePadding),
          ) {
            // Same balance rules as the compact branch and the same dismissedPoints state, so a
            // warning dismissed in one layout stays hidden in the other.
            val remaining by viewModel.pointsStatus.collectAsState()
            val rp2 = if (showBalance) remaining else null
            if (rp2 != null) {
              if (rp2.level != PointsLevel.Sufficient && dismissedPoints.value != rp2.points) {
                BalanceCard(
                  balance = MoneyAmount(rp2.points),
                  level = rp2.level,
                  onRecharge = { viewModel.openAccountPage(onAction) },
                  onDismiss = remember(dismissedPoints, rp2) { { dismissedPoints.value = rp2.points } },
                  modifier = Modifier.fillMaxWidth(),
                )
              }
            }
            if (showBalance) {
              val notice = pointsInfo
              if (notice != null) {
                Text(text = notice, modifier = Modifier.fillMaxWidth().padding(vertical = colors.textSpacing))
              }
            }
            drawModeContent(
              viewModel,
              mode,
              width,
              micCallback,
              overlayAction,
              notificationAction,
              settingsAction,
              onAction,
            )
          }
      }
    }
  }
}
