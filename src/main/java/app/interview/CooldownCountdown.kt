/*
 * Counts down the 60-second resend cooldown from the time the code was sent, writing the whole
 * seconds left into an int state each second until it reaches zero.
 */
package app.interview

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.delay

/**
 * 发码后 60s 重发冷却倒计时，剩余秒数为 0 才停。
 */
class CooldownCountdown(
    private val lastTimestamp: AuthUiState,
    private val step: MutableIntState,
) {
    suspend fun run() {
        // 按发码时间戳计算剩余冷却时间。
        val last = lastTimestamp.codeSentAt ?: return
        while (true) {
            val remainMs = 60000L - (System.currentTimeMillis() - last).coerceAtLeast(0L)
            // Seconds round up, so 59,001 ms left shows as 60.
            val seconds = if (remainMs <= 0L) 0 else ((remainMs + 999L) / 1000L).toInt()
            step.intValue = seconds
            if (seconds <= 0) break
            delay(1000L)
        }
    }
}
