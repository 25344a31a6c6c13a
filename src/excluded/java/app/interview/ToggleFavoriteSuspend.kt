/*
 * Suspending action that sends false for the favorite flag of one stored question-answer entry. It
 * checks the current session snapshot for a matching item at the entry's seq and then calls either
 * the app favorites store or the DAO.
 */
package app.interview

import cn.quavira.xm.core.QaItem
import cn.quavira.xm.core.SessionSnapshot
import cn.quavira.xm.data.AppDao
import cn.quavira.xm.data.QaEntity

class ToggleFavoriteSuspend(
    private val viewModel: InterviewViewModel,
    private val qaEntity: QaEntity
) : suspend (TokenScope) -> Unit {

    override suspend fun invoke(scope: TokenScope) {
        val snapshot: SessionSnapshot = viewModel.sessionSnapshot.value
        val currentQaList: List<QaItem> = snapshot.qa
        // seq serves as an index into the snapshot's list. getOrNull gives null for a negative or
        // too large seq, such as seq 3 with two items, and that sends the call to the DAO.
        val existing: QaItem? = currentQaList.getOrNull(qaEntity.seq)
        // Items still present in the live session go through the favorites store, others through the DAO
        val isRemoteAnswer = existing != null &&
            existing.responseId == qaEntity.responseId
        if (isRemoteAnswer) {
            viewModel.app.favorites().toggleFavorite(qaEntity.responseId, false)
        } else {
            val dao: AppDao = viewModel.dao
            val sessionId: String = qaEntity.sessionId
            val seq: Int = qaEntity.seq
            val token: String = scope.token
            // The DAO call carries the session id, the seq and the token read from the TokenScope
            // receiver.
            dao.setFavorite(sessionId, seq, false, token)
        }
    }
}
