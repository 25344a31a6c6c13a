/*
 * Maps a reported phone state and reason, plus voiceprint and model readiness, to one
 * AutoAnswerStatus. Any unrecognised or null state falls back to manual with ModelUnavailable.
 */
package cn.quavira.xm.core

/**
 * The phone-side auto-answer status, derived from the reported state and reason together with
 * whether a voiceprint exists and whether the model is ready.
 */
internal fun resolveAutoAnswerStatus(
    state: String?,
    reason: String?,
    hasVoiceprint: Boolean,
    modelReady: Boolean,
): AutoAnswerStatus =
    when {
        // The only "stopped" case is an explicit remote emergency stop.
        state == "autoUnavailable" && reason == "remote_stop" ->
            AutoAnswerStatus(mode = AutoAnswerMode.Stopped, reason = AutoAnswerReason.EmergencyStop)
        // Auto mode only once the model is ready and a voiceprint exists.
        state == "autoLabel" || state == "blockedNoVoiceprint" -> when {
            // Model readiness is checked before the voiceprint, so when both are missing the
            // reason is ModelUnavailable; for example, blockedNoVoiceprint with modelReady false
            // gives ModelUnavailable.
            !modelReady -> AutoAnswerStatus(mode = AutoAnswerMode.Manual, reason = AutoAnswerReason.ModelUnavailable)
            // Reached only once the model is ready, so blockedNoVoiceprint still yields Auto when
            // hasVoiceprint is true.
            !hasVoiceprint -> AutoAnswerStatus(mode = AutoAnswerMode.Manual, reason = AutoAnswerReason.NoVoiceprint)
            else -> AutoAnswerStatus(mode = AutoAnswerMode.Auto, reason = null)
        }
        else -> AutoAnswerStatus(mode = AutoAnswerMode.Manual, reason = AutoAnswerReason.ModelUnavailable)
    }
