/*
 * Starts collecting the balance flow from the controller's repository client.
 */
package app.i18n

suspend fun BalanceLoader(viewModel: SessionController) {
    viewModel.repository.client().getBalance().collect(BalanceCollector(viewModel, 2))
}
