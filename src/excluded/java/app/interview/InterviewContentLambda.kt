/*
 * Draws one of several Compose screens' content from a single two-argument function object. Each
 * constructor stores its inputs in six shared slots and fixes kind, and invoke then casts those
 * slots back and lays out the UI for that kind; kind 5 goes through renderContent, and any kind
 * outside 0 to 5 gets an info card. Every branch takes the composer from the first argument and
 * skips its body when the masked second argument equals 2 and composer.F() is true. Otherwise it
 * opens nested layout nodes with composer.d0() and closes them with composer.r(true) in reverse
 * order. Click handlers are either stored through composer.j0 and reused while composer.g reports
 * their inputs unchanged, or built anew on every pass. A slot is valid only for the kind that
 * wrote it, so a constructor and the branch it feeds must change together.
 */
package app.interview

import SharedLambdas
import android.content.Context
import androidx.compose.foundation.layout.FillElement
import app.common.EntryActionLambda
import app.components.IconAction
import app.components.LabeledField
import app.components.LeadingIcon
import app.components.PrimaryButton
import app.components.SecondaryButton
import app.components.copyIcon
import app.components.favoriteOutlineIcon
import app.project.ProjectFieldLambda
import app.project.SaveProjectLambda
import app.ui.MessageDispatcher
import app.ui.ThemedContentLambda
import cn.quavira.xm.core.QaItem
import cn.quavira.xm.core.SessionSnapshot
import cn.quavira.xm.data.ProjectEntity
import cn.quavira.xm.ui.KbEntry
import theme.WeightPresets as FontWeights
import theme.XmFontSizes as TextSizes
import theme.ThemeColors
import theme.ThemeDefaults as ThemeLocals
import kotlin.jvm.internal.Lambda

/**
 * Composable content for several screens in one class; [kind] selects the content that is drawn.
 */
class InterviewContentLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    /**
     * The six slots are shared by every kind, and each constructor fills them differently, so a
     * slot's type depends on kind. For example, payload is a ThemeColors for kind 5 and the
     * fallback branch but an I.d0_2 for kinds 0 to 3. Every cast in invoke and renderContent must
     * match the constructor that set kind, or drawing throws ClassCastException.
     */
    @JvmField val kind: Int
    /**
     * stateA holds the theme for kind 4, the QaItem? for kind 5, the subtitle String for the
     * fallback, the editor text state for kind 1, the sheet error state for kind 0, the project
     * state for kind 2 and the busy flag for kind 3. The theme itself moves between slots: payload
     * for kind 5 and the fallback, stateA for kind 4, stateC for kind 3 and callbackHolder for
     * kind 1. Kinds 0 and 2 hold no theme at all.
     */
    @JvmField val stateA: Any?
    @JvmField val stateB: Any?
    @JvmField val stateC: Any?
    @JvmField val payload: Any?
    @JvmField val contextHolder: Any?
    @JvmField val callbackHolder: Any?

    constructor(
        theme: ThemeColors,
        level: BalanceLevel?,
        balance: PointsBalance?,
        showRedeem: I.d0_2,
        rechargeHandler: RechargeHandler,
        onRecharge: Function1<*, *>,
    ) : super(2) {
        // Builds kind 4. level and balance may be null: a null level shows the 同步中 (syncing) chip,
        // and a null balance shows "--" as the points.
        kind = 4
        // The kind 4 branch reads these back as stateA theme, stateB level, stateC balance,
        // payload the redeem flag state, contextHolder the RechargeHandler and callbackHolder the
        // recharge Function1. The last two go unchanged into RechargeClickLambda.
        stateA = theme
        stateB = level
        stateC = balance
        payload = showRedeem
        contextHolder = rechargeHandler
        callbackHolder = onRecharge
    }

    /**
     * This layout fits only kind 5 or a kind outside 0 to 4. For kind 5, first is the QaItem?,
     * which may be null, second the SessionSnapshot, third the favorite Function2, fourth the
     * regenerate Function1 and fifth the Context. For the fallback branch, first is the subtitle
     * String, second the TextSizes, third the caption String, fourth the h0.f_2 given to
     * LeadingIcon and fifth the title String.
     */
    constructor(
        theme: ThemeColors,
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        kind: Int,
    ) : super(2) {
        // kind is stored without a range check. A value of 5 routes to renderContent, 0 to 4 route
        // to their own layouts, and every other value, negatives included, routes to the info
        // card. Here the theme goes into payload, while the kind 4 constructor puts it in stateA.
        this.kind = kind
        payload = theme
        stateA = first
        stateB = second
        stateC = third
        callbackHolder = fourth
        contextHolder = fifth
    }

    /**
     * Builds kind 3. Go by where each value lands, not by the parameter names. jwtVal becomes the
     * draft project state holding a ProjectEntity, tokenVal the busy flag, isDisconnecting the
     * pending delete state and showDisconnectConfirm the error state holding a String?. evtUrl is
     * the project list and viewModel the theme.
     */
    constructor(
        viewModel: ThemeColors,
        evtUrl: List<*>,
        jwtVal: I.d0_2,
        tokenVal: I.d0_2,
        isDisconnecting: I.d0_2,
        showDisconnectConfirm: I.d0_2,
    ) : super(2) {
        // The draft project state in payload is an input to the select lambda of every project row
        // and to all four field updaters. If composer.g reports it changed, each of those is
        // rebuilt on the next pass.
        kind = 3
        stateC = viewModel
        callbackHolder = evtUrl
        payload = jwtVal
        stateA = tokenVal
        stateB = isDisconnecting
        contextHolder = showDisconnectConfirm
    }

    /**
     * Builds kind 2. The values reach ScopedSubmitLambda in the order scope, saving, onSave,
     * onDone, project, errorMessage, so swapping two slots here changes what the submit step
     * receives.
     */
    constructor(
        saving: I.d0_2,
        project: I.d0_2,
        scope: M2.e_2,
        onSave: SaveProjectLambda,
        onDone: Function0<*>,
        errorMessage: I.d0_2,
    ) : super(2) {
        // The kind 2 branch casts project.value to a non-null ProjectEntity for both the label and
        // the enabled check. The state must therefore never hold null or another type while this
        // instance is drawn.
        kind = 2
        payload = saving
        stateA = project
        stateC = scope
        callbackHolder = onSave
        contextHolder = onDone
        stateB = errorMessage
    }

    /**
     * Builds kind 0. showSheet is read for the button label and its enabled state, and the same
     * state is also handed to ScopedSubmitLambda, so one state drives both.
     */
    constructor(
        showSheet: I.d0_2,
        scope: M2.e_2,
        vm: MessageDispatcher,
        context: Context,
        sheetError: I.d0_2,
        sheetVisible: I.d0_2,
    ) : super(2) {
        // The kind 0 branch never reads a theme. The value of payload is cast to Boolean twice per
        // pass, so a null or non-Boolean value throws before the button is drawn.
        kind = 0
        payload = showSheet
        stateC = scope
        callbackHolder = vm
        contextHolder = context
        stateA = sheetError
        stateB = sheetVisible
    }

    /**
     * Builds kind 1. entry is stored as a plain value, not inside a state, so the row sees a
     * different entry only through a new instance of this class.
     */
    constructor(
        editTarget: I.d0_2,
        entry: KbEntry,
        editorText: I.d0_2,
        editorVisible: I.d0_2,
        theme: ThemeColors,
        deleteTarget: I.d0_2,
    ) : super(2) {
        // In the kind 1 branch, entry is one of the composer.g inputs for all three stored click
        // lambdas: edit, state and action.
        kind = 1
        payload = editTarget
        stateC = entry
        stateA = editorText
        stateB = editorVisible
        callbackHolder = theme
        contextHolder = deleteTarget
    }

    // Latest answer panel with its action row.
    private fun renderContent(p1: Any?, p2: Any?): Any {
        // Called only from the kind 5 branch of invoke, with the same two arguments. p1 must be
        // the composer and p2 a Number, and the result is always Unit.
        val composer = p1 as I.q_2
        // The mask 0xb keeps bits 0, 1 and 3 of p2. For p2 = 6 the result is 2, because bit 2 is
        // dropped, so the body is skipped only if composer.F() is also true. For p2 = 3 the result
        // is 3, and the body is always drawn.
        if (((p2 as Number).toInt() and 0xb) == 2 && composer.F()) {
            composer.U()
        } else {
            // modifier is the base that most child modifiers here start from. outerFill feeds both
            // the card padding on the next lines and the placeholder box further down.
            val modifier = U.n_2.b
            val outerFill: FillElement = androidx.compose.foundation.layout.c_2.c
            val theme = payload as ThemeColors
            val cardModifier = androidx.compose.foundation.layout.b_2.h(outerFill, theme.cardPadding)
            val arrangementStart = r.k_2.a
            val arrangementTop = r.k_2.c
            val alignStart = U.b_2.t
            // The scrolling answer column near the end reuses the same arrangementTop and
            // alignStart pair, so both columns place their children alike.
            val columnPolicy = r.t_2.a(arrangementTop, alignStart, composer, 0)
            // columnKey is captured before the node opens. Once the node is open, composer.P() is
            // compared against it to decide whether A.k_2.r runs.
            val columnKey = composer.P
            val columnLocals = composer.n()
            val columnModifier = U.a_2.d(composer, cardModifier)
            val nodeFactory = t0.j_2.b
            // Computed once and reused for every nested node check below. If composer.a is not an
            // I.e_2, NullPointerException is thrown before any node is opened.
            val hasApplier = composer.a is I.e_2
            if (!hasApplier) {
                I.d_2.J()
                throw NullPointerException()
            }
            // Each composer.d0() in this method is matched by a later composer.r(true), innermost
            // first. The header row closes after the action icons, and this column closes last.
            composer.d0()
            // When composer.O is true, the node is made from nodeFactory; otherwise composer.m0()
            // is called. The same flag also forces the key-hash step a few lines down, so a true O
            // always runs A.k_2.r.
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.m0()
            }
            val setMeasurePolicy = t0.j_2.f
            // The node receives its measure policy, locals, key hash and modifier in this order.
            // Every node block in this class repeats that order with the same four t0.j_2 setters.
            I.d_2.V(composer, columnPolicy, setMeasurePolicy)
            val setLocals = t0.j_2.e
            I.d_2.V(composer, columnLocals, setLocals)
            val setKeyHash = t0.j_2.g
            if (composer.O || composer.P() != columnKey) {
                A.k_2.r(columnKey, composer, columnKey, setKeyHash)
            }
            val setModifier = t0.j_2.d
            I.d_2.V(composer, columnModifier, setModifier)
            // rowFill is also used for the scrolling answer column and for the answer text below,
            // so all three share one modifier value.
            val rowFill: FillElement = androidx.compose.foundation.layout.c_2.a
            val centerVertically = U.b_2.r
            // The header row holds the 最新回答 (latest answer) title, the optional streaming
            // indicator, a spacer from r.f0_2.a and the action icons. It stays open until the
            // composer.r(true) that follows the icons.
            val rowPolicy = r.d0_2.b(r.k_2.a, centerVertically, composer, 48)
            val rowKey = composer.P
            val rowLocals = composer.n()
            val rowModifier = U.a_2.d(composer, rowFill)
            if (!hasApplier) {
                I.d_2.J()
                throw NullPointerException()
            }
            composer.d0()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.m0()
            }
            I.d_2.V(composer, rowPolicy, setMeasurePolicy)
            I.d_2.V(composer, rowLocals, setLocals)
            if (composer.O || composer.P() != rowKey) {
                A.k_2.r(rowKey, composer, rowKey, setKeyHash)
            }
            I.d_2.V(composer, rowModifier, setModifier)
            val titleModifier = A0.k_2.a(modifier, false, SharedLambdas.latestAnswerSemantics)
            val tertiary = theme.textTertiary
            val localTextSizes = ThemeLocals.LocalTextSizes
            // The label size is looked up with composer.l(localTextSizes) at each StyledText call
            // instead of once per pass. The result is cast to TextSizes every time, so a value of
            // another type throws ClassCastException.
            StyledText("最新回答", titleModifier, tertiary, (composer.l(localTextSizes) as TextSizes).label, null,
                FontWeights.medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131024)
            // This group wraps only the streaming indicator. The composer.r(false) after it runs
            // whether or not the indicator was drawn, which keeps the Z and r calls balanced.
            composer.Z(-1085177636)
            // stateB is cast with no null check, so kind 5 needs a non-null SessionSnapshot.
            // streaming is read again below for canRegenerate, and both reads see the same
            // snapshot within one pass.
            val session = stateB as SessionSnapshot
            // The indicator and the 生成中 (generating) label appear only while the session is
            // streaming.
            if (session.streaming) {
                // The gap before the indicator follows theme.spacingSmall. The indicator size of
                // 12f and the 4f gap before 生成中 are fixed numbers that do not follow the theme.
                r.c_2.b(composer, androidx.compose.foundation.layout.c_2.o(modifier, theme.spacingSmall))
                val indicatorModifier = androidx.compose.foundation.layout.c_2.k(modifier, 12f)
                val accent = theme.accent
                G.j1_2.a(indicatorModifier, accent, 1.5f, 0L, 0, composer, 390, 24)
                r.c_2.b(composer, androidx.compose.foundation.layout.c_2.o(modifier, 4f))
                StyledText("生成中", null, accent, (composer.l(localTextSizes) as TextSizes).label, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131058)
            }
            composer.r(false)
            // This spacer is drawn between the title cluster and the icons even when item is null
            // and no icons follow.
            r.c_2.b(composer, r.f0_2.a(modifier, 1.0f))
            composer.Z(-1085164121)
            // item is read once here and serves both the icon row and the later choice between the
            // placeholder and the answer text, so the two always agree within one pass.
            val item = stateA as QaItem?
            if (item != null) {
                // Icon, label and tint all switch on item.favorite. 取消收藏 removes the favorite and
                // 收藏 adds it.
                val favoriteIcon = if (item.favorite) y2.a_2.q() else favoriteOutlineIcon()
                val favoriteLabel = if (item.favorite) "取消收藏" else "收藏"
                val favoriteTint = if (item.favorite) theme.alert else tertiary
                val favoriteColor = b0.u_2(favoriteTint)
                composer.Z(-1085154610)
                val onFavorite = stateC as Function2<*, *, *>
                // On Booleans, `or` does not short-circuit, so both composer.g calls always run.
                // The stored click lambda is rebuilt when either input changes or when
                // composer.P() still returns empty.
                val favoriteChanged = composer.g(onFavorite) or composer.g(item)
                var favoriteClick = composer.P()
                val empty = I.m_2.a
                if (favoriteChanged || favoriteClick === empty) {
                    // ItemBiCallbackLambda captures onFavorite and the item it was built with.
                    // While composer.g reports neither input changed, the stored lambda keeps that
                    // original item.
                    favoriteClick = ItemBiCallbackLambda(onFavorite, item, 1)
                    composer.j0(favoriteClick)
                }
                val onFavoriteClick = favoriteClick as Function0<*>
                // This composer.r(false) closes the group opened by composer.Z(-1085154610) before
                // IconAction runs, so the icon call itself sits outside that group.
                composer.r(false)
                IconAction(favoriteIcon, favoriteLabel, false, favoriteColor, onFavoriteClick, composer, 0, 4)
                // Copy is enabled only when the answer has non-whitespace text. ItemContextLambda
                // is built anew on every pass and is not stored.
                IconAction(copyIcon(), "复制", !item.answer.isBlank(), b0.u_2(tertiary),
                    ItemContextLambda(contextHolder as Context, item, 1), composer, 48, 0)
                val regenerateIcon = E1.A_2.H()
                // Regenerate is disabled while streaming or when the question is blank. For
                // example, streaming false with a question of "  " is still disabled.
                val canRegenerate = !session.streaming && !item.question.isBlank()
                val accent = theme.accent
                val regenerateColor = b0.u_2(accent)
                // As with favorite, this group wraps only the caching of the regenerate click and
                // is closed by the composer.r(false) just before its IconAction.
                composer.Z(-1085135929)
                val onRegenerate = callbackHolder as Function1<*, *>
                // Uses the same reuse rule as the favorite click, keyed on onRegenerate and item.
                val regenerateChanged = composer.g(onRegenerate) or composer.g(item)
                var regenerateClick = composer.P()
                if (regenerateChanged || regenerateClick === empty) {
                    // ItemCallbackLambda takes onRegenerate and item. canRegenerate is computed
                    // separately, so the lambda is still built and stored while regenerate is
                    // disabled.
                    regenerateClick = ItemCallbackLambda(onRegenerate, item, 1)
                    composer.j0(regenerateClick)
                }
                val onRegenerateClick = regenerateClick as Function0<*>
                composer.r(false)
                IconAction(regenerateIcon, "重新生成", canRegenerate, regenerateColor, onRegenerateClick, composer, 48, 0)
            }
            // Closes the group opened by Z(-1085164121), whether or not item was null. The
            // composer.r(true) that follows closes the header row.
            composer.r(false)
            composer.r(true)
            // This spacer sits in the outer column after the header row has closed, so it
            // separates the header from the body.
            r.c_2.b(composer, androidx.compose.foundation.layout.c_2.e(modifier, theme.spacingSmall))
            // The placeholder opens three nested nodes (box, column, circle). Each is closed by
            // composer.r(true) in reverse order before the group's composer.r(false).
            if (item == null) {
                // Placeholder shown until an answer exists.
                composer.Z(1340470662)
                val center = U.b_2.l
                // The box uses the center alignment and is laid out with outerFill, the same fill
                // value the card starts from.
                val boxPolicy = r.o_2.e(center, false)
                val boxKey = composer.P
                val boxLocals = composer.n()
                val boxModifier = U.a_2.d(composer, outerFill)
                if (!hasApplier) {
                    I.d_2.J()
                    throw NullPointerException()
                }
                composer.d0()
                if (composer.O) {
                    composer.m(nodeFactory)
                } else {
                    composer.m0()
                }
                I.d_2.V(composer, boxPolicy, setMeasurePolicy)
                I.d_2.V(composer, boxLocals, setLocals)
                if (composer.O || composer.P() != boxKey) {
                    A.k_2.r(boxKey, composer, boxKey, setKeyHash)
                }
                I.d_2.V(composer, boxModifier, setModifier)
                val centerHorizontally = U.b_2.u
                // The placeholder column takes theme.spacingMedium for its arrangement and
                // centerHorizontally for alignment. Its children are the circle and then the hint
                // text.
                val placeholderPolicy = r.t_2.a(r.k_2.g(theme.spacingMedium), centerHorizontally, composer, 48)
                val placeholderKey = composer.P
                val placeholderLocals = composer.n()
                val placeholderModifier = U.a_2.d(composer, modifier)
                if (!hasApplier) {
                    I.d_2.J()
                    throw NullPointerException()
                }
                composer.d0()
                if (composer.O) {
                    composer.m(nodeFactory)
                } else {
                    composer.m0()
                }
                I.d_2.V(composer, placeholderPolicy, setMeasurePolicy)
                I.d_2.V(composer, placeholderLocals, setLocals)
                if (composer.O || composer.P() != placeholderKey) {
                    A.k_2.r(placeholderKey, composer, placeholderKey, setKeyHash)
                }
                I.d_2.V(composer, placeholderModifier, setModifier)
                // The circle background combines a 56f size, the shape from w.e_2.a() and
                // theme.accentContainer. The icon inside is 26f and tinted with theme.accent.
                val circleBackground = androidx.compose.foundation.a_2.b(
                    N2.a_2.M(androidx.compose.foundation.layout.c_2.k(modifier, 56f), w.e_2.a()),
                    theme.accentContainer,
                    b0.J_2.a,
                )
                val circlePolicy = r.o_2.e(center, false)
                val circleKey = composer.P
                val circleLocals = composer.n()
                val circleModifier = U.a_2.d(composer, circleBackground)
                if (!hasApplier) {
                    I.d_2.J()
                    throw NullPointerException()
                }
                composer.d0()
                if (composer.O) {
                    composer.m(nodeFactory)
                } else {
                    composer.m0()
                }
                I.d_2.V(composer, circlePolicy, setMeasurePolicy)
                I.d_2.V(composer, circleLocals, setLocals)
                if (composer.O || composer.P() != circleKey) {
                    A.k_2.r(circleKey, composer, circleKey, setKeyHash)
                }
                I.d_2.V(composer, circleModifier, setModifier)
                val placeholderIcon = E1.A_2.G()
                val accent = theme.accent
                G.B0_2.a(placeholderIcon, null, androidx.compose.foundation.layout.c_2.k(modifier, 26f), accent, composer,
                    432, 0)
                // This closes only the circle node, so the hint text that follows is a sibling of
                // the circle inside the placeholder column.
                composer.r(true)
                StyledText("回答将在这里逐字出现", null, tertiary, (composer.l(localTextSizes) as TextSizes).body, null, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131058)
                composer.r(true)
                composer.r(true)
                composer.r(false)
            } else {
                composer.Z(1341439660)
                // scrollModifier joins rowFill with the value from N2.a_2.d0(composer) through
                // N2.a_2.l0. The kind 3 form column is wrapped the same way.
                val scrollModifier = N2.a_2.l0(r.w_2.a(modifier).e(rowFill), N2.a_2.d0(composer))
                val answerPolicy = r.t_2.a(arrangementTop, alignStart, composer, 0)
                val answerKey = composer.P
                val answerLocals = composer.n()
                val answerModifier = U.a_2.d(composer, scrollModifier)
                if (!hasApplier) {
                    I.d_2.J()
                    throw NullPointerException()
                }
                composer.d0()
                if (composer.O) {
                    composer.m(nodeFactory)
                } else {
                    composer.m0()
                }
                I.d_2.V(composer, answerPolicy, setMeasurePolicy)
                I.d_2.V(composer, answerLocals, setLocals)
                if (composer.O || composer.P() != answerKey) {
                    A.k_2.r(answerKey, composer, answerKey, setKeyHash)
                }
                I.d_2.V(composer, answerModifier, setModifier)
                // Text falls back in this order: the answer if it is not blank, then failedReason,
                // then 正在组织语言… (organizing words).
                var answer = item.answer
                if (answer.isBlank()) {
                    // For example, an answer of "" with failedReason "timeout" shows "timeout" in
                    // theme.error. An answer of " " with a null failedReason shows 正在组织语言… in
                    // theme.textPrimary.
                    answer = item.failedReason ?: "正在组织语言…"
                }
                // The colour is theme.error whenever failedReason is non-null, even when a
                // non-blank answer is what is shown.
                val answerColor = if (item.failedReason != null) theme.error else theme.textPrimary
                // Font size 16 and line height 26 are fixed here instead of taken from TextSizes,
                // so the answer text does not follow LocalTextSizes.
                val fontSize = N0.r_2.D(16)
                val lineHeight = N0.r_2.D(26)
                StyledText(answer, rowFill, answerColor, fontSize, null, null, H0.r_2.b, 0L, null, null, lineHeight, 0,
                    false, 0, 0, null, null, composer, 1575984, 6, 129968)
                // Closes the answer column. The composer.r(false) after it then closes the
                // Z(1341439660) group.
                composer.r(true)
                composer.r(false)
            }
            // Closes the outer card column, the first node this method opened; after it, no node
            // from this method is left open.
            composer.r(true)
        }
        return Unit
    }

    /**
     * p1 is cast to the composer inside each branch rather than once up front, and every branch
     * returns Unit. Kind 5 hands both arguments unchanged to renderContent.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // empty is compared against composer.P() in every branch to detect that no lambda has been
        // stored yet.
        val empty = I.m_2.a
        // rectangle is passed as the last argument of each a_2.b background call in invoke: the
        // kind 1 dot, the kind 3 project rows and the kind 4 chip.
        val rectangle = b0.J_2.a
        val modifier = U.n_2.b
        when (kind) {
            // Account deletion confirm button.
            0 -> {
                val composer = p1 as I.q_2
                // This is the same skip test as in renderContent. When the masked p2 equals 2 and
                // composer.F() is true, composer.U() is the only call, and nothing below is drawn.
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.F()) {
                    composer.U()
                } else {
                    // submitting and showSheet below read the same payload state. While it is
                    // true, the label is 提交中… and the button is disabled; otherwise the label is
                    // 确认注销.
                    val submitting = payload as I.d0_2
                    val label = if ((submitting.value as Boolean)) "提交中…" else "确认注销"
                    val enabled = !(submitting.value as Boolean)
                    val scope = stateC as M2.e_2
                    val vm = callbackHolder as MessageDispatcher
                    val showSheet = payload as I.d0_2
                    val context = contextHolder as Context
                    val sheetError = stateA as I.d0_2
                    val sheetVisible = stateB as I.d0_2
                    // ScopedSubmitLambda is built on every pass, not stored through composer.j0,
                    // so it always captures the current slot values. Its last argument is 0 here
                    // and 1 in the kind 2 branch, where the other arguments have different types.
                    SecondaryButton(
                        label,
                        null,
                        enabled,
                        false,
                        ScopedSubmitLambda(scope, showSheet, vm, context, sheetError, sheetVisible, 0),
                        composer,
                        0,
                        10,
                    )
                }
                return Unit
            }
            // Knowledge base entry row.
            1 -> {
                val composer = p1 as I.q_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.F()) {
                    composer.U()
                } else {
                    val rowFill: FillElement = androidx.compose.foundation.layout.c_2.a
                    // The Z(197551282) group covers only the caching of the edit lambda and is
                    // closed by the composer.r(false) right after it.
                    composer.Z(197551282)
                    val editTarget = payload as I.d0_2
                    // Four composer.g results are combined with a non-short-circuit `or`, so every
                    // call runs. EntryEditLambda is rebuilt if any of the four inputs changes.
                    val editTargetChanged = composer.g(editTarget)
                    val entry = stateC as KbEntry
                    val entryChanged = editTargetChanged or composer.g(entry)
                    val editorText = stateA as I.d0_2
                    val textChanged = entryChanged or composer.g(editorText)
                    val editorVisible = stateB as I.d0_2
                    val editChanged = textChanged or composer.g(editorVisible)
                    var editClick = composer.P()
                    if (editChanged || editClick === empty) {
                        // EntryEditLambda captures entry and all three states. This matches the
                        // four composer.g calls above, one for each captured value.
                        editClick = EntryEditLambda(entry, editTarget, editorText, editorVisible)
                        composer.j0(editClick)
                    }
                    val onEdit = editClick as Function0<*>
                    composer.r(false)
                    // The row's click handler onEdit and the label 编辑条目 (edit entry) are attached
                    // to rowFill before theme.cardPadding is applied.
                    val clickableRow = androidx.compose.foundation.a_2.f(rowFill, false, "编辑条目", null, onEdit, 5)
                    val theme = callbackHolder as ThemeColors
                    val paddedRow = androidx.compose.foundation.layout.b_2.h(clickableRow, theme.cardPadding)
                    val alignTop = U.b_2.q
                    val arrangementStart = r.k_2.a
                    // The outer row uses alignTop. It holds the text column first and then the two
                    // G.f0_2.f controls.
                    val rowPolicy = r.d0_2.b(r.k_2.a, alignTop, composer, 48)
                    val rowKey = composer.P
                    val rowLocals = composer.n()
                    val rowModifier = U.a_2.d(composer, paddedRow)
                    val nodeFactory = t0.j_2.b
                    val hasApplier = composer.a is I.e_2
                    if (!hasApplier) {
                        I.d_2.J()
                        throw NullPointerException()
                    }
                    composer.d0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    val setMeasurePolicy = t0.j_2.f
                    I.d_2.V(composer, rowPolicy, setMeasurePolicy)
                    val setLocals = t0.j_2.e
                    I.d_2.V(composer, rowLocals, setLocals)
                    val setKeyHash = t0.j_2.g
                    if (composer.O || composer.P() != rowKey) {
                        A.k_2.r(rowKey, composer, rowKey, setKeyHash)
                    }
                    val setModifier = t0.j_2.d
                    I.d_2.V(composer, rowModifier, setModifier)
                    val weighted = r.f0_2.a(modifier, 1.0f)
                    val columnPolicy = r.t_2.a(r.k_2.c, U.b_2.t, composer, 0)
                    val columnKey = composer.P
                    val columnLocals = composer.n()
                    val columnModifier = U.a_2.d(composer, weighted)
                    if (!hasApplier) {
                        I.d_2.J()
                        throw NullPointerException()
                    }
                    composer.d0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    I.d_2.V(composer, columnPolicy, setMeasurePolicy)
                    I.d_2.V(composer, columnLocals, setLocals)
                    if (composer.O || composer.P() != columnKey) {
                        A.k_2.r(columnKey, composer, columnKey, setKeyHash)
                    }
                    I.d_2.V(composer, columnModifier, setModifier)
                    val centerVertically = U.b_2.r
                    val spacing = theme.spacingSmall
                    // The label row holds the dot, the kind label, and optionally the separator
                    // and title, arranged with theme.spacingSmall. The same spacing value is
                    // reused for the gap before entry.content.
                    val labelRowPolicy = r.d0_2.b(r.k_2.g(spacing), centerVertically, composer, 48)
                    val labelRowKey = composer.P
                    val labelRowLocals = composer.n()
                    val labelRowModifier = U.a_2.d(composer, modifier)
                    if (!hasApplier) {
                        I.d_2.J()
                        throw NullPointerException()
                    }
                    composer.d0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    I.d_2.V(composer, labelRowPolicy, setMeasurePolicy)
                    I.d_2.V(composer, labelRowLocals, setLocals)
                    if (composer.O || composer.P() != labelRowKey) {
                        A.k_2.r(labelRowKey, composer, labelRowKey, setKeyHash)
                    }
                    I.d_2.V(composer, labelRowModifier, setModifier)
                    // The dot uses secondaryAccent for kind "material" and accent for any other
                    // kind.
                    r.o_2.a(
                        androidx.compose.foundation.a_2.b(
                            N2.a_2.M(androidx.compose.foundation.layout.c_2.k(modifier, 6f), w.e_2.a()),
                            if (entry.kind == "material") theme.secondaryAccent else theme.accent,
                            rectangle,
                        ),
                        composer,
                        0,
                    )
                    val entryKind = entry.kind
                    // Only the exact, case-sensitive string "material" shows 资料 (material). Every
                    // other kind, empty included, shows 问答 (Q&A).
                    val kindLabel = if (entryKind == "material") "资料" else "问答"
                    // kindColor uses the same exact match as the label, secondaryAccentText for
                    // material and accentText otherwise. The dot, the label and its colour
                    // therefore always switch together.
                    val kindColor = if (entryKind == "material") theme.secondaryAccentText else theme.accentText
                    val localTextSizes = ThemeLocals.LocalTextSizes
                    StyledText(kindLabel, null, kindColor, (composer.l(localTextSizes) as TextSizes).label, null,
                        FontWeights.medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0,
                        131026)
                    composer.Z(1856042493)
                    // The separator and the title appear only when the title is not blank. The
                    // group still closes with composer.r(false) in both cases.
                    if (!entry.title.isBlank()) {
                        StyledText("·", null, theme.textTertiary, (composer.l(localTextSizes) as TextSizes).label, null,
                            null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131058)
                        val secondary = theme.textSecondary
                        val labelSize = (composer.l(localTextSizes) as TextSizes).label
                        StyledText(entry.title, null, secondary, labelSize, null, null, null, 0L, null, null, 0L, 2,
                            false, 1, 0, null, null, composer, 0, 3120, 120818)
                    }
                    composer.r(false)
                    // Closes the label row. The spacer and the content text that follow sit in the
                    // text column.
                    composer.r(true)
                    r.c_2.b(composer, androidx.compose.foundation.layout.c_2.e(modifier, spacing))
                    val primary = theme.textPrimary
                    val detailSize = (composer.l(localTextSizes) as TextSizes).detail
                    // The title and content calls differ only in text, colour, size, and the
                    // number 1 versus 4 in the same argument position.
                    StyledText(entry.content, null, primary, detailSize, null, null, null, 0L, null, null, 0L, 2, false,
                        4, 0, null, null, composer, 0, 3120, 120818)
                    // Closes the text column and leaves the outer row open for the two trailing
                    // controls.
                    composer.r(true)
                    composer.Z(-1633636226)
                    // Keyed on editTarget, entry and editorVisible. editorText is not a key,
                    // because EntryStateLambda does not capture it.
                    val stateChanged = composer.g(editTarget) or composer.g(entry) or composer.g(editorVisible)
                    var stateClick = composer.P()
                    if (stateChanged || stateClick === empty) {
                        stateClick = EntryStateLambda(entry, editTarget, editorVisible, 3, false)
                        composer.j0(stateClick)
                    }
                    val onStateClick = stateClick as Function0<*>
                    composer.r(false)
                    // Both trailing controls go through G.f0_2.f with the same flags. They differ
                    // only in the click lambda and in the ThemedContentLambda number, 6 here and 7
                    // for the next control.
                    G.f0_2.f(onStateClick, null, false, null, null,
                        Q.b_2.c(1596822717, composer, ThemedContentLambda(theme, 6)), composer, 196608, 30)
                    composer.Z(-1633629552)
                    val entryChangedAgain = composer.g(entry)
                    var actionClick = composer.P()
                    // Keyed on entry only. deleteTarget is read just when the lambda is built, so
                    // a new deleteTarget with the same entry keeps the stored lambda.
                    if (entryChangedAgain || actionClick === empty) {
                        val deleteTarget = contextHolder as I.d0_2
                        actionClick = EntryActionLambda(10, entry, deleteTarget)
                        composer.j0(actionClick)
                    }
                    val onActionClick = actionClick as Function0<*>
                    composer.r(false)
                    G.f0_2.f(onActionClick, null, false, null, null,
                        Q.b_2.c(-1620576026, composer, ThemedContentLambda(theme, 7)), composer, 196608, 30)
                    // Closes the outer row; no node from this branch remains open.
                    composer.r(true)
                }
                return Unit
            }
            // Project save button.
            2 -> {
                val composer = p1 as I.q_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.F()) {
                    composer.U()
                } else {
                    val saving = payload as I.d0_2
                    // Label precedence: saving comes first, then id 0L gives 新建 (create), and any
                    // other id gives 保存 (save). A project with id 0 that is being saved shows
                    // 保存中….
                    val isSaving = readFlag(saving)
                    val project = stateA as I.d0_2
                    // For example, saving false, id 7 and name "Backend" give 保存 and an enabled
                    // button. Saving false, id 0 and name "" give 新建, but the button is disabled.
                    val label = if (isSaving) {
                        "保存中…"
                    } else if ((project.value as ProjectEntity).id == 0L) {
                        "新建"
                    } else {
                        "保存"
                    }
                    // Disabled while saving or while the name is blank. A name of only spaces
                    // counts as blank.
                    val enabled = !(saving.value as Boolean) && !(project.value as ProjectEntity).name.isBlank()
                    val scope = stateC as M2.e_2
                    val onSave = callbackHolder as SaveProjectLambda
                    val savingState = payload as I.d0_2
                    val onDone = contextHolder as Function0<*>
                    val projectState = stateA as I.d0_2
                    val errorMessage = stateB as I.d0_2
                    // As in kind 0, the submit lambda is rebuilt on every pass, so the
                    // stored-lambda checks used elsewhere do not apply to it. The project and
                    // error values are passed as states, not as their current values.
                    PrimaryButton(
                        label,
                        null,
                        enabled,
                        false,
                        ScopedSubmitLambda(scope, savingState, onSave, onDone, projectState, errorMessage, 1),
                        composer,
                        0,
                        10,
                    )
                }
                return Unit
            }
            // Project editor form with the list of saved projects.
            3 -> {
                val composer = p1 as I.q_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.F()) {
                    composer.U()
                } else {
                    val scrollModifier = N2.a_2.l0(modifier, N2.a_2.d0(composer))
                    val arrangementStart = r.k_2.a
                    val theme = stateC as ThemeColors
                    // The column policy takes theme.spacingMedium. All of the form's children sit
                    // in this one column: the intro text, the project rows, the fields and the
                    // error.
                    val columnPolicy = r.t_2.a(r.k_2.g(theme.spacingMedium), U.b_2.t, composer, 0)
                    val columnKey = composer.P
                    val columnLocals = composer.n()
                    val columnModifier = U.a_2.d(composer, scrollModifier)
                    val nodeFactory = t0.j_2.b
                    val hasApplier = composer.a is I.e_2
                    if (!hasApplier) {
                        I.d_2.J()
                        throw NullPointerException()
                    }
                    composer.d0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    I.d_2.V(composer, columnPolicy, t0.j_2.f)
                    I.d_2.V(composer, columnLocals, t0.j_2.e)
                    val setKeyHash = t0.j_2.g
                    if (composer.O || composer.P() != columnKey) {
                        A.k_2.r(columnKey, composer, columnKey, setKeyHash)
                    }
                    I.d_2.V(composer, columnModifier, t0.j_2.d)
                    StyledText(
                        "回答会参考这里的简历和岗位描述。同一时间只用一份资料面试，切换资料不会丢掉记录。",
                        null, theme.textSecondary, (composer.l(ThemeLocals.LocalTextSizes) as TextSizes).body, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131058)
                    // This group opens before the emptiness check and closes after it in both
                    // cases. The project list and its trailing spacer live inside it.
                    composer.Z(-294252308)
                    // An empty list draws nothing between the intro text and the name field, not
                    // even the spacingSmall gap.
                    val projects = callbackHolder as List<*>
                    val hasProjects = !projects.isEmpty()
                    val draftProject = payload as I.d0_2
                    val busy = stateA as I.d0_2
                    if (hasProjects) {
                        composer.Z(-294250582)
                        // The cast is unchecked. An element that is not a ProjectEntity throws
                        // ClassCastException during iteration, not at the cast.
                        for (entity in projects as List<ProjectEntity>) {
                            // Each row's background is built from theme.cornerRadius and
                            // theme.surfaceVariant on every iteration; it is not shared across
                            // rows.
                            val itemBackground = androidx.compose.foundation.a_2.b(
                                N2.a_2.M(androidx.compose.foundation.layout.c_2.a, w.e_2.b(theme.cornerRadius)),
                                theme.surfaceVariant,
                                rectangle,
                            )
                            // While busy is true, both selecting and deleting a project are
                            // disabled.
                            val selectEnabled = !readFlag(busy)
                            composer.Z(1388979485)
                            val selectChanged = composer.g(draftProject) or composer.g(entity)
                            var selectClick = composer.P()
                            // The select lambda is rebuilt when draftProject or entity changes.
                            if (selectChanged || selectClick === empty) {
                                // The same entity goes into both row lambdas. Select gets
                                // draftProject and 0, and delete gets pendingDelete and 1.
                                selectClick = ProjectItemLambda(entity, draftProject, 0)
                                composer.j0(selectClick)
                            }
                            val onSelect = selectClick as Function0<*>
                            composer.r(false)
                            val itemModifier = androidx.compose.foundation.layout.b_2.h(
                                androidx.compose.foundation.a_2.f(itemBackground, selectEnabled, null, null, onSelect, 6),
                                theme.spacingMedium,
                            )
                            val centerVertically = U.b_2.r
                            val rowPolicy = r.d0_2.b(r.k_2.a, centerVertically, composer, 48)
                            val rowKey = composer.P
                            val rowLocals = composer.n()
                            val rowModifier = U.a_2.d(composer, itemModifier)
                            val rowFactory = t0.j_2.b
                            if (!hasApplier) {
                                I.d_2.J()
                                throw NullPointerException()
                            }
                            composer.d0()
                            if (composer.O) {
                                composer.m(rowFactory)
                            } else {
                                composer.m0()
                            }
                            I.d_2.V(composer, rowPolicy, t0.j_2.f)
                            I.d_2.V(composer, rowLocals, t0.j_2.e)
                            val rowSetKeyHash = t0.j_2.g
                            if (composer.O || composer.P() != rowKey) {
                                A.k_2.r(rowKey, composer, rowKey, rowSetKeyHash)
                            }
                            I.d_2.V(composer, rowModifier, t0.j_2.d)
                            // The name is drawn with 0L in the size position and
                            // FontWeights.medium, unlike the intro text, which reads body from
                            // TextSizes.
                            StyledText(entity.name, r.f0_2.a(modifier, 1.0f), theme.textPrimary, 0L, null,
                                FontWeights.medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                                196608, 0, 131032)
                            // deleteEnabled reads busy.value directly, while selectEnabled goes
                            // through readFlag. Both start from the same busy state.
                            val deleteEnabled = !(busy.value as Boolean)
                            composer.Z(-274957539)
                            val entityChanged = composer.g(entity)
                            var deleteClick = composer.P()
                            // Keyed on entity only. pendingDelete is read just when the lambda is
                            // built.
                            if (entityChanged || deleteClick === empty) {
                                val pendingDelete = stateB as I.d0_2
                                deleteClick = ProjectItemLambda(entity, pendingDelete, 1)
                                composer.j0(deleteClick)
                            }
                            val onDelete = deleteClick as Function0<*>
                            composer.r(false)
                            G.f0_2.f(onDelete, null, deleteEnabled, null, null,
                                Q.b_2.c(1278674086, composer, ThemedContentLambda(theme, 10)), composer, 196608, 26)
                            // Closes this project's row node at the end of each iteration, so the
                            // rows are siblings in the form column.
                            composer.r(true)
                        }
                        // Closes the Z(-294250582) group after the last row. The spacer that
                        // follows separates the list from the name field.
                        composer.r(false)
                        r.c_2.b(composer, androidx.compose.foundation.layout.c_2.e(modifier, theme.spacingSmall))
                    }
                    composer.r(false)
                    // Each field reads its text from draftProject.value at draw time. Each cast to
                    // ProjectEntity throws if the state holds anything else.
                    val name = (draftProject.value as ProjectEntity).name
                    composer.Z(-294220050)
                    // The four field updaters are keyed only on draftProject. They differ only in
                    // the number passed to ProjectFieldLambda (11 to 14).
                    val nameChanged = composer.g(draftProject)
                    var nameUpdate = composer.P()
                    if (nameChanged || nameUpdate === empty) {
                        nameUpdate = ProjectFieldLambda(draftProject, 11)
                        composer.j0(nameUpdate)
                    }
                    val onNameChange = nameUpdate as Function1<*, *>
                    composer.r(false)
                    val fieldFill: FillElement = androidx.compose.foundation.layout.c_2.a
                    // Every field is read-only while busy is true.
                    LabeledField(name, onNameChange, "项目名称", fieldFill, false, 0, null, null, null, !readFlag(busy),
                        composer, 3456, 496)
                    val role = (draftProject.value as ProjectEntity).role
                    composer.Z(-294215794)
                    val roleChanged = composer.g(draftProject)
                    var roleUpdate = composer.P()
                    if (roleChanged || roleUpdate === empty) {
                        roleUpdate = ProjectFieldLambda(draftProject, 12)
                        composer.j0(roleUpdate)
                    }
                    val onRoleChange = roleUpdate as Function1<*, *>
                    composer.r(false)
                    LabeledField(role, onRoleChange, "目标岗位", fieldFill, false, 0, null, null, null,
                        !(busy.value as Boolean), composer, 3456, 496)
                    val resume = (draftProject.value as ProjectEntity).resume
                    composer.Z(-294211472)
                    val resumeChanged = composer.g(draftProject)
                    var resumeUpdate = composer.P()
                    if (resumeChanged || resumeUpdate === empty) {
                        resumeUpdate = ProjectFieldLambda(draftProject, 13)
                        composer.j0(resumeUpdate)
                    }
                    val onResumeChange = resumeUpdate as Function1<*, *>
                    composer.r(false)
                    LabeledField(resume, onResumeChange, "简历 / 项目经历", fieldFill, false, 4, null, null, null,
                        !(busy.value as Boolean), composer, 200064, 464)
                    val jd = (draftProject.value as ProjectEntity).jd
                    composer.Z(-294206612)
                    val jdChanged = composer.g(draftProject)
                    var jdUpdate = composer.P()
                    if (jdChanged || jdUpdate === empty) {
                        jdUpdate = ProjectFieldLambda(draftProject, 14)
                        composer.j0(jdUpdate)
                    }
                    val onJdChange = jdUpdate as Function1<*, *>
                    composer.r(false)
                    LabeledField(jd, onJdChange, "职位描述 JD", fieldFill, false, 3, null, null, null,
                        !(busy.value as Boolean), composer, 200064, 464)
                    // This slot holds a String?. The message is shown only when it is non-null, so
                    // an empty string still renders as empty text.
                    val errorMessage = (contextHolder as I.d0_2).value as String?
                    composer.Z(-294202485)
                    if (errorMessage != null) {
                        StyledText(errorMessage, null, theme.alert, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, null, composer, 0, 0, 131066)
                    }
                    // This r(false) closes the error group whether or not a message was drawn. The
                    // r(true) after it closes the form column.
                    composer.r(false)
                    composer.r(true)
                }
                return Unit
            }
            // Points balance card.
            4 -> {
                val composer = p1 as I.q_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.F()) {
                    composer.U()
                } else {
                    // For kind 4 the theme comes from stateA. The card applies theme.cardPadding
                    // directly to modifier, with no fill.
                    val theme = stateA as ThemeColors
                    val cardModifier = androidx.compose.foundation.layout.b_2.h(modifier, theme.cardPadding)
                    val arrangementStart = r.k_2.a
                    val spacing = theme.spacingMedium
                    val spacedBy = r.k_2.g(spacing)
                    val alignStart = U.b_2.t
                    val columnPolicy = r.t_2.a(spacedBy, alignStart, composer, 0)
                    val columnKey = composer.P
                    val columnLocals = composer.n()
                    val columnModifier = U.a_2.d(composer, cardModifier)
                    val nodeFactory = t0.j_2.b
                    val hasApplier = composer.a is I.e_2
                    if (!hasApplier) {
                        I.d_2.J()
                        throw NullPointerException()
                    }
                    composer.d0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    val setMeasurePolicy = t0.j_2.f
                    I.d_2.V(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = t0.j_2.e
                    I.d_2.V(composer, columnLocals, setLocals)
                    val setKeyHash = t0.j_2.g
                    if (composer.O || composer.P() != columnKey) {
                        A.k_2.r(columnKey, composer, columnKey, setKeyHash)
                    }
                    val setModifier = t0.j_2.d
                    I.d_2.V(composer, columnModifier, setModifier)
                    val rowFill: FillElement = androidx.compose.foundation.layout.c_2.a
                    // The header row is built with r.k_2.f and the flag 54, unlike the other rows
                    // here. It holds the balance column first and then the level chip.
                    val headerPolicy = r.d0_2.b(r.k_2.f, U.b_2.r, composer, 54)
                    val headerKey = composer.P
                    val headerLocals = composer.n()
                    val headerModifier = U.a_2.d(composer, rowFill)
                    if (!hasApplier) {
                        I.d_2.J()
                        throw NullPointerException()
                    }
                    composer.d0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    I.d_2.V(composer, headerPolicy, setMeasurePolicy)
                    I.d_2.V(composer, headerLocals, setLocals)
                    if (composer.O || composer.P() != headerKey) {
                        A.k_2.r(headerKey, composer, headerKey, setKeyHash)
                    }
                    I.d_2.V(composer, headerModifier, setModifier)
                    val balancePolicy = r.t_2.a(r.k_2.c, alignStart, composer, 0)
                    val balanceKey = composer.P
                    val balanceLocals = composer.n()
                    val balanceModifier = U.a_2.d(composer, modifier)
                    if (!hasApplier) {
                        I.d_2.J()
                        throw NullPointerException()
                    }
                    composer.d0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    I.d_2.V(composer, balancePolicy, setMeasurePolicy)
                    I.d_2.V(composer, balanceLocals, setLocals)
                    if (composer.O || composer.P() != balanceKey) {
                        A.k_2.r(balanceKey, composer, balanceKey, setKeyHash)
                    }
                    I.d_2.V(composer, balanceModifier, setModifier)
                    val textList = styledTextList
                    val secondary = theme.textSecondary
                    val localTextSizes = ThemeLocals.LocalTextSizes
                    StyledText("剩余点数", null, secondary, (composer.l(localTextSizes) as TextSizes).body, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131058)
                    val balance = stateC as PointsBalance?
                    val pointsText = balance?.let { PointsBalance.format(it.points) } ?: "--"
                    val primary = theme.textPrimary
                    StyledText(pointsText, null, primary, (composer.l(localTextSizes) as TextSizes).headline, null,
                        FontWeights.bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0,
                        131026)
                    // Closes the balance column, so the chip that follows is its sibling in the
                    // header row.
                    composer.r(true)
                    val level = stateB as BalanceLevel?
                    val (chipColor, chipLabel) = when (level) {
                        null -> Pair(b0.u_2(theme.surfaceVariant), "同步中")
                        BalanceLevel.SUFFICIENT -> Pair(b0.u_2(theme.accentContainer), "充足")
                        BalanceLevel.LOW -> Pair(b0.u_2(theme.warningContainer), "偏低")
                        BalanceLevel.INSUFFICIENT -> Pair(b0.u_2(theme.errorContainer), "不足")
                        BalanceLevel.EXHAUSTED -> Pair(b0.u_2(theme.errorContainer), "已耗尽")
                    }
                    val chipBackground = chipColor.a
                    // The chip padding takes spacing, which is theme.spacingMedium, and 2f. The
                    // chip label is drawn in textPrimary on whichever container colour the level
                    // picked.
                    val chipModifier = androidx.compose.foundation.layout.b_2.i(
                        androidx.compose.foundation.a_2.b(N2.a_2.M(modifier, w.e_2.a()), chipBackground, rectangle),
                        spacing,
                        2f,
                    )
                    val chipPolicy = r.o_2.e(U.b_2.h, false)
                    val chipKey = composer.P
                    val chipLocals = composer.n()
                    val chipNodeModifier = U.a_2.d(composer, chipModifier)
                    if (!hasApplier) {
                        I.d_2.J()
                        throw NullPointerException()
                    }
                    composer.d0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    I.d_2.V(composer, chipPolicy, setMeasurePolicy)
                    I.d_2.V(composer, chipLocals, setLocals)
                    if (composer.O || composer.P() != chipKey) {
                        A.k_2.r(chipKey, composer, chipKey, setKeyHash)
                    }
                    I.d_2.V(composer, chipNodeModifier, setModifier)
                    StyledText(chipLabel, null, primary, (composer.l(localTextSizes) as TextSizes).label, null,
                        FontWeights.medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0,
                        131026)
                    // Closes the chip box and then the header row. The actions row opens next as a
                    // sibling in the card column.
                    composer.r(true)
                    composer.r(true)
                    val smallSpacing = theme.spacingSmall
                    r.c_2.b(composer, androidx.compose.foundation.layout.c_2.e(modifier, smallSpacing))
                    val actionsPolicy = r.d0_2.b(r.k_2.g(smallSpacing), U.b_2.q, composer, 0)
                    val actionsKey = composer.P
                    val actionsLocals = composer.n()
                    val actionsModifier = U.a_2.d(composer, rowFill)
                    if (!hasApplier) {
                        I.d_2.J()
                        throw NullPointerException()
                    }
                    composer.d0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    I.d_2.V(composer, actionsPolicy, setMeasurePolicy)
                    I.d_2.V(composer, actionsLocals, setLocals)
                    if (composer.O || composer.P() != actionsKey) {
                        A.k_2.r(actionsKey, composer, actionsKey, setKeyHash)
                    }
                    I.d_2.V(composer, actionsModifier, setModifier)
                    // The recharge and redeem buttons get modifiers built identically from
                    // r.f0_2.a(modifier, 1.0f).
                    val rechargeModifier = r.f0_2.a(modifier, 1.0f)
                    val rechargeHandler = contextHolder as RechargeHandler
                    val onRecharge = callbackHolder as Function1<*, *>
                    // RechargeClickLambda is built on each pass and not stored, unlike the redeem
                    // click below, so it always holds the current handler and callback.
                    PrimaryButton("立即充值", rechargeModifier, false, false,
                        RechargeClickLambda(rechargeHandler, onRecharge, 2), composer, 6, 12)
                    val redeemModifier = r.f0_2.a(modifier, 1.0f)
                    composer.Z(1198210901)
                    val showRedeem = payload as I.d0_2
                    val redeemChanged = composer.g(showRedeem)
                    var redeemClick = composer.P()
                    // The redeem lambda is rebuilt only when showRedeem changes or nothing is
                    // stored yet.
                    if (redeemChanged || redeemClick === empty) {
                        redeemClick = StateFlagLambda(showRedeem, 5)
                        composer.j0(redeemClick)
                    }
                    val onRedeem = redeemClick as Function0<*>
                    composer.r(false)
                    SecondaryButton("兑换卡密", redeemModifier, false, false, onRedeem, composer, 6, 12)
                    // Closes the actions row and then the card column.
                    composer.r(true)
                    composer.r(true)
                }
                return Unit
            }
            // Kind 5 reads its slots as described for the general constructor.
            5 -> return renderContent(p1, p2)
            // Info card with icon, title, body and caption.
            else -> {
                val composer = p1 as I.q_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.F()) {
                    composer.U()
                } else {
                    // The theme comes from payload, as in kind 5. A payload that is not a
                    // ThemeColors throws ClassCastException before any node opens.
                    val theme = payload as ThemeColors
                    val cardModifier = androidx.compose.foundation.layout.b_2.h(modifier, theme.cardPadding)
                    val arrangementStart = r.k_2.a
                    val columnPolicy = r.t_2.a(r.k_2.g(theme.spacingSmall), U.b_2.t, composer, 0)
                    val columnKey = composer.P
                    val columnLocals = composer.n()
                    val columnModifier = U.a_2.d(composer, cardModifier)
                    val nodeFactory = t0.j_2.b
                    val hasApplier = composer.a is I.e_2
                    if (!hasApplier) {
                        I.d_2.J()
                        throw NullPointerException()
                    }
                    composer.d0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    val setMeasurePolicy = t0.j_2.f
                    I.d_2.V(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = t0.j_2.e
                    I.d_2.V(composer, columnLocals, setLocals)
                    val setKeyHash = t0.j_2.g
                    if (composer.O || composer.P() != columnKey) {
                        A.k_2.r(columnKey, composer, columnKey, setKeyHash)
                    }
                    val setModifier = t0.j_2.d
                    I.d_2.V(composer, columnModifier, setModifier)
                    val centerVertically = U.b_2.r
                    val rowPolicy = r.d0_2.b(r.k_2.g(theme.spacingMedium), centerVertically, composer, 48)
                    val rowKey = composer.P
                    val rowLocals = composer.n()
                    val rowModifier = U.a_2.d(composer, modifier)
                    if (!hasApplier) {
                        I.d_2.J()
                        throw NullPointerException()
                    }
                    composer.d0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    I.d_2.V(composer, rowPolicy, setMeasurePolicy)
                    I.d_2.V(composer, rowLocals, setLocals)
                    if (composer.O || composer.P() != rowKey) {
                        A.k_2.r(rowKey, composer, rowKey, setKeyHash)
                    }
                    I.d_2.V(composer, rowModifier, setModifier)
                    // The fallback branch reads callbackHolder as the icon, contextHolder as the
                    // title, stateA as the subtitle, stateB as the TextSizes and stateC as the
                    // caption.
                    LeadingIcon(callbackHolder as h0.f_2, composer, 0)
                    val primary = theme.textPrimary
                    val medium = FontWeights.medium
                    // sizes comes from the constructor rather than from composer.l(LocalTextSizes)
                    // as in the other branches, so this card does not follow the local text sizes.
                    val sizes = stateB as TextSizes
                    val bodySize = sizes.body
                    // The title uses the same body size as the subtitle and differs from it only
                    // in its medium weight.
                    val titleModifier = r.f0_2.a(modifier, 1.0f)
                    // contextHolder must be a non-null String here. The title gets
                    // r.f0_2.a(modifier, 1.0f) and shares the row with the icon.
                    StyledText(contextHolder as String, titleModifier, primary, bodySize, null, medium, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131024)
                    // Closes the icon row. The subtitle and caption follow below it in the card
                    // column.
                    composer.r(true)
                    val secondary = theme.textSecondary
                    val subtitleSize = sizes.body
                    // Line height is 1.6 times the font size.
                    val subtitleLineHeight = N0.r_2.O(O0.m_2.c(subtitleSize) * 1.6f, 4294967296L)
                    StyledText(stateA as String, null, secondary, subtitleSize, null, null, null, 0L, null, null,
                        subtitleLineHeight, 0, false, 0, 0, null, null, composer, 0, 0, 130034)
                    val tertiary = theme.textTertiary
                    val captionSize = sizes.label
                    // Uses the same 1.6 factor as the subtitle. A value of 15 from O0.m_2.c gives
                    // a line height of 24.
                    val captionLineHeight = N0.r_2.O(O0.m_2.c(captionSize) * 1.6f, 4294967296L)
                    StyledText(stateC as String, null, tertiary, captionSize, null, null, null, 0L, null, null,
                        captionLineHeight, 0, false, 0, 0, null, null, composer, 0, 0, 130034)
                    // Closes the card column, the only node still open in this branch.
                    composer.r(true)
                }
                return Unit
            }
        }
    }
}
