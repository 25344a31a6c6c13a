package cn.quavira.xm

import android.content.Intent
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
            if (result.resultCode == RESULT_OK) {
                (application as XmApplication).coordinator.setState(SessionState.Preparing)
                startForegroundService(Intent(this, cn.quavira.xm.asr.CaptureService::class.java))
            }
        }
    val recordingState = mutableStateOf(false, structuralEqualityPolicy())

    fun setRecording(recording: Boolean) {
        recordingState.value = recording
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
    }

    override fun onResume() {
        super.onResume()
        val viewModel = this.viewModel
        // Each resume with a pending open request reopens the session.
        if (viewModel.openRequested) {
            viewModel.launchTask { viewModel.reopenSession() }
        }
    }
}
