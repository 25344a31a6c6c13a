/*
 * Runs microphone speech recognition as a foreground service and is controlled by intent actions.
 * On a start request, onStartCommand checks meeting mode and whether another app is already
 * recording, authorizes usage, and then calls connectAsr. connectAsr fetches a recognition
 * credential and opens a websocket whose events are passed to TranscriptHandler on the main-thread
 * scope. The sessionId counter marks each attempt: stopCapture, scheduleReconnect and onDestroy
 * increment it, so a result that arrives from an older attempt is dropped. Session state and
 * errors are reported through app.coordinator.
 */
package cn.quavira.xm.asr

import speech.AudioRecorder
import speech.QuestionDetector
import speech.RecognitionEvent
import speech.RecognitionSession
import speech.SpeakerTracker
import speech.TranscriptHandler
import speech.TranscriptSocketListener

import app.interview.localize
import app.interview.localizeNonChinese

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.content.res.Configuration
import android.media.AudioManager
import android.media.MediaRecorder
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat

import cn.quavira.xm.MainActivity
import cn.quavira.xm.XmApplication
import cn.quavira.xm.core.AnswerMessage
import cn.quavira.xm.core.SessionState

import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

import okhttp3.Request

class CaptureService : Service() {
    internal lateinit var app: XmApplication
    internal lateinit var audio: AudioRecorder
    /**
     * Runs on the main thread, and the SupervisorJob keeps one failed child from cancelling its
     * siblings. onDestroy cancels the whole scope.
     */
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private var captureJob: Job? = null
    /**
     * True from an accepted start request until a stop or failure. It blocks duplicate starts and
     * stops a pending reconnect from running.
     */
    internal var active = false
    private var meetingMode = false
    /**
     * Once set, later starts skip the busy-microphone check. Only ACTION_STOP clears it.
     */
    private var micOccupied = false
    internal var retryCount = 0
    /**
     * Generation counter: connectAsr captures it, and any later increment makes that capture
     * stale.
     */
    internal var sessionId = 0L
    internal val questionDetector = QuestionDetector()
    internal val speakerTracker = SpeakerTracker()
    internal var sentFrames = 0L
    internal val socket = RecognitionSession()

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        app = application as XmApplication
        audio = AudioRecorder(this)
        // The channel must exist before startForeground posts a notification on it.
        getSystemService(NotificationManager::class.java)!!.createNotificationChannel(
            NotificationChannel("xm_capture", localizeNonChinese("面试语音识别"), NotificationManager.IMPORTANCE_LOW)
        )
        val open = PendingIntent.getActivity(
            this, 1, Intent(this, MainActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        val stop = PendingIntent.getService(
            this, 2, Intent(this, CaptureService::class.java).setAction(ACTION_STOP),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        val showOverlay = PendingIntent.getService(
            this, 3, Intent(this, CaptureService::class.java).setAction(ACTION_SHOW_OVERLAY),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        val notification = NotificationCompat.Builder(this, "xm_capture")
            // drawable resource id of the notification icon
            .setSmallIcon(2130968582)
            .setContentTitle(localizeNonChinese("小面正在识别面试语音"))
            .setContentText(localizeNonChinese("点击返回面试页，或从通知停止采音"))
            .setContentIntent(open)
            .setOngoing(true).setAutoCancel(false)
            .setWhen(System.currentTimeMillis())
            .addAction(0, localize("显示悬浮窗"), showOverlay)
            .addAction(0, localize("停止"), stop)
            .build()

        // The microphone foreground-service type is passed on API 30 and above. Older versions get
        // 0.
        val type = if (Build.VERSION.SDK_INT >= 30) ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE else 0
        // Promoting in onCreate means every start, including action-only intents, runs as a
        // foreground service.
        ServiceCompat.startForeground(this, 2101, notification, type)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val overlay = app.overlayController
        if (overlay.isAttached) overlay.updateLayout()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Action intents are handled and return here, so they never reach the capture start below.
        when (intent?.action) {
            ACTION_SHOW_OVERLAY -> { app.overlayController.openOverlay(); return START_NOT_STICKY }
            ACTION_PAUSE -> { stopCapture(); return START_NOT_STICKY }
            // Clears micOccupied so the next start checks again whether another app is recording.
            ACTION_STOP -> { micOccupied = false; stopCapture(); app.coordinator.end(); app.overlayController.hideOverlay(); stopSelf(); return START_NOT_STICKY }
        }
        // A start request that arrives while capture is already active is ignored.
        if (active) return START_NOT_STICKY
        active = true
        captureJob = scope.launch {
            // If reading the setting throws, meeting mode is treated as off.
            meetingMode = runCatching { app.settings.isMeetingMode() }.getOrDefault(false)
            if (meetingMode) {
                app.coordinator.setState(SessionState.Paused)
                app.coordinator.dispatch(AnswerMessage.ErrorOccurred(null, "会议模式已开启，麦克风已停止。如需语音识别，请在设置中关闭会议模式。"))
                active = false; stopSelf(); return@launch
            }
            // getActiveRecordingConfigurations needs API 29, so older devices skip this check.
            if (!micOccupied && Build.VERSION.SDK_INT >= 29) {
                val occupied = try {
                    val am = getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    am.getActiveRecordingConfigurations().any {
                        it.audioSource == MediaRecorder.AudioSource.VOICE_COMMUNICATION ||
                        it.audioSource == MediaRecorder.AudioSource.VOICE_RECOGNITION ||
                        it.audioSource == MediaRecorder.AudioSource.MIC
                    }
                } catch (e: SecurityException) {
                    // Without permission to inspect recordings, the microphone is assumed to be
                    // free.
                    false
                }
                if (occupied) {
                    micOccupied = true
                    app.coordinator.setState(SessionState.Paused)
                    app.coordinator.dispatch(AnswerMessage.ErrorOccurred(null, "麦克风正被其他应用占用（可能是会议软件）。请关闭其他应用的录音，或切换到「会议模式」手动输入问题。"))
                    active = false; stopSelf(); return@launch
                }
            }
            app.coordinator.setState(SessionState.Preparing)
            // If authorization fails, the service stops here without dispatching an error of its
            // own.
            if (!app.coordinator.authorizeUsage()) { active = false; stopSelf(); return@launch }
            connectAsr()
        }
        return START_NOT_STICKY
    }

    private suspend fun connectAsr() {
        // Example: sessionId 3 becomes 4, and this attempt owns generation 4.
        val generation = ++sessionId
        var token = app.settings.token().orEmpty()
        if (token.isBlank()) {
            active = false
            app.coordinator.dispatch(AnswerMessage.ErrorOccurred(null, "登录已过期，无法启动语音识别"))
            stopSelf(); return
        }
        // Request failures are reported only if this attempt is still current and active.
        runCatching { app.api.asrToken(token) }.onSuccess { session ->
            if (!active || generation != sessionId) return
            // The login token is replaced here by the recognition credential, which then goes into
            // the Authorization header.
            token = session["token"]?.jsonPrimitive?.contentOrNull.orEmpty()
            val wsUrl = session["wsUrl"]?.jsonPrimitive?.contentOrNull.orEmpty()
            session["expiresAt"]?.jsonPrimitive?.longOrNull
            if (token.isBlank() || wsUrl.isBlank()) {
                active = false
                app.coordinator.dispatch(AnswerMessage.ErrorOccurred(null, "服务端没有返回语音凭证"))
                stopSelf(); return@onSuccess
            }
            // A close from a socket opened by an older generation must not trigger a reconnect.
            // Events reach the handler on the main thread.
            val onEvent: (RecognitionEvent) -> Unit = { event -> scope.launch { TranscriptHandler(this@CaptureService, generation, event).handle() } }
            // replace any previous socket with a fresh one bound to a new task id
            synchronized(socket) {
                // Closes any previous task before a new socket is attached, so only one socket is
                // live at a time.
                socket.finishTask()
                // This is read after finishTask(), so the listener carries the generation that
                // applies to this new socket.
                val socketGeneration = socket.generation
                // Each connection gets a new task id, which is also passed to its listener.
                val taskId = UUID.randomUUID().toString()
                socket.taskId = taskId
                val request = Request.Builder().url(wsUrl).header("Authorization", "Bearer $token")
                    .header("X-DashScope-DataInspection", "enable").build()
                socket.socket = socket.webSockets.newWebSocket(
                    request, TranscriptSocketListener(socketGeneration, socket, taskId, onEvent),
                )
            }
        }.onFailure { if (active && generation == sessionId) { active = false; app.coordinator.dispatch(AnswerMessage.ErrorOccurred(null, it.message ?: "语音凭证获取失败")); stopSelf() } }
    }

    /**
     * Stops capture, which leaves the state Paused, before the error is dispatched and the service
     * stops.
     */
    internal fun fail(message: String) {
        stopCapture()
        app.coordinator.dispatch(AnswerMessage.ErrorOccurred(null, message))
        stopSelf()
    }

    /**
     * Clearing active and incrementing sessionId come first, so a connectAsr or delayed reconnect
     * still in flight sees itself as stale.
     */
    private fun stopCapture() {
        active = false
        sessionId++
        captureJob?.cancel()
        captureJob = null
        audio.stop()
        socket.finishTask()
        app.coordinator.cancelAnswer()
        app.coordinator.setState(SessionState.Paused)
    }


    /**
     * Does nothing once capture has stopped. Otherwise it tears down the current socket and
     * recorder before scheduling a retry.
     */
    internal fun scheduleReconnect(message: String) {
        if (!active) return
        sessionId++
        captureJob?.cancel()
        socket.finishTask()
        audio.stop()
        // After six retries, the next reconnect request ends capture through fail.
        if (retryCount >= 6) {
            fail("$message；已重试 6 次，请检查网络")
            return
        }
        retryCount++
        app.coordinator.setState(SessionState.Reconnecting)
        // The delay doubles with each retry: retryCount 1 waits 1 s, 2 waits 2 s, and 6 waits 32
        // s. The active check skips the connect if capture stopped during the wait.
        captureJob = scope.launch { delay((1L shl (retryCount - 1)) * 1000L); if (active) connectAsr() }
    }

    override fun onDestroy() {
        active = false
        sessionId++
        captureJob?.cancel()
        audio.stop()
        socket.finishTask()
        // Only a session that is still in progress is moved to Paused, so Idle, Paused and Failed
        // are left as they are.
        if ((app.coordinator.snapshot.value).sessionState !in listOf(SessionState.Idle, SessionState.Paused, SessionState.Failed)) {
            app.coordinator.setState(SessionState.Paused)
        }
        // Also cancels any pending reconnect delay and handler launches that have not run yet.
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        /**
         * These action strings are used by the notification's PendingIntents and matched in
         * onStartCommand.
         */
        const val ACTION_STOP = "cn.quavira.xm.STOP_CAPTURE"
        const val ACTION_PAUSE = "cn.quavira.xm.PAUSE_CAPTURE"
        const val ACTION_SHOW_OVERLAY = "cn.quavira.xm.SHOW_OVERLAY"
    }
}
