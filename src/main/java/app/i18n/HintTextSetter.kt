/*
 * Writes into a shared Compose state: tag 0 stores a fixed hint message, and any other tag stores
 * true.
 */
package app.i18n

import androidx.compose.runtime.MutableState
import app.interview.LanguageManager as LanguageSettings

class HintTextSetter(private val state: MutableState<Any?>, private val tag: Int) : Runnable {
    override fun run() {
        when (tag) {
            0 -> { LanguageSettings.getLanguage(); state.value = "这不是小面电脑端的二维码" }
            else -> state.value = true
        }
    }
}
