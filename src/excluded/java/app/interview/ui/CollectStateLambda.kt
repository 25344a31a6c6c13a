/*
 * Runs as a resumable suspend block. invoke creates a copy that holds the incoming value in
 * flowValue. invokeSuspend wraps that value and repository in a PointerScopeLambda and hands it to
 * runScoped. It returns Unit when runScoped completes, either at once or after a later resume.
 */
package app.interview.ui

import app.interview.SuspendLambda
import app.interview.coroutines.runScoped
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Suspend block that runs a [PointerScopeLambda] for [repository] inside its own scope.
 */
class CollectStateLambda(
    val repository: InterviewRepository,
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
                val block = PointerScopeLambda(scope, repository, null)
                // Setting label to 1 first means a resume after suspension lands in the empty
                // branch 1 and returns Unit rather than running the block a second time.
                label = 1
                if (runScoped(block, this) === suspended) {
                    return suspended
                }
            }
            1 -> {}
            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>?): Continuation<Unit?> =
        CollectStateLambda(repository, completion).also { it.flowValue = value }

    override fun invoke(value: Any?, completion: Continuation<Unit?>?): Any? = (create(value, completion) as CollectStateLambda).invokeSuspend(Unit)
}
