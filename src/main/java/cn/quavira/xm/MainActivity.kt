package cn.quavira.xm

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.lifecycle.lifecycleScope
import app.ui.AppLanguage
import app.ui.MainViewModel
import app.interview.ViewModelFactory
import app.interview.ViewerMode
import cn.quavira.xm.asr.CaptureService
import cn.quavira.xm.core.SessionState
import kotlinx.coroutines.launch

class MainActivity : ComponentActivity() {

    val viewModel: MainViewModel by viewModels { ViewModelFactory(application as XmApplication) }

    /**
     * Only an OK result moves the session to Preparing and starts the service. Any other result
     * leaves the session state untouched.
     */
    val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // Back from the overlay-permission screen: observeSession opens the overlay.
            if (overlayRequested) {
                overlayRequested = false
                setRecording(true)
            }
            if (result.resultCode == RESULT_OK) {
                (application as XmApplication).coordinator.setState(SessionState.Preparing)
                startForegroundService(Intent(this, cn.quavira.xm.asr.CaptureService::class.java))
            }
        }
    val recordingState = mutableStateOf(false, structuralEqualityPolicy())

    fun setRecording(recording: Boolean) {
        recordingState.value = recording
    }

    /** Set while the overlay-permission screen is open for the overlay (requestOverlayPermission). */
    private var overlayRequested = false

    /**
     * Opens the system's overlay-permission screen (悬浮窗) for this app through launcher; back from
     * it, with recording true, observeSession opens the overlay once the permission is there.
     */
    fun requestOverlayPermission(recording: Boolean) {
        overlayRequested = recording
        launcher.launch(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName")))
    }

    /** A tab asked for by the intent (EXTRA_TAB, e.g. the overlay's history button) is selected. */
    private fun openTab(intent: Intent?) {
        intent?.getStringExtra(EXTRA_TAB)?.let { tab -> viewModel.selectTab(ViewerMode.valueOf(tab)) }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        openTab(intent)
    }

    fun startCapture() {
        // Does nothing while capture is disabled, so the session state is not changed.
        if (!viewModel.capture.state.value.enabled) return
        val application = application as XmApplication
        application.coordinator.setState(SessionState.Preparing)
        // startForegroundService can throw, for example when the app may not start a foreground
        // service right now. On failure the state goes back to Paused and an error is reported.
        runCatching {
            startForegroundService(Intent(this, CaptureService::class.java))
        }.onFailure {
            application.coordinator.setState(SessionState.Paused)
            val coordinator = application.coordinator
            coordinator.reportError(
                if (AppLanguage.current() == "zh") "语音启动失败，请保持小面在前台后重试" else "语音启动失败，请保持小面在前台后重试",
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // Runs in lifecycleScope, so observation stops when the activity is destroyed.
        lifecycleScope.launch { observeSession(this@MainActivity) }
        setContent { MainScreenContent(this) }
        openTab(intent)
    }

    override fun onResume() {
        super.onResume()
        val viewModel = this.viewModel
        // Each resume with a pending open request reopens the session.
        if (viewModel.openRequested) {
            viewModel.launchTask { viewModel.reopenSession() }
        }
    }

    companion object {
        /** The name of a ViewerMode to show, e.g. from the overlay's history button. */
        const val EXTRA_TAB = "cn.quavira.xm.TAB"
    }
}
