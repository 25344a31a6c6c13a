/*
 * Buffers allowed analytics events in a preference-backed JSON list and uploads them in batches.
 * track gives each event a hashed id, keeps only the newest 200 stored and starts a flush
 * coroutine unless one is already active. flush sends 20 stored events at a time through uploader
 * and rewrites the remainder after each success. A failure stops the loop and relaunches a flush
 * after a doubling delay. Nothing runs until initialized is true and the usage_stats_enabled
 * preference is not false.
 */
package cn.quavira.xm.analytics

import java.security.MessageDigest
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import app.ui.PrefsStore

class EventQueue(
    val prefs: PrefsStore,
    val scope: CoroutineScope,
    val appId: String,
    val allowedEvents: Set<String>,
    val installIdProvider: suspend () -> String,
    val uploader: suspend (JsonObject) -> Unit,
    val appVersion: String,
) {
    /**
     * Must be true before track, flush or scheduleFlush do anything; being volatile, a write on
     * one thread is seen by coroutines on other threads.
     */
    @Volatile
    var initialized: Boolean = false

    /**
     * Decoding skips unknown keys, so stored events that carry extra fields still load.
     */
    val json: Json = Json { ignoreUnknownKeys = true }
    /**
     * Handle of the latest flush coroutine, checked so that only one is started while it is still
     * active.
     */
    var flushJob: Job? = null
    /**
     * Mixed into the id seed so two events of one type in the same millisecond still hash
     * differently.
     */
    var sequence: Int = 0
    /**
     * Wait before a retry; it doubles after each wait (30 s, then 60 s, then 120 s) and resets
     * after any successful batch.
     */
    var backoffMillis = 30000L

    /**
     * Drops the event when collection is off or its type is not in allowedEvents; otherwise it is
     * stored before any upload is tried.
     */
    fun track(eventType: String, reasonCode: String?, metadata: Map<String, String>) {
        if (!isEnabled()) return
        if (eventType !in allowedEvents) return
        // Event id: truncated SHA-256 hex of type, time, sequence and app version
        val seed = "$eventType-${System.currentTimeMillis()}-${sequence++}-$appVersion"
        val digest = MessageDigest.getInstance("SHA-256").digest(seed.toByteArray(Charsets.UTF_8))
        // The 32-byte digest gives 64 hex characters, and take(40) keeps the first 40.
        val eventId = "android-" + digest.joinToString("") { "%02x".format(it) }.take(40)
        val event = AnalyticsCore.QueuedEvent(
            eventId = eventId,
            eventType = eventType,
            reasonCode = reasonCode,
            // Tag the build channel only when one is set
            metadata = if ("".isNotBlank()) metadata + ("buildChannel" to "") else metadata,
            clientCreatedAt = System.currentTimeMillis(),
        )
        // Reads and rewrites the whole stored list on every call; with 200 stored, one more makes
        // 201 and takeLast drops the oldest.
        val queue = loadPending() + event
        savePending(queue.takeLast(200))
        scheduleFlush()
    }

    suspend fun flush() {
        if (!isEnabled()) return
        val queue = loadPending().toMutableList()
        // Rechecks the switch between batches, so turning collection off stops further uploads.
        while (queue.isNotEmpty() && isEnabled()) {
            val batch = queue.take(20)
            // Payload building, which awaits installIdProvider, and the upload are both caught, so
            // a failure in either counts as a failed batch.
            val outcome = runCatching {
                val payload = buildPayload(batch)
                uploader(payload)
            }
            // The failed batch and every later one stay stored; returning ends this job so the
            // retry can launch a new one.
            if (outcome.isFailure) {
                // Retry later with a growing delay
                scope.launch {
                    delay(backoffMillis)
                    backoffMillis *= 2
                    scheduleFlush()
                }
                return
            }
            backoffMillis = 30000L
            // Removes the uploaded events from the front; with 45 pending, the loop sends 20, then
            // 20, then 5.
            // They are dropped by id from what is stored now, so events tracked during the upload
            // stay queued and go in the next batch.
            val sent = batch.map { it.eventId }.toSet()
            queue.clear()
            queue.addAll(loadPending().filterNot { it.eventId in sent })
            savePending(queue)
        }
    }

    fun isEnabled(): Boolean {
        // A missing preference counts as enabled.
        return initialized && prefs.prefs.getBoolean("usage_stats_enabled", true)
    }

    suspend fun buildPayload(events: List<AnalyticsCore.QueuedEvent>): JsonObject {
        val installId = installIdProvider()
        return buildJsonObject {
            put("installId", installId)
            put("platform", "android")
            put("appVersion", appVersion)
            put(
                "events",
                buildJsonArray {
                    events.forEach { event ->
                        add(
                            buildJsonObject {
                                put("eventId", event.eventId)
                                put("eventType", event.eventType)
                                // reasonCode and metadata appear only when present, and the time
                                // is written as ISO-8601 UTC text.
                                event.reasonCode?.let { put("reasonCode", it) }
                                if (event.metadata.isNotEmpty()) {
                                    put(
                                        "metadata",
                                        JsonObject(
                                            event.metadata
                                                .mapValues { (_, value) -> JsonPrimitive(value) },
                                        ),
                                    )
                                }
                                put("clientCreatedAt", Instant.ofEpochMilli(event.clientCreatedAt).toString())
                            },
                        )
                    }
                },
            )
        }
    }

    fun scheduleFlush() {
        if (!isEnabled()) return
        val currentJob = flushJob
        // A finished or never-started job lets a new flush begin.
        if (currentJob != null && currentJob.isActive) {
            return
        }
        flushJob = scope.launch {
            flush()
        }
    }

    fun loadPending(): List<AnalyticsCore.QueuedEvent> {
        // A missing key or text that fails to decode both yield an empty list.
        val raw = prefs.prefs.getString("pending_events", null) ?: return emptyList()
        return runCatching {
            json.decodeFromString(
                ListSerializer(AnalyticsCore.QueuedEvent.serializer()),
                raw,
            )
        }.getOrDefault(emptyList())
    }

    fun savePending(events: List<AnalyticsCore.QueuedEvent>) {
        // An empty list removes the key instead of storing an empty array.
        if (events.isEmpty()) {
            prefs.prefs.edit().remove("pending_events").apply()
            return
        }
        prefs.putString(
            "pending_events",
            json.encodeToString(
                ListSerializer(AnalyticsCore.QueuedEvent.serializer()),
                events,
            ),
        )
    }
}
