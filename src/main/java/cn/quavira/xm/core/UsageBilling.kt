/*
 * Runs one billing lease at a time for an account. The lease is started or resumed, kept alive by
 * timed heartbeats, and paused or ended on request. Every network step runs under one mutex.
 * Before each request, the lease's cutoff is saved as a PendingUsage, so an unfinished session can
 * be ended by a later activate. A generation counter, bumped by stop, lets suspended work notice
 * that it has been superseded and drop its result. Failures route through block, which pauses the
 * session and may discard the lease.
 */
package cn.quavira.xm.core

import cn.quavira.xm.network.ApiException
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

/**
 * Coordinates usage billing sessions: start/resume, heartbeat, pause and end.
 * All session requests are serialized through a shared mutex.
 */
class UsageBilling(
    private val scope: CoroutineScope,
    private val request: suspend (String, String, String, Long) -> JsonObject,
    private val pending: suspend (String) -> List<PendingUsage>,
    private val save: suspend (PendingUsage) -> Unit,
    private val remove: suspend (String) -> Unit,
    private val onBlocked: (String) -> Unit,
    private val onBalance: (JsonObject) -> Unit,
    private val now: () -> Long = { System.currentTimeMillis() },
    private val intervalMs: Long = 60_000L,
    private val onConflict: (JsonObject) -> Unit = {},
    private val onTerminated: (String) -> Unit = {}
) {
    // Per-session state: cutoff is the last time saved and reported, and lastBeat is when the last
    // heartbeat was sent. opened chooses session-resume over session-start. remainingMs is the
    // part of the interval still unused when the session was paused.
    data class Lease(
        val id: String,
        val account: String,
        val token: String,
        var cutoff: Long,
        var lastBeat: Long? = null,
        var opened: Boolean = false,
        var remainingMs: Long = 60_000L
    )

    // Captured at the start of async work and compared after each suspension; any stop call makes
    // the comparison fail.
    private var generation = 0L
    private var lease: Lease? = null
    private var running = false
    private var timer: Job? = null
    private val mutex = Mutex()
    // Sent with each heartbeat; activity() refreshes it, and activate calls it when billing
    // starts.
    private var lastActivity = now()

    fun activity() { lastActivity = now() }

    /**
     * Saves the current cutoff before touching the network, then sends a
     * heartbeat carrying the last activity time.
     */
    private suspend fun beat(current: Lease) {
        // The cutoff is saved before the request, so a failed or interrupted heartbeat still
        // leaves a pending mark at this time.
        val startedGeneration = generation
        current.cutoff = now()
        save(PendingUsage(current.id, current.account, current.cutoff))
        // save may suspend, so a stop or lease swap during it abandons the beat before any request
        // is sent.
        if (startedGeneration != generation || lease !== current || !running) return
        current.lastBeat = now()
        current.remainingMs = intervalMs
        val reply = request("heartbeat", current.token, current.id, lastActivity)
        if (startedGeneration != generation || lease !== current) return
        val reason = reply["reason"]?.jsonPrimitive?.contentOrNull
        // This terminal reason shuts billing down directly, without block, so no pause request is
        // sent and onBlocked is not called.
        if (reply["terminal"]?.jsonPrimitive?.booleanOrNull == true &&
            reason == "phone_standalone_disabled"
        ) {
            running = false
            timer?.cancel()
            timer = null
            lease = null
            onBalance(reply)
            onTerminated(reason.orEmpty())
            return
        }
        // A failed reply throws here; the caller's catch hands the exception to block.
        checkReply(reply)
        onBalance(reply)
    }

    // Marks the lease paused after a failure and makes a best-effort save and pause. The lease is
    // dropped only for reply or check failures, or statuses 402/404/409. It is kept otherwise, so
    // a later activate resumes the same id.
    private suspend fun block(current: Lease, e: Exception) {
        if (lease !== current) return
        running = false
        current.lastBeat = null
        current.cutoff = now()
        onBlocked(e.message ?: "无法确认计费状态，已暂停，请检查网络后重试")
        runCatching { save(PendingUsage(current.id, current.account, current.cutoff)) }
        runCatching { request("session-pause", current.token, current.id, current.cutoff) }
        if ((e is IllegalStateException || (e is ApiException && e.status in listOf(402, 404, 409))) &&
            lease === current
        ) lease = null
    }

    // A successful reply still counts as a failure if it carries a true expired, paused or
    // terminal flag. For example, {"success":true,"paused":true} throws.
    private fun checkReply(reply: JsonObject) {
        val success = reply["success"]?.jsonPrimitive?.booleanOrNull == true
        val exhausted = success &&
            listOf("expired", "paused", "terminal").any { reply[it]?.jsonPrimitive?.booleanOrNull == true }
        if (!success || exhausted) {
            val message = reply["message"]?.jsonPrimitive?.contentOrNull
                ?: reply["error"]?.jsonPrimitive?.contentOrNull
                ?: "本场已暂停，请检查额度后重新开始"
            throw IllegalStateException(message)
        }
    }

    // Local state changes at once, so callers need not suspend. The save and request run later
    // under the mutex, so they cannot interleave with activate or a heartbeat.
    private fun stop(end: Boolean) {
        generation += 1
        val wasRunning = running
        running = false
        timer?.cancel()
        timer = null
        val current = lease ?: return
        // When already stopped, the saved cutoff is kept, so time spent paused is not reported
        // again.
        val cutoff = if (wasRunning) now() else current.cutoff
        current.lastBeat?.let {
            if (wasRunning) {
                // With intervalMs 60000 and the last beat 20000 ms ago, remainingMs becomes 40000.
                // activate later uses it to time the next beat.
                current.remainingMs = (intervalMs - (now() - it)).coerceIn(0L, intervalMs)
            }
        }
        current.cutoff = cutoff
        if (end) lease = null
        scope.launch {
            mutex.withLock {
                current.cutoff = cutoff
                runCatching {
                    save(PendingUsage(current.id, current.account, cutoff))
                    val reply = request(
                        if (end) "session-end" else "session-pause",
                        current.token,
                        current.id,
                        cutoff
                    )
                    if (reply["success"]?.jsonPrimitive?.booleanOrNull != true) {
                        throw IllegalStateException("Check failed.")
                    }
                    // The pending mark is removed only after the end is acknowledged; otherwise
                    // the next activate ends it.
                    if (end) remove(current.id)
                }.onFailure {
                    // For end the lease was already cleared, so only a lease that is still current
                    // reports here.
                    if (lease === current) {
                        onBlocked("已停止本机使用，计费结束状态待网络恢复后同步")
                    }
                }
            }
        }
    }

    /**
     * Ends the account's pending usage marks left from earlier sessions, then
     * starts or resumes the lease and schedules heartbeats. Returns whether
     * billing is running for the account.
     */
    suspend fun activate(account: String, token: String): Boolean {
        // Read before waiting on the mutex, so a pause or end issued while queued makes this
        // activation return false.
        val startedGeneration = generation
        return mutex.withLock {
            if (startedGeneration != generation) return@withLock false
            // Repeated calls for an account that is already running return true without any
            // request.
            if (running && lease?.account == account) return@withLock true
            try {
                val current = lease
                val activeId = current?.id
                // Each leftover mark must be ended successfully. check throws
                // IllegalStateException otherwise, and activation stops there.
                pending(account).forEach { usage ->
                    if (usage.id == activeId) return@forEach
                    val reply = request("session-end", token, usage.id, usage.cutoff)
                    check(reply["success"]?.jsonPrimitive?.booleanOrNull == true)
                    remove(usage.id)
                }
                if (startedGeneration != generation) return@withLock false
                // A paused lease is reused; otherwise a new lease starts with cutoff now and
                // becomes current immediately.
                val same = current ?: Lease(UUID.randomUUID().toString(), account, token, now(), remainingMs = intervalMs).also { lease = it }
                if (same.account != account) {
                    throw IllegalStateException("请结束上一账号的面试后重试")
                }
                save(PendingUsage(same.id, account, same.cutoff))
                if (startedGeneration != generation || lease !== same) return@withLock false
                val reply = request(
                    if (same.opened) "session-resume" else "session-start",
                    token,
                    same.id,
                    now()
                )
                (reply["conflict"] as? JsonObject)?.let(onConflict)
                checkReply(reply)
                same.opened = true
                if (startedGeneration != generation) return@withLock false
                same.cutoff = now()
                running = true
                activity()
                if (current != null) {
                    // Rebuilds lastBeat so the unused part of the interval is honoured. With
                    // remainingMs 40000 and intervalMs 60000, lastBeat becomes now − 20000, so the
                    // next beat is due in 40 s.
                    same.lastBeat = same.lastBeat?.let {
                        now() - (intervalMs - same.remainingMs)
                    }
                }
                // Beats at once when there is no lastBeat, including every new lease, or when a
                // full interval has already passed.
                if (same.lastBeat?.let { now() - it >= intervalMs } != false) {
                    beat(same)
                }
                if (startedGeneration != generation) {
                    running = false
                    return@withLock false
                }
                timer?.cancel()
                // Sleeps until one interval after lastBeat, at least 1 ms, then beats under the
                // mutex. A failure goes to block, which clears running and ends the loop.
                timer = scope.launch {
                    while (running && lease === same) {
                        val elapsed = now() - (same.lastBeat ?: now())
                        delay((intervalMs - elapsed).coerceAtLeast(1L))
                        mutex.withLock {
                            if (!running || lease !== same) return@withLock
                            try { beat(same) } catch (e: CancellationException) {
                                throw e
                            } catch (e: Exception) { block(same, e) }
                        }
                    }
                }
                true
            } catch (e: CancellationException) {
                if (startedGeneration == generation) {
                    withContext(NonCancellable) {
                        lease?.let { block(it, e) }
                    }
                }
                throw e
            } catch (e: Exception) {
                if (startedGeneration == generation) {
                    val current = lease
                    if (current != null) {
                        block(current, e)
                    } else {
                        // With no lease, nothing is paused and only the message is reported.
                        onBlocked(e.message ?: "计费校验失败，请检查网络后重试")
                    }
                }
                false
            }
        }
    }

    // These return at once; the network side finishes later in scope.
    fun end() = stop(true)
    fun pause() = stop(false)
}
