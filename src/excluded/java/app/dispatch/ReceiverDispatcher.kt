/*
 * Routes one-argument calls to members of a bound receiver. The secondary constructor binds a
 * SessionController to its account-deletion request, and invoke casts both the argument and the
 * receiver according to opcode before running the matching branch. The branches fold answer
 * messages into a MainViewModel's flows, apply overlay preferences and drag resizing on an
 * OverlayController, and forward navigation, selection and task requests to a SessionController.
 * Others move view focus across a host or turn key events into text or editing commands. Every
 * branch depends on the caller pairing receiver, argument type and opcode correctly, because each
 * cast fails otherwise.
 */
package app.dispatch

import android.view.FocusFinder
import android.view.KeyCharacterMap
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import app.i18n.NavTab
import app.i18n.ProjectDeletionJob
import app.i18n.SessionController
import app.i18n.ViewerToggleJob
import app.model.KeyStatusEvent
import app.model.MainViewModel
import app.model.OverlayAction
import app.model.TranslationResult
import app.overlay.OverlayAnimationContinuation
import app.overlay.OverlayController
import app.overlay.OverlayLayoutMode
import app.overlay.OverlayText
import app.overlay.SaveOverlayPreferencesContinuation
import cn.quavira.xm.core.AnswerMessage
import cn.quavira.xm.core.reduce
import cn.quavira.xm.data.OverlayPreferences
import cn.quavira.xm.data.ProjectEntity
import C0.L_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max
import kotlinx.coroutines.launch

/**
 * Function reference bound to a receiver; [opcode] selects which member of the receiver [invoke] calls.
 */
class ReceiverDispatcher(
    arity: Int,
    receiver: Any?,
    declaringClass: Class<*>,
    name: String,
    descriptor: String,
    flags: Int,
    val opcode: Int
) : Function1<Any?, Any?>, FunctionReferenceImpl(arity, receiver, declaringClass, name, descriptor, flags) {
    /**
     * Binds the receiver to requestAccountDeletion with opcode 9, so invoke starts that suspend
     * member using the Continuation passed as its argument.
     */
    constructor(receiver: Any?) : this(
        arity = 1,
        receiver = receiver,
        declaringClass = SessionController::class.java,
        name = "requestAccountDeletion",
        descriptor = "requestAccountDeletion(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        flags = 0,
        opcode = 9
    )

    /**
     * The casts in each branch are the only type checks, so a mismatched receiver or argument
     * throws ClassCastException. Any opcode not matched below, including negative ones, falls into
     * the key-event branch.
     */
    override fun invoke(p1: Any?): Any? =
        when (opcode) {
            // Translation and key-status messages touch only the answers map or the status and
            // alert flows; every other message updates those side flows and is then reduced into
            // the session state.
            0 -> {
            val event = p1 as AnswerMessage
            val viewModel = receiver as MainViewModel

            val eventAnswers = viewModel.answers
            val statusStream = viewModel.statusFlow
            val alertStream = viewModel.alertFlow
            val stateStream = viewModel.sessionFlow

            when (event) {
                is AnswerMessage.AnswerTranslated -> {
                    // Retry loop: compareAndSet succeeds only if no other writer replaced the map
                    // since it was read, so concurrent updates are not lost.
                    while (true) {
                        val oldMap = eventAnswers.value
                        // Adding a pair whose responseId is already present replaces that entry,
                        // so a second translation for the same id leaves one entry.
                        val newMap = oldMap +
                            Pair(
                                event.responseId,
                                TranslationResult(
                                    status = event.status,
                                    text = event.text
                                )
                            )
                        if (eventAnswers.compareAndSet(oldMap, newMap)) break
                    }
                }
                is AnswerMessage.KeyStatusChanged -> {
                    // createdAt is stamped here at receive time rather than taken from the event.
                    val rawStatus = KeyStatusEvent(
                        key = event.key,
                        phase = event.phase,
                        message = event.message,
                        source = event.source,
                        createdAt = System.currentTimeMillis()
                    )
                    statusStream.value = rawStatus
                    // Only the phone_audio_quiet code raises an alert, using the message text;
                    // other key statuses leave the alert untouched.
                    if (event.code == "phone_audio_quiet") {
                        alertStream.value = event.message
                    }
                }
                else -> {
                    when (event) {
                        is AnswerMessage.TranscriptUpdated -> {
                            // Counts letters and digits only, so "..." scores 0 and "a." scores 1,
                            // and both keep the alert, while "ok" scores 2 and clears it.
                            val meaningfulSpeech =
                                event.item.text.count { it.isLetterOrDigit() }
                            if (meaningfulSpeech >= 2) {
                                alertStream.value = null
                            }
                        }
                        is AnswerMessage.AnswerStarted, is AnswerMessage.AnswerDelta, is AnswerMessage.AnswerCompleted -> {
                            // Any answer activity clears the key status.
                            statusStream.value = null
                        }
                        is AnswerMessage.AnswerCancelled -> {
                            // Removing an id that is not present leaves an equal map, and the
                            // compare-and-set still succeeds.
                            while (true) {
                                val oldMap = eventAnswers.value
                                val newMap = oldMap - event.responseId
                                if (eventAnswers.compareAndSet(oldMap, newMap)) break
                            }
                            // This reads the active id before the reduce below runs, so it
                            // compares against the state from before this message.
                            val activeResponseId = stateStream.value.activeResponseId
                            if (event.responseId == activeResponseId) {
                                statusStream.value = null
                            }
                        }
                        // The session state is still reduced below after this reset.
                        AnswerMessage.ViewerReset -> {
                            eventAnswers.value = emptyMap()
                            statusStream.value = null
                            alertStream.value = null
                        }
                        else -> {}
                    }

                    // Every message in this branch, including those with no side effect above, is
                    // reduced with the same compare-and-set retry, so reduce may run several times
                    // for one message.
                    while (true) {
                        val oldState = stateStream.value
                        var newState = oldState.reduce(event)
                        // A cancelled response also has its question-answer entries dropped after
                        // reduce.
                        if (event is AnswerMessage.AnswerCancelled) {
                            newState = newState.copy(
                                qa =
                                    newState.qa.filterNot { questionAnswer ->
                                        questionAnswer.responseId == event.responseId
                                    }
                            )
                        }
                        // Keeps only the last 200 transcript items: with 205 items, the first 5
                        // are dropped.
                        if (newState.transcript.size > 200) {
                            newState =
                                newState.copy(
                                    transcript = newState.transcript.takeLast(200)
                                )
                        }
                        if (stateStream.compareAndSet(oldState, newState)) break
                    }
                }
            }
            Unit
        }
            // The fusion comparison must read the old preferences before setPreferences replaces
            // them.
            1 -> {
            val preferences = p1 as OverlayPreferences
            val overlay = receiver as OverlayController
            val fusionChanged = preferences.fusion != overlay.preferences.fusion
            overlay.setPreferences(
                next = preferences
            )
            if (fusionChanged) {
                // When fusion flips, the size is marked settled, an entered or exited analytics
                // event is sent, and layout is redone.
                overlay.sizeSettled = true
                val event =
                    if (preferences.fusion) {
                        "android_fusion_entered"
                    } else {
                        "android_fusion_exited"
                    }
                val parameters = buildMap {
                    put("mode", "viewer")
                    put(
                        "scene",
                        OverlayText
                            .modeLabel(
                                overlay.sceneType
                            )
                    )
                    // The via=settings parameter is added only when leaving fusion.
                    if (!preferences.fusion) {
                        put("via", "settings")
                    }
                }
                // No event is sent when analytics is null.
                overlay.analytics?.trackEvent(
                    name = event,
                    properties = null,
                    eventParams = parameters
                )
                overlay.updateLayout()
            }
            // Saving runs in the overlay scope on every call, whether or not fusion changed.
            overlay.scope.launch(block = SaveOverlayPreferencesContinuation(overlay, preferences))
            val view = overlay.mainView
            if (view != null) {
                val params = overlay.mainParams
                if (params != null) {
                    // Layout params are reapplied only when the resolved alpha differs from the
                    // current one.
                    val alpha = overlay.resolveOpacity(preferences.opacity)
                    if (params.alpha != alpha) {
                        params.alpha = alpha
                        overlay.applyLayoutParams(view, params)
                    }
                    val state = overlay.viewerState
                    if (state != null) {
                        // The estimate is compared with the stored computerPanelWidth. A change
                        // under 0.5, such as 300.3 against 300.0, is ignored; a larger change is
                        // stored and triggers a relayout only in Compact mode.
                        val width = overlay.estimateAnswerHeight(state = state)
                        if (abs(width - overlay.computerPanelWidth) >= 0.5f) {
                            overlay.computerPanelWidth = width
                            if (overlay.mode == OverlayLayoutMode.Compact) {
                                overlay.updateLayout()
                            }
                        }
                    }
                }
            }
            Unit
        }
            2 -> {
            // The argument may be any Number and is narrowed to Int.
            val dragUp = (p1 as Number).toInt()
            val overlay = receiver as OverlayController
            // Only an upward drag on an attached, expanded panel resizes it.
            if (dragUp > 0 && overlay.mode == OverlayLayoutMode.Expanded && overlay.isAttached()) {
                // Divides the drag in pixels by density to get dp, adds 24 in fusion or 207
                // otherwise, and clamps the sum to between 240 and maxExpandedHeight. Example: 300
                // px at density 2 outside fusion gives 150 + 207 = 357.
                val dragHeight =
                    (dragUp / overlay.context.resources.displayMetrics.density +
                        (if (overlay.preferences.fusion) 24f else 207f))
                        .coerceIn(240f, overlay.maxExpandedHeight)
                // Once the size is settled, the height goes straight to onDrag. Before that, the
                // target is kept at least expandedHeight and an animation job is started.
                if (overlay.sizeSettled) {
                    overlay.onDrag(heightValue = dragHeight)
                } else {
                    overlay.dragHeight = max(dragHeight, overlay.expandedHeight)
                    val job = overlay.dragJob
                    // A new animation is launched only when no job exists or the previous one is
                    // no longer active; a running job is left alone and only dragHeight changes.
                    if (job == null || !job.isActive) {
                        overlay.dragJob?.cancel(
                            cause = null
                        )
                        overlay.dragJob = overlay.scope.launch(block = OverlayAnimationContinuation(overlay))
                    }
                }
            }
            Unit
        }
            // Forwards the overlay action unchanged to the controller.
            3 -> {
            val event = p1 as OverlayAction
            val controller = receiver as SessionController
            controller.onOverlayAction(event = event)
            Unit
        }
            4 -> {
            // The argument may be any Number and is narrowed to Long.
            val sessionId = (p1 as Number).toLong()
            (receiver as SessionController).selectSession(
                sessionId = sessionId
            )
            Unit
        }
            5 -> {
            val project = p1 as ProjectEntity
            val controller = receiver as SessionController
            // Deletion is wrapped in a ProjectDeletionJob and handed to runTask rather than run
            // inline.
            controller.runTask(job = ProjectDeletionJob(controller, project))
            Unit
        }
            6 -> {
            val destination = p1 as NavTab
            (receiver as SessionController).navigateTo(destination = destination)
            Unit
        }
            7 -> {
            val tab = p1 as NavTab
            val controller = receiver as SessionController
            controller.navigateTo(destination = tab)
            Unit
        }
            8 -> {
            // Starts the suspend member with the caller's continuation. The returned value is
            // either the result or the coroutine suspension marker, which the caller has to
            // handle.
            val request: suspend () -> Any? = (receiver as SessionController)::fetchResult
            request.startCoroutineUninterceptedOrReturn(p1 as Continuation<Any?>)
        }
            9 -> {
            // Same pattern as opcode 8, using requestAccountDeletion.
            val request: suspend () -> Any? = (receiver as SessionController)::requestAccountDeletion
            request.startCoroutineUninterceptedOrReturn(p1 as Continuation<Any?>)
        }
            10 -> {
            val visible = p1 as Boolean
            val controller = receiver as SessionController
            // The toggle runs in the controller's viewModelScope, so it is cancelled with that
            // scope.
            controller.viewModelScope.launch(block = ViewerToggleJob(controller, visible))
            Unit
        }
            11 -> {
            val overlayAction = p1 as OverlayAction
            val controller = receiver as SessionController
            controller.onOverlayAction(event = overlayAction)
            Unit
        }
            12 -> {
            // When the host already holds or contains focus, Z.n_2.b is returned without moving.
            // Otherwise the result is Z.n_2.b or Z.n_2.c, depending on whether Z.d_2.E reports a
            // move.
            val directionValue = (p1 as Z.b_2).a
            val focusAdapter = receiver as R0.n_2
            val host = R0.k_2.c(focusAdapter)
            if (host.isFocused || host.hasFocus()) {
                Z.n_2.b
            } else {
                val owner = (t0.f_2.w(focusAdapter) as u0.u_2).focusOwner
                val composeHost = t0.f_2.w(focusAdapter) as View
                // The move uses the direction converted by Z.d_2.J and the rectangle from
                // R0.k_2.b, computed from the focus owner, composeHost and host.
                val moved = Z.d_2.E(
                    host,
                    Z.d_2.J(directionValue),
                    R0.k_2.b(owner, composeHost, host)
                )
                if (moved) Z.n_2.b else Z.n_2.c
            }
        }
            13 -> {
            val directionValue = (p1 as Z.b_2).a
            val focusAdapter = receiver as R0.n_2
            val host = R0.k_2.c(focusAdapter)
            // Returns Z.n_2.b at once when focus is not inside the host.
            if (!host.hasFocus()) {
                Z.n_2.b
            } else {
                val owner = (t0.f_2.w(focusAdapter) as u0.u_2).focusOwner
                val composeHost = t0.f_2.w(focusAdapter) as View
                when {
                    // A host that is not a ViewGroup is not searched for a next view; focus goes
                    // back to composeHost, and check throws IllegalStateException if that request
                    // is refused.
                    host !is ViewGroup -> {
                        val taken = composeHost.requestFocus()
                        check(taken) { "host view did not take focus" }
                        Z.n_2.b
                    }
                    else -> {
                        val focusRect = R0.k_2.b(owner, composeHost, host)
                        // A direction that Z.d_2.J does not convert defaults to FOCUS_DOWN.
                        val focusDirection = Z.d_2.J(directionValue) ?: View.FOCUS_DOWN
                        val finder = FocusFinder.getInstance()
                        val previous = focusAdapter.u
                        // Searches from the stored view u when there is one, and otherwise from
                        // the focus rectangle.
                        val nextView =
                            if (previous != null) {
                                finder.findNextFocus(composeHost as ViewGroup, previous, focusDirection)
                            } else {
                                finder.findNextFocusFromRect(
                                    composeHost as ViewGroup,
                                    focusRect,
                                    focusDirection
                                )
                            }
                        // The found view gets focus, with the direction and rectangle, only when
                        // R0.k_2.a(host, nextView) is true, and then Z.n_2.c is returned. In every
                        // other case focus returns to composeHost, with the same check.
                        if (nextView != null && R0.k_2.a(host, nextView)) {
                            nextView.requestFocus(focusDirection, focusRect)
                            Z.n_2.c
                        } else {
                            val taken = composeHost.requestFocus()
                            check(taken) { "host view did not take focus" }
                            Z.n_2.b
                        }
                    }
                }
            }
        }
            14 -> {
            // The listener is passed to ctx.b only when ctx.h returns false for it.
            val listener = p1 as () -> Unit
            (receiver as u0.u_2).x0.let { ctx ->
                if (!ctx.h(listener)) ctx.b(listener)
            }
            Unit
        }
            15 -> {
            val directionValue = (p1 as Z.b_2).a
            val host = receiver as u0.u_2
            // Direction values 7 and 8 return false without any search.
            if (Z.b_2.a(directionValue, 7) || Z.b_2.a(directionValue, 8)) {
                false
            } else {
                val focusDirection =
                    Z.d_2.J(directionValue) ?: error("Invalid focus direction")
                val rawInputRect = host.y()
                // When y() gives a rectangle, the search starts from it; otherwise it starts from
                // the currently focused descendant.
                val focusRect = rawInputRect?.let { b0.I_2.B(it) }
                val finder = FocusFinder.getInstance()
                val nextView =
                    if (focusRect == null) {
                        finder.findNextFocus(host, host.findFocus(), focusDirection)
                    } else {
                        finder.findNextFocusFromRect(host, focusRect, focusDirection)
                    }
                when {
                    // Returns false when there is no candidate view; otherwise it returns the
                    // result of Z.d_2.E.
                    nextView == null -> false
                    else ->
                        Z.d_2.E(
                            nextView,
                            focusDirection,
                            focusRect
                        )
                }
            }
        }
            else -> {
            // Turns a key event either into typed text or into an editing command code, and
            // reports whether it was consumed.
            val event = (p1 as l0.b_2).a
            val handler = receiver as x.f0_2
            val action = event.action
            val keyText: I0.a_2? =
                if (action != 0 || Character.isISOControl(event.unicodeChar)) {
                    null
                } else {
                    val dk = handler.i
                    val uc = event.unicodeChar
                    // The high bit marks a dead key; it is remembered and combined with the next character.
                    val codePoint =
                        if ((uc and Int.MIN_VALUE) != 0) {
                            // Only the low 31 bits are stored, and this event produces no text.
                            dk.a = uc and Int.MAX_VALUE
                            null
                        } else {
                            // The next character is combined through getDeadChar. When no
                            // composition exists the result is 0 and the plain character is used;
                            // the pending key is cleared either way.
                            val pending = dk.a
                            if (pending != null) {
                                dk.a = null
                                val composed = KeyCharacterMap.getDeadChar(pending, uc)
                                if (composed != 0) composed else uc
                            } else {
                                uc
                            }
                        }
                    // Builds the string with appendCodePoint, so a supplementary character keeps
                    // both of its surrogates.
                    codePoint?.let { I0.a_2(StringBuilder().appendCodePoint(it).toString(), 1) }
                }
            val textSlot = handler.f
            val handle = handler.d
            if (keyText != null) {
                // Text is applied only when handle is set; textSlot is then cleared and true is
                // returned. Otherwise false is returned and the text is dropped.
                if (handle) {
                    handler.a(L0.b_2.J(keyText))
                    textSlot.a = null
                    true
                } else {
                    false
                }
            } else if (J2.d_2.w(l0.c_2.M(event), 2)) {
                val code = handler.j.k(event)
                // Code 0 means no command was found and returns false.
                if (code == 0) {
                    false
                } else {
                    // Commands 18..25 and 44..48 change the text and run only when the field is editable.
                    val editsText =
                        when (code) {
                            in 1..17, in 26..43 -> false
                            in 18..25, in 44..48 -> true
                            else -> throw NullPointerException()
                        }
                    // Commands that edit run only when handle is set; all other commands always
                    // run.
                    if (!editsText || handle) {
                        // ref starts true and is passed to the command handler, which can change
                        // the value returned at the end.
                        val ref = Ref.BooleanRef()
                        ref.element = true
                        val eventHandler = I.s0_2(code, handler, ref)
                        val adapter = handler.a.d()
                        val inputState = handler.c
                        val stateSource = handler.g
                        // The command runs against a scratch object built from the current state
                        // and text slot; its fields f and g are compared with the state's b and a
                        // afterwards.
                        val inputConnection = B.U_2(inputState, stateSource, adapter, textSlot)
                        eventHandler.invoke(inputConnection)
                        // A new state goes to handler.k only when either compared field differs,
                        // so a command that changes nothing sends no update.
                        if (!L_2.a(inputConnection.f, inputState.b) || inputConnection.g != inputState.a) {
                            val selection = inputConnection.f
                            val updated = I0.y_2.a(inputState, inputConnection.g, selection, 4)
                            handler.k.invoke(updated)
                        }
                        // After any command runs, f is set on handler.h, if handler.h is present.
                        handler.h?.f = true
                        ref.element
                    } else {
                        false
                    }
                }
            } else {
                false
            }
        }
        }
}
