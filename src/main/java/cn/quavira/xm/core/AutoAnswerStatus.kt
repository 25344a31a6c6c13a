package cn.quavira.xm.core

/** Automatic answering mode together with the reason for it. */
data class AutoAnswerStatus(
    val mode: AutoAnswerMode = AutoAnswerMode.Manual,
    val reason: AutoAnswerReason? = AutoAnswerReason.NoVoiceprint,
)
