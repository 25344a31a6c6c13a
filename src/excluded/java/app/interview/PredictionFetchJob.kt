/*
 * Loads predictions in a coroutine, writing either the list or an error message into Compose
 * state, then clears the loading flag.
 */
package app.interview

import androidx.compose.runtime.MutableState
import app.interview.cloud.CloudPrediction
import kotlinx.coroutines.CoroutineScope

/**
 * 预测列表加载协程：成功时写入列表，失败时写入错误信息，结束后清除加载状态。
 */
class PredictionFetchJob(
    val fetch: suspend () -> Result<List<CloudPrediction>>,
    val predictions: MutableState<List<CloudPrediction>>,
    val error: MutableState<String?>,
    val predLoading: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val result = fetch()
            result
                .onSuccess({
                    predictions.value = it
                })
                .onFailure({
                    // A failure with no message falls back to the fixed prompt; the previous
                    // prediction list is left as it was.
                    error.value = it.message ?: "预测失败，请重试"
                })
        } finally {
            // Runs in finally, so the flag clears even if fetch throws or the coroutine is
            // cancelled; such exceptions still propagate and leave error unchanged.
            predLoading.value = false
        }
    }
}
