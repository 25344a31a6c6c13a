/*
 * Builds the settings screen, a side navigation column and an update dialog as Compose UI.
 * SettingsContent collects account, points and update status from the view model, keeps the
 * selected tab and dialog flags in state, and draws one of three sections under a horizontally
 * scrolling tab row. A support flag, which the about card can set, replaces the whole screen with
 * the chat section until the chat's close callback clears it. BottomNavBar lists view modes with
 * Favorites and Settings placed last, and SettingsSheet wraps update details in an AlertDialog.
 */
package app.interview

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.export.ExportFileButton
import app.interview.chat.ChatScreens
import interview.ui.PaymentDialog as RedeemDialog
import theme.WeightPresets as AppFontWeight
import theme.ThemeDefaults.localFontSizes as LocalAppTypography
import theme.ThemeDefaults.localColors as LocalThemeColors
import interview.ui.TextButton
import interview.ui.Surface as SettingsCard
import app.interview.InterviewScreens.drawNavItem
import app.interview.InterviewScreens.drawTitledLabel as sectionTitle
import app.interview.InterviewViewModel
import app.interview.ViewerMode

    /**
     * Every ViewerMode except Favorites and Settings, in declaration order. BottomNavBar appends
     * those two afterwards, so they always come last: for modes A, Favorites, B, Settings the rail
     * shows A, B, Favorites, Settings.
     */
    private val navRailTabs: List<ViewerMode> = ViewerMode.values().filter {
        it != ViewerMode.Favorites && it != ViewerMode.Settings
    }

    /**
     * settingsState is handed only to drawDisplayPreferences, and onAction only to the account
     * details and about links. When the support flag is set, the function returns before drawing
     * any tab.
     */
    @Composable
    fun SettingsContent(
        viewModel: InterviewViewModel,
        settingsState: () -> Unit,
        onAction: (String) -> Unit,
    ) {
        // Kept as a State rather than delegated, so sections read uiState.value and
        // drawUsageDetails receives the State itself.
        val uiState = viewModel.account.collectAsState()
        val theme = LocalThemeColors.current
        // Nullable, so points and level below are null until pointsStatus emits a value.
        val usageValue by viewModel.pointsStatus.collectAsState()
        // Saveable, so the chosen tab survives recreation and is still selected after the support
        // chat closes. It starts at 0, the general section.
        val tabIndex = rememberSaveable { mutableIntStateOf(0) }
        // The redeem flag lives here, outside the account branch, so it is not lost when that
        // branch leaves composition.
        val showRedeemDialog = rememberSaveable { mutableStateOf(false) }
        // 联系客服 (the about card) shows the support chat in place of the settings until closed.
        val showSupport = rememberSaveable { mutableStateOf(false) }
        // The early return skips the tab row and every section while the chat is open. The lambda
        // passed to the chat only clears the flag, which brings the settings back on the next
        // recomposition.
        if (showSupport.value) {
            ChatScreens.ChatSection(viewModel, uiState.value.loggedIn, { showSupport.value = false })
            return
        }
        // A tab's position in this list is the value stored in tabIndex. tabs and tabIds must stay
        // the same length.
        val tabs = listOf("通用", "账户", "关于")
        // Maps each visible tab to the section shown below it.
        val tabIds = listOf(0, 1, 2)

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(theme.background, RectangleShape),
            verticalArrangement = Arrangement.spacedBy(0.dp)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState())
                    .padding(horizontal = theme.contentPadding, vertical = theme.itemPadding),
                horizontalArrangement = Arrangement.spacedBy(theme.contentPadding),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each tab compares its index with tabIndex to choose its background, text colour
                // and weight. A click only writes tabIndex, and recomposition restyles every tab.
                tabs.forEachIndexed { index, label ->
                    Box(
                        modifier = Modifier
                            .heightIn(min = 48.dp)
                            .clip(RoundedCornerShape(theme.cornerRadius))
                            .background(
                                if (tabIndex.intValue == index) theme.accent else Color.Transparent,
                                RectangleShape
                            )
                            .selectable(
                                selected = tabIndex.intValue == index,
                                role = Role.Tab,
                                onClick = { tabIndex.intValue = index }
                            )
                            .padding(horizontal = theme.contentPadding, vertical = theme.itemPadding),
                        contentAlignment = Alignment.Center
                    ) {
                        LocalizedText(
                            label,
                            color = if (tabIndex.intValue == index) theme.onAccent else theme.textSecondary,
                            fontSize = LocalAppTypography.current.body,
                            fontWeight = if (tabIndex.intValue == index) AppFontWeight.mediumWeight else AppFontWeight.regularWeight
                        )
                    }
                }
            }
            HorizontalDivider(thickness = 0.5.dp, color = theme.divider)

            // This column is not keyed by tab, so its remembered scroll state is kept when the
            // selected tab changes.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(theme.contentPadding),
                verticalArrangement = Arrangement.spacedBy(theme.contentPadding)
            ) {
                // The selected tab index is looked up in tabIds, not used directly, so tabIndex
                // must stay below tabIds.size or this lookup throws. Tab 0 shows section 0, tab 1
                // section 1 and tab 2 section 2. Any section number missing from the branches falls
                // through to the empty else.
                when (tabIds[tabIndex.intValue]) {
                    0 -> {
                        sectionTitle("通用设置", "语音模式与显示偏好。")
                        SettingsCard(Modifier.fillMaxWidth()) { drawGeneralPreferences(theme, viewModel) }
                        SettingsCard(Modifier.fillMaxWidth()) { drawDisplayPreferences(theme, settingsState) }
                        // The voice mode and keep-alive flows are collected inside the branch, so
                        // they are only observed while the general section is shown.
                        val voiceMode = viewModel.voiceModeFlow.collectAsState()
                        SettingsCard(Modifier.fillMaxWidth()) { drawVoiceModeOptions(theme, viewModel, voiceMode) }
                        val keepAlive = viewModel.viewerKeepAlive.collectAsState()
                        SettingsCard(Modifier.fillMaxWidth()) { drawKeepAliveOption(theme, viewModel, keepAlive) }
                    }
                    1 -> {
                        sectionTitle("账户", "账号信息与使用额度。")
                        // The safe calls pass null points and level to drawAccountDetails until
                        // pointsStatus has a value.
                        val points = usageValue?.points
                        val level = usageValue?.level
                        SettingsCard(Modifier.fillMaxWidth()) {
                            drawAccountDetails(theme, level, points, showRedeemDialog, viewModel, onAction)
                        }
                        // The dialog is drawn only inside the account section. If the tab changes
                        // while the flag is true, the dialog disappears and shows again on
                        // returning, because the flag is not cleared.
                        if (showRedeemDialog.value) {
                            // Redemption goes to viewModel.redeemCard. The trailing lambda only
                            // clears the flag.
                            RedeemDialog(viewModel::redeemCard) { showRedeemDialog.value = false }
                        }
                        SettingsCard(Modifier.fillMaxWidth()) { drawUsageDetails(theme, uiState) }
                        Spacer(modifier = Modifier.height(theme.itemPadding))
                        TextButton(
                            label = "退出登录",
                            modifier = Modifier.fillMaxWidth(),
                            onClick = viewModel::logout
                        )
                        // Receives only the deletion request function, not the view model.
                        AccountDeletionSection(viewModel::requestAccountDeletion)
                    }
                    2 -> {
                        sectionTitle("关于小面", "产品与法律信息。")
                        val isChinese = LanguageManager.getLanguage() == "zh"
                        // This flag is remembered inside the about branch, so switching to another
                        // tab discards it and closes the legal sheet.
                        val showLegalInfo = rememberSaveable { mutableStateOf(false) }
                        val context = LocalContext.current
                        // The button receives a file name and a JSON MIME type. Its lambda creates
                        // a DeviceInfoCollector for the current context and invokes it, and that
                        // call's result is what the lambda returns.
                        ExportFileButton("导出基础诊断", "xiaomian-diagnostics.json", "application/json") {
                            DeviceInfoCollector(context)()
                        }
                        val updateState by viewModel.updateStatus.collectAsState()
                        // The button is disabled only while the status text equals the exact
                        // in-progress message. A null status or any other text leaves it enabled.
                        TextButton(
                            label = "检查更新",
                            enabled = updateState != "正在检查更新…",
                            onClick = { viewModel.checkForUpdates() }
                        )
                        // The status line is drawn only when updateStatus holds a non-null value.
                        updateState?.let { state ->
                            LocalizedText(state, color = theme.textSecondary)
                        }
                        // Plain remember, unlike the other flags, so an open revoke dialog closes
                        // when the activity is recreated.
                        val showPrivacyModal = remember { mutableStateOf(false) }
                        // The revoke button appears only after privacy has been accepted.
                        if (uiState.value.privacyAccepted) {
                            TextButton(
                                label = "撤回隐私同意",
                                onClick = { showPrivacyModal.value = true }
                            )
                        }
                        if (showPrivacyModal.value) {
                            // Dismissing from outside, the cancel helper and the confirm helper
                            // all receive or clear the same showPrivacyModal flag.
                            AlertDialog(
                                onDismissRequest = { showPrivacyModal.value = false },
                                confirmButton = { drawRevokeConsentConfirm(viewModel, showPrivacyModal) },
                                dismissButton = { drawDialogCancel(showPrivacyModal) },
                                title = { drawRevokeConsentTitle() },
                                text = { drawRevokeConsentText() }
                            )
                        }
                        // Passing showSupport lets the about links set it, which triggers the
                        // early return at the top and shows the chat.
                        SettingsCard(Modifier.fillMaxWidth()) { drawAboutLinks(theme, onAction, showLegalInfo, showSupport) }
                        SettingsCard(Modifier.fillMaxWidth()) { drawAppVersion(theme) }
                        // The sheet's dismiss lambda only clears showLegalInfo.
                        if (showLegalInfo.value) {
                            LegalInfoSheet { showLegalInfo.value = false }
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Draws a column of navRailWidth that fills the height and scrolls when the items do not fit.
     * Each item is drawn by drawNavItem with a selected flag taken from comparing it to selected.
     */
    @Composable
    fun BottomNavBar(
        selected: ViewerMode,
        onSelect: (ViewerMode) -> Unit,
    ) {
        val theme = LocalThemeColors.current
        Column(
            modifier = Modifier
                .width(navRailWidth)
                .fillMaxHeight()
                .background(theme.surface, RectangleShape)
                .verticalScroll(rememberScrollState())
                .padding(vertical = theme.navRailPadding),
            verticalArrangement = Arrangement.spacedBy(theme.navItemSpacing)
        ) {
            (navRailTabs + listOf(ViewerMode.Favorites, ViewerMode.Settings)).forEach { tab ->
                drawNavItem(tab, selected == tab, onSelect)
            }
        }
    }

    /**
     * update is passed to the confirm, dismiss and body helpers. onAction goes only to the confirm
     * helper, and the dialog container uses the theme surface colour.
     */
    @Composable
    fun SettingsSheet(
        update: UpdateInfo,
        onDismiss: () -> Unit,
        onAction: (String) -> Unit,
    ) {
        val theme = LocalThemeColors.current
        // Dismissing the dialog from outside is refused for a forced update, the same as the
        // dismiss button, which a forced update does not show.
        AlertDialog(
            onDismissRequest = { if (!update.forceUpdate) onDismiss() },
            confirmButton = { drawSheetConfirm(onAction, update) },
            dismissButton = { drawSheetDismiss(update, onDismiss) },
            title = { drawSheetTitle(theme) },
            text = { drawSheetBody(update, theme) },
            containerColor = theme.surface
        )
    }
