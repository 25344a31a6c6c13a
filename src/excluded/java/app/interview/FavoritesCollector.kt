/*
 * Collects the favorites flow for a query and passes each emission to a list collector tagged 1.
 */
package app.interview

class FavoritesCollector(
    private val favoriteSource: Account,
    private val viewModel: InterviewViewModel,
    private val query: String,
) {
    suspend fun invoke() {
        viewModel.dao.observeFavorites(query).collect(ListCollector(viewModel, favoriteSource, 1))
    }
}
