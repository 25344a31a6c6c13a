/*
 * Forwards every UI language value from settings to LanguageSaver.INSTANCE, suspending until the
 * flow ends or the coroutine is cancelled.
 */
package app.interview

import kotlinx.coroutines.CoroutineScope

class UiLanguageCollectSuspend(
    private val viewModel: InterviewViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.settings.uiLanguageFlow.collect(LanguageSaver.INSTANCE)
    }
}
