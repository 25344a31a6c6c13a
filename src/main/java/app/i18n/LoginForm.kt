/*
 * Draws the app's full-screen loading indicator and a phone-plus-code sign-in form, with colors,
 * font sizes and the window width class taken from composition locals. LoginForm keeps the typed
 * phone number, the code, a resend countdown and any action waiting for agreement acceptance in
 * saveable state. From these it works out whether sending or submitting is allowed, then hands
 * everything to LoginFormContent. The caller's callbacks receive the phone number and code. The
 * caller passes back resendSeconds, isLoading and agreementAccepted, which restart the countdown,
 * gate the buttons or release a waiting action.
 */
package app.i18n

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import theme.ThemeDefaults.localFontSizes as LocalAppFontSizes
import theme.ThemeDefaults.localColors as LocalAppTokens
import theme.ThemeDefaults.localWindowSize as LocalWindowWidthClass
import theme.WindowWidthClass
import app.ui.FormPanel
import app.interview.AuthUiState
import app.interview.LoginFormContent
import kotlinx.coroutines.delay

@JvmField
val errorMessages: Map<String, String> = emptyMap()

/**
 * Fills the screen with the theme background and centers a spinner above a secondary-colored label
 * placed 16dp below it.
 */
@Composable
fun LoadingScreen() {
    val tokens = LocalAppTokens.current
    Box(
        modifier = Modifier.fillMaxSize().background(tokens.surface),
        contentAlignment = Alignment.Center,
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            CircularProgressIndicator(color = tokens.accent)
            Spacer(Modifier.height(16.dp))
            Text(
                "\u52a0\u8f7d\u4e2d\u2026",
                color = tokens.textSecondary,
                fontSize = LocalAppFontSizes.current.body,
            )
        }
    }
}

@Composable
fun LoginForm(
    state: AuthUiState,
    onSendCode: (String) -> Unit,
    onSubmit: (String, String) -> Unit,
    onOpenUrl: (String) -> Unit,
    onForgot: (String) -> Unit = {},
    title: String? = null,
    extra: (() -> Unit)? = null,
) {
    val tokens = LocalAppTokens.current
    val isCompact = LocalWindowWidthClass.current == WindowWidthClass.Compact
    // Keyed on state.phone, so a new phone number from the state replaces what the user typed;
    // otherwise the typed value survives recreation.
    val phone = rememberSaveable(state.phone) { mutableStateOf(state.phone) }
    val code = rememberSaveable { mutableStateOf("") }
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    val resendCountdown = rememberSaveable { mutableIntStateOf(0) }
    // Counts down the wait before another code may be requested
    LaunchedEffect(state.codeSentAt) {
        // Restarts only when resendSeconds changes, so sending the same value twice does not
        // restart it. With 60, about 60 one-second ticks bring it to 0 and sending is allowed
        // again.
        resendCountdown.intValue = if (state.codeSentAt != null) 60 else 0
        while (resendCountdown.intValue > 0) {
            delay(1000)
            resendCountdown.intValue -= 1
        }
    }
    // The phone number must have 11 digits and the code 6
    val phoneComplete = phone.value.length == 11
    val loading = state.busy
    // Sending stays blocked while loading, until the phone number is complete, and while the
    // countdown runs.
    val canSendCode = !loading && phoneComplete && resendCountdown.intValue == 0
    val canSubmit = !loading && phoneComplete && code.value.length == 6
    // Keyed on the phone state holder rather than its value, so it reads the current number at
    // call time and then moves focus to focusRequester.
    val sendCode = remember(onSendCode, phone) {
        {
            onSendCode(phone.value)
            focusRequester.requestFocus()
        }
    }
    val submit = {
        focusManager.clearFocus()
        onSubmit(phone.value, code.value)
    }
    // Empty means nothing is waiting; "send_code" or "submit" names the action to run once the
    // agreement is accepted. It is saveable, so a waiting action survives recreation.
    val pendingAction = rememberSaveable { mutableStateOf("") }
    // Runs the action that waited for the agreement once it is accepted
    LaunchedEffect(state.privacyAccepted, pendingAction.value) {
        // Only true releases the action; null and false leave it waiting. Clearing it afterwards
        // restarts the effect with an empty value, which matches no branch.
        if (state.privacyAccepted) {
            when (pendingAction.value) {
                "send_code" -> sendCode()
                "submit" -> submit()
            }
            pendingAction.value = ""
        }
    }
    // One content lambda is shared so that the compact column and the panel show the same form.
    val content: @Composable () -> Unit = {
        LoginFormContent(
            isCompact,
            tokens,
            title,
            phone,
            state,
            canSubmit,
            pendingAction,
            onForgot,
            submit,
            extra,
            focusRequester,
            code,
            canSendCode,
            sendCode,
            focusManager,
            resendCountdown,
            onOpenUrl,
        )
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(tokens.accent.copy(alpha = 0.6f), tokens.surface, tokens.surface),
                ),
            )
            .then(if (extra == null) Modifier.statusBarsPadding().navigationBarsPadding() else Modifier),
        contentAlignment = if (isCompact) Alignment.TopCenter else Alignment.Center,
    ) {
        // The form fills the width up to 440dp. Its padding comes after verticalScroll, so the
        // padding sits inside the scrolled content.
        val formModifier = Modifier
            .widthIn(max = 440.dp)
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = if (isCompact) tokens.paddingHorizontal else 0.dp)
        // Compact widths get a top-aligned column with side padding; wider windows get a centered
        // FormPanel padded on all sides.
        if (isCompact) {
            Column(formModifier.padding(top = tokens.paddingAll)) {
                content()
            }
        } else {
            FormPanel(formModifier.padding(tokens.paddingHorizontal)) {
                content()
            }
        }
    }
}

@JvmField
val countryCodes: Set<String> = emptySet()
