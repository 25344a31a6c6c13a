/*
 * Implements one FlowCollector whose behaviour is picked by kind, with target and downstream cast
 * on every emit to whatever that kind needs. Kind 0 moves an Offset Animatable. Kind 1 keeps a
 * list of active hover, focus and drag interactions, forwards presses, and launches an animation
 * when the newest entry changes. Kind 2 reacts to InputController source changes. Kind 3 forwards
 * values while a suspend predicate holds, and kind 4 stores the first match; both stop with
 * AbortFlowException. Any other kind sends SharingCommand.START once. The casts are unchecked, so
 * a kind paired with the wrong arguments fails at the first emit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow.collect

import F.g_2
import F.s_2
import F.t_2
import F.x_2
import F.y_2
import F.z_2
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import input.InputController
import input.InputSource
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.launch

class CollectorAdapter(
    val kind: Int,
    val target: Any?,
    val downstream: Any?,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val frame = value as Offset
                val stage = target as Animatable<Offset, *>
                // Animate only vertical moves between two specified positions; otherwise jump.
                if (!stage.value.isSpecified || !frame.isSpecified ||
                    stage.value.y == frame.y
                ) {
                    // Example: a current value of (0,10) with frame (5,10) has the same y and
                    // snaps, while frame (0,40) launches an animation.
                    stage.snapTo(frame)
                } else {
                    (downstream as CoroutineScope).launch(
                        block = AnimateOffsetLambda(stage, frame, null) as suspend CoroutineScope.() -> Unit,
                    )
                }
                return Unit
            }
            1 -> {
                val event = value as Interaction
                val downstreamScope = downstream as CoroutineScope
                val engine = target as s_2
                // Press is handed to engine.e together with the scope, and Release or Cancel is
                // handed to engine.g with its originating press, before the list logic below runs.
                val handled = event is PressInteraction.Press
                if (handled) {
                    engine.e(event as PressInteraction.Press, downstreamScope)
                    return Unit
                }
                if (event is PressInteraction.Release) {
                    engine.g(event.press)
                    return Unit
                }
                if (event is PressInteraction.Cancel) {
                    engine.g(event.press)
                    return Unit
                }
                // The list holds active interactions in arrival order, and its last entry is
                // compared with actor.e to detect a change.
                val actor = engine.h as z_2
                val isInput = event is HoverInteraction.Enter
                val inputs = actor.d as ArrayList<Any?>
                if (isInput) {
                    inputs.add(event as HoverInteraction.Enter)
                } else if (event is HoverInteraction.Exit) {
                    // Removal goes through the paired Enter, Focus or Start; if that entry is
                    // absent, the list is unchanged.
                    inputs.remove(event.enter)
                } else if (event is FocusInteraction.Focus) {
                    inputs.add(event)
                } else if (event is FocusInteraction.Unfocus) {
                    inputs.remove(event.focus)
                } else if (event is DragInteraction.Start) {
                    inputs.add(event)
                } else if (event is DragInteraction.Stop) {
                    inputs.remove(event.start)
                } else if (event is DragInteraction.Cancel) {
                    inputs.remove(event.start)
                } else {
                    // Other interaction types leave the list and actor.e untouched.
                    return Unit
                }
                // Example: Enter then Focus gives [Enter, Focus] with Focus on top, and a later
                // Unfocus leaves Enter on top again.
                val newTop = inputs.lastOrNull() as Interaction?
                if (actor.e != newTop) {
                    if (newTop != null) {
                        // Chosen by the event that just arrived, not by newTop, so removals give
                        // 0f; for example, an Unfocus that leaves Enter on top still launches with
                        // 0f.
                        val delta: Float = when {
                            isInput -> (actor.b.value as g_2).c
                            event is FocusInteraction.Focus -> (actor.b.value as g_2).b
                            event is DragInteraction.Start -> (actor.b.value as g_2).a
                            else -> 0f
                        }
                        val anim = t_2.a
                        // A Focus or Drag top uses a 45 ms linear tween, and every other top uses
                        // t_2.a.
                        val animated = when {
                            newTop is HoverInteraction.Enter -> anim
                            newTop is FocusInteraction.Focus -> TweenSpec<Float>(durationMillis = 45, easing = LinearEasing)
                            newTop is DragInteraction.Start -> TweenSpec<Float>(durationMillis = 45, easing = LinearEasing)
                            else -> anim
                        }
                        downstreamScope.launch(
                            block = x_2(actor, delta, animated, null) as suspend CoroutineScope.() -> Unit,
                        )
                    } else {
                        // With the list empty, the spec depends on the interaction that was on top
                        // before; only a finished drag gets the 150 ms linear tween.
                        val old = actor.e
                        var anim = t_2.a
                        val isInput2 = old is HoverInteraction.Enter
                        anim = when {
                            isInput2 -> anim
                            old is FocusInteraction.Focus -> anim
                            old is DragInteraction.Start -> TweenSpec<Float>(durationMillis = 150, easing = LinearEasing)
                            else -> anim
                        }
                        downstreamScope.launch(
                            block = y_2(actor, anim, null) as suspend CoroutineScope.() -> Unit,
                        )
                    }
                    // Remembering the top means later events that leave it unchanged launch
                    // nothing.
                    actor.e = newTop
                }
                return Unit
            }
            2 -> {
                val slots = target as InputController
                val healthy = slots.currentSource()
                val latch = downstream as Ref.ObjectRef<Any?>
                // The latch holds the source seen on the previous emission, so only a change acts.
                if (healthy != latch.element) {
                    if (latch.element == InputSource.Computer) {
                        // This branch does not update the latch, so it keeps Computer and the next
                        // differing source takes this branch again.
                        slots.handleComputerSourceChange()
                    } else {
                        // The new source is recorded first, then activeState is cleared before
                        // applySourceChange runs.
                        latch.element = healthy
                        slots.activeState.value = false
                        slots.applySourceChange()
                    }
                }
                return Unit
            }
            3 -> {
                val passed = (target as suspend (Any?) -> Any?)(value)
                if (passed as Boolean) {
                    (downstream as FlowCollector<Any?>).emit(value)
                    return Unit
                }
                // The first false value ends collection, and the exception carries this collector
                // so the surrounding code can recognise the abort as its own.
                throw AbortFlowException(this)
            }
            4 -> {
                val passed = (target as suspend (Any?) -> Any?)(value)
                if (passed as Boolean) {
                    (downstream as Ref.ObjectRef<Any?>).element = value
                    // The first match is kept and collection stops; if nothing matches, the ref
                    // stays untouched.
                    throw AbortFlowException(this)
                }
                return Unit
            }
            else -> {
                // Any other kind treats the emitted value as a count.
                return collectFrom((value as Number).toInt())
            }
        }
    }

    /**
     * Sends START only for the first positive count, because the BooleanRef is set and never
     * cleared here; for example, counts 0, 1 and 2 send it once, on 1.
     */
    suspend fun collectFrom(startIndex: Int) {
        if (startIndex > 0) {
            val remaining = target as Ref.BooleanRef
            if (!remaining.element) {
                remaining.element = true
                (downstream as FlowCollector<Any?>).emit(SharingCommand.START)
            }
        }
    }
}
