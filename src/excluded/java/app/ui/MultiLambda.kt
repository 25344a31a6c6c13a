/*
 * Bundles many unrelated one-argument callbacks into one class. Each instance holds up to three
 * captured values and an integer selector, and invoke casts its argument and the captured values
 * to whatever types the selected branch expects. The secondary constructors fix the selector and
 * reorder their arguments into the capturedA, capturedB and capturedC slots, so what a slot holds
 * depends entirely on the branch. Most branches return Unit. Branches 7, 10, 12, 13 and 14 return
 * a result instead.
 */
package app.ui

import B.X_2

import G.B2_2
import G.w_2

import app.flow.collect.IndexedItemMapper

import app.interview.BarcodeCleanupAction
import app.interview.Dimension
import app.interview.DispatchRunnable
import app.interview.ImportedText
import app.interview.InterviewScreens
import app.interview.InterviewViewModel
import app.interview.StateUpdater
import app.interview.TranscriptItemList

import pairing.PairingParser

import H2.B_2
import H2.b0_2

import I.Y0_2
import I.d0_2
import I.h0_2

import I0.E

import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.net.Uri
import android.os.Handler
import android.view.DragEvent

import androidx.datastore.preferences.protobuf.G_2

import b0.L_2
import b0.N_2
import b0.T_2

import cn.quavira.xm.MainActivity
import cn.quavira.xm.core.SessionSnapshot
import cn.quavira.xm.core.SessionState

import h1.K_2

import java.util.concurrent.CancellationException

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

import m.e0_2

import p.C0_2
import p.z0_2

import r.Y_2
import r.a0_2

import r0.J_2
import r0.Q_2

import t0.D
import t0.p0_2

import u0.o0_2

import x.S_2

/**
 * Single-argument lambda whose body is selected by [branchId]; the values it
 * captured are held in [capturedA], [capturedB] and [capturedC].
 */
class MultiLambda(
    @JvmField val capturedA: Any?,
    @JvmField val capturedB: Any?,
    @JvmField val capturedC: Any?,
    @JvmField val branchId: Int
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Builds branch 15. The callback goes to capturedA, the holder to capturedB, and K_2.h fills
     * capturedC, which branch 15 calls with each drained element and the cause.
     */
    constructor(onError: A0.l_2, holder: G_2) : this(onError, holder, K_2.h, 15)

    /**
     * Builds branch 4. pendingQuestion goes first so it lands in capturedA, the slot branch 4
     * writes when the session cannot take a question yet.
     */
    constructor(viewModel: InterviewViewModel, snapshot: d0_2<*>, pendingQuestion: d0_2<*>) :
        this(pendingQuestion, viewModel, snapshot, 4)

    /**
     * Builds branch 0. The activity goes to capturedC and linkError to capturedB, the slot set to
     * true when opening a link fails.
     */
    constructor(page: d0_2<*>, activity: MainActivity, linkError: d0_2<*>) :
        this(page, linkError, activity, 0)

    /**
     * Builds branch 7. invalidState goes to capturedA, the handler to capturedB and onPayload to
     * capturedC.
     */
    constructor(handler: Handler, invalidState: d0_2<*>, onPayload: (Any?) -> Any?) :
        this(invalidState, handler, onPayload, 7)

    /**
     * Builds branch 1. The pending flag goes to capturedA, the permission launcher to capturedB
     * and the activity to capturedC.
     */
    constructor(activity: MainActivity, launcher: c.h_2<String, *>, pending: d0_2<*>) :
        this(pending, launcher, activity, 1)

    /**
     * Builds branch 21. measured goes to capturedA, the placeables list to capturedB and last to
     * capturedC.
     */
    constructor(placeables: ArrayList<*>, last: s.p_2?, flag: Boolean, measured: d0_2<*>) :
        this(measured, placeables, last, 21)

    /**
     * Builds branch 22. fieldValue receives each new value, text holds the current string, and
     * onTextChange fires only when that string changes.
     */
    constructor(onTextChange: (Any?) -> Any?, fieldValue: d0_2<*>, text: d0_2<*>) :
        this(fieldValue, text, onTextChange, 22)

    /**
     * Every cast below fails with ClassCastException if the slots were filled with types other
     * than the ones the matching constructor or branch expects.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        val unit = Unit
        when (branchId) {
            0 -> {
                // Two fixed legal URLs switch the captured page holder to "privacy" or "terms"
                // instead of leaving the app. Any other URL is opened with an ACTION_VIEW intent.
                val url = p1 as String
                val page = capturedA as d0_2<Any?>
                when {
                    url == "https://vendor.example/legal/privacy/" -> page.value = "privacy"
                    url == "https://vendor.example/legal/terms/" -> page.value = "terms"
                    else -> {
                        val contextCaptured: Context = capturedC as MainActivity
                        // runCatching catches any Throwable from startActivity, for example when
                        // no app handles the URI. The failure then sets capturedB's value to true
                        // rather than crashing.
                        val runCatchingResult = runCatching {
                            contextCaptured.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
                        }
                        if (runCatchingResult.isFailure) {
                            (capturedB as d0_2<Any?>).value = true
                        }
                    }
                }
                return unit
            }
            1 -> {
                val granted = capturedA as d0_2<Any?>
                // The flag is cleared before acting, so one true value triggers at most one
                // capture or permission request.
                if (granted.value as Boolean) {
                    granted.value = false
                    val mainActivity = capturedC as MainActivity
                    // A check result of 0 starts capture directly. Any other result asks for
                    // RECORD_AUDIO through the captured launcher.
                    val selfPermissionCheck = N2.b_2.q(mainActivity, "android.permission.RECORD_AUDIO")
                    if (selfPermissionCheck == 0) {
                        mainActivity.startCapture()
                    } else {
                        val launcher = capturedB as c.h_2<String, *>
                        launcher.N("android.permission.RECORD_AUDIO")
                    }
                }
                return unit
            }
            2 -> {
                val semantics = p1 as A0.j_2
                // Adds a semantics entry under key A0.i_2.c whose label is capturedA and whose
                // action wraps capturedB and capturedC.
                val action = w_2(capturedB as M2.e_2, capturedC as B2_2)
                semantics.d(A0.i_2.c, A0.a_2(capturedA as String, action))
                return unit
            }
            3 -> {
                val layerScope = p1 as L_2
                val animation = capturedB as e0_2
                // Both g and i read the same animated value, so the two axes always get the same
                // factor. c comes from capturedC and t from capturedA's T_2.
                layerScope.g((animation.o.value as Number).toFloat())
                layerScope.i((animation.o.value as Number).toFloat())
                layerScope.c(((capturedC as Y0_2<*>).value as Number).toFloat())
                layerScope.t(((capturedA as d0_2<*>).value as T_2).a)
                return unit
            }
            4 -> {
                val question = p1 as String
                // In Idle, Paused or Failed, the question is only parked in capturedA. In any
                // other state it goes straight to the view model. For example, a question asked
                // while Paused is stored and not sent.
                if (listOf(SessionState.Idle, SessionState.Paused, SessionState.Failed)
                        .contains(((capturedC as Y0_2<*>).value as SessionSnapshot).sessionState)) {
                    (capturedA as d0_2<Any?>).value = question
                } else {
                    (capturedB as InterviewViewModel).askQuestion(question)
                }
                return unit
            }
            5 -> {
                val imported = p1 as ImportedText
                // Imported text is ignored entirely while the busy check on capturedA is true.
                if (!InterviewScreens.isBusy(capturedA as d0_2<*>)) {
                    (capturedB as d0_2<Any?>).value = imported.text
                    val draft = capturedC as d0_2<Any?>
                    // The imported name overwrites the draft only when F2.s_2.b0 accepts its
                    // current value. Otherwise the existing draft is kept.
                    if (F2.s_2.b0(draft.value as String)) {
                        draft.value = imported.name
                    }
                }
                return unit
            }
            6 -> {
                (capturedA as Dimension).fraction = 0.44f
                val progress = capturedC as h0_2
                progress.h(0.44f)
                val current = progress.g()
                (capturedB as (Any?) -> Any?).invoke(current)
                return unit
            }
            7 -> {
                // Both outcomes are posted to the handler rather than applied inline, so state
                // changes run on the handler's thread. The Boolean result tells the caller right
                // away whether parsing succeeded.
                val payload = PairingParser.parse(p1 as String)
                val handler = capturedB as Handler
                return if (payload == null) {
                    val invalidState = capturedA as d0_2<*>
                    handler.post(StateUpdater(invalidState, 0))
                    false
                } else {
                    val onPaired = capturedC as (Any?) -> Any?
                    handler.post(DispatchRunnable(0, onPaired, payload))
                    true
                }
            }
            8 -> {
                val listScope = p1 as s.h_2
                val items = capturedA as List<*>
                val size = items.size
                // Two mappers are built over the same items with selectors 15 and 16. They are
                // passed as the key and type mappers for the size entries registered on the list
                // scope.
                val keyMapper = IndexedItemMapper(15, items)
                val typeMapper = IndexedItemMapper(16, items)
                val itemContent = TranscriptItemList(items, capturedB as H1.n_2, capturedC as H1.h_2, 1)
                listScope.b(size, keyMapper, typeMapper, Q.a_2(-1091073711, itemContent, true))
                return unit
            }
            9 -> {
                // Only a non-null result from M2.a_2.a is forwarded, together with capturedC, to
                // B_2.o.
                val failure = M2.a_2.a(capturedA as (Any?) -> Any?, capturedB, null)
                if (failure != null) {
                    B_2.o(failure, capturedC as n2.i_2)
                }
                return unit
            }
            10 -> {
                val registry = capturedA as R.f_2
                // The duplicate check runs before any change, so a repeated key throws and leaves
                // both maps untouched.
                if (registry.b.containsKey(capturedB)) {
                    throw IllegalArgumentException("Key $capturedB was used multiple times ")
                }
                // The key moves from map a into map b with capturedC as its holder. The returned
                // cleanup action gets the holder, the registry and the key so the entry can be
                // undone later.
                registry.a.remove(capturedB)
                val entries = registry.b
                val holder = capturedC as R.e_2
                entries.put(capturedB, holder)
                return BarcodeCleanupAction(holder, registry, capturedB, 1)
            }
            11 -> {
                val drawCanvas = (p1 as d0.d_2).a0().j()
                val viewHolder = capturedA as R0.j_2
                // 8 is View.GONE, so gone views are skipped entirely. Flag B stays true only while
                // the view is being drawn.
                if (viewHolder.view.visibility != 8) {
                    viewHolder.B = true
                    val owner = (capturedB as D).p
                    val composeView = if (owner is u0.u_2) owner else null
                    // Drawing happens only when the owner is a u0.u_2. Otherwise B is still reset
                    // without drawing anything.
                    if (composeView != null) {
                        val nativeCanvas: Canvas = b0.d_2.a(drawCanvas)
                        composeView.`getAndroidViewsHandler$ui_release`()
                        (capturedC as R0.j_2).draw(nativeCanvas)
                    }
                    viewHolder.B = false
                }
                return unit
            }
            12 -> {
                val node = p1 as p0_2
                val target = node as X.e_2
                // A node becomes the match only if the drag-and-drop manager's set b holds it and
                // the hit test at the event's x and y succeeds. That node is stored in capturedA
                // and the traversal stops. Every other node lets the traversal continue.
                if (((t0.f_2.w(capturedB as X.e_2) as u0.u_2).dragAndDropManager as o0_2).b.contains(target)) {
                    val event = (capturedC as X_2).i as DragEvent
                    if (N2.b_2.h(target, N0.r_2.c(event.x, event.y))) {
                        (capturedA as Ref.ObjectRef<Any?>).element = node
                        return t0.o0_2.CancelTraversal
                    }
                }
                return t0.o0_2.ContinueTraversal
            }
            13 -> {
                val current = p1 as Z.r_2
                // Reaching capturedA yields false. Reaching the root node f throws. Any other node
                // is judged by the callback in capturedC.
                return if (current == capturedA as Z.r_2) {
                    false
                } else {
                    if (current == (capturedB as androidx.compose.ui.focus.b_2).f) {
                        throw IllegalStateException("Focus search landed at the root.")
                    }
                    (capturedC as (Any?) -> Any?).invoke(current) as Boolean
                }
            }
            14 -> {
                val dispatcher = capturedA as b.y_2
                val lifecycleOwner = capturedB as androidx.lifecycle.v_2
                val callback = capturedC as c.d_2
                dispatcher.a(lifecycleOwner, callback)
                // Adds the callback to the dispatcher for the lifecycle owner's scope and wraps it
                // in G.t_2 with selector 6.
                return G.t_2(6, callback)
            }
            15 -> {
                val cause = p1 as Throwable
                (capturedA as (Any?) -> Any?).invoke(cause)
                val holder = capturedB as G_2
                (holder.j as J2.d_2).k(cause, false)
                // Hand every element still queued to the undelivered-element handler.
                do {
                    var element = (holder.j as J2.d_2).f()
                    if (element is J2.j_2) {
                        // A J2.j_2 marker counts as empty, so draining stops there just as it does
                        // on null.
                        element = null
                    }
                    val handled = if (element != null) {
                        (capturedC as (Any?, Any?) -> Any?).invoke(element, cause)
                        unit
                    } else {
                        null
                    }
                } while (handled != null)
                return unit
            }
            16 -> {
                val layerScope = p1 as L_2
                val alpha = capturedA as Y0_2<*>?
                layerScope.c(if (alpha != null) (alpha.value as Number).toFloat() else 1.0f)
                val scale = capturedB as Y0_2<*>?
                layerScope.g(if (scale != null) (scale.value as Number).toFloat() else 1.0f)
                layerScope.i(if (scale != null) (scale.value as Number).toFloat() else 1.0f)
                val origin = capturedC as Y0_2<*>?
                layerScope.t(if (origin != null) (origin.value as T_2).a else T_2.b)
                return unit
            }
            17 -> {
                val delta = (p1 as Number).toFloat()
                val scrollNode = capturedA as p.k_2
                // The w flag decides the sign. The delta is scaled into the scroll logic, and the
                // consumed amount is scaled back by the same sign, so it can be compared with the
                // raw delta.
                val sign = if (scrollNode.w) 1.0f else -1.0f
                val scaled = sign * delta
                val scrollLogic = scrollNode.v
                val offset = scrollLogic.d(scrollLogic.g(scaled))
                val scope = (capturedC as z0_2).a
                val consumed = scrollLogic.f(scrollLogic.d(C0_2.a(scope, scope.h, offset, 1))) * sign
                // For example, a delta of 10 with only 4 consumed cancels capturedB with "(4.0 <
                // 10.0)". Full consumption does nothing.
                if (Math.abs(consumed) < Math.abs(delta)) {
                    val cancellation = CancellationException(
                        "Scroll animation cancelled because scroll was not consumed (" + consumed + " < " + delta + ")"
                    )
                    cancellation.initCause(null)
                    (capturedB as b0_2).a(cancellation)
                }
                return unit
            }
            18 -> {
                val placementScope = p1 as r0.P_2
                val offsetNode = capturedA as r.X_2
                // The packed offset keeps x in the high 32 bits and y in the low 32 bits. For
                // example, (3 shl 32) or 0xFFFFFFFF gives x 3, and the shl/shr pair sign-extends
                // the low half to y -1.
                val offset = (offsetNode.u.invoke(capturedB as J_2) as O0.h_2).a
                // Flag v chooses which of the two P_2 placement calls is used. The one taking 12
                // also passes null.
                if (offsetNode.v) {
                    r0.P_2.h(placementScope, capturedC as Q_2, (offset shr 32).toInt(), ((offset shl 32) shr 32).toInt())
                } else {
                    r0.P_2.i(placementScope, capturedC as Q_2, (offset shr 32).toInt(), ((offset shl 32) shr 32).toInt(), null, 12)
                }
                return unit
            }
            19 -> {
                val placementScope = p1 as r0.P_2
                val paddingNode = capturedA as Y_2
                val placeable = capturedB as Q_2
                val density: O0.b_2 = capturedC as J_2
                // Flag y chooses placement call f or d. Both get u and v converted through density
                // k.
                if (paddingNode.y) {
                    r0.P_2.f(placementScope, placeable, density.k(paddingNode.u), density.k(paddingNode.v))
                } else {
                    r0.P_2.d(placementScope, placeable, density.k(paddingNode.u), density.k(paddingNode.v))
                }
                return unit
            }
            20 -> {
                val placementScope = p1 as r0.P_2
                val paddingNode = capturedC as a0_2
                val padding = paddingNode.u
                val measureScope = capturedB as J_2
                // Only the horizontal inset depends on layout direction. The top inset uses b
                // unchanged.
                val left = measureScope.k(padding.a(measureScope.layoutDirection))
                val top = measureScope.k(paddingNode.u.b)
                r0.P_2.d(placementScope, capturedA as Q_2, left, top)
                return unit
            }
            21 -> {
                val placementScope = p1 as r0.P_2
                val placeables = capturedB as List<*>
                val size2 = placeables.size
                val last = capturedC as s.p_2?
                for (i in 0 until size2) {
                    val item = placeables.get(i) as s.p_2
                    // The identity check keeps the captured item out of the loop, so it is placed
                    // exactly once.
                    if (item !== last) {
                        item.b(placementScope)
                    }
                }
                // The captured item is placed after all others.
                if (last != null) {
                    last.b(placementScope)
                }
                (capturedA as d0_2<*>).value
                return unit
            }
            22 -> {
                val result = p1 as I0.y_2
                (capturedA as d0_2<Any?>).value = result
                val state = capturedB as d0_2<Any?>
                // The comparison is made before the overwrite, so the callback fires only on a
                // real text change. For example, "ab" replaced by "ab" stores the new result but
                // calls nothing.
                val changed = (state.value as String?) != result.a.a
                val annotated = result.a
                state.value = annotated.a
                if (changed) {
                    (capturedC as (Any?) -> Any?).invoke(annotated.a)
                }
                return unit
            }
            23 -> {
                val drawScope = p1 as d0.d_2
                val fieldState = capturedA as S_2
                val layoutProxy = fieldState.d()
                if (layoutProxy != null) {
                    val canvas = drawScope.a0().j()
                    val selection = (fieldState.x_3.value as C0.J_2).a
                    val composition = (fieldState.y.value as C0.J_2).a
                    val highlightColor = fieldState.w
                    val collapsed = C0.J_2.b(selection)
                    val offsetMapping = capturedC as I0.s_2
                    val layoutResult = layoutProxy.a
                    val paint = fieldState.v
                    // Exactly one range is highlighted. A non-collapsed selection wins, then a
                    // non-collapsed composition, then fieldValue.b. An empty mapped range draws
                    // nothing.
                    if (!collapsed) {
                        paint.h(highlightColor)
                        val start = offsetMapping.b(C0.J_2.e(selection))
                        val end = offsetMapping.b(C0.J_2.d(selection))
                        if (start != end) {
                            canvas.k(layoutResult.j(start, end), paint)
                        }
                    } else if (!C0.J_2.b(composition)) {
                        // A packed value of 16L means no text color, so the base falls back to
                        // b0.u_2.b. The highlight uses that base with its component scaled by 0.2.
                        val packedColor = layoutResult.a.b.b()
                        var textColor: b0.u_2? = b0.u_2(packedColor)
                        if (packedColor == 16L) {
                            textColor = null
                        }
                        val baseColor = if (textColor != null) textColor.a else b0.u_2.b
                        paint.h(b0.u_2.b(b0.u_2.d(baseColor) * 0.2f, baseColor))
                        val start = offsetMapping.b(C0.J_2.e(composition))
                        val end = offsetMapping.b(C0.J_2.d(composition))
                        if (start != end) {
                            canvas.k(layoutResult.j(start, end), paint)
                        }
                    } else {
                        val fieldValue = capturedB as I0.y_2
                        if (!C0.J_2.b(fieldValue.b)) {
                            paint.h(highlightColor)
                            val range = fieldValue.b
                            val start = offsetMapping.b(C0.J_2.e(range))
                            val end = offsetMapping.b(C0.J_2.d(range))
                            if (start != end) {
                                canvas.k(layoutResult.j(start, end), paint)
                            }
                        }
                    }
                    val layoutSize = layoutResult.c
                    val paragraphs = layoutResult.b
                    // The width is the high 32 bits of c and the height the low 32 bits. Clipping
                    // applies when either is smaller than the paragraph metrics, or paragraphs.c
                    // is set, unless N0.r_2.t(f, 3) holds.
                    val overflowed = (layoutSize shr 32).toInt() < paragraphs.d || paragraphs.c ||
                        (layoutSize and 0xffffffffL).toInt() < paragraphs.e
                    val layoutInput = layoutResult.a
                    val clip = overflowed && !N0.r_2.t(layoutInput.f, 3)
                    if (clip) {
                        val clipSize = layoutResult.c
                        val clipRect = N1.a_2.k(0L, N2.b_2.f((clipSize shr 32).toInt(), (clipSize and 0xffffffffL).toInt()))
                        // Saving with f before clipping pairs with the a call in finally, so the
                        // canvas is restored even if painting throws.
                        canvas.f()
                        b0.r_2.d(canvas, clipRect)
                    }
                    val style = layoutInput.b.a
                    val foreground = style.a
                    // Missing decoration, shadow and draw style fall back to the N0.j_2.b, N_2.d
                    // and d0.g_2.a defaults.
                    val decoration = style.m ?: N0.j_2.b
                    val shadow = style.n_3 ?: N_2.d
                    val drawStyle = style.p ?: d0.g_2.a
                    try {
                        val brush = foreground.c()
                        val unspecified = N0.l_2.a
                        // With a brush, painting uses the foreground alpha. Without one, it uses
                        // the foreground's color. An unspecified foreground gets alpha 1.0 or
                        // color b0.u_2.b.
                        if (brush != null) {
                            val alpha = if (foreground !== unspecified) foreground.a() else 1.0f
                            C0.o_2.h(layoutResult.b, canvas, brush, alpha, shadow, decoration, drawStyle)
                        } else {
                            val color = if (foreground !== unspecified) foreground.b() else b0.u_2.b
                            C0.o_2.g(layoutResult.b, canvas, color, shadow, decoration, drawStyle)
                        }
                    } finally {
                        if (clip) {
                            canvas.a()
                        }
                    }
                }
                return unit
            }
            else -> {
                val commands = p1 as List<Nothing>
                // The commands are applied through r on capturedA. The session in capturedC, if
                // one is set, is told first, and then capturedB receives the new value.
                val session = (capturedC as Ref.ObjectRef<*>).element as E?
                val newValue = (capturedA as z.u_2).r(commands)
                if (session != null) {
                    session.a(null, newValue)
                }
                (capturedB as (Any?) -> Any?).invoke(newValue)
                return unit
            }
        }
    }
}
