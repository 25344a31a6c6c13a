/*
 * Builds the settings page, the section navigation rail and an update dialog in Compose.
 * SettingsPage keeps its screen state in its own flags. A flag for the more-settings screen or the
 * auxiliary page replaces the whole page. Otherwise a horizontal tab row picks an index that
 * primaryRoutes maps to one of three content kinds. Values are read from the view model's flows
 * through collectAsState, and clicks go back through the view model, an ActionDispatcher or a
 * ReceiverDispatcher.
 */
package app.i18n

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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.install.ActionButton
import app.components.RedeemDialog
import app.components.SettingsCard
import app.dispatch.ActionDispatcher
import app.dispatch.ReceiverDispatcher
import app.export.ExportFileButton
import app.more.MoreSettingsEntry
import app.more.MoreSettingsScreen
import app.pages.AuxiliaryPage
import app.redeem.RedeemActions
import theme.WeightPresets as AppFontWeights
import theme.ThemeDefaults.localColors as LocalAppTokens
import theme.ThemeDefaults.localFontSizes as LocalAppTypography

// Top-level composables: the tabbed settings page, the section navigation column
// and a dialog built around an UpdateInfo.
object ConnectScreens {
    // Titles of the settings tabs, in display order.
    val allRoutes: List<String> = listOf("通用", "账户", "关于")

    // Content kind shown for each tab index: 0 general, 1 account, 2 about.
    val primaryRoutes: List<Int> = listOf(0, 1, 2)

    /**
     * Every flag lives inside this composable, so the caller supplies only the view model, the
     * dispatcher for input actions and a link opener that the login, account and legal cards
     * reuse.
     */
    @Composable
    fun SettingsPage(
        viewModel: AppViewModel,
        dispatcher: ActionDispatcher,
        onOpenLink: (String) -> Unit
    ) {
        // collectAsState subscribes while this composable is in composition, and each later read
        // of .value recomposes the page when the flow emits.
        val uiState = viewModel.uiState.collectAsState()
        val tokens = LocalAppTokens.current
        val accountState = viewModel.account.collectAsState()
        // rememberSaveable keeps the chosen tab and these flags across configuration changes,
        // which plain remember would not. Starting at 0 opens the first tab.
        val selectedTab = rememberSaveable { mutableIntStateOf(0) }
        val showRedeemDialog = rememberSaveable { mutableStateOf(false) }
        val showMoreSettings = rememberSaveable { mutableStateOf(false) }

        // The early return means neither the tab row nor any content is composed while the
        // more-settings screen shows. Its back callback clears the flag, and the next
        // recomposition draws the tabs again.
        if (showMoreSettings.value) {
            MoreSettingsScreen(onBack = { showMoreSettings.value = false })
            return
        }

        // This state is declared after the first early return, so it is only created and read
        // while the more-settings screen is closed.
        val showAuxiliaryPage = rememberSaveable { mutableStateOf(false) }
        if (showAuxiliaryPage.value) {
            // The auxiliary page also replaces the whole page. Its action asks the view model to
            // refresh, and back clears the flag.
            AuxiliaryPage(
                onBack = { showAuxiliaryPage.value = false },
                onAction = { viewModel.refresh() }
            )
            return
        }

        // Zero spacing keeps the tab row, the divider and the content flush against each other.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(tokens.background),
            verticalArrangement = Arrangement.spacedBy(0.dp)
        ) {
            // The row scrolls sideways, so titles that don't fit the width stay reachable instead
            // of being squeezed.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState())
                    .padding(horizontal = tokens.spacingLg, vertical = tokens.spacingMd),
                horizontalArrangement = Arrangement.spacedBy(tokens.spacingLg)
            ) {
                // Each title's index is its tab id. It is written to selectedTab on click and
                // later used to index primaryRoutes, so primaryRoutes needs an entry for every
                // index of allRoutes.
                allRoutes.forEachIndexed { index, title ->
                    val selected = selectedTab.intValue == index
                    // The 48 dp minimum height gives each tab a touch target of the usual Material
                    // size. selectable with Role.Tab reports the box to accessibility services as
                    // a tab with a selected state.
                    Box(
                        modifier = Modifier
                            .heightIn(min = 48.dp)
                            .clip(RoundedCornerShape(tokens.cornerRadius))
                            .background(if (selected) tokens.selectedContainer else Color.Transparent)
                            .selectable(
                                selected = selected,
                                role = Role.Tab,
                                onClick = { selectedTab.intValue = index }
                            )
                            .padding(horizontal = tokens.spacingLg, vertical = tokens.spacingMd)
                    ) {
                        // Colour and weight both change with selection, so the current tab stays
                        // distinct even where the container colour is faint.
                        Text(
                            title,
                            color = if (selected) tokens.onSelectedContainer else tokens.textSecondary,
                            fontSize = LocalAppTypography.current.body,
                            fontWeight = if (selected) AppFontWeights.Emphasis else AppFontWeights.Regular
                        )
                    }
                }
            }

            HorizontalDivider(thickness = 0.5.dp, color = tokens.divider)

            // This column fills the remaining height and scrolls on its own, separately from the
            // tab row.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(tokens.spacingLg),
                verticalArrangement = Arrangement.spacedBy(tokens.spacingLg)
            ) {
                // Content is chosen by the kind stored in primaryRoutes, not by position.
                // Reordering either list changes which title opens which content, and any kind
                // other than 0, 1 or 2 shows an empty area.
                when (primaryRoutes[selectedTab.intValue]) {
                    0 -> {
                        showTitleWithSubtitle("通用设置", "语音模式与显示偏好。")
                        SettingsCard(Modifier.fillMaxWidth()) { voiceModeCard(tokens, viewModel) }
                        SettingsCard(Modifier.fillMaxWidth()) { inputPreferencesCard(tokens, dispatcher) }
                        // This flow is collected inside the branch, so the display settings are
                        // only observed while the general tab is shown.
                        val displaySettings = viewModel.displaySettings.collectAsState()
                        SettingsCard(Modifier.fillMaxWidth()) {
                            displayPreferencesCard(tokens, viewModel, displaySettings)
                        }
                        // The entry sets the flag checked at the top of the function, which swaps
                        // out the whole page on the next recomposition.
                        MoreSettingsEntry(onClick = { showMoreSettings.value = true })
                    }
                    1 -> {
                        // While logged out, the account tab shows only a login prompt tagged with
                        // the settings section.
                        if (!uiState.value.isLoggedIn) {
                            loginPrompt(viewModel, AppSection.Settings, onOpenLink)
                        } else {
                            showTitleWithSubtitle("账户", "账号信息与使用额度。")
                            // Both values stay null until account data has been loaded, and the
                            // overview card receives them as they are.
                            val user = accountState.value?.user
                            val usage = accountState.value?.usage
                            SettingsCard(Modifier.fillMaxWidth()) {
                                // The card is given the redeem flag itself, so it can open the
                                // dialog shown just below.
                                accountOverviewCard(tokens, usage, user, showRedeemDialog, viewModel, onOpenLink)
                            }
                            if (showRedeemDialog.value) {
                                // Dismissing the dialog clears the flag. Because the flag is
                                // saveable, an open dialog reappears after rotation.
                                RedeemDialog(RedeemActions(viewModel)) { showRedeemDialog.value = false }
                            }
                            SettingsCard(Modifier.fillMaxWidth()) { membershipCard(tokens, uiState) }
                            Spacer(Modifier.height(tokens.spacingMd))
                            ActionButton("退出登录", modifier = Modifier.fillMaxWidth(), onClick = viewModel::logout)
                            // A new ReceiverDispatcher around the view model is built on every
                            // recomposition of this branch.
                            accountSection(ReceiverDispatcher(viewModel))
                        }
                    }
                    2 -> {
                        showTitleWithSubtitle("关于小面", "产品与法律信息。")
                        // This state is created inside the tab branch, so switching to another tab
                        // drops it and closes the feedback dialog.
                        val showFeedback = rememberSaveable { mutableStateOf(false) }
                        val context = LocalContext.current
                        // The callback receives the output chosen through the export button. It
                        // writes the diagnostics with the context captured above, using the JSON
                        // MIME type and the default file name given here.
                        ExportFileButton("导出基础诊断", "xiaomian-diagnostics.json", "application/json") { output ->
                            writeDiagnostics(context, output)
                        }
                        val updateStatus = viewModel.updateStatus.collectAsState()
                        // The button is disabled while the status text equals the
                        // checking-in-progress message. That blocks a second check until the view
                        // model posts a different status.
                        ActionButton(
                            "检查更新",
                            enabled = updateStatus.value != "正在检查更新…",
                            onClick = { viewModel.checkForUpdates() }
                        )
                        // A null status means there is nothing to report, so no text is drawn.
                        val status = updateStatus.value
                        if (status != null) {
                            Text(status, color = tokens.textSecondary)
                        }
                        // This flag uses plain remember, so the confirmation closes after a
                        // configuration change, unlike the saveable flags.
                        val confirmRevoke = remember { mutableStateOf(false) }
                        if (uiState.value.hasPrivacyConsent) {
                            ActionButton("撤回隐私同意", onClick = { confirmRevoke.value = true })
                        }
                        // The stored preference is read only when this state is first created.
                        // After that it lives in saveable state, which the privacy card is given.
                        val privacyPreference = rememberSaveable { mutableStateOf(loadPrivacyPreference(context)) }
                        SettingsCard(Modifier.fillMaxWidth()) { privacyCard(tokens, privacyPreference, context) }
                        // Dismissing the dialog and pressing cancel both clear the same flag. The
                        // confirm button receives that flag and the view model.
                        if (confirmRevoke.value) {
                            AlertDialog(
                                onDismissRequest = { confirmRevoke.value = false },
                                confirmButton = { revokeConsentConfirmButton(viewModel, confirmRevoke) },
                                dismissButton = { cancelButton(confirmRevoke) },
                                title = { revokeConsentTitle() },
                                text = { revokeConsentMessage() }
                            )
                        }
                        SettingsCard(Modifier.fillMaxWidth()) { legalCard(tokens, onOpenLink, showFeedback) }
                        SettingsCard(Modifier.fillMaxWidth()) { versionCard(tokens) }
                        // The dialog's close callback clears the flag that the legal card sets.
                        if (showFeedback.value) {
                            FeedbackDialog(viewModel) { showFeedback.value = false }
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Draws a fixed-width rail in which the section equal to current is drawn as selected. Every
     * tab routes its clicks through the shared receiver.
     */
    @Composable
    fun NavigationTabs(
        current: AppSection,
        sections: ArrayList<AppSection>,
        receiver: ReceiverDispatcher
    ) {
        val tokens = LocalAppTokens.current
        Column(
            modifier = Modifier
                .width(NavigationRailMetrics.width)
                .fillMaxHeight()
                .background(tokens.surface)
                .verticalScroll(rememberScrollState())
                .padding(vertical = tokens.spacingXl),
            verticalArrangement = Arrangement.spacedBy(tokens.spacingSm)
        ) {
            // The fixed sections always follow the given ones; only visible sections get a tab.
            val items = (sections + listOf(AppSection.Favorites, AppSection.Settings))
                .filter { NavigationSections.visible.contains(it) }

            // Concatenation doesn't remove duplicates, so a section that is in sections and is
            // also one of the two fixed sections gets two tabs if it is visible.
            items.forEach { section ->
                tabButton(section, current == section, receiver)
            }
        }
    }

    /**
     * Shows the update described by info as a modal dialog. Tapping outside or pressing back calls
     * dismissUpdate with the same info that the dismiss button receives.
     */
    @Composable
    fun TopBar(
        info: UpdateInfo,
        dispatcher: ActionDispatcher,
        onOpenLink: (String) -> Unit
    ) {
        // The tokens are read once here and passed into the title and message lambdas, which draw
        // inside the dialog.
        val tokens = LocalAppTokens.current
        AlertDialog(
            onDismissRequest = { dispatcher.dismissUpdate(info) },
            confirmButton = { updateConfirmButton(onOpenLink, info) },
            dismissButton = { updateDismissButton(info, dispatcher) },
            title = { updateTitle(tokens) },
            text = { updateMessage(info, tokens) },
            containerColor = tokens.surface
        )
    }
}
