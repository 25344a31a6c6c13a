/*
 * The cards and dialogs of the settings screen and the update dialog (SettingsContent.kt):
 * interface language, overlay permission, meeting mode, keep-alive, points with top-up and redeem,
 * phone and app version, account deletion, withdrawing privacy consent, legal links, the disclaimer
 * and the update dialog's parts. Texts are the Chinese source strings; LocalizedText translates them.
 */
package app.interview

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.i18n.ConnectScreens
import cn.quavira.xm.appVersion
import interview.ui.ActionChip
import interview.ui.TextButton
import kotlinx.coroutines.launch
import theme.ThemeColors
import theme.ThemeDefaults.localColors as LocalThemeColors
import theme.ThemeDefaults.localFontSizes as LocalAppTypography
import theme.WeightPresets

/** Width of the side rail (BottomNavBar) on wide windows. */
val navRailWidth = 200.dp

/** 界面语言: one chip per supported language, three to a row. */
@Composable
fun drawGeneralPreferences(theme: ThemeColors, viewModel: InterviewViewModel) {
    Column(Modifier.padding(theme.contentPadding), verticalArrangement = Arrangement.spacedBy(theme.spacingMedium)) {
        LocalizedText("界面语言", color = theme.textPrimary, fontSize = LocalAppTypography.current.title, fontWeight = WeightPresets.boldWeight)
        // chunked(3) gives rows of three, with the rest in the last row; seven languages give rows
        // of 3, 3 and 1.
        ConnectScreens.languages.chunked(3).forEach { row ->
            Row(horizontalArrangement = Arrangement.spacedBy(theme.spacingSmall)) {
                // Each entry is destructured into the code sent to the view model and the label
                // shown on the chip.
                row.forEach { (code, label) ->
                    FilterChip(
                        selected = LanguageManager.getLanguage() == code,
                        onClick = { viewModel.setUiLanguage(code) },
                        label = { Text(label) },
                    )
                }
            }
        }
    }
}

/** 悬浮窗权限: the content-protection note and a button that opens the overlay. */
@Composable
fun drawDisplayPreferences(theme: ThemeColors, openOverlay: () -> Unit) {
    Column(Modifier.padding(theme.contentPadding), verticalArrangement = Arrangement.spacedBy(theme.spacingSmall)) {
        LocalizedText("悬浮窗权限", color = theme.textPrimary, fontSize = LocalAppTypography.current.title, fontWeight = WeightPresets.boldWeight)
        LocalizedText(
            "悬浮窗默认启用系统内容保护。共享时可能显示空白或黑块，具体效果取决于系统和会议软件。",
            color = theme.textSecondary,
            fontSize = LocalAppTypography.current.body,
        )
        // The spacer adds a gap on top of the column's own spacedBy gap, so the button sits two
        // small spacings below the note.
        Spacer(Modifier.height(theme.spacingSmall))
        TextButton("打开悬浮窗", onClick = openOverlay)
    }
}

/** 会议模式: a switch; while on, capture keeps the microphone off. */
@Composable
fun drawVoiceModeOptions(theme: ThemeColors, viewModel: InterviewViewModel, voiceMode: State<Boolean>) {
    Column(Modifier.padding(theme.contentPadding), verticalArrangement = Arrangement.spacedBy(theme.spacingSmall)) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            LocalizedText(
                "会议模式",
                modifier = Modifier.weight(1f),
                color = theme.textPrimary,
                fontSize = LocalAppTypography.current.title,
                fontWeight = WeightPresets.boldWeight,
            )
            // The switch is controlled: the new value goes straight to setMeetingMode and the
            // thumb moves only when voiceMode changes.
            Switch(checked = voiceMode.value, onCheckedChange = viewModel::setMeetingMode)
        }
        // The note follows the same state as the switch, so both change together.
        LocalizedText(
            if (voiceMode.value) "已开启 · 麦克风停止采集" else "停止麦克风，保留手动提问和电脑答案接收",
            color = theme.textSecondary,
            fontSize = LocalAppTypography.current.body,
        )
    }
}

/** 后台保活: a switch; while on, the keep-alive service runs as long as a computer is connected. */
@Composable
fun drawKeepAliveOption(theme: ThemeColors, viewModel: InterviewViewModel, keepAlive: State<Boolean>) {
    Column(Modifier.padding(theme.contentPadding), verticalArrangement = Arrangement.spacedBy(theme.spacingSmall)) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            LocalizedText(
                "后台保活",
                modifier = Modifier.weight(1f),
                color = theme.textPrimary,
                fontSize = LocalAppTypography.current.title,
                fontWeight = WeightPresets.boldWeight,
            )
            // Controlled like the meeting-mode switch: it shows keepAlive, not the last tap.
            Switch(checked = keepAlive.value, onCheckedChange = viewModel::setKeepAlive)
        }
        LocalizedText(
            "陪看时保持后台连接，避免切到会议软件后被系统清理。关闭后不显示常驻通知，连接可能会被系统中断。",
            color = theme.textSecondary,
            fontSize = LocalAppTypography.current.body,
        )
    }
}

/**
 * 剩余点数 with its level (同步中 until the first points reply), 立即充值 (the account page) and
 * 兑换卡密 (sets showRedeem).
 */
@Composable
fun drawAccountDetails(
    theme: ThemeColors,
    level: PointsLevel?,
    points: Long?,
    showRedeem: MutableState<Boolean>,
    viewModel: InterviewViewModel,
    onAction: (String) -> Unit,
) {
    Column(Modifier.padding(theme.contentPadding), verticalArrangement = Arrangement.spacedBy(theme.spacingMedium)) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Column {
                LocalizedText("剩余点数", color = theme.textSecondary, fontSize = LocalAppTypography.current.body)
                // Until a points value arrives this shows --; otherwise the value is formatted by
                // MoneyAmount.formatAmount.
                LocalizedText(
                    points?.let { MoneyAmount.formatAmount(it) } ?: "--",
                    color = theme.textPrimary,
                    fontSize = LocalAppTypography.current.headline,
                    fontWeight = WeightPresets.boldWeight,
                )
            }
            // As an expression this when must cover null and every PointsLevel case, so it will
            // not compile until a new level gets its colour and label here.
            val (chipColor, chipLabel) = when (level) {
                null -> theme.surfaceMuted to "同步中"
                PointsLevel.Sufficient -> theme.accentContainer to "充足"
                PointsLevel.Low -> theme.warningContainer to "偏低"
                PointsLevel.Urgent -> theme.errorContainer to "不足"
                PointsLevel.Expired -> theme.errorContainer to "已耗尽"
            }
            LocalizedText(
                chipLabel,
                modifier = Modifier
                    .background(chipColor, RoundedCornerShape(theme.cornerRadius))
                    .padding(horizontal = theme.spacingMedium, vertical = 2.dp),
                color = theme.textPrimary,
                fontSize = LocalAppTypography.current.small,
                fontWeight = WeightPresets.mediumWeight,
            )
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(theme.spacingSmall)) {
            // 立即充值 goes through the view model with onAction; 兑换卡密 only raises showRedeem and
            // shows nothing itself.
            ActionChip("立即充值", Modifier.weight(1f)) { viewModel.openAccountPage(onAction) }
            TextButton("兑换卡密", Modifier.weight(1f)) { showRedeem.value = true }
        }
    }
}

/** 手机号 of the signed-in account and App 版本. */
@Composable
fun drawUsageDetails(theme: ThemeColors, uiState: State<AuthUiState>) {
    Column(Modifier.padding(theme.contentPadding), verticalArrangement = Arrangement.spacedBy(theme.spacingSmall)) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            LocalizedText("手机号", color = theme.textSecondary, fontSize = LocalAppTypography.current.body)
            // The phone number uses plain Text, so it is never passed through localization.
            Text(uiState.value.phone, color = theme.textPrimary, fontSize = LocalAppTypography.current.body)
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            LocalizedText("App 版本", color = theme.textSecondary, fontSize = LocalAppTypography.current.body)
            // appVersion gives a pair, split here into the version name and code shown together.
            val (versionName, versionCode) = LocalContext.current.appVersion()
            Text("$versionName ($versionCode)", color = theme.textPrimary, fontSize = LocalAppTypography.current.body)
        }
    }
}

/**
 * 注销账号 and its confirmation. The request's message is shown as a toast once it is accepted,
 * otherwise in the dialog, which stays open.
 */
@Composable
fun AccountDeletionSection(request: suspend () -> Pair<Boolean, String>) {
    val colors = LocalThemeColors.current
    val context = LocalContext.current
    // The scope belongs to this composition, so leaving the screen cancels a deletion request that
    // is still running.
    val scope = rememberCoroutineScope()
    // The dialog's flags use remember, so recreation closes the dialog and drops any error shown.
    val visible = remember { mutableStateOf(false) }
    val submitting = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    TextButton("注销账号", Modifier.fillMaxWidth()) { visible.value = true }
    if (visible.value) {
        AlertDialog(
            onDismissRequest = { if (!submitting.value) visible.value = false },
            confirmButton = {
                TextButton(if (submitting.value) "提交中…" else "确认注销", enabled = !submitting.value) {
                    // submitting is set before the request, which disables both buttons and
                    // outside dismissal. Clearing error hides an old failure while a retry runs.
                    scope.launch {
                        submitting.value = true
                        error.value = null
                        // The request suspends here. On success the pair's message becomes the
                        // toast, and on failure it is shown in the dialog.
                        val (ok, message) = request()
                        submitting.value = false
                        if (ok) {
                            visible.value = false
                            // The dialog closes first, and the toast then shows the localized
                            // message with the long duration.
                            Toast.makeText(context, localize(message), Toast.LENGTH_LONG).show()
                        } else {
                            // The dialog stays open with the message below the warning, so the
                            // user can try again.
                            error.value = message
                        }
                    }
                }
            },
            dismissButton = { ActionChip("再想想", enabled = !submitting.value) { visible.value = false } },
            title = { LocalizedText("注销账号？") },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(colors.spacingSmall)) {
                    LocalizedText("提交后我们会核实身份并注销账号，账号下的点数、知识库和云端记录将被删除且无法恢复。手机上的本机记录不受影响，卸载 App 即可删除。")
                    // The error line takes space only while there is an error.
                    error.value?.let { LocalizedText(it, color = colors.error) }
                }
            },
            containerColor = colors.surface,
        )
    }
}

/** 撤回并退出: consent is withdrawn, the computer disconnected and the account signed out. */
@Composable
fun drawRevokeConsentConfirm(viewModel: InterviewViewModel, visible: MutableState<Boolean>) {
    // The dialog closes first, then the computer is disconnected, consent is set to false and the
    // account is signed out, in that order.
    TextButton("撤回并退出") {
        visible.value = false
        viewModel.disconnectDesktop()
        viewModel.setPrivacyConsent(false)
        viewModel.logout()
    }
}

/**
 * Cancel for any dialog driven by a MutableState flag; it only clears the flag.
 */
@Composable
fun drawDialogCancel(visible: MutableState<Boolean>) {
    ActionChip("取消") { visible.value = false }
}

/**
 * Title and body for the revoke-consent dialog; they take no state and show fixed texts.
 */
@Composable
fun drawRevokeConsentTitle() {
    LocalizedText("撤回隐私同意？")
}

@Composable
fun drawRevokeConsentText() {
    LocalizedText("将停止当前使用并退出登录。本机项目与历史仍保留在原账号下；这不会注销账号或删除云端资料。")
}

/**
 * 隐私政策 and 用户协议 open their pages through openLink; 联系客服 sets showSupport; 免责声明 sets
 * showLegalInfo.
 */
@Composable
fun drawAboutLinks(theme: ThemeColors, openLink: (String) -> Unit, showLegalInfo: MutableState<Boolean>, showSupport: MutableState<Boolean>) {
    Column(Modifier.padding(theme.contentPadding), verticalArrangement = Arrangement.spacedBy(theme.spacingSmall)) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(theme.spacingSmall)) {
            // Both legal pages are fixed addresses handed to openLink, and this card opens nothing
            // itself.
            TextButton("隐私政策", Modifier.weight(1f)) { openLink("https://app.example/legal/privacy/") }
            TextButton("用户协议", Modifier.weight(1f)) { openLink("https://app.example/legal/terms/") }
        }
        // 联系客服 and 免责声明 only set flags; nothing here draws the support or disclaimer content.
        TextButton("联系客服", Modifier.fillMaxWidth()) { showSupport.value = true }
        TextButton("免责声明", Modifier.fillMaxWidth()) { showLegalInfo.value = true }
    }
}

@Composable
fun drawAppVersion(theme: ThemeColors) {
    // Shows only the version name, the first element of appVersion, while drawUsageDetails also
    // shows the code.
    Column(Modifier.padding(theme.contentPadding), verticalArrangement = Arrangement.spacedBy(theme.spacingSmall)) {
        LocalizedText("小面", color = theme.textPrimary, fontSize = LocalAppTypography.current.title, fontWeight = WeightPresets.boldWeight)
        LocalizedText("版本 " + LocalContext.current.appVersion().first, color = theme.textSecondary, fontSize = LocalAppTypography.current.body)
        LocalizedText("AI 面试辅助工具，面向个人学习与练习。", color = theme.textTertiary, fontSize = LocalAppTypography.current.body)
    }
}

/** 免责声明. */
@Composable
fun LegalInfoSheet(onDismiss: () -> Unit) {
    // Tapping outside and pressing 关闭 both call onDismiss, which decides whether the sheet goes
    // away.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton("关闭", onClick = onDismiss) },
        title = { LocalizedText("免责声明") },
        text = { LocalizedText("小面 仅为辅助工具，生成内容仅供参考。使用前请确认符合相关法律法规及目标面试平台的政策。") },
        containerColor = LocalThemeColors.current.surface,
    )
}

/** 立即更新 hands the download address to onAction. */
@Composable
fun drawSheetConfirm(onAction: (String) -> Unit, update: UpdateInfo) {
    // onAction gets the download address as a plain string, the same callback type that
    // openAccountPage takes in drawAccountDetails.
    ActionChip("立即更新") { onAction(update.downloadUrl) }
}

/** 稍后再说, which a forced update does not offer. */
@Composable
fun drawSheetDismiss(update: UpdateInfo, onDismiss: () -> Unit) {
    // With forceUpdate set this draws nothing, so the update dialog offers only 立即更新.
    if (!update.forceUpdate) {
        TextButton("稍后再说", onClick = onDismiss)
    }
}

@Composable
fun drawSheetTitle(theme: ThemeColors) {
    LocalizedText("发现新版本", color = theme.textPrimary, fontSize = LocalAppTypography.current.title, fontWeight = WeightPresets.boldWeight)
}

@Composable
fun drawSheetBody(update: UpdateInfo, theme: ThemeColors) {
    Column {
        // The version code is put into the text before localization, so the string LocalizedText
        // receives changes with each update.
        LocalizedText("检测到新版本可用（${update.versionCode}）", color = theme.textSecondary, fontSize = LocalAppTypography.current.title)
        // Only a forced update says that this version is no longer maintained.
        if (update.forceUpdate) {
            Spacer(Modifier.height(theme.spacingSmall))
            LocalizedText("当前版本已不再维护，请更新到最新版本后继续使用。", color = theme.warningText, fontSize = LocalAppTypography.current.body)
        }
    }
}
