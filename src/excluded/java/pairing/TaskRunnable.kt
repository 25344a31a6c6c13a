/*
 * Dispatches on taskId to one of fourteen unrelated jobs, each casting target to the type that job
 * expects, so a mismatched id and target fails with ClassCastException. The jobs cover marking a
 * NetworkMonitor initialized, running deferred and scheduled actions, flushing queued text-input
 * commands, sending accessibility text updates, dispatching lifecycle pause and stop events,
 * back-press handling, showing the soft keyboard, emoji font loading, replaying a hover-exit event
 * and running semantics checks. Each run performs one job and keeps no state of its own.
 */
package pairing

import activity.BaseActivity
import activity.FullyDrawnExecutor
import android.graphics.Typeface
import android.os.Trace
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.datastore.preferences.protobuf.G_2
import callback.PendingCallback
import capture.CaptureManager
import cn.quavira.xm.MainActivity
import common.Wrapper
import deferred.DeferredAction
import dispatch.DispatchTask
import emoji.FontLoader
import loader.LoaderSupport
import lookup.SemanticsLookup
import platform.ComposeHostView
import platform.NodeSnapshot
import platform.NodeWithBounds
import platform.SemanticsChecker
import scheduled.ScheduledAction
import semantics.SemanticsKeys
import support.Helpers
import textinput.TextInputCommand
import textinput.TextInputController
import tracing.TraceHelper
import typeface.TypefaceFactory

/**
 * Runs one of several tasks on [target], selected by [taskId].
 */
class TaskRunnable(
    @JvmField val taskId: Int,
    @JvmField val target: Any?
) : Runnable {
    override fun run() {
        when (taskId) {
            0 -> {
                val monitor = target as NetworkMonitor
                monitor.initialized = true
            }
            1 -> {
                val action = target as DeferredAction
                DeferredAction.execute(action)
            }
            2 -> {
                val session = target as TextInputController
                // restartInput and showKeyboard are tri-state, so "no command touched this" (null)
                // stays distinct from false.
                var restartInput: Boolean? = null
                session.processor = null
                val queue = session.commandQueue
                val size = queue.size
                var showKeyboard: Boolean? = null
                if (size > 0) {
                    val content = queue.content
                    var index = 0
                    do {
                        // Commands are folded in queue order. For example, ordinal 1 followed by
                        // ShowKeyboard leaves showKeyboard false: ordinal 1 set restartInput to
                        // false, and keyboard commands are skipped after that.
                        val command = content[index] as TextInputCommand
                        when (command.ordinal) {
                            0 -> {
                                restartInput = true
                                showKeyboard = true
                            }
                            1 -> {
                                restartInput = false
                                showKeyboard = false
                            }
                            2, 3 -> if (restartInput != false) {
                                showKeyboard = command == TextInputCommand.ShowKeyboard
                            }
                        }
                    } while (++index < size)
                }
                // The queue is emptied before any input-method call, so anything enqueued during
                // those calls is not cleared by this run.
                queue.clear()
                val restart = restartInput == true
                val v = session._view

                // A true restart happens before the keyboard is shown or hidden, while a false
                // value restarts only after the hide below.
                if (restart) {
                    val imm = v.imm.value
                    imm.restartInput(v.view)
                }
                if (showKeyboard != null) {
                    if (showKeyboard) {
                        (v.keyboardController.inner as Wrapper).showInput()
                    } else {
                        (v.keyboardController.inner as Wrapper).hideInput()
                    }
                }
                // restartInput is false only when ordinal 1 was the last to set it, and that also
                // set showKeyboard to false, so this restart always follows a hide.
                if (restartInput == false) {
                    val imm = v.imm.value
                    imm.restartInput(v.view)
                }
            }
            3 -> {
                val a11y = target as CaptureManager
                // When disabled, nothing is sent, the old snapshots stay, and
                // boundsUpdatesEventLoopIsScheduled is not reset.
                if (!a11y.isEnabled) return

                val view = a11y.view
                view.doLayout(true)
                // Both checks compare against the snapshot from the previous run, which is
                // replaced only at the end of this branch.
                a11y.checkStructureChanges(view.semanticsOwner.rootSemanticsNode, a11y.previousSemanticsRoot)
                a11y.checkRemovedNodes(view.semanticsOwner.rootSemanticsNode, a11y.previousSemanticsRoot)

                val currentNodes = a11y.currentSemanticsNodes
                val keys = currentNodes.keys
                val metadata = currentNodes.metadata
                // metadata holds one long per group of eight slots, and the scan stops at size -
                // 2. A metadata array of size 1 gives -1 and skips the scan entirely.
                val lastIndex = metadata.size - 2
                val previousNodes = a11y.previousSemanticsNodes
                if (lastIndex >= 0) {
                    var group = 0
                    while (true) {
                        var slot = metadata[group]
                        // metadata bytes below 0x80 mark occupied slots
                        if ((slot.inv() shl 7 and slot and -9187201950435737472L) != -9187201950435737472L) {
                            // count is 8 for every group before lastIndex. At group == lastIndex,
                            // (0).inv() is -1 and -1 ushr 31 is 1, so count is 7 and the break
                            // below ends the scan after that group.
                            val count = 8 - ((group - lastIndex).inv() ushr 31)
                            for (j in 0 until count) {
                                if ((slot and 0xffL) < 128L) {
                                    // A slot's key sits at index group * 8 + j. slot is shifted
                                    // right by 8 after each slot, so its low byte always describes
                                    // slot j.
                                    val key = keys[(group shl 3) + j]
                                    val previous = previousNodes.get(key)
                                    val node = currentNodes.get(key)?.node
                                        ?: Helpers.throwIllegalState("no value for specified key")
                                    val id = node.id
                                    val config = node.config
                                    // A node with no previous snapshot reports its text
                                    // unconditionally. A known node reports only when its first
                                    // text element differs from the snapshot's.
                                    if (previous == null) {
                                        for (entry in config) {
                                            val textKey = SemanticsKeys.text
                                            if (entry.key == textKey) {
                                                val list = config.props[textKey] as List<*>?
                                                a11y.sendTextUpdate(id, list?.firstOrNull().toString())
                                            }
                                        }
                                    } else {
                                        for (entry in config) {
                                            val textKey = SemanticsKeys.text
                                            if (entry.key == textKey) {
                                                val oldList = SemanticsLookup.getOrNull(previous.config, textKey) as List<*>?
                                                val oldText = oldList?.firstOrNull()
                                                val newList = config.props[textKey] as List<*>?
                                                val newText = newList?.firstOrNull()
                                                if (oldText != newText) {
                                                    a11y.sendTextUpdate(id, newText.toString())
                                                }
                                            }
                                        }
                                    }
                                }
                                slot = slot shr 8
                            }
                            if (count != 8) break
                        }
                        if (group == lastIndex) break
                        group++
                    }
                }
                // Snapshots are cleared only after every comparison has read them. They are then
                // rebuilt from the current nodes so the next run compares against this one.
                previousNodes.clear()

                val nodes = a11y.currentSemanticsNodes
                val nodeKeys = nodes.keys
                val values = nodes.values
                val nodeMetadata = nodes.metadata
                val last = nodeMetadata.size - 2
                if (last >= 0) {
                    var group = 0
                    while (true) {
                        var slot = nodeMetadata[group]
                        if ((slot.inv() shl 7 and slot and -9187201950435737472L) != -9187201950435737472L) {
                            val count = 8 - ((group - last).inv() ushr 31)
                            for (j in 0 until count) {
                                if ((slot and 0xffL) < 128L) {
                                    val index = (group shl 3) + j
                                    val key = nodeKeys[index]
                                    val current = values[index] as NodeWithBounds
                                    previousNodes.set(key, NodeSnapshot(current.node, a11y.currentSemanticsNodes))
                                }
                                slot = slot shr 8
                            }
                            if (count != 8) break
                        }
                        if (group == last) break
                        group++
                    }
                }

                a11y.previousSemanticsRoot =
                    NodeSnapshot(view.semanticsOwner.rootSemanticsNode, a11y.currentSemanticsNodes)
                // The flag is cleared last, after the new root snapshot is stored.
                a11y.boundsUpdatesEventLoopIsScheduled = false
            }
            4 -> {
                val lifecycle = target as androidx.lifecycle.D
                val resumed = lifecycle.i
                val registry = lifecycle.m
                // When field i is 0, j is set and ON_PAUSE goes to m. Separately, h equal to 0
                // with j set sends ON_STOP and sets k, so both events can fire in one run, pause
                // first.
                if (resumed == 0) {
                    lifecycle.j = true
                    registry.d(androidx.lifecycle.n_2.ON_PAUSE)
                }
                if (lifecycle.h == 0 && lifecycle.j) {
                    registry.d(androidx.lifecycle.n_2.ON_STOP)
                    lifecycle.k = true
                }
            }
            5 -> {
                val observer = target as FullyDrawnExecutor
                // stopRunnable runs at most once per assignment because it is nulled after
                // running. If run throws, the field keeps its value.
                val runnable = observer.stopRunnable
                if (runnable != null) {
                    runnable.run()
                    observer.stopRunnable = null
                }
            }
            6 -> {
                val activity = target as BaseActivity
                // Only these two exact messages are swallowed; the same exception types with any
                // other message are rethrown.
                try {
                    BaseActivity.performBackPressed(activity as MainActivity)
                } catch (e: IllegalStateException) {
                    if (e.message != "Can not perform this action after onSaveInstanceState") throw e
                } catch (e: NullPointerException) {
                    if (e.message != "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference") throw e
                }
            }
            7 -> {
                val action = target as ScheduledAction
                ScheduledAction.execute(action)
            }
            8 -> {
                val view = target as View
                val imm = view.context.getSystemService("input_method") as InputMethodManager
                imm.showSoftInput(view, 0)
            }
            9 -> {
                val wrapper = target as Wrapper
                PendingCallback.dispatch(wrapper.inner as PendingCallback)
            }
            10 -> {
                val task = target as DispatchTask
                val dispatcher = task.dispatcher
                // scheduled is cleared before nextTask is called, so the flag is already false for
                // the whole of that call.
                dispatcher.scheduled = false
                dispatcher.nextTask()
            }
            11 -> {
                val loader = target as FontLoader
                // A run after mDispatcher is gone does nothing. The check holds the lock, but
                // fetching happens outside it.
                synchronized(loader.lock) {
                    if (loader.mDispatcher == null) return
                }
                try {
                    val font = loader.fetchFont()
                    val resultCode = font.resultCode
                    if (resultCode == 2) {
                        synchronized(loader.lock) {}
                    }
                    // Any result code other than 0 becomes an exception, so it reaches onFailed
                    // through the catch below.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    val repo = try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        TraceHelper.beginSection("TypefaceCompat.createFromFontInfo")
                        // Sections are ended in finally blocks, so a failure in typeface creation
                        // or metadata reading still closes them.
                        val typeface: Typeface? = try {
                            TypefaceFactory.impl.createFromFontInfo(loader.context, arrayOf(font))
                        } finally {
                            Trace.endSection()
                        }
                        val buffer = LoaderSupport.mapFile(loader.context, font.uri)
                        // A null mapped buffer or a null typeface is reported as a failure rather
                        // than passed on.
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            G_2(typeface, Helpers.readMetadata(buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // The callback is made under the lock and through ?., so a dispatcher cleared
                    // in the meantime receives nothing; cleanUp runs on both paths.
                    synchronized(loader.lock) {
                        loader.mDispatcher?.onLoaded(repo)
                    }
                    loader.cleanUp()
                } catch (e: Throwable) {
                    synchronized(loader.lock) {
                        loader.mDispatcher?.onFailed(e)
                    }
                    loader.cleanUp()
                }
            }
            12 -> {
                val view = target as ComposeHostView
                // The pending flag is cleared before the event is checked, so it stays cleared
                // even when the checks throw.
                view.isHoverExitPending = false
                // hoverExitEvent must be set, since !! throws otherwise, and its actionMasked must
                // still be 10, ACTION_HOVER_EXIT, before dispatch.
                val event = view.hoverExitEvent!!
                if (event.actionMasked != 10) throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
                view.handleMotionEvent(event)
            }
            else -> {
                val owner = target as SemanticsChecker
                android.os.Trace.beginSection("measureAndLayout")
                try {
                    // Each phase has its own trace section, ended in a finally block.
                    owner.view.doLayout(true)
                } finally {
                    android.os.Trace.endSection()
                }

                android.os.Trace.beginSection("checkForSemanticsChanges")
                try {
                    owner.handleSemanticsChange()
                } finally {
                    android.os.Trace.endSection()
                }

                // The flag is reset only when both layout and the semantics check returned
                // normally.
                owner.pendingLayoutInvalidation = false
            }
        }
    }
}
