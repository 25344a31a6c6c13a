package cn.quavira.xm.core

/** A usage record for an account that is still waiting to be acknowledged, keyed by (id, cutoff). */
data class PendingUsage(
    val id: String,
    val accountId: String,
    val cutoff: Long,
)
