/*
 * Suspending call that redeems a code with the account's token through the app API.
 */
package app.interview

private class RedeemCoroutine(
    private val viewModel: InterviewViewModel,
    private val account: Account,
    private val code: String,
) {
    suspend fun run(): Any? {
        return viewModel.app.api.redeem(account.token, code)
    }
}
