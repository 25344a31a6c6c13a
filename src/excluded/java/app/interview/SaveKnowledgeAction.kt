/*
 * Saves text and its payload through the app's API client, creating a new entry when knowledgeId
 * is null and updating that entry otherwise.
 */
package app.interview

internal class SaveKnowledgeAction(
    private val knowledgeId: Long?,
    private val viewModel: InterviewViewModel,
    private val text: String,
    private val payload: kotlinx.serialization.json.c_2,
) {
    suspend operator fun invoke() = if (knowledgeId == null) viewModel.app.apiClient().createKnowledge(text, payload) else viewModel.app.apiClient().updateKnowledge(text, knowledgeId, payload)
}
