/*
 * Packs many unrelated zero-argument actions into one callable object. Each instance holds up to
 * three captured values and an integer selector, and invoke() casts those values back to the types
 * the selected branch expects before running it. The first constructor always uses selector 0 and
 * stores a composer, change list and locals map. The second constructor takes any selector with
 * three values. A caller must pair each selector with values of the types that branch casts to, or
 * invoke fails with a ClassCastException.
 */
package app.answer

import android.content.Context
import android.view.View
import app.i18n.AppViewModel
import app.i18n.KbScreen
import app.i18n.LoadKnowledgeBaseAction
import app.i18n.QaItemLambda
import changes.ChangeList
import cn.quavira.xm.core.AnswerSettings
import cn.quavira.xm.core.QaItem
import cn.quavira.xm.ui.KbEntry
import drawing.ContentDrawScope
import focus.FocusResult
import geometry.Rectangle
import graphics.Constraints
import java.util.NoSuchElementException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import layer.Bounds
import node.Layout
import node.LayoutScope
import node.Node
import node.Owner2
import node.Tree
import node.Wrapper
import overlay.OverlayController
import platform.Handler
import relocation.Scroller
import result.Box
import result.Success
import scroll.ContentScrollNode
import scroll.Holder
import scroll.PendingRequest
import scroll.Request
import session.Result
import session.ResultReceiver
import session.Session
import session.SessionCallback
import shape.Owner
import state.ValueHolder
import support.Callback
import support.LayoutMeasure
import unit.Dimension
import util.PoolingContainers

/**
 * Shared lambda body; [caseIndex] selects which captured action runs.
 */
class DispatchLambda : Lambda<Any?>, () -> Any? {
    /**
     * Selector read by invoke. Any value with no matching branch, including negative ones, falls
     * to the else branch, which treats argument as a Box and extra as a Handler.
     */
    val caseIndex: Int
    /**
     * receiver, argument and extra mean different things for each selector. For selector 9, for
     * example, receiver is the Ref.ObjectRef that receives the result, argument is the Owner whose
     * shape builds it, and extra is the LayoutScope.
     */
    val receiver: Any?
    val argument: Any?
    val extra: Any?

    constructor(
        composer: Composer,
        changeList: ChangeList,
        locals: LocalsMap,
        scopeHandle: ScopeHandle
    ) : super(0) {
        // Fixes the selector at 0 and stores the composer, change list and locals in the slots
        // that branch casts from.
        this.caseIndex = 0
        this.receiver = composer
        this.argument = changeList
        this.extra = locals
    }

    /**
     * General constructor: the caller chooses the selector and must supply the values in the slots
     * the chosen branch reads.
     */
    constructor(
        receiver: Any?,
        argument: Any?,
        extra: Any?,
        caseIndex: Int
    ) : super(0) {
        this.caseIndex = caseIndex
        this.receiver = receiver
        this.argument = argument
        this.extra = extra
    }

    /**
     * The casts to generic MutableState and function types can't be checked at runtime because of
     * type erasure, so the warning is suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                val composer = receiver as Composer
                // Nested try blocks swap in three things in turn: the recorder's change list, then
                // the composer's locals (with node indices and index map cleared), then a disabled
                // recorder. Each finally restores what was saved, innermost first, so the composer
                // and recorder leave in the state they entered even when the body throws.
                val recorder = composer.changeRecorder
                val previousList = recorder.changeList
                try {
                    recorder.changeList = argument as ChangeList
                    val previousLocals = composer.locals
                    val previousIndices = composer.nodeIndices
                    val previousIndexMap = composer.indexMap
                    // The indices and index map are cleared only while the swapped-in locals are
                    // active, and they are restored together with the locals.
                    composer.nodeIndices = null
                    composer.indexMap = null
                    try {
                        composer.locals = extra as LocalsMap
                        val previousEnabled = recorder.enabled
                        try {
                            recorder.enabled = false
                            throw NullPointerException()
                        } finally {
                            recorder.enabled = previousEnabled
                        }
                    } finally {
                        composer.locals = previousLocals
                        composer.nodeIndices = previousIndices
                        composer.indexMap = previousIndexMap
                    }
                } finally {
                    recorder.changeList = previousList
                }
            }
            9 -> {
                // The outline is built from the shape using the current draw size and layout
                // direction. It is handed out through the ObjectRef because this branch returns
                // Unit.
                val measurer = (argument as Owner).shape
                val scope = extra as LayoutScope
                val outline = measurer.createOutline(scope.drawContext.currentSize(), scope.layoutDirection, scope)
                (receiver as Ref.ObjectRef<Any?>).element = outline
                return Unit
            }
            10 -> {
                val request = extra as Request
                val owner = receiver as ContentScrollNode
                val pendingWaiter = owner.requests
                // Drains pending requests from the end of the vector. While the last request's
                // bounds are null or fully visible in the viewport, it is removed and resumed with
                // success. The loop stops at the first rectangle that is not fully visible.
                // Example: with [A hidden, B visible], B is resumed and removed, then A stops the
                // loop and stays queued.
                while (pendingWaiter.items.isNotEmpty()) {
                    val queue = pendingWaiter.items
                    if (queue.isEmpty()) {
                        throw NoSuchElementException("MutableVector is empty.")
                    }
                    val rule = (queue.content[queue.size - 1] as PendingRequest).currentBounds.invoke() as Rectangle?
                    if (if (rule == null) false else !owner.isFullyVisible(rule, owner.viewportSize)) break
                    (queue.removeAt(queue.size - 1) as PendingRequest).continuation.resumeWith(kotlin.Result.success(Unit))
                }
                // Focus tracking switches off once the focused bounds fit fully inside the
                // viewport.
                if (owner.trackingFocused) {
                    val body = owner.focusedBounds()
                    if (body != null && owner.isFullyVisible(body, owner.viewportSize)) owner.trackingFocused = false
                }
                // The offset is computed only after the queue is drained, and it is written into
                // the Holder for the caller to read.
                val match = ContentScrollNode.computeScrollOffset(owner, request)
                val selection = argument as Holder
                selection.offset = match
                return Unit
            }
            13 -> {
                val grid = receiver as Wrapper
                grid.draw(argument as Constraints, extra as Bounds)
                return Unit
            }
            11 -> {
                // Builds a Result from the session, the receiver currently held in the state, the
                // callback, and a LayoutMeasure over the draw scope taken from the session
                // definition's current state.
                val session = receiver as CallbackState<*>
                val root = session.value as ResultReceiver
                val source = argument as Session
                val init = (source.definition.currentState as ValueHolder<*>).value as ContentDrawScope
                val bounds = LayoutMeasure(init, root)
                return Result(source, root, extra as SessionCallback, bounds)
            }
            12 -> {
                val tree = receiver as Tree
                // Placement pass. Each child first saves its old place order and gets the sentinel
                // Int.MAX_VALUE, and a usage state of 2 becomes 3. The used-during-placement flags
                // are then cleared before the children are placed.
                tree.layoutState.childIndex = 0
                val firstChildren = tree.layoutState.node.childrenVector()
                for (index in 0 until firstChildren.size) {
                    val node = (firstChildren.content[index] as Node).stateHolder.tree!!
                    node.previousPlaceOrder = node.placeOrder
                    node.placeOrder = Int.MAX_VALUE
                    if (node.usageState == 2) node.usageState = 3
                }
                val state = tree.layoutState
                val secondChildren = state.node.childrenVector()
                for (index in 0 until secondChildren.size) {
                    val node = (secondChildren.content[index] as Node).stateHolder.tree!!
                    node.alignmentLines.usedDuringPlacement = false
                }
                val wrapper = tree.outerCoordinator().lookaheadDelegate
                val layout = extra as Layout
                if (wrapper != null) {
                    // When a lookahead delegate exists, its placingForAlignment flag is copied to
                    // every child's lookahead delegate for the duration of placeChildren and reset
                    // to false afterwards.
                    val placing = wrapper.placingForAlignment
                    val list = layout.node.childrenList()
                    for (index in 0 until list.size) {
                        val wrapperStub = ((list[index] as Node).chain.outer as Wrapper).findLookaheadDelegate()
                        if (wrapperStub != null) wrapperStub.placingForAlignment = placing
                    }
                }
                (argument as Owner2).lookaheadPass().placeChildren()
                // Reads the lookahead delegate again instead of reusing the earlier value, so the
                // reset matches the state after placement.
                if (tree.outerCoordinator().lookaheadDelegate != null) {
                    val list = layout.node.childrenList()
                    for (index in 0 until list.size) {
                        val stub = ((list[index] as Node).chain.outer as Wrapper).findLookaheadDelegate()
                        if (stub != null) stub.placingForAlignment = false
                    }
                }
                val stateNode = state.node
                val thirdChildren = stateNode.childrenVector()
                for (index in 0 until thirdChildren.size) {
                    val node = (thirdChildren.content[index] as Node).stateHolder.tree!!
                    // A child is marked unplaced only if its order changed and is still the
                    // sentinel. Example: previous 2, now MAX_VALUE, so markUnplaced. Previous
                    // MAX_VALUE, now MAX_VALUE, so it is left alone.
                    if (node.previousPlaceOrder != node.placeOrder && node.placeOrder == Int.MAX_VALUE) node.markUnplaced()
                }
                val fourthChildren = stateNode.childrenVector()
                for (index in 0 until fourthChildren.size) {
                    val node = (fourthChildren.content[index] as Node).stateHolder.tree!!
                    val view = node.alignmentLines
                    // Records this pass's flag so the next pass can compare against it.
                    view.previousUsedDuringPlacement = view.usedDuringPlacement
                }
                return Unit
            }
            8 -> {
                // The counter is incremented before the QaItemLambda (selector 2) runs.
                val action = QaItemLambda(receiver as QaItem, argument as Context, 2)
                val counter = extra as CounterHolder
                counter.setCount(counter.getCount() + 1)
                action.invoke()
                return Unit
            }
            7 -> {
                (extra as MutableState<Any?>).value = null
                val state = receiver as OverlayController
                val deepLink = argument as String
                state.submit(deepLink)
                return Unit
            }
            6 -> {
                val content = (argument as MutableState<Any?>).value as String
                // Trims the text, resets the hint to false, then passes the trimmed text on.
                // Example: "  abc " becomes "abc".
                val expected = content.trim().toString()
                val hint = (extra as MutableState<Any?>)
                hint.value = false
                (receiver as (String) -> Any?).invoke(expected)
                return Unit
            }
            5 -> {
                (extra as MutableState<Any?>).value = null
                val detail = argument as KbEntry
                val kb = detail.id
                val vm = receiver as AppViewModel
                vm.launch(LoadKnowledgeBaseAction(vm, kb, null))
                return Unit
            }
            4 -> {
                (argument as MutableState<Any?>).value = receiver as KbEntry
                KbScreen.setVisible(extra as MutableState<Boolean>, true)
                return Unit
            }
            3 -> {
                // Passes the current text to the callback before clearing the FocusResult.
                val text = (extra as MutableState<Any?>).value as String
                (receiver as (String) -> Any?).invoke(text)
                val editor = argument as FocusResult
                editor.clear()
                return Unit
            }
            2 -> {
                val vm = receiver as AppViewModel
                val kb = argument as String
                (extra as MutableState<Any?>).value = null
                vm.load(kb)
                return Unit
            }
            1 -> {
                // Passes the current settings to the callback first, then runs the content action.
                val settings = (extra as MutableState<Any?>).value as AnswerSettings
                (receiver as (AnswerSettings) -> Any?).invoke(settings)
                val content = argument as () -> Any?
                content.invoke()
                return Unit
            }
            14 -> {
                val content = extra as () -> Rectangle?
                val scroller = receiver as Scroller
                // Returns null when no bounds can be computed. It throws while the viewport size
                // equals 0L, because the parents have not been placed yet. Otherwise it returns
                // the rectangle translated by the adjusted relocation offset.
                val newRect = Scroller.computeBounds(scroller, argument as Wrapper, content) ?: return null
                val wrapper = scroller.scrollNode
                if (Dimension.areEqual(wrapper.viewportSize, 0L)) {
                    throw IllegalStateException("Expected BringIntoViewRequester to not be used before parents are placed.".toString())
                }
                // flips the sign bit of both packed coordinates
                val zero = (wrapper.relocationOffset(newRect, wrapper.viewportSize) xor (-9223372034707292160L))
                return newRect.translate(zero)
            }
            15 -> {
                // Detaches the attach-state listener from the view and removes the callback from
                // the view's pooling-container listener holder.
                val listener = receiver as View
                listener.removeOnAttachStateChangeListener(argument as View.OnAttachStateChangeListener)
                val observer = extra as Callback
                PoolingContainers.listenerHolder(listener).listeners.remove(observer)
                return Unit
            }
            else -> {
                val result = (argument as Box).value
                val observer = extra as Handler
                // Only Success values reach the handler. An IllegalArgumentException thrown by
                // accept is swallowed, and any other outcome is ignored.
                if (result is Success) {
                    try {
                        observer.accept(result.value)
                    } catch (e: IllegalArgumentException) {
                        // rejected values are ignored
                    }
                }
                return Unit
            }
        }
    }
}
