package app.interview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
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
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import app.ui.FormPanel as ContentCard
import app.i18n.ConnectScreens
import cn.quavira.xm.R
import interview.ui.BalanceCard
import app.interview.InterviewScreens.drawModeContent
import app.interview.ViewerMode as AppSection
import kotlinx.coroutines.delay
import theme.WindowWidthClass as SizeClass
import theme.ThemeDefaults.localColors
import theme.ThemeDefaults.localWindowSize

val connectedModes = setOf(
  AppSection.Viewer,
  AppSection.Interview,
  AppSection.Materials,
)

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

val defaultTabs = listOf(AppSection.Viewer, AppSection.Interview, AppSection.Materials, AppSection.History)

@Composable
fun renderAccountSection(
  state: AuthUiState,
  onLogin: (String) -> Unit,
  onPhoneChange: (String, String) -> Unit,
  onOpenUrl: (String) -> Unit,
  onCodeClick: (String) -> Unit = { },
  agreement: String? = null,
  extraAction: (() -> Unit)? = null,
) {
  val colors = localColors.current
  val compact = localWindowSize.current == SizeClass.Compact
  val hasExtra = extraAction != null
  // Keyed on state.phone, so a new phone from state replaces the local edit. Otherwise the edit
  // survives recomposition and saved-state restore.
  val phone = rememberSaveable(state.phone) { mutableStateOf(state.phone) }
  val code = rememberSaveable { mutableStateOf("") }
  val focusRequester = remember { FocusRequester() }
  val focusManager = LocalFocusManager.current
  // Seconds left before another code may be sent. Zero means sending is allowed.
  val countdown = rememberSaveable { mutableIntStateOf(0) }
  // Restarts the resend countdown whenever a new code was sent.
  LaunchedEffect(state.codeSentAt) {
    if (state.codeSentAt != null) {
      countdown.intValue = 60
      while (countdown.intValue > 0) {
        delay(1000)
        countdown.intValue -= 1
      }
    }
  }
  // Only an exact length counts: 11 characters for the phone and 6 for the code. No other format
  // check is done here.
  val phoneValid = phone.value.length == 11
  val loading = state.busy
  val canSendCode = !loading && phoneValid && countdown.intValue == 0
  val canLogin = !loading && phoneValid && code.value.length == 6
  // Keyed on the phone state holder, not its value. phone.value is read when the lambda is called,
  // so the latest input is always sent.
  val sendCode: () -> Unit = remember(onLogin, phone) {
    {
      onLogin(phone.value)
      focusRequester.requestFocus()
    }
  }
  val login: () -> Unit = {
    focusManager.clearFocus()
    onPhoneChange(phone.value, code.value)
  }
  // Empty means nothing is waiting. The only values acted on are "send" and "login".
  val pendingAction = rememberSaveable { mutableStateOf("") }
  // Runs the action that waited for verification once it has passed.
  LaunchedEffect(state.privacyAccepted, pendingAction.value) {
    if (state.privacyAccepted) {
      when (pendingAction.value) {
        "send" -> sendCode()
        "login" -> login()
      }
      // Cleared after running so the same action does not fire again. The relaunch this causes
      // does nothing because the value is empty.
      pendingAction.value = ""
    }
  }
  val content: @Composable () -> Unit = {
    LoginFormContent(
      compact,
      colors,
      agreement,
      phone,
      state,
      canLogin,
      pendingAction,
      onCodeClick,
      login,
      extraAction,
      focusRequester,
      code,
      canSendCode,
      sendCode,
      focusManager,
      countdown,
      onOpenUrl,
    )
  }
  Box(
    modifier = Modifier
      .fillMaxSize()
      .background(
        Brush.verticalGradient(
          listOf(colors.accent.copy(alpha = 0.6f), colors.background, colors.background),
        ),
      )
      .then(if (!hasExtra) Modifier.navigationBarsPadding().imePadding() else Modifier),
    contentAlignment = if (compact) Alignment.TopCenter else Alignment.Center,
  ) {
    // widthIn before fillMaxWidth caps the width: the form fills the screen up to 440dp. Padding
    // comes after verticalScroll, so it scrolls with the content.
    val formModifier = Modifier
      .widthIn(max = 440.dp)
      .fillMaxWidth()
      .verticalScroll(rememberScrollState())
      .padding(horizontal = if (compact) colors.pagePadding else 0.dp)
    if (compact) {
      Column(modifier = formModifier.padding(top = colors.topPadding)) {
          content()
      }
    } else {
      ContentCard(modifier = formModifier.padding(colors.pagePadding)) {
          content()
      }
    }
  }
}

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
  val compact = localWindowSize.current == SizeClass.Compact
  // Points value of the balance warning the user dismissed last.
  val dismissedPoints = rememberSaveable { mutableStateOf<Long?>(null) }
  // No balance card or notice is shown when logged out or in Viewer mode.
  val showBalance = loginState.loggedIn && mode != AppSection.Viewer
  val pointsInfo by viewModel.pointsWarning.collectAsState()
  val imeVisible = WindowInsets.isImeVisible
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
          val remaining by viewModel.pointsStatus.collectAsState()
          val rp = if (showBalance) remaining else null
          if (rp != null) {
            if (rp.level != PointsLevel.Sufficient && dismissedPoints.value != rp.points) {
              BalanceCard(
                balance = MoneyAmount(rp.points),
                level = rp.level,
                onRecharge = { viewModel.openAccountPage(onAction) },
                onDismiss = remember(dismissedPoints, rp) { { dismissedPoints.value = rp.points } },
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
      // The tab bar is hidden while the keyboard is visible, which leaves more room for the
      // content.
      if (!imeVisible && tabs.size > 1) {
          ConnectScreens.NavItemList(mode, tabs, onSelect = viewModel::selectTab)
      }
    } else {
      accountSection(viewModel, false)
      Row(modifier = Modifier.fillMaxSize()) {
          if (tabs.size > 1) {
            BottomNavBar(mode, viewModel::selectTab)
          }
          Column(
            modifier = Modifier
              .weight(1f)
              .fillMaxHeight()
              .imePadding()
              .navigationBarsPadding()
              .padding(colors.pagePadding),
          ) {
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
