/*
 * Runs as a resumable suspend block. invoke builds a fresh instance through create, which stores
 * the incoming value in flowValue. invokeSuspend then passes that value as the scope to
 * awaitPressAndTap, together with press and tap handlers bound to viewModel. It returns Unit once
 * that call finishes, either directly or after a resume.
 */
package app.interview.ui

import app.interview.SuspendLambda
import app.interview.gestures.awaitPressAndTap
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Suspend block that runs press and tap detection for [viewModel] on the scope it is created with.
 */
class CollectFlowLambda(
    val viewModel: InterviewViewModel,
    completion: Continuation<*>?,
) :
    SuspendLambda(2, completion),
    Function2<Any?, Continuation<Unit?>?, Any?> {

    var flowValue: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                val scope = flowValue
                val onPress = PressGestureLambda(viewModel, null)
                val onTap = TapGestureLambda(viewModel, 1)
                // label is set to 1 before the call, so a resume after suspension takes the empty
                // branch 1 and returns Unit instead of starting detection again.
                label = 1
                if (awaitPressAndTap(scope, null, onPress, onTap, this, 3) === suspended) {
                    return suspended
                }
            }
            1 -> {}
            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>?): Continuation<Unit?> =
        CollectFlowLambda(viewModel, completion).also { it.flowValue = value }

    override fun invoke(value: Any?, completion: Continuation<Unit?>?): Any? = (create(value, completion) as CollectFlowLambda).invokeSuspend(Unit)
}
