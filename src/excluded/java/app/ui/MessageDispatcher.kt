/*
 * Routes each one-argument call to a single action chosen by the fixed kind, casting the bound
 * receiver and the argument to the types that branch expects; a mismatched pairing fails with a
 * ClassCastException. Kind 0 folds an incoming answer message into a session's translation,
 * connection, error and snapshot states through compare-and-set retry loops. Kind 1 applies
 * overlay preferences, and kinds 2 to 10 forward to the interview view model, some by launching
 * coroutines. Kinds 11 to 14 move focus between the host view, the owner view and the overlay. The
 * remaining kinds turn a hardware key event into typed text or an editing command.
 */
package app.ui

import android.view.FocusFinder
import android.view.KeyCharacterMap
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import app.interview.ActionItem
import app.interview.DeleteProjectCoroutine
import app.interview.InterviewViewModel
import app.interview.ViewerKeepAliveCoroutine
import app.overlay.OverlayController
import app.overlay.OverlayPreferencesPersister
import app.overlay.OverlayVisibility
import cn.quavira.xm.core.AnswerMessage
import cn.quavira.xm.core.reduce
import cn.quavira.xm.data.OverlayPreferences
import cn.quavira.xm.data.ProjectEntity
import commands.CommandLists
import editing.TextCommit
import editor.SelectionEditor
import focus.Cancellable
import focus.FocusDirections
import focus.FocusHolder
import graphics.Rects
import keycommands.ApplyKeyCommand
import keyevents.KeyEvents
import keys.WrappedKeyEvent
import keytypes.KeyTypes
import node.NodeOwners
import pairing.AnswerTranslation
import pairing.KeyStatus
import pairing.PairingPayload
import pairing.SessionState2
import platform.ComposeOverlayView
import ranges.TextRanges
import textinput.TextKeyHandler
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/** Bound function reference; [kind] selects which target member is called. */
class MessageDispatcher(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int
) : kotlin.jvm.internal.i_2(arity, flags, owner, boundReceiver, name, signature), (Any?) -> Any? {

    /**
     * Returns Unit for the side-effect kinds, a Cancellable for the focus enter and exit kinds, a
     * Boolean for kind 14 and the key path, and the suspend result for kinds 7 and 9.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val message = value as AnswerMessage
                val session = receiver as SessionState2
                val statMs = session.mutableStatus
                // A translation is keyed by responseId, so a second AnswerTranslated for the same
                // id replaces the earlier entry. This branch returns without touching the
                // snapshot.
                if (message is AnswerMessage.AnswerTranslated) {
                    // Read, build and compareAndSet are retried until no other writer has changed
                    // the map in between, so concurrent updates are not lost.
                    while (true) {
                        val current = statMs.value
                        val updated = current + (message.responseId to AnswerTranslation(message.status, message.text))
                        if (statMs.compareAndSet(current, updated)) break
                    }
                } else {
                    val mutableError = session.mutableError
                    val mutableConnection = session.mutableConnection
                    if (message is AnswerMessage.KeyStatusChanged) {
                        val status = KeyStatus(message.key, message.phase, message.message, message.source, System.currentTimeMillis())
                        mutableConnection.value = status
                        // Only this code sets the error text. Other status changes update the
                        // connection state and leave any current error in place.
                        if (message.code == "phone_audio_quiet") {
                            mutableError.value = message.message
                        }
                    } else {
                        val mutableSnapshot = session.mutableSnapshot
                        if (message is AnswerMessage.TranscriptUpdated) {
                            // Fewer than two letters or digits keeps the error. For example "a."
                            // counts 1 and the error stays, while "ok" counts 2 and the error is
                            // cleared.
                            if (message.item.text.count { Character.isLetterOrDigit(it) } >= 2) {
                                mutableError.value = null
                            }
                        } else if (message is AnswerMessage.AnswerStarted || message is AnswerMessage.AnswerDelta || message is AnswerMessage.AnswerCompleted) {
                            mutableConnection.value = null
                        } else if (message is AnswerMessage.AnswerCancelled) {
                            // The cancelled response's translation is removed with the same retry
                            // loop used for additions.
                            while (true) {
                                val current2 = statMs.value
                                val updated2 = current2 - message.responseId
                                if (statMs.compareAndSet(current2, updated2)) break
                            }
                            // The connection status is cleared only when the cancelled response is
                            // the one the snapshot shows as active.
                            if (message.responseId == mutableSnapshot.value.activeResponseId) {
                                mutableConnection.value = null
                            }
                        } else if (message == AnswerMessage.ViewerReset) {
                            statMs.value = emptyMap()
                            mutableConnection.value = null
                            mutableError.value = null
                        }
                        // Every message that reaches here, including the ones handled above, is
                        // also reduced into the snapshot. For a cancellation, its
                        // question-and-answer entries are then dropped.
                        while (true) {
                            val current3 = mutableSnapshot.value
                            val updated3 = current3.reduce(message)
                            val copy = if (message is AnswerMessage.AnswerCancelled) {
                                updated3.copy(qa = updated3.qa.filter { it.responseId != message.responseId })
                            } else {
                                updated3
                            }
                            // Only the most recent 200 transcript entries are kept
                            val updated5 = if (copy.transcript.size > 200) {
                                // With 205 entries, takeLast(200) drops the 5 oldest and keeps the
                                // newest 200.
                                copy.copy(transcript = copy.transcript.takeLast(200))
                            } else {
                                copy
                            }
                            // If another writer changed the snapshot meanwhile, the reduction is
                            // redone from the new value.
                            if (mutableSnapshot.compareAndSet(current3, updated5)) break
                        }
                    }
                }
                return Unit
            }
            1 -> {
                val preferences = value as OverlayPreferences
                val overlayController = receiver as OverlayController
                // The new preferences are published at once. Saving runs in a coroutine on the
                // controller's scope, so the view work below does not wait for it.
                overlayController.preferencesState.value = preferences
                overlayController.scope.launch(block = OverlayPreferencesPersister(overlayController, preferences, null))
                val panelView = overlayController.panelView
                // The panel is adjusted only when both the panel view and its layout params exist.
                if (panelView != null) {
                    val layoutParams = overlayController.overlayParams
                    if (layoutParams != null) {
                        val a = overlayController.computeAlpha(preferences.opacity)
                        // The layout is pushed only when the computed alpha actually differs,
                        // which avoids redundant window updates.
                        if (layoutParams.alpha != a) {
                            layoutParams.alpha = a
                            overlayController.updateLayoutParams(panelView, layoutParams)
                        }
                        val overlayState = overlayController.overlayState
                        if (overlayState != null) {
                            val targetContentWidth = overlayController.computeHeight(overlayState)
                            // Differences under half a unit are ignored. For example 300.2 against
                            // 300.6 differs by 0.4 and leaves the stored width as it is.
                            if (Math.abs(targetContentWidth - overlayController.computerPanelWidth) >= 0.5f) {
                                overlayController.computerPanelWidth = targetContentWidth
                                // The stored width is always updated, but a relayout happens only
                                // in Compact visibility.
                                if (overlayController.visibility === OverlayVisibility.Compact) {
                                    overlayController.updateLayout()
                                }
                            }
                        }
                    }
                }
                return Unit
            }
            2 -> {
                val payload1 = value as PairingPayload
                (receiver as InterviewViewModel).handlePayload(payload1)
                return Unit
            }
            3 -> {
                val id2 = (value as Number).toLong()
                (receiver as InterviewViewModel).selectProject(id2)
                return Unit
            }
            4 -> {
                val project3 = value as ProjectEntity
                val interviewViewModel3 = receiver as InterviewViewModel
                // The deletion coroutine is handed to ensureActiveProject, which decides whether
                // and when it runs.
                interviewViewModel3.ensureActiveProject(DeleteProjectCoroutine(interviewViewModel3, project3, null))
                return Unit
            }
            5, 6 -> {
                val mode = value as ActionItem
                (receiver as InterviewViewModel).setViewMode(mode)
                return Unit
            }
            7 -> {
                val continuation = value as Continuation<Any?>
                val generateQuestions = (receiver as InterviewViewModel).generateQuestions(continuation)
                // A finished result is wrapped in Result.success, while the suspend marker passes
                // through unchanged. Kind 9 below returns its value unwrapped.
                return if (generateQuestions != COROUTINE_SUSPENDED) Result.success(generateQuestions) else generateQuestions
            }
            8 -> {
                val want = value as Boolean
                val interviewViewModel2 = receiver as InterviewViewModel
                // The keep-alive coroutine runs on the view model's scope and receives the
                // requested on or off flag.
                interviewViewModel2.viewModelScope.launch(block = ViewerKeepAliveCoroutine(interviewViewModel2, want, null))
                return Unit
            }
            9 -> {
                val continuation2 = value as Continuation<Any?>
                return (receiver as InterviewViewModel).requestAccountDeletion(continuation2)
            }
            10 -> {
                val payload = value as PairingPayload
                (receiver as InterviewViewModel).handlePayload(payload)
                return Unit
            }
            11 -> {
                val direction = (value as FocusHolder).value
                val focusableView3 = receiver as FocusableView
                val hostView3 = FocusViews.hostView(focusableView3)
                // Focus entering: when the host view does not hold focus yet, it is asked to take
                // focus in the mapped direction, starting from the rect of the current focus.
                // Success gives Default and refusal gives Cancel. A host that already holds focus
                // gives Default.
                return if (!hostView3.isFocused && !hostView3.hasFocus()) {
                    val focusOwner = (NodeOwners.requireOwner(focusableView3) as ComposeOverlayView).focusOwner
                    val ownerView = NodeOwners.requireOwner(focusableView3) as View
                    if (FocusDirections.requestFocus(
                            hostView3,
                            FocusDirections.toAndroidDirection(direction),
                            FocusViews.focusedRect(focusOwner, ownerView, hostView3)
                        )
                    ) {
                        Cancellable.Default
                    } else {
                        Cancellable.Cancel
                    }
                } else {
                    Cancellable.Default
                }
            }
            12 -> {
                val direction1 = (value as FocusHolder).value
                val focusableView2 = receiver as FocusableView
                val view3 = FocusViews.hostView(focusableView2)
                // Focus leaving: if the host holds no focus, there is nothing to hand over.
                return if (!view3.hasFocus()) {
                    Cancellable.Default
                } else {
                    val focusOwner = (NodeOwners.requireOwner(focusableView2) as ComposeOverlayView).focusOwner
                    val ownerView = NodeOwners.requireOwner(focusableView2) as View
                    // A host that is not a ViewGroup has no children to move between, so focus
                    // goes straight back to the owner view. If the owner refuses, an exception is
                    // thrown.
                    if (view3 !is ViewGroup) {
                        if (!ownerView.requestFocus()) {
                            throw IllegalStateException("host view did not take focus")
                        }
                        Cancellable.Default
                    } else {
                        val rectForDescendant = FocusViews.focusedRect(focusOwner, ownerView, view3)
                        // When the direction has no mapping, 130 is used as the search direction.
                        val d = FocusDirections.toAndroidDirection(direction1) ?: 130
                        val focusFinder = FocusFinder.getInstance()
                        val focused = focusableView2.focused
                        // The search starts from the focused child when there is one, otherwise
                        // from the rect of the current focus. Both searches run inside the owner
                        // view, which must be a ViewGroup.
                        val resultView = if (focused != null) {
                            focusFinder.findNextFocus(ownerView as ViewGroup, focused, d)
                        } else {
                            focusFinder.findNextFocusFromRect(ownerView as ViewGroup, rectForDescendant, d)
                        }
                        // If the next candidate lies inside the host, focus moves there and the
                        // exit is cancelled. Otherwise the owner view takes focus and the exit
                        // proceeds.
                        if (resultView != null && FocusViews.containsDescendant(view3, resultView)) {
                            resultView.requestFocus(d, rectForDescendant)
                            Cancellable.Cancel
                        } else {
                            if (!ownerView.requestFocus()) {
                                throw IllegalStateException("host view did not take focus")
                            }
                            Cancellable.Default
                        }
                    }
                }
            }
            13 -> {
                val action = value as () -> Unit
                val listeners = (receiver as ComposeOverlayView).pendingListeners
                // An action already in the pending list is not added again, so each action is
                // listed at most once.
                if (!listeners.contains(action)) {
                    listeners.add(action)
                }
                return Unit
            }
            14 -> {
                val direction = (value as FocusHolder).value
                val overlayView = receiver as ComposeOverlayView
                var moved = false
                // Directions 7 and 8 skip the search and return false. Any other direction with no
                // mapping throws.
                if (!FocusHolder.isSame(direction, 7) && !FocusHolder.isSame(direction, 8)) {
                    val focusDirection = FocusDirections.toAndroidDirection(direction)
                        ?: throw IllegalStateException("Invalid focus direction")
                    val bounds = overlayView.focusedBounds()
                    val rect = if (bounds != null) Rects.toAndroidRect(bounds) else null
                    val focusFinder = FocusFinder.getInstance()
                    // Without bounds for the current focus, the search starts from the focused
                    // view. With bounds, it starts from their rect.
                    val focus = if (rect == null) {
                        focusFinder.findNextFocus(overlayView, overlayView.findFocus(), focusDirection)
                    } else {
                        focusFinder.findNextFocusFromRect(overlayView, rect, focusDirection)
                    }
                    if (focus != null) {
                        // The result is true only when a target is found and it accepts focus.
                        moved = FocusDirections.requestFocus(focus, focusDirection, rect)
                    }
                }
                return moved
            }
            else -> {
                val keyEvent = (value as WrappedKeyEvent).nativeEvent
                val keyHandler = receiver as TextKeyHandler
                var handled = true
                // Text is produced only for key action 0 and characters that are not control
                // characters. Everything else falls through to command handling.
                val commit = if (keyEvent.action == 0 && !Character.isISOControl(keyEvent.unicodeChar)) {
                    val deadKeys = keyHandler.deadKeys
                    val unicodeChar = keyEvent.unicodeChar
                    val codePoint: Int?
                    if ((unicodeChar and Int.MIN_VALUE) != 0) {
                        // Dead key: remember the accent for the next character
                        deadKeys.pendingAccent = unicodeChar and Int.MAX_VALUE
                        codePoint = null
                    } else {
                        // A pending accent is consumed by the next character either way. If
                        // getDeadChar returns 0, meaning no combined form exists, the plain
                        // character is used and the accent is lost.
                        val accent = deadKeys.pendingAccent
                        if (accent != null) {
                            deadKeys.pendingAccent = null
                            val deadChar = KeyCharacterMap.getDeadChar(accent, unicodeChar)
                            codePoint = if (deadChar != 0) deadChar else unicodeChar
                        } else {
                            codePoint = unicodeChar
                        }
                    }
                    if (codePoint != null) {
                        // The committed text is the single code point, so characters outside the
                        // basic plane are inserted whole.
                        TextCommit(StringBuilder().appendCodePoint(codePoint).toString(), 1)
                    } else {
                        null
                    }
                } else {
                    null
                }
                val selectionState = keyHandler.selectionState
                val editable = keyHandler.editable
                var result = false
                if (commit != null) {
                    // On a read-only field, typed text is reported as not handled so the event can
                    // go elsewhere.
                    if (editable) {
                        keyHandler.applyCommands(CommandLists.of(commit))
                        // The cached horizontal position is reset after typing so later vertical
                        // moves measure from the new caret.
                        selectionState.cachedX = null
                    } else {
                        handled = false
                    }
                    result = handled
                } else if (KeyTypes.matches(KeyEvents.typeOf(keyEvent), 2)) {
                    val command = keyHandler.keyMapping.commandFor(keyEvent)
                    // Command 0 means the key has no mapping, and the result stays false.
                    if (command != 0) {
                        // Commands 18..25 and 44..48 change the text itself
                        val editsText = when (command) {
                            in 1..17, in 26..43 -> false
                            in 18..25, in 44..48 -> true
                            else -> throw NullPointerException()
                        }
                        // Movement and selection commands run even on a read-only field, while
                        // text-changing ones need an editable field.
                        if (!editsText || editable) {
                            val consumed = Ref.BooleanRef()
                            // The flag starts as true, and the command may set it to false to
                            // report the key as unused.
                            consumed.element = true
                            val applyCommand = ApplyKeyCommand(command, keyHandler, consumed)
                            val layout = keyHandler.textState.layoutResult()
                            val currentValue = keyHandler.fieldValue
                            val offsetMapping = keyHandler.offsetMapping
                            // The command edits a working copy built from the current value,
                            // layout and selection state, so nothing changes until it is compared
                            // below.
                            val prepared = SelectionEditor(currentValue, offsetMapping, layout, selectionState)
                            applyCommand.invoke(prepared)
                            // onValueChange is called only if the text or selection really
                            // changed. The history snapshot flag is set whether or not anything
                            // changed.
                            if (!TextRanges.same(prepared.selection, currentValue.selection) || prepared.text != currentValue.text) {
                                val newValue = currentValue.copy(prepared.text, prepared.selection)
                                keyHandler.onValueChange.invoke(newValue)
                            }
                            val history = keyHandler.history
                            if (history != null) {
                                history.forceSnapshot = true
                            }
                            result = consumed.element
                        }
                    }
                }
                return result
            }
        }
    }
}
