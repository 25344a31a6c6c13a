/*
 * Invoking it always asks the view model to open the account page, passing action.
 */
package app.interview

public class StateCallbackLambda(private val viewModel: InterviewViewModel, private val action: (Any?) -> Unit, private val branch: Int) : () -> Unit {
    override fun invoke() {
        viewModel.openAccountPage(action)
    }
}
