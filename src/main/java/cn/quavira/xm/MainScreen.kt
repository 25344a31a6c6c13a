package cn.quavira.xm

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.BoxWithConstraints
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
import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.core.content.ContextCompat
import app.interview.AuthUiState
import app.interview.KbEditorActions
import app.ui.NotificationPermissionAction
import app.util.hasOverlayPermission
import app.interview.AgreementLinks
import app.interview.localize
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
            val linkError = remember { mutableStateOf(false) }
            // With no app to take the address, the message below instead of a crash (MultiLambda 0).
            val openUrl: (String) -> Unit = {
                if (runCatching { activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }.isFailure) linkError.value = true
            }
            if (linkError.value) LinkErrorDialog { linkError.value = false }
            if (!account.checking && !account.loggedIn) {
                LoginForm(account, viewModel::sendCode, viewModel::login, openUrl)
                if (!account.privacyAccepted) PrivacyConsentGate(openUrl) { viewModel.setPrivacyConsent(true) }
            } else {
                MainSections(activity, account, openUrl)
            }
        }
    }
}

/**
 * The loading screen while the stored sign-in is checked, then the signed-in main screen
 * (KbEditorActions.drawAuthGate → UpdateOverlay: the section router with its header, tabs or side rail,
 * balance card and update sheet) with the permission actions it hands on: notifications, then the
 * microphone, then capture (NotificationPermissionAction); the floating overlay, or a note that its
 * permission was asked for (observeSession reports back).
 */
@Composable
private fun MainSections(activity: MainActivity, account: AuthUiState, openUrl: (String) -> Unit) {
    val app = activity.application as XmApplication
    val asked = remember { mutableStateOf(false) }
    val audio = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { if (it) activity.startCapture() }
    val notifications = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) activity.startCapture()
        else audio.launch(Manifest.permission.RECORD_AUDIO)
    }
    val startCapture = NotificationPermissionAction(activity, notifications, audio, asked)
    // Without the permission, the controller reports it and the permission screen opens.
    val overlay = { app.overlayController.openOverlay(); if (!hasOverlayPermission(activity)) activity.requestOverlayPermission(true) }
    KbEditorActions.drawAuthGate(
        activity.viewModel,
        account,
        LocalDensity.current.fontScale,
        startCapture,
        overlay,
        startCapture,
        { hasOverlayPermission(activity) },
        openUrl,
    )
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

/** A link that no installed app can open: 无法打开链接. */
@Composable
private fun LinkErrorDialog(onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onDismiss) { Text(localize("关闭")) } },
        title = { Text(localize("无法打开链接")) },
        text = { Text(localize("请安装或启用浏览器后重试。")) },
    )
}
