/*
 * Collects, inside the coroutine scope it is started with, values read from a Compose State
 * through a chain of flow wrappers, and hands them to a kind 0 CollectorAdapter that moves the
 * Offset Animatable. create binds a fresh instance to the scope, invoke starts it, and
 * invokeSuspend is resumed according to label: state 0 builds the chain and collects, state 1 only
 * surfaces how the collection ended.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow.collect

import I.U0_2
import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.State
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class CollectLambda(
    val source: State<*>,
    val store: Animatable<*, *>,
    continuation: Continuation<Any?>?,
) : SuspendLambda(2, continuation), (Any?, Any?) -> Any? {

    /**
     * Resume state: 0 before the first run and 1 once collection has started; any other value
     * makes a resume throw.
     */
    var label: Int = 0

    var scope: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // A new instance per start keeps label and scope separate for each launch.
        val lambda = CollectLambda(source, store, completion as Continuation<Any?>)
        lambda.scope = value
        return lambda
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        // Fails with ClassCastException unless the first argument is a CoroutineScope.
        return (create(o as CoroutineScope, o1 as Continuation<*>) as CollectLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                val scope = this.scope as CoroutineScope
                val flow = StateReader(source, 1)
                val limited = U0_2(flow, null)
                val collect = BlockFlow(8, limited)
                val collector = CollectorAdapter(0, store, scope)
                // Set before collecting so that a suspended collect resuming this continuation
                // takes branch 1 and does not build a second chain.
                label = 1
                if (collect.collect(collector, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }

            // Rethrows a failure that ended the collection; otherwise the lambda completes with
            // Unit.
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
