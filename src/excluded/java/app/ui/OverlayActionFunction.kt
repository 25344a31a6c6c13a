/*
 * Maps an integer action id to one fixed action on an untyped receiver, and runs that action when
 * the object is invoked as a no-argument function. Each branch casts the receiver to the type its
 * id expects, then reads or writes that object's state. This covers overlay mode and placement on
 * an OverlayController, pairing and warning state on an InterviewViewModel, and view focus. Id 18
 * runs three ordered passes over collections held by its receiver: the first fills targetNodes,
 * the second reads it and fills invalidatedTargets, and the third reads both. Several ids share
 * identical bodies.
 */
package app.ui

import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import app.interview.ErrorHandlerScope
import app.interview.InterviewViewModel
import app.overlay.ComposeOverlayOwner
import app.overlay.DeviceType
import app.overlay.OverlayBubble
import app.overlay.OverlayController
import app.overlay.OverlayMode
import app.util.hasOverlayPermission
import cn.quavira.xm.MainActivity
import cn.quavira.xm.XmApplication
import kotlinx.coroutines.launch
import pairing.ConnectionUiState
import pairing.LastPairing
import pairing.PairingController
import pairing.computeEdgePlacement
import pairing.computeNotchPlacement
import kotlin.math.roundToInt

/**
 * The id and receiver are fixed at construction, but nothing is checked here. A receiver of the
 * wrong type, or null, only makes the matching cast throw later, when invoke runs.
 */
class OverlayActionFunction(
    private val actionId: Int,
    private val receiver: Any?,
) : () -> Any? {
    /**
     * Apart from id 22 and the else branch, every id returns Unit. Ids 6 and 14 both call
     * reconnect; ids 7, 12 and 15 all call dismiss; ids 9 and 17 both call refresh; and ids 20 and
     * 21 both call e on a b.y_2. Any id outside 0 to 23, negatives included, falls to the else
     * branch, which casts the receiver to u0.u_2 and returns whatever y returns.
     */
    override fun invoke(): Any? = when (actionId) {
        0 -> {
            val activity = receiver as MainActivity
            // Without overlay permission no overlay is shown; the activity's recording flag is set
            // to true instead.
            if (hasOverlayPermission(activity)) {
                (activity.application as XmApplication).overlayController.showOverlay()
            } else {
                activity.setRecording(true)
            }
            Unit
        }
        1 -> {
            (receiver as PairingController).job.cancel(null)
            Unit
        }
        // Ids 2 and 3 differ only in the mode written. In both, the mode is set before
        // updateLayout is called.
        2 -> {
            val controller = receiver as OverlayController
            controller.mode.value = OverlayMode.Expanded
            controller.updateLayout()
            Unit
        }
        3 -> {
            val controller = receiver as OverlayController
            controller.mode.value = OverlayMode.Compact
            controller.updateLayout()
            Unit
        }
        4 -> {
            val controller = receiver as OverlayController
            val view = controller.overlayView
            val params = controller.overlayParams
            // Does nothing unless both overlayView and overlayParams are set.
            if (view != null && params != null) {
                val screen = controller.getScreenBounds()
                val density = controller.context.resources.displayMetrics.density
                val deviceType = controller.getDeviceType()
                val scope = controller.scope
                // Only the Computer device type chooses between notch and edge placement, and it
                // stores the result in placementState. Every other type always snaps to an edge,
                // even near the top, and stores the result in preferences instead.
                if (deviceType == DeviceType.Computer) {
                    val screenW = screen.width()
                    val screenH = screen.height()
                    val widgetW = view.width
                    val widgetH = view.height
                    val currentX = params.x
                    val currentY = params.y
                    // Example at density 2.0: margin is 24, dock is 32 and drop is 16 pixels, and
                    // the top-zone threshold below is 144. A widget at y 100 therefore takes the
                    // notch placement, while one at y 200 takes the edge placement.
                    val margin = (12 * density).roundToInt()
                    val dock = (16 * density).roundToInt()
                    val cx = controller.getCutoutCenterX()
                    val drop = (8 * density).roundToInt()
                    // Near the top edge the overlay is placed relative to the cutout.
                    val placement = if (currentY <= (72 * density).roundToInt()) {
                        computeNotchPlacement(screenW, screenH, widgetW, widgetH, cx, margin, drop)
                    } else {
                        computeEdgePlacement(screenW, screenH, widgetW, widgetH, currentX, currentY, margin, dock)
                    }
                    // The computed offsets are written into the shared params object before
                    // updateLayoutParams applies them to the view.
                    params.x = placement.offsetX
                    params.y = placement.offsetY
                    controller.updateLayoutParams(view, params)
                    controller.placementState.value = Pair(placement.edge, placement.yRatio)
                    // savePlacement is launched in controller.scope. invoke returns without
                    // waiting for it, while placementState has already been updated.
                    scope.launch { controller.savePlacement(placement) }
                } else {
                    val placement = computeEdgePlacement(
                        screen.width(),
                        screen.height(),
                        view.width,
                        view.height,
                        params.x,
                        params.y,
                        (12 * density).roundToInt(),
                        (16 * density).roundToInt(),
                    )
                    params.x = placement.offsetX
                    params.y = placement.offsetY
                    controller.updateLayoutParams(view, params)
                    // The preferences copy keeps every field returned by getPreferences and
                    // replaces only edge and yRatio. savePreferences is then launched without
                    // waiting.
                    controller.preferencesState.value = controller.getPreferences()
                        .copy(edge = placement.edge, yRatio = placement.yRatio)
                    scope.launch { controller.savePreferences() }
                }
            }
            Unit
        }
        5 -> {
            val controller = receiver as OverlayController
            // Nothing happens unless the overlay is attached. computeSize takes the result of
            // getVisibility before dismissOverlay is called, so it records the value from while
            // the overlay was still attached.
            if (controller.isOverlayAttached()) {
                controller.computeSize = controller.getVisibility()
                controller.dismissOverlay()
                // The bubble is built only when bubbleView is null. This keeps a second bubble
                // from being added while one is already stored.
                if (controller.bubbleView == null) {
                    val context = controller.context
                    val density = context.resources.displayMetrics.density
                    val size = (48 * density).roundToInt()
                    val screen = controller.getScreenBounds()
                    // Example: at density 3.0 on a 1080 by 2400 screen, size is 144. x is 1080
                    // minus 144 minus 24, so 912, and y is 2400 times 0.42, so 1008. x is clamped
                    // to 0 when the screen is narrower than the bubble plus its gap.
                    val x = (screen.width() - size - (8 * density).roundToInt()).let { if (it < 0) 0 else it }
                    val y = (screen.height() * 0.42f).roundToInt()
                    // The owner is started and attached to the view tree as lifecycle, view-model
                    // store and saved-state owner before setContent. This way the composed content
                    // can find all three owners from the view.
                    val owner = ComposeOverlayOwner()
                    owner.start()
                    val composeView = u0.i0_2(context)
                    composeView.setViewTreeLifecycleOwner(owner)
                    composeView.setViewTreeViewModelStoreOwner(owner)
                    composeView.setViewTreeSavedStateRegistryOwner(owner)
                    composeView.setContent { OverlayBubble(controller) }
                    // The window is square, size pixels on each side. The type, flags, format and
                    // gravity are given as raw integers.
                    val params = WindowManager.LayoutParams(
                        size,
                        size,
                        2038,
                        8200,
                        -3,
                    ).apply {
                        gravity = 8388659
                        this.x = x
                        this.y = y
                    }
                    // runCatching turns an exception from addView into a failed result. Only on
                    // success are the view and the owner stored on the controller. On failure the
                    // already started owner is destroyed, so it does not outlive a view that was
                    // never added.
                    val result = runCatching { controller.windowManager.addView(composeView, params) }
                    if (result.isSuccess) {
                        controller.bubbleView = composeView
                        controller.overlayOwners = owner
                    }
                    if (result.isFailure) {
                        owner.destroy()
                    }
                }
            }
            Unit
        }
        6 -> {
            val viewModel = receiver as InterviewViewModel
            viewModel.services.pairingManager().reconnect()
            Unit
        }
        7 -> {
            val viewModel = receiver as InterviewViewModel
            viewModel.dismiss()
            Unit
        }
        8 -> {
            val viewModel = receiver as InterviewViewModel
            // Clears the points warning and switches usageState to Viewer together.
            viewModel.pointsWarning.value = false
            viewModel.usageState.value = ErrorHandlerScope.Viewer
            Unit
        }
        9 -> {
            val viewModel = receiver as InterviewViewModel
            viewModel.refresh()
            Unit
        }
        10 -> {
            val viewModel = receiver as InterviewViewModel
            viewModel.services.answers().cancelAnswer()
            Unit
        }
        11 -> {
            val viewModel = receiver as InterviewViewModel
            viewModel.voiceInput.cancel(null)
            Unit
        }
        12 -> {
            val viewModel = receiver as InterviewViewModel
            viewModel.dismiss()
            Unit
        }
        13 -> {
            val viewModel = receiver as InterviewViewModel
            // When the connection value is null, nothing runs. A non-null value is cast to
            // LastPairing, so any other type throws before handlePayload is reached.
            viewModel.lastPayload.connection.value?.let { pairing ->
                viewModel.handlePayload((pairing as LastPairing).payload)
            }
            Unit
        }
        14 -> {
            val viewModel = receiver as InterviewViewModel
            viewModel.services.pairingManager().reconnect()
            Unit
        }
        15 -> {
            val viewModel = receiver as InterviewViewModel
            viewModel.dismiss()
            Unit
        }
        16 -> {
            val viewModel = receiver as InterviewViewModel
            // The warning flag mirrors isActive on the pairing manager's current status state,
            // which is cast to ConnectionUiState.
            val active = (viewModel.services.pairingManager().status.state.value as ConnectionUiState).isActive()
            viewModel.pointsWarning.value = active
            Unit
        }
        17 -> {
            val viewModel = receiver as InterviewViewModel
            viewModel.refresh()
            Unit
        }
        18 -> {
            // Applies the focus invalidations collected since the last pass.
            val manager = receiver as Z.e_2
            val inactive = Z.q_2.Inactive
            // propertiesNodes, eventNodes and targetNodes are all read through one layout. Field a
            // is an array of Longs, each packing eight slot bytes, and field b holds the elements,
            // indexed by group times 8 plus slot.
            val propertiesNodes = manager.e
            val propertiesElements = propertiesNodes.b
            val propertiesMetadata = propertiesNodes.a
            // Groups run from 0 up to the metadata size minus 2, so the last Long of the array is
            // never scanned. With fewer than two Longs the whole pass is skipped.
            val propertiesLastGroup = propertiesMetadata.size - 2
            val targetNodes = manager.c
            if (propertiesLastGroup >= 0) {
                var group = 0
                while (true) {
                    var slots = propertiesMetadata[group]
                    // Skips groups whose slots are all empty or deleted.
                    if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        // slotCount is 8 for every group before the last and 7 for the last one.
                        // Example with last group 2: for group 0, the difference is -2, which
                        // inverts to 1 and shifts to 0, giving 8. For group 2, the difference is
                        // 0, which inverts to -1 and unsigned-shifts by 31 to 1, giving 7.
                        val slotCount = 8 - ((group - propertiesLastGroup).inv() ushr 31)
                        for (slot in 0 until slotCount) {
                            // A slot is handled only when its low byte is below 128, meaning its
                            // top bit is clear. Shifting slots right by 8 after each slot brings
                            // the next byte down. Group 2, slot 3 reads element 19.
                            if ((slots and 0xffL) < 128L) {
                                val propertiesNode = propertiesElements[(group shl 3) + slot] as Z.l_2 as U.p_2
                                // Only properties nodes whose h has t set are walked. This first
                                // loop visits h and its delegates, and passes each Z.r_2 it
                                // reaches to targetNodes.a.
                                if (propertiesNode.h.t) {
                                    var node: U.p_2? = propertiesNode.h
                                    var stack: K.d_2<U.p_2>? = null
                                    while (node != null) {
                                        if (node is Z.r_2) {
                                            targetNodes.a(node)
                                        } else if ((node.j and 0x400) != 0 && node is t0.n_2) {
                                            var delegate: U.p_2? = node.v
                                            var count = 0
                                            while (delegate != null) {
                                                if ((delegate.j and 0x400) != 0) {
                                                    count++
                                                    if (count == 1) {
                                                        node = delegate
                                                    } else {
                                                        if (stack == null) {
                                                            stack = K.d_2(arrayOfNulls<U.p_2>(16))
                                                        }
                                                        if (node != null) {
                                                            stack.b(node)
                                                            node = null
                                                        }
                                                        stack.b(delegate)
                                                    }
                                                }
                                                delegate = delegate.m_3
                                            }
                                            if (count == 1) {
                                                continue
                                            }
                                        }
                                        // A single matching delegate restarts the loop through
                                        // continue. Every other case takes its successor from
                                        // t0.f_2.f(stack): a Z.r_2, a node matching no branch, or
                                        // zero or two or more matching delegates.
                                        node = t0.f_2.f(stack)
                                    }
                                    val attachedNode = propertiesNode.h
                                    if (!attachedNode.t) {
                                        throw IllegalStateException("visitChildren called on an unattached node")
                                    }
                                    // The second walk treats branches as a stack with room for 16.
                                    // It starts from the m_3 of h, or, when m_3 is null, from what
                                    // t0.f_2.b adds for h. It then pops its last entry for as long
                                    // as branches.l() holds.
                                    val branches = K.d_2(arrayOfNulls<U.p_2>(16))
                                    val firstChild = attachedNode.m_3
                                    if (firstChild == null) {
                                        t0.f_2.b(branches, attachedNode)
                                    } else {
                                        branches.b(firstChild)
                                    }
                                    while (branches.l()) {
                                        val branch = branches.n(branches.j - 1) as U.p_2
                                        // A branch without bit 0x400 in k is not searched itself.
                                        // Instead t0.f_2.b(branches, branch) is called with it,
                                        // and the loop pops again.
                                        if ((branch.k and 0x400) == 0) {
                                            t0.f_2.b(branches, branch)
                                            continue
                                        }
                                        var sibling: U.p_2? = branch
                                        // Otherwise the m_3 chain from the branch is scanned for
                                        // the first entry with bit 0x400 in j. Only that entry is
                                        // walked, using the same delegate rule as above, and break
                                        // then ends the sibling scan.
                                        while (sibling != null) {
                                            if ((sibling.j and 0x400) != 0) {
                                                var current: U.p_2? = sibling
                                                var currentStack: K.d_2<U.p_2>? = null
                                                while (current != null) {
                                                    if (current is Z.r_2) {
                                                        targetNodes.a(current)
                                                    } else if ((current.j and 0x400) != 0 && current is t0.n_2) {
                                                        var delegate: U.p_2? = current.v
                                                        var count = 0
                                                        while (delegate != null) {
                                                            if ((delegate.j and 0x400) != 0) {
                                                                count++
                                                                if (count == 1) {
                                                                    current = delegate
                                                                } else {
                                                                    if (currentStack == null) {
                                                                        currentStack = K.d_2(arrayOfNulls<U.p_2>(16))
                                                                    }
                                                                    if (current != null) {
                                                                        currentStack.b(current)
                                                                        current = null
                                                                    }
                                                                    currentStack.b(delegate)
                                                                }
                                                            }
                                                            delegate = delegate.m_3
                                                        }
                                                        if (count == 1) {
                                                            continue
                                                        }
                                                    }
                                                    current = t0.f_2.f(currentStack)
                                                }
                                                break
                                            }
                                            sibling = sibling.m_3
                                        }
                                    }
                                }
                            }
                            slots = slots shr 8
                        }
                        if (slotCount != 8) {
                            break
                        }
                    }
                    if (group == propertiesLastGroup) {
                        break
                    }
                    group++
                }
            }
            propertiesNodes.b()
            // This pass has to follow the properties pass, because it checks each target it
            // reaches against targetNodes as filled there.
            val eventNodes = manager.d
            val eventElements = eventNodes.b
            val eventMetadata = eventNodes.a
            val eventLastGroup = eventMetadata.size - 2
            val invalidatedTargets = manager.f
            if (eventLastGroup >= 0) {
                var group = 0
                while (true) {
                    var slots = eventMetadata[group]
                    if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        val slotCount = 8 - ((group - eventLastGroup).inv() ushr 31)
                        for (slot in 0 until slotCount) {
                            if ((slots and 0xffL) < 128L) {
                                val eventNode = eventElements[(group shl 3) + slot] as Z.c_2
                                val eventModifierNode = eventNode as U.p_2
                                // An event node whose h lacks t is given inactive directly and is
                                // not walked.
                                if (!eventModifierNode.h.t) {
                                    eventNode.v(inactive)
                                } else {
                                    // The event walk repeats the properties walk with extra
                                    // bookkeeping. focusTarget keeps the last Z.r_2 reached, and
                                    // hasMultipleTargets turns true from the second one on. Any
                                    // target already in targetNodes goes to invalidatedTargets.a
                                    // and cancels the update for this event node.
                                    var requiresUpdate = true
                                    var hasMultipleTargets = false
                                    var focusTarget: Z.r_2? = null
                                    var node: U.p_2? = eventModifierNode.h
                                    var stack: K.d_2<U.p_2>? = null
                                    while (node != null) {
                                        if (node is Z.r_2) {
                                            if (focusTarget != null) {
                                                hasMultipleTargets = true
                                            }
                                            if (targetNodes.c(node)) {
                                                invalidatedTargets.a(node)
                                                requiresUpdate = false
                                            }
                                            focusTarget = node
                                        } else if ((node.j and 0x400) != 0 && node is t0.n_2) {
                                            var delegate: U.p_2? = node.v
                                            var count = 0
                                            while (delegate != null) {
                                                if ((delegate.j and 0x400) != 0) {
                                                    count++
                                                    if (count == 1) {
                                                        node = delegate
                                                    } else {
                                                        if (stack == null) {
                                                            stack = K.d_2(arrayOfNulls<U.p_2>(16))
                                                        }
                                                        if (node != null) {
                                                            stack.b(node)
                                                            node = null
                                                        }
                                                        stack.b(delegate)
                                                    }
                                                }
                                                delegate = delegate.m_3
                                            }
                                            if (count == 1) {
                                                continue
                                            }
                                        }
                                        node = t0.f_2.f(stack)
                                    }
                                    val attachedNode = eventModifierNode.h
                                    if (!attachedNode.t) {
                                        throw IllegalStateException("visitChildren called on an unattached node")
                                    }
                                    val branches = K.d_2(arrayOfNulls<U.p_2>(16))
                                    val firstChild = attachedNode.m_3
                                    if (firstChild == null) {
                                        t0.f_2.b(branches, attachedNode)
                                    } else {
                                        branches.b(firstChild)
                                    }
                                    while (branches.l()) {
                                        val branch = branches.n(branches.j - 1) as U.p_2
                                        // Applies the same branch rule as the properties pass,
                                        // written as if/else instead of continue.
                                        if ((branch.k and 0x400) == 0) {
                                            t0.f_2.b(branches, branch)
                                        } else {
                                            var sibling: U.p_2? = branch
                                            while (sibling != null) {
                                                if ((sibling.j and 0x400) != 0) {
                                                    var current: U.p_2? = sibling
                                                    var currentStack: K.d_2<U.p_2>? = null
                                                    while (current != null) {
                                                        if (current is Z.r_2) {
                                                            if (focusTarget != null) {
                                                                hasMultipleTargets = true
                                                            }
                                                            if (targetNodes.c(current)) {
                                                                invalidatedTargets.a(current)
                                                                requiresUpdate = false
                                                            }
                                                            focusTarget = current
                                                        } else if ((current.j and 0x400) != 0 && current is t0.n_2) {
                                                            var delegate: U.p_2? = current.v
                                                            var count = 0
                                                            while (delegate != null) {
                                                                if ((delegate.j and 0x400) != 0) {
                                                                    count++
                                                                    if (count == 1) {
                                                                        current = delegate
                                                                    } else {
                                                                        if (currentStack == null) {
                                                                            currentStack = K.d_2(arrayOfNulls<U.p_2>(16))
                                                                        }
                                                                        if (current != null) {
                                                                            currentStack.b(current)
                                                                            current = null
                                                                        }
                                                                        currentStack.b(delegate)
                                                                    }
                                                                }
                                                                delegate = delegate.m_3
                                                            }
                                                            if (count == 1) {
                                                                continue
                                                            }
                                                        }
                                                        current = t0.f_2.f(currentStack)
                                                    }
                                                    break
                                                }
                                                sibling = sibling.m_3
                                            }
                                        }
                                    }
                                    // Example: if the walk reached targets A then B, and neither
                                    // was in targetNodes, the value passed to v comes from
                                    // Z.d_2.o(eventNode). With only A it is A.G0(), and with no
                                    // target it is inactive. If B was in targetNodes, v is not
                                    // called here at all.
                                    if (requiresUpdate) {
                                        eventNode.v(
                                            if (hasMultipleTargets) {
                                                Z.d_2.o(eventNode)
                                            } else if (focusTarget != null) {
                                                focusTarget.G0()
                                            } else {
                                                inactive
                                            }
                                        )
                                    }
                                }
                            }
                            slots = slots shr 8
                        }
                        if (slotCount != 8) {
                            break
                        }
                    }
                    if (group == eventLastGroup) {
                        break
                    }
                    group++
                }
            }
            eventNodes.b()
            // The target pass runs last, since it reads invalidatedTargets as filled by the event
            // pass.
            val targetElements = targetNodes.b
            val targetMetadata = targetNodes.a
            val targetLastGroup = targetMetadata.size - 2
            if (targetLastGroup >= 0) {
                var group = 0
                while (true) {
                    var slots = targetMetadata[group]
                    if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        val slotCount = 8 - ((group - targetLastGroup).inv() ushr 31)
                        for (slot in 0 until slotCount) {
                            if ((slots and 0xffL) < 128L) {
                                val target = targetElements[(group shl 3) + slot] as Z.r_2
                                // For each target with t set, G0 is read before and after J0.
                                // Z.d_2.A runs when the two values differ, and also for an
                                // unchanged value when the event pass added that target to
                                // invalidatedTargets.
                                if (target.t) {
                                    val previousState = target.G0()
                                    target.J0()
                                    if (previousState != target.G0() || invalidatedTargets.c(target)) {
                                        Z.d_2.A(target)
                                    }
                                }
                            }
                            slots = slots shr 8
                        }
                        if (slotCount != 8) {
                            break
                        }
                    }
                    if (group == targetLastGroup) {
                        break
                    }
                    group++
                }
            }
            // manager.b is invoked only after all three passes, and after b has been called on
            // targetNodes and invalidatedTargets. Each of the g checks that follow passes a
            // message naming its collection to N2.b_2.L when g returns false.
            targetNodes.b()
            invalidatedTargets.b()
            manager.b.invoke()
            if (!propertiesNodes.g()) {
                N2.b_2.L("Unprocessed FocusProperties nodes")
            }
            if (!eventNodes.g()) {
                N2.b_2.L("Unprocessed FocusEvent nodes")
            }
            if (!targetNodes.g()) {
                N2.b_2.L("Unprocessed FocusTarget nodes")
            }
            Unit
        }
        19 -> {
            val focusOwner = receiver as androidx.compose.ui.focus.b_2
            // Invokes c only when f reports Inactive; any other state leaves the owner untouched.
            if (focusOwner.f.G0() == Z.q_2.Inactive) {
                focusOwner.c.invoke()
            }
            Unit
        }
        20 -> {
            val dispatcher = receiver as b.y_2
            dispatcher.e()
            Unit
        }
        21 -> {
            val dispatcher = receiver as b.y_2
            dispatcher.e()
            Unit
        }
        22 -> {
            val host = receiver as View
            // On SDK 30 and above both calls run, on 29 only the second, and below 29 the branch
            // yields null. Its value is what invoke returns: the x0.d_2 built from session and
            // host, or null when x0.f_2.a gives null.
            if (Build.VERSION.SDK_INT >= 30) {
                x0.g_2.a(host, 1)
            }
            if (Build.VERSION.SDK_INT >= 29) {
                x0.f_2.a(host)?.let { session -> x0.d_2(session, host) }
            } else {
                null
            }
        }
        23 -> {
            val view = receiver as u0.u_2
            // Focus is cleared when the view itself is focused or when any descendant holds focus.
            if (view.isFocused || view.hasFocus()) {
                view.clearFocus()
            }
            Unit
        }
        else -> (receiver as u0.u_2).y()
    }
}
