/*
 * Draws the phone side of a computer link. The connection phase decides which pairing and reading
 * controls show, and the last question-and-answer pair of the session snapshot fills a scrolling
 * column. One ScrollState is shared by that column and a collector of remote ScrollCommands, which
 * pages the answer and reports each outcome through onScrollAck. The font size is not held here:
 * the buttons send a new value out through onFontSizeChange, and it shows only once the caller
 * passes it back as fontSize.
 */
package app.interview

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.QrCodeScanner
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import app.i18n.ConnectScreens
import app.util.QrScannerScreen
import cn.quavira.xm.core.SessionSnapshot
import interview.ui.TextButton
import kotlinx.coroutines.flow.Flow
import pairing.ConnectionStatus
import pairing.ConnectionUiState
import pairing.PairingPayload
import pairing.ScrollCommand
import pairing.ScrollResult
import theme.Sizes
import theme.ThemeColors
import theme.ThemeDefaults

/**
 * The computer-viewer screen: the connection message and actions (pair by scanning the
 * computer's QR code or a picture of it, by a typed code, whose status is checked through
 * [onSubmitCode], or from the clipboard; reconnect the last computer, retry, disconnect), the
 * answer font size, fullscreen and overlay requests, and the latest answer, which the computer can
 * page up and down through [commands].
 */
@Composable
fun SessionContent(
    state: ConnectionUiState,
    snapshot: SessionSnapshot,
    lastPayload: PairingPayload?,
    fontSize: Float?,
    onConnect: (PairingPayload) -> Unit,
    onReconnectLast: () -> Unit,
    onRetry: () -> Unit,
    onDisconnect: () -> Unit,
    onFontSizeChange: (Float) -> Unit,
    header: (@Composable () -> Unit)?,
    commands: Flow<ScrollCommand>,
    onScrollAck: (String, ScrollResult) -> Unit,
    onPhoneInterview: (() -> Unit)?,
    fullscreen: Boolean,
    onEnterFullscreen: () -> Unit,
    onRequestOverlay: () -> Unit,
    onSubmitCode: (PairingPayload) -> Unit = onConnect,
) {
    val colors = ThemeDefaults.localColors.current
    val sizes = ThemeDefaults.localFontSizes.current
    // A null fontSize means 15, so the first 放大字号 tap sends 16 and the first 缩小字号 tap sends 14.
    val size = fontSize ?: 15f
    // Shared by the answer column, which owns its position, and the command collector, which moves
    // it.
    val scroll = rememberScrollState()
    // Plain remember, so an open scanner closes when the activity is recreated.
    val scanning = remember { mutableStateOf(false) }
    // Each command pages the answer by most of its visible height (direction -1 up, 1 down) and
    // is acknowledged with whether it moved and where it stopped.
    LaunchedEffect(commands) {
        // Keyed on the flow, so passing a new flow restarts collection. collect handles one
        // command at a time, and each animation ends before the next command is read.
        commands.collect { command ->
            val before = scroll.value
            // Example: a 1000 px viewport with direction 1 asks for 800 px. ScrollState clamps at
            // maxValue, so with 300 px left the answer stops at the end and the ack reports that
            // it moved and reached the bottom.
            scroll.animateScrollBy(command.direction * scroll.viewportSize * 0.8f)
            // The three flags are whether the position changed, whether it is at 0 and whether it
            // is at maxValue. A command at the top with direction -1 reports no movement.
            onScrollAck(command.commandId, ScrollResult(scroll.value != before, scroll.value == 0, scroll.value == scroll.maxValue))
        }
    }
    Column(Modifier.fillMaxSize().padding(colors.spacingLg), verticalArrangement = Arrangement.spacedBy(colors.spacingMd)) {
        header?.invoke()
        Text(localize(state.message), color = colors.textSecondary, fontSize = sizes.small)
        // A failed pairing keeps the pairing entries beside 立即重试.
        if (!state.isActive || state.phase == ConnectionStatus.Failed) {
            // The scan button only raises the scanning flag, and the scanner below is drawn while
            // that flag is set.
            Button(onClick = { scanning.value = true }, modifier = Modifier.fillMaxWidth().heightIn(min = Sizes.primaryButtonHeight)) {
                with(ScanConnectButton(Icons.Outlined.QrCodeScanner, ThemeColors)) { Content() }
            }
            if (scanning.value) {
                // Each scanner outcome clears the flag, and only a decoded payload calls
                // onConnect. Manual entry just closes the scanner and leaves the code field below.
                QrScannerScreen(
                    onResult = { payload -> scanning.value = false; onConnect(payload) },
                    onManualEntry = { scanning.value = false },
                    onDismiss = { scanning.value = false },
                )
            }
            // Typed codes go to onSubmitCode, which is onConnect unless the caller supplies
            // another handler.
            ConnectScreens.PairingCodeEntry(onSubmitCode)
            KbEditorActions.PairComputerButton(onConnect)
            if (lastPayload != null) {
                // The label shows the address from resolveUrl and the route: 云端中转 when the saved
                // payload has a code, otherwise 局域网.
                TextButton(localize("重新连接上次的电脑（${lastPayload.resolveUrl()} · ${if (lastPayload.code.isNotEmpty()) "云端中转" else "局域网"}）"), onClick = onReconnectLast)
            }
        }
        // When the link is active but Failed, this block and the pairing entries above both show,
        // so retrying and pairing anew are offered together.
        if (state.isActive) {
            if (state.phase == ConnectionStatus.Failed) TextButton(localize("立即重试"), onClick = onRetry)
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(colors.spacingSm)) {
                TextButton(localize("缩小字号"), onClick = { onFontSizeChange(size - 1f) })
                Text(localize("当前字号 ${size.toInt()}"), color = colors.textSecondary, fontSize = sizes.small)
                TextButton(localize("放大字号"), onClick = { onFontSizeChange(size + 1f) })
            }
            Row(horizontalArrangement = Arrangement.spacedBy(colors.spacingSm)) {
                // Fullscreen is offered only while not in fullscreen, and this screen has no
                // control to leave it.
                if (!fullscreen) TextButton(localize("全屏阅读"), onClick = onEnterFullscreen)
                TextButton(localize("打开悬浮窗"), onClick = onRequestOverlay)
                TextButton(localize("断开电脑"), onClick = onDisconnect)
            }
        }
        // A null callback hides this option; it does not depend on the connection phase.
        if (onPhoneInterview != null) TextButton(localize("断开电脑，改用手机面试"), onClick = onPhoneInterview)
        // Only the newest pair is shown, and an empty qa list gives null and the placeholder.
        val latest = snapshot.qa.lastOrNull()
        Column(Modifier.weight(1f).verticalScroll(scroll), verticalArrangement = Arrangement.spacedBy(colors.spacingSm)) {
            // A blank answer shows 正在生成… while the entry is not completed, and a no-content note
            // once it is.
            if (latest == null) {
                // The placeholder depends on isConnected and not on isActive, so an active link
                // that is still connecting shows the not-yet-connected text.
                Text(localize(if (state.isConnected) "已连上电脑，等电脑端出答案" else "连上后，电脑生成的答案会实时显示在这里"), color = colors.textTertiary, fontSize = sizes.body)
            } else {
                Text(latest.question, color = colors.textPrimary, fontSize = sizes.title)
                // Line height is 1.55 times the font size, as in the answer panel.
                Text(latest.answer.ifBlank { localize(if (!latest.completed) "正在生成…" else "（电脑端没有生成内容）") }, color = colors.textPrimary, fontSize = size.sp, lineHeight = (size * 1.55f).sp)
            }
        }
    }
}
