/*
 * A multi-purpose callback whose kind selects one of ten behaviors over four untyped slots. The
 * behaviors are: filling a lazy list with Q&A cards, updating state for a chosen question, wiring
 * camera-permission and scanner lifecycle observers, launching QR decoding of an image, clamping
 * or decaying animations, advancing infinite animations each frame, binding an effect, and
 * starting a text input session. Each branch casts the slots to the types it needs, so a
 * mismatched kind and slot set fails with ClassCastException. Branches that register observers
 * return removers for later teardown.
 */
package app.interview

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import anim.AnimScope
import anim.AnimState
import anim.AnimUtils
import anim.AnimatableValue
import anim.InfiniteAnim
import anim.InfiniteAnimEntry
import app.ui.MultiLambda
import app.flow.collect.IndexedItemMapper
import app.interview.ui.DisposeHandler
import cn.quavira.xm.data.QaEntity
import com.journeyapps.barcodescanner.BarcodeView
import effect.EffectOptions
import effect.EffectSource
import effect.EffectTarget
import input.InputOptions
import input.InputService
import input.InputSession
import input.InputValue
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import node.LayoutInfo
import runtime.EffectBinding
import scroll.ScrollDelta
import textfield.InputEffectResult
import textfield.TextFieldSession
import theme.ThemeColors

class ScreenLambda(
    private val source: Any?,
    private val state: Any?,
    private val context: Any?,
    private val callback: Any?,
    private val kind: Int,
) : (Any?) -> Any? {

    /**
     * Fixes the slot order for kind 3: the scope launches decoding, messageState shows progress,
     * and onResult and context are handed to the decode job.
     */
    constructor(scope: CoroutineScope, messageState: MutableState<*>, onResult: Function1<*, *>, context: Context) :
        this(scope, messageState, context, onResult, 3)

    /**
     * Fixes the slot order for kind 2: a camera permission observer built from context and the two
     * states is added to the lifecycle.
     */
    constructor(lifecycle: Lifecycle, context: Context, firstState: MutableState<*>, secondState: MutableState<*>) :
        this(lifecycle, firstState, context, secondState, 2)

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = arg as LazyListScope
                val items = source as List<*>
                val size = items.size
                // The cast requires the list to be an ArrayList at runtime.
                val list = items as ArrayList<QaEntity>
                // Two mappers over the same list, tagged 1 and 2, serve as the key factory and the
                // content-type factory for the items.
                val indexedMapper = IndexedItemMapper(1, list)
                val contentTypeFactory = IndexedItemMapper(2, list)
                val itemContent = QaItemContent2(list, state as ThemeColors, context as Context, callback as InterviewViewModel)
                scope.items(size, indexedMapper, contentTypeFactory, itemContent)
                return Unit
            }
            1 -> {
                // Clears the first flag and the second state, stores the question in the third,
                // then raises the fourth flag through updateFlag.
                val question = arg as String
                (source as MutableState<Boolean>).value = false
                (state as MutableState<Any?>).value = null
                (context as MutableState<String>).value = question
                InterviewScreens.updateFlag(callback as MutableState<Boolean>, true)
                return Unit
            }
            2 -> {
                val m1 = CameraPermissionObserver(context as Context, state as MutableState<Boolean>, callback as MutableState<Boolean>)
                val lifecycle = source as Lifecycle
                lifecycle.addObserver(m1)
                // The remover holds both the lifecycle and the observer, so the caller can detach
                // the observer on disposal.
                return ObserverRemover(0, lifecycle, m1)
            }
            3 -> {
                (arg as Uri?)?.let { uri ->
                    (state as MutableState<String>).value = "正在识别图片…"
                    (source as CoroutineScope).launch { QrCodeDecodeJob(callback as (Any?) -> Unit, context as Context, uri, state, null).run() }
                }
                return Unit
            }
            4 -> {
                val view = source as BarcodeView
                val u1 = BarcodeResultCallback(context as MultiLambda, view, callback as MutableState<Boolean>)
                // Continuous decoding with the result callback
                view.I = 3
                view.J = u1
                view.i()
                // The kind 0 handler forwards lifecycle resume and pause to the view. The remover
                // keeps the lifecycle, observer and view for teardown.
                val v1 = LifecycleEventHandler(0, view)
                val lifecycle = state as Lifecycle
                lifecycle.addObserver(v1)
                return ScannerObserverRemover(lifecycle, v1, view, 0)
            }
            5 -> {
                // Keeps the animated value inside its bounds and stops the animation when it had to be clamped
                val scope = arg as AnimScope
                val animatable = source as AnimatableValue
                AnimUtils.updateState(scope, animatable.internalState)
                val valueState = scope.valueState
                val clamped = animatable.clamp(valueState.value)
                // Example: with bounds 0..1 and a value of 1.3, clamp gives 1.0 and unchanged is
                // false. Both value states then take 1.0, the block sees the animatable, the scope
                // is cancelled, and the BooleanRef records that the bound was hit.
                val unchanged = clamped == valueState.value
                val block = context as ((Any?) -> Any?)?
                if (!unchanged) {
                    animatable.internalState.valueState.value = clamped
                    (state as AnimState).valueState.value = clamped
                    block?.invoke(animatable)
                    scope.cancel()
                    (callback as Ref.BooleanRef).element = true
                } else {
                    block?.invoke(animatable)
                }
                return Unit
            }
            6 -> {
                // Frame callback: advances every running animation by the scaled play time
                val frameTimeNanos = (arg as Number).toLong()
                val override = (source as MutableState<*>).value as State<*>?
                val currentTimeNanos = if (override != null) (override.value as Number).toLong() else frameTimeNanos
                val transition = state as InfiniteAnim
                val animations = transition.animations
                val scope = callback as CoroutineScope
                val durationScale = context as Ref.FloatRef
                // The clock restarts on the first frame, when the start time is still
                // Long.MIN_VALUE, or whenever the duration scale has changed. Every entry is then
                // flagged to re-anchor its offset.
                if (transition.startTimeNanos == Long.MIN_VALUE ||
                    durationScale.element != AnimUtils.durationScale(scope.coroutineContext)
                ) {
                    transition.startTimeNanos = frameTimeNanos
                    for (index in 0 until animations.size) {
                        (animations.content[index] as InfiniteAnimEntry).startTimeNeedsReset = true
                    }
                    durationScale.element = AnimUtils.durationScale(scope.coroutineContext)
                }
                val scale = durationScale.element
                // With a zero scale each entry jumps straight to its target and stays flagged for
                // reset, and the running state is left as it was.
                if (scale == 0f) {
                    for (index in 0 until animations.size) {
                        val entry = animations.content[index] as InfiniteAnimEntry
                        entry.valueState.value = entry.animation.targetValue
                        entry.startTimeNeedsReset = true
                    }
                } else {
                    // Example: start 1,000,000 ns, current 3,000,000 ns and scale 2 give a play
                    // time of 1,000,000 ns.
                    val playTimeNanos = ((currentTimeNanos - transition.startTimeNanos) / scale).toLong()
                    var allFinished = true
                    for (index in 0 until animations.size) {
                        val entry = animations.content[index] as InfiniteAnimEntry
                        if (!entry.isFinished) {
                            entry.owner.refreshState.value = false
                            // An entry that was just started or reset takes the current play time
                            // as its offset, so its own play time begins at zero.
                            if (entry.startTimeNeedsReset) {
                                entry.startTimeNeedsReset = false
                                entry.playTimeOffset = playTimeNanos
                            }
                            val playTime = playTimeNanos - entry.playTimeOffset
                            entry.valueState.value = entry.animation.valueAt(playTime)
                            entry.isFinished = entry.animation.isFinishedAt(playTime)
                        }
                        // This check runs after the update, so an entry that finishes on this
                        // frame already counts as finished.
                        if (!entry.isFinished) {
                            allFinished = false
                        }
                    }
                    // Running turns false only when every entry has finished, and an empty
                    // animation list also counts as finished.
                    transition.runningState.value = !allFinished
                }
                return Unit
            }
            7 -> {
                // Scrolls by each decay step and stops once the scroll no longer consumes the delta
                val scope = arg as AnimScope
                val lastValue = source as Ref.FloatRef
                // The delta is the change in animated value since the last step, so lastValue must
                // start at the animation's initial value.
                val delta = (scope.valueState.value as Number).toFloat() - lastValue.element
                val consumed = (state as ScrollDelta).scrollBy(delta)
                lastValue.element = (scope.valueState.value as Number).toFloat()
                (context as Ref.FloatRef).element = (scope.converter.fromVector.invoke(scope.velocityVector) as Number).toFloat()
                // Example: lastValue 10 and value 14 give a delta of 4. If scrollBy consumes only
                // 3, the leftover 1 exceeds 0.5 and the decay stops.
                if (abs(delta - consumed) > 0.5f) {
                    scope.cancel()
                }
                return Unit
            }
            8 -> {
                // The binding joins the effect source, layout info and options, and the target
                // keeps it until the kind 8 dispose handler receives the target.
                val binding = EffectBinding(state as EffectSource, context as LayoutInfo, callback as EffectOptions)
                val target = source as EffectTarget
                target.binding = binding
                return DisposeHandler(8, target)
            }
            else -> {
                // Starts a text input session while the field has focus
                val session = source as TextFieldSession
                // Without focus nothing is started, and only the result object is returned.
                if (session.hasFocus()) {
                    // The ref starts empty and is filled after startInput, so the edit-command
                    // callback can reach a session that is created only afterwards.
                    val sessionRef = Ref.ObjectRef<Any?>()
                    val onEditCommand = MultiLambda(session.processor, session.onValueChange, sessionRef, 24)
                    val service = state as InputService
                    val platform = service.platformService
                    platform.startInput(context as InputValue, callback as InputOptions, onEditCommand, session.onImeAction)
                    val inputSession = InputSession(service, platform)
                    // The new session becomes the service's current session and is also stored on
                    // the text field session.
                    service.currentSession.set(inputSession)
                    sessionRef.element = inputSession
                    session.inputSession = inputSession
                }
                return InputEffectResult()
            }
        }
    }
}
