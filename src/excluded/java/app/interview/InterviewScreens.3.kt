/*
 * Renders a phone-and-code sign-in form over a full-screen gradient, as a plain column on compact
 * windows and as a card otherwise. Phone, code, resend countdown and a pending action are kept in
 * saveable state, turned into enable flags, and all passed to LoginFormContent. Sending a code
 * calls onLogin with the phone, and logging in calls onPhoneChange with phone and code. Either
 * action can wait in pendingAction until state.privacyAccepted is true.
 */
package app.interview

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import app.ui.FormPanel as ContentCard
import kotlinx.coroutines.delay

// renderAccountSection: a second copy of LoginForm (app/i18n/ConnectScreens.6.kt), which is built.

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
  // Keyed on state.phone, so a new phone value from state replaces whatever was typed locally.
  val phone = rememberSaveable(state.phone) { mutableStateOf(state.phone) }
  val code = rememberSaveable { mutableStateOf("") }
  val focusRequester = remember { FocusRequester() }
  val focusManager = LocalFocusManager.current
  val countdown = rememberSaveable { mutableIntStateOf(0) }
  // Restarts the resend countdown whenever a new code was sent.
  LaunchedEffect(state.codeSentAt) {
    if (state.codeSentAt != null) {
      // After a send the count steps 60, 59, … 0 about once a second, and canSendCode stays false
      // until it reaches 0; a newer codeSentAt cancels this loop and starts again at 60.
      countdown.intValue = 60
      while (countdown.intValue > 0) {
        delay(1000)
        countdown.intValue -= 1
      }
    }
  }
  // Only the length is checked: exactly 11 characters, with no check for digits.
  val phoneValid = phone.value.length == 11
  val loading = state.busy
  val canSendCode = !loading && phoneValid && countdown.intValue == 0
  val canLogin = !loading && phoneValid && code.value.length == 6
  val sendCode: () -> Unit = remember(onLogin, phone) {
    {
      onLogin(phone.value)
      // Focus goes to whatever element LoginFormContent attaches focusRequester to.
      focusRequester.requestFocus()
    }
  }
  val login: () -> Unit = {
    focusManager.clearFocus()
    onPhoneChange(phone.value, code.value)
  }
  // Empty means nothing is waiting; LoginFormContent receives this holder and may set it to "send"
  // or "login".
  val pendingAction = rememberSaveable { mutableStateOf("") }
  // Runs the action that waited for verification once it has passed.
  LaunchedEffect(state.privacyAccepted, pendingAction.value) {
    if (state.privacyAccepted) {
      when (pendingAction.value) {
        "send" -> sendCode()
        "login" -> login()
      }
      // Cleared only once privacy is accepted, so a waiting action is kept until then and does not
      // run twice.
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
    val formModifier = Modifier
      .widthIn(max = 440.dp)
      .fillMaxWidth()
      .verticalScroll(rememberScrollState())
      .padding(horizontal = if (compact) colors.pagePadding else 0.dp)
    // The compact form gets top padding, and the wider form is padded inside the card.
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
