package cn.quavira.xm

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import app.i18n.ConnectScreens
import app.i18n.LoadingScreen
import app.interview.AgreementLinks
import app.interview.ViewerMode
import app.interview.localize
import app.interview.availableTabs
import app.ui.MainViewModel
import app.i18n.LoginForm
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.ui.sessionNoticeCoroutine
import kotlinx.coroutines.flow.filter
import theme.ThemeDefaults

/**
 * While the activity is in front: once the user comes back from the overlay-permission page
 * (recordingState marks that request), the overlay opens, or the missing permission is reported.
 */
suspend fun observeSession(activity: MainActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        snapshotFlow { activity.recordingState.value }.filter { it }.collect {
            activity.setRecording(false)
            activity.sessionNoticeCoroutine(activity.application as XmApplication, false)
        }
    }
}

/**
 * The activity's content: the theme for the window's width, then the sign-in form until an
 * account is signed in, then the main screen with its header and tabs.
 */
@Composable
fun MainScreenContent(activity: MainActivity) {
    BoxWithConstraints {
        ThemeDefaults.Content(ThemeDefaults.sizeClassForWidth(maxWidth)) {
            val viewModel = activity.viewModel
            val account by viewModel.account.collectAsState()
            val openUrl: (String) -> Unit = { activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
            when {
                account.checking -> LoadingScreen()
                !account.loggedIn -> {
                    LoginForm(account, viewModel::sendCode, viewModel::login, openUrl)
                    if (!account.privacyAccepted) PrivacyConsentGate(openUrl) { viewModel.setPrivacyConsent(true) }
                }
                else -> MainSections(viewModel)
            }
        }
    }
}

/** The signed-in scaffold: the header, the current section, and the tab bar. */
@Composable
private fun MainSections(viewModel: MainViewModel) {
    val section by viewModel.viewMode.collectAsState()
    Column(Modifier.fillMaxSize()) {
        ConnectScreens.SettingsPanel("小面", null, true, primary = section == ViewerMode.Settings) {
            viewModel.selectTab(ViewerMode.Settings)
        }
        Box(Modifier.weight(1f).fillMaxWidth())
        ConnectScreens.NavItemList(section, availableTabs) { viewModel.selectTab(it) }
    }
}

@OptIn(ExperimentalLayoutApi::class)
/** The privacy-consent gate: sign-in waits until the user agrees to the terms and privacy policy. */
@Composable
private fun PrivacyConsentGate(openUrl: (String) -> Unit, onAgree: () -> Unit) {
    AlertDialog(
        onDismissRequest = {},
        confirmButton = { TextButton(onAgree) { Text(localize("同意")) } },
        text = { FlowRow { AgreementLinks(ThemeDefaults.localColors.current, openUrl) } },
    )
}
