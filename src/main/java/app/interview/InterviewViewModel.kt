/*
 * Backs the interview app's screens with one view model. It holds the signed-in account, its
 * projects, history, knowledge base, points balance, support chat and the computer-relay
 * connection as StateFlows. Sign-in drives the rest: onSignedIn builds an AccountSession whose
 * child scope runs the Room collectors and most account-bound requests, and clearSession cancels
 * that scope and resets the account's flows. A generation counter, bumped on every auth change and
 * logout, works with identity checks against session so that late results from a replaced account
 * are dropped. Capture, answers and pairing go through the app's coordinator and relay viewer, and
 * settings persists choices such as the active project, the last pairing and the viewer options.
 */
package app.interview

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import okhttp3.WebSocket
import pairing.ConnectionStatus
import pairing.PairingPayload
import pairing.LastPairing as PairingRecord
import pairing.PairingParser
import app.i18n.PairingSubmitAction
import pairing.RelayController
import pairing.ScrollResult as ScrollExecutionResult
import cn.quavira.xm.XmApplication
import cn.quavira.xm.appVersion
import app.projects.ProjectRepository
import cn.quavira.xm.core.AnswerMessage
import cn.quavira.xm.core.AnswerSettings
import cn.quavira.xm.core.ConnectionKind
import cn.quavira.xm.core.SessionState
import cn.quavira.xm.data.AppDao
import cn.quavira.xm.data.ProjectEntity
import cn.quavira.xm.data.QaEntity
import cn.quavira.xm.data.TranscriptEntity
import cn.quavira.xm.data.SessionSummary
import cn.quavira.xm.network.ApiClient
import cn.quavira.xm.network.ApiException
import cn.quavira.xm.network.Net
import cn.quavira.xm.network.accountId
import cn.quavira.xm.ui.KbEntry
import cn.quavira.xm.ui.SupportChatDto
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class InterviewViewModel @JvmOverloads constructor(
    internal val app: XmApplication,
    private val dao: AppDao = app.database.dao()
) : ViewModel(), ProjectRepository {
    internal val settings = app.settings
    val sessionSnapshot = app.coordinator.snapshot
    /** What the answer feed shows: the computer's answers through the relay, and the phone's own. */
    val viewerSnapshot = app.viewerStore.answer
    private val projectsState = MutableStateFlow<List<ProjectEntity>>(emptyList())
    val projects = projectsState.asStateFlow()
    private val transcriptsState = MutableStateFlow<List<SessionSummary>>(emptyList())
    val transcripts = transcriptsState.asStateFlow()
    private val qaState = MutableStateFlow<List<QaEntity>>(emptyList())
    val qa = qaState.asStateFlow()
    private val accountState = MutableStateFlow(AuthUiState())
    val account = accountState.asStateFlow()
    private val viewModeState = MutableStateFlow(ViewerMode.Viewer)
    val viewMode = viewModeState.asStateFlow()
    private val activeProjectIdState = MutableStateFlow<Long?>(null)
    val activeProjectId = activeProjectIdState.asStateFlow()
    /**
     * Null until a points body has been applied. verifyLogin relies on this null to decide whether
     * its own verify response should fill in the balance.
     */
    private val remainingPointsState = MutableStateFlow<PointBalance?>(null)
    private val latestVersionState = MutableStateFlow<String?>(null)
    val latestVersion = latestVersionState.asStateFlow()
    /**
     * Besides being shown to the user, the exact checking text stored here acts as
     * checkForUpdates' in-progress guard.
     */
    internal val updateStatusState = MutableStateFlow<String?>(null)
    val updateStatus = updateStatusState.asStateFlow()
    val remainingPoints = remainingPointsState.asStateFlow()
    /**
     * Amount plus level, derived together in applyPointsBody; reset to null on sign-out.
     */
    private val pointsStatusState = MutableStateFlow<PointsRequestState?>(null)
    val pointsStatus = pointsStatusState.asStateFlow()
    /**
     * The vipUsage message, set only when the vipUsage state is "warning" or "points"; otherwise
     * it is cleared to null.
     */
    private val pointsWarningState = MutableStateFlow<String?>(null)
    val pointsWarning = pointsWarningState.asStateFlow()
    /** The knowledge base of the Materials section, loaded by refreshMaterials. */
    private val knowledgeState = MutableStateFlow(KnowledgeState())
    val knowledge = knowledgeState.asStateFlow()
    /** The update offered by the last update check (parseUpdateInfo); null when none applies. */
    internal val noticeState = MutableStateFlow<UpdateInfo?>(null)
    val notice = noticeState.asStateFlow()
    private val usageState = MutableStateFlow(UsageUiState())
    val usage = usageState.asStateFlow()
    /**
     * Starts loading with status "open", no messages, no error and last-seen reply id 0.
     * clearSession restores exactly this value.
     */
    internal val supportState = MutableStateFlow(SupportChatUiState(true, "open", emptyList(), false, null, 0L))
    val support = supportState.asStateFlow()
    val connectionState = app.relayViewer.state
    val commandFeed = app.relayViewer.commands
    /**
     * Eagerly started so that disconnectDesktop and reconnectLastComputer can read .value even
     * when no screen is collecting; it is null until the stored text has been parsed.
     */
    val lastPairing = settings.lastPairingFlow
        .map { stored -> PairingParser.parseLastPairing(stored) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)
    val viewerFontSize = settings.viewerFontSizeFlow
        .stateIn(viewModelScope, SharingStarted.Eagerly, 15f)
    val viewerKeepAlive = settings.viewerKeepAliveFlow
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)
    /** Meeting mode (设置 › 会议模式): the microphone is not used. */
    val voiceModeFlow: StateFlow<Boolean>
    /**
     * Seeded from the relay's state at construction. The init collector forces it to false
     * whenever the connection stops being active.
     */
    internal val answerPendingState = MutableStateFlow(app.relayViewer.state.value.isActive)
    val answerPending = answerPendingState.asStateFlow()
    /**
     * The current account. Coroutines compare it by identity (===) after each suspension, so a
     * result from a replaced account is not written into state.
     */
    internal var session: AccountSession? = null
    /**
     * Set by openAccountPage and cleared by reopenSession, so the screen can tell that a return
     * from the account page is pending.
     */
    var openRequested = false
        private set
    /**
     * Enabled only while signed in: onSignedIn enables it and clearSession resets it.
     */
    private val captureState = MutableStateFlow(CaptureUiState())
    val capture = CaptureControl(captureState.asStateFlow())
    /**
     * The load started by the latest support notification. Each new notification cancels the
     * previous load before starting another.
     */
    private var supportJob: Job? = null
    /** The support chat's polling (PollingJob), running while the chat is open. */
    private var pendingJob: Job? = null
    /**
     * Bumped on every stored-auth change and on logout. Sign-in work captures it at the start and
     * stops if it has moved, so a slower, older login cannot overwrite a newer state.
     */
    private var generation = 0L

    /**
     * Property initializers and init blocks run in textual order, so refreshEmitter and
     * refreshEvents, declared below this block, are not yet initialized while it runs and must not
     * be used here.
     */
    init {
        viewModelScope.launch {
            // The stored sign-in is verified first (/api/auth/me); later changes of the stored
            // auth sign in or out.
            verifyLogin()
            // drop(1) skips the flow's first emission, the stored auth that verifyLogin has just
            // checked, so only later changes sign in or out.
            settings.authFlow.drop(1).collect { auth ->
                generation++
                if (auth == null) clearSession() else onSignedIn(auth.accountId, auth.token, auth.phone)
            }
        }
        viewModelScope.launch {
            // The coordinator forwards points bodies from its own responses; each one goes through
            // the same parsing as the API refresh.
            app.coordinator.pointsUpdates.collect { body -> applyPointsBody(body) }
        }
        viewModelScope.launch {
            // Once the relay is no longer active, nothing can be pending from the computer, so the
            // full-screen viewer flag drops.
            connectionState.collect { state -> if (!state.isActive) answerPendingState.value = false }
        }
        viewModelScope.launch {
            // ViewerKeepAliveCollector: the keep-alive service runs while a computer is connected
            // and 后台保活 is on.
            combine(connectionState, viewerKeepAlive) { state, keepAlive -> state.isConnected && keepAlive }
                .distinctUntilChanged()
                .collect(KeepAliveCollector(this@InterviewViewModel, 0))
        }
        // An update check runs once per view model; the guard inside prevents overlap with manual
        // checks.
        checkForUpdates()
        viewModelScope.launch {
            app.coordinator.usage.collect { usageState.value = it }
        }
        viewModelScope.launch {
            // Each support notification reloads the chat once, outside the 4 s polling that
            // refresh starts.
            app.coordinator.supportNotifications.collect {
                supportJob?.cancel()
                supportJob = viewModelScope.launch { loadSupportChat() }
            }
        }
        viewModelScope.launch(block = PairingCheckCoroutine(this))
        // It must be assigned in init because it is declared without an initializer.
        // WhileSubscribed(5_000) keeps the upstream alive for 5 s after the last subscriber
        // leaves, and the flow reads false until the first stored value arrives.
        voiceModeFlow = settings.meetingModeFlow.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), false)
        viewModelScope.launch {
            // The stored interface language (UiLanguageCollectSuspend)
            settings.uiLanguageFlow.collect(LanguageSaver.INSTANCE)
        }
    }

    /**
     * extraBufferCapacity = 1 lets tryEmit succeed without suspending. A second refresh while one
     * is still buffered is refused, and with no collector the event is simply lost.
     */
    private val refreshEmitter = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val refreshEvents: SharedFlow<Unit> = refreshEmitter

    /**
     * Reads the balance from three possible shapes: a nested "points" object, top-level
     * pointsExact/points, or the same fields on "user". The exact field wins over the plain one in
     * each shape. When no balance is found, the method returns before touching any state, so the
     * warning and level keep their old values.
     */
    internal fun applyPointsBody(body: JsonObject) {
        val pointsObject = body["points"] as? JsonObject
        val points = if (pointsObject != null) {
            parseExactPoints(pointsObject["remainingExact"]) ?: parsePoints(pointsObject["remaining"])
        } else {
            parseExactPoints(body["pointsExact"])
                ?: parsePoints(body["points"])
                ?: (body["user"] as? JsonObject)?.let { user ->
                    parseExactPoints(user["pointsExact"]) ?: parsePoints(user["points"])
                }
        }
        if (points == null) return
        val vipUsage = body["vipUsage"] as? JsonObject
        val vipState = vipUsage?.get("state")?.jsonPrimitive?.contentOrNull
        // listOf(...).contains accepts a null vipState and returns false, so a body without
        // vipUsage clears the warning.
        val warning = if (listOf("warning", "points").contains(vipState)) {
            vipUsage?.get("message")?.jsonPrimitive?.contentOrNull
        } else {
            null
        }
        pointsWarningState.value = warning
        // VIP flags live on the nested user object when the body has none of its own
        val accountBody = if (body["isVip"] == null) (body["user"] as? JsonObject) ?: body else body
        val sessionContinues = vipUsage?.get("currentSessionContinues")?.jsonPrimitive?.booleanOrNull == true
        val amount = points.value
        remainingPointsState.value = PointBalance(amount)
        // VIP counts only if isVip is true and expired is not true. In the "points" state it also
        // needs currentSessionContinues to be true. For example, isVip true with state "points"
        // and continues false is not VIP, and the level then comes from the amount alone.
        val vipActive = accountBody["isVip"]?.jsonPrimitive?.booleanOrNull == true &&
            accountBody["expired"]?.jsonPrimitive?.booleanOrNull != true &&
            (vipState != "points" || sessionContinues)
        pointsStatusState.value = PointsRequestState(
            amount,
            when {
                vipActive -> PointsLevel.Sufficient
                amount > 500L -> PointsLevel.Sufficient
                amount > 100L -> PointsLevel.Low
                amount > 0L -> PointsLevel.Urgent
                else -> PointsLevel.Expired
            }
        )
    }

    /**
     * Starts from a cleared state, persists the auth, then builds a new AccountSession. It
     * publishes the project selection, starts the account's Room collectors, sets the UI to signed
     * in and refreshes points. Several checks stop it early if another sign-in or sign-out
     * overtook it.
     */
    private suspend fun onSignedIn(userId: String, token: String, phone: String) {
        val startGeneration = generation
        clearSession()
        settings.saveAuth(phone, userId, token)
        // saveAuth suspends. If generation moved meanwhile, a newer sign-in or sign-out owns the
        // state and this call stops before creating a session.
        if (startGeneration != generation) return
        val parentJob = viewModelScope.coroutineContext[Job]
        val newSession = AccountSession(
            userId,
            token,
            CoroutineScope(viewModelScope.coroutineContext + SupervisorJob(parentJob))
        )
        session = newSession
        app.coordinator.bindAccount(userId)
        // Loads the stored selection first, so ensureActiveProject can keep it if it still belongs
        // to this account.
        activeProjectIdState.value = settings.activeProjectIdFlow.first()
        ensureActiveProject(newSession)
        // ensureActiveProject suspends on the database, so the account may have changed; the
        // collectors below must not start for a stale session.
        if (session !== newSession || startGeneration != generation) return
        newSession.scope.launch {
            // The identity check keeps a last emission that arrives after a switch from
            // overwriting the new account's list.
            dao.projects(userId).collect { if (session === newSession) projectsState.value = it }
        }
        newSession.scope.launch {
            dao.transcripts(userId).collect { if (session === newSession) transcriptsState.value = it }
        }
        newSession.scope.launch {
            dao.qa(userId).collect { if (session === newSession) qaState.value = it }
        }
        // privacyAccepted is set to true here because every path into onSignedIn has already
        // required consent.
        accountState.value = AuthUiState(checking = false, loggedIn = true, phone = phone, privacyAccepted = true)
        captureState.value = CaptureUiState(enabled = true)
        refreshPoints()
        // Only when the coordinator reports a restored session, and only for the same account, is
        // its project re-selected so that settings and UI match it.
        if (app.coordinator.restoreRecent() && session === newSession) {
            val projectId = app.coordinator.activeProjectId
            if (projectId != null) {
                selectProject(projectId)
            }
        }
    }

    /**
     * Fetches the chat, decodes it and merges it into supportState, keeping lastSeenReplyId
     * monotonic. When there is a newer reply it also marks the chat read. Results are applied only
     * if the same account is still signed in.
     */
    internal suspend fun loadSupportChat() {
        val current = session
        if (current == null) {
            supportState.update { it.copy(loading = false, error = "登录后才能联系在线客服。") }
            return
        }
        // runCatching also captures CancellationException, which is why it is rethrown further
        // down instead of being shown as an error.
        val chat = runCatching { app.api.supportChat(current.token) }
        chat.onSuccess { body ->
            val dto = runCatching {
                Net.json.decodeFromString(SupportChatDto.serializer(), body.toString())
            }.getOrNull()
            if (dto == null) {
                if (session === current) {
                    supportState.update { it.copy(loading = false, error = "聊天加载失败，请重试。") }
                }
            } else {
                // The newest id among non-user messages, or 0 when there are none. For example,
                // reply ids 5 and 9 with lastSeenReplyId 5 make hasUnread true, store 9 and send a
                // read receipt; on a reload with no new reply, nothing is sent.
                val latestReplyId = dto.messages.filter { it.sender != "user" }.maxOfOrNull { it.id } ?: 0L
                val hasUnread = latestReplyId > supportState.value.lastSeenReplyId
                if (session === current) {
                    supportState.update { state ->
                        state.copy(
                            loading = false,
                            status = dto.conversation?.status ?: "open",
                            messages = dto.messages,
                            error = null,
                            lastSeenReplyId = maxOf(state.lastSeenReplyId, latestReplyId)
                        )
                    }
                    if (hasUnread) {
                        // A failed read receipt is not shown to the user
                        runCatching { app.api.supportRead(current.token) }
                    }
                }
            }
        }
        val error = chat.exceptionOrNull()
        // Rethrowing keeps cancellation of supportJob or the polling job from turning into an
        // on-screen error.
        if (error is CancellationException) throw error
        if (error != null && session === current) {
            supportState.update { it.copy(loading = false, error = friendlyMessage(error)) }
        }
    }

    /**
     * Opens or reloads the support chat (ViewModelRefreshCoroutine): the previous polling stops,
     * the chat shows as loading, and PollingJob loads it now and every 4 s after.
     */
    fun refresh() {
        pendingJob?.cancel()
        supportState.update { it.copy(loading = true, error = null) }
        pendingJob = viewModelScope.launch { pollSupportChat(this, this@InterviewViewModel) }
    }

    /** The support chat was closed: its polling stops. */
    fun closeSupportChat() {
        pendingJob?.cancel()
        pendingJob = null
    }

    /**
     * Sends a support message with an optional attachment (AttachmentSubmitCoroutine) in the
     * account's scope, so closing the chat does not stop it; true when it went out without error.
     */
    suspend fun sendSupportMessage(text: String, attachment: UploadFile?): Boolean {
        // Returns false without sending when signed out.
        val current = session ?: return false
        // UNDISPATCHED runs the submit block immediately in the caller's thread up to its first
        // suspension. Because it lives in the account scope, clearSession cancels it and await
        // then throws.
        current.scope.async(start = CoroutineStart.UNDISPATCHED) {
            AttachmentSubmitCoroutine(this@InterviewViewModel, attachment, current, text)()
        }.await()
        // Success is read back from supportState, so the submit block is expected to record any
        // failure there as error.
        return supportState.value.error == null
    }

    /** The bytes of a support-chat attachment (the chat's image previews). */
    suspend fun supportAttachmentBytes(id: Long): ByteArray? =
        session?.let { current -> api.supportAttachmentBytes(current.token, id) }

    /** The signed-in account (null when signed out). */
    internal val currentAccount: Account? get() = session

    internal val api: ApiClient get() = app.api

    fun selectTab(value: ViewerMode) {
        // A tab not in availableTabs falls back to Viewer.
        viewModeState.value = if (value in availableTabs) value else ViewerMode.Viewer
        if (value == ViewerMode.Materials) {
            refreshMaterials()
        }
    }

    fun beginSession() {
        if (session == null) return
        if (app.relayViewer.state.value.isActive) {
            disconnectDesktop()
        }
        // Project choice: the active id, else the first loaded project, else nothing starts at
        // all.
        val projectId = activeProjectIdState.value ?: projects.value.firstOrNull()?.id ?: return
        app.coordinator.begin(projectId)
    }

    /** 开始 (ProjectEditor's start dialog); the permission chain then starts capture. */
    fun startSession() = beginSession()

    /** 结束 (ProjectEditor, after its confirmation): capture stops and the session ends. */
    fun endSession() = stopCapture()

    /**
     * 暂停 / 继续 through SessionActionCallback: pausing cancels the answer, pauses and stops capture;
     * resuming goes back to Preparing while the screen asks for the microphone again.
     */
    fun toggleListening() {
        // Pausing stops the capture service through the first lambda; resuming (mode 1) leaves it
        // alone so the permission flow can start it again.
        val paused = sessionSnapshot.value.sessionState == SessionState.Paused
        SessionActionCallback(this, { if (!paused) app.stopService(Intent().setClassName(app, "cn.quavira.xm.asr.CaptureService")) }, if (paused) 1 else 0)()
    }

    /**
     * 回答 after its points confirmation: the heard question still waiting is asked (askPending);
     * one that a newer question replaced meanwhile is asked as it stands.
     */
    fun answer(question: String) {
        // The match is exact string equality with the coordinator's pending question.
        if (sessionSnapshot.value.pendingQuestion == question) launchInSession { app.coordinator.askPending() }
        else submitManualQuestion(question)
    }

    /** 重新生成 on an answer card: the question is answered again with the current project. */
    fun regenerate(question: String) = launchInSession { app.coordinator.regenerate(question) }

    /** 收藏 on an answer card of the running session. */
    fun toggleFavorite(responseId: String, favorite: Boolean) = app.coordinator.toggleFavorite(responseId, favorite)

    /**
     * remove returns null for an unknown or already-completed id, so a duplicate completion does
     * nothing.
     */
    fun completeControlCommand(commandId: String, result: ScrollExecutionResult) {
        val relay = app.relayViewer
        val pending = relay.pendingCommands.remove(commandId)
        if (pending != null) {
            val socket = pending.first as? WebSocket
            pending.second.cancel()
            // The ack goes out only if the command arrived on the socket that is still the relay's
            // current one; a reply on a replaced connection is dropped after its pending entry is
            // cancelled.
            if (socket != null && socket == relay.socket) {
                RelayController.sendControlAck(socket, commandId, result)
            }
        }
    }

    fun submitManualQuestion(question: String) {
        // Questions shorter than 2 characters after trimming, or asked while signed out, are
        // ignored silently.
        if (session != null && question.trim().length >= 2) {
            if (app.relayViewer.state.value.isActive) {
                app.coordinator.reportError("当前正在接收电脑答案。请先断开电脑连接，再使用手机独立提问。")
                return
            }
            // An idle session is started first so the manual question has a session to belong to.
            if (sessionSnapshot.value.sessionState == SessionState.Idle) {
                beginSession()
            }
            // Read before launching, so the generation passed along is the one current when the
            // user asked.
            val sessionGeneration = app.coordinator.sessionGeneration
            launchInSession {
                app.coordinator.askManual(question, sessionGeneration)
            }
        }
    }

    fun checkForUpdates() {
        // Repeated calls while a check is running return immediately.
        if (updateStatusState.value == "正在检查更新…") return
        updateStatusState.value = "正在检查更新…"
        viewModelScope.launch(block = UpdateCheckCoroutine(this))
    }

    fun clearSession() {
        // The account scope is cancelled and session nulled before the flows are reset, so
        // in-flight account coroutines either stop or fail their identity checks instead of
        // writing into the cleared state.
        session?.scope?.cancel()
        session = null
        captureState.value = CaptureUiState()
        stopCapture()
        app.coordinator.bindAccount(null)
        projectsState.value = emptyList()
        qaState.value = emptyList()
        transcriptsState.value = emptyList()
        activeProjectIdState.value = null
        remainingPointsState.value = null
        pointsStatusState.value = null
        pointsWarningState.value = null
        usageState.value = UsageUiState()
        knowledgeState.value = KnowledgeState()
        supportState.value = SupportChatUiState(true, "open", emptyList(), false, null, 0L)
        viewModeState.value = ViewerMode.Viewer
    }

    fun applyPairing(payload: PairingPayload) {
        // An unusable payload still goes to the relay, but the phone's session, view mode and
        // saved pairing stay as they are.
        if (!payload.isUsable()) {
            app.relayViewer.connect(payload)
            return
        }
        // A running phone session is stopped so the phone and the relayed computer are not both
        // producing answers.
        if (sessionSnapshot.value.sessionState != SessionState.Idle) {
            stopCapture()
        }
        app.relayViewer.connect(payload)
        viewModeState.value = ViewerMode.Viewer
        // Opens the full-screen viewer straight away; the init collector clears it again if the
        // connection does not stay active.
        answerPendingState.value = true
        savePairing(PairingRecord(payload, System.currentTimeMillis(), true))
    }

    /** A pairing code entered by hand: its status is checked before it connects (PairingSubmitAction). */
    fun submitPairingCode(payload: PairingPayload) {
        viewModelScope.launch { PairingSubmitAction(this@InterviewViewModel, payload).submit(this) }
    }

    fun disconnectDesktop() {
        val relay = app.relayViewer
        val lastPayload = relay.payload
        // Bumping the generation marks callbacks from the old connection as stale. The payload
        // is cleared before disconnect runs, so nothing reconnects.
        relay.generation++
        relay.payload = null
        relay.disconnect()
        relay.emit(AnswerMessage.ConnectionChanged(ConnectionKind.Offline))
        relay.setStatus(ConnectionStatus.Idle, "尚未连接电脑")
        val record = lastPairing.value
        // The saved record is marked as no longer resumable only when it describes the connection
        // just closed; a different saved pairing is left untouched.
        if (lastPayload != null && record != null && record.payload == lastPayload) {
            savePairing(PairingRecord(record.payload, System.currentTimeMillis(), false))
        }
    }

    /** The record of a pairing made by hand (PairingSubmitAction), saved as applyPairing saves its own. */
    internal fun startPairedSession(record: PairingRecord) = savePairing(record)

    /**
     * Example of the stored text: timestamp T, code C, candidates a and b, no lanPage and resume
     * true become "T|C|a,b||1".
     */
    private fun savePairing(record: PairingRecord) {
        // Saved as timestamp|code|candidates|lanPage|resume (the format PairingParser reads).
        viewModelScope.launch { settings.setLastPairing(listOf(record.timestamp.toString(), record.payload.code, record.payload.candidates.joinToString(","), record.payload.lanPage ?: "", if (record.resume) "1" else "0").joinToString("|")) }
    }

    fun stopCapture() {
        // Order: stop the capture service, hide the overlay, then end the coordinator's session.
        app.stopService(Intent().setClassName(app, "cn.quavira.xm.asr.CaptureService"))
        app.overlayController.hideOverlay()
        app.coordinator.end()
    }

    /**
     * Gives the account an active project. The newest project is used, or a default one is
     * inserted if the account has none. A stored selection that still belongs to this account is
     * kept; otherwise the newest or new project is persisted and published.
     */
    private suspend fun ensureActiveProject(current: AccountSession) {
        val latest = dao.latestProject(current.id)
        val projectId = latest?.id ?: dao.insertProject(
            ProjectEntity(name = "默认面试", role = "目标岗位", accountId = current.id)
        )
        if (session !== current) return
        val selected = activeProjectIdState.value
        // A stored id from another account or a deleted project fails this lookup and is replaced.
        if (selected != null && dao.project(selected, current.id) != null) return
        settings.setActiveProject(projectId)
        activeProjectIdState.value = projectId
    }

    suspend fun qaForSession(sessionId: String): List<QaEntity> {
        val current = session ?: return emptyList()
        // The empty list on an account switch keeps one account's history from showing under
        // another.
        val items = dao.qaForSession(sessionId, current.id)
        return if (session === current) items else emptyList()
    }

    suspend fun transcriptsForSession(sessionId: String): List<TranscriptEntity> {
        val current = session ?: return emptyList()
        val items = dao.transcriptsForSession(sessionId, current.id)
        return if (session === current) items else emptyList()
    }

    /** The text the history card exports: the session's Q&As as 问题/回答 pairs, a blank line apart. */
    @Suppress("UNCHECKED_CAST")
    suspend fun buildExportText(summary: SessionSummary): String =
        qaForSession(summary.id).joinToString("\n\n", transform = QaLambdas.qaToText as (QaEntity) -> CharSequence)

    private fun launchInSession(block: suspend (AccountSession) -> Unit) {
        // When signed out the block never starts. It also does not start when the account changed
        // before the coroutine ran.
        val current = session ?: return
        current.scope.launch {
            // Failures other than cancellation are reported only while that account is still the
            // current session (ErrorReportingBlock).
            if (session === current) try { block(current) }
            catch (e: CancellationException) { throw e }
            catch (e: Exception) { if (session === current) app.coordinator.reportError(friendlyMessage(e)) }
        }
    }

    /**
     * API failures surface through launchInSession as coordinator errors.
     */
    private fun refreshPoints() {
        launchInSession { current ->
            val body = app.api.remaining(current.token)
            if (session === current) applyPointsBody(body)
        }
    }

    fun refreshMaterials() {
        launchInSession { current ->
            // Sets loading and clears the previous error before the request (GET /api/kb). The
            // old entries stay visible meanwhile.
            knowledgeState.update { it.copy(loading = true, error = null) }
            try {
                val body = app.api.knowledge(current.token)
                // A response whose account was replaced while the request ran is dropped.
                if (session === current) knowledgeState.value = parseKnowledge(body)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Entries stay as they were; only loading and error change.
                if (session === current) knowledgeState.update { it.copy(loading = false, error = friendlyMessage(e)) }
            }
        }
    }

    fun refreshAccount() {
        viewModelScope.launch {
            // Unlike refreshPoints, this runs in the view-model scope, and failures are dropped
            // silently with the balance left unchanged.
            val current = session ?: return@launch
            runCatching { app.api.remaining(current.token) }
                .onSuccess { if (session === current) applyPointsBody(it) }
        }
    }

    fun openAccountPage(open: (String) -> Unit) {
        // Set even when signed out, so reopenSession runs on return either way.
        openRequested = true
        val current = session
        if (current == null) {
            // Signed out, the account page opens directly, without a ticket.
            open(Net.hostUrl("https://app.example/account/"))
            return
        }
        current.scope.launch {
            // A one-time web ticket signs the page in (FetchTicketJob); the hosts setting points it.
            fetchTicket(this@InterviewViewModel, current) { url -> open(Net.hostUrl(url)) }
        }
    }

    suspend fun generateResumeQuestions(): Result<List<PracticeQuestion>> {
        val current = session ?: return Result.failure(IllegalStateException("请先登录"))
        val project = projects.value.firstOrNull { it.id == activeProjectIdState.value }
        val resume = project?.resume ?: ""
        // Example: a resume of 15 non-blank characters fails with the fill-in-your-resume message,
        // and no request is made.
        val problem = if (resume.trim().length < 20) "请先在面试项目里填写简历或项目经历（至少 20 字）" else null
        if (problem != null) {
            return Result.failure(IllegalArgumentException(problem))
        }
        return try {
            // Run in the account scope, so signing out cancels the request; that cancellation is
            // rethrown rather than returned as a failure.
            val body = current.scope.async {
                app.api.predictQuestions(current.token, resume, project?.jd.orEmpty())
            }.await()
            val questions = parseGeneratedQuestions(body)
            if (questions.isEmpty()) {
                Result.failure(IllegalStateException("这次没生成出题目，再试一次"))
            } else {
                Result.success(questions)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(IllegalStateException(friendlyMessage(e)))
        }
    }

    suspend fun redeemCard(code: String): Pair<Boolean, String> {
        val current = session ?: return false to "请先登录"
        // Codes that normalize to fewer than 6 characters are refused before any request.
        val normalized = normalizeCardCode(code)
        if (normalized.length < 6) {
            return false to "请输入完整的卡密"
        }
        return try {
            val body = current.scope.async {
                app.api.redeem(current.token, normalized)
            }.await()
            // Points are reloaded only for the account that redeemed.
            if (session === current) {
                refreshPoints()
            }
            // The server's message is shown when present; otherwise a default success text is
            // used.
            true to (body["message"]?.jsonPrimitive?.contentOrNull ?: "兑换成功")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            false to friendlyMessage(e)
        }
    }

    suspend fun requestAccountDeletion(): Pair<Boolean, String> {
        val current = session ?: return false to "请先登录"
        try {
            current.scope.async {
                // A fresh random UUID goes with each request.
                app.api.requestAccountDeletion(current.token, java.util.UUID.randomUUID().toString(), appVersion())
            }.await()
            if (session === current) {
                refreshAccount()
            }
            return true to "注销申请已提交。我们核实身份后处理，注销完成后账号和云端数据将被删除。"
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // 409: a deletion request is already pending
            if (e is ApiException && e.status == 409) {
                if (session === current) {
                    refreshAccount()
                }
                return true to "你已有一条申请正在处理，我们会尽快核实。"
            }
            return false to friendlyMessage(e)
        }
    }

    fun requestViewerRefresh() {
        if (app.relayViewer.state.value.isActive) {
            // Refresh requests while no computer connection is active are ignored.
            refreshEmitter.tryEmit(Unit)
        }
    }

    suspend fun saveDraft(id: Long?, kind: String, title: String, content: String): String? {
        val current = session ?: return "请先登录，草稿已保留"
        val token = current.token
        val body = buildJsonObject {
            put("kind", kind)
            // Material entries send title/content; any other kind sends the same two strings as
            // question/answer.
            if (kind == "material") {
                put("title", title)
                put("content", content)
            } else {
                put("question", title)
                put("answer", content)
            }
        }
        return try {
            current.scope.async {
                // A null id creates an entry; any other id updates that entry.
                if (id == null) app.api.createKnowledge(token, body) else app.api.updateKnowledge(token, id, body)
            }.await()
            if (session === current) {
                refreshMaterials()
            }
            null
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Returned rather than thrown; null means saved.
            friendlyMessage(e) + "。草稿已保留；网络超时时请先检查列表是否已保存，再重试。"
        }
    }

    /**
     * Returns null when saved or a message when not. A new project (id 0) is inserted under the
     * signed-in account; an existing one is updated only within that account.
     */
    override suspend fun saveProject(project: ProjectEntity): String? {
        val current = session ?: return "请先登录，草稿已保留"
        return try {
            current.scope.async {
                // Projects are kept on this device only (no project API): update or insert.
                if (project.id == 0L) dao.insertProject(project.copy(accountId = current.id))
                else dao.updateProject(project, current.id)
            }.await()
            null
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            friendlyMessage(e) + "，草稿已保留"
        }
    }

    /** The project dialog's OK (drawProjectPanel): a new project by that name; a refusal is thrown with its message. */
    override suspend fun addProject(name: String) {
        // A non-null message from saveProject becomes an exception, so the dialog sees the
        // failure.
        saveProject(ProjectEntity(name = name, role = "目标岗位"))?.let { throw IllegalStateException(it) }
    }

    /**
     * Deletes a project with its sessions, transcripts and answers (DeleteProjectCoroutine). If it
     * is the active one, capture stops and the queued writes land first; the latest remaining
     * project then becomes active, or a default one is made.
     */
    override fun deleteProject(project: ProjectEntity) {
        // Capture is stopped and queued writes flushed before the delete, so no pending write
        // lands on a project that is already gone.
        launchInSession { current ->
            if (activeProjectIdState.value == project.id || app.coordinator.activeProjectId == project.id) {
                stopCapture()
                app.coordinator.flushWrites()
            }
            dao.deleteProject(project.id, current.id)
            // The active project moves to the newest remaining one, or null when none is left;
            // ensureActiveProject then fills a null with a new default.
            if (activeProjectIdState.value == project.id) activeProjectIdState.value = dao.latestProject(current.id)?.id
            ensureActiveProject(current)
        }
    }

    /** 回答设置 (ProjectEditor): saved to the project, where the next answer request reads them. */
    fun saveAnswerSettings(project: ProjectEntity?, settings: AnswerSettings) {
        if (project == null) return
        // Inside this method, settings is the AnswerSettings parameter, which shadows the
        // stored-settings field; enum values are saved by name.
        launchInSession {
            saveProject(
                project.copy(
                    answerLength = settings.length.name,
                    answerLanguage = settings.language.name,
                    answerOrientation = settings.orientation.name,
                    answerStructure = settings.structure.name,
                    includeProjectExperience = settings.includeProjectExperience,
                    includeResume = settings.includeResume,
                ),
            )?.let { app.coordinator.reportError(it) }
        }
    }

    fun selectProject(projectId: Long) {
        // Captured before the coroutine starts, so the coordinator gets the generation current
        // when the user chose the project.
        val sessionGeneration = app.coordinator.sessionGeneration
        launchInSession {
            settings.setActiveProject(projectId)
            activeProjectIdState.value = projectId
            app.coordinator.switchProject(projectId, sessionGeneration)
        }
    }

    /** Runs a task in the view model's scope (MainActivity: reopening after the account page). */
    fun launchTask(block: suspend () -> Unit) {
        // Runs in viewModelScope rather than an account scope, so it is not cancelled by sign-out.
        viewModelScope.launch { block() }
    }

    /** Back from the account page opened by openAccountPage: the account is read again. */
    suspend fun reopenSession() {
        // Cleared before the refresh, so the flag is off even if the refresh fails.
        openRequested = false
        refreshAccount()
    }

    /**
     * The first element of the application's version pair is the version name sent with deletion
     * requests.
     */
    private fun appVersion(): String =
        app.appVersion().first

    fun setMeetingMode(enabled: Boolean) {
        // Stored only; voiceModeFlow reflects it once the setting emits.
        viewModelScope.launch { settings.setMeetingMode(enabled) }
    }

    /** 后台保活 (ViewerKeepAliveCoroutine); the collector in init starts or stops the service. */
    fun setKeepAlive(enabled: Boolean) {
        viewModelScope.launch { ViewerKeepAliveCoroutine(this@InterviewViewModel, enabled)() }
    }

    /** Stored; the collector in init applies it. */
    fun setUiLanguage(code: String) {
        viewModelScope.launch { settings.setUiLanguage(code) }
    }

    fun setPrivacyConsent(accepted: Boolean) {
        viewModelScope.launch {
            // The UI flag changes only after the consent has been stored.
            settings.setPrivacyConsent(accepted)
            accountState.update { it.copy(privacyAccepted = accepted) }
        }
    }

    /** Sends the SMS code to an 11-digit phone starting with 1; codeSentAt starts the resend countdown. */
    fun sendCode(rawPhone: String) {
        // Ignored while a send or login is in progress, which prevents double requests.
        if (accountState.value.busy) return
        val phone = rawPhone.trim()
        // Example: "12345678901" passes (a 1 followed by 10 digits); a 10-digit number or one
        // starting with 2 gets the phone message.
        if (!phone.matches(Regex("^1\\d{10}$"))) {
            accountState.update { it.copy(message = "请输入正确的 11 位手机号") }
            return
        }
        // busy is set before the coroutine starts, so a second tap cannot get through the guard.
        accountState.update { it.copy(busy = true, message = null) }
        viewModelScope.launch {
            runCatching { app.api.sendCode(phone) }
                .onSuccess { accountState.update { it.copy(busy = false, phone = phone, codeSentAt = System.currentTimeMillis()) } }
                .onFailure { e -> accountState.update { it.copy(busy = false, message = friendlyMessage(e)) } }
        }
    }

    fun login(phone: String, code: String) {
        viewModelScope.launch { phoneLogin(phone, code) }
    }

    private suspend fun phoneLogin(rawPhone: String, rawCode: String) {
        // While busy, or before privacy consent, the login is ignored without a message.
        if (accountState.value.busy) return
        if (!accountState.value.privacyAccepted) return
        val startGeneration = generation
        val phone = rawPhone.trim()
        if (!phone.matches(Regex("^1\\d{10}$"))) {
            accountState.value = accountState.value.copy(message = "请输入正确的 11 位手机号")
            return
        }
        // The code must be exactly six digits; it is not trimmed.
        if (!rawCode.matches(Regex("^\\d{6}$"))) {
            accountState.value = accountState.value.copy(message = "验证码应为 6 位数字")
            return
        }
        accountState.value = accountState.value.copy(busy = true, message = null)
        try {
            val response = app.api.login(phone, rawCode, settings.installId())
            // A logout or auth change during the request makes this response stale.
            if (startGeneration != generation) return
            onSignedIn(response.accountId, response.token, response.phone)
        } catch (e: Throwable) {
            if (startGeneration != generation) return
            clearSession()
            // The failure resets everything but keeps the phone number and codeSentAt, so the
            // resend countdown continues.
            accountState.value =
                AuthUiState(checking = false, phone = phone, message = friendlyMessage(e), privacyAccepted = true, codeSentAt = accountState.value.codeSentAt)
        }
    }

    /** At start: the stored token is checked with /api/auth/me; a refused token is cleared. */
    private suspend fun verifyLogin() {
        // This local shadows the field; this.generation below is the live counter.
        val generation = generation
        val existingToken = (settings).token()
        val existingPhone = (settings).phone() ?: ""
        // Without consent, the token is not checked and the UI starts signed out.
        if (!(settings).hasPrivacyConsent()) {
            accountState.value = AuthUiState(checking = false, phone = existingPhone)
            return
        }
        accountState.value = accountState.value.copy(privacyAccepted = true)
        if (existingToken.isNullOrBlank()) {
            accountState.value = AuthUiState(checking = false, phone = existingPhone, privacyAccepted = true)
            return
        }
        runCatching {
            val body = app.api.verify(existingToken)
            // Sign-in happens only if no newer auth change happened while verify ran.
            if (generation == this.generation) {
                onSignedIn(body.accountId(), existingToken, existingPhone)
            }
            // The verify body is used for points only when onSignedIn's own refresh has not
            // already filled the balance.
            if (generation == this.generation && (session != null &&
                    (remainingPointsState).value == null)) {
                applyPointsBody(body)
            }
        }.onFailure { error ->
            if (error is CancellationException) throw error
            if (generation != this.generation) return
            clearSession()
            // Only a 401 removes the stored token; other failures sign out this run but keep the
            // token for the next start.
            if (error is ApiException && error.status == 401) {
                (settings).clearToken()
            }
            accountState.value = AuthUiState(checking = false, phone = existingPhone, privacyAccepted = true, message = "登录已过期，请重新验证")
        }
    }

    /** 退出登录：作废进行中的登录，清除会话与令牌。 */
    fun logout() {
        viewModelScope.launch {
            generation++                       // 丢弃飞行中的旧登录结果
            clearSession()
            // 退出期间保持 busy，保留手机号与隐私同意状态。
            accountState.value =
                AuthUiState(
                    checking = false,
                    phone = accountState.value.phone,
                    privacyAccepted = accountState.value.privacyAccepted,
                    busy = true,
                )
            // The token is cleared after the state is reset, so the UI shows signed out while the
            // storage write runs.
            settings.clearToken()
            accountState.value = accountState.value.copy(busy = false)
        }
    }

    // Members the history and favourites screens read.
    /** Sets a stored answer's favourite: through the live session while the answer is still in it, else in Room. */
    fun setFavorite(item: QaEntity, favorite: Boolean) {
        val current = session ?: return
        viewModelScope.launch {
            // seq indexes the live session's list, and the responseId match confirms it is the
            // same answer before the live copy is changed.
            val live = sessionSnapshot.value.qa.getOrNull(item.seq)
            if (live != null && live.responseId == item.responseId) app.coordinator.toggleFavorite(item.responseId, favorite)
            else dao.setFavorite(item.sessionId, item.seq, favorite, current.id)
        }
    }

    // Members the knowledge screens read.

    fun dismissUpdate() {
        noticeState.value = null
    }

    /** Creates (id 0) or updates the entry; a failure is thrown with its message, so the editor stays open. */
    suspend fun saveKnowledgeEntry(entry: KbEntry) {
        // An id of 0 becomes null, so saveDraft creates the entry instead of updating it.
        val error = saveDraft(entry.id.takeIf { it != 0L }, entry.kind, entry.title, entry.content)
        if (error != null) throw IllegalStateException(error)
    }

    fun deleteKnowledgeEntry(id: Long) {
        launchInSession { current ->
            try {
                app.api.deleteKnowledge(current.token, id)
                // The list is reloaded only after a successful delete by the same account.
                if (session === current) refreshMaterials()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                if (session === current) knowledgeState.update { it.copy(loading = false, error = friendlyMessage(e)) }
            }
        }
    }

    // Members the viewer screen reads.
    /** Connects the last paired computer again, as a new pairing with that payload. */
    fun reconnectLastComputer() {
        // Does nothing when no pairing is stored.
        lastPairing.value?.let { applyPairing(it.payload) }
    }

    fun retryComputer() = app.relayViewer.retry()

    /**
     * Example: 30 is stored as 28 and 10 as 13.
     */
    fun setViewerFontSize(size: Float) {
        // Stored within 13..28, the range the stored font size is read back in.
        viewModelScope.launch { settings.setViewerFontSize(size.coerceIn(13f, 28f)) }
    }

    /** The viewer replaces the tabbed screen while an answer is pending on an active connection. */
    fun enterViewerFullscreen() {
        answerPendingState.value = true
    }

    /** Back from the full-screen viewer to the tabs. */
    fun exitViewerFullscreen() {
        answerPendingState.value = false
    }
}
