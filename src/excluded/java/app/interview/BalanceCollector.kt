/*
 * Collects the account balance flow into a KeepAliveCollector built from this view model.
 */
package app.interview

public suspend fun InterviewViewModel.collectBalance() {
    val flow = services.account().balance
    flow.collect((KeepAliveCollector(this, 2)))
}
