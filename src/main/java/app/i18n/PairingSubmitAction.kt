/*
 * Submits a manually entered pairing code. It resets the relay session and shows a connecting
 * state, then asks the API for the code's pairing status. After a rate limit it tries once more.
 * Rate limiting, a malformed code, or a status reported as invalid or expired each fail the
 * session with their own message and analytics reason. Otherwise it stops any running session,
 * sends the code to the session's event sink, records success, switches to the viewer section and
 * starts the paired session.
 */
package app.i18n

import androidx.lifecycle.viewModelScope
import cn.quavira.xm.core.SessionState
import cn.quavira.xm.network.ApiClient
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.analytics.AnalyticsTracker
import cn.quavira.xm.XmApplication
import pairing.ConnectionStatus
import pairing.RelayController
import app.interview.InterviewViewModel as AppViewModel
import app.interview.ViewerMode as AppSection
import app.interview.localize as text
import pairing.LastPairing as PairingRecord
import pairing.PairingPayload as PairingCode

internal class PairingSubmitAction(
    private val viewModel: AppViewModel,
    private val pairingCode: PairingCode,
) {
    suspend fun submit(scope: CoroutineScope) {
        // The installation id is read once and reused for both possible status queries.
        val installationId = viewModel.settings.installId()

        val session = viewModel.app.session()
        session.resetConnection()
        // The generation is bumped and pendingEvent and ready are cleared before any network call.
        // This puts the session in a fresh, not-ready state while the code is being checked.
        session.generation++
        session.payload = null
        session.relayStateReceived = false
        session.setStatus(
            ConnectionStatus.Connecting,
            text("正在核对配对码…"),
        )

        // Any exception other than cancellation from pairingStatus becomes a result with only
        // retryable set, so the query itself never throws anything else out of submit.
        suspend fun queryStatus() = runCatching {
            viewModel.app.apiClient().pairingStatus(pairingCode.code, installationId)
        }.getOrElse {
            if (it is CancellationException) throw it
            // 查询失败时按可重试处理。
            ApiClient.PairingStatusResult(
                degraded = true,
            )
        }

        var statusResult = queryStatus()
        // A rate-limited first answer gets exactly one retry after 1,500 ms. If both answers are
        // rate limited, the user waits about 1.5 s before the failure below.
        if (statusResult.rateLimited) {
            delay(1_500)
            statusResult = queryStatus()
        }

        if (statusResult.rateLimited) {
            val session = viewModel.app.session()
            session.failSession(text("配对码查询太频繁，请稍后再试"))
            viewModel.app.analytics().trackEvent(
                "android_pair_failed",
                "rate_limited",
                mapOf("method" to "manual", "mode" to "viewer"),
            )
            return
        }

        if (statusResult.invalidCode) {
            val session = viewModel.app.session()
            session.failSession(text("配对码格式不对，请核对后再试"))
            viewModel.app.analytics().trackEvent(
                "android_pair_failed",
                "invalid_code",
                mapOf("method" to "manual", "mode" to "viewer"),
            )
            return
        }

        val status = statusResult.status
        // A null status skips this check. The expired flag picks both the message and the
        // analytics reason.
        if (status != null && !status.valid) {
            val session = viewModel.app.session()
            session.failSession(
                text(if (status.expired) "配对码已过期，请在电脑端重新展开「手机看答案」" else "配对码无效，请核对电脑端显示的 6 位码"),
            )
            viewModel.app.analytics().trackEvent(
                "android_pair_failed",
                if (status.expired) "expired" else "invalid_code",
                mapOf("method" to "manual", "mode" to "viewer"),
            )
            return
        }

        // Any non-idle session is stopped before the new code is handed to the session.
        if (viewModel.sessionSnapshot.value.sessionState != SessionState.Idle) {
            viewModel.stopCapture()
        }
        viewModel.app.session().eventSink(pairingCode)
        viewModel.app.analytics().trackEvent(
            "android_pair_succeeded",
            null,
            mapOf("method" to "manual", "mode" to "viewer"),
        )
        viewModel.selectTab(AppSection.Viewer)
        viewModel.enterViewerFullscreen()
        // This timestamp comes from the wall clock, while the connecting state above uses
        // session.clock().
        val event = PairingRecord(pairingCode, System.currentTimeMillis(), true)
        // startPairedSession runs in the view model's scope, so submit returns without waiting for
        // it.
        viewModel.viewModelScope.launch {
            viewModel.startPairedSession(event)
        }
    }
}

// The older names this action uses for the app's parts: the relay viewer is the session, whose
// failSession fails the current connection round and whose eventSink connects the checked code.
private fun XmApplication.session() = relayViewer

private fun XmApplication.apiClient() = api

/** The app's usage tracker. */
private fun XmApplication.analytics(): AnalyticsTracker = analytics

private fun RelayController.resetConnection() = disconnect()

private fun RelayController.failSession(message: String) = fail(generation, message)

private fun RelayController.eventSink(code: PairingCode) = connect(code)
