/*
 * Keeps a phone-side viewer connected to a desktop host by racing a LAN WebSocket against a relay
 * WebSocket and keeping one of them as the active channel. Each call to connect or retry starts a
 * numbered generation, and every listener callback carries the generation its socket was opened
 * in, so callbacks from a stale generation are ignored. A candidate that opens goes through
 * adoptSocket, which picks the winner. Closures go through onSocketClosed, which either schedules
 * a backoff reconnect or fails for good. Every change is published as a ConnectionState on
 * stateHolder, and the active connection kind is forwarded to eventSink.
 */
package app.model

import android.os.SystemClock
import cn.quavira.xm.core.AnswerMessage
import cn.quavira.xm.core.ConnectionKind
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.util.LinkedHashMap
import java.util.LinkedHashSet

/**
 * 管理手机端到电脑端的连接：局域网与云端中转两个候选并发连接，择优保留一条正式通道，断开后退避重连。
 */
internal class RelaySessionManager(
    private val eventSink: (AnswerMessage) -> Unit,
) {
    private val relayUrl = "wss://relay.example/relay"
    /**
     * All sockets, waits and timestamps go through these function fields, so the rest of the class
     * never builds a client, calls delay or reads the clock directly.
     */
    private val socketFactory: (Request, WebSocketListener) -> WebSocket = { request, listener ->
        OkHttpClient().newWebSocket(request, listener)
    }
    private val pause: suspend (Long) -> Unit = { delay(it) }
    private val clock: () -> Long = SystemClock::elapsedRealtime
    /**
     * A SupervisorJob means a failing child coroutine does not cancel its siblings. Main.immediate
     * runs launched blocks at once when already on the main thread, which keeps the class's
     * mutable fields on one thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val pendingState = AppSection()
    private val stateFlow = MutableStateFlow(ConnectionState())
    val stateHolder: StateFlow<ConnectionState> = stateFlow.asStateFlow()
    private val eventChannel = MutableSharedFlow<String>(extraBufferCapacity = 8)
    val channelWrapper: SharedFlow<String> = eventChannel.asSharedFlow()
    /**
     * Both collections are emptied by resetConnection. openSockets holds every candidate not yet
     * closed in the current generation, and onSocketClosed reads it to tell whether any candidate
     * is still pending.
     */
    private val pendingJobs = LinkedHashMap<String, Pair<String, Job>>()
    private val openSockets = LinkedHashSet<WebSocket>()

    private var session: SessionInfo? = null
    /**
     * This counter goes up on every start, reconnect, failure and close. Any callback whose
     * captured value no longer matches it is treated as stale.
     */
    private var generation = 0
    private var connectPending = false
    private var retryAllowed = false
    private var reconnectAttempts = 0
    private var lanRejected = false
    private var lanAttempted = false
    private var connectedOnce = false
    private var reconnectJob: Job? = null
    private var activeSocket: WebSocket? = null
    private var connectionKind: ConnectionKind = ConnectionKind.Offline

    /** 扫码得到的连接信息；无效时直接进入失败态，否则清空旧会话并开始连接。 */
    fun connect(payload: SessionInfo) {
        // An invalid payload only replaces the displayed state, and leaves any current session and
        // sockets as they are.
        if (!payload.isValid()) {
            stateFlow.value = ConnectionState(
                state = ViewingState.Failed,
                detail = "不是小面电脑端的连接二维码",
                reconnectAtMs = clock(),
            )
            return
        }
        // The old sockets are torn down before the new session is stored. This way, closures from
        // the previous connection are handled while generation still refers to it.
        resetConnection()
        session = payload
        reconnectAttempts = 0
        lanRejected = false
        lanAttempted = false
        connectedOnce = false
        pendingState.primary.clear()
        pendingState.secondary.clear()
        eventSink(AnswerMessage.ViewerReset)
        stateFlow.value = ConnectionState()
        startConnecting()
    }

    /** 手动重试：清零重连计数后重新发起连接。 */
    fun retry() {
        if (session == null) {
            return
        }
        reconnectAttempts = 0
        lanAttempted = false
        lanRejected = false
        resetConnection()
        startConnecting()
    }

    /** 结束当前会话并以失败态展示原因。 */
    fun closeWithError(message: String) {
        resetConnection()
        // The increment comes after the reset, so close callbacks from the sockets just closed no
        // longer match and cannot schedule a reconnect.
        generation++
        session = null
        connectedOnce = false
        eventSink(AnswerMessage.ConnectionChanged(ConnectionKind.Offline))
        stateFlow.value = ConnectionState(
            state = ViewingState.Failed,
            detail = message,
            reconnectAtMs = clock(),
        )
    }

    private fun startConnecting() {
        val currentSession = session ?: return
        // The local copy is the value captured by both candidate listeners for this attempt.
        val generation = ++this.generation
        retryAllowed = false
        connectPending = false
        // For example, the first attempt after connect sees attempts 0 and state Idle, so it shows
        // Connecting. Any start after a scheduled reconnect sees Reconnecting and keeps that
        // label.
        val initial = reconnectAttempts == 0 &&
            stateFlow.value.state in listOf(ViewingState.Idle, ViewingState.Connecting, ViewingState.Failed)
        publishState(
            if (initial) ViewingState.Connecting else ViewingState.Reconnecting,
            if (initial) "正在连接电脑…" else "正在重连…",
        )
        reconnectJob = scope.launch {
            openSocket(currentSession.lanWsUrl, ConnectionKind.Lan, generation)
            openSocket(relayUrl, ConnectionKind.Relay, generation)
            retryAllowed = true
        }
    }

    /** 指数退避重连：从 1 秒起每次翻倍，最长 15 秒。 */
    private fun scheduleReconnect(generation: Int, reason: String) {
        // Only the generation that is still current may schedule a reconnect, so two candidates
        // failing together produce a single reconnect.
        if (generation != this.generation || session == null) {
            return
        }
        resetConnection()
        this.generation++
        val attempt = reconnectAttempts++
        var delayMs = 1_000L shl attempt.coerceIn(0, 4)
        if (delayMs > 15_000L) {
            delayMs = 15_000L
        }
        eventSink(AnswerMessage.ConnectionChanged(ConnectionKind.Offline))
        publishState(ViewingState.Reconnecting, "${reason}，${delayMs / 1_000} 秒后自动重连")
        val reconnectGeneration = this.generation
        reconnectJob = scope.launch {
            pause(delayMs)
            // If anything else (connect, retry, closeWithError) bumped the generation during the
            // wait, the pending restart does nothing.
            if (reconnectGeneration == this@RelaySessionManager.generation) {
                startConnecting()
            }
        }
    }

    /** 本代失败且不再重连。 */
    private fun failConnection(generation: Int, message: String) {
        // The check happens before the increment, so a stale caller cannot fail a newer attempt.
        if (generation != this.generation) {
            return
        }
        this.generation++
        resetConnection()
        eventSink(AnswerMessage.ConnectionChanged(ConnectionKind.Offline))
        publishState(ViewingState.Failed, message)
    }

    private fun resetConnection() {
        reconnectJob?.cancel()
        reconnectJob = null
        pendingJobs.values.forEach { it.second.cancel() }
        pendingJobs.clear()
        // Close errors are swallowed so one failing socket does not stop the others from being
        // closed. The list copy lets the set be cleared afterwards.
        openSockets.toList().forEach { socket ->
            runCatching { socket.close(1000, "viewer closed") }
        }
        openSockets.clear()
        activeSocket = null
        connectionKind = ConnectionKind.Offline
    }

    /**
     * 某个候选连接可用时调用。已有正式通道时只有局域网能替换云端中转；
     * hostOnline 为 null 表示尚不知道电脑端是否在线。
     */
    fun adoptSocket(socket: WebSocket, kind: ConnectionKind, hostOnline: Boolean?) {
        val current = activeSocket
        // The first socket to open always wins. Later, only LAN replacing an active relay is
        // allowed. Any other newcomer, including a second relay, is closed and dropped.
        if (current != null && current != socket) {
            if (kind != ConnectionKind.Lan || connectionKind != ConnectionKind.Relay) {
                socket.close(1000, "another candidate won")
                openSockets.remove(socket)
                return
            }
            current.close(1000, "lan preferred")
            openSockets.remove(current)
        }
        activeSocket = socket
        connectionKind = kind
        // This cancels both a pending backoff restart and the coroutine still opening candidates.
        reconnectJob?.cancel()
        // LAN is the preferred kind, so once it wins every other candidate is closed at once. A
        // relay win leaves the LAN candidate open so it can still take over.
        if (kind == ConnectionKind.Lan) {
            openSockets.filter { it != socket }.forEach { it.close(1000, "candidate lost") }
            openSockets.retainAll(setOf(socket))
        }
        if (hostOnline == true) {
            reconnectAttempts = 0
            eventSink(AnswerMessage.ConnectionChanged(kind))
            publishState(
                ViewingState.Connected,
                if (kind == ConnectionKind.Lan) "已连接 · 局域网直连" else "已连接 · 云端中转",
                kind,
            )
        } else if (hostOnline == false) {
            eventSink(AnswerMessage.ConnectionChanged(ConnectionKind.Offline))
            publishState(ViewingState.WaitingHost, "已连上云端，等电脑端上线…", kind)
        } else if (hostOnline == null && stateFlow.value.state != ViewingState.Connected) {
            publishState(ViewingState.WaitingHost, "已连上云端，等电脑端上线…", kind)
        }
    }

    /** 候选或正式通道关闭：正式通道断开即重连，候选全部失败后才重连或报错。 */
    private fun onSocketClosed(
        socket: WebSocket,
        kind: ConnectionKind,
        generation: Int,
        code: Int,
    ) {
        // This is computed before the generation check, and the socket is removed from openSockets
        // even when the callback is stale.
        val wasOfficial = socket == activeSocket
        openSockets.remove(socket)
        if (generation != this.generation) {
            return
        }
        // A LAN close with code 4003 only sets a flag here. It takes effect below, once every
        // candidate has gone.
        if (kind == ConnectionKind.Lan && code == 4003) {
            lanRejected = true
        }
        // A relay close with code 4001 ends the session without any reconnect.
        if (kind == ConnectionKind.Relay && code == 4001) {
            failConnection(generation, "这台电脑已连接 5 台手机，请先断开其他设备后重试")
            return
        }
        if (wasOfficial) {
            activeSocket = null
            val detail = if (stateFlow.value.state == ViewingState.Connected) {
                "电脑连接已断开"
            } else {
                "连接中断"
            }
            scheduleReconnect(generation, detail)
            return
        }
        val lanDirect = session?.pairingKey.orEmpty().isLanDirectKey()
        // The code waits until no socket is active and no candidate is left. A key judged
        // LAN-direct by isLanDirectKey reacts here only when retryAllowed is set.
        if (activeSocket == null && openSockets.isEmpty() && (retryAllowed || !lanDirect)) {
            // A rejected LAN combined with a key that is not LAN-direct becomes a final failure.
            // Every other case backs off and retries.
            if (lanRejected && !lanDirect) {
                failConnection(
                    generation,
                    "手机和电脑不在同一局域网。请连同一个 Wi-Fi，或在电脑端开启云端中转后重新扫码",
                )
            } else {
                scheduleReconnect(generation, "暂时连不上电脑")
            }
        }
    }

    /** 打开一个候选连接；发起期间代际已变则立即取消。 */
    private fun openSocket(url: String, kind: ConnectionKind, generation: Int) {
        val request = Request.Builder().url(url).build()
        val listener = object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                scope.launch {
                    if (generation == this@RelaySessionManager.generation) {
                        adoptSocket(webSocket, kind, null)
                    }
                }
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                scope.launch { onSocketClosed(webSocket, kind, generation, code) }
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                // Transport failures have no close code, so they are reported as 1006 and follow
                // the ordinary closure path.
                scope.launch { onSocketClosed(webSocket, kind, generation, 1006) }
            }
        }
        val socket = socketFactory(request, listener)
        // The generation may have moved on while the socket was being created. In that case the
        // new socket is cancelled and never tracked, so onSocketClosed will not count it as a
        // pending candidate.
        if (generation == this.generation) {
            openSockets += socket
        } else {
            socket.cancel()
        }
    }

    private fun publishState(
        state: ViewingState,
        detail: String,
        kind: ConnectionKind = ConnectionKind.Offline,
    ) {
        val previous = stateFlow.value
        if (state === ViewingState.Connected) {
            connectedOnce = true
        }
        stateFlow.value = ConnectionState(
            state = state,
            connectionKind = kind,
            detail = detail,
            sessionId = session?.key().orEmpty(),
            reconnectAttempt = reconnectAttempts,
            reconnectAtMs = if (previous.state == state) previous.reconnectAtMs else clock(),
            keepViewing = connectedOnce &&
                (state === ViewingState.Reconnecting || state === ViewingState.WaitingHost),
        )
    }

    companion object {
        /** 回复控制命令执行成功；有滚动结果时附带滚动状态。 */
        fun sendControlAck(socket: WebSocket, commandId: String, result: ScrollResult?) {
            // Sends {"type":"control_ack","data":{commandId, success:true}}, adding moved, atTop
            // and atBottom only when a scroll result is given. The success field is always true.
            val message = buildJsonObject {
                put("type", "control_ack")
                put("data", buildJsonObject {
                    put("commandId", commandId)
                    put("success", true)
                    if (result != null) {
                        put("moved", result.moved)
                        put("atTop", result.atTop)
                        put("atBottom", result.atBottom)
                    }
                })
            }
            socket.send(message.toString())
        }
    }
}
