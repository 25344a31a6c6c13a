/*
 * Collects the history flow for a query, passing null as the first argument, and feeds each
 * emission to a list collector tagged 2.
 */
package app.interview

class HistoryCollector(
    private val dataSource: Account,
    private val viewModel: InterviewViewModel,
    private val query: String,
) {
    suspend fun invoke() {
        viewModel.dao.observeHistory(null, query).collect(ListCollector(viewModel, dataSource, 2))
    }
}
