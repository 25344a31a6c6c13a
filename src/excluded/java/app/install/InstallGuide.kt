/*
 * Renders the help, update, settings, transcript and popup screens, and handles a few pointer,
 * scroll and measure steps, all inside one two-argument function object. The selector given at
 * construction picks the body, and `first` and `second` hold the values that body captured. Most
 * bodies read `p1` as the composer and `p2` as an Int mask, then either call `composer.U()` or
 * emit layout nodes through the same open, set and close steps. Bodies 18, 19, 21 and 24 take
 * pointer, scroll or measure arguments instead. Each selector casts `first` and `second` to its
 * own types, so a caller that pairs a selector with the wrong captured values gets a
 * ClassCastException when the lambda runs. Selector 21 builds another ScreenLambdas with selector
 * 20, so the bodies can nest one another.
 */
package app.install

import app.i18n.SessionController
import app.i18n.Localizer
import app.i18n.UpdateInfo
import app.i18n.LanguageSettings
import app.i18n.AccountState
import app.i18n.ContextAction
import app.i18n.SessionAction
import app.i18n.StateContent
import app.i18n.StateToggle
import app.actions.PairAction
import app.actions.SessionContent
import app.components.GuideText
import app.state.StateCallback
import theme.ThemeColors as AppTheme
import theme.WeightPresets as FontWeights
import theme.XmFontSizes as TextSizes
import theme.ThemeDefaults as ThemeLocals
import app.widgets.Widgets

import android.content.Context
import android.graphics.Bitmap

import androidx.compose.foundation.layout.FillElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

import cn.quavira.xm.core.TranscriptItem
import cn.quavira.xm.ui.KbEntry

/**
 * Composable and layout lambdas of several screens; [selector] picks the body,
 * [first] and [second] are the captured values.
 */
class ScreenLambdas(
    val selector: Int,
    val first: Any?,
    val second: Any?
) : kotlin.jvm.internal.l_2(2), z2.e_2 {

    // Help card: install blocked, camera/microphone permission, overlay/pairing.
    // Every layout node repeats Compose's inlined node-emission sequence.
    private fun helpCard(p1: Any?, p2: Any?): Any {
        // `p1` must be the composer and `p2` a Number; any other argument types fail here with a
        // ClassCastException before anything is emitted.
        val composer = p1 as I.r_2
        // The mask keeps bits 0, 1 and 3 (0xb is 1011 in binary). With p2 = 6, 6 and 0xb gives 2,
        // so the body calls `composer.U()` if `composer.F()` returns true. With p2 = 3, 3 and 0xb
        // gives 3, so the whole card is always emitted.
        if (((p2 as Number).toInt() and 0xb) == 2 && composer.F()) {
            composer.U()
        } else {
            // The outer column pads the base modifier with spacingLarge and uses the same value
            // for its vertical gaps. The three inner columns below use the smaller gap.
            val modifier = U.n_2.b
            val spacing = AppTheme.spacingLarge
            val padded = androidx.compose.foundation.layout.b_2.h(modifier, spacing)
            val spacedBy = r.k_2.g(spacing)
            val start = U.b_2.t
            val columnPolicy = r.t_2.a(spacedBy, start, composer, 0)
            val keyHash = composer.P
            val localMap = composer.n()
            val materialized = U.a_2.d(composer, padded)
            val nodeFactory = t0.j_2.b
            // The applier check is done once and reused for the outer column and all three inner
            // columns. `I.d_2.J()` runs only when the check fails, and it runs before each node is
            // opened.
            val hasApplier = composer.a is I.e_2
            if (!hasApplier) {
                I.d_2.J()
            }
            // `composer.O` picks between `composer.m(nodeFactory)` and `composer.m0()`. Every node
            // opened here is matched by one `composer.r(true)` further down.
            composer.d0()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.m0()
            }
            val setPolicy = t0.j_2.f
            I.d_2.V(composer, columnPolicy, setPolicy)
            val setLocals = t0.j_2.e
            I.d_2.V(composer, localMap, setLocals)
            val setHash = t0.j_2.g
            // The hash setter runs only when `composer.O` is true or the stored value differs from
            // `keyHash`, so an unchanged node skips that write.
            if (composer.O || composer.P() != keyHash) {
                A.k_2.r(keyHash, composer, keyHash, setHash)
            }
            val setModifier = t0.j_2.d
            I.d_2.V(composer, materialized, setModifier)
            // The section heading is a direct child of the outer column and sits above the three
            // inner columns.
            GuideText.section("\u5b89\u88c5/\u6743\u9650\u4e09\u53e5", composer, 6)
            val itemSpacing = AppTheme.spacingSmall
            // Each inner column gets its own policy, hash, locals and modifier, built from the
            // unpadded base modifier and the spacingSmall gap.
            val installPolicy = r.t_2.a(r.k_2.g(itemSpacing), start, composer, 0)
            val installHash = composer.P
            val installLocals = composer.n()
            val installModifier = U.a_2.d(composer, modifier)
            if (!hasApplier) {
                I.d_2.J()
            }
            composer.d0()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.m0()
            }
            I.d_2.V(composer, installPolicy, setPolicy)
            I.d_2.V(composer, installLocals, setLocals)
            if (composer.O || composer.P() != installHash) {
                A.k_2.r(installHash, composer, installHash, setHash)
            }
            I.d_2.V(composer, installModifier, setModifier)
            // The heading and the body text below it both belong to the first inner column,
            // because that node stays open until the `composer.r(true)` that follows.
            GuideText.heading("\u5b89\u88c5\u88ab\u62e6", composer, 6)
            GuideText.body("\u4e0d\u7528\u5173\u6574\u4e2a\u7eaf\u51c0\u6a21\u5f0f\uff0c\u53ea\u6309\u63d0\u793a\u70b9\u300c\u7ee7\u7eed\u5b89\u88c5/\u5df2\u4e86\u89e3\u300d\uff1b\u8fd8\u4e0d\u884c\u5c31\u7528\u624b\u673a\u81ea\u5e26\u6d4f\u89c8\u5668\u6216\u6587\u4ef6\u7ba1\u7406\u91cd\u65b0\u4e0b\u8f7d\u5b89\u88c5\u5305\u518d\u88c5\u3002",
                composer, 6)
            // This call closes the first inner column. Without it, the second column would be
            // nested inside the first instead of being its sibling in the outer column.
            composer.r(true)
            val permissionPolicy = r.t_2.a(r.k_2.g(itemSpacing), start, composer, 0)
            val permissionHash = composer.P
            val permissionLocals = composer.n()
            val permissionModifier = U.a_2.d(composer, modifier)
            if (!hasApplier) {
                I.d_2.J()
            }
            composer.d0()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.m0()
            }
            I.d_2.V(composer, permissionPolicy, setPolicy)
            I.d_2.V(composer, permissionLocals, setLocals)
            if (composer.O || composer.P() != permissionHash) {
                A.k_2.r(permissionHash, composer, permissionHash, setHash)
            }
            I.d_2.V(composer, permissionModifier, setModifier)
            // The second inner column repeats the same open and set steps, then emits its heading
            // and its body. Its body is passed 0 as the last argument, while the headings get 6.
            GuideText.heading("\u76f8\u673a/\u9ea6\u514b\u98ce\u6ca1\u6743\u9650", composer, 6)
            Localizer.languages
            LanguageSettings.current() == "zh"
            GuideText.body("\u8bbe\u7f6e \u2192 \u5e94\u7528 \u2192 \u5c0f\u9762 \u2192 \u6743\u9650 \u2192 \u76f8\u673a\u3001\u9ea6\u514b\u98ce\u9009\u300c\u4f7f\u7528\u65f6\u5141\u8bb8\u300d\uff1b\u9e3f\u8499\u5728\u300c\u6743\u9650\u7ba1\u7406\u300d\uff1b\u627e\u4e0d\u5230\u5c31\u957f\u6309\u56fe\u6807 \u2192 \u5e94\u7528\u4fe1\u606f \u2192 \u6743\u9650\u3002",
                composer, 0)
            composer.r(true)
            val overlayPolicy = r.t_2.a(r.k_2.g(itemSpacing), start, composer, 0)
            val overlayHash = composer.P
            val overlayLocals = composer.n()
            val overlayModifier = U.a_2.d(composer, modifier)
            if (!hasApplier) {
                I.d_2.J()
            }
            composer.d0()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.m0()
            }
            I.d_2.V(composer, overlayPolicy, setPolicy)
            I.d_2.V(composer, overlayLocals, setLocals)
            if (composer.O || composer.P() != overlayHash) {
                A.k_2.r(overlayHash, composer, overlayHash, setHash)
            }
            I.d_2.V(composer, overlayModifier, setModifier)
            // The third inner column follows the same pattern as the first two and is closed by
            // the `composer.r(true)` right after its body.
            GuideText.heading("\u60ac\u6d6e\u7a97/\u914d\u5bf9\u5931\u8d25", composer, 6)
            LanguageSettings.current() == "zh"
            GuideText.body("\u5148\u5f00\u60ac\u6d6e\u7a97\u6743\u9650\uff08\u8bbe\u7f6e \u2192 \u5e94\u7528 \u2192 \u5c0f\u9762 \u2192 \u663e\u793a\u5728\u5176\u4ed6\u5e94\u7528\u4e0a\u5c42\uff09\uff1b\u914d\u5bf9\u5931\u8d25\u786e\u8ba4\u4e24\u53f0\u8bbe\u5907\u540c\u4e00\u7f51\u7edc\u3001\u914d\u5bf9\u7801\u6ca1\u8fc7\u671f\uff0c\u91cd\u5f00\u5c0f\u9762\u518d\u626b\u4e00\u6b21\u3002",
                composer, 0)
            // After this close, the button below is a direct child of the outer column and comes
            // after all three groups.
            composer.r(true)
            // `second` must be a Context for selector 15. A new ContextAction with code 1 is built
            // on every composition, because nothing is remembered here.
            Widgets.textButton("\u53bb\u7cfb\u7edf\u8bbe\u7f6e\u5f00\u542f", null, false, false, ContextAction(second as Context, 1), composer,
                6, 14)
            // This call closes the outer column opened at the top of the else branch.
            composer.r(true)
        }
        return Unit
    }

    private fun popupContent(p1: Any?, p2: Any?): Any {
        val composer = p1 as I.r_2
        // The popup checks only the two low bits, unlike the help card. With p2 = 6, 6 and 3 gives
        // 2, so it may call `composer.U()`; with p2 = 7 the value is 3 and the popup is emitted.
        if (((p2 as Number).toInt() and 3) == 2 && composer.F()) {
            composer.U()
        } else {
            val semantics = A0.k_2.a(U.n_2.b, false, S0.b_2.l)
            val popupState = first as S0.t_2
            // The remembered block is rebuilt only when `composer.i(popupState)` reports a change
            // or the slot still holds the empty marker `I.m_2.a`. Otherwise the stored value from
            // an earlier composition is reused.
            val changed = composer.i(popupState)
            var remembered = composer.P()
            if (changed || remembered == I.m_2.a) {
                remembered = S0.g_2(popupState, 1)
                composer.j0(remembered)
            }
            // Hidden until the popup position can be calculated.
            val positioned = M.l_2.l(androidx.compose.ui.layout.a_2.e(semantics, remembered as z2.c_2),
                if (popupState.canCalculatePosition) 1.0f else 0.0f)
            // `second` must be an `I.c0_2`. The content lambda is created under the key 606497925,
            // and it is invoked only after the node is set up, so whatever it emits becomes a
            // child of that node.
            val content = Q.b_2.c(606497925, composer, StateContent(second as I.c0_2, 3))
            // Unlike the other layouts in this file, the popup uses the fixed policy `S0.d_2.c`
            // rather than one built from an arrangement and an alignment.
            val policy = S0.d_2.c
            val keyHash = composer.P
            val localMap = composer.n()
            val materialized = U.a_2.d(composer, positioned)
            val nodeFactory = t0.j_2.b
            if (composer.a !is I.e_2) {
                I.d_2.J()
            }
            composer.d0()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.m0()
            }
            I.d_2.V(composer, policy, t0.j_2.f)
            I.d_2.V(composer, localMap, t0.j_2.e)
            val setHash = t0.j_2.g
            if (composer.O || composer.P() != keyHash) {
                A.k_2.r(keyHash, composer, keyHash, setHash)
            }
            I.d_2.V(composer, materialized, t0.j_2.d)
            // The content runs with the flag 6 and is closed by the `composer.r(true)` that
            // follows.
            content.invoke(composer, 6)
            composer.r(true)
        }
        return Unit
    }

    private fun onPointerOffset(p1: Any?, p2: Any?): Any {
        // `p1` carries the pointer change and `p2` wraps the offset in its field `a`. Both are
        // cast before anything else runs.
        val change = p1 as n0.r_2
        val offset = (p2 as a0.c_2).a
        // The change is passed with `first` before the offset is looked at, so this call happens
        // even when no channel is present.
        J2.d_2.d(first as o0.b_2, change)
        val channel = (second as p.M_2).A
        // When `second.A` is null, the offset is dropped and the method returns Unit without doing
        // anything else.
        if (channel != null) {
            channel.f(p.s_2(offset))
        }
        return Unit
    }

    private fun accumulateScroll(p1: Any?, p2: Any?): Any {
        // The incoming value is treated as a new absolute position, and `accumulated.h` holds the
        // position from the previous call.
        val value = (p1 as Number).toFloat()
        val accumulated = first as kotlin.jvm.internal.s_2
        val previous = accumulated.h
        // Only the difference goes through `second.a`, and the result is added back to the
        // previous position. Example: previous 10 and value 25 pass 15; if `a` returns 12, `h`
        // becomes 22.
        accumulated.h = (second as p.e0_2).a(value - previous) + previous
        return Unit
    }

    private fun measureWithConstraints(p1: Any?, p2: Any?): Any {
        val scope = p1 as r0.a0_2
        // The constraints arrive boxed in `O0.a_2`, and their raw field `a` is what the box scope
        // and the final measure call use.
        val constraints = (p2 as O0.a_2).a
        val boxScope = r.s_2(constraints, scope)
        // Selector 20 calls `first.f(second, ...)`. Here `first` is this lambda's content and
        // `second` is the new box scope, so the content receives the scope for these constraints.
        val content = ScreenLambdas(20, second as Q.a_2, boxScope)
        // The wrapped content is keyed -1945019079, and `scope.e0` turns it into the measurables
        // used in the next step.
        val measurables = scope.e0(Unit, Q.a_2(-1945019079, content, true))
        // `first` must be an `r0.H_2`. Its result is returned as the measure result for this pass.
        return (first as r0.H_2).f(scope, measurables, constraints)
    }

    private fun boxContent(p1: Any?, p2: Any?): Any {
        val composer = p1 as I.r_2
        // The box content is emitted only when the low-bit check fails or `composer.F()` returns
        // false. The content gets `second` as its scope and the flag 0.
        if (((p2 as Number).toInt() and 3) == 2 && composer.F()) {
            composer.U()
        } else {
            (first as z2.f_2).f(second as r.s_2, composer, 0)
        }
        return Unit
    }

    private fun visibleContent(p1: Any?, p2: Any?): Any {
        val composer = p1 as I.r_2
        if (((p2 as Number).toInt() and 3) == 2 && composer.F()) {
            composer.U()
        } else {
            // The flag is read from `first.f.value` and must be a Boolean. A null or another type
            // fails the cast.
            val visible = (first as r0.v_2).f.value as Boolean
            // `composer.c0(visible)` runs before the group -869707859 is opened, and
            // `composer.w()` runs after it closes. Keep this order if the branch changes.
            composer.c0(visible)
            val changed = composer.h(visible)
            // The same group key -869707859 is used in `lazyItemContent`, and both bodies wrap
            // their conditional content the same way.
            composer.Z(-869707859)
            if (visible) {
                (second as z2.e_2).invoke(composer, 0)
            } else {
                // When hidden, `second` is not invoked, and the value returned by `composer.h` is
                // passed to `composer.o` instead.
                composer.o(changed)
            }
            composer.r(false)
            composer.w()
        }
        return Unit
    }

    private fun lazyItemContent(p1: Any?, p2: Any?): Any {
        val composer = p1 as I.r_2
        if (((p2 as Number).toInt() and 3) == 2 && composer.F()) {
            composer.U()
        } else {
            val itemFactory = first as t.w_2
            // The item provider is fetched fresh from `itemFactory.b` on every composition rather
            // than being captured, so a provider replaced between passes is picked up.
            val itemProvider = itemFactory.b.invoke() as s.i_2
            val item = second as t.v_2
            var index = item.c
            val itemCount = itemProvider.c()
            val key = item.a
            // The cached index is stale when the key moved; look it up again.
            if (index >= itemCount || !itemProvider.d(index).equals(key)) {
                // Example: `item.c` is 5 but only 5 items exist. The key is looked up again; if it
                // is found at 3, `item.c` becomes 3. If the lookup returns -1, `item.c` keeps its
                // old value and nothing is emitted.
                index = itemProvider.d.c(key)
                if (index != -1) {
                    item.c = index
                }
            }
            // A missing key sets `present` to false. The same `c0`, `h` and group sequence as in
            // `visibleContent` then runs with the inner content skipped.
            val present = index != -1
            composer.c0(present)
            val changed = composer.h(present)
            composer.Z(-869707859)
            if (present) {
                composer.Z(-2120139493)
                // The item is emitted by its resolved index and its key, inside the nested group
                // -2120139493. That group is closed right after, before the outer group closes.
                s0.d_2.b(itemProvider, itemFactory.a, index, item.a, composer, 0)
                composer.r(false)
            } else {
                composer.o(changed)
            }
            composer.r(false)
            composer.w()
            // The remembered value is keyed on the item object, so a new item instance rebuilds
            // `m2.e_2(11, item)`. This runs whether or not the item was present.
            val itemChanged = composer.i(item)
            var remembered = composer.P()
            if (itemChanged || remembered == I.m_2.a) {
                remembered = m2.e_2(11, item)
                composer.j0(remembered)
            }
            // The key and the remembered block are passed together after all groups are closed.
            I.d_2.d(key, remembered as z2.c_2, composer)
        }
        return Unit
    }

    private fun measureLazyLayout(p1: Any?, p2: Any?): Any {
        val scope = p1 as r0.a0_2
        val constraints = (p2 as O0.a_2).a
        // The measure scope combines the factory in `first` with the incoming scope, and it is
        // built anew on every measure pass.
        val measureScope = t.y_2(first as t.w_2, scope)
        // The constraints were unboxed from `p2` above, so they are boxed again before being
        // handed to `second`, whose result must cast to `r0.I_2`.
        val boxedConstraints = O0.a_2(constraints)
        return (second as z2.e_2).invoke(measureScope, boxedConstraints) as r0.I_2
    }

    override fun invoke(p1: Any?, p2: Any?): Any {
        // `empty` is the marker the remember blocks compare against: a slot equal to it means
        // nothing has been stored there yet.
        val empty = I.m_2.a
        val modifier = U.n_2.b
        // Selectors 0 to 24 are handled by name. Every other value, including negative numbers and
        // 25 and above, falls to the final branch.
        return when (selector) {
            0 -> {
                val composer = p1 as I.r_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.F()) {
                    composer.U()
                } else {
                    composer.l(AndroidCompositionLocals_androidKt.a)
                    // The label comes from a string resource through the Context in the
                    // composition local. A resource id that is missing here makes `getString`
                    // throw.
                    val label = (composer.l(AndroidCompositionLocals_androidKt.b) as Context).resources
                        .getString(2131361855)
                    val start = ContentPadding.start
                    val end = ContentPadding.end
                    // Only the start and end padding are set; the top is 0.0f and the mask 10
                    // leaves the other sides at their defaults.
                    val padded = androidx.compose.foundation.layout.c_2.n(first as U.q_2, start, 0.0f, end, 10)
                    composer.a0(-874813489)
                    // The semantics block is rebuilt only when `composer.g(label)` reports that
                    // the label changed, so recompositions with the same text reuse the stored
                    // block.
                    val changed = composer.g(label)
                    var remembered = composer.P()
                    if (changed || remembered == empty) {
                        remembered = A0.m_2(label, 1)
                        composer.j0(remembered)
                    }
                    val semanticsBlock = remembered as z2.c_2
                    composer.r(false)
                    // The padding comes first and the semantics are applied after it through
                    // `padded.e`, so the semantics modifier sits inside the padding.
                    val boxModifier = padded.e(A0.k_2.a(modifier, false, semanticsBlock))
                    composer.a0(733328855)
                    // This box is built with `true` and the flag 48, while selectors 1 and 4 build
                    // theirs with `false` and 0.
                    val boxPolicy = r.o_2.f(U.b_2.h, true, composer, 48)
                    composer.a0(-1323940314)
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val nodeFactory = t0.j_2.b
                    val skippable = r0.W_2.i(boxModifier)
                    if (composer.a !is I.e_2) {
                        I.d_2.J()
                    }
                    composer.d0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    I.d_2.V(composer, boxPolicy, t0.j_2.f)
                    I.d_2.V(composer, localMap, t0.j_2.e)
                    val setHash = t0.j_2.g
                    if (composer.O || composer.P() != keyHash) {
                        A.k_2.r(keyHash, composer, keyHash, setHash)
                    }
                    // `second` must be a `z2.e_2`. It is invoked with the flag 0 once the node and
                    // its skippable modifier are in place.
                    A.k_2.s(0, skippable, I.F0_2(composer), composer, 2058660585)
                    (second as z2.e_2).invoke(composer, 0)
                    // These four closing calls must stay in this count and order to match what was
                    // opened above. `A.k_2.u` in selector 2 passes the same four flags in one
                    // call.
                    composer.r(false)
                    composer.r(true)
                    composer.r(false)
                    composer.r(false)
                }
                Unit
            }
            1 -> {
                val composer = p1 as I.r_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.F()) {
                    composer.U()
                } else {
                    composer.a0(1706937961)
                    // `first` must be a String. It is used as the remember key and is passed to
                    // the semantics block with the code 2, where selector 0 passes 1.
                    val description = first as String
                    val changed = composer.g(description)
                    var remembered = composer.P()
                    if (changed || remembered == empty) {
                        remembered = A0.m_2(description, 2)
                        composer.j0(remembered)
                    }
                    val semanticsBlock = remembered as z2.c_2
                    composer.r(false)
                    val boxModifier = A0.k_2.a(modifier, false, semanticsBlock)
                    composer.a0(733328855)
                    // Unlike selector 0, this box adds no padding and passes `false` and 0 to its
                    // policy.
                    val boxPolicy = r.o_2.f(U.b_2.h, false, composer, 0)
                    composer.a0(-1323940314)
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val nodeFactory = t0.j_2.b
                    val skippable = r0.W_2.i(boxModifier)
                    if (composer.a !is I.e_2) {
                        I.d_2.J()
                    }
                    composer.d0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    I.d_2.V(composer, boxPolicy, t0.j_2.f)
                    I.d_2.V(composer, localMap, t0.j_2.e)
                    val setHash = t0.j_2.g
                    if (composer.O || composer.P() != keyHash) {
                        A.k_2.r(keyHash, composer, keyHash, setHash)
                    }
                    A.k_2.s(0, skippable, I.F0_2(composer), composer, 2058660585)
                    (second as z2.e_2).invoke(composer, 0)
                    composer.r(false)
                    composer.r(true)
                    composer.r(false)
                    composer.r(false)
                }
                Unit
            }
            2 -> {
                val composer = p1 as I.r_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.F()) {
                    composer.U()
                } else {
                    // The row first gets a minimum width and height from MinSizes, then padding
                    // from `first`, which must be an `r.Z_2`.
                    val rowModifier = androidx.compose.foundation.layout.b_2.g(androidx.compose.foundation.layout.c_2.a(modifier,
                        MinSizes.minWidth, MinSizes.minHeight), first as r.Z_2)
                    val arrangement = r.k_2.d
                    val alignment = U.b_2.r
                    composer.a0(693286680)
                    // The row policy combines the arrangement `r.k_2.d` with the alignment
                    // `U.b_2.r`, passing the flag 54.
                    val rowPolicy = r.d0_2.b(arrangement, alignment, composer, 54)
                    composer.a0(-1323940314)
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val nodeFactory = t0.j_2.b
                    val skippable = r0.W_2.i(rowModifier)
                    if (composer.a !is I.e_2) {
                        I.d_2.J()
                    }
                    composer.d0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    I.d_2.V(composer, rowPolicy, t0.j_2.f)
                    I.d_2.V(composer, localMap, t0.j_2.e)
                    val setHash = t0.j_2.g
                    if (composer.O || composer.P() != keyHash) {
                        A.k_2.r(keyHash, composer, keyHash, setHash)
                    }
                    A.k_2.s(0, skippable, I.F0_2(composer), composer, 2058660585)
                    // `second` must be a `z2.f_2`. It receives the shared row scope `r.g0_2.a` and
                    // the flag 6.
                    val rowScope = r.g0_2.a
                    (second as z2.f_2).f(rowScope, composer, 6)
                    // This one call takes the place of the four separate closing calls used by
                    // selectors 0, 1 and 4, with the same false, true, false, false order.
                    A.k_2.u(composer, false, true, false, false)
                }
                Unit
            }
            3 -> {
                val composer = p1 as I.r_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.F()) {
                    composer.U()
                } else {
                    // `first` must be a ContentHost. Its value and the lambda in `second` are
                    // handed on unchanged with the flag 0.
                    ContentProviders.provide((first as ContentHost).value, second as Q.a_2, composer, 0)
                }
                Unit
            }
            4 -> {
                val composer = p1 as I.r_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.F()) {
                    composer.U()
                } else {
                    composer.a0(-1995831905)
                    // The SizeRecorder is built only when the slot holds the empty marker. There
                    // is no key on `first`, so a later composition with a different `first` keeps
                    // the recorder built from the original state.
                    var remembered = composer.P()
                    if (remembered == empty) {
                        remembered = SizeRecorder(first as I.c0_2, 0)
                        composer.j0(remembered)
                    }
                    val onPlaced = remembered as z2.c_2
                    composer.r(false)
                    // The recorder is attached to the base modifier, and the box below uses that
                    // modifier, so the recorder is tied to this box.
                    val boxModifier = androidx.compose.ui.layout.a_2.d(modifier, onPlaced)
                    composer.a0(733328855)
                    val boxPolicy = r.o_2.f(U.b_2.h, false, composer, 0)
                    composer.a0(-1323940314)
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val nodeFactory = t0.j_2.b
                    val skippable = r0.W_2.i(boxModifier)
                    if (composer.a !is I.e_2) {
                        I.d_2.J()
                    }
                    composer.d0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    I.d_2.V(composer, boxPolicy, t0.j_2.f)
                    I.d_2.V(composer, localMap, t0.j_2.e)
                    val setHash = t0.j_2.g
                    if (composer.O || composer.P() != keyHash) {
                        A.k_2.r(keyHash, composer, keyHash, setHash)
                    }
                    A.k_2.s(0, skippable, I.F0_2(composer), composer, 2058660585)
                    (second as z2.e_2).invoke(composer, 0)
                    composer.r(false)
                    composer.r(true)
                    composer.r(false)
                    composer.r(false)
                }
                Unit
            }
            5 -> {
                val composer = p1 as I.r_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.F()) {
                    composer.U()
                } else {
                    // The button is enabled only while `second` holds false. Example:
                    // `second.value` true makes `enabled` false, and the button is disabled.
                    val enabled = !((second as I.c0_2).value as Boolean)
                    composer.Z(-2087835870)
                    val state = first as I.c0_2
                    // The click callback is keyed on `first`, so a new state object rebuilds
                    // `StateCallback(state, 7)`, while a change in `second` only changes
                    // `enabled`.
                    val changed = composer.g(state)
                    var remembered = composer.P()
                    if (changed || remembered == empty) {
                        remembered = StateCallback(state, 7)
                        composer.j0(remembered)
                    }
                    val onClick = remembered as z2.a_2
                    composer.r(false)
                    Widgets.primaryButton("\u518d\u60f3\u60f3", null, enabled, false, onClick, composer, 6, 10)
                }
                Unit
            }
            6 -> {
                val composer = p1 as I.r_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.F()) {
                    composer.U()
                } else {
                    val themeLocal = ThemeLocals.theme
                    composer.l(themeLocal)
                    val padded = androidx.compose.foundation.layout.b_2.h(modifier, AppTheme.spacingMedium)
                    val alignment = U.b_2.r
                    composer.l(themeLocal)
                    val rowPolicy = r.d0_2.b(r.k_2.g(AppTheme.spacingSmall), alignment, composer, 48)
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val materialized = U.a_2.d(composer, padded)
                    val nodeFactory = t0.j_2.b
                    if (composer.a !is I.e_2) {
                        I.d_2.J()
                    }
                    composer.d0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    I.d_2.V(composer, rowPolicy, t0.j_2.f)
                    I.d_2.V(composer, localMap, t0.j_2.e)
                    val setHash = t0.j_2.g
                    if (composer.O || composer.P() != keyHash) {
                        A.k_2.r(keyHash, composer, keyHash, setHash)
                    }
                    I.d_2.V(composer, materialized, t0.j_2.d)
                    // The text takes the weighted modifier and is emitted before the close button,
                    // so the button follows it in the row.
                    val weighted = r.f0_2.a(modifier, 1.0f)
                    composer.l(themeLocal)
                    val color = AppTheme.textSecondary
                    val size = (composer.l(ThemeLocals.textSizes) as TextSizes).body
                    // `first` must be a String. It is shown in the secondary color at the body
                    // size read from the text sizes local.
                    Localizer.text(first as String, weighted, color, size, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131056)
                    // `second` must be a SessionController. A new SessionAction with code 2 is
                    // created on every composition.
                    Widgets.textButton("\u5173\u95ed", null, false, false, SessionAction(second as SessionController, 2), composer, 6, 14)
                    composer.r(true)
                }
                Unit
            }
            7 -> {
                val composer = p1 as I.r_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.F()) {
                    composer.U()
                } else {
                    // A null KbEntry in `first` selects the first title literal, and any non-null
                    // entry selects the second.
                    val title = if ((first as KbEntry?) == null) "\u65b0\u589e\u77e5\u8bc6" else "\u7f16\u8f91\u77e5\u8bc6"
                    Localizer.text(title, null, AppTheme.textPrimary, 0L, null, FontWeights.title, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 196608, 0, 131034)
                }
                Unit
            }
            8 -> {
                val composer = p1 as I.r_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.F()) {
                    composer.U()
                } else {
                    // The action pairs the SessionController in `first` with the state in `second`
                    // under the code 13, and it is rebuilt on every composition.
                    Widgets.textButton("\u64a4\u56de\u5e76\u9000\u51fa", null, false, false,
                        PairAction(13, first as SessionController, second as I.c0_2), composer, 6, 14)
                }
                Unit
            }
            9 -> {
                val composer = p1 as I.r_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.F()) {
                    composer.U()
                } else {
                    val padded = androidx.compose.foundation.layout.b_2.h(modifier, AppTheme.spacingLarge)
                    val columnPolicy = r.t_2.a(r.k_2.g(AppTheme.spacingMedium), U.b_2.t, composer, 0)
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val materialized = U.a_2.d(composer, padded)
                    val nodeFactory = t0.j_2.b
                    if (composer.a !is I.e_2) {
                        I.d_2.J()
                    }
                    composer.d0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    I.d_2.V(composer, columnPolicy, t0.j_2.f)
                    I.d_2.V(composer, localMap, t0.j_2.e)
                    val setHash = t0.j_2.g
                    if (composer.O || composer.P() != keyHash) {
                        A.k_2.r(keyHash, composer, keyHash, setHash)
                    }
                    I.d_2.V(composer, materialized, t0.j_2.d)
                    val color = AppTheme.textPrimary
                    val weight = FontWeights.title
                    // The title uses the title size and title weight. The flags 196614 and 131026
                    // differ from those used for plain body text.
                    Localizer.text("\u754c\u9762\u8bed\u8a00", null, color, (composer.l(ThemeLocals.textSizes) as TextSizes).title, null, weight, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131026)
                    val spacing = AppTheme.spacingSmall
                    // Items in this layout are spaced by spacingSmall in both directions. Its
                    // content, keyed -113326157, builds `SessionContent(4, second)`, so `second`
                    // must be a SessionController.
                    r.H_2.a(null, r.k_2.g(spacing), r.k_2.g(spacing), 0, 0, null,
                        Q.b_2.c(-113326157, composer, SessionContent(4, second as SessionController)), composer, 1572864, 57)
                    composer.r(true)
                }
                Unit
            }
            10 -> {
                val composer = p1 as I.r_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.F()) {
                    composer.U()
                } else {
                    val padded = androidx.compose.foundation.layout.b_2.h(modifier, AppTheme.spacingLarge)
                    val columnPolicy = r.t_2.a(r.k_2.g(AppTheme.spacingSmall), U.b_2.t, composer, 0)
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val materialized = U.a_2.d(composer, padded)
                    val nodeFactory = t0.j_2.b
                    // One applier check serves the column and both rows below it.
                    val hasApplier = composer.a is I.e_2
                    if (!hasApplier) {
                        I.d_2.J()
                    }
                    composer.d0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    val setPolicy = t0.j_2.f
                    I.d_2.V(composer, columnPolicy, setPolicy)
                    val setLocals = t0.j_2.e
                    I.d_2.V(composer, localMap, setLocals)
                    val setHash = t0.j_2.g
                    if (composer.O || composer.P() != keyHash) {
                        A.k_2.r(keyHash, composer, keyHash, setHash)
                    }
                    val setModifier = t0.j_2.d
                    I.d_2.V(composer, materialized, setModifier)
                    // Both rows use the same fill-width modifier, the arrangement `r.k_2.f` and
                    // the alignment `U.b_2.q`, so the label and the value sit on the same line.
                    val fillWidth: FillElement = androidx.compose.foundation.layout.c_2.a
                    val rowArrangement = r.k_2.f
                    val rowAlignment = U.b_2.q
                    val phoneRowPolicy = r.d0_2.b(rowArrangement, rowAlignment, composer, 6)
                    val phoneHash = composer.P
                    val phoneLocals = composer.n()
                    val phoneModifier = U.a_2.d(composer, fillWidth)
                    if (!hasApplier) {
                        I.d_2.J()
                    }
                    composer.d0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    I.d_2.V(composer, phoneRowPolicy, setPolicy)
                    I.d_2.V(composer, phoneLocals, setLocals)
                    if (composer.O || composer.P() != phoneHash) {
                        A.k_2.r(phoneHash, composer, phoneHash, setHash)
                    }
                    I.d_2.V(composer, phoneModifier, setModifier)
                    val labelColor = AppTheme.textSecondary
                    val textSizes = ThemeLocals.textSizes
                    Localizer.text("\u624b\u673a\u53f7", null, labelColor, (composer.l(textSizes) as TextSizes).body, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 0, 0, 131058)
                    // The phone number is read from the current AccountState in `second`, which
                    // must be an `I.W0`. The cast fails if that value is not an AccountState.
                    val phone = ((second as I.W0).value as AccountState).phone
                    val valueColor = AppTheme.textPrimary
                    Localizer.text(phone, null, valueColor, (composer.l(textSizes) as TextSizes).body, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 131058)
                    // The first row must be closed here so that the divider and the second row
                    // become siblings in the column, not children of the first row.
                    composer.r(true)
                    // The divider is 0.5f thick and uses the theme's divider color, with the flags
                    // 48 and 1.
                    Dividers.divider(null, 0.5f, AppTheme.divider, composer, 48, 1)
                    val versionRowPolicy = r.d0_2.b(rowArrangement, rowAlignment, composer, 6)
                    val versionHash = composer.P
                    val versionLocals = composer.n()
                    val versionModifier = U.a_2.d(composer, fillWidth)
                    if (!hasApplier) {
                        I.d_2.J()
                    }
                    composer.d0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    I.d_2.V(composer, versionRowPolicy, setPolicy)
                    I.d_2.V(composer, versionLocals, setLocals)
                    if (composer.O || composer.P() != versionHash) {
                        A.k_2.r(versionHash, composer, versionHash, setHash)
                    }
                    I.d_2.V(composer, versionModifier, setModifier)
                    Localizer.text("App \u7248\u672c", null, labelColor, (composer.l(textSizes) as TextSizes).body, null, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, null, composer, 6, 0, 131058)
                    Localizer.text("1.0.203 (203)", null, valueColor, (composer.l(textSizes) as TextSizes).body, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 0, 0, 131058)
                    // Two closes follow: the first ends the second row and the second ends the
                    // outer column.
                    composer.r(true)
                    composer.r(true)
                }
                Unit
            }
            11 -> {
                val composer = p1 as I.r_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.F()) {
                    composer.U()
                } else {
                    composer.Z(-1040976540)
                    val onUpdate = first as z2.c_2
                    // The remembered click action depends on both `first` and `second`.
                    val changed = composer.g(onUpdate)
                    val update = second as UpdateInfo
                    // `or` evaluates both sides, so `composer.g(update)` always runs, even when
                    // `changed` is already true. Replacing it with `||` would skip that call.
                    val anyChanged = changed or composer.g(update)
                    var remembered = composer.P()
                    if (anyChanged || remembered == empty) {
                        remembered = PairAction(15, onUpdate, update)
                        composer.j0(remembered)
                    }
                    val onClick = remembered as z2.a_2
                    composer.r(false)
                    // The button always shows and stays enabled. What the click does comes from
                    // the remembered `PairAction(15, onUpdate, update)`.
                    Widgets.primaryButton("\u7acb\u5373\u66f4\u65b0", null, false, false, onClick, composer, 6, 14)
                }
                Unit
            }
            12 -> {
                val composer = p1 as I.r_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.F()) {
                    composer.U()
                } else if (!(first as UpdateInfo).forced) {
                    Widgets.textButton("\u7a0d\u540e\u518d\u8bf4", null, false, false, second as z2.a_2, composer, 6, 14)
                }
                Unit
            }
            13 -> {
                val composer = p1 as I.r_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.F()) {
                    composer.U()
                } else {
                    val columnPolicy = r.t_2.a(r.k_2.c, U.b_2.t, composer, 0)
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val materialized = U.a_2.d(composer, modifier)
                    val nodeFactory = t0.j_2.b
                    if (composer.a !is I.e_2) {
                        I.d_2.J()
                    }
                    composer.d0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    I.d_2.V(composer, columnPolicy, t0.j_2.f)
                    I.d_2.V(composer, localMap, t0.j_2.e)
                    val setHash = t0.j_2.g
                    if (composer.O || composer.P() != keyHash) {
                        A.k_2.r(keyHash, composer, keyHash, setHash)
                    }
                    I.d_2.V(composer, materialized, t0.j_2.d)
                    val update = first as UpdateInfo
                    // The message is built from two literals with `update.version` between them
                    // and is shown at the title size.
                    val message = A.k_2.g("\u68c0\u6d4b\u5230\u65b0\u7248\u672c\u53ef\u7528\uff08", update.version, "\uff09")
                    val color = AppTheme.textSecondary
                    val textSizes = ThemeLocals.textSizes
                    Localizer.text(message, null, color, (composer.l(textSizes) as TextSizes).title, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 131058)
                    // The group 1089449531 is opened before the forced check and closed after it,
                    // so it exists whether or not the warning is shown.
                    composer.Z(1089449531)
                    // Only a forced update adds the spacer of spacingSmall and the warning line in
                    // the warning color.
                    if (update.forced) {
                        r.c_2.b(composer, androidx.compose.foundation.layout.c_2.e(modifier, AppTheme.spacingSmall))
                        Localizer.text("\u5f53\u524d\u7248\u672c\u5df2\u4e0d\u518d\u7ef4\u62a4\uff0c\u8bf7\u66f4\u65b0\u5230\u6700\u65b0\u7248\u672c\u540e\u7ee7\u7eed\u4f7f\u7528\u3002",
                            null, AppTheme.warning, (composer.l(textSizes) as TextSizes).body, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, null, composer, 6, 0, 131058)
                    }
                    // This closes the conditional group; the `composer.r(true)` that follows
                    // closes the column.
                    composer.r(false)
                    composer.r(true)
                }
                Unit
            }
            14 -> {
                val composer = p1 as I.r_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.F()) {
                    composer.U()
                } else {
                    // The column fills the whole size and is padded by spacingLarge. The same
                    // fill-size modifier also feeds the scrollable list.
                    val fillSize: FillElement = androidx.compose.foundation.layout.c_2.c
                    val padded = androidx.compose.foundation.layout.b_2.h(fillSize, AppTheme.spacingLarge)
                    val top = r.k_2.c
                    val start = U.b_2.t
                    val columnPolicy = r.t_2.a(top, start, composer, 0)
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val materialized = U.a_2.d(composer, padded)
                    val nodeFactory = t0.j_2.b
                    val hasApplier = composer.a is I.e_2
                    if (!hasApplier) {
                        I.d_2.J()
                    }
                    composer.d0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    val setPolicy = t0.j_2.f
                    I.d_2.V(composer, columnPolicy, setPolicy)
                    val setLocals = t0.j_2.e
                    I.d_2.V(composer, localMap, setLocals)
                    val setHash = t0.j_2.g
                    if (composer.O || composer.P() != keyHash) {
                        A.k_2.r(keyHash, composer, keyHash, setHash)
                    }
                    val setModifier = t0.j_2.d
                    I.d_2.V(composer, materialized, setModifier)
                    val headingColor = AppTheme.textHeading
                    val headingWeight = FontWeights.heading
                    Localizer.text("\u5b9e\u65f6\u8f6c\u5199", null, headingColor, (composer.l(ThemeLocals.textSizes) as TextSizes).heading, null, headingWeight, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131026)
                    val spacing = AppTheme.spacingMedium
                    // The spacer of spacingMedium separates the heading from either the empty hint
                    // or the list.
                    r.c_2.b(composer, androidx.compose.foundation.layout.c_2.e(modifier, spacing))
                    val items = second as List<*>
                    // The empty and the filled cases use different group keys (1585577687 and
                    // 1585657295), so switching between them replaces the group rather than
                    // reusing it.
                    if (items.isEmpty()) {
                        composer.Z(1585577687)
                        Widgets.emptyHint("\u5f00\u59cb\u8bed\u97f3\u8bc6\u522b\u540e\uff0c\u9762\u8bd5\u5b98\u7684\u95ee\u9898\u5c06\u5b9e\u65f6\u663e\u793a\u5728\u8fd9\u91cc",
                            null, composer, 6)
                        composer.r(false)
                    } else {
                        composer.Z(1585657295)
                        // The list column is made scrollable on the fill-size modifier, and its
                        // items are spaced by spacingMedium.
                        val scrollable = L0.b_2.Y(fillSize, L0.b_2.N(composer))
                        val listPolicy = r.t_2.a(r.k_2.g(spacing), start, composer, 0)
                        val listHash = composer.P
                        val listLocals = composer.n()
                        val listModifier = U.a_2.d(composer, scrollable)
                        if (!hasApplier) {
                            I.d_2.J()
                        }
                        composer.d0()
                        if (composer.O) {
                            composer.m(nodeFactory)
                        } else {
                            composer.m0()
                        }
                        I.d_2.V(composer, listPolicy, setPolicy)
                        I.d_2.V(composer, listLocals, setLocals)
                        if (composer.O || composer.P() != listHash) {
                            A.k_2.r(listHash, composer, listHash, setHash)
                        }
                        I.d_2.V(composer, listModifier, setModifier)
                        composer.Z(-1925394930)
                        val iterator = items.iterator()
                        // Every element must be a TranscriptItem; any other type fails the cast.
                        // Rows are emitted in list order without a per-item key.
                        while (iterator.hasNext()) {
                            Widgets.transcriptRow(iterator.next() as TranscriptItem, composer, 0)
                        }
                        // These three calls close the loop group -1925394930, then the list
                        // column, then the group 1585657295, in that order.
                        composer.r(false)
                        composer.r(true)
                        composer.r(false)
                    }
                    // This closes the outer column opened at the top of the branch.
                    composer.r(true)
                }
                Unit
            }
            // Selector 15 sends both arguments to `helpCard`, which needs `second` to be a
            // Context.
            15 -> helpCard(p1, p2)
            16 -> {
                val composer = p1 as I.r_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.F()) {
                    composer.U()
                } else {
                    val fillSize: FillElement = androidx.compose.foundation.layout.c_2.c
                    // The box fills the whole size and gets a background from `b0.t_2.b` and
                    // `b0.I_2.a` before it is made clickable.
                    val background = androidx.compose.foundation.a_2.b(fillSize, b0.t_2.b, b0.I_2.a)
                    composer.Z(-558205018)
                    var remembered = composer.P()
                    // The toggle is built only the first time, with no key on `first`, so a later
                    // `first` is not picked up by the click handler.
                    if (remembered == empty) {
                        remembered = StateToggle(first as I.c0_2, 25)
                        composer.j0(remembered)
                    }
                    val onClick = remembered as z2.a_2
                    composer.r(false)
                    // The click handler wraps the background modifier, so the whole filled area
                    // reacts to clicks.
                    val clickable = androidx.compose.foundation.a_2.f(background, false, null, null, onClick, 7)
                    val boxPolicy = r.o_2.e(U.b_2.l, false)
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val materialized = U.a_2.d(composer, clickable)
                    val nodeFactory = t0.j_2.b
                    if (composer.a !is I.e_2) {
                        I.d_2.J()
                    }
                    composer.d0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    I.d_2.V(composer, boxPolicy, t0.j_2.f)
                    I.d_2.V(composer, localMap, t0.j_2.e)
                    val setHash = t0.j_2.g
                    if (composer.O || composer.P() != keyHash) {
                        A.k_2.r(keyHash, composer, keyHash, setHash)
                    }
                    I.d_2.V(composer, materialized, t0.j_2.d)
                    // `second` must be a Bitmap. It is wrapped by `b0.g_2` and drawn inside a 12f
                    // padding on the fill-size modifier.
                    K.e_2.G(b0.g_2(second as Bitmap), null, androidx.compose.foundation.layout.b_2.h(fillSize, 12f), composer,
                        25016)
                    composer.r(true)
                }
                Unit
            }
            // Selectors 17 to 24 delegate to the private methods above, passing both arguments
            // unchanged.
            17 -> popupContent(p1, p2)
            18 -> onPointerOffset(p1, p2)
            19 -> accumulateScroll(p1, p2)
            20 -> boxContent(p1, p2)
            21 -> measureWithConstraints(p1, p2)
            22 -> visibleContent(p1, p2)
            23 -> lazyItemContent(p1, p2)
            24 -> measureLazyLayout(p1, p2)
            else -> {
                // The final branch covers every other selector. `first` must be a `t.M_2` and
                // `second` a `z2.f_2`.
                val composer = p1 as I.r_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.F()) {
                    composer.U()
                } else {
                    composer.Z(-796080049)
                    // The holder is created under the group -796080049 from an empty key array.
                    // Its field `c` is then overwritten from the composition local on every pass.
                    val stateHolder = M.l_2.R(arrayOf<Any>(), R.f_2.d, null, R.g_2.i, composer, 3072, 4) as R.f_2
                    stateHolder.c = composer.l(R.k_2.a) as R.i_2
                    composer.r(false)
                    val itemScope = first as t.M_2
                    // The holder is stored in `itemScope.b` before `second` runs, so the content
                    // sees this holder when it reads the scope.
                    itemScope.b.value = stateHolder
                    (second as z2.f_2).f(itemScope, composer, 0)
                }
                Unit
            }
        }
    }
}
