package app.interview

import java.util.concurrent.CancellationException

// Runs the block for the given account; failures other than cancellation are reported
// only while that account is still the owner's current session.
internal class ErrorReportingBlock(
    private val block: suspend (Account) -> Unit,
    private val context: Account,
    private val owner: InterviewViewModel
) {

    /**
     * Cancellation is rethrown so the coroutine still stops; only other exceptions get reported.
     */
    suspend operator fun invoke() {
        try { block(context) }
        catch (e: CancellationException) { throw e }
        catch (e: Exception) {
            // Identity check: a failure from a replaced session is dropped, not shown.
            if (owner.session === context) owner.app.reporter().reportError(ErrorMessages.messageFor(e))
        }
    }
}
