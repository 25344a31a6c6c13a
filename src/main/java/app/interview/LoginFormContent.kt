/*
 * Login screen content stacked in one centered column: logo, title and subtitle, a phone field, a
 * code field beside a send-code button, an optional server message and delivery hint, the login
 * button, agreement links and an optional secondary action. All state lives with the caller; the
 * form reads the phone and code states and writes edits back, takes enablement from canSendCode
 * and canLogin, and only forwards clicks to onSendCode, onLogin, onSecondaryAction and
 * onOpenDocument. The compact flag tightens paddings, spacers and the logo and title sizes.
 */
package app.interview

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.ThemeDefaults.localFontSizes as LocalXmFontSizes
import theme.ThemeColors
import theme.WeightPresets
import app.resources.rememberLogoPainter
import interview.ui.InputField
import interview.ui.TextButton as labeledButton
import interview.ui.ActionChip as showButton

/**
 * Phone number / SMS code login form with logo, send-code and login buttons.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun LoginFormContent(
    compact: Boolean,
    theme: ThemeColors,
    subtitle: String?,
    phoneState: MutableState<String>,
    loginState: AuthUiState,
    canLogin: Boolean,
    pendingState: MutableState<String>,
    onResult: (String) -> Unit,
    onLogin: () -> Unit,
    onSecondaryAction: (() -> Unit)?,
    codeFocusRequester: FocusRequester,
    codeState: MutableState<String>,
    canSendCode: Boolean,
    onSendCode: () -> Unit,
    focusManager: FocusManager,
    countdown: MutableIntState,
    onOpenDocument: (String) -> Unit,
) {
    Column(
        Modifier.padding(horizontal = if (compact) theme.spacingLg else theme.paddingHorizontal),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(if (compact) theme.paddingHorizontal else 32.dp))
        // App logo
        Box(
            Modifier.size(if (compact) 72.dp else 80.dp)
                .clip(RoundedCornerShape(theme.radiusLg))
                .background(theme.accentContainer),
            contentAlignment = Alignment.Center
        ) {
            // The logo fills 56 of 72 dp when compact and 64 of 80 dp otherwise, leaving an 8 dp
            // accent margin on each side.
            Image(rememberLogoPainter(), contentDescription = null, modifier = Modifier.size(if (compact) 56.dp else 64.dp))
        }
        Spacer(Modifier.height(theme.spacingLg))
        LanguageManager.getLanguage() == "zh"
        // Compact title size follows the theme headline plus 2 sp, so a 20 sp headline gives 22
        // sp; otherwise it is a fixed 26 sp.
        Text(
            "小面",
            color = theme.textPrimary,
            fontSize = if (compact) (LocalXmFontSizes.current.headline.value + 2).sp else 26.sp,
            fontWeight = WeightPresets.boldWeight,
        )
        Spacer(Modifier.height(theme.spacingSm))
        // Without a subtitle the fixed tagline, an AI interview helper line, is shown.
        Text(
            subtitle ?: "AI 面试辅助工具",
            color = theme.textSecondary,
            fontSize = LocalXmFontSizes.current.body,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(if (compact) theme.spacingXl else 28.dp))

        val phone = phoneState.value
        // Keyed on phoneState, so the setter survives recomposition and is rebuilt only when
        // another state object is passed in.
        val onPhoneChange = remember(phoneState) { { value: String -> phoneState.value = value } }
        // "Next" on the phone field moves focus to the code field
        val onPhoneNext = remember<KeyboardActionScope.() -> Unit> { { codeFocusRequester.requestFocus() } }
        InputField(
            phone,
            onPhoneChange,
            "手机号",
            Modifier.fillMaxWidth(),
            true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = onPhoneNext),
        )
        Spacer(Modifier.height(theme.spacingMd))
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(theme.spacingSm),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val code = codeState.value
            val onCodeChange = remember(codeState) { { value: String -> codeState.value = value } }
            // Weight 1 gives the code field whatever width the send button leaves.
            InputField(
                code,
                onCodeChange,
                "6 位验证码",
                Modifier.weight(1.0f).focusRequester(codeFocusRequester),
                true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = {
                    focusManager.clearFocus()
                    if (canLogin) onLogin()
                }),
            )
            val lastSentAt = loginState.codeSentAt
            // Labels are tried in order: busy sending, a running countdown, a previous send, else
            // a first request; with busy false and 42 in countdown the button reads a
            // resend-in-42-seconds text.
            val sendLabel = when {
                loginState.busy -> "发送中"
                countdown.intValue > 0 -> "${countdown.intValue}s 后重发"
                lastSentAt != null -> "重新获取"
                else -> "获取验证码"
            }
            // Rebuilt whenever any of the four keys changes, though the lambda itself calls only
            // onSendCode.
            val onSendCodeClick = remember(loginState, pendingState, onResult, onSendCode) { { onSendCode() } }
            // At least 112 dp wide whichever label is shown.
            labeledButton(
                sendLabel,
                Modifier.widthIn(min = 112.dp),
                enabled = canSendCode,
                onClick = onSendCodeClick,
            )
        }
        // Server-side message: success texts in the success color, everything else as an error
        val message = loginState.message
        if (message != null) {
            Spacer(Modifier.height(theme.spacingMd))
            // The test is a plain substring match on the words for sent and success, so a text
            // like code sent takes theme.listeningText.
            Text(
                message,
                Modifier.fillMaxWidth(),
                color = if (!message.contains("已发送") && !message.contains("成功")) theme.error else theme.listeningText,
                fontSize = LocalXmFontSizes.current.body,
            )
        }
        // The hint about missing codes appears only after a code has been sent at least once,
        // matching the resend label.
        if (loginState.codeSentAt != null) {
            Spacer(Modifier.height(theme.spacingSm))
            Text(
                "收不到验证码？请确认手机号正确、短信未被拦截，稍后点「重新获取」。",
                Modifier.fillMaxWidth(),
                color = theme.textTertiary,
                fontSize = LocalXmFontSizes.current.small,
            )
        }
        Spacer(Modifier.height(theme.spacingLg))
        // Same pattern as the send-code lambda: four keys, but only onLogin is called.
        val onLoginClick = remember(loginState, pendingState, onResult, onLogin) { { onLogin() } }
        showButton("登录 / 注册", Modifier.fillMaxWidth(), enabled = canLogin, onClick = onLoginClick)
        Spacer(Modifier.height(theme.spacingSm))
        // FlowRow lets the agreement texts wrap onto extra centered lines on narrow screens.
        FlowRow(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
            AgreementLinks(theme, onOpenDocument)
        }
        // The secondary action and its spacer appear only when a callback is given.
        if (onSecondaryAction != null) {
            Spacer(Modifier.height(theme.spacingSm))
            TextButton(onSecondaryAction, Modifier.heightIn(min = ButtonDefaults.MinHeight)) {
                SecondaryActionLabel(theme)
            }
        }
        Spacer(Modifier.height(if (compact) theme.spacingLg else theme.paddingHorizontal))
    }
}

/** "登录即表示同意《用户协议》《隐私政策》"; each title opens its page through onOpenDocument. */
@Composable
internal fun AgreementLinks(theme: ThemeColors, onOpenDocument: (String) -> Unit) {
    // Emits three sibling texts into the caller's layout, so inside the FlowRow the title links
    // wrap as separate items; only the two titles are clickable, each passing its own fixed
    // address.
    Text(localize("登录即表示同意"), color = theme.textTertiary, fontSize = LocalXmFontSizes.current.small)
    Text(localize("《用户协议》"), Modifier.clickable { onOpenDocument("https://app.example/legal/terms/") }, color = theme.accent, fontSize = LocalXmFontSizes.current.small)
    Text(localize("《隐私政策》"), Modifier.clickable { onOpenDocument("https://app.example/legal/privacy/") }, color = theme.accent, fontSize = LocalXmFontSizes.current.small)
}

/**
 * The label offers skipping login to view the answers shown on the computer.
 */
@Composable
private fun SecondaryActionLabel(theme: ThemeColors) {
    Text(localize("先不登录，去看电脑答案"), color = theme.textSecondary, fontSize = LocalXmFontSizes.current.body)
}
