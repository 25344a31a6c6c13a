/*
 * Item content for a lazy list of Q&A entities. Each index is looked up in the shared list and
 * drawn as a full-width card, and the card's content lambda receives the theme colors, the entity,
 * the context and the view model.
 */
package app.interview

import android.content.Context
import cn.quavira.xm.data.QaEntity
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.session.ui.QaItemCard
import theme.ThemeColors

class QaItemContent2(
    private val entities: ArrayList<QaEntity>,
    private val repository: ThemeColors,
    private val context: Context,
    private val viewModel: InterviewViewModel,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be valid for entities, so the list must not shrink below the item count
        // the lazy list was given.
        val entity = entities[index]
        QaItemCard(Modifier.fillMaxWidth(), true, QaScreenLambda(repository, entity, context, viewModel, 0))
    }
}
