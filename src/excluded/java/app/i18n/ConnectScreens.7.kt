/*
 * Builds the app's entry screen in Compose. It chooses which sections are offered and lays them
 * out for the current window width. EntryScreen collects view-model state and decides between a
 * computer connection panel and EntryContent, then stacks an update bar and the remote-session
 * check in the same Box. EntryContent derives a phone entry state from login, session, and AI flag
 * state. That state decides the navigation list, and it places session notices above the section
 * content rendered by showContent. The order of composition matters: the last children of a Box
 * are drawn over the earlier ones.
 */
package app.i18n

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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.session.checkRemoteSession
import theme.ThemeColors as AppTokens
import theme.ThemeDefaults as Container
import theme.WindowWidthClass
import app.widgets.ActionChip
import cn.quavira.xm.ai.ComputerSwitchPrompt
import cn.quavira.xm.core.PhoneEntryState
import cn.quavira.xm.core.PhoneStandaloneState
import cn.quavira.xm.core.SessionState
import cn.quavira.xm.core.phoneEntryState

object ConnectScreens {

    /**
     * Compact windows get a bottom navigation row under the content, while wider windows get side
     * tabs to its left. Both layouts show the same notices and the same showContent call, so a
     * change to one branch usually has to be repeated in the other.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun EntryContent(
        viewModel: AppViewModel,
        scale: Float,
        onDispatchAction: () -> Unit,
        onDispatchReceiver: () -> Unit,
        onCaptureNotifications: () -> Unit,
        onRequestOverlayPermission: () -> Unit,
        onOpenLink: (String) -> Unit,
    ) {
        val tokens = Container.tokens.current
        val appSection by viewModel.currentSection.collectAsState()
        val authState by viewModel.loginState.collectAsState()
        val aiFlag by viewModel.aiFlag.collectAsState()
        val sessionSnapshot by viewModel.sessionSnapshot.collectAsState()
        // The first argument and the standalone state are always fixed here. Only login, a
        // non-idle session, and the AI flag vary between compositions.
        val entryState = phoneEntryState(false, authState.loggedIn, sessionSnapshot.sessionState != SessionState.Idle, aiFlag.isEnabled(), PhoneStandaloneState.disabled)
        val viewer = AppSection.Viewer
        // The viewer section is always first. The other three sections are added only when the
        // entry state is not Hidden, so a Hidden state yields a one-item list, and both navigation
        // widgets below are then skipped.
        val list = listOf(viewer) + if (entryState == PhoneEntryState.Hidden) emptyList() else listOf(AppSection.Interview, AppSection.Materials, AppSection.History)
        // The navigation gets a label only in the Resume state and receives null otherwise.
        val label = if (entryState == PhoneEntryState.Resume) "回到本场" else null
        val isCompact = Container.windowWidth.current == WindowWidthClass.Compact
        // Id of the session notice the user dismissed; kept across recreation.
        val dismissedNoticeId = rememberSaveable { mutableStateOf<Long?>(null) }
        // Notices are only shown to a logged-in user outside the viewer section.
        val showNotices = authState.loggedIn && appSection != viewer
        val noticeText by viewModel.noticeText.collectAsState()
        // This is read during composition, so it updates as the soft keyboard opens or closes.
        val imeVisible = WindowInsets.isImeVisible
        // Only compact windows pad for the navigation bar at this level. The wide layout applies
        // that padding to its content column instead, which leaves the side tabs unpadded.
        Column(
            Modifier.fillMaxSize().background(tokens.backgroundColor).statusBarsPadding()
                .then(if (isCompact) Modifier.navigationBarsPadding() else Modifier),
        ) {
            if (isCompact) {
                EdgeSwipeLayout(viewModel, true)
                Column(Modifier.weight(1f).fillMaxWidth().padding(horizontal = AppTokens.pagePadding, vertical = AppTokens.pageVerticalPadding)) {
                    // takeIf turns the notice into null whenever notices are hidden. The checks
                    // below therefore only need a null test.
                    val sessionNotice = viewModel.sessionNotice.collectAsState().value?.takeIf { showNotices }
                    // A notice shows when its level is not Sufficient and its id differs from the
                    // dismissed id. A later notice with a new id appears again even after an
                    // earlier one was dismissed.
                    if (sessionNotice != null && sessionNotice.level != SessionController.Sufficient && dismissedNoticeId.value != sessionNotice.id) {
                        ActionChip(
                            sessionNotice.id,
                            sessionNotice.level,
                            { viewModel.handleNoticeAction(onOpenLink) },
                            remember(dismissedNoticeId, sessionNotice) { { dismissedNoticeId.value = sessionNotice.id } },
                            Modifier.fillMaxWidth(),
                        )
                    }
                    if (showNotices) {
                        noticeText?.let { notice -> Text(notice, Modifier.fillMaxWidth().padding(vertical = AppTokens.noticeSpacing)) }
                    }
                    showContent(viewModel, appSection, entryState, scale, onDispatchAction, onDispatchReceiver, onCaptureNotifications, onRequestOverlayPermission, onOpenLink)
                }
                // The bottom navigation is hidden while the keyboard is visible, which keeps it
                // from taking space above the keyboard.
                if (!imeVisible && list.size > 1) NavItemList(appSection, list, label, viewModel::selectSection)
            } else {
                EdgeSwipeLayout(viewModel, false)
                Row(Modifier.fillMaxSize()) {
                    if (list.size > 1) NavigationTabs(appSection, list, viewModel::selectSection)
                    // Here imePadding shifts only the content column for the keyboard, and the
                    // side tabs keep their full height.
                    Column(Modifier.weight(1f).fillMaxHeight().imePadding().navigationBarsPadding().padding(AppTokens.pagePadding)) {
                        val sessionNotice = viewModel.sessionNotice.collectAsState().value?.takeIf { showNotices }
                        if (sessionNotice != null && sessionNotice.level != SessionController.Sufficient && dismissedNoticeId.value != sessionNotice.id) {
                            ActionChip(
                                sessionNotice.id,
                                sessionNotice.level,
                                { viewModel.handleNoticeAction(onOpenLink) },
                                remember(dismissedNoticeId, sessionNotice) { { dismissedNoticeId.value = sessionNotice.id } },
                                Modifier.fillMaxWidth(),
                            )
                        }
                        if (showNotices) noticeText?.let { notice -> Text(notice, Modifier.fillMaxWidth().padding(vertical = AppTokens.noticeSpacing)) }
                        showContent(viewModel, appSection, entryState, scale, onDispatchAction, onDispatchReceiver, onCaptureNotifications, onRequestOverlayPermission, onOpenLink)
                    }
                }
            }
        }
    }

    /**
     * The composable at the top of the entry flow. It owns the Box that overlays the update bar
     * and the remote-session check on top of the main content.
     */
    @Composable
    fun EntryScreen(
        viewModel: AppViewModel,
        scale: Float,
        onDispatchAction: () -> Unit,
        onDispatchReceiver: () -> Unit,
        onCaptureNotifications: () -> Unit,
        onRequestOverlayPermission: () -> Unit,
        onOpenLink: (String) -> Unit,
    ) {
        val appVersion by viewModel.updateInfo.collectAsState()
        val sessionSnapshot by viewModel.sessionSnapshot.collectAsState()
        val aiFlag by viewModel.aiFlag.collectAsState()
        val authBusy by viewModel.authBusy.collectAsState()
        val remoteSession by viewModel.remoteSession.collectAsState()
        // The screen counts as joined only while authentication is busy and the AI flag is on.
        // With the flag off, it is never joined.
        val joined = authBusy && aiFlag.isEnabled()
        ComputerSwitchPrompt(aiFlag.isEnabled(), joined)
        Box {
            // A joined state replaces the whole entry content with the connection panel, so no
            // navigation or notices show then.
            if (joined) computerConnectionPanel(viewModel) else EntryContent(viewModel, scale, onDispatchAction, onDispatchReceiver, onCaptureNotifications, onRequestOverlayPermission, onOpenLink)
            // The update bar needs update info to be present, the session to be Idle, and the AI
            // flag to be off. It is composed after the content, so it is drawn over it.
            appVersion?.takeIf { sessionSnapshot.sessionState == SessionState.Idle && !aiFlag.isEnabled() }?.let { update -> TopBar(update, viewModel::dismissUpdate, onOpenLink) }
            // This is composed last in the Box on every pass, whichever branch above was taken.
            checkRemoteSession(remoteSession)
        }
    }

}
