/*
 * Who is speaking in the capture, as the speaker check last reported it: the role, when it was
 * last heard and for how long it has spoken. A role counts only while it is younger than ttlMs.
 */
package speech

import app.speaker.SpeakerRole

class SpeakerTracker {
    var role: SpeakerRole? = null
    var lastSeenAt = 0L
    val ttlMs = 1_000L
    var activeMs = 0L
}
