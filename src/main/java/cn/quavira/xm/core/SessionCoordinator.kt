/*
 * Coordinates one phone interview session: it keeps the observable snapshot, routes answer,
 * transcript and error events through the reducer, puts answer requests behind usage billing, and
 * queues local database writes. A generation counter goes up on every end, pause, failure or
 * cancel. Suspending methods read it before they await and give up if it has changed, so late
 * results from an old session never reach the state. All database writes pass through one channel
 * that a single coroutine drains in order, and flushWrites lets callers wait for that queue.
 * bindAccount must run first, because begin, restoreRecent and the ask paths do nothing without an
 * account.
 */
package cn.quavira.xm.core

import cn.quavira.xm.data.AppDao
import cn.quavira.xm.data.ProjectEntity
import cn.quavira.xm.data.QaEntity
import cn.quavira.xm.data.SessionEntity
import cn.quavira.xm.data.SettingsStore
import cn.quavira.xm.data.TranscriptEntity
import cn.quavira.xm.data.answerContext
import cn.quavira.xm.network.AnswerClient
import cn.quavira.xm.network.ApiClient
import app.interview.LanguageManager
import app.interview.translate
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import app.interview.UsageUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

/** 会话/问答/计费编排：持有会话状态、问答请求、计费流程与本地持久化队列。 */
class SessionCoordinator(
    private val dao: AppDao,
    private val settingsStore: SettingsStore,
    private val answerClient: AnswerClient,
    api: ApiClient,
    usageRequest: suspend (String, String, String, Long) -> JsonObject = api::usage,
    private val stopCapture: () -> Unit,
) {
    /**
     * Main.immediate keeps launched work on the main thread, so plain fields such as generation
     * and sessionId are read and written from one thread. SupervisorJob stops one failed child
     * from cancelling the writer loop or the billing jobs.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val _state = MutableStateFlow(SessionSnapshot())
    val snapshot: StateFlow<SessionSnapshot> = _state.asStateFlow()
    val balance = MutableStateFlow<JsonObject?>(null)
    /** Every balance body billing reports (points, VIP state), for the view model. */
    val pointsUpdates: Flow<JsonObject> = balance.filterNotNull()
    /** Billing state of the phone session shown by the screens. */
    val usage = MutableStateFlow(UsageUiState())
    /** Emits when the support chat should be loaded again. */
    val supportNotifications = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /**
     * The two unnamed lambdas handle billing failure and balance. On failure, capture stops, the
     * answer is cancelled and the session pauses with the given message. The balance lambda only
     * stores the latest balance object for the UI.
     */
    private val billing = UsageBilling(
        scope, usageRequest, settingsStore::pendingUsage, settingsStore::saveUsage, settingsStore::removeUsage,
        { message ->
            stopCapture(); cancelAnswer()
            _state.update { it.copy(sessionState = SessionState.Paused, error = message) }
        },
        { balance.value = it },
        onConflict = { conflict ->
            val message = conflictMessage(conflict)
            _state.update { reduce(it, AnswerMessage.ConflictSnapshot(message)) }
        },
        onTerminated = {
            stopCapture(); cancelAnswer()
            _state.update { reduce(it, AnswerMessage.EmergencyStop("本场面试已被服务端停止，不会补扣最后一分钟。")) }
        },
    )
    private var sessionId: String? = null
    private var projectId: Long? = null
    private var accountId: String? = null
    /**
     * Tokens from this counter are compared after every suspension point. Any increment makes
     * in-flight asks, stream callbacks and restores discard their results.
     */
    private var generation = 0L
    /**
     * UNLIMITED capacity means trySend never fails for lack of room. runCatching wraps each task,
     * so a failing write shows an error and the loop goes on with later tasks.
     */
    private val writer = Channel<suspend () -> Unit>(Channel.UNLIMITED).also { queue ->
        // 本地转写/问答落盘串行化，避免并发写交错
        scope.launch { for (task in queue) runCatching { task() }.onFailure { reportError("记录保存失败，请保留当前页面并稍后重试") } }
    }
    internal val activeProjectId: Long? get() = projectId
    internal val sessionGeneration: Long get() = generation

    /** 开始一场面试：生成会话 ID 并落库，状态置为 Paused。 */
    fun begin(id: Long) {
        // Without a bound account, nothing starts. Calling end() first closes any previous
        // session, and its endSession write is queued ahead of the new upsertSession.
        if (accountId == null) return
        end(); projectId = id
        val newId = UUID.randomUUID().toString()
        sessionId = newId
        _state.value = SessionSnapshot(sessionState = SessionState.Paused)
        writer.trySend { dao.upsertSession(SessionEntity(newId, id, System.currentTimeMillis())) }
    }
    /** 切换当前登录账号：清空会话状态，避免不同账号的数据串到同一个界面。 */
    fun bindAccount(accountId: String?) { end(); this.accountId = accountId; _state.value = SessionSnapshot(); balance.value = null }
    /** 会话终止：停止计费、取消回答、记录结束时间，状态回到 Idle。 */
    fun end() {
        // cancelAnswer runs while sessionId is still set, so an AnswerCancelled it dispatches is
        // still persisted under the old session. The generation goes up twice here: once directly
        // and once inside cancelAnswer.
        billing.end(); generation++; cancelAnswer(); answerClient.cancel()
        val current = sessionId
        _state.update { it.copy(sessionState = SessionState.Idle, streaming = false, activeResponseId = null, pendingQuestion = null) }
        // The id is captured because sessionId is cleared right after, before the queued write
        // runs.
        current?.let { id -> writer.trySend { dao.endSession(id, System.currentTimeMillis()) } }
        sessionId = null; projectId = null
    }

    /** 等待本地写队列中已排队的任务全部执行完。 */
    suspend fun flushWrites() {
        // This works as a sentinel. The queue has one consumer and runs tasks first in, first out,
        // so this task completes only after every task queued earlier has run, whether or not
        // those tasks threw.
        val done = CompletableDeferred<Unit>()
        writer.send { done.complete(Unit) }
        done.await()
    }

    fun dismissNotice() { _state.update { it.copy(notice = null) } }
    fun reportError(message: String) { _state.update { it.copy(error = message) } }
    /** 按手机端自动回答状态与本地说话人模型状态重新计算自动回答状态。 */
    fun refreshAutoAnswer() {
        val phone = PhoneAutoAnswerState.INSTANCE
        val speaker = LocalSpeakerState.INSTANCE
        setAutoAnswer(resolveAutoAnswerStatus(phone.uiState, phone.reason, speaker.profileReady, speaker.modelReady))
    }
    fun setAutoAnswer(status: AutoAnswerStatus) { _state.update { it.copy(autoAnswer = status) } }
    /** 检查账号、会话与连接后向计费服务激活扣点；期间会话代次变化则视为失败。 */
    suspend fun authorizeUsage(): Boolean = withContext(Dispatchers.Main.immediate) {
        val currentAccount = accountId ?: return@withContext false
        // Phone billing is refused while a LAN or relay link to the desktop is active.
        if (sessionId == null || _state.value.connection in listOf(ConnectionKind.Lan, ConnectionKind.Relay)) { reportError("请先断开电脑连接，开始手机面试"); return@withContext false }
        val generationAtRequest = generation
        val token = settingsStore.token() ?: return@withContext false
        // The generation is checked after the token read and again after activation. If the
        // session ended or paused in between, the result is false even when activation succeeded.
        if (generationAtRequest != generation) return@withContext false
        val authorized = billing.activate(currentAccount, token)
        authorized && generationAtRequest == generation
    }

    /** 切换会话状态；暂停或失败时作废当前代次并暂停计费。 */
    fun setState(value: SessionState) {
        // Pausing or failing invalidates every pending ask and stream callback by raising the
        // generation.
        if (value == SessionState.Paused || value == SessionState.Failed) { generation++; billing.pause() }
        _state.update { it.copy(sessionState = value, error = null) }
    }
    /** 取消当前回答生成：有活跃回答时按取消处理，否则手动态回到暂停。 */
    fun cancelAnswer() {
        generation++; answerClient.cancel()
        val active = _state.value.activeResponseId
        // The cancel goes through dispatch, so the reducer and persist see it like any other
        // event.
        if (active != null) dispatch(AnswerMessage.AnswerCancelled(active))
        else if (_state.value.sessionState == SessionState.Manual) setState(SessionState.Paused)
    }

    /** 收藏点击：先更新内存态再落盘，保持与列表一致。 */
    fun toggleFavorite(responseId: String, favorite: Boolean) {
        val current = _state.value
        // An unknown responseId leaves both the state and the database unchanged.
        current.qa.firstOrNull { it.responseId == responseId } ?: return
        _state.update { snapshot ->
            snapshot.copy(qa = snapshot.qa.map { if (it.responseId == responseId) it.copy(favorite = favorite) else it })
        }
        // 落盘按本会话内的问答序号定位
        val index = current.qa.indexOfFirst { it.responseId == responseId }
        val id = sessionId
        val account = accountId ?: return
        if (index >= 0 && id != null) writer.trySend { dao.setFavorite(id, index, favorite, account) }
    }

    /** 回答、转写与错误事件的入口：更新会话状态、计费状态并落盘。 */
    fun dispatch(message: AnswerMessage) {
        // 当前回答出错：停止采集与计费，状态置为暂停
        val cancelAnswerOnError = message is AnswerMessage.ErrorOccurred && message.responseId != null && message.responseId == _state.value.activeResponseId
        // An error for an older or unrelated response does not take this branch. It goes through
        // the normal path below.
        if (cancelAnswerOnError) {
            stopCapture(); generation++; answerClient.cancel(); billing.pause()
            _state.update { reduce(it, message).copy(sessionState = SessionState.Paused) }
            persist(message); return
        }
        // This is read before the reducer runs, so the code below can tell whether this event
        // ended a Manual answer.
        val wasManual = _state.value.sessionState == SessionState.Manual
        // 有最终转写即视为活跃
        if (message is AnswerMessage.TranscriptUpdated && message.item.isFinal) billing.activity()
        // 不属于某个回答的错误同样暂停计费
        if (message is AnswerMessage.ErrorOccurred && message.responseId == null) billing.pause()
        _state.update { reduce(it, message) }
        persist(message)
        // 本条消息把手动态切成了暂停时，补停计费
        if (wasManual && _state.value.sessionState == SessionState.Paused) billing.pause()
    }

    /** 用当前项目资料重新回答指定问题。 */
    suspend fun regenerate(question: String) {
        // The ticket is compared only after the database and token reads, so an end or pause
        // during those reads drops the request. Unlike askPending, this path does not check
        // streaming.
        val ticket = generation
        val currentAccount = accountId ?: return
        val id = projectId ?: return
        val project = dao.project(id, currentAccount) ?: return
        val token = settingsStore.token()
        if (ticket == generation && sessionId != null) {
            val (context, settings) = project.answerContext() to project.toAnswerSettings()
            ask(token, question, context, settings)
        }
    }

    /** A question typed by the user: answered with the current project, unless the session changed since. */
    suspend fun askManual(question: String, sessionGeneration: Long) {
        val currentAccount = accountId ?: return
        val id = projectId ?: return
        val project = dao.project(id, currentAccount) ?: return
        val token = settingsStore.token()
        if (sessionGeneration != generation || sessionId == null) return
        val (context, settings) = project.answerContext() to project.toAnswerSettings()
        ask(token, question, context, settings)
    }

    /** The running session answers with another project from now on, unless the session changed since. */
    fun switchProject(id: Long, sessionGeneration: Long) {
        if (sessionGeneration == generation && sessionId != null) projectId = id
    }

    /** 提交待确认的问题；没有待问题或正在生成回答时返回 false。 */
    suspend fun askPending(): Boolean {
        // The question is trimmed first, so a pending value of "   " counts as empty and returns
        // false.
        val question = _state.value.pendingQuestion?.trim().orEmpty()
        if (question.isEmpty() || _state.value.streaming) return false
        val ticket = generation
        val currentAccount = accountId ?: return false
        val id = projectId ?: return false
        val project = dao.project(id, currentAccount) ?: return false
        val token = settingsStore.token()
        if (ticket != generation || sessionId == null) return false
        // The pending question is cleared only after every check has passed. If a check fails, the
        // question stays for another attempt.
        _state.update { it.copy(pendingQuestion = null) }
        val (context, settings) = project.answerContext() to project.toAnswerSettings()
        ask(token, question, context, settings)
        return true
    }

    /** 识别到问题：非自动回答模式下仅记为待问题，自动模式下直接提问。 */
    suspend fun askRecognized(question: String, mayAutoAnswer: Boolean = true) {
        val ticket = generation
        // Outside Auto mode, or when the caller forbids it, the question replaces any earlier
        // pending one and is not sent.
        if (_state.value.autoAnswer.mode != AutoAnswerMode.Auto || !mayAutoAnswer) {
            _state.update { it.copy(pendingQuestion = question) }
            return
        }
        val currentAccount = accountId ?: return
        val id = projectId ?: return
        val project = dao.project(id, currentAccount) ?: return
        val token = settingsStore.token()
        // Auto answers go out only while the session is listening or already answering. A paused
        // or manual session ignores them.
        if (ticket != generation || _state.value.sessionState !in listOf(SessionState.Listening, SessionState.Answering)) return
        val (context, settings) = project.answerContext() to project.toAnswerSettings()
        ask(token, question, context, settings, "auto")
    }

    /** 手动/自动提问的统一提交入口，包含认证延迟后的会话校验与上下文组装。 */
    suspend fun ask(token: String?, question: String, context: String, settings: AnswerSettings, trigger: String = "manual") {
        val answerGeneration = generation
        // A missing or blank token stops capture and pauses the session.
        if (token.isNullOrBlank()) { stopCapture(); cancelAnswer(); setState(SessionState.Paused); reportError("登录已过期，请重新登录后继续"); return }
        val cleanedQuestion = question.trim()
        // The length is measured after trimming. For example, "A" (1 character) and a
        // 4001-character question are both rejected.
        if (cleanedQuestion.length !in 2..4000) { stopCapture(); setState(SessionState.Paused); reportError("问题请控制在 4000 字以内，项目简历和岗位资料合计不超过 2 万字。原资料已保留，可调整后重试。"); return }
        // The 2 extra characters count toward the limit. For example, a 19000-character context
        // with a 999-character instruction totals 20001 and is rejected.
        if (context.length + settings.contextInstruction().length + 2 > 20_000) { stopCapture(); setState(SessionState.Paused); reportError("问题请控制在 4000 字以内，项目简历和岗位资料合计不超过 2 万字。原资料已保留，可调整后重试。"); return }
        val wasIdle = _state.value.sessionState in listOf(SessionState.Idle, SessionState.Paused, SessionState.Manual, SessionState.Failed)
        if (wasIdle) {
            _state.update { it.copy(sessionState = SessionState.Manual) }
        }
        // Activity is recorded before authorization.
        billing.activity()
        val active = authorizeUsage()
        // authorizeUsage can suspend, and an end or cancel during it silently drops this ask.
        if (answerGeneration != generation) return
        // The state goes back to Paused only if nothing else moved it off Manual in the meantime.
        if (!active) { if (wasIdle && _state.value.sessionState == SessionState.Manual) _state.update { it.copy(sessionState = SessionState.Paused) }; return }
        val snapshot = _state.value
        // The transcript is flattened to one "speaker: text" line per item.
        val interview = snapshot.transcript.joinToString("\n") { "${it.speaker}: ${it.text}" }
        // Only completed QA pairs with a non-blank answer are sent as history.
        val history = snapshot.qa.filter { it.completed && it.answer.isNotBlank() }.map { item ->
            item.question to item.answer
        }
        // Each output is relaunched on the main scope and dropped if the generation has changed
        // since this ask began. After an end, pause or cancel, the rest of the stream is ignored.
        answerClient.stream(token, cleanedQuestion, context, interview, history, settings, { output ->
            scope.launch { if (answerGeneration == generation) dispatch(output) }
        }, trigger)
    }

    /** 恢复最近 6 小时内可恢复的会话及其问答与转写记录。 */
    suspend fun restoreRecent(): Boolean {
        val ticket = generation
        val account = accountId ?: return false
        // 21600000 ms is 6 × 3600 × 1000, which is six hours back from now.
        val session = dao.recoverableSession(System.currentTimeMillis() - 21_600_000L, account) ?: return false
        val qa = dao.qaForSession(session.id, account).map { row ->
            QaItem(row.responseId, session.id, row.question, row.answer, true, favorite = row.favorite, createdAt = row.createdAt)
        }
        // Restored transcript ids are built as sessionId-index. Their positions therefore match
        // the row indexes that persist later writes.
        val transcript = dao.transcriptsForSession(session.id, account).mapIndexed { index, row ->
            TranscriptItem("${session.id}-$index", row.text, true, row.speaker, row.createdAt)
        }
        // The restore is discarded if the generation or account changed during the database reads.
        if (ticket != generation || account != accountId) return false
        sessionId = session.id
        projectId = session.projectId
        // The restored session starts Paused, with every transcript item marked final and every QA
        // item marked completed.
        _state.value = SessionSnapshot(sessionState = SessionState.Paused, transcript = transcript, qa = qa)
        return true
    }

    /** 问答与转写的持久化分发：按消息类型把数据落到对应 DAO。 */
    private fun persist(message: AnswerMessage) {
        val id = sessionId ?: return
        val snapshot = _state.value
        when {
            message is AnswerMessage.AnswerDelta || message is AnswerMessage.AnswerCompleted ||
            message is AnswerMessage.AnswerCancelled || message is AnswerMessage.ErrorOccurred -> {
                val responseId = when (message) {
                    is AnswerMessage.AnswerDelta -> message.responseId
                    is AnswerMessage.AnswerCompleted -> message.responseId
                    is AnswerMessage.AnswerCancelled -> message.responseId
                    is AnswerMessage.ErrorOccurred -> message.responseId
                    else -> null
                }
                // An unknown responseId gives -1, getOrNull then returns null, and nothing is
                // written.
                val index = snapshot.qa.indexOfFirst { it.responseId == responseId }
                val saved = snapshot.qa.getOrNull(index) ?: return
                // The whole current answer is upserted at its index on every delta, so the stored
                // row always matches the latest text.
                writer.trySend { dao.upsertQa(QaEntity(id, index, saved.responseId, saved.question, saved.answer, saved.createdAt, saved.favorite)) }
            }
            message is AnswerMessage.TranscriptUpdated && message.item.isFinal -> {
                // An id that is missing from the snapshot gives -1, which is raised to row 0.
                val index = snapshot.transcript.indexOfFirst { it.id == message.item.id }.coerceAtLeast(0)
                writer.trySend { dao.upsertTranscript(TranscriptEntity(id, index, message.item.speaker, message.item.text, message.item.createdAt)) }
            }
        }
    }

    private fun conflictMessage(conflict: JsonObject): String {
        val client = conflict["client"]?.jsonPrimitive?.contentOrNull
        val device = when (client) { "desktop" -> "电脑端"; "android" -> "手机端"; else -> "另一台设备" }
        // Missing or non-numeric startedAt and minutes values default to 0.
        val startedAt = conflict["startedAt"]?.jsonPrimitive?.longOrNull ?: 0L
        val minutes = conflict["minutes"]?.jsonPrimitive?.intOrNull ?: 0
        // The start time is formatted as hours and minutes in the device's default time zone.
        val time = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(startedAt))
        val lang = LanguageManager.getLanguage()
        // The template is localized first, then its placeholders are filled in. The device name is
        // localized separately.
        return translate("同一账号的另一端也在面试：{{end}}从 {{time}} 开始，已跑 {{minutes}} 分钟。两端同时计时，不会重复扣点。", lang)
            .replace("{{end}}", translate(device, lang))
            .replace("{{time}}", time).replace("{{minutes}}", minutes.toString())
    }

    /** Stored enum names that fail to parse fall back to the defaults (SessionCoordinatorKt). */
    private fun ProjectEntity.toAnswerSettings(): AnswerSettings = SessionCoordinatorKt.toAnswerSettings(this)
}
