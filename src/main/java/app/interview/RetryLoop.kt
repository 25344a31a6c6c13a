package app.interview

import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

/**
 * Requests focus after a frame has been drawn, retrying on the following frames
 * (five attempts at most) until the request no longer throws.
 */
private class RetryLoop(
    private val focusRequester: FocusRequester,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        // Each attempt waits for the next frame first. After five failed requests the loop ends
        // without rethrowing, so focus may stay unset.
        for (attempt in 0 until 5) {
            withFrameNanos { }
            if (runCatching { focusRequester.requestFocus() }.isSuccess) return
        }
    }
}
