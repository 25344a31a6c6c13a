/*
 * Drives a viewer's connection to a paired desktop: a pairing payload resets per-pairing state and
 * launches a ConnectionSearchJob, socket listeners report back through onCandidateResult and
 * onSocketClosed, and a failure ends either in a terminal Failed status or in a backoff reconnect.
 * The generation counter is the shared guard: starting, failing, reconnecting and losing the
 * network all bump it, and any job or callback holding an older value is ignored. Every open
 * socket stays in candidates until one wins and becomes socket; a LAN winner may replace a relay
 * winner but not the reverse. UI state is rebuilt whole by setStatus and published through state.
 */
package pairing

import cn.quavira.xm.core.AnswerMessage
import cn.quavira.xm.core.ConnectionKind
import cn.quavira.xm.network.Net
import android.net.Network
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.util.concurrent.TimeUnit

/**
 * 连接控制：局域网优先 + 云端中转兜底 + 成败判定 + 退避重试的状态机。
 */
class RelayController(internal val emit: (AnswerMessage) -> Unit) {

    val relayUrl = "wss://relay.example/relay"
    val openWebSocket: (Request, WebSocketListener) -> WebSocket = { request, listener ->
        httpClient.newWebSocket(request, listener)
    }
    /**
     * Returns the body only for a successful response; any exception, including a timeout or a
     * malformed URL, becomes null, which the search job treats like a page without candidates.
     */
    val lanResolver: suspend (String) -> String? = { lanPage ->
        withContext(Dispatchers.IO) {
            runCatching {
                // The LAN page fetch gives up after 4 s (the call as a whole), on the app's client.
                Net.client.newBuilder().callTimeout(4, TimeUnit.SECONDS).build().newCall(Request.Builder().url(lanPage).build()).execute().use { response ->
                    if (response.isSuccessful) response.body?.string() else null
                }
            }.getOrNull()
        }
    }
    val clock: () -> Long = { System.currentTimeMillis() }

    val scope = CoroutineScope(Job() + Dispatchers.Main.immediate)
    private val viewState = ViewState()

    private val _state = MutableStateFlow(ConnectionUiState())
    val state: StateFlow<ConnectionUiState> = _state.asStateFlow()

    /**
     * Up to 8 commands are buffered for slow collectors before emitters suspend or tryEmit fails.
     */
    internal val scrollCommands = MutableSharedFlow<ScrollCommand>(extraBufferCapacity = 8)
    val commands: SharedFlow<ScrollCommand> = scrollCommands.asSharedFlow()

    /** The overlay's name for [state]. */
    val status: StateFlow<ConnectionUiState> get() = state
    var messageParser = MessageParser()
    var relayStateReceived = false

    /**
     * Each entry's Job is cancelled and the map emptied on every disconnect.
     */
    val pendingCommands = LinkedHashMap<String, Pair<Any?, Job>>()
    /**
     * Every socket opened for the current generation, the winner included.
     */
    val candidates = LinkedHashSet<WebSocket>()

    internal var payload: PairingPayload? = null
    var socket: WebSocket? = null
    var currentKind: ConnectionKind = ConnectionKind.Offline
    private var attempt = 0
    var generation = 0
    private var job: Job? = null
    var lanTried = false
    var relayPending = false
    var lanRejected = false
    private var waitingHost = false
    var everConnected = false

    /**
     * An unusable payload only sets Failed and leaves the current link and payload as they are; a
     * usable one closes the old sockets, clears per-pairing state and starts again with attempt 0.
     */
    fun onViewerPayload(decoded: PairingPayload) {
        if (!decoded.isUsable()) {
            _state.value = ConnectionUiState(phase = ConnectionStatus.Failed, message = "不是星桥电脑端的连接二维码", sinceMs = clock())
            return
        }
        disconnect()
        payload = decoded
        attempt = 0
        lanRejected = false
        lanTried = false
        everConnected = false
        viewState.items.clear()
        viewState.keys.clear()
        // A new pairing starts the frame parser afresh, so a desktop that reuses response ids is
        // shown, and waits for its own relay state.
        messageParser = MessageParser()
        relayStateReceived = false
        emit(AnswerMessage.ViewerReset)
        _state.value = ConnectionUiState()
        startConnecting()
    }

    fun connect(payload: PairingPayload) = onViewerPayload(payload)

    fun restoreFromPayload(payload: PairingPayload) = onViewerPayload(payload)

    /**
     * Unlike onViewerPayload, keeps everConnected, the parser and the view state, so lostComputer
     * can still show for a desktop reached earlier.
     */
    fun retry() {
        if (payload == null) return
        attempt = 0
        lanTried = false
        lanRejected = false
        disconnect()
        startConnecting()
    }

    /**
     * Does not change generation; callers that need old callbacks ignored bump it themselves.
     * Closing iterates over a copy so a close callback that removes from candidates cannot disturb
     * the loop.
     */
    fun disconnect() {
        job?.cancel()
        job = null
        for (pending in pendingCommands.values) pending.second.cancel()
        pendingCommands.clear()
        candidates.toList().forEach { runCatching { it.close(1000, "viewer closed") } }
        candidates.clear()
        socket = null
        currentKind = ConnectionKind.Offline
    }

    /**
     * A socket opened for a stale generation is cancelled, dropping it without a close handshake.
     */
    internal fun openSocket(url: String, kind: ConnectionKind, gen: Int) {
        val request = Request.Builder().url(Net.hostUrl(url)).build()
        val listener = PairingSocketListener(this, gen, kind)
        val opened = openWebSocket(request, listener)
        // 已过期的一代直接丢弃
        if (gen == generation) {
            candidates.add(opened)
        } else {
            opened.cancel()
        }
    }

    /**
     * Terminal: generation is bumped before disconnect and nothing is scheduled, so the viewer
     * stays Failed until retry or a new payload.
     */
    internal fun fail(gen: Int, message: String) {
        if (gen != generation) return
        generation++ // 隔离旧回调
        disconnect()
        emit(AnswerMessage.ConnectionChanged(ConnectionKind.Offline))
        setStatus(ConnectionStatus.Failed, message)
    }

    /**
     * Backoff is 1000 ms shifted by the failure count, clamped to a shift of 4 and capped at 15 s:
     * attempts 0, 1, 2, 3 wait 1, 2, 4, 8 s, and attempt 4 or later gives 16 s, cut to 15 s.
     */
    internal fun scheduleReconnect(gen: Int, message: String) {
        if (gen != generation || payload == null) return
        disconnect()
        generation++
        val nextGen = generation
        val failures = attempt++
        var wait = 1000L shl failures.coerceIn(0, 4)
        if (wait > 15_000L) wait = 15_000L
        emit(AnswerMessage.ConnectionChanged(ConnectionKind.Offline))
        setStatus(ConnectionStatus.Reconnecting, "$message，${wait / 1000} 秒后自动重连")
        job = scope.launch {
            delay(wait)
            // Re-checked after the delay because a new payload, retry or network event may have
            // moved generation on.
            if (nextGen == generation && payload != null) startConnecting()
        }
    }

    internal fun startConnecting() {
        val decoded = payload ?: return
        generation++
        val gen = generation
        relayPending = false
        waitingHost = false
        val phase = _state.value.phase
        // Connecting is shown only on the first try of a pairing from Idle, Connecting or Failed;
        // retry resets attempt to 0, but after Reconnecting or WaitingHost it still says
        // Reconnecting.
        val useFirstEver = attempt == 0 && phase in setOf(
            ConnectionStatus.Idle, ConnectionStatus.Connecting, ConnectionStatus.Failed,
        )
        setStatus(
            if (useFirstEver) ConnectionStatus.Connecting else ConnectionStatus.Reconnecting,
            if (useFirstEver) "正在连接电脑…" else "正在重连…",
        )
        job = scope.launch { ConnectionSearchJob(gen, this@RelayController, decoded).run() }
    }

    /**
     * When a different socket already won, a LAN report replaces a relay winner; a relay report,
     * or a second LAN report, is closed and dropped. The ok value then picks the status: true
     * means Connected and resets the backoff, false means WaitingHost and Offline, and null shows
     * WaitingHost only if not already Connected, emitting nothing.
     */
    internal fun onCandidateResult(candidate: WebSocket, kind: ConnectionKind, ok: Boolean?) {
        val current = socket
        if (current != null && current != candidate) {
            // 局域网可顶替已连上的云端中转；其余情况谁先连上归谁
            val preferLan = kind == ConnectionKind.Lan && currentKind == ConnectionKind.Relay
            if (preferLan) {
                current.close(1000, "lan preferred")
                candidates.remove(current)
            } else {
                candidate.close(1000, "another candidate won")
                candidates.remove(candidate)
                return
            }
        }
        socket = candidate
        currentKind = kind
        // Stops the search job, so its relay fallback and timeout never fire once any candidate
        // has reported.
        job?.cancel()

        // 局域网赢了，其余候选一律断掉
        if (kind == ConnectionKind.Lan) {
            // A relay winner keeps the LAN sockets open, so one of them may still replace it.
            val losers = candidates.filter { it != candidate }
            for (loser in losers) {
                loser.close(1000, "candidate lost")
            }
            candidates.retainAll(setOf(candidate))
        }

        when (ok) {
            true -> {
                attempt = 0
                emit(AnswerMessage.ConnectionChanged(kind))
                setStatus(ConnectionStatus.Connected, if (kind == ConnectionKind.Lan) "已连接 · 局域网直连" else "已连接 · 云端中转", kind)
            }
            false -> {
                emit(AnswerMessage.ConnectionChanged(ConnectionKind.Offline))
                setStatus(ConnectionStatus.WaitingHost, "已连上云端，等电脑端上线…", kind)
            }
            null -> {
                if (_state.value.phase != ConnectionStatus.Connected) {
                    setStatus(ConnectionStatus.WaitingHost, "已连上云端，等电脑端上线…", kind)
                }
            }
        }
    }

    internal fun onSocketClosed(closed: WebSocket, kind: ConnectionKind, gen: Int, code: Int) {
        val isCurrent = closed == socket
        // Removed even for a stale generation, so candidates keeps no closed sockets.
        candidates.remove(closed)

        if (gen != generation) return
        // Code 4003 on a LAN socket skips LAN in later searches until retry or a new payload
        // clears lanRejected; scheduled reconnects keep it set.
        if (kind == ConnectionKind.Lan && code == 4003) lanRejected = true
        if (kind == ConnectionKind.Relay && code == 4001) {
            fail(gen, "这台电脑已连接 5 台手机，请先断开其他设备后重试")
            return
        }
        if (isCurrent) {
            socket = null
            scheduleReconnect(gen, if (_state.value.phase == ConnectionStatus.Connected) "电脑连接已断开" else "连接中断")
            return
        }

        val hasRelayCode = PairingParser.isValidCode(payload?.code.orEmpty())
        // A non-current close ends the attempt only when nothing is left: no winner, no open
        // candidate, and either no relay code or a relay already opened. While a relay is still
        // due, the search job's timer decides.
        if (socket != null || candidates.isNotEmpty() || (!relayPending && hasRelayCode)) return
        // With LAN rejected and no relay code there is nothing left to try, so it fails instead of
        // backing off.
        if (lanRejected && !hasRelayCode) fail(gen, "手机和电脑不在同一局域网。请连同一个 Wi-Fi，或在电脑端开启云端中转后重新扫码")
        else scheduleReconnect(gen, "暂时连不上电脑")
    }

    /**
     * sinceMs is kept while the phase stays the same, so a new message within Reconnecting does
     * not reset the timer. failures reads attempt, which scheduleReconnect has already
     * incremented. lostComputer is true only after any Connected status in this pairing.
     */
    internal fun setStatus(status: ConnectionStatus, message: String, kind: ConnectionKind = ConnectionKind.Offline) {
        val previous = _state.value
        if (status == ConnectionStatus.Connected) everConnected = true
        _state.value = ConnectionUiState(
            phase = status,
            kind = kind,
            message = message,
            code = payload?.resolveUrl().orEmpty(),
            failures = attempt,
            sinceMs = if (previous.phase == status) previous.sinceMs else clock(),
            lostComputer = everConnected && (status == ConnectionStatus.Reconnecting || status == ConnectionStatus.WaitingHost),
        )
    }

    private var currentNetwork: Network? = null
    private var networkSeen = false
    private var awaitingNetwork = false

    /** NetworkMonitor's first check, one second after it starts: later network changes count. */
    internal fun beginDiscovery() {
        networkSeen = true
    }

    /**
     * A lost current network drops the link and waits; a network that comes back, or a switch to
     * another network, reconnects a paired viewer that has not failed for good.
     */
    internal fun onNetworkChanged(network: Network, available: Boolean) {
        // networkSeen becomes true after any callback, so only the first callback before
        // beginDiscovery merely records the network. After that, an available network with none
        // current retries only if a loss set awaitingNetwork, and a switch to another network
        // retries unless Failed.
        if (available) {
            val previous = currentNetwork
            currentNetwork = network
            if (networkSeen && payload != null) {
                if (previous == null) {
                    if (awaitingNetwork) { awaitingNetwork = false; retry() }
                } else if (previous != network && _state.value.phase != ConnectionStatus.Failed) {
                    retry()
                }
            }
            networkSeen = true
            return
        }
        networkSeen = true
        // Loss of any network other than the current one is ignored.
        if (network != currentNetwork) return
        currentNetwork = null
        if (payload != null && _state.value.phase != ConnectionStatus.Failed) {
            awaitingNetwork = true
            // Bumped before disconnect so callbacks from the closing sockets are ignored and no
            // backoff is scheduled; recovery waits for the network to return.
            generation++
            disconnect()
            emit(AnswerMessage.ConnectionChanged(ConnectionKind.Offline))
            setStatus(ConnectionStatus.Reconnecting, "网络已断开，恢复后自动重连")
        }
    }

    companion object {
        /**
         * Shared by every controller for WebSockets, separate from Net.client used for the LAN
         * page.
         */
        private val httpClient = OkHttpClient()

        /**
         * success is set to true unconditionally; moved, atTop and atBottom appear only when data
         * is given, and the message keeps type before data.
         */
        internal fun sendControlAck(socket: WebSocket, commandId: String, data: ScrollResult?) {
            val content = LinkedHashMap<String, JsonElement>()
            content["type"] = JsonPrimitive("control_ack")
            content["data"] = buildJsonObject {
                put("commandId", JsonPrimitive(commandId))
                put("success", true)
                if (data != null) {
                    put("moved", data.moved)
                    put("atTop", data.atTop)
                    put("atBottom", data.atBottom)
                }
            }
            socket.send(JsonObject(content).toString())
        }
    }
}
