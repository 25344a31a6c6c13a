/*
 * Runs one of many zero-argument actions, chosen by the integer kind fixed at construction and
 * applied to the receiver bound at that time. Kinds 0 to 17 drive the main activity, the floating
 * overlay controller and the view models. These actions show the overlay or ask for permission,
 * snap the panel to an edge, swap the panel for a small bubble window, toggle settings, reload,
 * close and cancel jobs. Kind 18 flushes queued focus invalidations in three passes: properties
 * nodes, then event nodes, then targets, with the invalidator's sets shared between the passes.
 * Kinds 19 to 23 and the fallback handle focus callbacks, listeners, content capture and snapshots
 * of a compose host view.
 */
package app.dispatch

import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.compose.ui.focus.b_2
import androidx.lifecycle.Q_2
import app.capture.ContentCaptureApi29
import app.capture.ContentCaptureApi30
import app.capture.ContentCaptureSessionWrapper
import app.checks.Checks
import app.collection.NodeVector
import app.common.AppUtils
import app.compose.ComposeHostView
import app.compose.OverlayComposeView
import app.events.Listener
import app.focus.FocusEventNode
import app.focus.FocusEvents
import app.focus.FocusInvalidator
import app.focus.FocusPropertiesNode
import app.focus.FocusState
import app.focus.FocusTarget
import app.layout.OverlaySnapping
import app.model.FlagValue
import app.model.MainViewModel
import app.model.SessionState
import app.modifier.ModifierNode
import app.node.DelegatingModifierNode
import app.node.NodeTraversal
import app.overlay.BubbleContent
import app.overlay.OverlayController
import app.overlay.OverlayLayoutMode
import app.overlay.OverlayLifecycleOwner
import app.overlay.OverlayScene
import app.overlay.SceneNames
import app.savedstate.SavedStateViewTree
import app.ui.AppViewModel
import app.i18n.NavTab
import cn.quavira.xm.MainActivity
import cn.quavira.xm.XmApplication
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

/**
 * 按 [kind] 分派的无参函数引用: 对构造时绑定的接收者执行对应动作.
 */
class ActionDispatcher(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {

        /**
         * Each branch casts receiver to the type its kind expects, so pairing a kind with a
         * receiver of another type throws ClassCastException instead of doing nothing. Every
         * branch returns Unit except two. Kind 22 returns a capture session wrapper or null. The
         * fallback branch returns the host view's snapshot.
         */
        override operator fun invoke(): Any? {
            // Several kinds share one action: 6 and 14 both toggle settings, 7, 12 and 15 all
            // reload, 9 and 17 both close, and 20 and 21 both dispatch a listener.
            when (kind) {
                0 -> {
                    val activity = receiver as MainActivity
                    // The overlay is shown through the application only when the activity may draw
                    // over other apps. Otherwise the activity asks for that permission, passing
                    // true, and nothing is shown in this call.
                    if (AppUtils.canShowOverlay(activity)) {
                        (activity.application as XmApplication).overlay().show()
                    } else {
                        activity.requestOverlayPermission(true)
                    }
                    return Unit
                }
                1 -> {
                    val vm = receiver as MainViewModel
                    // The load job is cancelled with no cause. Cancelling a job that has already
                    // finished has no effect, so repeated calls are harmless.
                    vm.loadJob.cancel(null)
                    return Unit
                }
                2 -> {
                    val controller = receiver as OverlayController
                    controller.dismiss()
                    return Unit
                }
                3 -> {
                    val controller = receiver as OverlayController
                    // The event always reports mode viewer, plus the name of the scene the
                    // controller is in when the collapse is asked for.
                    val map = mapOf(
                        Pair("mode", "viewer"),
                        Pair("scene", SceneNames.nameOf(controller.currentScene())),
                    )
                    // When analytics is null the event is skipped, but the collapse below still
                    // happens.
                    controller.analytics?.trackEvent("android_overlay_collapsed", null, map)
                    // The mode is set to Compact before updateLayout is called, so the relayout
                    // request comes after the new mode is in place.
                    controller.modeState.value = OverlayLayoutMode.Compact
                    controller.updateLayout()
                    return Unit
                }
                4 -> {
                    val controller = receiver as OverlayController
                    // With no panel view or no layout params there is nothing to snap. The action
                    // returns without moving anything or persisting anything.
                    val view = controller.panelView ?: return Unit
                    val lp = controller.panelParams ?: return Unit
                    val bounds = controller.screenBounds()
                    val density = controller.context.resources.displayMetrics.density
                    val mode = controller.currentScene()
                    val scope = controller.scope
                    // The Computer scene has its own rule and its own storage. A panel dropped
                    // near the top snaps into the top strip, any other drop snaps to a side edge,
                    // and the result goes into viewerPlacement. Every other scene always snaps to
                    // an edge and stores the result in preferences.
                    if (mode == OverlayScene.Computer) {
                        val bw = bounds.width(); val bh = bounds.height()
                        val vw = view.width; val vh = view.height
                        val cx = lp.x; val cy = lp.y
                        // All sizes are dp values scaled by display density and rounded to whole
                        // pixels. At density 2.0 the margin is 24 px, the edge pull is 32 px, the
                        // menu height is 144 px and the gap is 16 px.
                        val margin = (12.0f * density).roundToInt()
                        val edgePull = (16.0f * density).roundToInt()
                        // menuW is taken from the controller's top snap offset, while menuH is a
                        // fixed 72 dp.
                        val menuW = controller.topSnapOffset(); val menuH = (density * 72.0f).roundToInt()
                        val gap = (8.0f * density).roundToInt()
                        // The panel's current top y decides the choice. At density 2.0 a panel at
                        // y 140 is inside the 144 px strip and snaps to the top, while a panel at
                        // y 150 snaps to an edge.
                        val target = if (cy <= menuH) {
                            OverlaySnapping.snapToTop(bw, bh, vw, vh, menuW, margin, gap)
                        } else {
                            OverlaySnapping.snapToEdge(bw, bh, vw, vh, cx, cy, margin, edgePull)
                        }
                        // The snapped x and y are written into the params before updateViewLayout
                        // is called, because that call moves the window to whatever the params
                        // hold.
                        lp.x = target.x; lp.y = target.y
                        controller.updateViewLayout(view, lp)
                        // The in-memory placement is updated at once, so readers see the new edge
                        // and ratio right away. Saving it runs later in a coroutine on the
                        // controller's scope, so this call does not wait on storage.
                        controller.viewerPlacement.value = Pair(target.edge, target.yRatio)
                        scope.launch { controller.persistViewerPlacement(target) }
                    } else {
                        val pos = OverlaySnapping.snapToEdge(
                            bounds.width(), bounds.height(),
                            view.width, view.height,
                            lp.x, lp.y,
                            (12.0f * density).roundToInt(),
                            (density * 16.0f).roundToInt(),
                        )
                        // The order matches the branch above: move the window first, then record
                        // the result.
                        lp.x = pos.x; lp.y = pos.y
                        controller.updateViewLayout(view, lp)
                        // The new preferences copy the current ones and replace only edge and
                        // yRatio, so every other field is kept.
                        controller.updatePreferences(
                            controller.preferences().copy(edge = pos.edge, yRatio = pos.yRatio),
                        )
                        // Persisting runs in a coroutine after the in-memory preferences are
                        // already updated.
                        scope.launch { controller.persistPreferences() }
                    }
                    return Unit
                }
                5 -> {
                    val controller = receiver as OverlayController
                    // When the overlay is not allowed, nothing happens: the panel stays and no
                    // bubble is made.
                    if (controller.isOverlayAllowed()) {
                        // The panel's state is captured before the panel is removed, so
                        // restoreState holds what was on screen at the moment of collapse.
                        controller.restoreState = controller.captureState()
                        controller.removePanel()
                        // An existing bubble is kept as it is. This check stops a second bubble
                        // window from being added on repeated calls, while the panel is still
                        // removed each time.
                        if (controller.bubbleView == null) {
                            val a = controller.context
                            val density = a.resources.displayMetrics.density
                            // At density 3.0 the bubble is a 144 px square with a 24 px margin.
                            val size = (48.0f * density).roundToInt()
                            val bounds = controller.screenBounds()
                            val margin = (density * 8.0f).roundToInt()
                            val maxX = bounds.width() - size - margin
                            // On a 1080 px wide screen, maxX is 1080 - 144 - 24 = 912, which puts
                            // the bubble against the right edge. A screen narrower than the size
                            // plus the margin gives a negative maxX, which is clamped to 0.
                            val x = if (maxX < 0) 0 else maxX
                            // The bubble starts at 42% of the screen height, for example y 1008 on
                            // a 2400 px tall screen.
                            val fab = (bounds.height() * 0.42f).roundToInt()
                            // The view gets its own lifecycle owner, which is started and then set
                            // on the view by the three calls below before setContent. A compose
                            // view added straight to the window manager has no activity to supply
                            // these.
                            val owner = OverlayLifecycleOwner()
                            OverlayLifecycleOwner.start(owner)
                            val view = OverlayComposeView(a)
                            Q_2.k(view, owner)
                            Q_2.l(view, owner)
                            SavedStateViewTree.set(view, owner)
                            view.setContent { BubbleContent(controller) }
                            // The window is exactly size by size and drawn as an application
                            // overlay. FLAG_NOT_FOCUSABLE keeps key input with whatever window is
                            // behind it. FLAG_SECURE marks the content as secure, which keeps it
                            // out of screenshots.
                            val params = WindowManager.LayoutParams(
                                size, size,
                                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_SECURE,
                                PixelFormat.TRANSLUCENT,
                            )
                            // With TOP and START gravity, x and y are offsets from the top-start
                            // corner of the screen.
                            params.gravity = Gravity.TOP or Gravity.START
                            params.x = x; params.y = fab
                            // Failures from addView are caught. Only a successful add records the
                            // view and its owner on the controller. A failed add destroys the
                            // owner, so no started owner is left behind without a view.
                            runCatching { controller.windowManager.addView(view, params) }
                                .onSuccess {
                                    controller.bubbleView = view
                                    controller.bubbleOwner = owner
                                }
                                .onFailure { owner.destroy() }
                        }
                    }
                    return Unit
                }
                6 -> {
                    val vm = receiver as AppViewModel
                    // The same settings toggle also runs for kind 14.
                    vm.container.settings().toggle()
                    return Unit
                }
                7 -> {
                    val vm = receiver as AppViewModel
                    vm.reload()
                    return Unit
                }
                8 -> {
                    val vm = receiver as AppViewModel
                    // Hiding the overlay and switching to the Viewer tab happen together in one
                    // call.
                    vm.overlayVisible.value = false
                    vm.currentTab.value = NavTab.Viewer
                    return Unit
                }
                9 -> {
                    val vm = receiver as AppViewModel
                    vm.close()
                    return Unit
                }
                10 -> {
                    val vm = receiver as AppViewModel
                    // Reaches the answer service through the container and cancels the current
                    // answer there.
                    vm.container.answerService().cancelAnswer()
                    return Unit
                }
                11 -> {
                    val vm = receiver as AppViewModel
                    // The pending job is cancelled with no cause. A job that has already finished
                    // is unaffected.
                    vm.pendingJob.cancel(null)
                    return Unit
                }
                12 -> {
                    val vm = receiver as AppViewModel
                    vm.reload()
                    return Unit
                }
                13 -> {
                    val vm = receiver as AppViewModel
                    // The state value is cast to a nullable SessionState, so an empty holder opens
                    // nothing. A value of another type would throw at this cast.
                    val s = vm.sessionHolder.state.value as SessionState?
                    if (s != null) vm.openSession(s.id)
                    return Unit
                }
                14 -> {
                    val vm = receiver as AppViewModel
                    vm.container.settings().toggle()
                    return Unit
                }
                15 -> {
                    val vm = receiver as AppViewModel
                    vm.reload()
                    return Unit
                }
                16 -> {
                    val vm = receiver as AppViewModel
                    // The settings flag is copied into overlayVisible once. Later changes to the
                    // flag are not followed by this call.
                    vm.overlayVisible.value = (vm.container.settings().store.state.value as FlagValue).isEnabled()
                    return Unit
                }
                17 -> {
                    val vm = receiver as AppViewModel
                    vm.close()
                    return Unit
                }
                18 -> {
                    // Pending focus invalidations are flushed in three passes. First, properties
                    // nodes add the focus targets they reach to targets. Next, event nodes either
                    // get a new state or defer to targets already queued. Last, each target
                    // re-reads its focus state. Each set is cleared when its pass ends.
                    val invalidator = receiver as FocusInvalidator
                    val propertiesNodes = invalidator.propertiesNodes
                    val propertyElements = propertiesNodes.elements
                    val propertyMetadata = propertiesNodes.metadata
                    // size - 2 is used as the index of the last group to scan. With fewer than two
                    // metadata words the set is treated as empty and the whole pass is skipped.
                    val lastPropertySlot = propertyMetadata.size - 2
                    val targets = invalidator.targetNodes
                    // 按 8 个控制字节一组扫描集合, 字节 < 0x80 的槽位为已占用.
                    if (lastPropertySlot >= 0) {
                        var i = 0
                        while (true) {
                            var slot = propertyMetadata[i]
                            // Groups that this mask test finds with nothing to visit are skipped
                            // whole, without looking at their eight slots.
                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // count is 8 for every group before the last and 7 for the last.
                                // For i = 3 and last = 5, (i - last).inv() is 1, which shifts to
                                // 0, giving 8. For i equal to last, 0.inv() is -1, whose ushr 31
                                // is 1, giving 7.
                                val count = 8 - ((i - lastPropertySlot).inv() ushr 31)
                                for (j in 0 until count) {
                                    // Only the low byte is tested. The shift by 8 at the end of
                                    // each j brings the next slot's control byte down into that
                                    // position.
                                    if ((slot and 0xffL) < 128L) {
                                        // The element index is the group number times eight plus
                                        // the position in the group. For example, group 2 at
                                        // position 3 reads element 19.
                                        val propertiesNode = propertyElements[(i shl 3) + j] as FocusPropertiesNode as ModifierNode
                                        val self = propertiesNode.node
                                        // Detached properties nodes add no targets. They are still
                                        // dropped when the set is cleared after this pass.
                                        if (self.isAttached) {
                                            // 先访问自身及其委托链, 再深度优先访问子节点.
                                            var current: ModifierNode? = self
                                            // branches stays null until some node has two or more
                                            // matching delegates, so a plain single chain
                                            // allocates nothing.
                                            var branches: NodeVector? = null
                                            while (current != null) {
                                                // A FocusTarget ends its branch: it is collected,
                                                // and its own delegates are not walked.
                                                if (current is FocusTarget) {
                                                    targets.add(current)
                                                } else if ((current.kindSet and 0x400) != 0 && current is DelegatingModifierNode) {
                                                    var delegate = current.delegate
                                                    var found = 0
                                                    while (delegate != null) {
                                                        if ((delegate.kindSet and 0x400) != 0) {
                                                            // With one matching delegate, the walk just moves on
                                                            // to it. At the second match, the first match held
                                                            // in current is pushed, followed by every later
                                                            // match, so all of them are visited from branches.
                                                            found++
                                                            if (found == 1) {
                                                                current = delegate
                                                            } else {
                                                                if (branches == null) {
                                                                    branches = NodeVector(arrayOfNulls<ModifierNode>(16))
                                                                }
                                                                if (current != null) {
                                                                    branches.add(current)
                                                                    current = null
                                                                }
                                                                branches.add(delegate)
                                                            }
                                                        }
                                                        delegate = delegate.child
                                                    }
                                                    // continue examines the single matching delegate in
                                                    // the same loop without popping. Zero or several
                                                    // matches fall through to the pop.
                                                    if (found == 1) continue
                                                }
                                                // The next pending branch is popped. The loop ends
                                                // when pop gives null.
                                                current = NodeTraversal.pop(branches)
                                            }
                                            val root = propertiesNode.node
                                            if (!root.isAttached) {
                                                // self was already found attached above, so this
                                                // check covers the child walk on the same node.
                                                throw IllegalStateException("visitChildren called on an unattached node")
                                            }
                                            // The child walk starts from root.child when there is
                                            // one. Otherwise addChildren seeds the stack from
                                            // root.
                                            val stack = NodeVector(arrayOfNulls<ModifierNode>(16))
                                            val firstChild = root.child
                                            if (firstChild == null) {
                                                NodeTraversal.addChildren(stack, root)
                                            } else {
                                                stack.add(firstChild)
                                            }
                                            while (stack.isNotEmpty()) {
                                                // The walk is depth-first: the last node pushed is
                                                // taken next.
                                                var next: ModifierNode? = stack.removeAt(stack.size - 1) as ModifierNode
                                                // If the node's aggregate child kind set lacks bit
                                                // 0x400, its own chain is not walked, and its
                                                // children are pushed in its place.
                                                if ((next!!.aggregateChildKindSet and 0x400) == 0) {
                                                    NodeTraversal.addChildren(stack, next)
                                                    continue
                                                }
                                                while (next != null) {
                                                    // Going down the child chain, the first node with
                                                    // bit 0x400 is handled like self, including its
                                                    // delegates. The break that follows means nodes
                                                    // below that first match on this chain are not
                                                    // visited here.
                                                    if ((next.kindSet and 0x400) != 0) {
                                                        var childBranches: NodeVector? = null
                                                        while (next != null) {
                                                            if (next is FocusTarget) {
                                                                targets.add(next)
                                                            } else if ((next.kindSet and 0x400) != 0 && next is DelegatingModifierNode) {
                                                                var delegate = next.delegate
                                                                var found = 0
                                                                while (delegate != null) {
                                                                    if ((delegate.kindSet and 0x400) != 0) {
                                                                        found++
                                                                        if (found == 1) {
                                                                            next = delegate
                                                                        } else {
                                                                            if (childBranches == null) {
                                                                                childBranches = NodeVector(arrayOfNulls<ModifierNode>(16))
                                                                            }
                                                                            if (next != null) {
                                                                                childBranches.add(next)
                                                                                next = null
                                                                            }
                                                                            childBranches.add(delegate)
                                                                        }
                                                                    }
                                                                    delegate = delegate.child
                                                                }
                                                                if (found == 1) continue
                                                            }
                                                            next = NodeTraversal.pop(childBranches)
                                                        }
                                                        break
                                                    }
                                                    next = next.child
                                                }
                                            }
                                        }
                                    }
                                    slot = slot shr 8
                                }
                                // Only the last group has fewer than eight slots, so this exit
                                // agrees with the check below.
                                if (count != 8) break
                            }
                            if (i == lastPropertySlot) break
                            i++
                        }
                    }
                    // The set is cleared here, detached entries included. Nothing from this pass
                    // is kept for later.
                    propertiesNodes.clear()
                    val eventNodes = invalidator.eventNodes
                    val eventElements = eventNodes.elements
                    val eventMetadata = eventNodes.metadata
                    val lastEventSlot = eventMetadata.size - 2
                    val invalidatedTargets = invalidator.invalidatedTargets
                    if (lastEventSlot >= 0) {
                        var i = 0
                        while (true) {
                            var slot = eventMetadata[i]
                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                val count = 8 - ((i - lastEventSlot).inv() ushr 31)
                                for (j in 0 until count) {
                                    if ((slot and 0xffL) < 128L) {
                                        val eventNode = eventElements[(i shl 3) + j] as FocusEventNode
                                        val eventModifier = eventNode as ModifierNode
                                        val self = eventModifier.node
                                        if (!self.isAttached) {
                                            // A detached event node is told it is Inactive, and no
                                            // targets are searched for it.
                                            eventNode.onFocusEvent(FocusState.Inactive)
                                        } else {
                                            // needsUpdate becomes false once any target reached
                                            // here is already in targets. hasMultipleTargets
                                            // becomes true on the second target seen. lastTarget
                                            // is shared by the self walk and the child walk, so
                                            // two targets split across them still count as
                                            // multiple.
                                            var needsUpdate = true
                                            var hasMultipleTargets = false
                                            var lastTarget: FocusTarget? = null
                                            var branches: NodeVector? = null
                                            var current: ModifierNode? = self
                                            while (current != null) {
                                                if (current is FocusTarget) {
                                                    val focusTarget: FocusTarget = current
                                                    if (lastTarget != null) {
                                                        hasMultipleTargets = true
                                                    }
                                                    // A target queued by the properties pass will be
                                                    // refreshed in the last pass. So it is recorded in
                                                    // invalidatedTargets, and this node's direct event
                                                    // is skipped.
                                                    if (targets.contains(focusTarget)) {
                                                        invalidatedTargets.add(focusTarget)
                                                        needsUpdate = false
                                                    }
                                                    lastTarget = focusTarget
                                                } else if ((current.kindSet and 0x400) != 0 && current is DelegatingModifierNode) {
                                                    var delegate = current.delegate
                                                    var found = 0
                                                    while (delegate != null) {
                                                        if ((delegate.kindSet and 0x400) != 0) {
                                                            found++
                                                            if (found == 1) {
                                                                current = delegate
                                                            } else {
                                                                if (branches == null) {
                                                                    branches = NodeVector(arrayOfNulls<ModifierNode>(16))
                                                                }
                                                                if (current != null) {
                                                                    branches.add(current)
                                                                    current = null
                                                                }
                                                                branches.add(delegate)
                                                            }
                                                        }
                                                        delegate = delegate.child
                                                    }
                                                    if (found == 1) continue
                                                }
                                                current = NodeTraversal.pop(branches)
                                            }
                                            val root = eventModifier.node
                                            if (!root.isAttached) {
                                                throw IllegalStateException("visitChildren called on an unattached node")
                                            }
                                            val stack = NodeVector(arrayOfNulls<ModifierNode>(16))
                                            val firstChild = root.child
                                            if (firstChild == null) {
                                                NodeTraversal.addChildren(stack, root)
                                            } else {
                                                stack.add(firstChild)
                                            }
                                            while (stack.isNotEmpty()) {
                                                // Children are visited with the same stack walk and
                                                // the same stop-at-first-match rule as in the
                                                // properties pass.
                                                var next: ModifierNode? = stack.removeAt(stack.size - 1) as ModifierNode
                                                if ((next!!.aggregateChildKindSet and 0x400) == 0) {
                                                    NodeTraversal.addChildren(stack, next)
                                                } else {
                                                    while (next != null) {
                                                        if ((next.kindSet and 0x400) != 0) {
                                                            var childBranches: NodeVector? = null
                                                            while (next != null) {
                                                                if (next is FocusTarget) {
                                                                    val focusTarget: FocusTarget = next
                                                                    if (lastTarget != null) {
                                                                        hasMultipleTargets = true
                                                                    }
                                                                    if (targets.contains(focusTarget)) {
                                                                        invalidatedTargets.add(focusTarget)
                                                                        needsUpdate = false
                                                                    }
                                                                    lastTarget = focusTarget
                                                                } else if ((next.kindSet and 0x400) != 0 && next is DelegatingModifierNode) {
                                                                    var delegate = next.delegate
                                                                    var found = 0
                                                                    while (delegate != null) {
                                                                        if ((delegate.kindSet and 0x400) != 0) {
                                                                            found++
                                                                            if (found == 1) {
                                                                                next = delegate
                                                                            } else {
                                                                                if (childBranches == null) {
                                                                                    childBranches = NodeVector(arrayOfNulls<ModifierNode>(16))
                                                                                }
                                                                                if (next != null) {
                                                                                    childBranches.add(next)
                                                                                    next = null
                                                                                }
                                                                                childBranches.add(delegate)
                                                                            }
                                                                        }
                                                                        delegate = delegate.child
                                                                    }
                                                                    if (found == 1) continue
                                                                }
                                                                next = NodeTraversal.pop(childBranches)
                                                            }
                                                            break
                                                        }
                                                        next = next.child
                                                    }
                                                }
                                            }
                                            // The event is sent only when no reached target was
                                            // queued. Several targets give the combined state, one
                                            // target gives that target's focusState(), and no
                                            // target gives Inactive.
                                            if (needsUpdate) {
                                                eventNode.onFocusEvent(
                                                    if (hasMultipleTargets) {
                                                        FocusEvents.combinedState(eventNode)
                                                    } else {
                                                        lastTarget?.focusState() ?: FocusState.Inactive
                                                    },
                                                )
                                            }
                                        }
                                    }
                                    slot = slot shr 8
                                }
                                if (count != 8) break
                            }
                            if (i == lastEventSlot) break
                            i++
                        }
                    }
                    // Event nodes are cleared whether they were updated, deferred or found
                    // detached.
                    eventNodes.clear()
                    val targetElements = targets.elements
                    val targetMetadata = targets.metadata
                    val lastTargetSlot = targetMetadata.size - 2
                    if (lastTargetSlot >= 0) {
                        var i = 0
                        while (true) {
                            var slot = targetMetadata[i]
                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                val count = 8 - ((i - lastTargetSlot).inv() ushr 31)
                                for (j in 0 until count) {
                                    if ((slot and 0xffL) < 128L) {
                                        val target = targetElements[(i shl 3) + j] as FocusTarget
                                        // Detached targets are skipped and are not refreshed.
                                        if (target.isAttached) {
                                            val previousState = target.focusState()
                                            // The state is read before invalidating, so it can be
                                            // compared with the state afterwards.
                                            target.invalidateFocus()
                                            // A refresh happens if the state changed or if some
                                            // event node deferred to this target. A target whose
                                            // state stayed the same and that no node deferred to
                                            // gets no refresh.
                                            if (previousState != target.focusState() || invalidatedTargets.contains(target)) {
                                                FocusEvents.refresh(target)
                                            }
                                        }
                                    }
                                    slot = slot shr 8
                                }
                                if (count != 8) break
                            }
                            if (i == lastTargetSlot) break
                            i++
                        }
                    }
                    // targets and invalidatedTargets are both cleared before onApplied runs.
                    targets.clear()
                    invalidatedTargets.clear()
                    invalidator.onApplied.invoke()
                    // All three sets were cleared above, so these checks fail only if something
                    // queued new nodes after its set was cleared, for example during onApplied.
                    if (!propertiesNodes.isEmpty()) {
                        Checks.illegalState("Unprocessed FocusProperties nodes")
                    }
                    if (!eventNodes.isEmpty()) {
                        Checks.illegalState("Unprocessed FocusEvent nodes")
                    }
                    if (!targets.isEmpty()) {
                        Checks.illegalState("Unprocessed FocusTarget nodes")
                    }
                    return Unit
                }
                19 -> {
                    val node = receiver as b_2
                    if (node.f.focusState() == FocusState.Inactive) node.c.invoke()
                    return Unit
                }
                20 -> {
                    val listener = receiver as Listener
                    // Kind 21 below does the same call.
                    listener.dispatch()
                    return Unit
                }
                21 -> {
                    val listener = receiver as Listener
                    listener.dispatch()
                    return Unit
                }
                22 -> {
                    val view = receiver as View
                    val sdk = Build.VERSION.SDK_INT
                    // The capture flag is set only on API 30 and above. The session lookup runs on
                    // API 29 and above.
                    if (sdk >= 30) {
                        ContentCaptureApi30.setImportantForContentCapture(view, 1)
                    }
                    if (sdk >= 29) {
                        val session = ContentCaptureApi29.getContentCaptureSession(view)
                        // The returned wrapper pairs the session with the view. Below API 29, or
                        // when the view has no session, the result is null.
                        if (session != null) {
                            val wrapper = ContentCaptureSessionWrapper(session, view)
                            return wrapper
                        }
                    }
                    return null
                }
                23 -> {
                    val hostView = receiver as ComposeHostView
                    // hasFocus also covers a focused descendant, so focus is cleared whenever the
                    // host or anything inside it holds it.
                    if (hostView.isFocused || hostView.hasFocus()) {
                        hostView.clearFocus()
                    }
                    return Unit
                }
                else -> return (receiver as ComposeHostView).snapshot()
            }
        }
}
