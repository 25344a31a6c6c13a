/*
 * Provides a no-argument click callback whose behavior is fixed by the constructor that built it.
 * Each public constructor stores its arguments in the same generic slots with a kind tag, and
 * invoke casts them back by kind. Kinds 0 and 1 launch a suspend action in the given scope, write
 * its result into a state and track a loading flag. Kind 2 hands its arguments to the session
 * transport instead.
 */
package app.interview

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** 点击回调：按 kind 在协程中执行请求，或转交给传输层处理。 */
class DeferredAction private constructor(
    private val kind: Int,
    private val scopeState: Any,
    private val openerState: Any?,
    private val answerState: Any?,
    private val target: Any?,
    private val labelState: Any?,
) : () -> Unit {

    /**
     * Kind 0 puts scope, loading flag, error message, the no-argument action and the result state
     * into the slots.
     */
    constructor(
        action: suspend () -> Any?,
        loading: MutableState<Boolean>,
        error: MutableState<String?>,
        result: MutableState<Any?>,
        scope: CoroutineScope,
    ) : this(0, scope, loading, error, action, result)

    /**
     * In kind 1 the action receives the current value of the input state.
     */
    constructor(
        scope: CoroutineScope,
        loading: MutableState<Boolean>,
        action: suspend (Any?) -> Any?,
        input: MutableState<Any?>,
        result: MutableState<Any?>,
    ) : this(1, scope, loading, input, action, result)

    /**
     * In kind 2 the options go in the target slot and the label goes in the label slot.
     */
    constructor(
        transport: SessionTransport,
        onDone: () -> Unit,
        clientState: MutableClientState,
        label: String,
        options: TransportOptions,
    ) : this(2, transport, onDone, clientState, options, label)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                val loading = openerState as MutableState<Boolean>
                // A click while loading is true does nothing, so repeated taps can't start
                // overlapping requests.
                if (!loading.value) {
                    loading.value = true
                    val error = answerState as MutableState<String?>
                    // The previous error is cleared before each new attempt.
                    error.value = null
                    (scopeState as CoroutineScope).launch {
                        try {
                            (labelState as MutableState<Any?>).value = (target as suspend () -> Any?)()
                        } catch (e: Exception) {
                            // Only Exception is caught, and the result state keeps its old value
                            // when the action fails.
                            error.value = e.message
                        } finally {
                            // This runs on both success and failure, so the action can be
                            // triggered again.
                            loading.value = false
                        }
                    }
                }
            }
            1 -> {
                val loading = openerState as MutableState<Boolean>
                // Unlike kind 0, there is no loading check and no catch here. An exception leaves
                // the result untouched and reaches the scope, while finally still resets loading.
                loading.value = true
                (scopeState as CoroutineScope).launch {
                    try {
                        // The input is read when the coroutine runs, not when invoke is called.
                        val input = (answerState as MutableState<Any?>).value
                        (labelState as MutableState<Any?>).value = (target as suspend (Any?) -> Any?)(input)
                    } finally {
                        loading.value = false
                    }
                }
            }
            else -> {
                (scopeState as SessionTransport).isValueRunning(
                    openerState as () -> Unit,
                    answerState as MutableClientState,
                    labelState as String,
                    target as TransportOptions,
                )
            }
        }
    }
}
