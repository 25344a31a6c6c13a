/*
 * Compose screens for the computer-connection flow: a prompt for switching from the computer's
 * answer to a phone interview, the panel that links the session controller's state flows to the
 * computer controls, and a login gate around the entry screen. Helpers copy answer text to the
 * clipboard, read a pairing code pasted from the clipboard, and edit answer settings in a dialog.
 * The controller's flows are collected here and passed down as plain values and callbacks, so
 * child composables never hold the controller. Login status decides between the loading screen and
 * the entry screen, and a dismissible login prompt is drawn over the entry screen.
 */
package app.i18n

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.components.ComputerPanel
import app.components.LoginPrompt
import theme.ThemeDefaults.localColors as LocalAppTheme
import theme.ThemeDefaults.localFontSizes as LocalAppTypography
import theme.WeightPresets.boldWeight as titleFontWeight
import app.widgets.ComputerIcon
import app.widgets.PrimaryButton
import app.widgets.SecondaryButton
import cn.quavira.xm.core.AnswerSettings
import cn.quavira.xm.core.PhoneEntryState
import cn.quavira.xm.lan.PairingPayload
import kotlinx.coroutines.launch

object ConnectScreens {

    // ── 电脑连接与手机面试入口 ──────────────────────────────────────

    @Composable
    private fun PhoneEntryContent(
        viewModel: SessionController,
        entryState: PhoneEntryState,
    ) {
        // Each collectAsState subscribes to one controller flow, so any change to it recomposes
        // this content and ComputerPanel receives fresh values.
        val displayName by viewModel.displayName.collectAsState()
        val snapshot by viewModel.snapshot.collectAsState()
        val computerState by viewModel.computerState.collectAsState()
        val viewer by viewModel.viewer.collectAsState()
        val viewerImeInset by viewModel.viewerImeInset.collectAsState()
        // Arguments are positional, so they must stay in ComputerPanel's parameter order. The
        // phone-interview callback is passed only when entryState is not Hidden, and the flag
        // after it is true only for Resume: Hidden gives (null, false), Resume gives (lambda,
        // true), and any other state gives (lambda, false).
        ComputerPanel(
            displayName,
            snapshot,
            viewer,
            viewerImeInset,
            viewModel::connectComputer,
            viewModel::reconnectLastComputer,
            viewModel::retryComputer,
            viewModel::disconnectComputer,
            { viewModel.forgetLastComputer() },
            null,
            viewModel.pendingScroll,
            viewModel::ackScroll,
            if (entryState != PhoneEntryState.Hidden) ({ viewModel.enterPhoneInterview() }) else null,
            entryState == PhoneEntryState.Resume,
            computerState,
            viewModel::enterViewerFullscreen,
            viewModel::requestViewerOverlay,
        )
    }

    // ── 登录状态 ──────────────────────────────────────────────────────

    @Composable
    fun AuthGatedContent(
        viewModel: SessionController,
        auth: LoginUiState,
        bottomInset: Float,
        onStartInterview: (String) -> Unit,
        onOpenSettings: () -> Unit,
        onOpenAccount: () -> Unit,
        onRecharge: () -> Unit,
        onOpenUrl: (String) -> Unit,
        onShowLogin: (Boolean) -> Unit,
        onLoginPromptAction: () -> Unit,
    ) {
        // rememberSaveable keeps the dismissal across configuration changes, so the login prompt
        // does not return after a rotation. The flag is never reset here, so once dismissed the
        // prompt stays hidden for as long as this saved state lives.
        var loginPromptDismissed by rememberSaveable { mutableStateOf(false) }

        // The Box lets LoginPrompt, emitted after the screen, draw on top of the entry screen
        // instead of replacing it.
        Box(modifier = Modifier.fillMaxSize()) {
            when {
                // While auth.isLoading is true, only the loading screen shows. The prompt
                // condition below also fails then, so no prompt appears before login status is
                // known.
                auth.isLoading -> LoadingScreen()
                else -> EntryScreen(
                    viewModel,
                    bottomInset,
                    onStartInterview,
                    onOpenSettings,
                    onOpenAccount,
                    onRecharge,
                    onOpenUrl,
                )
            }

            // Example: isLoading false, isLoggedIn false and dismissed false shows the prompt.
            // Tapping dismiss sets the flag, which hides the prompt on the next recomposition.
            if (!auth.isLoading && !auth.isLoggedIn && !loginPromptDismissed) {
                // The first callback opens login with true, the second only hides the prompt
                // locally, and the third forwards the prompt's own action to the caller.
                LoginPrompt(
                    auth.message,
                    { onShowLogin(true) },
                    { loginPromptDismissed = true },
                    onLoginPromptAction,
                )
            }
        }
    }

    // Runs the action right away when logged in; otherwise remembers it and asks for login.
    private fun runWhenLoggedIn(
        auth: LoginUiState,
        onShowLogin: (Boolean) -> Unit,
        pendingAction: MutableState<String?>,
        actionId: String,
        action: () -> Unit,
    ) {
        // A logged-in user runs the action at once. Otherwise the action id overwrites any earlier
        // pending id, so only the latest deferred action is remembered. The action lambda itself
        // is not stored; only the id is kept in pendingAction.
        if (auth.isLoggedIn) {
            action()
        } else {
            pendingAction.value = actionId
            onShowLogin(true)
        }
    }

    // ── 复制 ──────────────────────────────────────────────────────────

    fun copyToClipboard(context: Context, text: String) {
        // If the clipboard service is unavailable, the function returns without copying and
        // without a toast.
        val clipboard = context.getSystemService(ClipboardManager::class.java) ?: return
        // The first argument is the clip's label, not the copied content; only text is placed on
        // the clipboard.
        clipboard.setPrimaryClip(ClipData.newPlainText("小面回答", text))
        // Android 13+ shows its own confirmation for clipboard writes.
        if (Build.VERSION.SDK_INT < 33) {
            // Example: SDK_INT 32 gets this toast as its only feedback, while 33 and above skip
            // it.
            Toast.makeText(context, translate("已复制"), Toast.LENGTH_SHORT).show()
        }
    }

    // ── 回答设置 ──────────────────────────────────────────────────────

    @Composable
    private fun AnswerSettingsDialog(
        settings: AnswerSettings,
        onSave: (AnswerSettings) -> Unit,
        onDismiss: () -> Unit,
    ) {
        val theme = LocalAppTheme.current
        // The draft is remembered without a key, so if settings changes while the dialog is open,
        // the draft keeps the earlier value. Edits touch only the draft until the user saves.
        var draft by remember { mutableStateOf(settings) }
        // Save calls onSave with the draft and then onDismiss. Cancel and outside taps call only
        // onDismiss, which discards the draft.
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(onClick = {
                    onSave(draft)
                    onDismiss()
                }) {
                    Text(translate("保存"))
                }
            },
            dismissButton = {
                TextButton(onClick = onDismiss) {
                    Text(translate("取消"))
                }
            },
            title = { Text(translate("回答设置"), color = theme.textPrimary) },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(theme.buttonSpacing)) {
                    // The form reports each edit as a whole new AnswerSettings, which replaces the
                    // draft and recomposes the form with it.
                    AnswerSettingsForm(draft) { draft = it }
                }
            },
            containerColor = theme.dialogBackground,
        )
    }
}
