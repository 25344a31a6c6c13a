/*
 * Regenerates the session with the trimmed id only if the coordinator's session generation still
 * equals the value captured at creation. A request made before the generation changed therefore
 * does nothing.
 */
package app.interview

private class SessionRegenerateCoroutine(
    private val owner: InterviewViewModel,
    private val sessionId: String,
    private val expectedGeneration: Long
) : suspend (Account) -> Unit {
    override suspend fun invoke(account: Account) {
        if (expectedGeneration == owner.app.coordinator.sessionGeneration) {
            owner.app.coordinator.regenerate(sessionId.trim())
        }
    }
}
