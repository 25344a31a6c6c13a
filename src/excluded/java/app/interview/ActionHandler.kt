/*
 * Builds ActionHandler values. Each companion factory captures its arguments and returns a
 * no-argument function that does one thing only when it is invoked, such as writing Compose state,
 * calling a callback or starting a view-model task. State holders are read at invocation time
 * rather than at creation, so a handler built once still sees the latest value. Most handlers
 * return Unit, but requestRectWithOffset yields a Rect or null and itemProvider yields the value
 * of its last call. Several handlers rely on step order: they clear or hide state before handing
 * work on, and runWithChangeList restores each field it swaps through nested finally blocks.
 */
package app.interview

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Rect
import cn.quavira.xm.core.AnswerSettings
import cn.quavira.xm.core.QaItem
import cn.quavira.xm.ui.KbEntry
import kotlin.jvm.internal.Ref

/**
 * As a fun interface over Function0, any no-argument lambda converts to an ActionHandler, and
 * invoking it returns Any?, so a factory can produce either a value or Unit.
 */
fun interface ActionHandler : Function0<Any?> {
    companion object {
        /**
         * Hands the edited settings on, then closes.
         */
        fun saveSettings(
            onSave: (AnswerSettings) -> Unit,
            onDismiss: () -> Unit,
            settings: MutableState<AnswerSettings>,
        ): ActionHandler {
            return ActionHandler {
                // settings.value is read when the handler runs, so edits made after the handler
                // was built are still saved, and onSave returns before onDismiss is called.
                onSave(settings.value)
                onDismiss()
                Unit
            }
        }

        /**
         * Clears the pending state and asks the given question.
         */
        operator fun <T> invoke(vm: InterviewViewModel, mutableState: MutableState<T?>, message: String): ActionHandler {
            return ActionHandler {
                // The state is already null before askQuestion is called, so the pending value is
                // gone whatever the question call does.
                mutableState.value = null
                vm.askQuestion(message)
                Unit
            }
        }

        /**
         * Submits the current text, then calls the focus handle.
         */
        fun submitText(onSubmit: (String) -> Unit, text: MutableState<String>, focus: Z.n_2): ActionHandler {
            return ActionHandler {
                // The text is read at invocation, and focus.b() runs only after onSubmit has
                // returned.
                onSubmit(text.value)
                focus.b()
                Unit
            }
        }

        /**
         * Selects an entry and shows the editor.
         */
        fun openEntryEditor(
            entry: KbEntry,
            selected: MutableState<KbEntry?>,
            editorVisible: MutableState<Boolean>,
        ): ActionHandler {
            return ActionHandler {
                // Both writes happen in one invocation, so the editor is shown with this entry
                // already selected.
                selected.value = entry
                editorVisible.value = true
                Unit
            }
        }

        /**
         * Closes the preview and starts the view-model task for the entry.
         */
        fun <T> prepareDeleteConfirm(
            draft: KbEntry,
            viewModel: InterviewViewModel,
            deletePreview: MutableState<T?>,
        ): ActionHandler {
            return ActionHandler {
                // Only the entry's id, read when the handler runs, is passed into KbEntryTask,
                // with null as the third argument, and the preview is already cleared by then.
                deletePreview.value = null
                val entryId = draft.id
                viewModel.launchTask(KbEntryTask(viewModel, entryId, null))
                Unit
            }
        }

        /**
         * Hides the dialog and hands on the trimmed text.
         */
        fun sendDispatch(
            onSubmit: (String) -> Unit,
            editDraftState: MutableState<String>,
            dialogVisible: MutableState<Boolean>,
        ): ActionHandler {
            return ActionHandler {
                // Surrounding whitespace never reaches onSubmit: "  hi \n" is sent as "hi", and a
                // blank draft is sent as an empty string. The dialog is hidden before onSubmit
                // runs, so it stays hidden even if that call throws.
                val text = editDraftState.value.trim()
                dialogVisible.value = false
                onSubmit(text)
                Unit
            }
        }

        /**
         * Clears the pending state and starts the launcher with the given input.
         */
        fun <T> clearAndLaunch(launcher: c.h_2, pending: MutableState<T?>, input: String): ActionHandler {
            return ActionHandler {
                // Pending is reset before launcher.N is called, so it is already null whatever
                // that call does.
                pending.value = null
                launcher.N(input)
                Unit
            }
        }

        /**
         * Counts the copy, then runs the copy action for the item.
         */
        fun copyAnswerAndRecompose(item: QaItem, context: Context, copyCount: MutableIntState): ActionHandler {
            return ActionHandler {
                val copyAction = ItemAction(item, context, 2)
                // The count is raised before the copy action runs, so each invocation adds exactly
                // one even if the action throws; the ItemAction is built with the code 2.
                copyCount.intValue = copyCount.intValue + 1
                copyAction.invoke()
                Unit
            }
        }

        /**
         * Swaps in the change list and slot table, restoring the previous ones afterwards.
         */
        fun runWithChangeList(composer: I.q_2, changeList: J.a_2, slotTable: I.H0_2): ActionHandler {
            return ActionHandler {
                val writer = composer.L
                val previousChangeList = writer.b
                // Each swapped field is restored by the finally that matches its own assignment,
                // in reverse order: the writer flag first, then the table, groups and anchors,
                // then the change list. The composer and writer therefore get back their earlier
                // values whichever step throws.
                try {
                    writer.b = changeList
                    val previousTable = composer.F
                    val previousGroups = composer.n
                    val previousAnchors = composer.u
                    // n and u are saved and then cleared while slotTable is installed, and they
                    // are restored together with F.
                    composer.n = null
                    composer.u = null
                    try {
                        composer.F = slotTable
                        val previousFlag = writer.e
                        try {
                            writer.e = false
                            // This path never completes normally.
                            throw NullPointerException()
                        } finally {
                            writer.e = previousFlag
                        }
                    } finally {
                        composer.F = previousTable
                        composer.n = previousGroups
                        composer.u = previousAnchors
                    }
                } finally {
                    writer.b = previousChangeList
                }
            }
        }

        /**
         * Stores the outline of the node's shape for the current draw size.
         */
        fun createOutline(outline: Ref.ObjectRef<b0.H_2?>, node: n.p_2, drawScope: t0.F_2): ActionHandler {
            return ActionHandler {
                // The outline is worked out when the handler runs, from the draw scope's current
                // values and layout direction, and stored in the shared ref for the caller to read
                // afterwards.
                outline.element = node.x.i(drawScope.h.b(), drawScope.layoutDirection, drawScope)
                Unit
            }
        }

        /**
         * Resumes every pending request whose bounds are already fully visible.
         */
        fun resumeVisibleRequests(node: p.k_2, spec: p.d_2, animationState: p.e1_2): ActionHandler {
            return ActionHandler {
                val requests = node.y
                // Requests are taken from the end of the list. The loop stops at the first request
                // whose bounds are non-null and fail the H0 check against node.C, and a request
                // whose provider returns null is resumed as well. For [a, b, c] where c passes and
                // b fails, only c is resumed, and a stays pending even if it would pass.
                while (requests.a.isNotEmpty()) {
                    val bounds: Rect? = requests.a.last().a.invoke()
                    if (bounds != null && !node.H0(bounds, node.C)) {
                        break
                    }
                    requests.a.removeAt(requests.a.size - 1).b.resumeWith(Result.success(Unit))
                }
                // node.B is cleared only when G0 gives non-null bounds that pass the same check;
                // otherwise it stays set for a later invocation.
                if (node.B) {
                    val focusedBounds = node.G0()
                    if (focusedBounds != null && node.H0(focusedBounds, node.C)) {
                        node.B = false
                    }
                }
                // animationState.e is recomputed from node and spec on every invocation, whether
                // or not any request was resumed.
                animationState.e = p.k_2.F0(node, spec)
                Unit
            }
        }

        /**
         * Builds the item provider from the latest list content.
         */
        fun itemProvider(latestContent: State<s.h_2>, listState: s.w_2, itemScope: s.c_2): ActionHandler {
            return ActionHandler {
                // The content is read at invocation, so the key-to-index map and the provider are
                // both built from the latest value together with the list state's current value.
                val content = latestContent.value
                val keyIndexMap = B.l_2((listState.d.e as t.y_2).value as C2.g_2, content)
                s.i_2(listState, content, itemScope, keyIndexMap)
            }
        }

        /**
         * Lays out the children of a node and updates their place order and alignment flags.
         */
        fun layoutChildren(passDelegate: t0.I_2, layoutDelegate: t0.L_2, measureResultOwner: t0.O_2): ActionHandler {
            return ActionHandler {
                val ownDelegate = passDelegate.E
                // ownDelegate.j is reset to zero before any child is visited.
                ownDelegate.j = 0
                ownDelegate.a.v().forEach { child ->
                    val childDelegate = child.E.s!!
                    // Each child's current o is saved in n_3 and o is set to Int.MAX_VALUE, so
                    // after layout a child still at MAX_VALUE was not given a new value in this
                    // pass. p moves from 2 to 3, and other values are left as they are.
                    childDelegate.n_3 = childDelegate.o
                    childDelegate.o = Int.MAX_VALUE
                    if (childDelegate.p == 2) {
                        childDelegate.p = 3
                    }
                }
                val owner = passDelegate.E
                // Every child's x.d flag is cleared before the layout call, so only the layout can
                // set it again.
                owner.a.v().forEach { child ->
                    child.E.s!!.x.d = false
                }
                val lookahead = passDelegate.V().T
                // When V().T is non-null, each child's lookahead o flag is copied from the
                // lookahead's o for the duration of the layout call. The reset to false below runs
                // only if V().T is still non-null after the call.
                if (lookahead != null) {
                    val placingForAlignment = lookahead.o
                    val children = layoutDelegate.a.n()
                    for (index in 0 until children.size) {
                        val childLookahead = (children[index].D.d as t0.Z_2).N0()
                        if (childLookahead != null) {
                            childLookahead.o = placingForAlignment
                        }
                    }
                }
                // The layout itself runs here, between the preparation of the children above and
                // the checks on them below.
                measureResultOwner.y0().j()
                if (passDelegate.V().T != null) {
                    val children = layoutDelegate.a.n()
                    for (index in 0 until children.size) {
                        val childLookahead = (children[index].D.d as t0.Z_2).N0()
                        if (childLookahead != null) {
                            childLookahead.o = false
                        }
                    }
                }
                val node = owner.a
                node.v().forEach { child ->
                    val childDelegate = child.E.s!!
                    // q0 is called only when the order changed and is now Int.MAX_VALUE: n_3 = 4
                    // with o = MAX_VALUE triggers it, while MAX_VALUE on both sides does not.
                    val previousOrder = childDelegate.n_3
                    val order = childDelegate.o
                    // Children that were not placed this pass are notified.
                    if (previousOrder != order && order == Int.MAX_VALUE) {
                        childDelegate.q0()
                    }
                }
                node.v().forEach { child ->
                    val alignmentLines = child.E.s!!.x
                    // Each child's x.e takes the x.d value left by the layout, and this happens
                    // after all q0 calls.
                    alignmentLines.e = alignmentLines.d
                }
                Unit
            }
        }

        /**
         * Draws the coordinator's content with the given canvas and layer.
         */
        fun drawWithLayer(coordinator: t0.Z_2, canvas: b0.r_2, layer: e0.b_2): ActionHandler {
            return ActionHandler {
                // The canvas and layer captured when the handler was built are passed to J0
                // unchanged on every invocation.
                coordinator.J0(canvas, layer)
                Unit
            }
        }

        /**
         * Returns the requested rectangle moved by the offset the responder needs, or null.
         */
        fun requestRectWithOffset(node: u.i_2, coordinates: r0.r_2, boundsProvider: () -> Rect?): ActionHandler {
            return ActionHandler {
                var result: Rect? = null
                // The result stays null when F0 returns null. Otherwise a responder.C equal to 0L
                // throws, and any other value shifts the rect by the negated J0 offset, so an
                // offset of (0, 40) moves it by (0, -40).
                val localRect = u.i_2.F0(node, coordinates as t0.Z_2, boundsProvider)
                if (localRect != null) {
                    val responder = node.u
                    if (O0.j_2.a(responder.C, 0L)) {
                        throw IllegalStateException("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    result = localRect.translate(-responder.J0(localRect, responder.C))
                }
                result
            }
        }

        /**
         * Removes the attach listener and the pooling-container listener from the view.
         */
        fun detachListeners(view: u0.a_2, attachListener: u0.x_2, poolingListener: B.r_2): ActionHandler {
            return ActionHandler {
                view.removeOnAttachStateChangeListener(attachListener)
                // The attach listener is removed from the view itself, and the pooling listener is
                // removed from the collection that N2.b_2.u returns for the same view.
                N2.b_2.u(view).a.remove(poolingListener)
                Unit
            }
        }

        /**
         * Opens a URL link with the handler; other link kinds do nothing here.
         */
        fun handleLink(range: C0.e_2, uriHandler: u0.Z_2): ActionHandler {
            return ActionHandler {
                // The cast requires range.a to be a C0.m_2, and only the C0.l_2 case passes its a
                // value to uriHandler.a.
                val link = range.a as C0.m_2
                if (link is C0.l_2) {
                    try {
                        uriHandler.a(link.a)
                    } catch (e: IllegalArgumentException) {
                        // A link the handler cannot open is ignored.
                    }
                } else if (link is C0.k_2) {
                }
                Unit
            }
        }
    }
}
