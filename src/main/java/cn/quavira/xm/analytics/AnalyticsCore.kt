/*
 * Defines the serializable record of one pending analytics event; its creation time defaults to
 * the moment the record is built.
 */
package cn.quavira.xm.analytics

import kotlinx.serialization.Serializable

class AnalyticsCore() {
    @Serializable
    data class QueuedEvent(
        val eventId: String,
        val eventType: String,
        val reasonCode: String? = null,
        val metadata: Map<String, String> = emptyMap(),
        val clientCreatedAt: Long = System.currentTimeMillis(),
    )
}
