/*
 * Value bundle for one overlay update; only alert may be null.
 */
package app.overlay

import cn.quavira.xm.core.SessionSnapshot

data class OverlayFeed(
    val source: SceneType,
    val snapshot: SessionSnapshot,
    val status: String,
    val healthy: Boolean,
    val alert: String?,
)
