/*
 * Bundles three readiness flags and derives from them which checks still block capture.
 */
package cn.quavira.xm.core

/**
 * Result of the readiness checks that must pass before capture can start.
 */
data class CaptureReadiness(
    val micGranted: Boolean,
    val networkAvailable: Boolean,
    val speechReady: Boolean,
) {
    /**
     * Blockers keep a fixed order; for example, no mic and no network gives [MicPermission,
     * Network].
     */
    val blockers: List<ReadinessCheck>
        get() = listOfNotNull(
            if (!micGranted) ReadinessCheck.MicPermission else null,
            if (!networkAvailable) ReadinessCheck.Network else null,
            if (!speechReady) ReadinessCheck.Speech else null,
        )

    val ready: Boolean
        get() = blockers.isEmpty()
}
