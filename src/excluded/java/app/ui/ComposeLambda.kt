/*
 * Holds nine Compose lambda bodies behind one Function3, with caseIndex choosing the body. Each
 * case casts its three untyped arguments and the single captured value to the types that case
 * expects. Cases 0, 2 and 6 return a Modifier or a remembered object, and cases 1, 3, 4, 5 and 7
 * emit content or side effects and return Unit. The final branch measures and places a child.
 * Inside each group, remembered values are read with rememberedValue in a fixed order, so adding,
 * removing, reordering or conditionally skipping one of those reads shifts every later slot.
 */
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import app.install.AnswerColors
import app.i18n.LanguageSettings
import app.i18n.SessionController
import app.i18n.TextContent
import app.layout.WidthLayout
import app.main.ActivityContentLambda
import cn.quavira.xm.MainActivity
import cn.quavira.xm.core.AnswerLanguage
import cn.quavira.xm.core.AnswerSettings
import m.m0_2
import m.n0_2
import m.o0_2
import m.p0_2
import r.l0_2

/**
 * caseIndex selects the branch in invoke, and captured is the one value that branch closes over.
 * Any index above 7 falls into the measuring branch, and pairing an index with a captured value of
 * the wrong type fails with ClassCastException on the first cast.
 */
class ComposeLambda(
    private val caseIndex: Int,
    private val captured: Any?
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * p1 is a receiver or modifier and p2 is the Composer in most cases, with p3 as the
     * changed-flag Int where a case reads one. Cases 5 and 6 ignore p1 and p3. The last branch
     * instead takes a measure scope, a measurable and constraints.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                composer.startReplaceGroup(1980580247)
                val density = composer.consume(LocalDensity)
                // The size state starts at IntSize(0, 0) and survives recomposition. Both lambdas
                // built below receive this same W0 instance.
                var sizeState = composer.rememberedValue()
                if (sizeState === Composer.Empty) {
                    sizeState = mutableStateOf(IntSize(0, 0), structuralEqualityPolicy())
                    composer.updateRememberedValue(sizeState)
                }
                val W0 = sizeState as MutableState<IntSize>

                val lambda = captured as SettingsViewModel
                val changed1 = composer.changedInstance(lambda)
                var functionReference = composer.rememberedValue()
                // This is rebuilt only when a different SettingsViewModel instance arrives, since
                // changedInstance compares by identity. Otherwise the remembered SettingsLambda is
                // reused.
                if (changed1 || functionReference === Composer.Empty) {
                    functionReference = SettingsLambda(0, lambda, W0)
                    composer.updateRememberedValue(functionReference)
                }

                val N0 = functionReference as Function0<*>
                val changed2 = composer.changed(density)
                var lambda2 = composer.rememberedValue()
                // This is keyed on density only. W0 comes from the same remembered slot on every
                // pass, so it needs no key of its own.
                if (changed2 || lambda2 === Composer.Empty) {
                    lambda2 = MagnifierLambda(density, W0, 1)
                    composer.updateRememberedValue(lambda2)
                }

                val N1 = lambda2 as Function1<*, *>
                // Both remembered lambdas go into PaddingLambda case 0, which U.a_2.b combines
                // with the incoming modifier. The group must close after this so all remembered
                // reads stay inside it.
                val modifierResult = U.a_2.b(modifier, PaddingLambda(0, N0, N1))
                composer.endReplaceGroup()
                modifierResult
            }
            1 -> {
                val boxScope = p1 as r.s_2
                val composer = p2 as Composer
                val p3Val = (p3 as Number).toInt()
                // Example: p3 = 16 with bits 1 to 3 clear and an unchanged scope becomes 18. Since
                // 18 and 91 is 18, the body is skipped when the composer is skipping. A changed
                // scope gives 20, which fails the test, so the body runs.
                val flags = if ((p3Val and 0xe) == 0) p3Val or (if (composer.changed(boxScope)) 4 else 2) else p3Val
                if ((flags and 91) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val constraints = boxScope.b
                    // unbounded width is reported as infinity
                    val floatHidden = if (O0.a_2.d(constraints)) {
                        boxScope.a.i0(O0.a_2.h(constraints))
                    } else {
                        Float.POSITIVE_INFINITY
                    }
                    // Q.b_2.c wraps ActivityContentLambda case 2 over the captured MainActivity
                    // under a fixed key. WidthLayout.provide then supplies it with the value that
                    // WidthLayout.fromWidth derives from floatHidden.
                    val function3Val3 = Q.b_2.c(-1381471498, composer, ActivityContentLambda(captured as MainActivity, 2))
                    WidthLayout.provide(WidthLayout.fromWidth(floatHidden), function3Val3, composer, 48)
                }
                Unit
            }
            2 -> {
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                // Each animated value opens three nested groups, and every start has a matching
                // end before the outer group closes. An unbalanced pair would corrupt the
                // composer's group structure for everything after it.
                composer.startReplaceableGroup(-1498516085)
                composer.startReplaceableGroup(-1338768149)
                val converter: o0_2 = p0_2.a
                composer.startReplaceableGroup(-142660079)
                val x2 = captured as m.i0_2
                val valuePrev = x2.c() as Boolean
                composer.startReplaceableGroup(-1553362193)
                // The transition's current state gives the start value and its target state gives
                // the end value, with true mapping to 1.0 and false to 0.8. So a false-to-true
                // change animates from 0.8 to 1.0.
                val valIn = if (valuePrev) 1.0f else 0.8f
                composer.endReplaceableGroup()
                val targetState = x2.d
                val valNext = targetState.value as Boolean
                composer.startReplaceableGroup(-1553362193)
                val valOut = if (valNext) 1.0f else 0.8f
                composer.endReplaceableGroup()
                val transitionInfo = x2.f()
                composer.startReplaceableGroup(386845748)
                // When transitionInfo.a(false, true) holds, the spec built with 150 and m.B_2.b is
                // used, otherwise the one with 75. The second value below makes the same choice
                // with m.B_2.c.
                val spec: n0_2 = if (transitionInfo.a(false, true)) {
                    m.d_2.o(150, 0, m.B_2.b, 2)
                } else {
                    m.d_2.o(75, 0, m.B_2.b, 2)
                }
                composer.endReplaceableGroup()
                val animatedValue1 = m0_2.b(
                    x2,
                    valIn,
                    valOut,
                    spec,
                    converter,
                    composer,
                    196608
                )
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(-1338768149)
                composer.startReplaceableGroup(-142660079)
                // The second value uses the same transition and converter but maps true to 1.0 and
                // false to 0.0. On a false-to-true change it runs from 0.0 while the first runs
                // from 0.8.
                val valuePrev2 = x2.c() as Boolean
                composer.startReplaceableGroup(2073045083)
                val valIn2 = if (valuePrev2) 1.0f else 0.0f
                composer.endReplaceableGroup()
                val valNext2 = targetState.value as Boolean
                composer.startReplaceableGroup(2073045083)
                val valOut2 = if (valNext2) 1.0f else 0.0f
                composer.endReplaceableGroup()
                val transitionInfo2 = x2.f()
                composer.startReplaceableGroup(-281714272)
                val spec2: n0_2 = if (transitionInfo2.a(false, true)) {
                    m.d_2.o(150, 0, m.B_2.c, 2)
                } else {
                    m.d_2.o(75, 0, m.B_2.c, 2)
                }
                composer.endReplaceableGroup()
                val animatedValue2 = m0_2.b(
                    x2,
                    valIn2,
                    valOut2,
                    spec2,
                    converter,
                    composer,
                    196608
                )
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                // animatedValue1 is passed as both the second and third arguments, so those two
                // always match, and animatedValue2 as the fourth. Each current value is read from
                // the animation's o state during this composition.
                val result = androidx.compose.ui.graphics.a_2.b(
                    modifier,
                    (animatedValue1.o.value as Number).toFloat(),
                    (animatedValue1.o.value as Number).toFloat(),
                    (animatedValue2.o.value as Number).toFloat(),
                    0.0f,
                    null,
                    false,
                    131064
                )
                composer.endReplaceableGroup()
                result
            }
            3 -> {
                val composer = p2 as Composer
                val p3Val = (p3 as Number).toInt()
                // Example: p3 = 16 passes the check and skips when the composer is skipping. p3 =
                // 17 has bit 0 set and always runs the loop.
                if ((p3Val and 81) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // One option is emitted per AnswerLanguage entry, in declaration order. The
                    // when has no else branch, so a new enum constant needs its own label here
                    // before this compiles.
                    for (answerLanguage in AnswerLanguage.entries) {
                        val textRes = when (answerLanguage) {
                            AnswerLanguage.Chinese -> "中文"
                            AnswerLanguage.English -> "英文"
                            AnswerLanguage.Bilingual -> "双语"
                            AnswerLanguage.Japanese -> "日语"
                            AnswerLanguage.German -> "德语"
                            AnswerLanguage.Spanish -> "西班牙语"
                            AnswerLanguage.French -> "法语"
                            AnswerLanguage.Korean -> "韩语"
                            AnswerLanguage.Italian -> "意大利语"
                            AnswerLanguage.Russian -> "俄语"
                        }
                        val stateWrapper = captured as MutableState<AnswerSettings>
                        // correct is true only for the entry equal to the language held in the
                        // captured AnswerSettings state.
                        val correct = stateWrapper.value.language == answerLanguage
                        // Each iteration opens its own group, so a separate click lambda is
                        // remembered per option. It is rebuilt when that option's language changes
                        // and receives the captured state alongside the language.
                        composer.startReplaceGroup(963452069)
                        val changed = composer.changed(answerLanguage)
                        var lambda = composer.rememberedValue()
                        if (changed || lambda === Composer.Empty) {
                            lambda = SettingsLambda(7, answerLanguage, stateWrapper)
                            composer.updateRememberedValue(lambda)
                        }
                        composer.endReplaceGroup()
                        a.a_2.v(
                            textRes,
                            null,
                            false,
                            correct,
                            lambda as Function0<*>,
                            composer,
                            0,
                            6
                        )
                    }
                }
                Unit
            }
            4 -> {
                val composer = p2 as Composer
                val p3Val = (p3 as Number).toInt()
                if ((p3Val and 81) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // AnswerColors.pairs is cast to a list of pairs whose elements must be
                    // Strings, and any other element throws ClassCastException. first is compared
                    // with LanguageSettings.getLanguage() for the selected flag and also given to
                    // SettingsLambda case 12. second becomes the text content.
                    for (stringPair in AnswerColors.pairs as List<Pair<*, *>>) {
                        val alias = stringPair.first as String
                        val alias2 = stringPair.second as String
                        G.b0_2.a(
                            LanguageSettings.getLanguage() == alias,
                            SettingsLambda(12, captured as SessionController, alias),
                            Q.b_2.c(1660948985, composer, TextContent(alias2, 1)),
                            null,
                            false,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            composer,
                            384,
                            0,
                            4088
                        )
                    }
                }
                Unit
            }
            5 -> {
                // Case 5 reads c from the n0.r_2 in p2, wraps it with a0.c_2 and passes the result
                // to the captured Function1.
                val layoutCoord2 = p2 as n0.r_2
                val position = layoutCoord2.c
                (captured as Function1<Any?, Any?>).invoke(a0.c_2(position))
                Unit
            }
            6 -> {
                val composer = p2 as Composer
                composer.startReplaceGroup(-1415685722)
                val state = captured as l0_2
                // r.T_2 is rebuilt only when the captured l0_2 changes, so repeated recompositions
                // with the same state return the same instance.
                val changed = composer.changed(state)
                var lambda = composer.rememberedValue()
                if (changed || lambda === Composer.Empty) {
                    lambda = r.T_2(state)
                    composer.updateRememberedValue(lambda)
                }
                composer.endReplaceGroup()
                lambda as r.T_2
            }
            7 -> {
                val holder = (p1 as I.F0_2).a
                val composer = p2 as Composer
                val lockKey = composer.compoundKeyHash
                // The modifier is materialized against composer, but the group, the I.d_2.V update
                // and the key check all run on holder. The start and end calls around them must
                // therefore both stay on holder.
                val materialized = U.a_2.d(composer, captured as Modifier)
                holder.startReplaceableGroup(509942095)
                I.d_2.V(holder, materialized, t0.j_2.d)
                val lambda = t0.j_2.g
                // store the key hash when inserting or when it changed
                if (holder.inserting || holder.rememberedValue() != lockKey) {
                    // The key is written through A.k_2.r with t0.j_2.g. When the holder is not
                    // inserting and already remembers this hash, no write happens.
                    A.k_2.r(lockKey, holder, lockKey, lambda)
                }
                holder.endReplaceableGroup()
                Unit
            }
            else -> {
                val measureScope = p1 as r0.J_2
                val measurable = p2 as r0.G_2
                val constraintsVal = (p3 as O0.a_2).a
                // minSize packs two Ints into one Long, with the high 32 bits feeding the width
                // bounds and the low 32 bits the height bounds. Example: minSize = (100 shl 32) or
                // 50 with a width range of 0 to 80 clamps width to 80, and height stays 50 if 50
                // lies in its range.
                val minSize = (captured as x.p0_2).f
                // raise the minimum width and height to the packed size, within the incoming bounds
                val placeable: r0.Q_2 = measurable.c(
                    O0.a_2.a(
                        constraintsVal,
                        (minSize shr 32).toInt().coerceIn(O0.a_2.j(constraintsVal), O0.a_2.h(constraintsVal)),
                        0,
                        (minSize and 0xffffffffL).toInt().coerceIn(O0.a_2.i(constraintsVal), O0.a_2.g(constraintsVal)),
                        0,
                        10
                    )
                )
                // The reported size is the placeable's own h and i, and A.i_2(placeable, 12) is
                // the placement block. No alignment lines are reported.
                val width = placeable.h
                val height = placeable.i
                val lambdaPlaceable = A.i_2(placeable, 12)
                measureScope.h0(width, height, emptyMap(), lambdaPlaceable)
            }
        }
    }
}
