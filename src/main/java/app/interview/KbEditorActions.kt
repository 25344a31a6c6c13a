/*
 * Compose building blocks and small helpers for the interview screens, gathered in one object
 * whose members do not call one another except that the pairing button uses the private clipboard
 * reader. The session prompt collects several view-model flows and hands their values, together
 * with view-model callbacks, to SessionContent. The auth gate shows a loading screen until the
 * auth check finishes and only then composes UpdateOverlay. Pairing goes from a button to a dialog
 * to a clipboard read, and a parsed payload is passed to the caller. The header and bottom tab bar
 * take colors, spacing and font sizes from theme composition locals.
 */
package app.interview

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cn.quavira.xm.core.AnswerSettings
import pairing.PairingParser
import pairing.PairingPayload
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Settings
import app.i18n.LoadingScreen
import app.i18n.ConnectScreens.NavItem as BottomTabItem
import app.interview.ViewerMode as MainTab
import app.interview.ViewerMode as ScreenKind
import app.interview.defaultTabs as bottomTabs
import app.interview.localize as localized
import app.resources.rememberLogoPainter as appLogoPainter
import theme.Sizes.primaryButtonHeight as ActionButtonMinHeight
import theme.ThemeDefaults.localColors as LocalAppTheme
import theme.ThemeDefaults.localFontSizes as LocalAppTypography
import theme.WeightPresets as AppFonts
import kotlinx.coroutines.launch

object KbEditorActions {
    @Composable
    fun DisconnectPrompt(viewModel: InterviewViewModel, requestOverlay: () -> Unit) {
        // Each flow is collected with lifecycle awareness, so collection pauses while the
        // lifecycle is below started and any new value recomposes the prompt.
        val state by viewModel.connectionState.collectAsStateWithLifecycle()
        val value by viewModel.viewerSnapshot.collectAsStateWithLifecycle()
        val scrolls by viewModel.answerPending.collectAsStateWithLifecycle()
        // lastPairing may be null, in which case SessionContent receives a null payload through
        // the safe call below.
        val value2 by viewModel.lastPairing.collectAsStateWithLifecycle()
        val value3 by viewModel.viewerFontSize.collectAsStateWithLifecycle()
        // Arguments are positional, so their order must match SessionContent's parameter list
        // exactly; several callbacks share a type and would silently swap if reordered.
        SessionContent(
            state,
            value,
            value2?.payload,
            value3,
            viewModel::applyPairing,
            viewModel::reconnectLastComputer,
            viewModel::retryComputer,
            viewModel::disconnectDesktop,
            { size: Float -> viewModel.setViewerFontSize(size) },
            null,
            viewModel.commandFeed,
            viewModel::completeControlCommand,
            null,
            scrolls,
            viewModel::enterViewerFullscreen,
            requestOverlay,
            viewModel::submitPairingCode,
        )
    }

    @Composable
    fun drawAuthGate(
        viewModel: InterviewViewModel,
        t: AuthUiState,
        fontScale: Float,
        onBack: () -> Unit,
        onOpenSettings: () -> Unit,
        onOpenOverlaySettings: () -> Unit,
        onFinish: () -> Boolean,
        onShowLogin: (String) -> Unit,
    ) {
        // While the check runs, UpdateOverlay is not composed at all, so none of its callbacks can
        // fire before the auth state is known.
        if (t.checking) {
            LoadingScreen()
        } else {
            // The auth state itself is not passed on; only the view model, font scale and
            // navigation callbacks reach the overlay.
            UpdateOverlay(
                viewModel,
                fontScale,
                onBack,
                onOpenSettings,
                onOpenOverlaySettings,
                onFinish,
                onShowLogin,
            )
        }
    }

    // Runs the action right away when logged in; otherwise remembers it and asks for login.
    fun runWithLogin(
        auth: AuthUiState,
        onShowLogin: (Boolean) -> Unit,
        pendingAction: MutableState<String?>,
        action: String,
        block: () -> Unit,
    ) {
        // With no login, only one action key is held, so a second call before login replaces the
        // first one's key.
        if (auth.loggedIn) {
            block()
        } else {
            pendingAction.value = action
            onShowLogin(true)
        }
    }

    fun copyToClipboard(context: Context, text: String) {
        // Without a clipboard service the method returns early, so nothing is copied and no toast
        // is shown.
        val clipboard = context.getSystemService(ClipboardManager::class.java) ?: return
        // The text is stored as a plain-text clip under a fixed label string.
        clipboard.setPrimaryClip(ClipData.newPlainText("\u5c0f\u9762\u56de\u7b54", text))
        // Android 13+ shows its own confirmation when the clipboard changes.
        if (Build.VERSION.SDK_INT < 33) {
            Toast.makeText(context, localized("\u5df2\u590d\u5236"), Toast.LENGTH_SHORT).show()
        }
    }

    // The first clipboard item, parsed as a pairing code or link; null when none is recognized.
    private fun readPairingPayload(context: Context): PairingPayload? =
        PairingParser.parsePayload(context.getSystemService(ClipboardManager::class.java)?.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.text?.toString().orEmpty())

    @Composable
    fun PairComputerButton(onConnect: (PairingPayload) -> Unit) {
        val colors = LocalAppTheme.current
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        // The dialog flag and the error message use rememberSaveable and survive configuration
        // changes, while the connecting flag uses remember and resets to false, which re-enables
        // both dialog buttons after recreation.
        val showDialog = rememberSaveable { mutableStateOf(false) }
        val connecting = remember { mutableStateOf(false) }
        val error = rememberSaveable { mutableStateOf<String?>(null) }
        Button(
            onClick = { showDialog.value = true },
            modifier = Modifier.fillMaxWidth().heightIn(min = ActionButtonMinHeight),
        ) {
            Text(localized("连接电脑"), color = colors.onAccent)
        }
        // The error appears under the button, outside the dialog, and stays visible after Cancel;
        // only a successful read clears it.
        val message = error.value
        if (message != null) {
            Text(message, color = colors.textSecondary, fontSize = LocalAppTypography.current.body)
        }
        if (showDialog.value) {
            AlertDialog(
                onDismissRequest = { if (!connecting.value) showDialog.value = false },
                confirmButton = {
                    TextButton(
                        onClick = {
                            connecting.value = true
                            scope.launch {
                                // The read runs in the composition's coroutine scope;
                                // readPairingPayload is not a suspend call, so it completes in one
                                // step within the launched block.
                                val payload = readPairingPayload(context)
                                // The flag is cleared before branching so that both outcomes
                                // re-enable the buttons.
                                connecting.value = false
                                if (payload != null) {
                                    // The error is cleared and the dialog closed before onConnect
                                    // runs, so the caller sees a closed dialog if it navigates
                                    // away.
                                    error.value = null
                                    showDialog.value = false
                                    onConnect(payload)
                                } else {
                                    // On failure the dialog stays open, so the user can copy the
                                    // code again and retry.
                                    error.value = localized("未找到配对码")
                                }
                            }
                        },
                        enabled = !connecting.value,
                    ) {
                        Text(localized("连接"))
                    }
                },
                dismissButton = {
                    TextButton(onClick = { showDialog.value = false }, enabled = !connecting.value) {
                        Text(localized("取消"))
                    }
                },
                title = { Text(localized("连接电脑")) },
                text = { Text(localized("复制电脑端的配对码后点击连接"), color = colors.textSecondary) },
                containerColor = colors.background,
            )
        }
    }

    @Composable
    fun AnswerSettingsDialog(settings: AnswerSettings, onSave: (AnswerSettings) -> Unit, onDismiss: () -> Unit) {
        val colors = LocalAppTheme.current
        // The draft is seeded from settings only on first composition; a new settings argument
        // while the dialog stays shown does not reset edits made through AnswerSettingsContent2.
        val draft = remember { mutableStateOf(settings) }
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(onClick = {
                    onSave(draft.value)
                    onDismiss()
                }) {
                    Text(localized("保存"))
                }
            },
            dismissButton = {
                TextButton(onClick = onDismiss) {
                    Text(localized("取消"))
                }
            },
            title = { Text(localized("回答设置"), color = colors.textPrimary) },
            text = { AnswerSettingsContent2(draft, colors) },
            containerColor = colors.background,
        )
    }

    @Composable
    fun AppHeader(
        title: String,
        screen: ScreenKind,
        compact: Boolean,
        enabled: Boolean = true,
        settingsSelected: Boolean = false,
        onSettingsClick: () -> Unit = {},
    ) {
        val colors = LocalAppTheme.current
        Column(Modifier.fillMaxWidth().background(colors.background)) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .heightIn(min = if (compact) 56.dp else 64.dp)
                    .padding(
                        horizontal = if (compact) colors.paddingCompact else colors.paddingRegular,
                        vertical = colors.gapMedium,
                    ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The logo tile is 34dp or 38dp and the image inside 26dp or 30dp, leaving a 4dp
                // margin on each side in both modes, for example (34 − 26) / 2 = 4.
                Box(
                    Modifier
                        .size(if (compact) 34.dp else 38.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .background(colors.accent),
                    contentAlignment = Alignment.Center,
                ) {
                    Image(appLogoPainter(), null, Modifier.size(if (compact) 26.dp else 30.dp))
                }
                Spacer(Modifier.width(colors.gapSmall))
                // The weighted column takes the free width, pushing the settings button to the far
                // end of the row.
                Column(Modifier.weight(1f)) {
                    Text(
                        "\u5c0f\u9762",
                        color = colors.textPrimary,
                        fontSize = LocalAppTypography.current.title,
                        fontWeight = AppFonts.boldWeight,
                    )
                }
                // The 44dp circle is the touch target; when enabled is false clicks are ignored,
                // but the accent fill still follows settingsSelected.
                Box(
                    Modifier
                        .size(44.dp)
                        .clip(CircleShape)
                        .background(if (settingsSelected) colors.accent else Color.Transparent)
                        .selectable(selected = settingsSelected, enabled = enabled, role = Role.Button, onClick = onSettingsClick),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        imageVector = Icons.Outlined.Settings,
                        contentDescription = localized("\u8bbe\u7f6e"),
                        modifier = Modifier.size(22.dp),
                        tint = if (settingsSelected) colors.onAccent else colors.textSecondary,
                    )
                }
            }
            // The bottom divider uses the theme divider color at 55% alpha, the same as the tab
            // bar's top divider.
            Box(Modifier.fillMaxWidth().height(1.dp).background(colors.divider.copy(alpha = 0.55f)))
        }
    }

    @Composable
    fun BottomTabBar(current: MainTab, onSelect: (MainTab) -> Unit) {
        val colors = LocalAppTheme.current
        // Tabs at positions 4 and 5 highlight History and nothing respectively.
        val selected = when (current.ordinal) {
            // Any other ordinal is highlighted as itself; if that tab is not in bottomTabs, no
            // item matches and none is highlighted.
            4 -> MainTab.History
            5 -> null
            else -> current
        }
        Column(Modifier.fillMaxWidth().background(colors.background)) {
            Box(Modifier.fillMaxWidth().height(1.dp).background(colors.divider.copy(alpha = 0.55f)))
            Row(
                Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .heightIn(min = 60.dp)
                    .padding(horizontal = colors.gapMedium, vertical = 6.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                for (tab in bottomTabs) {
                    // Equal weights give every tab the same width whatever its label length; a tap
                    // always reports that tab, even one already selected.
                    BottomTabItem(tab, selected == tab, Modifier.weight(1f), null, { onSelect(tab) })
                }
            }
        }
    }
}
