/*
 * Loads a session's QA records and joins their formatted text with a blank line between each; no
 * records give an empty string.
 */
package app.interview

import cn.quavira.xm.data.QaEntity
import cn.quavira.xm.data.SessionSummary

private class SessionSummaryCoroutine(
    private val viewModel: InterviewViewModel,
    private val summary: SessionSummary,
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun run(): String {
        return viewModel.loadQa(summary.id)
            .joinToString("\n\n", transform = QaLambdas.qaToText as (QaEntity) -> CharSequence)
    }
}
