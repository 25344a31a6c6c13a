package app.interview

import androidx.compose.runtime.MutableState

// kind 0 shows the wrong-QR-code hint; any other kind flags a camera error.
internal class StateUpdater(
    private val state: MutableState<Any?>,
    private val kind: Int
) : Runnable {

    override fun run() {
        // Depending on kind, state ends up holding either a String or true, so readers must handle
        // both types.
        when (kind) {
            0 -> {
                Catalog.items
                LocaleInfo.language() == "zh"
                state.value = "这不是小面电脑端的二维码"
            }
            else -> { state.value = true }
        }
    }
}
