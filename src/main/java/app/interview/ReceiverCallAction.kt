/*
 * A no-argument action that asks the view model to refresh the account.
 */
package app.interview

class ReceiverCallAction(
    private val receiver: InterviewViewModel,
) : () -> Unit {
    override fun invoke() {
        receiver.refreshAccount()
    }
}
